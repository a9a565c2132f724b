package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.R;
import com.privenix.hydra.ScreenTestBase;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.ui.WebActivity;
import com.privenix.hydra.ui.login.LoginActivity;
import com.privenix.hydra.zxing.activity.CaptureActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import static com.privenix.hydra.UiSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeDashboardTest extends ScreenTestBase {

    @After
    public void locateAgain() {
        System.clearProperty("amap.location.errorCode");
    }

    private static ListView list(View root, int id) {
        return (ListView) root.findViewById(id);
    }

    /** Picks a hot city in the city screen the home opens, and hands its answer back to the home. */
    private static void chooseCity(MainPageActivity main, int hotCity) {
        click(main.findViewById(R.id.tvCurrentcity));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        HomeChangeCityListActivity picker = Robolectric.buildActivity(HomeChangeCityListActivity.class, request.intent).setup().get();
        click(picker.findViewById(hotCity));
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** Opens the page a web link of the home leads to and answers its intent. */
    private static Intent page(MainPageActivity main, View link) {
        click(link);
        return started(main);
    }

    /** Job 15: the located city's weather, banner, nearby stations and news; load-more and refresh. */
    @Test
    public void dashboardShowsTheLocatedCityAndPagesItsNews() {
        MainPageActivity main = startMain();
        View home = main.findViewById(R.id.smartRefresh);
        assertEquals("北京市", text(main.getWindow().getDecorView(), R.id.tvCurrentcity));
        assertEquals("晴 12℃~24℃", text(home, R.id.tvTemperature));
        assertEquals("适宜洗车", text(home, R.id.tvSituation));
        assertEquals(2, ((ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(3, list(home, R.id.lvLocalstation).getAdapter().getCount());
        ListView news = list(home, R.id.lvLocalinformation);
        assertEquals(3, news.getAdapter().getCount());
        ScrollView scroll = (ScrollView) home.findViewById(R.id.mainScrollView);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(home, 300, 50);
        waitUntil(() -> news.getAdapter().getCount() == 4);
        scroll.scrollTo(0, 0);
        drag(home, 50, 300);
        waitUntil(() -> news.getAdapter().getCount() == 3);
    }

    /** Job 16: another city chosen from the home: the home reloads weather, stations and news for it. */
    @Test
    public void changingTheCityReloadsTheDashboard() {
        MainPageActivity main = startMain();
        chooseCity(main, R.id.tvShanghai);
        assertEquals("上海市", text(main.getWindow().getDecorView(), R.id.tvCurrentcity));
        assertEquals("多云 15℃~22℃", text(main.getWindow().getDecorView(), R.id.tvTemperature));
        assertEquals("上海浦东机动车检测站", text(row(list(main.getWindow().getDecorView(), R.id.lvLocalstation), 0), R.id.tvTitle));
        ListView news = list(main.getWindow().getDecorView(), R.id.lvLocalinformation);
        assertEquals(1, news.getAdapter().getCount());
        assertEquals("310100", AppSession.getChooseCityAdCode());
    }

    /** Location failure gives Beijing; a city without weather says so; a city without stations or news shows the empty panel. */
    @Test
    public void failedLocationAndEmptyCity() {
        System.setProperty("amap.location.errorCode", "12");
        MainPageActivity main = startMain();
        View root = main.getWindow().getDecorView();
        assertEquals("北京市", text(root, R.id.tvCurrentcity));
        assertEquals("110100", AppSession.getChooseCityAdCode());
        assertEquals(3, list(root, R.id.lvLocalstation).getAdapter().getCount());
        chooseCity(main, R.id.tvHangzhou);
        assertEquals("暂无天气信息", text(root, R.id.tvTemperature));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.tvTime).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.noDataLinearLayout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.llInfo).getVisibility());
    }

    /** A city picked before the first location answers (a slow fix on a fresh start) loads without crashing. */
    @Test
    public void cityPickedBeforeTheFirstLocation() {
        ReflectionHelpers.setStaticField(HomeFragment.class, "aMapLocation", null); // a new process: no fix yet
        // the stand-in's fix answers on the looper's next turn (which visible() runs): the pick comes first
        ActivityController<MainPageActivity> controller = Robolectric.buildActivity(MainPageActivity.class)
                .create().start().postCreate(null).resume();
        MainPageActivity main = controller.get();
        main.findViewById(R.id.tvCurrentcity).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(request.intent, 1000, new Intent().putExtra("name", "上海市"));
        controller.visible();
        settle();
        assertEquals(3, list(main.getWindow().getDecorView(), R.id.lvLocalstation).getAdapter().getCount());
    }

    /** Station and news answers without data (a city without stations, a failed news page) leave the empty panel. */
    @Test
    public void answersWithoutDataShowTheEmptyPanel() {
        answer("getHomeVehicleStation", "{\"returnState\":\"0\",\"returnMsg\":\"\",\"returnData\":null}");
        answer("getNewsInfoListByAdCode", "{\"returnState\":\"1\",\"returnMsg\":\"失败\",\"returnData\":null}");
        View root = startMain().getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.noDataLinearLayout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.llInfo).getVisibility());
    }

    /** Job 17: a banner picture opens its campaign page. */
    @Test
    public void bannerOpensItsCampaign() {
        MainPageActivity main = startMain();
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        Intent page = page(main, pager.getChildAt(0));
        assertEquals("banner", page.getStringExtra("type"));
        assertTrue(page.getStringExtra("url").endsWith("html/banner/1"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals("活动", text(web.getWindow().getDecorView(), R.id.baseTitle));
    }

    /** Job 18: a news row opens its page; "all" lists the city's news and every city's. */
    @Test
    public void newsOpenFromTheHomeAndTheNewsList() {
        MainPageActivity main = startMain();
        Intent page = page(main, row(list(main.getWindow().getDecorView(), R.id.lvLocalinformation), 0).findViewById(R.id.llNewsInfo));
        assertEquals("news", page.getStringExtra("type"));
        assertTrue(page.getStringExtra("url").endsWith("html/news/1"));

        click(main.findViewById(R.id.tvAll));
        HomeAllInformationActivity all = Robolectric.buildActivity(HomeAllInformationActivity.class, started(main)).setup().get();
        settle();
        assertEquals(4, shownList(all, R.id.mineOrderListView).getAdapter().getCount());
        click(all.findViewById(R.id.mineOrderNotPayLinearLayout));
        settle();
        ListView whole = shownList(all, R.id.mineOrderListView);
        assertEquals(6, whole.getAdapter().getCount());
        click(row(whole, 5).findViewById(R.id.llNewsInfo));
        assertTrue(started(all).getStringExtra("url").endsWith("html/news/6"));
    }

    /**
     * The news list left while a news page loads; a pull-to-refresh drops the rows it reloads; an answer with an error
     * state or without data shows the empty panel (finds 7, 36, 49).
     */
    @Test
    public void newsListLeftRefreshedAndWithoutData() {
        ActivityController<HomeAllInformationActivity> left = Robolectric.buildActivity(HomeAllInformationActivity.class).setup();
        settle();
        row(shownList(left.get(), R.id.mineOrderListView), 0).findViewById(R.id.llNewsInfo).performClick();
        left.pause().stop().destroy();
        network();

        HomeAllInformationActivity all = Robolectric.buildActivity(HomeAllInformationActivity.class).setup().get();
        settle();
        click(all.findViewById(R.id.mineOrderNotPayLinearLayout));
        settle();
        ListView whole = shownList(all, R.id.mineOrderListView);
        View tab = (View) whole.getParent().getParent();
        assertTrue(whole.getChildCount() > 0);
        answer("getNewsInfoListByAdCode", null);
        drag(tab.findViewById(R.id.smartRefresh), 50, 300);
        idleFor(100);
        assertEquals(0, whole.getChildCount());
        answer("getNewsInfoListByAdCode", "{\"returnState\":\"1\",\"returnMsg\":\"失败\",\"returnData\":null}");
        drag(tab.findViewById(R.id.smartRefresh), 50, 300);
        network();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.noDataLinearLayout).getVisibility());
        answer("getNewsInfoListByAdCode", "{\"returnState\":\"0\",\"returnMsg\":\"成功\",\"returnData\":null}");
        click(all.findViewById(R.id.mineOrderAllLinearLayout));
        View local = (View) shownList(all, R.id.mineOrderListView).getParent().getParent();
        drag(local.findViewById(R.id.smartRefresh), 50, 300);
        network();
        assertEquals(View.VISIBLE, local.findViewById(R.id.noDataLinearLayout).getVisibility());
    }

    /** The news list re-created (a rotation) on its second tab shows one tab at a time, and the tabs still switch. */
    @Test
    public void newsListKeepsOneTabWhenRecreated() {
        AppSession.setChooseCityAdCode("110100"); // as the home leaves it
        ActivityController<HomeAllInformationActivity> controller = Robolectric.buildActivity(HomeAllInformationActivity.class).setup();
        settle();
        click(controller.get().findViewById(R.id.mineOrderNotPayLinearLayout));
        settle();
        HomeAllInformationActivity all = controller.recreate().get();
        settle();
        assertEquals(1, shownTabs(all));
        assertEquals(6, shownList(all, R.id.mineOrderListView).getAdapter().getCount());
        assertEquals(View.VISIBLE, all.findViewById(R.id.mineOrderNotPayLineView).getVisibility());
        click(all.findViewById(R.id.mineOrderAllLinearLayout));
        assertEquals(1, shownTabs(all));
        assertEquals(4, shownList(all, R.id.mineOrderListView).getAdapter().getCount());
    }

    /** Job 21: discounted fuel asks for login, then opens the partner page for the user. */
    @Test
    public void fuelPageNeedsLogin() {
        MainPageActivity main = startMain();
        click(main.findViewById(R.id.tvOil));
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        loginAs("13800138000", "123456");
        Intent page = page(main, main.findViewById(R.id.tvOil));
        assertEquals("oil", page.getStringExtra("type"));
        assertTrue(page.getStringExtra("url").endsWith("html/oil/1"));
    }

    /** Job 25 (and the entry of job 24): the "more" menu dials customer service and opens the scanner. */
    @Test
    public void moreMenuCallsServiceAndOpensTheScanner() {
        MainPageActivity main = startMain();
        click(main.findViewById(R.id.ivMore));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.llPhone));
        Intent dial = started(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        click(menu.getContentView().findViewById(R.id.llTake));
        assertEquals(CaptureActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
