package com.privenix.hydra.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.privenix.core.util.AppSession;
import com.privenix.core.util.DateUtil;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.privenix.hydra.bean.station.StationSubscribeOrderRequestBean;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the station, booking and bill tests: the chosen city, booking requests, pickers, rows. */
public abstract class StationTestBase extends AppTestBase {

    /** Registers and logs in a new user with one vehicle of this plate; answers the vehicle's id. */
    protected static String newUserWithVehicle(String plate) {
        newUser();
        return addVehicle(plate);
    }

    /** The city chosen in the app (the home's city). */
    protected static void chooseCity(String name, String adCode, String cityCode) {
        AppSession.setChooseCityName(name);
        AppSession.setChooseCityAdCode(adCode);
        AppSession.setChooseCityCode(cityCode);
    }

    /** The details of this Beijing station as a user opens them: tapping its row in the station list. */
    protected static HomeStationInfoActivity stationFromList(String title) {
        chooseCity("北京市", "110100", "010");
        HomeStationListActivity stations = start(HomeStationListActivity.class, new Intent());
        ListView rows = (ListView) stations.findViewById(R.id.listView);
        waitUntil(() -> rows.getAdapter().getCount() == 4);
        clickRow(rows, rows(rows, R.id.titleTextView).indexOf(title));
        HomeStationInfoActivity info = start(HomeStationInfoActivity.class, nextStarted(stations));
        network();
        return info;
    }

    static Calendar daysFromToday(int days) {
        Calendar day = Calendar.getInstance();
        day.setTime(DateUtil.parseString(DateUtil.formatDate(day.getTime(), "yyyy-MM-dd"), "yyyy-MM-dd"));
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    /** A slot this many days ahead at this clock time, as the booking steps send it ("yyyy-M-d HH:mm:ss"). */
    static String slot(int days, String clock) {
        return DateUtil.formatDate(daysFromToday(days).getTime(), "yyyy-M-d") + " " + clock;
    }

    static Intent withRequest(StationSubscribeOrderRequestBean request) {
        Intent intent = new Intent();
        intent.putExtra("requestBean", request);
        return intent;
    }

    /** What the first two steps hand on for a safety inspection of this vehicle at this station's slot. */
    static StationSubscribeOrderRequestBean request(String stationId, String title, String vehicleId, double amount, String inspectTime) {
        StationSubscribeOrderRequestBean request = new StationSubscribeOrderRequestBean();
        request.setStationId(stationId);
        request.setStationTitle(title);
        request.setVehicleId(vehicleId);
        request.setVehicleLicensePlate("京T" + vehicleId);
        request.setVehicleOwnerName("测试");
        request.setVehicleOwnerPhone(AppSession.getPhone());
        request.setCommerialType("0");
        request.setInspectType("0");
        request.setAmount(amount);
        request.setInspectTime(inspectTime);
        return request;
    }

    /** In the bottom option picker shown over the activity: the rows, and a choice confirmed with its tick. */
    protected static List<String> pickerRows(Activity activity) {
        ListView list = pickerList(activity);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) row(list, i)).getText().toString());
        }
        return texts;
    }

    protected static void pick(Activity activity, int position) {
        clickRow(pickerList(activity), position);
        click(activity.findViewById(R.id.iv_submit));
    }

    private static ListView pickerList(Activity activity) {
        return (ListView) ((ViewGroup) activity.findViewById(R.id.optionspicker)).getChildAt(0);
    }

    /**
     * The coupon picker (of this type) the screen opens, checked to list these amounts; the row chosen (0: none)
     * given back to the screen.
     */
    protected static void chooseCoupon(Activity screen, Class<? extends Activity> picker, int row, String... amountsShown) {
        click(screen.findViewById(R.id.llCoupon));
        ShadowActivity.IntentForResult opened = openedForResult(screen);
        Activity coupons = start(picker, opened.intent);
        network();
        ListView list = (ListView) coupons.findViewById(R.id.lvCouponList);
        assertEquals(Arrays.asList(amountsShown), rows(list, R.id.tvCouponAmount));
        if (row == 0) {
            click(row(list, 0).findViewById(R.id.llNotUseCoupon));
        } else {
            clickRow(list, row);
        }
        if (coupons.isFinishing()) {
            shadowOf(screen).receiveResult(opened.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity this one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The activity last started for a result (also taken off the list of started activities). */
    protected static ShadowActivity.IntentForResult openedForResult(Activity activity) {
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The text of the view with this id in each row of the list (header rows included when they have it). */
    protected static List<String> rows(AdapterView<?> list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            View v = row == null ? null : row.findViewById(id);
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }
}
