/*
 * Covers the coupon list and the vehicle screens by building activities with Robolectric and
 * seeding the server through call. The coupon tests claim coupons "1" and "2", which give three
 * rows, and compare the text on each row. The vehicle tests add vehicles and take the car page
 * through pause and resume so it reloads. They also fill in MineAddingVehiclesActivity's form, SMS
 * code and submit. The @After method runs the main looper after every test, and the same method is
 * called mid-test so queued posts run before a toast or code is read.
 */
package com.privenix.hydra.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static com.privenix.hydra.UiSteps.toastShows;
import static com.privenix.hydra.ui.mine.OrderSetup.book;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 54 and 55: my coupons; my vehicles, adding one (MineAddingVehiclesActivity) and deleting one. */
public class MineCouponAndCarTest extends AppTestBase {

    @After
    public void idle() {
        // Runs what the main looper still has queued, so work posted during a test finishes before
        // the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 54: none at first; the coupons claimed, each with its value, threshold and modules. */
    @Test
    public void listsMyCoupons() {
        newUser();
        Activity empty = Robolectric.buildActivity(MineCouponActivity.class).setup().get();
        // A fresh user has claimed nothing, so this first screen shows the no-data view; the
        // second screen is built after claiming, so its first load already sees the coupons.
        waitUntil(() -> empty.findViewById(R.id.noDataLinearLayout).getVisibility() == View.VISIBLE);

        call("api/coupon/addAssignHistory", "[\"1\",\"2\"]");
        Activity activity = Robolectric.buildActivity(MineCouponActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row is folded into one string: the amount, then "折 " when tvUnitRebate is
            // visible or "元 " otherwise, the message, the module and a ';'. For example, an amount
            // of 20 with the rebate unit hidden gives "20元 满100元可用 车检预约;". The contains checks
            // below do not depend on row order.
            rows.append(((TextView) row.findViewById(R.id.tvCouponAmount)).getText())
                    .append(row.findViewById(R.id.tvUnitRebate).getVisibility() == View.VISIBLE ? "折 " : "元 ")
                    .append(((TextView) row.findViewById(R.id.tvCouponMessage)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tvModuleName)).getText()).append(';');
        }
        String shown = rows.toString();
        assertTrue(shown, shown.contains("20元 满100元可用 车检预约;"));
        assertTrue(shown, shown.contains("8.5折 无门槛使用 车检预约;"));
        assertTrue(shown, shown.contains("10元 满50元可用 车检站买单;"));
    }

    /** Job 54, pulling the list again: none, offline, the coupons claimed meanwhile, then none left. */
    @Test
    public void refreshesMyCoupons() {
        newUser();
        Activity activity = Robolectric.buildActivity(MineCouponActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        View refresh = activity.findViewById(R.id.smartRefresh);
        waitUntil(() -> activity.findViewById(R.id.noDataLinearLayout).getVisibility() == View.VISIBLE);
        // Coupons claimed after the screen has loaded appear only once a drag reloads the list.
        call("api/coupon/addAssignHistory", "[\"1\",\"2\"]");
        drag(refresh, 100, 600);
        waitUntil(() -> list.getCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.noDataLinearLayout).getVisibility());

        answer("getMyCouponList", OFFLINE);
        drag(refresh, 100, 600);
        waitUntil(() -> activity.findViewById(R.id.noNetLinearLayout).getVisibility() == View.VISIBLE);
        // The offline reload empties the list as well as showing the no-network view.
        assertEquals(0, list.getCount());
        standIn("getMyCouponList");
        drag(refresh, 100, 600);
        waitUntil(() -> list.getCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.noNetLinearLayout).getVisibility());

        // An empty array reply, unlike the offline one, brings the no-data view back.
        answer("getMyCouponList", "{\"returnState\":\"0\",\"returnMsg\":\"\",\"returnData\":[]}");
        drag(refresh, 100, 600);
        network();
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataLinearLayout).getVisibility());
    }

    /** Job 55, back on my vehicles: the list read again fails (no rows left), then comes without its array (none). */
    @Test
    public void vehicleListNotReadAgain() {
        newUser();
        addVehicle("京G50001");
        ActivityController<MIneCarPageActivity> controller = Robolectric.buildActivity(MIneCarPageActivity.class).setup();
        MIneCarPageActivity activity = controller.get();
        waitUntil(() -> list(activity).getCount() == 1);
        // network lets the first load finish before the reply is changed; with getMyVehicleList
        // then answered by null, the reload that pause and resume trigger must leave no rows.
        network();
        answer("getMyVehicleList", null);
        controller.pause().resume();
        network();
        assertEquals(0, list(activity).getCount());

        // A successful reply whose returnData is null must show the no-data view and leave the
        // adapter empty rather than keep old rows.
        answer("getMyVehicleList", "{\"returnState\":\"0\",\"returnMsg\":\"\",\"returnData\":null}");
        controller.pause().resume();
        network();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataLinearLayout).getVisibility());
        assertEquals(0, list(activity).getAdapter().getCount());
    }

    /** Job 55: add a vehicle (owner's SMS code), see it listed, delete it with a long press. */
    @Test
    public void addsAndDeletesAVehicle() {
        String phone = newUser();
        addVehicle("京G10001");
        ActivityController<MIneCarPageActivity> controller = Robolectric.buildActivity(MIneCarPageActivity.class).setup();
        MIneCarPageActivity activity = controller.get();
        waitUntil(() -> list(activity).getAdapter().getCount() == 1);

        // With one vehicle listed, the right-hand title button starts MineAddingVehiclesActivity;
        // that intent is used to build the add screen.
        activity.findViewById(R.id.baseRightTextView).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        MineAddingVehiclesActivity adding = Robolectric.buildActivity(MineAddingVehiclesActivity.class, add).setup().get();
        type(adding, R.id.etLicensePlate, "京G20002");
        type(adding, R.id.etCityName, "北京市");
        type(adding, R.id.etOwnerName, "王五");
        type(adding, R.id.etOwnerPhone, phone);
        adding.findViewById(R.id.tvSendCode).performClick();
        // The send-code button reading "60s" shows the code request went through; idle then runs
        // posted work before StubServer.lastCode is read for the owner's phone.
        waitUntil(() -> "60s".equals(text(adding, R.id.tvSendCode)));
        idle();
        type(adding, R.id.etCode, StubServer.lastCode(phone));
        adding.findViewById(R.id.tvSubmit).performClick();
        waitUntil(adding::isFinishing);
        // Result code 1 and a vehiclesBean extra holding the new plate are what the car page gets
        // back from the add screen.
        assertEquals(1, shadowOf(adding).getResultCode());
        assertTrue(shadowOf(adding).getResultIntent().getStringExtra("vehiclesBean").contains("京G20002"));

        // The car page reads its list again on resume, so the second vehicle shows up without
        // rebuilding the activity.
        controller.pause().resume();
        waitUntil(() -> list(activity).getAdapter().getCount() == 2);
        ListView list = list(activity);
        // Position 1 is the vehicle just added, whose owner is 王五. Long-pressing it and confirming
        // leaves one row in both the adapter and the server's vehicle list.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("车主姓名：王五", ((TextView) row.findViewById(R.id.tvOwnerName)).getText().toString());
        list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该车辆信息？", ((TextView) dialog.findViewById(R.id.dialogContentTextView)).getText().toString());
        dialog.findViewById(R.id.submitTextView).performClick();
        toastShows("删除成功");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, call("api/personal/getMyVehicleList", null).getAsJsonArray().size());
    }

    /** Job 55's rules: the add screen's checks; at most five vehicles; a vehicle with a booking is not deleted. */
    @Test
    public void vehicleRules() {
        newUser();
        MineAddingVehiclesActivity adding = Robolectric.buildActivity(MineAddingVehiclesActivity.class).setup().get();
        // Each row pairs a value with the toast expected next. From the second row on, the value
        // is typed into the field before the one the row checks, so the first check that still
        // fails is shown. For example, at index 2 王五 goes into etOwnerName and the still-empty
        // phone fails with 错误的手机格式.
        String[][] steps = {{"", "请输入车牌号"}, {"京G40001", "请输入车主姓名"}, {"王五", "错误的手机格式"},
                {"13712345678", "请输入正确的验证码"}};
        int[] fields = {R.id.etLicensePlate, R.id.etOwnerName, R.id.etOwnerPhone, R.id.etCode};
        // At index 0 nothing is typed, so fields[i - 1] is only read from index 1 on.
        for (int i = 0; i < steps.length; i++) {
            if (i > 0) {
                type(adding, fields[i - 1], steps[i][0]);
            }
            adding.findViewById(R.id.tvSubmit).performClick();
            idle();
            assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
        }
        // A well-formed code that was never sent passes the form checks, but the server refuses
        // it.
        type(adding, R.id.etCode, "0000");
        adding.findViewById(R.id.tvSubmit).performClick();
        toastShows("验证码错误");

        // Only the first vehicle is booked; the loop then adds 京G30002 to 京G30005, which makes
        // five.
        book(addVehicle("京G30001"), true);
        for (int i = 2; i <= 5; i++) {
            addVehicle("京G3000" + i);
        }
        MIneCarPageActivity activity = Robolectric.buildActivity(MIneCarPageActivity.class).setup().get();
        waitUntil(() -> list(activity).getAdapter().getCount() == 5);
        // At five vehicles the add tap shows a toast and starts nothing, hence the null next
        // activity.
        activity.findViewById(R.id.baseRightTextView).performClick();
        assertEquals("最多可添加5辆车", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ListView list = list(activity);
        // Long-pressing position 0 and confirming must be refused with the booking toast, leaving
        // all five rows.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.submitTextView).performClick();
        toastShows("该车辆有未完成的车检订单，不能删除");
        assertEquals(5, list.getAdapter().getCount());
    }

    /**
     * Looks up the car page's vehicle list by the lvInsurance id each time it is called.
     */
    private static ListView list(MIneCarPageActivity activity) {
        return (ListView) activity.findViewById(R.id.lvInsurance);
    }

    /**
     * Sets the EditText's text directly, with no key events, before a submit reads it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
