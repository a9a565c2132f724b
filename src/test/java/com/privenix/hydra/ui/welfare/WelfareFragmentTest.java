/*
 * Robolectric tests of the welfare tab on the main screen, using ScreenTestBase helpers for
 * clicks, list rows and dialogs. welfare opens the tab and settles so its lists are filled before
 * a test reads them. openRow clicks a row, takes the intent the main screen started and builds
 * WebActivity from it to check the page title. Coupon tests use a new user so no coupons are
 * claimed beforehand; the activity tests log in as a fixed account whose lists are known.
 */
package com.privenix.hydra.ui.welfare;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.privenix.hydra.R;
import com.privenix.hydra.ScreenTestBase;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.ui.WebActivity;
import com.privenix.hydra.ui.mine.MineCouponActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.privenix.hydra.UiSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WelfareFragmentTest extends ScreenTestBase {

    /** The main screen with the welfare tab open and loaded. */
    private static MainPageActivity welfare() {
        MainPageActivity main = startMain();
        click(main.findViewById(R.id.welfareButton));
        settle();
        return main;
    }

    /** Opens an activity row and answers the page it leads to, checked against its title. */
    private static Intent openRow(MainPageActivity main, int list, int position, String title) {
        // started(main) then yields the intent this click launched, which also feeds the returned
        // value.
        clickRow((ListView) main.findViewById(list), position);
        Intent page = started(main);
        // Building the web page from the intent checks that the row's title travels with the url.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(title, ((TextView) web.findViewById(R.id.baseTitle)).getText().toString());
        return page;
    }

    /** Job 40: the welfare coupons are listed; 领取福利 claims them on the server and shows them. */
    @Test
    public void welfareCouponsAreListedAndClaimed() {
        newUser();
        MainPageActivity main = welfare();
        ListView tickets = (ListView) main.findViewById(R.id.ticket_list);
        assertEquals("8.5折优惠劵", text(row(tickets, 0), R.id.ticket_title));
        assertEquals("满50元可用", text(row(tickets, 1), R.id.ticket_use));
        TextView claim = (TextView) main.findViewById(R.id.get_welfare);
        assertEquals("领取福利", claim.getText().toString());
        click(claim);
        // The claim's answer is asynchronous; the dialog naming 2 coupons appears only after the
        // server grants them.
        waitUntil(() -> dialogWith("恭喜您获得2张优惠券") != null);
        assertEquals("已领取", claim.getText().toString());
        assertEquals(2, myCoupons());
        // The dialog's ll_3 button leads to the user's coupon list.
        click(dialogWith("恭喜您获得2张优惠券").findViewById(R.id.ll_3));
        assertEquals(MineCouponActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /** Coupons claimed meanwhile (by the home's button): the claim gets none and says it failed. */
    @Test
    public void claimingWhatWasClaimedMeanwhileFails() {
        newUser();
        MainPageActivity main = welfare();
        // The home's floating button claims the same two coupons first, so the welfare tab's later
        // claim has none left.
        click(main.findViewById(R.id.homeButton));
        click(main.findViewById(R.id.tvSuspensionframe));
        waitUntil(() -> dialogWith("恭喜您获得2张优惠券") != null);
        click(main.findViewById(R.id.welfareButton));
        click(main.findViewById(R.id.get_welfare));
        settle();
        assertEquals("领取失败", ShadowToast.getTextOfLatestToast());
        // The failed claim adds nothing: the count stays at the two from the home's claim.
        assertEquals(2, myCoupons());
    }

    /** Job 41: the car-club activities open their pages. */
    @Test
    public void clubActivitiesOpenTheirPages() {
        loginAs("13900139000", "654321");
        MainPageActivity main = welfare();
        ListView clubs = (ListView) main.findViewById(R.id.car_friend_list);
        // This account has exactly two club activities listed.
        assertEquals(2, clubs.getAdapter().getCount());
        assertEquals("车友会安全驾驶讲座", text(row(clubs, 0), R.id.title));
        // The first row opens club 2, so the url carries the activity's own id, not the row's
        // position.
        assertTrue(openRow(main, R.id.car_friend_list, 0, "车友会").getStringExtra("url").endsWith("html/club/2"));
    }

    /** Job 42: the user-exclusive activities open their pages. */
    @Test
    public void userActivitiesOpenTheirPages() {
        loginAs("13900139000", "654321");
        MainPageActivity main = welfare();
        ListView activities = (ListView) main.findViewById(R.id.exclusive_list);
        assertEquals("会员专享免费洗车", text(row(activities, 0), R.id.title));
        assertTrue(openRow(main, R.id.exclusive_list, 0, "用户专属").getStringExtra("url").endsWith("html/userActivity/1"));
    }
}
