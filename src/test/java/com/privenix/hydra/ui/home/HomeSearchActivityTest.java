/*
 * Exercises keyword search from the home: the search screen sends the typed keyword as searchTitle
 * to a result screen with a stations tab and a news tab, and keeps the keyword in a history stored
 * per logged-in user. Tests chain screens by building each next activity from the intent the last
 * one started, and call settle() so requests answer before lists are read. Other tests recreate or
 * destroy the result screen mid-request and feed answers without data to check the empty panels.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.R;
import com.privenix.hydra.ScreenTestBase;
import com.privenix.hydra.ui.MainPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.privenix.hydra.UiSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeSearchActivityTest extends ScreenTestBase {

    /** Types a keyword and taps 搜索; answers the result screen's intent. */
    private static Intent search(HomeSearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.searchContentEditText)).setText(keyword);
        // Typing alone does not search; the 搜索 tap starts the result screen, whose intent is
        // returned so its extras can be checked.
        click(search.findViewById(R.id.searchTextView));
        return started(search);
    }

    /** The search history as listed (the list's first row is its header). */
    private static List<String> history(HomeSearchActivity search) {
        ListView list = (ListView) search.findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        // Starts at 1 because row 0 is the header; each history row is itself a TextView.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) row(list, i)).getText().toString());
        }
        return rows;
    }

    /** Job 19: a keyword finds stations of the city and news; it is kept as history and searches again from there. */
    @Test
    public void keywordFindsStationsAndNewsAndIsKept() {
        // Logged in first, since the history is kept per user.
        loginAs("13800138000", "123456");
        MainPageActivity main = startMain();
        click(main.findViewById(R.id.searchContentEditText));
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, started(main)).setup().get();
        Intent intent = search(search, "北京");
        assertEquals("北京", intent.getStringExtra("searchTitle"));
        HomeSearchResultActivity result = Robolectric.buildActivity(HomeSearchResultActivity.class, intent).setup().get();
        settle();
        // The stations tab is the one shown first, before any tab is tapped.
        ListView stations = shownList(result, R.id.listView);
        assertEquals(4, stations.getAdapter().getCount());
        assertTrue(((TextView) row(stations, 0).findViewById(R.id.titleTextView)).getText().toString().contains("北京"));
        // mineOrderNotPayLinearLayout is the news tab of the result screen.
        click(result.findViewById(R.id.mineOrderNotPayLinearLayout));
        settle();
        ListView news = shownList(result, R.id.mineOrderListView);
        assertEquals(3, news.getAdapter().getCount());
        click(row(news, 0).findViewById(R.id.llNewsInfo));
        assertEquals("news", started(result).getStringExtra("type"));

        search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        assertEquals("[北京]", history(search).toString());
        ListView list = (ListView) search.findViewById(R.id.listView);
        // Row 1 is the first history entry after the header; tapping it searches that keyword
        // again.
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("北京", started(search).getStringExtra("searchTitle"));
    }

    /** The results re-created (a rotation) on the news tab show one tab at a time, and the tabs still switch. */
    @Test
    public void resultsKeepOneTabWhenRecreated() {
        AppSession.setChooseCityAdCode("110100"); // as the home leaves it
        ActivityController<HomeSearchResultActivity> controller = Robolectric.buildActivity(HomeSearchResultActivity.class,
                new Intent().putExtra("searchTitle", "北京")).setup();
        settle();
        click(controller.get().findViewById(R.id.mineOrderNotPayLinearLayout));
        settle();
        // Recreated while the news tab is shown: after the rebuild only one tab may be visible,
        // still the news tab with its 3 rows.
        HomeSearchResultActivity result = controller.recreate().get();
        settle();
        assertEquals(1, shownTabs(result));
        assertEquals(3, shownList(result, R.id.mineOrderListView).getAdapter().getCount());
        click(result.findViewById(R.id.mineOrderAllLinearLayout));
        settle();
        assertEquals(1, shownTabs(result));
        assertEquals(4, shownList(result, R.id.listView).getAdapter().getCount());
    }

    /** A repeated keyword moves up, a blank one is searched but not kept; clearing removes only this user's history (S9). */
    @Test
    public void historyIsKeptPerUserAndClearedPerUser() {
        loginAs("13800138000", "123456");
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        search(search, "北京");
        search(search, "上海");
        // Worked order: 北京 gives [北京], 上海 gives [上海, 北京], and 北京 again moves to the front, giving
        // [北京, 上海] with no duplicate.
        search(search, "北京");
        // A blank keyword still searches, with searchTitle trimmed to empty, but is not added to
        // the history.
        assertEquals("", search(search, "  ").getStringExtra("searchTitle"));
        assertEquals("[北京, 上海]", history(search).toString());

        loginAs("13900139000", "654321");
        search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        // Another user starts with an empty history; the clear and its confirm dialog act only on
        // this user's entries.
        assertEquals("[]", history(search).toString());
        search(search, "杭州");
        click(search.findViewById(R.id.clearHistoryImageView));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submitTextView));
        assertEquals("[]", history(search).toString());

        loginAs("13800138000", "123456");
        search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        // Back as the first user, the earlier entries survive the other user's clear.
        assertEquals("[北京, 上海]", history(search).toString());
    }

    /**
     * The result screen left before its answers come: the location and the station list, the news list, a news page
     * (finds 53, 58); answers without data show both tabs' empty panels.
     */
    @Test
    public void resultScreenLeftBeforeItsAnswersAndWithoutData() {
        Intent intent = extras("searchTitle", "北京");
        ActivityController<HomeSearchResultActivity> left = Robolectric.buildActivity(HomeSearchResultActivity.class, intent)
                .create().start().resume();
        // Destroyed straight after resume, before the location and station answers; network() then
        // lets those answers arrive at the dead screen, which must not crash.
        left.pause().stop().destroy();
        network();
        left = Robolectric.buildActivity(HomeSearchResultActivity.class, intent).setup();
        settle();
        left.get().findViewById(R.id.mineOrderNotPayLinearLayout).performClick();
        // Runs the tab switch at once so the news list's request is sent before the screen is
        // destroyed.
        left.get().getSupportFragmentManager().executePendingTransactions();
        left.pause().stop().destroy();
        network();
        left = Robolectric.buildActivity(HomeSearchResultActivity.class, intent).setup();
        settle();
        click(left.get().findViewById(R.id.mineOrderNotPayLinearLayout));
        settle();
        // performClick without settling, so the news page is still loading when the screen goes.
        row(shownList(left.get(), R.id.mineOrderListView), 0).findViewById(R.id.llNewsInfo).performClick();
        left.pause().stop().destroy();
        network();

        // Both searches now answer success with null data.
        answer("searchVehicleStationList", "{\"returnState\":\"0\",\"returnMsg\":\"成功\",\"returnData\":null}");
        answer("getNewsInfoListByTitle", "{\"returnState\":\"0\",\"returnMsg\":\"成功\",\"returnData\":null}");
        HomeSearchResultActivity result = Robolectric.buildActivity(HomeSearchResultActivity.class, intent).setup().get();
        settle();
        // Two parents up from the list is the tab's layout, which also holds its empty panel.
        View stations = (View) shownList(result, R.id.listView).getParent().getParent();
        assertEquals(View.VISIBLE, stations.findViewById(R.id.noDataLinearLayout).getVisibility());
        click(result.findViewById(R.id.mineOrderNotPayLinearLayout));
        settle();
        View news = (View) shownList(result, R.id.mineOrderListView).getParent().getParent();
        assertEquals(View.VISIBLE, news.findViewById(R.id.noDataLinearLayout).getVisibility());
    }
}
