/*
 * Checks the order detail screen and the screens it leads to (pay, cancel result, refund progress)
 * against the stub server. Each test first builds the order's state through OrderSetup calls, then
 * opens the screen. Time-based behaviour is driven in two ways: moving the stub server's clock
 * with setClockOffset, and idling the app's looper with idleFor. The @After method puts the clock
 * back to CLOCK_OFFSET, so a moved clock does not leak into the next test. Follow-on screens are
 * built by replaying the Intent the previous screen started.
 */
package com.privenix.hydra.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.privenix.hydra.ui.home.HomeStationSubscribePayActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static com.privenix.hydra.ui.mine.OrderSetup.book;
import static com.privenix.hydra.ui.mine.OrderSetup.cancel;
import static com.privenix.hydra.ui.mine.OrderSetup.inspected;
import static com.privenix.hydra.ui.mine.OrderSetup.order;
import static com.privenix.hydra.ui.mine.OrderSetup.pay;
import static com.privenix.hydra.UiSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 47-49 from an order's detail (the panels, the pay countdown, paying, cancelling) and 52, the refund's progress. */
public class MineOrderInfoActivityTest extends AppTestBase {

    /**
     * Runs after every test, including failed ones, so each test begins with the server clock at
     * the shared CLOCK_OFFSET.
     */
    @After
    public void realClock() {
        StubServer.setClockOffset(CLOCK_OFFSET);
    }

    /** Job 47: an unpaid order counts down its 20 minutes; at the end the server cancels it and the screen says why. */
    @Test
    public void payCountdownEndsInASystemCancel() {
        newUser();
        JsonObject order = book(addVehicle("京E10001"), false);
        MineOrderInfoActivity activity = start(MineOrderInfoActivity.class, extras("id", order.get("id").getAsString()));
        TextView pay = (TextView) activity.findViewById(R.id.payTextView);
        // Waits for the first tick of the countdown: a fresh unpaid order shows 19 minutes and
        // some seconds left of its 20.
        waitUntil(() -> pay.getText().toString().startsWith("去支付(还剩19分"));

        // Moves the server clock 19 min 30 s (19*60000 + 30000 = 1,170,000 ms) past the base
        // offset. It then idles the app for the full 20 minutes, so its countdown reaches 0分0秒 and
        // the server holds the order as cancelled with cancelType system.
        StubServer.setClockOffset(CLOCK_OFFSET + 19 * 60 * 1000L + 30000);
        idleFor(20 * 60 * 1000L);
        assertEquals("去支付(还剩0分0秒)", pay.getText().toString());
        Intent cancelled = started(activity);
        assertEquals("system", cancelled.getStringExtra("cancelType"));
        assertEquals("Cancel", order(order.get("id").getAsString()).get("status").getAsString());
        Activity screen = Robolectric.buildActivity(MineCancelOrderSuccessActivity.class, cancelled).setup().get();
        waitUntil(() -> text(screen, R.id.orderNumTextView).equals(order.get("orderNum").getAsString()));
        assertEquals("系统取消了订单，因为“超过20分钟未支付”", text(screen, R.id.contentTextView));
    }

    /** Job 47: which panel and buttons each status shows. */
    @Test
    public void eachStatusShowsItsPanel() {
        newUser();
        JsonObject done = inspected(addVehicle("京E20001"));
        // The second vehicle is booked twice: its first order is paid and then cancelled, leaving
        // it waiting for a refund, and its second order is cancelled unpaid.
        String second = addVehicle("京E20002");
        JsonObject refunding = book(second, false);
        pay(refunding);
        cancel(refunding);
        JsonObject cancelled = book(second, false);
        cancel(cancelled);
        JsonObject paid = book(addVehicle("京E20003"), false);
        pay(paid);

        Activity a = loaded(done);
        assertShown(a, R.id.alreadyCheckLinearLayout, R.id.evaluateTextView);
        assertGone(a, R.id.waitLinearLayout, R.id.refundLinearLayout);
        assertEquals("评价", text(a, R.id.evaluateTextView));

        a = loaded(refunding);
        assertShown(a, R.id.alreadyCheckLinearLayout, R.id.refundLinearLayout);
        assertGone(a, R.id.waitLinearLayout, R.id.evaluateTextView);
        assertEquals("退款中", text(a, R.id.refundStatusTextView));

        a = loaded(cancelled);
        assertShown(a, R.id.waitLinearLayout, R.id.cancelLinearLayout);
        assertGone(a, R.id.alreadyCheckLinearLayout, R.id.payTextView, R.id.cancelTextView);

        a = loaded(paid);
        assertShown(a, R.id.waitLinearLayout, R.id.cancelTextView, R.id.payTypeLinearLayout);
        assertGone(a, R.id.alreadyCheckLinearLayout, R.id.payTextView);
        assertEquals("支付宝支付", text(a, R.id.waitPayTypeTextView));
    }

    /** Job 48: "去支付" opens the pay screen for this order; when its time runs out there, the cancel screen shows it. */
    @Test
    public void paysAnUnpaidOrder() {
        newUser();
        JsonObject order = book(addVehicle("京E30001"), false);
        MineOrderInfoActivity activity = start(MineOrderInfoActivity.class, extras("id", order.get("id").getAsString()));
        TextView pay = (TextView) activity.findViewById(R.id.payTextView);
        waitUntil(() -> pay.getText().toString().startsWith("去支付(还剩19分"));
        // Paying from the detail hands the order number to the pay screen as the orderNo extra.
        pay.performClick();
        Intent payIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeStationSubscribePayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(order.get("orderNum").getAsString(), payIntent.getStringExtra("orderNo"));

        HomeStationSubscribePayActivity payScreen = Robolectric.buildActivity(HomeStationSubscribePayActivity.class,
                payIntent).setup().get();
        assertEquals("100.00", text(payScreen, R.id.tvPayAmount));
        // The pay screen counts down on its own; idling 20 minutes there lets it run out and start
        // the cancel result screen, whose Intent is replayed below.
        idleFor(20 * 60 * 1000L);
        Activity cancelled = Robolectric.buildActivity(MineCancelOrderSuccessActivity.class,
                shadowOf(payScreen).getNextStartedActivity()).setup().get();
        waitUntil(() -> text(cancelled, R.id.orderNumTextView).equals(order.get("orderNum").getAsString()));
    }

    /** Job 49: an order paid online, cancelled from its detail, waits for its refund; the screen links to its progress. */
    @Test
    public void cancellingAPaidOrderAwaitsTheRefund() {
        newUser();
        JsonObject order = book(addVehicle("京E40001"), false);
        pay(order);
        Activity activity = loaded(order);
        activity.findViewById(R.id.cancelTextView).performClick();
        // Confirms the cancel in the dialog; a paid order is not cancelled outright but moves to
        // Refund_Wait, as the server's status shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.submitTextView).performClick();
        Intent waiting = started(activity);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Refund_Wait", order(order.get("id").getAsString()).get("status").getAsString());

        Activity screen = Robolectric.buildActivity(MineWaitRefundCancelOrderSuccessActivity.class, waiting).setup().get();
        // The waiting screen loads the refund amount after it starts, so the test polls until
        // 100.00元 appears.
        waitUntil(() -> text(screen, R.id.refundMoneyTextView).equals("100.00元"));
        screen.findViewById(R.id.seeRefundTextView).performClick();
        Intent refund = shadowOf(screen).getNextStartedActivity();
        assertEquals(MineRefundInfoActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals(order.get("id").getAsString(), refund.getStringExtra("id"));
    }

    /** The cancelled order's page when its order could not be read (a failed request, a refusal): the station row opens nothing. */
    @Test
    public void cancelledOrderNotRead() {
        newUser();
        // The first screen gets a failed request for its order, the second a reply with
        // returnState 1 and a message; in both cases the screen holds no order, so tapping the
        // station row must start nothing.
        answer("getCarOrderInfo", null);
        Activity failed = start(MineCancelOrderSuccessActivity.class, extras("id", "1"));
        network();
        click(failed.findViewById(R.id.stationLinearLayout));
        assertNull(shadowOf(failed).getNextStartedActivity());

        answer("getCarOrderInfo", "{\"returnState\":\"1\",\"returnMsg\":\"订单不存在\",\"returnData\":null}");
        Activity refused = start(MineCancelOrderSuccessActivity.class, extras("id", "1"));
        network();
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        click(refused.findViewById(R.id.stationLinearLayout));
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    /** Job 52: the refund's amount, destination and steps, first while it waits, then once it has arrived. */
    @Test
    public void showsTheRefundProgress() {
        newUser();
        JsonObject order = book(addVehicle("京E50001"), false);
        pay(order);
        cancel(order);
        Activity waiting = start(MineRefundInfoActivity.class, extras("id", order.get("id").getAsString()));
        waitUntil(() -> text(waiting, R.id.moneyTextView).equals("¥100.00"));
        assertEquals("默认原路返回", text(waiting, R.id.backTextView));
        // While the refund waits, the step list has one entry; once the server clock has moved on,
        // it has two and the destination reads 支付宝.
        assertEquals(1, ((ListView) waiting.findViewById(R.id.listView)).getAdapter().getCount());

        // Moves the server clock 2 minutes (120,000 ms) past the base offset and starts a new
        // screen, so the data is read again under the moved clock.
        StubServer.setClockOffset(CLOCK_OFFSET + 2 * 60 * 1000L);
        Activity done = start(MineRefundInfoActivity.class, extras("id", order.get("id").getAsString()));
        waitUntil(() -> text(done, R.id.backTextView).equals("支付宝"));
        ListView steps = (ListView) done.findViewById(R.id.listView);
        assertEquals(2, steps.getAdapter().getCount());
        View last = steps.getAdapter().getView(1, null, steps);
        assertEquals("退款成功，款项已原路退回", ((TextView) last.findViewById(R.id.status)).getText().toString());
        // On the final step's row the view with id view is hidden.
        assertEquals(View.GONE, last.findViewById(R.id.view).getVisibility());
    }

    /**
     * Starts the detail screen for an order and waits until its number appears in either
     * orderNumberTextView or orderNumTextView, because the panels for different statuses show the
     * number under different ids.
     */
    private static Activity loaded(JsonObject order) {
        Activity a = start(MineOrderInfoActivity.class, extras("id", order.get("id").getAsString()));
        waitUntil(() -> text(a, R.id.orderNumberTextView).equals(order.get("orderNum").getAsString())
                || text(a, R.id.orderNumTextView).equals(order.get("orderNum").getAsString()));
        return a;
    }

    /**
     * Checks that each id is VISIBLE, naming the failing view by its resource entry name in the
     * assertion message.
     */
    private static void assertShown(Activity a, int... ids) {
        for (int id : ids) {
            assertEquals(a.getResources().getResourceEntryName(id), View.VISIBLE, a.findViewById(id).getVisibility());
        }
    }

    /**
     * The GONE counterpart of assertShown; a view that is INVISIBLE fails here too.
     */
    private static void assertGone(Activity a, int... ids) {
        for (int id : ids) {
            assertEquals(a.getResources().getResourceEntryName(id), View.GONE, a.findViewById(id).getVisibility());
        }
    }
}
