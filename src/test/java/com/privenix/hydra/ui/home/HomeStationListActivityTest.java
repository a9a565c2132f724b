package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.R;
import com.privenix.hydra.utils.PopuWindowUtil;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Job 26: the station list with its place and sort menus. */
public class HomeStationListActivityTest extends StationTestBase {

    @Before
    public void chooseBeijing() {
        chooseCity("北京市", "110100", "010");
    }

    private static ListView menuList(android.widget.PopupWindow menu) {
        return (ListView) menu.getContentView().findViewById(R.id.listView);
    }

    @Test
    public void browsesStationsWithPlaceAndSortFilters() {
        HomeStationListActivity list = start(HomeStationListActivity.class, new Intent());
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        waitUntil(() -> rows.getAdapter().getCount() == 4);
        // Whole city, smart order: own stations nearest first, the partner station last, the deleted one absent.
        assertEquals(Arrays.asList("北京朝阳快检小站", "北京东城机动车检测场", "北京朝阳汽车检测中心", "北京海淀合作检测站"),
                rows(rows, R.id.titleTextView));

        click(list.findViewById(R.id.placeLayout));
        click(PopuWindowUtil.placePopupWindowMenu.getContentView().findViewById(R.id.districtTextView));
        assertEquals(Arrays.asList("全北京市", "东城区", "朝阳区", "海淀区"),
                rows(menuList(PopuWindowUtil.placePopupWindowMenu), R.id.textView));
        clickRow(menuList(PopuWindowUtil.placePopupWindowMenu), 2);
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("朝阳区", ((TextView) list.findViewById(R.id.placeText)).getText().toString());

        click(list.findViewById(R.id.sortLayout));
        clickRow(menuList(PopuWindowUtil.sortPopupWindowMenu), 2);
        network();
        assertEquals("销量最高", ((TextView) list.findViewById(R.id.sortText)).getText().toString());
        assertEquals(Arrays.asList("北京朝阳汽车检测中心", "北京朝阳快检小站"), rows(rows, R.id.titleTextView));

        click(list.findViewById(R.id.placeLayout));
        click(PopuWindowUtil.placePopupWindowMenu.getContentView().findViewById(R.id.nearbyTextView));
        clickRow(menuList(PopuWindowUtil.placePopupWindowMenu), 2);
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("2000米", ((TextView) list.findViewById(R.id.placeText)).getText().toString());
        assertEquals(Arrays.asList("北京东城机动车检测场", "北京朝阳快检小站"), rows(rows, R.id.titleTextView));

        click(list.findViewById(R.id.placeLayout));
        click(PopuWindowUtil.placePopupWindowMenu.getContentView().findViewById(R.id.districtTextView));
        clickRow(menuList(PopuWindowUtil.placePopupWindowMenu), 0);
        waitUntil(() -> rows.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("北京朝阳汽车检测中心", "北京东城机动车检测场", "北京海淀合作检测站", "北京朝阳快检小站"),
                rows(rows, R.id.titleTextView));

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
        waitUntil(unknown::isFinishing);
        assertEquals("定位失败，请手动切换城市", toast());
    }
}
