package com.privenix.hydra.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.privenix.core.util.AppSession;
import com.privenix.greendao.GreenDaoManager;
import com.privenix.greendao.gen.NotLoginCouponListBeanDao;
import com.privenix.greendao.model.NotLoginCouponListBean;
import com.privenix.hydra.R;
import com.privenix.hydra.ScreenTestBase;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.ui.login.LoginActivity;
import com.privenix.hydra.ui.mine.MineCouponActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.privenix.hydra.UiSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeFragmentPopupTest extends ScreenTestBase {

    private static String button(MainPageActivity main) {
        return ((TextView) main.findViewById(R.id.tvSuspensionframe)).getText().toString();
    }

    /** The activity pop-ups (a picture each) now showing, in the order they were shown. */
    private static List<Dialog> activityPopups() {
        List<Dialog> popups = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.iv_notice) != null) {
                popups.add(d);
            }
        }
        return popups;
    }

    /** Job 22 logged out: the offer of the welfare coupons is shown once per rule and leads to login, as the button does. */
    @Test
    public void loggedOutOfferShowsOnceAndLeadsToLogin() {
        MainPageActivity main = startMain();
        Dialog offer = dialogWith("恭喜您获得2张优惠券");
        assertEquals("请登录", ((TextView) offer.findViewById(R.id.go_my_welfare)).getText().toString());
        click(offer.findViewById(R.id.ll_3));
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        main = startMain();
        assertNull(dialogWith("恭喜您获得"));
        assertEquals("领取\n优惠券", button(main));
        click(main.findViewById(R.id.tvSuspensionframe));
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /** Logged out, with an earlier offer's rule stored: each opening of the home stores the offered rule only once. */
    @Test
    public void loggedOutOfferRulesAreStoredOnce() {
        NotLoginCouponListBeanDao shown = GreenDaoManager.getInstance(RuntimeEnvironment.getApplication()).getmDaoSession()
                .getNotLoginCouponListBeanDao();
        shown.insert(new NotLoginCouponListBean(null, "1"));
        startMain();
        startMain();
        assertEquals(2, shown.count());
    }

    /** Job 22 logged in: just logged in, the login coupons pop up; the button claims the welfare coupons on the server. */
    @Test
    public void loggedInTheLoginCouponsPopUpAndTheButtonClaims() {
        newUser();
        AppSession.setIsLogin(1);
        MainPageActivity main = startMain();
        Dialog login = dialogWith("恭喜您获得1张优惠券");
        click(login.findViewById(R.id.iv_cancel));
        assertEquals(1, myCoupons());
        assertEquals("领取\n优惠券", button(main));
        click(main.findViewById(R.id.tvSuspensionframe));
        waitUntil(() -> dialogWith("恭喜您获得2张优惠券") != null);
        assertEquals("已经\n领取", button(main));
        assertEquals(3, myCoupons());
        click(dialogWith("恭喜您获得2张优惠券").findViewById(R.id.ll_3));
        assertEquals(MineCouponActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /** Just registered, every kind of coupon is claimed at once; the button then finds nothing left to claim. */
    @Test
    public void justRegisteredClaimsAllAndNothingIsLeft() {
        newUser();
        AppSession.setIsRegister(1);
        MainPageActivity main = startMain();
        Dialog all = dialogWith("恭喜您获得4张优惠券");
        click(all.findViewById(R.id.ll_3));
        assertEquals(MineCouponActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(4, myCoupons());
        assertEquals("已经\n优惠券", button(main));
        click(main.findViewById(R.id.tvSuspensionframe));
        settle();
        assertEquals("已领取优惠券了", ShadowToast.getTextOfLatestToast());
        assertEquals(4, myCoupons());
    }

    /** Job 23: the club and user activity pop-ups show once and open their pages. */
    @Test
    public void activityPopupsShowOnceAndOpenTheirPages() {
        MainPageActivity main = startMain();
        List<Dialog> popups = activityPopups();
        assertEquals(2, popups.size());
        click(popups.get(1).findViewById(R.id.iv_notice));
        Intent club = started(main);
        assertEquals("club", club.getStringExtra("type"));
        assertTrue(club.getStringExtra("url").endsWith("html/club/1"));
        click(popups.get(0).findViewById(R.id.iv_notice));
        assertTrue(started(main).getStringExtra("url").endsWith("html/userActivity/1"));

        startMain();
        assertEquals(0, activityPopups().size());
    }
}
