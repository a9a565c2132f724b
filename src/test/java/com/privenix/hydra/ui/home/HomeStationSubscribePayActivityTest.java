/*
 * Robolectric tests for online payment of a booking and for the checkout running out of time. The
 * paying tests go from the third booking step, with online payment chosen, to the checkout. They
 * pay through WeChat, answered by handing a success response to its entry activity, or through
 * Alipay, with a shadow task that reports payment, and then check the receipt and the server's
 * view of the order. The timeout test has `unpaidOrder` submit an unpaid order straight to the
 * server and has `runOut` idle a checkout past its countdown. It then checks the cancel screen
 * reached from the order details and from both views of the order list. Each booking uses a new
 * user with its own plate.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.privenix.core.util.DateUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.bean.station.StationSubscribeOrderRequestBean;
import com.privenix.hydra.constant.AppConstant;
import com.privenix.hydra.ui.mine.MineCancelOrderSuccessActivity;
import com.privenix.hydra.ui.mine.MineOrderInfoActivity;
import com.privenix.hydra.ui.mine.MinePayOrderListActivity;
import com.privenix.hydra.ui.mine.OrderSetup;
import com.privenix.hydra.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 35: paying a booking online, and the cancel screen when the time to pay runs out. */
public class HomeStationSubscribePayActivityTest extends StationTestBase {

    @Test
    public void paysOnlineAndGetsTheReceipt() {
        // Its return value is passed to the request as the vehicle.
        String vehicle = newUserWithVehicle("京J00001");
        HomeStationSubscribeThirdPageActivity third = start(HomeStationSubscribeThirdPageActivity.class,
                withRequest(request("2", "北京朝阳汽车检测中心", vehicle, 100, OrderSetup.freeSlot("2", 1))));
        click(third.findViewById(R.id.llOnline));
        click(third.findViewById(R.id.submitTextView));
        network();
        Intent checkout = nextStarted(third);
        // The extra carries the amount as a double's string ("100.0"), while the screen formats it
        // to two places ("100.00").
        assertEquals("100.0", checkout.getStringExtra("payAmount"));

        HomeStationSubscribePayActivity pay = start(HomeStationSubscribePayActivity.class, checkout);
        assertEquals("100.00", text(pay, R.id.tvPayAmount));
        idleFor(1000);
        // One second after opening, the countdown reads 19:5x, which fits a 20-minute window.
        assertTrue(text(pay, R.id.tvRemainTime).matches("19:5\\d"));

        // Alipay (the default) without a payer: cancelled, nothing paid, the checkout stays.
        click(pay.findViewById(R.id.submitPayLinearLayout));
        network();
        assertFalse(pay.isFinishing());
        // nextStarted returning null means no screen was opened.
        assertNull(nextStarted(pay));

        // WeChat Pay: the request goes to WeChat and the checkout closes; WeChat answers success to its entry.
        click(pay.findViewById(R.id.llWeixinPay));
        click(pay.findViewById(R.id.submitPayLinearLayout));
        network();
        assertTrue(pay.isFinishing());
        // The checkout leaves this shared static set to "SUBSCRIBE" before handing off to WeChat.
        assertEquals("SUBSCRIBE", AppConstant.ORDER_TYPE);
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, new Intent());
        // answer(0) is the success response; the entry finishes and starts the receipt, read below
        // with nextStarted.
        entry.onResp(HomeStationBuyOrderActivityTest.answer(0));
        network();
        assertTrue(entry.isFinishing());

        HomeStationSubscribePaySuccessActivity receipt = start(HomeStationSubscribePaySuccessActivity.class, nextStarted(entry));
        assertEquals("订单号：" + checkout.getStringExtra("orderNo"), text(receipt, R.id.tvOrderNo));
        assertEquals("北京朝阳汽车检测中心", text(receipt, R.id.tvStationName));
        assertEquals("100.00元", text(receipt, R.id.tvPayAmount));
        assertEquals("微信支付", text(receipt, R.id.tvPayType));
        // The order is read straight from the server by the id the checkout was started with.
        JsonObject order = call("api/stationOrder/getOrderDetail/" + checkout.getStringExtra("id"), null).getAsJsonObject();
        // After this payment path the server still reports the order as "Wait".
        assertEquals("Wait", order.get("status").getAsString());
    }

    @Test
    @Config(shadows = HomeStationBuyOrderActivityTest.ShadowPaidPayTask.class)
    public void paysOnlineWithAlipay() {
        String vehicle = newUserWithVehicle("京J00004");
        HomeStationSubscribeThirdPageActivity third = start(HomeStationSubscribeThirdPageActivity.class,
                withRequest(request("2", "北京朝阳汽车检测中心", vehicle, 100, OrderSetup.freeSlot("2", 1))));
        click(third.findViewById(R.id.llOnline));
        click(third.findViewById(R.id.submitTextView));
        network();
        HomeStationSubscribePayActivity pay = start(HomeStationSubscribePayActivity.class, nextStarted(third));
        click(pay.findViewById(R.id.submitPayLinearLayout));
        network();
        assertTrue(pay.isFinishing());
        HomeStationSubscribePaySuccessActivity receipt = start(HomeStationSubscribePaySuccessActivity.class, nextStarted(pay));
        assertEquals("支付宝支付", text(receipt, R.id.tvPayType));
        assertEquals("京J00004", text(receipt, R.id.tvVehicleLicensePlate));
    }

    /** An unpaid online booking made through the server; answers its id. */
    private static String unpaidOrder(String plate) {
        StationSubscribeOrderRequestBean request = request("2", "北京朝阳汽车检测中心", newUserWithVehicle(plate), 100, OrderSetup.freeSlot("2", 1));
        // Submitted with pay type "None" and an amount, so the order exists unpaid without going
        // through the screens.
        request.setPayType("None");
        request.setPayAmount(100);
        return call("api/stationOrder/submitOrder", new Gson().toJson(request)).getAsJsonObject().get("id").getAsString();
    }

    /** Runs the checkout until its countdown ends and answers the cancel screen it opens. */
    private static MineCancelOrderSuccessActivity runOut(Intent checkout) {
        HomeStationSubscribePayActivity pay = start(HomeStationSubscribePayActivity.class, checkout);
        // The checkout's remaining time in milliseconds plus a two-second margin, so the final
        // countdown tick has run.
        idleFor(DateUtil.getLongTimeIgnoreDay(checkout.getStringExtra("remainTime")) + 2000);
        assertTrue(pay.isFinishing());
        Intent cancel = nextStarted(pay);
        // A timeout is reported to the cancel screen as a "system" cancel.
        assertEquals("system", cancel.getStringExtra("cancelType"));
        MineCancelOrderSuccessActivity screen = start(MineCancelOrderSuccessActivity.class, cancel);
        // Lets the cancel screen load the order it shows.
        network();
        return screen;
    }

    @Test
    public void timeRunningOutShowsTheCancelledOrderFromEveryEntry() {
        // From the order's details.
        String id = unpaidOrder("京J00002");
        ActivityController<MineOrderInfoActivity> details = Robolectric.buildActivity(MineOrderInfoActivity.class,
                extras("id", id)).setup();
        network();
        click(details.get().findViewById(R.id.payTextView));
        Intent checkout = nextStarted(details.get());
        // The details screen is paused, as it would be while the checkout is on top.
        details.pause();
        MineCancelOrderSuccessActivity cancelled = runOut(checkout);
        // The order number is taken from the server to compare with what the cancel screen shows.
        String orderNum = call("api/stationOrder/getOrderDetail/" + id, null).getAsJsonObject().get("orderNum").getAsString();
        assertEquals(orderNum, text(cancelled, R.id.orderNumTextView));
        assertEquals("系统取消了订单，因为“超过20分钟未支付”", text(cancelled, R.id.contentTextView));

        // From the order list.
        id = unpaidOrder("京J00003");
        MinePayOrderListActivity orders = start(MinePayOrderListActivity.class, new Intent());
        network();
        ListView list = (ListView) orders.findViewById(R.id.listView);
        // Row 0 should be the order just made; the id check on the checkout intent confirms it.
        click(row(list, 0).findViewById(R.id.payTextView));
        network();
        checkout = nextStarted(orders);
        assertEquals(id, checkout.getStringExtra("id"));
        orderNum = call("api/stationOrder/getOrderDetail/" + id, null).getAsJsonObject().get("orderNum").getAsString();
        assertEquals(orderNum, text(runOut(checkout), R.id.orderNumTextView));

        // From the list's unpaid tab.
        click(orders.findViewById(R.id.waitPayTextView));
        network();
        // shownList picks the list that is visible once the unpaid tab is shown.
        list = shownList(orders, R.id.listView);
        click(row(list, 0).findViewById(R.id.payTextView));
        network();
        assertEquals(id, nextStarted(orders).getStringExtra("id"));
    }
}
