/*
 * Exercises the order list screen and its status tabs against the stub server. It covers which
 * orders each tab lists, how each status draws its row, and paging. It also covers paying and
 * cancelling from a row, refused and failed requests, failed reloads, and the screen-state
 * receivers the tabs register. Orders are made through OrderSetup before the screen is built. The
 * list of the tab on show is found through list, and rows are matched to orders by order number in
 * row. Server trouble is staged with answer, or, for one test, by pointing AppUrl.cancelOrder
 * elsewhere.
 */
package com.privenix.hydra.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.privenix.hydra.base.AppUrl;
import com.privenix.hydra.ui.home.HomeStationListActivity;
import com.privenix.hydra.ui.home.HomeStationSubscribePayActivity;
import com.privenix.hydra.utils.ScreenListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.privenix.hydra.UiSteps.started;
import static com.privenix.hydra.UiSteps.toastShows;
import static com.privenix.hydra.ui.mine.OrderSetup.book;
import static com.privenix.hydra.ui.mine.OrderSetup.cancel;
import static com.privenix.hydra.ui.mine.OrderSetup.inspected;
import static com.privenix.hydra.ui.mine.OrderSetup.order;
import static com.privenix.hydra.ui.mine.OrderSetup.pay;
import static com.privenix.hydra.ui.mine.OrderSetup.review;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 46, 48 and 49 from the order list: the tabs by status, paying and cancelling from a row. */
public class MinePayOrderListActivityTest extends AppTestBase {

    /** Job 46: each tab lists the orders of its status; a row opens its order. */
    @Test
    public void showsTheOrdersOfEachTab() {
        newUser();
        JsonObject unpaid = book(addVehicle("京D10001"), false);
        // The booking made with true starts as 待车检, waiting for inspection, rather than 待付款,
        // waiting for payment.
        JsonObject station = book(addVehicle("京D10002"), true);

        MinePayOrderListActivity activity = Robolectric.buildActivity(MinePayOrderListActivity.class).setup().get();
        ListView all = list(activity);
        // The all tab lists both orders with the one booked second on top: the 待车检 order above the
        // 待付款 one.
        waitUntil(() -> all.getAdapter().getCount() == 2);
        assertEquals("待车检", text(row(all, 0), R.id.statusTextView));
        assertEquals("待付款", text(row(all, 1), R.id.statusTextView));

        activity.findViewById(R.id.waitPayTextView).performClick();
        ListView waitPay = list(activity);
        waitUntil(() -> waitPay.getAdapter().getCount() == 1);
        assertEquals(unpaid.get("orderNum").getAsString(), text(row(waitPay, 0), R.id.orderNumberTextView));

        activity.findViewById(R.id.waitCheckTextView).performClick();
        ListView waitCheck = list(activity);
        waitUntil(() -> waitCheck.getAdapter().getCount() == 1);
        // The click passes position 0, and the detail screen started carries that order's id.
        waitCheck.performItemClick(row(waitCheck, 0), 0, 0);
        assertEquals(station.get("id").getAsString(),
                shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    /** Each status shows its own label, amount and buttons. */
    @Test
    public void eachStatusShowsItsButtons() {
        newUser();
        JsonObject toReview = inspected(addVehicle("京D20001"));
        JsonObject reviewed = inspected(addVehicle("京D20002"));
        review(reviewed, "很好");
        String third = addVehicle("京D20003");
        JsonObject refunding = book(third, false);
        pay(refunding);
        cancel(refunding);
        JsonObject cancelled = book(third, false);
        cancel(cancelled);
        JsonObject paid = book(addVehicle("京D20004"), false);
        pay(paid);
        JsonObject unpaid = book(addVehicle("京D20005"), false);

        MinePayOrderListActivity activity = Robolectric.buildActivity(MinePayOrderListActivity.class).setup().get();
        ListView all = list(activity);
        // Six orders from five vehicles: the third vehicle holds both the refunding order and the
        // cancelled one.
        waitUntil(() -> all.getAdapter().getCount() == 6);
        assertRow(all, toReview, "已车检", "站点支付", R.id.evaluateTextView);
        assertRow(all, reviewed, "已车检", "站点支付", R.id.seeEvaluateTextView);
        assertRow(all, refunding, "退款中", "¥100.00", R.id.seeRefundTextView);
        // Passing no button ids means the cancelled row must show no buttons at all.
        assertRow(all, cancelled, "已取消", "¥100.00");
        assertRow(all, paid, "待车检", "¥100.00", R.id.cancelTextView);
        assertRow(all, unpaid, "待付款", "¥100.00", R.id.cancelTextView, R.id.payTextView);
    }

    /** Pages of 20: pulling up at the end of the list loads the rows after the last one. */
    @Test
    public void loadsTheNextPageAtTheEnd() {
        newUser();
        String vehicle = addVehicle("京D30001");
        // 21 cancelled orders are one more than a page of 20, so the first load shows 20 and only
        // a pull-up can bring in the 21st.
        for (int i = 0; i < 21; i++) {
            cancel(book(vehicle, false));
        }
        MinePayOrderListActivity activity = Robolectric.buildActivity(MinePayOrderListActivity.class).setup().get();
        ListView all = list(activity);
        waitUntil(() -> all.getAdapter().getCount() == 20);
        // Scrolls to the last row so the upward drag from y 600 to y 100 acts as a load-more at
        // the end of the list.
        all.setSelection(19);
        settle();
        drag(activity.findViewById(R.id.smartRefresh), 600, 100);
        waitUntil(() -> all.getAdapter().getCount() == 21);
    }

    /** Job 48 from the list: "支付" re-reads the order; unpaid it opens the pay screen, cancelled meanwhile the cancel screen. */
    @Test
    public void paysFromTheList() {
        newUser();
        JsonObject unpaid = book(addVehicle("京D40001"), false);
        JsonObject stale = book(addVehicle("京D40002"), false);
        MinePayOrderListActivity activity = Robolectric.buildActivity(MinePayOrderListActivity.class).setup().get();
        ListView all = list(activity);
        waitUntil(() -> all.getAdapter().getCount() == 2);

        // The pay button reads the order again before acting; still unpaid, it opens the pay
        // screen with both the orderNo and id extras.
        row(all, unpaid).findViewById(R.id.payTextView).performClick();
        Intent pay = started(activity);
        assertEquals(HomeStationSubscribePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.get("orderNum").getAsString(), pay.getStringExtra("orderNo"));
        assertEquals(unpaid.get("id").getAsString(), pay.getStringExtra("id"));

        // The stale order is cancelled on the server while its row still shows a pay button; the
        // fresh read finds it cancelled and opens the cancel result screen instead of the pay
        // screen.
        cancel(stale);
        row(all, stale).findViewById(R.id.payTextView).performClick();
        Activity cancelled = Robolectric.buildActivity(MineCancelOrderSuccessActivity.class,
                started(activity)).setup().get();
        waitUntil(() -> text(cancelled, R.id.orderNumTextView)
                .equals(stale.get("orderNum").getAsString()));
        assertEquals("您已成功取消订单", text(cancelled, R.id.contentTextView));
    }

    /** Job 49 from the list: an unpaid order, once cancelled, shows its details; "重新预约" opens the station list. */
    @Test
    public void cancelsFromTheList() {
        newUser();
        JsonObject order = book(addVehicle("京D50001"), false);
        MinePayOrderListActivity activity = Robolectric.buildActivity(MinePayOrderListActivity.class).setup().get();
        ListView all = list(activity);
        waitUntil(() -> all.getAdapter().getCount() == 1);
        row(all, order).findViewById(R.id.cancelTextView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submitTextView).performClick();
        Activity cancelled = Robolectric.buildActivity(MineCancelOrderSuccessActivity.class,
                started(activity)).setup().get();
        assertEquals("Cancel", order(order.get("id").getAsString()).get("status").getAsString());
        waitUntil(() -> text(cancelled, R.id.orderNumTextView)
                .equals(order.get("orderNum").getAsString()));
        assertEquals("您已成功取消订单", text(cancelled, R.id.contentTextView));
        // After an unpaid order is cancelled, the seeRefundTextView button reads 重新预约 and leads to
        // the station list.
        TextView again = (TextView) cancelled.findViewById(R.id.seeRefundTextView);
        assertEquals("重新预约", again.getText().toString());
        again.performClick();
        assertEquals(HomeStationListActivity.class.getName(),
                shadowOf(cancelled).getNextStartedActivity().getComponent().getClassName());
    }

    /** A cancel the server refuses shows its message and closes the dialog; a request that fails keeps it open. */
    @Test
    public void cancelErrors() {
        newUser();
        JsonObject stale = book(addVehicle("京D60001"), false);
        JsonObject order = book(addVehicle("京D60002"), false);
        MinePayOrderListActivity activity = Robolectric.buildActivity(MinePayOrderListActivity.class).setup().get();
        ListView all = list(activity);
        waitUntil(() -> all.getAdapter().getCount() == 2);

        // Cancelled beforehand on the server, the stale order's second cancel is refused with
        // 当前订单状态不能取消, and the dialog closes.
        cancel(stale);
        row(all, stale).findViewById(R.id.cancelTextView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.submitTextView).performClick();
        waitUntil(() -> !dialog.isShowing());
        assertEquals("当前订单状态不能取消", ShadowToast.getTextOfLatestToast());

        // Points the cancel request at a local port so the request itself fails; the finally block
        // restores the address so later tests reach the stub server again.
        String url = AppUrl.cancelOrder;
        AppUrl.cancelOrder = "http://127.0.0.1:9/";
        try {
            row(all, order).findViewById(R.id.cancelTextView).performClick();
            Dialog second = ShadowDialog.getLatestDialog();
            second.findViewById(R.id.submitTextView).performClick();
            toastShows("请求失败");
            // On a failed request the dialog stays open.
            assertTrue(second.isShowing());
        } finally {
            AppUrl.cancelOrder = url;
        }
    }

    /** Pulling up on a tab without orders asks for the first page again instead of crashing. */
    @Test
    public void loadsMoreOnAnEmptyTab() {
        newUser();
        MinePayOrderListActivity activity = Robolectric.buildActivity(MinePayOrderListActivity.class).setup().get();
        // On each empty tab, a pull-up must leave the list empty and its translation back at 0,
        // showing that the load-more finished instead of hanging or crashing.
        for (int tab : new int[]{R.id.allTextView, R.id.waitPayTextView, R.id.finishTextView, R.id.cancelTextView}) {
            click(activity.findViewById(tab));
            ListView list = list(activity);
            drag((View) list.getParent(), 600, 100);
            network();
            assertEquals(0, list.getAdapter().getCount());
            assertEquals(0f, list.getTranslationY(), 0);
        }
    }

    /** Back from an order's details, or pulled to refresh, with the reload failing: the emptied tab keeps no stale rows to press. */
    @Test
    public void emptiesTheTabOnAFailedReload() {
        newUser();
        cancel(book(addVehicle("京D70001"), false));
        book(addVehicle("京D70002"), true);
        // Kept as a controller so the test can take the activity through stop and restart, the
        // path taken on coming back from an order's details.
        ActivityController<MinePayOrderListActivity> screen = Robolectric.buildActivity(MinePayOrderListActivity.class).setup();
        click(screen.get().findViewById(R.id.cancelTextView));
        ListView cancelled = list(screen.get());
        // The reload here comes from opening the tab's only row and then coming back to the list.
        failedReload(cancelled, () -> {
            clickRow(cancelled, 0);
            screen.pause().stop().restart().start().resume();
        });
        click(screen.get().findViewById(R.id.waitCheckTextView));
        ListView waitCheck = list(screen.get());
        failedReload(waitCheck, () -> {
            clickRow(waitCheck, 0);
            screen.pause().stop().restart().start().resume();
        });
        // A normal pull-down first brings the row back, since the previous failed reload left the
        // tab empty and failedReload waits for one row.
        drag((View) waitCheck.getParent(), 100, 600);
        failedReload(waitCheck, () -> drag((View) waitCheck.getParent(), 100, 600));
    }

    /** Once the list shows its row, reloads it through a failing request and holds a finger on the row's middle. */
    private static void failedReload(ListView list, Runnable reload) {
        // Waits for exactly one row, both in the adapter and laid out as a child view, so
        // getChildAt(0) below exists.
        waitUntil(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        // Half the row's height, the y of a touch on the row's middle.
        int y = list.getChildAt(0).getHeight() / 2;
        // From here getCarOrderList gets no answer, so the reload started next fails.
        answer("getCarOrderList", null);
        reload.run();
        network();
        long t = SystemClock.uptimeMillis();
        // Presses where the row was for 200 ms, down then up; a stale row left in the list would
        // receive this press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        idleFor(200);
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, y, 0));
        standIn("getCarOrderList");
        idleFor(1100);
        // The failed reload must leave no row views in the list to press.
        assertEquals(0, list.getChildCount());
    }

    /** A list the server refuses stops the done tab's spinner, as on the other tabs. */
    @Test
    public void doneTabStopsItsSpinnerOnARefusal() {
        newUser();
        MinePayOrderListActivity activity = Robolectric.buildActivity(MinePayOrderListActivity.class).setup().get();
        click(activity.findViewById(R.id.finishTextView));
        ListView list = list(activity);
        // A reply with returnState 1 is a refusal; the pull-down must still end with the list back
        // at translation 0.
        answer("getCarOrderList", "{\"returnState\":\"1\",\"returnMsg\":\"失败\",\"returnData\":null}");
        drag((View) list.getParent(), 100, 600);
        network();
        assertEquals(0f, list.getTranslationY(), 0);
    }

    /** Leaving the order list ends the screen-state listeners its tabs began. */
    @Test
    public void leavingEndsTheScreenListeners() {
        newUser();
        ActivityController<MinePayOrderListActivity> screen = Robolectric.buildActivity(MinePayOrderListActivity.class).setup();
        // Visits the four other tabs; with the all tab opened at setup, five receivers are
        // expected while the screen lives and none after it is destroyed.
        for (int tab : new int[]{R.id.waitPayTextView, R.id.waitCheckTextView, R.id.finishTextView, R.id.cancelTextView}) {
            click(screen.get().findViewById(tab));
        }
        network();
        assertEquals(5, screenReceivers());
        screen.pause().stop().destroy();
        assertEquals(0, screenReceivers());
    }

    /**
     * Counts the application's registered receivers whose class name starts with ScreenListener's,
     * which also catches nested or anonymous receiver classes inside it.
     */
    private static long screenReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver.getClass().getName().startsWith(ScreenListener.class.getName())).count();
    }

    /** A row view re-used for an order without a status shows that order, and no status or buttons of the one before. */
    @Test
    public void anOrderWithoutStatusKeepsNothingOfTheRowBefore() {
        newUser();
        book(addVehicle("京D70001"), false);
        book(addVehicle("京D70002"), false);
        // Reads the real list from the stub server, blanks the second order's status, and serves
        // that edited list back for getCarOrderList, so the app receives an order with a null
        // status.
        JsonArray orders = call("api/stationOrder/getOrderList?pageSize=20&lastRecordId=&orderStatus=None", null)
                .getAsJsonArray();
        JsonObject unknown = orders.get(1).getAsJsonObject();
        unknown.add("status", JsonNull.INSTANCE);
        answer("getCarOrderList", "{\"returnState\":\"0\",\"returnMsg\":\"成功\",\"returnData\":" + orders + "}");
        MinePayOrderListActivity activity = Robolectric.buildActivity(MinePayOrderListActivity.class).setup().get();
        ListView all = list(activity);
        waitUntil(() -> all.getAdapter().getCount() == 2);
        // Has the adapter draw position 1 into row 0's existing view, the way a ListView reuses a
        // row that scrolled off.
        View reused = all.getAdapter().getView(1, row(all, 0), all);
        assertEquals(unknown.get("orderNum").getAsString(), text(reused, R.id.orderNumberTextView));
        assertEquals("", text(reused, R.id.statusTextView));
        assertEquals(View.GONE, reused.findViewById(R.id.lastLinearLayout).getVisibility());
    }

    /**
     * Finds a row by its order number rather than by position, because the row order comes from
     * the server; throws AssertionError if no row matches.
     */
    private static View row(ListView list, JsonObject order) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            if (text(row, R.id.orderNumberTextView).equals(order.get("orderNum").getAsString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + order.get("orderNum"));
    }

    /**
     * Builds two space-separated lists of entry names. The expected list follows the order of the
     * buttons argument, so callers must pass ids in the fixed order cancel, pay, evaluate,
     * seeEvaluate, seeRefund. When lastLinearLayout is hidden, the shown list stays empty.
     */
    private static void assertRow(ListView list, JsonObject order, String status, String amount, int... buttons) {
        View row = row(list, order);
        assertEquals(status, text(row, R.id.statusTextView));
        assertEquals(amount, text(row, R.id.realPayTextView));
        StringBuilder expected = new StringBuilder(), shown = new StringBuilder();
        for (int id : buttons) {
            expected.append(row.getResources().getResourceEntryName(id)).append(' ');
        }
        if (row.findViewById(R.id.lastLinearLayout).getVisibility() == View.VISIBLE) {
            for (int id : new int[]{R.id.cancelTextView, R.id.payTextView, R.id.evaluateTextView,
                    R.id.seeEvaluateTextView, R.id.seeRefundTextView}) {
                if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                    shown.append(row.getResources().getResourceEntryName(id)).append(' ');
                }
            }
        }
        // The status text serves as the assertion message, naming which row failed.
        assertEquals(status, expected.toString(), shown.toString());
    }

    /** The ListView of the tab showing now. */
    private static ListView list(MinePayOrderListActivity activity) {
        // Settles pending work first, so a tab switch has swapped in its list before shownList
        // picks the one on show.
        settle();
        return shownList(activity, R.id.listView);
    }
}
