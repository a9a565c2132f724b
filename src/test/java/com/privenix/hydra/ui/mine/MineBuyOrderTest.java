/*
 * Checks the pay-at-station bill list and bill detail screens against data that paidBill creates
 * through direct API calls. It claims coupon assignment "2", finds the held coupon whose couponId
 * is "3" among those usable on 60, submits a 60 order with 10 off, pays with AliPay and accepts
 * with resultStatus 9000. Each test passes its own plate. The list test follows row taps to the
 * detail and station intents, the refresh test changes the getBuyOrderList reply between drags,
 * and the detail test reads each field of the paid bill.
 */
package com.privenix.hydra.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.privenix.core.util.AppSession;
import com.privenix.hydra.R;
import com.privenix.hydra.ui.home.HomeStationInfoActivity;
import com.privenix.hydra.ui.home.StationTestBase;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Jobs 38-39: my pay-at-station bills, and one bill's details. */
public class MineBuyOrderTest extends StationTestBase {

    /** A bill of 60 at station 1 with the 10-off bill coupon, paid with Alipay; answers its order number. */
    private static String paidBill(String plate) {
        String vehicle = newUserWithVehicle(plate);
        call("api/coupon/addAssignHistory", "[\"2\"]");
        String coupon = null;
        // The id kept is the claimed coupon's own id, which submitOrder receives as
        // assignHistoryId, while couponId "3" names the kind of coupon; if several match, the last
        // one wins.
        for (JsonElement c : call("api/stationPayOrder/getPayOrderCouponList?payAmount=60", null).getAsJsonArray()) {
            if ("3".equals(c.getAsJsonObject().get("couponId").getAsString())) {
                coupon = c.getAsJsonObject().get("id").getAsString();
            }
        }
        // The amounts hang together: amount 60 minus couponAmount 10 gives payAmount 50, which the
        // list shows as "¥50.00" and the detail as "50.00元".
        String orderNo = call("api/stationPayOrder/submitOrder", "{\"stationId\":\"1\",\"vehicleId\":\"" + vehicle
                + "\",\"amount\":60,\"couponId\":\"3\",\"assignHistoryId\":\"" + coupon + "\",\"couponAmount\":10,\"payAmount\":50}")
                .getAsJsonObject().get("orderNum").getAsString();
        // pay answers with a tradeNo, and accept is keyed on that tradeNo rather than the order
        // number, so these two calls must run in this order.
        String tradeNo = call("api/stationPayOrder/pay", "{\"orderNo\":\"" + orderNo + "\",\"payType\":\"AliPay\"}")
                .getAsJsonObject().get("tradeNo").getAsString();
        call("api/stationPayOrder/accept", "{\"tradeNo\":\"" + tradeNo
                + "\",\"paymentType\":\"AliPay\",\"message\":{\"resultStatus\":\"9000\"}}");
        return orderNo;
    }

    @Test
    public void listsMyPaidBills() {
        String orderNo = paidBill("京M00001");
        MineBuyOrderListActivity bills = start(MineBuyOrderListActivity.class, new Intent());
        final ListView list = (ListView) bills.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // getView with a null convertView builds a fresh row, so the texts read are exactly what
        // the adapter binds for position 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(Arrays.asList("北京东城机动车检测场", "京M00001", orderNo, "¥50.00"), Arrays.asList(text(row, R.id.stationNameTextView),
                text(row, R.id.numberTextView), text(row, R.id.orderNumberTextView), text(row, R.id.realPayTextView)));

        clickRow(list, 0);
        Intent details = nextStarted(bills);
        assertEquals(MineBuyOrderInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(orderNo, details.getStringExtra("orderNo"));
        // The station link sits on the same row view built above; its click must start an activity
        // whose stationId is "1", the station the bill was paid at.
        row.findViewById(R.id.stationLinearLayout).performClick();
        assertEquals("1", nextStarted(bills).getStringExtra("stationId"));
    }

    /**
     * Pulling the list again: none yet, then offline (only the no-network view), then back online with the bill (the
     * bill alone), then the server refusing (the list emptied and the refresh ended).
     */
    @Test
    public void refreshesAfterNoneOfflineAndARefusal() {
        paidBill("京M00003");
        // The bill exists, but the empty array reply makes the first load show the no-data view.
        answer("getBuyOrderList", "{\"returnState\":\"0\",\"returnMsg\":\"\",\"returnData\":[]}");
        MineBuyOrderListActivity bills = start(MineBuyOrderListActivity.class, new Intent());
        ListView list = (ListView) bills.findViewById(R.id.listView);
        View refresh = bills.findViewById(R.id.smartRefresh);
        waitUntil(() -> bills.findViewById(R.id.noDataLinearLayout).getVisibility() == View.VISIBLE);
        answer("getBuyOrderList", OFFLINE);
        // Each drag starts a reload, which reads whatever reply is set for getBuyOrderList at that
        // moment.
        drag(refresh, 100, 600);
        waitUntil(() -> bills.findViewById(R.id.noNetLinearLayout).getVisibility() == View.VISIBLE);

        // After standIn the reload returns the bill paid above, so the count reaches 1 and both
        // empty-state views must be GONE.
        standIn("getBuyOrderList");
        drag(refresh, 100, 600);
        waitUntil(() -> list.getCount() == 1);
        assertEquals(View.GONE, bills.findViewById(R.id.noNetLinearLayout).getVisibility());
        assertEquals(View.GONE, bills.findViewById(R.id.noDataLinearLayout).getVisibility());

        answer("getBuyOrderList", "{\"returnState\":\"1\",\"returnMsg\":\"失败\",\"returnData\":null}");
        drag(refresh, 100, 600);
        network();
        // The list is emptied by the refused reply, and a translationY of 0 is what the test takes
        // as the pull having been released.
        assertEquals(0, list.getCount());
        assertEquals(0, list.getTranslationY(), 0);
    }

    @Test
    public void showsABill() {
        String orderNo = paidBill("京M00002");
        final MineBuyOrderInfoActivity bill = start(MineBuyOrderInfoActivity.class, extras("orderNo", orderNo));
        View page = bill.getWindow().getDecorView();
        // Waiting on the order number means the detail request has answered before the other
        // fields are read.
        waitUntil(() -> orderNo.equals(text(page, R.id.orderNumTextView)));
        assertEquals("北京东城机动车检测场", text(page, R.id.titleTextView));
        assertEquals("京M00002", text(page, R.id.carNumTextView));
        assertEquals("测试", text(page, R.id.carNameTimeTextView));
        assertEquals(AppSession.getPhone(), text(page, R.id.carTelTimeTextView));
        // 60.00, 10.00 and 50.00 come from the amount, couponAmount and payAmount submitted in
        // paidBill, written with two decimals and a 元 suffix.
        assertEquals("60.00元", text(page, R.id.moneyTextView));
        assertEquals("10.00元", text(page, R.id.carSaleTextView));
        assertEquals("50.00元", text(page, R.id.realMoneyTextView));
        assertEquals("支付宝支付", text(page, R.id.payTypeTextView));

        page.findViewById(R.id.alreadyCheckStationLinearLayout).performClick();
        Intent station = nextStarted(bill);
        assertEquals(HomeStationInfoActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("1", station.getStringExtra("stationId"));
    }
}
