package com.privenix.hydra.ui.message;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.R;
import com.privenix.hydra.ScreenTestBase;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.ui.PushDispatchActivity;
import com.privenix.hydra.ui.WebActivity;
import com.privenix.hydra.ui.WelcomeActivity;
import com.privenix.hydra.ui.home.HomeStationListActivity;
import com.privenix.hydra.ui.mine.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.push.PushService;

import static com.privenix.hydra.UiSteps.started;
import static com.privenix.hydra.ui.mine.OrderSetup.book;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageFragmentTest extends ScreenTestBase {

    private String vehicleId;

    /** A new user with one vehicle, logged in on this device. */
    private void newUserWithCar() {
        String phone = newUser();
        vehicleId = addVehicle("京N" + phone.substring(7));
    }

    /** The app's start (welcome screen, permissions granted): it authorises push for this device on the server. */
    private static void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("is", 0).edit().putBoolean("isfer", false).commit();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idleFor(2000);
        waitUntil(welcome::isFinishing);
        started(welcome);
    }

    private static int messages(ListView list) {
        return list.getAdapter().getCount();
    }

    private static String title(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.msg_title)).getText().toString();
    }

    private static String badge(MainPageActivity main) {
        View badge = main.findViewById(R.id.home_unread);
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    private static Notification[] notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().toArray(new Notification[0]);
    }

    /** What tapping the notification of this push type opens. */
    private static Intent notificationIntent(String pushType) {
        for (Notification n : notifications()) {
            Intent open = shadowOf(n.contentIntent).getSavedIntent();
            if (open.getStringExtra("extraMap").contains("\"pushType\":\"" + pushType + "\"")) {
                return open;
            }
        }
        return null;
    }

    /** A started user of the app with the message tab open, after the booking reminder and the system message came. */
    private MainPageActivity messagesArrived() {
        newUserWithCar();
        startApp();
        MainPageActivity main = startMain();
        click(main.findViewById(R.id.messageButton));
        book(vehicleId, true);
        idleFor(3000);
        waitUntil(() -> notifications().length == 2);
        settle();
        return main;
    }

    /** Job 43: a system message and a booking reminder arrive by push: listed unread, counted on the badge, notified. */
    @Test
    public void pushedMessagesAreListedUnreadAndNotified() {
        MainPageActivity main = messagesArrived();
        ListView list = (ListView) main.findViewById(R.id.messageListView);
        assertEquals(2, messages(list));
        assertEquals("2", badge(main));
        int booking = title(list, 0).equals("预约车检提醒") ? 0 : 1;
        assertEquals("系统维护通知", title(list, 1 - booking));
        assertTrue(((TextView) row(list, booking).findViewById(R.id.msg_content)).getText().toString().contains("北京朝阳汽车检测中心"));
        Intent open = notificationIntent("2");
        assertEquals(PushDispatchActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("extraMap").contains("\"businessId\":\"1\""));
    }

    /**
     * Job 44: the system message's notification opens its page and marks it read, taking one off the unread count
     * (once: S4), as re-opening it from the list does not; the booking reminder opens the station list.
     */
    @Test
    public void openingMessagesShowsTheirPagesAndCountsThemRead() {
        MainPageActivity main = messagesArrived();
        PushDispatchActivity dispatch = Robolectric.buildActivity(PushDispatchActivity.class, notificationIntent("2")).setup().get();
        Intent page = started(dispatch);
        assertEquals("systemMsg", page.getStringExtra("type"));
        assertTrue(page.getStringExtra("url").endsWith("html/message/1"));
        Robolectric.buildActivity(WebActivity.class, page).setup();
        settle();
        assertEquals(1, AppSession.getMessageUnread());
        assertEquals("1", badge(main));

        ListView list = (ListView) main.findViewById(R.id.messageListView);
        int system = title(list, 0).equals("系统维护通知") ? 0 : 1;
        click(row(list, system));
        Robolectric.buildActivity(WebActivity.class, started(main)).setup();
        assertEquals(1, AppSession.getMessageUnread());
        click(row(list, 1 - system));
        assertEquals(HomeStationListActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /** Job 45: a long press deletes a message after the confirm dialog; a system message the server no longer has goes too. */
    @Test
    public void messagesAreDeletedByLongPressAndWhenGone() {
        MainPageActivity main = messagesArrived();
        ListView list = (ListView) main.findViewById(R.id.messageListView);
        row(list, 0).performLongClick();
        Dialog dialog = dialogWith("删除此条消息?");
        click(dialog.findViewById(R.id.submitTextView));
        assertEquals(1, messages(list));
        assertEquals("1", badge(main));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushService.ACTION_RECEIVE).setPackage("com.privenix.hydra")
                .putExtra("title", "已撤回的通知").putExtra("content", "内容")
                .putExtra("extraMap", "{\"id\":\"1\",\"pushType\":\"2\",\"businessId\":\"999\"}"));
        settle();
        assertEquals(2, messages(list));
        int gone = title(list, 0).equals("已撤回的通知") ? 0 : 1;
        click(row(list, gone));
        waitUntil(() -> messages(list) == 1);
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast());
    }

    /** The notification of a system message deleted from the list still opens its page (job 4). */
    @Test
    public void aDeletedMessagesNotificationStillOpensItsPage() {
        MainPageActivity main = messagesArrived();
        ListView list = (ListView) main.findViewById(R.id.messageListView);
        row(list, title(list, 0).equals("系统维护通知") ? 0 : 1).performLongClick();
        click(dialogWith("删除此条消息?").findViewById(R.id.submitTextView));
        assertEquals(1, messages(list));

        PushDispatchActivity dispatch = Robolectric.buildActivity(PushDispatchActivity.class, notificationIntent("2")).setup().get();
        Intent page = started(dispatch);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("systemMsg", page.getStringExtra("type"));
        assertTrue(page.getStringExtra("url").endsWith("html/message/1"));
    }

    /** The push setting: on for a new install (S3), as the server has it; switched off, nothing more is pushed. */
    @Test
    public void pushesStopWhenTheSettingIsOff() {
        newUserWithCar();
        startApp();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch remind = (Switch) setting.findViewById(R.id.remind);
        assertTrue(remind.isChecked());
        assertEquals("1", devicePush());
        click(remind);
        settle();
        assertEquals("0", devicePush());
        int before = notifications().length;
        book(vehicleId, true);
        idleFor(7000);
        settle();
        assertEquals(before, notifications().length);
    }
}
