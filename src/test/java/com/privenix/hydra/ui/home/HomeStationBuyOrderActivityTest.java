/*
 * Drives the pay-at-station bill screen end to end against server answers and reads results back
 * through the same API calls. Each test creates a user with vehicles, grants coupons, then builds
 * the bill form with a stationId extra and waits for its vehicle grid to fill. From there it types
 * amounts, picks coupons, submits, and follows each started intent into the checkout, success and
 * WeChat entry screens by starting them by hand. The static AppConstant flags are shared with
 * those screens and reset before every test.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.privenix.hydra.R;
import com.privenix.hydra.constant.AppConstant;
import com.privenix.hydra.ui.mine.MineBuyOrderInfoActivity;
import com.privenix.hydra.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 36-37: a pay-at-station bill, its amount, coupon and submit rules, and paying it. */
public class HomeStationBuyOrderActivityTest extends StationTestBase {

    /** Alipay as it answers when the payer completes the payment (the stand-in answers cancelled). */
    @Implements(PayTask.class)
    public static class ShadowPaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            // The same map comes back for every call, whatever orderInfo or loading flag is
            // passed.
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
            result.put("memo", "");
            return result;
        }
    }

    /**
     * BUY_ORDER_SUCCESS is static, so a value set by one test would still be there in the next
     * test on the same JVM; each test starts with it false.
     */
    @Before
    public void noBillPaidYet() {
        AppConstant.BUY_ORDER_SUCCESS = false;
    }

    /**
     * The grid holds one tile per vehicle plus the add tile, so one vehicle gives 2 tiles and five
     * give 6. Waiting for that count means the vehicle list has loaded before the test touches any
     * row.
     */
    private static HomeStationBuyOrderActivity billForm(ActivityController<HomeStationBuyOrderActivity> form, int tiles) {
        final GridView grid = (GridView) form.get().findViewById(R.id.carGridView);
        waitUntil(() -> grid.getAdapter().getCount() == tiles);
        return form.get();
    }

    private static void amount(HomeStationBuyOrderActivity bill, String typed) {
        ((EditText) bill.findViewById(R.id.etAmount)).setText(typed);
    }

    /** A bill of 60 at station 1 with the 10-off bill coupon, submitted; answers the checkout's intent. */
    private static Intent submitBill(HomeStationBuyOrderActivity bill) {
        // Row 0 is the user's first vehicle; without a checked vehicle the submit button stays
        // disabled.
        click(row((GridView) bill.findViewById(R.id.carGridView), 0).findViewById(R.id.carCheckBox));
        amount(bill, "60");
        // Coupon row 2 is the 10-off coupon in the list showing "5" then "10"; row 0 leaves the
        // bill without a coupon, as amountCouponAndSubmitRules shows.
        chooseCoupon(bill, HomeStationBuyOrderCouponActivity.class, 2, "5", "10");
        click(bill.findViewById(R.id.submitTextView));
        // The order number in the started intent comes from the server's reply, so the intent is
        // read only after network().
        network();
        // This is null when submitting starts nothing, for example when the server refuses the
        // bill.
        return nextStarted(bill);
    }

    @Test
    public void createsABillWithACoupon() {
        // One vehicle, so the grid below has 2 tiles.
        newUserWithVehicle("京K00001");
        // Coupon ids 2 and 3 show up as the 10-off and 5-off coupons in the list chosen below.
        call("api/coupon/addAssignHistory", "[\"2\",\"3\"]");
        HomeStationBuyOrderActivity bill = billForm(Robolectric.buildActivity(HomeStationBuyOrderActivity.class,
                extras("stationId", "1")).setup(), 2);
        // No vehicle and no amount yet, so submitting is not allowed.
        assertFalse(bill.findViewById(R.id.submitTextView).isEnabled());
        click(row((GridView) bill.findViewById(R.id.carGridView), 0).findViewById(R.id.carCheckBox));
        amount(bill, "60");
        // Typed "60" is shown with two decimals on both the amount and pay lines while no coupon
        // is applied.
        assertEquals("60.00", text(bill, R.id.tvAmount));
        assertEquals("60.00", text(bill, R.id.tvPayAmount));
        assertTrue(bill.findViewById(R.id.submitTextView).isEnabled());
        // The 5-off coupon for anything and the 10-off bill coupon from 50; the booking-only ones are not offered.
        chooseCoupon(bill, HomeStationBuyOrderCouponActivity.class, 2, "5", "10");
        // 60.00 minus the 10-off coupon gives 50.00.
        assertEquals("50.00", text(bill, R.id.tvPayAmount));
        assertEquals("-¥10.00", text(bill, R.id.tvCouponMessage));

        click(bill.findViewById(R.id.submitTextView));
        network();
        Intent checkout = nextStarted(bill);
        // The extra holds the double's own string, "50.0", while the screens format it as "50.00".
        assertEquals("50.0", checkout.getStringExtra("payAmount"));
        // Numbers of these bills begin with "MD".
        assertTrue(checkout.getStringExtra("orderNo").startsWith("MD"));
        // The checkout is started from the captured intent so that its extras are read as in the
        // app.
        HomeStationBuyOrderPayActivity pay = start(HomeStationBuyOrderPayActivity.class, checkout);
        assertEquals("50.00", text(pay, R.id.tvPayAmount));
    }

    /**
     * Five vehicles in all (one plus 3 to 6), only the 5-off coupon granted.
     */
    @Test
    public void amountCouponAndSubmitRules() {
        newUserWithVehicle("京K00002");
        // Adds 京K00003 to 京K00006, four more on top of the first.
        for (int i = 3; i <= 6; i++) {
            addVehicle("京K0000" + i);
        }
        call("api/coupon/addAssignHistory", "[\"3\"]");
        HomeStationBuyOrderActivity bill = billForm(Robolectric.buildActivity(HomeStationBuyOrderActivity.class,
                extras("stationId", "1")).setup(), 6);
        // Tile 5 is the add tile after five vehicles; tapping it is refused with the toast that at
        // most five vehicles can be added.
        click(row((GridView) bill.findViewById(R.id.carGridView), 5).findViewById(R.id.addCarLinearLayout));
        assertEquals("最多添加5辆车", toast());

        // A coupon needs an amount; an amount alone does not make a bill without a vehicle.
        click(bill.findViewById(R.id.llCoupon));
        // Without an amount the coupon list does not open; the toast asks for an amount.
        assertEquals("请输入金额", toast());
        amount(bill, "12");
        // An amount alone still leaves submit disabled while no vehicle is checked.
        assertFalse(bill.findViewById(R.id.submitTextView).isEnabled());

        // At most 99999.99, two decimals.
        EditText field = (EditText) bill.findViewById(R.id.etAmount);
        amount(bill, "123456");
        // Six integer digits go beyond 99999.99, so the text is rejected and the field ends up
        // empty.
        assertEquals("", field.getText().toString());
        amount(bill, "99999.99");
        field.append("9");
        // A third decimal on the largest amount is refused; the text stays "99999.99".
        assertEquals("99999.99", field.getText().toString());
        amount(bill, "12.3");
        field.append("4");
        field.append("5");
        // "12.3" then "4" gives "12.34"; the further "5" would be a third decimal and is dropped.
        assertEquals("12.34", field.getText().toString());
        // A decimal point typed first is no amount yet; the cents typed after it are.
        amount(bill, "");
        field.append(".");
        // A lone "." is kept in the field but counts as 0.00.
        assertEquals("0.00", text(bill, R.id.tvAmount));
        field.append("5");
        // ".5" reads as 0.50.
        assertEquals("0.50", text(bill, R.id.tvAmount));

        // Editing the amount drops the coupon; a coupon covering it all leaves nothing to submit.
        click(row((GridView) bill.findViewById(R.id.carGridView), 0).findViewById(R.id.carCheckBox));
        amount(bill, "5");
        chooseCoupon(bill, HomeStationBuyOrderCouponActivity.class, 1, "5");
        // 5 minus the 5-off coupon is 0.00, and a zero bill cannot be submitted.
        assertEquals("0.00", text(bill, R.id.tvPayAmount));
        assertFalse(bill.findViewById(R.id.submitTextView).isEnabled());
        chooseCoupon(bill, HomeStationBuyOrderCouponActivity.class, 0, "5");
        // Row 0 takes the coupon off: the bill is back at 5.00 and can be submitted.
        assertEquals("5.00", text(bill, R.id.tvPayAmount));
        assertTrue(bill.findViewById(R.id.submitTextView).isEnabled());
        chooseCoupon(bill, HomeStationBuyOrderCouponActivity.class, 1, "5");
        amount(bill, "8");
        assertEquals("8.00", text(bill, R.id.tvPayAmount));
        // Typing 8 after choosing the coupon removes it: the full 8.00 is due and the coupon line
        // is empty.
        assertEquals("", text(bill, R.id.tvCouponMessage));

        // More off than the amount: the server refuses and says why.
        amount(bill, "3");
        chooseCoupon(bill, HomeStationBuyOrderCouponActivity.class, 1, "5");
        click(bill.findViewById(R.id.submitTextView));
        network();
        // The coupon is worth more than 3, and the server answers with the toast about a wrong
        // payment amount.
        assertEquals("支付金额有误", toast());
        // The refusal starts no checkout.
        assertNull(nextStarted(bill));
    }

    @Test
    @Config(shadows = ShadowPaidPayTask.class)
    public void paysTheBillAndTheFormStartsAfresh() {
        newUserWithVehicle("京K00007");
        call("api/coupon/addAssignHistory", "[\"2\",\"3\"]");
        // The controller is kept so that the same form can be brought back after paying.
        ActivityController<HomeStationBuyOrderActivity> form = Robolectric.buildActivity(HomeStationBuyOrderActivity.class,
                extras("stationId", "1")).setup();
        Intent checkout = submitBill(billForm(form, 2));
        // The form is paused and stopped as when the checkout covers it, so that
        // restart().resume() later runs its return path.
        form.pause().stop();

        HomeStationBuyOrderPayActivity pay = start(HomeStationBuyOrderPayActivity.class, checkout);
        // With ShadowPaidPayTask in place, paying through Alipay returns the map built above.
        click(pay.findViewById(R.id.submitPayLinearLayout));
        network();
        // After a paid answer the checkout closes itself.
        assertTrue(pay.isFinishing());
        HomeStationBuyOrderPaySuccessActivity paid = start(HomeStationBuyOrderPaySuccessActivity.class, nextStarted(pay));
        // The receipt shows the order number from the checkout intent after its label.
        assertEquals("订单号：" + checkout.getStringExtra("orderNo"), text(paid, R.id.tvOrderNo));
        // The server's own record confirms that the bill is paid, so this is not just what the
        // screen shows.
        assertEquals("Paid", call("api/stationPayOrder/detail/" + checkout.getStringExtra("orderNo"), null)
                .getAsJsonObject().get("status").getAsString());
        // The receipt links to the order details screen, which receives the same order number.
        click(paid.findViewById(R.id.llGoToOrderInfo));
        Intent details = nextStarted(paid);
        assertEquals(MineBuyOrderInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(checkout.getStringExtra("orderNo"), details.getStringExtra("orderNo"));

        // Back on the bill form: emptied for the next bill.
        HomeStationBuyOrderActivity bill = billForm(form.restart().resume(), 2);
        assertEquals("", ((EditText) bill.findViewById(R.id.etAmount)).getText().toString());
        assertEquals("0.00", text(bill, R.id.tvPayAmount));
        assertFalse(bill.findViewById(R.id.submitTextView).isEnabled());
    }

    @Test
    public void withoutAPayerTheBillStaysUnpaidUntilWeChatAnswers() {
        newUserWithVehicle("京K00008");
        call("api/coupon/addAssignHistory", "[\"2\",\"3\"]");
        Intent checkout = submitBill(billForm(Robolectric.buildActivity(HomeStationBuyOrderActivity.class,
                extras("stationId", "1")).setup(), 2));
        String orderNo = checkout.getStringExtra("orderNo");
        // No PayTask shadow here, so the Alipay step gets the ordinary answer that the comment
        // below describes.
        HomeStationBuyOrderPayActivity pay = start(HomeStationBuyOrderPayActivity.class, checkout);
        // Alipay without a payer answers cancelled: the checkout stays.
        click(pay.findViewById(R.id.submitPayLinearLayout));
        network();
        // The checkout stays open after that answer.
        assertFalse(pay.isFinishing());
        // WeChat Pay hands over to WeChat and the checkout closes; a cancel from WeChat closes its entry.
        click(pay.findViewById(R.id.llWeixinPay));
        // WeChat Pay is selected first, then the same pay button is used.
        click(pay.findViewById(R.id.submitPayLinearLayout));
        network();
        // Handing over to WeChat closes the checkout at once, before any answer comes back.
        assertTrue(pay.isFinishing());
        // The WeChat entry screen serves more than one kind of order, and ORDER_TYPE tells it this
        // answer is for a station bill.
        assertEquals("BUY_ORDER", AppConstant.ORDER_TYPE);
        WXPayEntryActivity cancelled = start(WXPayEntryActivity.class, new Intent());
        // The -2 answer is the cancel case: the entry closes, starts nothing, and the bill stays
        // "UnPay" on the server.
        cancelled.onResp(answer(-2));
        assertTrue(cancelled.isFinishing());
        assertNull(nextStarted(cancelled));
        assertEquals("UnPay", call("api/stationPayOrder/detail/" + orderNo, null).getAsJsonObject().get("status").getAsString());

        // WeChat's success answer: the bill is paid and its receipt shown.
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, new Intent());
        // An answer of 0 makes the entry start the receipt; network() lets its server work finish
        // before the started intent is read.
        entry.onResp(answer(0));
        network();
        HomeStationBuyOrderPaySuccessActivity paid = start(HomeStationBuyOrderPaySuccessActivity.class, nextStarted(entry));
        assertEquals("订单号：" + orderNo, text(paid, R.id.tvOrderNo));
        assertEquals("Paid", call("api/stationPayOrder/detail/" + orderNo, null).getAsJsonObject().get("status").getAsString());
    }

    /**
     * Builds a WeChat pay answer with only errCode set; the int parameter is what separates it
     * from the answer(String, …) calls used for server answers.
     */
    static PayResp answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }
}
