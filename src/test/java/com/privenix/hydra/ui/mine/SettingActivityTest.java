/*
 * Robolectric tests of the settings screen, each building a fresh SettingActivity, clicking its
 * rows and checking the dialogs, toasts, started intents and AppSession that follow. The cache,
 * reminder and version tests run without logging in. The log-out test logs in and runs a search
 * first, so there is history the log-out must hide. Server answers arrive asynchronously, so
 * assertions wait with waitUntil or settle.
 */
package com.privenix.hydra.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.privenix.hydra.ui.home.HomeSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 60-63: settings (clear the cache, push reminders, new version, log out). */
public class SettingActivityTest extends AppTestBase {

    /** Job 60: the dialog quotes the cache's size; clearing empties the cache folder. */
    @Test
    public void clearsTheCache() throws IOException {
        // A 3 KB file in the app's cache folder makes the reported size something other than
        // 0.00KB.
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The size is read once from the screen and reused to check that the confirmation dialog
        // quotes the same figure.
        String size = text(activity, R.id.cache_size);
        assertNotEquals("0.00KB", size);
        activity.findViewById(R.id.ll_1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("清除缓存" + size + "?", ((TextView) dialog.findViewById(R.id.dialogContentTextView)).getText().toString());
        dialog.findViewById(R.id.submitTextView).performClick();
        // Confirming deletes the file itself, and the shown size drops back to 0.00KB.
        assertFalse(cached.exists());
        assertEquals("0.00KB", text(activity, R.id.cache_size));
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 61: the switch sends the setting; the server keeps it for this device and the screen shows it next time. */
    @Test
    public void switchesPushRemindersOffAndOn() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch remind = (Switch) activity.findViewById(R.id.remind);
        // setChecked fires the switch's listener, which sends the setting; AppSession changes only
        // when the server answers, so the test waits for it before reading the device's setting
        // back.
        remind.setChecked(true);
        waitUntil(() -> "1".equals(AppSession.getMessageRemind()));
        assertEquals("1", devicePush());
        remind.setChecked(false);
        waitUntil(() -> "0".equals(AppSession.getMessageRemind()));
        assertEquals("0", devicePush());
        // A new screen reads the stored setting at start-up, so it must show the last value sent,
        // off.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.remind)).isChecked());
    }

    /** Job 62: a server version other than the installed one offers its download; the same one says so. */
    @Test
    public void checksForANewVersion() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version label becomes visible only once the server's version check has answered with
        // a version other than the installed one.
        waitUntil(() -> activity.findViewById(R.id.version_status).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.ll_3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1. 优化预约流程\n2. 修复已知问题",
                ((TextView) dialog.findViewById(R.id.dialogContentTextView)).getText().toString());
        dialog.findViewById(R.id.submitTextView).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Accepting the update opens the server's download page in a viewer rather than
        // downloading inside the app.
        assertEquals(SERVER.baseUrl() + "html/download", download.getDataString());

        // Setting the installed version to 1.0.0 makes it equal to the server's version, and a new
        // screen is built so its check runs against that value.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.0.0";
        SettingActivity latest = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Waits for the new screen's version check before the click, otherwise the click could
        // beat the server's answer.
        settle();
        latest.findViewById(R.id.ll_3).performClick();
        assertEquals(View.GONE, latest.findViewById(R.id.version_status).getVisibility());
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** Job 63: logging out ends the session on the server and in the app: my search history is no longer shown. */
    @Test
    public void logsOut() {
        loginAs("13800138000", "123456");
        String token = AppSession.getToken();
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchContentEditText)).setText("东城");
        search.findViewById(R.id.searchTextView).performClick();
        settle();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quit).getVisibility());
        activity.findViewById(R.id.quit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出当前账号?", ((TextView) dialog.findViewById(R.id.dialogContentTextView)).getText().toString());
        dialog.findViewById(R.id.submitTextView).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("", AppSession.getToken());
        // The old token, sent again directly, now gets returnState 100, showing the server ended
        // that session and not just the app.
        assertEquals("100", reply(token, "api/personal/getProfile", null).get("returnState").getAsString());

        HomeSearchActivity again = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        // The history row stays hidden once no session is stored.
        assertEquals(View.GONE, again.findViewById(R.id.llSearchHistory).getVisibility());
    }
}
