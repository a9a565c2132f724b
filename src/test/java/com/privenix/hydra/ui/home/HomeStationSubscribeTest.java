/*
 * Robolectric tests for the three booking steps. The first step chooses a vehicle and inspections
 * and shows the fee; the second chooses a day on a calendar and a slot in a picker; the third
 * chooses how to pay and submits. The success and failure screens follow. Bookings go to the
 * server through the test base, and the tests read two private fields by reflection:
 * BaseActivity's static `activityList`, which `@Before` empties, and the calendar's page map used
 * by `cell`. `secondStepWithFreeSlot` picks the first slot with room and stores it in
 * `chosenSlot`, which later success-page checks compare against. Fee tests check the total after
 * each change of model, engine or inspection, and with a station's fees removed.
 */
package com.privenix.hydra.ui.home;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;
import com.privenix.core.base.BaseActivity;
import com.privenix.core.util.DateUtil;
import com.privenix.hydra.R;
import com.privenix.hydra.bean.station.StationSubscribeOrderRequestBean;
import com.privenix.hydra.ui.mine.MineAddingVehiclesActivity;
import com.privenix.hydra.ui.mine.OrderSetup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 34: booking an inspection slot in three steps, and the fee, day, slot rules it rests on. */
public class HomeStationSubscribeTest extends StationTestBase {

    @Before
    public void forgetEarlierFlows() throws Exception {
        // The list is static, so without clearing it would keep activities from earlier tests run
        // in the same process.
        Field flows = BaseActivity.class.getDeclaredField("activityList");
        flows.setAccessible(true);
        ((List<?>) flows.get(null)).clear();
    }

    /** The calendar cell of this day; its month's page must be the one shown (or next to it). */
    private static LinearLayout cell(CalendarView calendar, Calendar day) throws Exception {
        // Calendar months run 0–11; adding 1 gives the 1–12 month the calendar utilities take.
        int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1;
        Field pages = CalendarView.class.getDeclaredField("pages");
        pages.setAccessible(true);
        // Pages are keyed by months since January 1900: for year y and month m the key is (y −
        // 1900) × 12 + m − 1, so y = 2000, m = 3 gives 1202.
        LinearLayout page = ((SparseArray<LinearLayout>) pages.get(calendar)).get((y - 1900) * 12 + m - 1);
        // Grid position: the month's first-week offset from getFirstWeekOfMonth plus the day minus
        // one; with an offset of 3, day 10 gives i = 12.
        int i = CalendarUtil.getFirstWeekOfMonth(y, m) + day.get(Calendar.DAY_OF_MONTH) - 1;
        // Rows of seven: i = 12 is row 1, column 5.
        return (LinearLayout) ((LinearLayout) page.getChildAt(i / 7)).getChildAt(i % 7);
    }

    /** The second step showing the month of this day, its monthly answer in. */
    private static HomeStationSubscribeSecondPageActivity secondStep(Intent intent, Calendar day) {
        HomeStationSubscribeSecondPageActivity second = start(HomeStationSubscribeSecondPageActivity.class, intent);
        // Answers the request for the current month's day states.
        network();
        // Only the month is compared and "next month" is tapped at most once, so the day must fall
        // in this month or the next.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            click(textView(second.getWindow().getDecorView(), "下月"));
            network();
        }
        return second;
    }

    private static String ymd(Calendar day) {
        return DateUtil.formatDate(day.getTime(), "yyyy-MM-dd");
    }

    /** The slot chosen on the second step, as the success page shows it: "yyyy-MM-dd HH:mm-HH:mm" (15 minutes). */
    private String chosenSlot;

    /**
     * The second step, on which the user chooses from tomorrow on the first day with a place left (whatever earlier
     * tests booked) and its first slot whose places are not all taken.
     */
    private HomeStationSubscribeSecondPageActivity secondStepWithFreeSlot(Intent intent, String stationId) throws Exception {
        Calendar day = Calendar.getInstance();
        // freeSlot answers "yyyy-M-d HH:mm:ss"; the part before the space is the day.
        day.setTime(DateUtil.parseString(OrderSetup.freeSlot(stationId, 1).split(" ")[0], "yyyy-M-d"));
        HomeStationSubscribeSecondPageActivity second = secondStep(intent, day);
        // Tapping the day asks the server for its slots, answered by the network() below.
        click(cell((CalendarView) second.findViewById(R.id.calendarView), day));
        network();
        List<String> slots = pickerRows(second);
        int free = 0;
        // The back-reference matches rows whose taken count equals the capacity, such as "1/1人",
        // but not "0/1人".
        while (slots.get(free).matches(".* (\\d+)/\\1人")) { // all its places taken
            free++;
        }
        pick(second, free);
        // The first five characters are the start time ("09:00"); the first eleven are the whole
        // range ("09:00-10:00").
        String start = slots.get(free).substring(0, 5);
        assertEquals("已选择" + ymd(day) + "  " + slots.get(free).substring(0, 11), text(second, R.id.chooseTextView));
        // The success page shows a 15-minute span from the start, so a 09:00 start is expected as
        // 09:00-09:15.
        chosenSlot = ymd(day) + " " + start + "-"
                + DateUtil.formatDate(new Date(DateUtil.parseString(start, "HH:mm").getTime() + 15 * 60 * 1000L), "HH:mm");
        return second;
    }

    /** From the second step on: the third, paying at the station, submitted and accepted by the server. */
    private static HomeStationSubscribeThirdPageActivity bookPayingAtTheStation(HomeStationSubscribeSecondPageActivity second) {
        click(second.findViewById(R.id.nextTextView));
        // Next passes the request on to the third step.
        HomeStationSubscribeThirdPageActivity third = start(HomeStationSubscribeThirdPageActivity.class, nextStarted(second));
        // Chooses payment at the station before submitting.
        click(third.findViewById(R.id.llStation));
        click(third.findViewById(R.id.submitTextView));
        network();
        assertEquals("预约成功", toast());
        return third;
    }

    @Test
    public void booksASlotPayingAtTheStation() throws Exception {
        // The phone is reused as the owner's phone, so the verification code it gets can be read
        // back.
        String phone = newUser();
        HomeStationSubscribeFirstPageActivity first = start(HomeStationSubscribeFirstPageActivity.class,
                extras("stationId", "2", "stationName", "北京朝阳汽车检测中心"));
        final GridView grid = (GridView) first.findViewById(R.id.carGridView);
        // A new user has no vehicles, so the only cell is the add tile.
        waitUntil(() -> grid.getAdapter().getCount() == 1);
        assertEquals("北京朝阳汽车检测中心", text(first, R.id.stationTitleTextView));

        // A vehicle added on the spot.
        click(row(grid, 0).findViewById(R.id.addCarLinearLayout));
        ShadowActivity.IntentForResult add = openedForResult(first);
        MineAddingVehiclesActivity adding = start(MineAddingVehiclesActivity.class, add.intent);
        ((EditText) adding.findViewById(R.id.etLicensePlate)).setText("京N12345");
        ((EditText) adding.findViewById(R.id.etOwnerName)).setText("王五");
        ((EditText) adding.findViewById(R.id.etOwnerPhone)).setText(phone);
        click(adding.findViewById(R.id.tvSendCode));
        network();
        ((EditText) adding.findViewById(R.id.etCode)).setText(StubServer.lastCode(phone));
        click(adding.findViewById(R.id.tvSubmit));
        waitUntil(adding::isFinishing);
        // Delivers the adding screen's own result code and data back to the first step.
        shadowOf(first).receiveResult(add.intent, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());
        // The added vehicle plus the add tile.
        assertEquals(2, grid.getAdapter().getCount());

        click(row(grid, 0).findViewById(R.id.carCheckBox));
        // A vehicle alone is not enough: next stays disabled until an inspection is chosen.
        assertFalse(first.findViewById(R.id.nextTextView).isEnabled());
        click(first.findViewById(R.id.safetyInspectLinearLayout));
        assertEquals("100.00", text(first, R.id.tvAmount));
        click(first.findViewById(R.id.nextTextView));

        HomeStationSubscribeSecondPageActivity second = secondStepWithFreeSlot(nextStarted(first), "2");
        assertEquals("100.00", text(second, R.id.tvAmount));
        HomeStationSubscribeThirdPageActivity third = bookPayingAtTheStation(second);
        // A successful booking finishes all three steps.
        assertTrue(first.isFinishing() && second.isFinishing() && third.isFinishing());

        HomeStationSubscribeSuccessActivity success = start(HomeStationSubscribeSuccessActivity.class, nextStarted(third));
        assertTrue(text(success, R.id.tvOrderNo).startsWith("订单号：JC"));
        assertEquals("京N12345", text(success, R.id.tvVehicleLicensePlate));
        assertEquals(chosenSlot, text(success, R.id.tvInspectTime));
        assertEquals("安检", text(success, R.id.tvInspectType));
        assertEquals("站点支付", text(success, R.id.tvPayType));
        assertEquals("100.00元", text(success, R.id.tvAmount));
    }

    /** Job 34 at a station with model and engine rows, reached from the station list and the station's details. */
    @Test
    public void booksAtAStationWithModelAndEnginePickers() throws Exception {
        newUserWithVehicle("京M00001");
        HomeStationInfoActivity info = stationFromList("北京东城机动车检测场");
        waitUntil(() -> "北京东城机动车检测场".equals(text(info, R.id.titleTextView)));
        click(info.findViewById(R.id.stationSubscribeButton));
        HomeStationSubscribeFirstPageActivity first = start(HomeStationSubscribeFirstPageActivity.class, nextStarted(info));
        final GridView grid = (GridView) first.findViewById(R.id.carGridView);
        // The user's vehicle plus the add tile.
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        assertEquals("北京东城机动车检测场", text(first, R.id.stationTitleTextView));
        click(row(grid, 0).findViewById(R.id.carCheckBox));
        click(first.findViewById(R.id.safetyInspectLinearLayout));
        click(first.findViewById(R.id.vehicleModelsLinearLayout));
        assertEquals(Arrays.asList("小型汽车", "中型汽车"), pickerRows(first));
        pick(first, 0);
        click(first.findViewById(R.id.vehicleEngineTypesLinearLayout));
        assertEquals(Arrays.asList("汽油", "柴油"), pickerRows(first));
        pick(first, 1);
        // At this station a small car with the second engine type, safety only, costs 160.00.
        assertEquals("160.00", text(first, R.id.tvAmount));
        click(first.findViewById(R.id.nextTextView));

        HomeStationSubscribeThirdPageActivity third = bookPayingAtTheStation(secondStepWithFreeSlot(nextStarted(first), "1"));

        HomeStationSubscribeSuccessActivity success = start(HomeStationSubscribeSuccessActivity.class, nextStarted(third));
        assertEquals("京M00001", text(success, R.id.tvVehicleLicensePlate));
        assertEquals(chosenSlot, text(success, R.id.tvInspectTime));
        assertEquals("安检", text(success, R.id.tvInspectType));
        assertEquals("160.00元", text(success, R.id.tvAmount));
    }

    @Test
    public void feeFollowsModelEngineOperationAndInspections() {
        String busy = newUserWithVehicle("京F00001");
        // Four more vehicles, making five.
        for (int i = 2; i <= 5; i++) {
            addVehicle("京F0000" + i);
        }
        // Gives the first vehicle an unfinished booking at station 2.
        StationSubscribeOrderRequestBean booked = request("2", "北京朝阳汽车检测中心", busy, 100, OrderSetup.freeSlot("2", 1));
        booked.setPayType("Station");
        call("api/stationOrder/submitOrder", new com.google.gson.Gson().toJson(booked));

        HomeStationSubscribeFirstPageActivity first = start(HomeStationSubscribeFirstPageActivity.class, extras("stationId", "1"));
        final GridView grid = (GridView) first.findViewById(R.id.carGridView);
        // Five vehicles plus the add tile.
        waitUntil(() -> grid.getAdapter().getCount() == 6);
        // A vehicle with an unfinished booking can't be picked; a sixth vehicle can't be added.
        assertFalse(row(grid, 0).findViewById(R.id.carCheckBox).isEnabled());
        click(row(grid, 5).findViewById(R.id.addCarLinearLayout));
        assertEquals("最多可添加5辆车", toast());

        click(row(grid, 1).findViewById(R.id.carCheckBox));
        click(first.findViewById(R.id.safetyInspectLinearLayout));
        // Station 1 needs a model and an engine type before next is enabled.
        assertFalse(first.findViewById(R.id.nextTextView).isEnabled());

        click(first.findViewById(R.id.vehicleModelsImageView));
        HomeStationVehicleTypeHelpActivity help = start(HomeStationVehicleTypeHelpActivity.class, nextStarted(first));
        // The help screen lists the same models as the picker.
        assertEquals(Arrays.asList("小型汽车", "中型汽车"), rows((ListView) help.findViewById(R.id.lvCouponList), R.id.tvVehicleModelName));

        click(first.findViewById(R.id.vehicleModelsLinearLayout));
        assertEquals(Arrays.asList("小型汽车", "中型汽车"), pickerRows(first));
        pick(first, 0);
        click(first.findViewById(R.id.vehicleEngineTypesLinearLayout));
        pick(first, 0);
        // Each change re-prices the whole selection: small car with the first engine type is
        // 150.00 for safety, 240.00 with emissions added, 440.00 with comprehensive added, 320.00
        // without safety, and 340.00 with the second engine type.
        assertEquals("150.00", text(first, R.id.tvAmount));
        assertTrue(first.findViewById(R.id.nextTextView).isEnabled());
        click(first.findViewById(R.id.emissionsInspectLinearLayout));
        assertEquals("240.00", text(first, R.id.tvAmount));
        click(first.findViewById(R.id.comprehensiveInspectLinearLayout));
        assertEquals("440.00", text(first, R.id.tvAmount));
        click(first.findViewById(R.id.safetyInspectLinearLayout));
        assertEquals("320.00", text(first, R.id.tvAmount));
        click(first.findViewById(R.id.vehicleEngineTypesLinearLayout));
        pick(first, 1);
        assertEquals("340.00", text(first, R.id.tvAmount));

        // No fee for a mid-size diesel: nothing to pay, no next step.
        click(first.findViewById(R.id.vehicleModelsLinearLayout));
        pick(first, 1);
        assertEquals("0.00", text(first, R.id.tvAmount));
        // A total of 0.00 keeps next disabled.
        assertFalse(first.findViewById(R.id.nextTextView).isEnabled());
        click(first.findViewById(R.id.vehicleEngineTypesLinearLayout));
        pick(first, 0);
        assertEquals("390.00", text(first, R.id.tvAmount));
        // Choosing rb_2 raises the total from 390.00 to 420.00.
        click(first.findViewById(R.id.rb_2));
        assertEquals("420.00", text(first, R.id.tvAmount));
    }

    @Test
    public void aStationWithoutFeesOffersNoNextStep() {
        newUserWithVehicle("京F00009");
        // Real page data from the server, then altered below.
        JsonObject data = call("api/stationOrder/getOrderPageInfo?stationId=2", null).getAsJsonObject();
        // Fees are tried both as JSON null and as an empty array.
        for (JsonElement fees : new JsonElement[]{JsonNull.INSTANCE, new JsonArray()}) {
            data.add("inspectFees", fees);
            // answer replaces the server's reply to getOrderPageInfo with the altered data,
            // wrapped in the usual returnState/returnMsg/returnData envelope.
            answer("getOrderPageInfo", "{\"returnState\":\"0\",\"returnMsg\":\"\",\"returnData\":" + data + "}");
            HomeStationSubscribeFirstPageActivity first = start(HomeStationSubscribeFirstPageActivity.class, extras("stationId", "2"));
            final GridView grid = (GridView) first.findViewById(R.id.carGridView);
            waitUntil(() -> grid.getAdapter().getCount() == 2);
            // With no fees the no-fee panel shows, the total stays 0.00 and next stays disabled.
            assertEquals(View.VISIBLE, first.findViewById(R.id.noFeeLinearLayout).getVisibility());
            click(row(grid, 0).findViewById(R.id.carCheckBox));
            click(first.findViewById(R.id.safetyInspectLinearLayout));
            assertEquals("0.00", text(first, R.id.tvAmount));
            assertFalse(first.findViewById(R.id.nextTextView).isEnabled());
        }
    }

    @Test
    public void closedAndFullDaysAndSlots() throws Exception {
        // Station 5 opens on weekdays, 14 days ahead, with one place at 09:00; another user takes the next weekday's.
        Calendar day = daysFromToday(1);
        // Moves forward to the first weekday from tomorrow on.
        while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        String slot = DateUtil.formatDate(day.getTime(), "yyyy-M-d") + " 09:00:00";
        String other = newUserWithVehicle("京G00001");
        StationSubscribeOrderRequestBean taken = request("5", "北京朝阳快检小站", other, 90, slot);
        taken.setPayType("Station");
        // Another user takes the day's only place, so the day is full.
        call("api/stationOrder/submitOrder", new com.google.gson.Gson().toJson(taken));

        String mine = newUserWithVehicle("京G00002");
        // Passing null for the slot leaves it for the second step to choose.
        HomeStationSubscribeSecondPageActivity second = secondStep(withRequest(request("5", "北京朝阳快检小站", mine, 90, null)), day);
        CalendarView calendar = (CalendarView) second.findViewById(R.id.calendarView);
        Calendar d = (Calendar) day.clone();
        d.set(Calendar.DAY_OF_MONTH, 1);
        for (; d.get(Calendar.MONTH) == day.get(Calendar.MONTH); d.add(Calendar.DAY_OF_MONTH, 1)) {
            // Open days run from today to before 14 days ahead, weekdays only; every other day's
            // cell must not be clickable.
            boolean open = !d.before(daysFromToday(0)) && d.before(daysFromToday(14))
                    && d.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && d.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY;
            assertEquals(ymd(d), open, cell(calendar, d).isClickable());
            String mark = ((TextView) cell(calendar, d).getChildAt(1)).getText().toString();
            // Only the booked day carries the full mark; every other cell's mark is empty.
            assertEquals(ymd(d), ymd(d).equals(ymd(day)) ? "满" : "", mark);
        }

        click(cell(calendar, day));
        network();
        // The day's single slot shows its one place taken.
        assertEquals(Arrays.asList("09:00-10:00            1/1人"), pickerRows(second));
        pick(second, 0);
        assertEquals("该时段人数已满", toast());
        // Picking a full slot shows a toast and leaves next disabled.
        assertFalse(second.findViewById(R.id.nextTextView).isEnabled());

        // Submitted anyway (taken meanwhile): the server refuses and the failure page shows the booking.
        HomeStationSubscribeThirdPageActivity third = start(HomeStationSubscribeThirdPageActivity.class,
                withRequest(request("5", "北京朝阳快检小站", mine, 90, slot)));
        click(third.findViewById(R.id.llStation));
        click(third.findViewById(R.id.submitTextView));
        network();
        HomeStationSubscribeFailureActivity failure = start(HomeStationSubscribeFailureActivity.class, nextStarted(third));
        assertTrue(third.isFinishing());
        assertEquals("北京朝阳快检小站", text(failure, R.id.tvStationName));
        // The failure page shows the 15-minute span from 09:00.
        assertEquals(ymd(day) + " 09:00-09:15", text(failure, R.id.tvInspectTime));
        assertEquals("安检", text(failure, R.id.tvInspectType));
        click(failure.findViewById(R.id.btnSubscribe));
        assertTrue(failure.isFinishing());
    }

    @Test
    public void couponsOnTheLastStep() {
        String vehicle = newUserWithVehicle("京H00001");
        // Assigns coupons 1, 2 and 3 to the current user.
        call("api/coupon/addAssignHistory", "[\"1\",\"2\",\"3\"]");
        String slot = slot(1, "10:00:00");
        HomeStationSubscribeThirdPageActivity third = start(HomeStationSubscribeThirdPageActivity.class,
                withRequest(request("2", "北京朝阳汽车检测中心", vehicle, 100, slot)));
        network();
        // 5 off for anything, 8.5折, 20 off from 100; the bill-only coupon is not offered.
        assertEquals("3", text(third, R.id.tvCouponCount));
        // Row 2 takes 15% off 100.00, giving 85.00 and a 15.00 discount.
        chooseCoupon(third, HomeStationCouponActivity.class, 2, "5", "8.5", "20");
        assertEquals("85.00", text(third, R.id.tvPayAmount));
        assertEquals("-¥15.00", text(third, R.id.tvCouponMessage));
        chooseCoupon(third, HomeStationCouponActivity.class, 3, "5", "8.5", "20");
        // Row 3 takes 20 off, giving 80.00; row 0 then leaves the full 100.00.
        assertEquals("80.00", text(third, R.id.tvPayAmount));
        chooseCoupon(third, HomeStationCouponActivity.class, 0, "5", "8.5", "20");
        assertEquals("100.00", text(third, R.id.tvPayAmount));

        // Below the 100 threshold the 20-off coupon is listed last and can't be chosen.
        HomeStationSubscribeThirdPageActivity cheaper = start(HomeStationSubscribeThirdPageActivity.class,
                withRequest(request("2", "北京朝阳汽车检测中心", vehicle, 80, slot)));
        network();
        // Only two coupons are usable at 80.00.
        assertEquals("2", text(cheaper, R.id.tvCouponCount));
        chooseCoupon(cheaper, HomeStationCouponActivity.class, 3, "5", "8.5", "20");
        // Choosing the row below the threshold leaves the total at 80.00.
        assertEquals("80.00", text(cheaper, R.id.tvPayAmount));
        assertEquals(View.VISIBLE, cheaper.findViewById(R.id.llCouponCount).getVisibility());

        // A user without coupons is told so.
        newUserWithVehicle("京H00002");
        HomeStationSubscribeThirdPageActivity none = start(HomeStationSubscribeThirdPageActivity.class,
                withRequest(request("2", "北京朝阳汽车检测中心", vehicle, 100, slot)));
        network();
        assertEquals("无可用优惠券", text(none, R.id.tvCouponMessage));
    }
}
