/*
 * Tests the station list screen and the place and sort menus shown in popup windows. Before each
 * test the chosen city is set to Beijing, and the tests wait for the list to reach a known row
 * count before reading titles in order. The menus are static PopupWindows on PopuWindowUtil,
 * reached after tapping the place or sort bar, and their rows are chosen by index. Other tests
 * feed failed or offline answers by endpoint name, send a search result back by hand, or stop
 * location so the first fix never arrives.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.privenix.core.util.AppSession;
import com.privenix.hydra.R;
import com.privenix.hydra.utils.PopuWindowUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 26: the station list with its place and sort menus. */
public class HomeStationListActivityTest extends StationTestBase {

    /** A phone still looking for its first fix. */
    @Implements(AMapLocationClient.class)
    public static class ShadowStillLocating {
        /**
         * Starting location does nothing, so no location callback is ever made.
         */
        @Implementation
        protected void startLocation() {
        }
    }

    @Before
    public void chooseBeijing() {
        // City name, ad code and area code for Beijing, used by every test unless it chooses
        // another city.
        chooseCity("北京市", "110100", "010");
    }

    private static ListView menuList(android.widget.PopupWindow menu) {
        // The place and sort menus share one layout with a ListView of options.
        return (ListView) menu.getContentView().findViewById(R.id.listView);
    }

    @Test
    public void browsesStationsWithPlaceAndSortFilters() {
        HomeStationListActivity list = start(HomeStationListActivity.class, new Intent());
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        // Four stations: three own stations and the partner one; the deleted station is not
        // listed.
        waitUntil(() -> rows.getAdapter().getCount() == 4);
        // Whole city, smart order: own stations nearest first, the partner station last, the deleted one absent.
        assertEquals(Arrays.asList("北京朝阳快检小站", "北京东城机动车检测场", "北京朝阳汽车检测中心", "北京海淀合作检测站"),
                rows(rows, R.id.titleTextView));

        click(list.findViewById(R.id.placeLayout));
        // The district tab lists the whole city first, then each district, so row 2 is 朝阳区.
        click(PopuWindowUtil.placePopupWindowMenu.getContentView().findViewById(R.id.districtTextView));
        assertEquals(Arrays.asList("全北京市", "东城区", "朝阳区", "海淀区"),
                rows(menuList(PopuWindowUtil.placePopupWindowMenu), R.id.textView));
        clickRow(menuList(PopuWindowUtil.placePopupWindowMenu), 2);
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("朝阳区", ((TextView) list.findViewById(R.id.placeText)).getText().toString());

        click(list.findViewById(R.id.sortLayout));
        // Row 2 of the sort menu is sort by highest sales, as the label shows.
        clickRow(menuList(PopuWindowUtil.sortPopupWindowMenu), 2);
        // Sorting reloads the list, so the order is checked once network() has run.
        network();
        assertEquals("销量最高", ((TextView) list.findViewById(R.id.sortText)).getText().toString());
        assertEquals(Arrays.asList("北京朝阳汽车检测中心", "北京朝阳快检小站"), rows(rows, R.id.titleTextView));

        click(list.findViewById(R.id.placeLayout));
        click(PopuWindowUtil.placePopupWindowMenu.getContentView().findViewById(R.id.nearbyTextView));
        // With the distance tab open, row 2 is the 2000 m range, and the bar shows "2000米".
        clickRow(menuList(PopuWindowUtil.placePopupWindowMenu), 2);
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("2000米", ((TextView) list.findViewById(R.id.placeText)).getText().toString());
        assertEquals(Arrays.asList("北京东城机动车检测场", "北京朝阳快检小站"), rows(rows, R.id.titleTextView));

        click(list.findViewById(R.id.placeLayout));
        click(PopuWindowUtil.placePopupWindowMenu.getContentView().findViewById(R.id.districtTextView));
        // Row 0 goes back to the whole city. The sales order chosen earlier still holds, so the
        // four rows come in a different order than at the start.
        clickRow(menuList(PopuWindowUtil.placePopupWindowMenu), 0);
        waitUntil(() -> rows.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("北京朝阳汽车检测中心", "北京东城机动车检测场", "北京海淀合作检测站", "北京朝阳快检小站"),
                rows(rows, R.id.titleTextView));

        // Row 1 is now 北京东城机动车检测场, the station with id "1", which is what the details screen
        // receives.
        clickRow(rows, 1);
        Intent detail = nextStarted(list);
        assertEquals(HomeStationInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("stationId"));
    }

    @Test
    public void placeMenuFollowsTheChosenCity() {
        // Chosen city Shanghai while located in Beijing: no distance group, Shanghai's stations and districts.
        chooseCity("上海市", "310100", "021");
        HomeStationListActivity list = start(HomeStationListActivity.class, new Intent());
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("上海浦东机动车检测站"), rows(rows, R.id.titleTextView));
        click(list.findViewById(R.id.placeLayout));
        View menu = PopuWindowUtil.placePopupWindowMenu.getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.nearbyTextView).getVisibility());
        assertEquals(Arrays.asList("全上海市", "徐汇区", "浦东新区"), rows(menuList(PopuWindowUtil.placePopupWindowMenu), R.id.textView));

        // A city the server has no districts for: the screen says so and closes.
        AppSession.setChooseCityAdCode("999999");
        HomeStationListActivity unknown = start(HomeStationListActivity.class, new Intent());
        // The screen closes itself and tells the user to switch city by hand.
        waitUntil(unknown::isFinishing);
        assertEquals("定位失败，请手动切换城市", toast());
    }

    @Test
    public void aFailedRefreshLeavesNoStaleRows() {
        HomeStationListActivity list = start(HomeStationListActivity.class, new Intent());
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        waitUntil(() -> rows.getAdapter().getCount() == 4);
        // From here on the station list endpoint answers null, so the pull-to-refresh below fails.
        answer("searchVehicleStationList", null);
        // Dragging down from y 100 to 600 pulls the refresh layout.
        drag(list.findViewById(R.id.smartRefresh), 100, 600);
        network();
        rows.setSelection(0);
        idleFor(100);
        // Scrolling forces a layout pass, where ListView checks that its count is in step with the
        // adapter's; equal counts show the failed refresh left no stale rows.
        assertEquals(rows.getAdapter().getCount(), rows.getCount());
    }

    @Test
    public void aSearchStartsAgainFromTheWholeCity() {
        HomeStationListActivity list = start(HomeStationListActivity.class, new Intent());
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        waitUntil(() -> rows.getAdapter().getCount() == 4);
        click(list.findViewById(R.id.placeLayout));
        click(PopuWindowUtil.placePopupWindowMenu.getContentView().findViewById(R.id.districtTextView));
        clickRow(menuList(PopuWindowUtil.placePopupWindowMenu), 2);
        waitUntil(() -> rows.getAdapter().getCount() == 2);

        click(list.findViewById(R.id.searchLinearLayout));
        // The search screen is opened for a result; Robolectric does not deliver that result by
        // itself, so the test passes it back with receiveResult.
        ShadowActivity.IntentForResult opened = openedForResult(list);
        HomeStationSearchActivity search = start(HomeStationSearchActivity.class, opened.intent);
        ((EditText) search.findViewById(R.id.searchContentEditText)).setText("北京");
        click(search.findViewById(R.id.searchTextView));
        shadowOf(list).receiveResult(opened.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        network();
        // After a search the district filter is dropped: the bar reads the whole city and all four
        // stations return.
        assertEquals("全北京市", ((TextView) list.findViewById(R.id.placeText)).getText().toString());
        assertEquals(4, rows.getAdapter().getCount());
    }

    @Test
    public void retryAfterNoNetworkBringsTheDistricts() {
        // Both the station list and the district list fail as offline, so the no-network panel
        // shows.
        answer("searchVehicleStationList", OFFLINE);
        answer("getDistrictListByAdCode", OFFLINE);
        HomeStationListActivity list = start(HomeStationListActivity.class, new Intent());
        network();
        assertEquals(View.VISIBLE, list.findViewById(R.id.noNetLinearLayout).getVisibility());

        // standIn is applied to both endpoints before the retry, so tapping the panel has to load
        // the stations and also fill the district menu.
        standIn("searchVehicleStationList");
        standIn("getDistrictListByAdCode");
        click(list.findViewById(R.id.noNetLinearLayout));
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        waitUntil(() -> rows.getAdapter().getCount() == 4);
        network();
        click(list.findViewById(R.id.placeLayout));
        click(PopuWindowUtil.placePopupWindowMenu.getContentView().findViewById(R.id.districtTextView));
        assertEquals(Arrays.asList("全北京市", "东城区", "朝阳区", "海淀区"),
                rows(menuList(PopuWindowUtil.placePopupWindowMenu), R.id.textView));
        // A second tap on the place bar follows the district check.
        click(list.findViewById(R.id.placeLayout));
    }

    @Test
    @Config(shadows = ShadowStillLocating.class)
    public void pullingBeforeTheFirstFixWaitsForIt() {
        // Cleared by reflection because the field is static and would otherwise keep a fix from an
        // earlier test.
        ReflectionHelpers.setStaticField(HomeStationListActivity.class, "aMapLocation", null); // the app's first start
        HomeStationListActivity list = start(HomeStationListActivity.class, new Intent());
        // Pulling to refresh before any fix must not close the screen; it keeps showing the
        // locating panel.
        drag(list.findViewById(R.id.smartRefresh), 100, 600);
        network();
        assertFalse(list.isFinishing());
        assertEquals(View.VISIBLE, list.findViewById(R.id.positioningLinearLayout).getVisibility());
    }
}
