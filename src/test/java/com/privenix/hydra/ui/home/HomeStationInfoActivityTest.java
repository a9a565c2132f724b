/*
 * Tests the station details screen: its header fields, the review list and its photos, liking a
 * review, and the call, navigate and share actions. Most tests open station 1 with a stationId
 * extra, let the network finish, and then wait until the title or the first review appears. Review
 * rows are read from the ListView after its header views, and their text and like state are
 * compared with what the comment-list API returns. Server answers can be replaced by name, so a
 * failed detail load can be checked, and the package manager can be given an installed map app.
 */
package com.privenix.hydra.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.privenix.core.widget.imagewatcher.ImageWatcher;
import com.privenix.hydra.R;
import com.privenix.hydra.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 29-33: a station's details and reviews, liking a review, calling, navigating to and sharing the station. */
public class HomeStationInfoActivityTest extends StationTestBase {

    /**
     * Opens the screen for one station id and runs the network once; callers still wait for the
     * views they need, since loading can go on afterwards.
     */
    private static HomeStationInfoActivity open(String stationId) {
        HomeStationInfoActivity info = start(HomeStationInfoActivity.class, extras("stationId", stationId));
        network();
        return info;
    }

    /** The review rows under the header, as their views. */
    private static List<View> reviews(HomeStationInfoActivity info) {
        // The list's adapter count includes the header views at the top, so review rows start at
        // index getHeaderViewsCount().
        ListView list = (ListView) info.findViewById(R.id.commentListView);
        List<View> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            rows.add(row(list, i));
        }
        return rows;
    }

    /** The first review row as laid out on screen (its photo grids too) once the list is scrolled down to it. */
    private static View firstReviewOnScreen(HomeStationInfoActivity info) {
        // A ListView only has child views for visible rows. Selecting the first review and idling
        // 100 ms makes it lay the row out, and subtracting the first visible position turns the
        // adapter position into a child index.
        ListView list = (ListView) info.findViewById(R.id.commentListView);
        list.setSelection(list.getHeaderViewsCount());
        idleFor(100);
        return list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    @Test
    public void showsTheStationAndItsReviews() {
        // Reached by tapping the station in the station list rather than by opening it directly,
        // so the distance text is the one worked out there.
        final HomeStationInfoActivity info = stationFromList("北京东城机动车检测场");
        waitUntil(() -> !reviews(info).isEmpty());
        assertEquals("北京东城机动车检测场", text(info, R.id.titleTextView));
        assertEquals("北京市东城区安定门外大街88号", text(info, R.id.addressTextView));
        assertEquals("08:30-17:30", text(info, R.id.openTimeTextView));
        // The distance is formatted with one decimal in kilometres.
        assertEquals("1.9km", text(info, R.id.distanceTextView));
        assertEquals(View.VISIBLE, info.findViewById(R.id.comprehensiveInspectTextView).getVisibility());

        // Reviews as the server has them, newest first, with the count.
        JsonElement comments = call("api/station/getStationCommentsList?stationId=1&orderType=desc&lastRecordId=", null);
        // Review texts from the server, in its order, must match the rows exactly, both in count
        // and in order.
        List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
        for (JsonElement c : comments.getAsJsonArray()) {
            expected.add(c.getAsJsonObject().get("content").getAsString());
        }
        for (View row : reviews(info)) {
            shown.add(((TextView) row.findViewById(R.id.contentTextView)).getText().toString());
        }
        assertEquals(expected, shown);
        assertEquals(String.valueOf(expected.size()), text(info, R.id.commentCountTextView));

        // The first review shows its two photos and the station's reply photo; tapping the second photo opens it full screen.
        View first = firstReviewOnScreen(info);
        GridView photos = (GridView) first.findViewById(R.id.commentImageGridView);
        // Photo grids are counted by child views, which is why the row has to be laid out on
        // screen first.
        assertEquals(2, photos.getChildCount());
        assertEquals(1, ((GridView) first.findViewById(R.id.commentReplyImageGridView)).getChildCount());
        click(photos.getChildAt(1).findViewById(R.id.roundImageView));
        ViewGroup content = (ViewGroup) info.findViewById(android.R.id.content);
        // The full-screen viewer is added as the last child of the activity's content view.
        View watcher = content.getChildAt(content.getChildCount() - 1);
        assertTrue(watcher instanceof ImageWatcher);
        assertEquals(View.VISIBLE, watcher.getVisibility());
        // The pager is zero-based, so item 1 is the second photo, the one that was tapped.
        assertEquals(1, ((ViewPager) ((ViewGroup) watcher).getChildAt(0)).getCurrentItem());
    }

    @Test
    public void deletedAndPartnerStations() {
        // Station 4 is the deleted one: the title says the station has been deleted and the
        // no-data panel shows.
        HomeStationInfoActivity deleted = open("4");
        waitUntil(() -> "车检站已被删除".equals(text(deleted, R.id.title)));
        assertEquals(View.VISIBLE, deleted.findViewById(R.id.noDataLinearLayout).getVisibility());

        // A partner station has no booking, sales or reviews sections.
        HomeStationInfoActivity partner = open("3");
        waitUntil(() -> "北京海淀合作检测站".equals(text(partner, R.id.titleTextView)));
        assertEquals(View.GONE, partner.findViewById(R.id.selfSaleSecondLinearLayout).getVisibility());
        assertEquals(View.GONE, partner.findViewById(R.id.selfSaleThirdLinearLayout).getVisibility());
        // The partner station also has no review rows under the header.
        assertTrue(reviews(partner).isEmpty());
    }

    @Test
    public void headerButtonsWaitForTheDetails() {
        // A logged-in user, so a tap can't lead to the login screen instead; the five controls
        // must not start anything while the details have not loaded.
        newUser();
        // A null answer for the detail endpoint means the details never arrive.
        answer("getVehicleStationDetail", null);
        HomeStationInfoActivity info = open("1");
        for (int id : new int[]{R.id.stationSubscribeButton, R.id.orderBuyButton, R.id.callPhoneLinearLayout,
                R.id.addressNavigateLinearLayout, R.id.shareLinearLayout}) {
            click(info.findViewById(id));
        }
        assertNull(nextStarted(info));
    }

    @Test
    public void reviewsStayInStepWhenTheScreenComesBack() {
        // Built by hand so that it can be stopped and restarted below.
        ActivityController<HomeStationInfoActivity> screen = Robolectric.buildActivity(HomeStationInfoActivity.class,
                extras("stationId", "1")).setup();
        HomeStationInfoActivity info = screen.get();
        waitUntil(() -> !reviews(info).isEmpty());
        // Back from another screen, the details don't load this time: the list shows no stale reviews and scrolls.
        screen.pause().stop();
        // The detail endpoint is made to fail only for the reload after restart.
        answer("getVehicleStationDetail", null);
        screen.restart().resume();
        network();
        ListView list = (ListView) info.findViewById(R.id.commentListView);
        list.setSelection(list.getHeaderViewsCount());
        idleFor(100);
        // Scrolling forces a layout pass, and ListView throws if its own item count differs from
        // the adapter's, for example when the data changed without notifying it. Equal counts and
        // no review rows show that the old reviews were cleared in step.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        assertTrue(reviews(info).isEmpty());
    }

    @Test
    public void likesAndUnlikesAReviewOnceLoggedIn() {
        HomeStationInfoActivity guest = open("1");
        waitUntil(() -> !reviews(guest).isEmpty());
        // A guest tapping like is sent to the login screen.
        click(reviews(guest).get(0).findViewById(R.id.likeImageView));
        assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

        newUserWithVehicle("京L00001");
        final HomeStationInfoActivity info = open("1");
        waitUntil(() -> !reviews(info).isEmpty());
        View row = reviews(info).get(0);
        TextView count = (TextView) row.findViewById(R.id.likeCountTextView);
        // The count is read before the tap so that the test does not depend on how many likes the
        // review already has.
        int before = Integer.parseInt(count.getText().toString());
        click(row.findViewById(R.id.likeImageView));
        // The count goes up at once, before network() runs.
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        network();
        final String id = call("api/station/getStationCommentsList?stationId=1&orderType=desc&lastRecordId=", null)
                .getAsJsonArray().get(0).getAsJsonObject().toString();
        // The JSON of the first review is also the failure message, so a failure shows what the
        // server holds.
        assertTrue(id, id.contains("\"likeStatus\":\"1\""));

        click(row.findViewById(R.id.likeImageView));
        // A second tap takes the like back: the count returns to its first value and the server
        // holds "0".
        assertEquals(String.valueOf(before), count.getText().toString());
        network();
        assertTrue(call("api/station/getStationCommentsList?stationId=1&orderType=desc&lastRecordId=", null)
                .getAsJsonArray().get(0).getAsJsonObject().toString().contains("\"likeStatus\":\"0\""));
    }

    @Test
    public void callsTheStation() {
        final HomeStationInfoActivity info = open("1");
        waitUntil(() -> "北京东城机动车检测场".equals(text(info, R.id.titleTextView)));
        click(info.findViewById(R.id.callPhoneLinearLayout));
        Intent dial = nextStarted(info);
        // The number is handed to the dialer with ACTION_DIAL and a tel: URI; no call is placed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-64000001", dial.getDataString());
    }

    @Test
    public void navigationSaysWhichMapAppIsMissing() {
        final HomeStationInfoActivity info = open("1");
        waitUntil(() -> "北京东城机动车检测场".equals(text(info, R.id.titleTextView)));
        click(info.findViewById(R.id.addressNavigateLinearLayout));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // No map app is installed, so each choice in the sheet only shows its "not installed or
        // version too old" toast.
        click(sheet.findViewById(R.id.tvGaode));
        assertEquals("您尚未安装高德地图或地图版本过低", toast());
        click(sheet.findViewById(R.id.tvBaidu));
        assertEquals("您尚未安装百度地图或地图版本过低", toast());
        click(sheet.findViewById(R.id.tvTencent));
        assertEquals("您尚未安装腾讯地图或地图版本过低", toast());
        // The sheet stays open and nothing is started, so another map can be tried.
        assertTrue(sheet.isShowing());
        assertEquals(null, nextStarted(info));
    }

    /** With Gaode's map app installed, its choice starts the drive to the station there and closes the sheet. */
    @Test
    public void navigatesWithAnInstalledMapApp() {
        // A PackageInfo with its ApplicationInfo is enough for the package manager to report the
        // Gaode map package as installed.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        gaode.applicationInfo = new ApplicationInfo();
        gaode.applicationInfo.packageName = gaode.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        final HomeStationInfoActivity info = open("1");
        waitUntil(() -> "北京东城机动车检测场".equals(text(info, R.id.titleTextView)));
        click(info.findViewById(R.id.addressNavigateLinearLayout));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.tvGaode));
        String navi = nextStarted(info).getDataString();
        // The route goes to the Gaode map app by URI and names the station as the destination.
        assertTrue(navi, navi.startsWith("androidamap://route?") && navi.contains("dname=北京东城机动车检测场"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void sharingWithoutTheTargetAppReportsNoSuccess() {
        final HomeStationInfoActivity info = open("1");
        waitUntil(() -> "北京东城机动车检测场".equals(text(info, R.id.titleTextView)));
        click(info.findViewById(R.id.shareLinearLayout));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The WeChat friend target is not installed: the sheet closes, and the toast must not
        // claim success.
        click(sheet.findViewById(R.id.tvWeixinFirend));
        network();
        assertFalse(sheet.isShowing());
        assertNotEquals("分享成功", toast());
    }
}
