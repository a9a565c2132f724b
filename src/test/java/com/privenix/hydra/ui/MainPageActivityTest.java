/*
 * Checks MainPageActivity's tab switching, the login gate on two tabs, the tab kept across
 * restarts, the unread badge and the double back press to exit. The helper shown finds the visible
 * tab by looking for the fragment in contentFrameLayout that is not hidden. Activities are rebuilt
 * after finish() to see what the page restores from stored state: the last tab, the session token
 * and the messages in the GreenDao database.
 */
package com.privenix.hydra.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenix.greendao.GreenDaoManager;
import com.privenix.greendao.model.Message;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.privenix.hydra.ui.home.HomeFragment;
import com.privenix.hydra.ui.login.LoginActivity;
import com.privenix.hydra.ui.mine.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the main page's four tabs, the unread badge and back twice to exit. */
public class MainPageActivityTest extends AppTestBase {

    /**
     * Returns the first fragment in contentFrameLayout that is not hidden. Fragments in other
     * containers are ignored, and null means no tab is showing.
     */
    private static Fragment shown(MainPageActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.contentFrameLayout && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** Logged out, Welfare and Messages open the login screen and Home stays; Mine switches and is remembered. */
    @Test
    public void tabsSwitchAndLoginGatedTabsAskForLogin() {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class,
                new Intent().putExtra("home", true)).setup().get();
        settle();
        assertTrue(shown(main) instanceof HomeFragment);
        // Each gated tab is tried while logged out. It must start LoginActivity and leave both the
        // Home radio and the Home fragment in place, so the click is refused rather than followed.
        for (int tab : new int[]{R.id.welfareButton, R.id.messageButton}) {
            main.findViewById(tab).performClick();
            settle();
            // getNextStartedActivity also takes the intent off the queue, so each loop pass sees
            // only its own launch.
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(((RadioButton) main.findViewById(R.id.homeButton)).isChecked());
            assertTrue(shown(main) instanceof HomeFragment);
        }
        main.findViewById(R.id.mineButton).performClick();
        settle();
        assertTrue(shown(main) instanceof MineFragment);
        // Mine is not gated, so no login screen is queued.
        assertNull(shadowOf(main).getNextStartedActivity());

        // This build has no "home" extra, so the stored last tab decides, and it must be Mine.
        MainPageActivity again = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        settle();
        assertTrue(((RadioButton) again.findViewById(R.id.mineButton)).isChecked());
        assertTrue(shown(again) instanceof MineFragment);
        // Switching back leaves Home as the last chosen tab.
        again.findViewById(R.id.homeButton).performClick();
    }

    /** A login-gated tab left open when the session ends comes back as Home, not as a loop of login screens. */
    @Test
    public void endedSessionRestoresHomeInsteadOfAGatedTab() {
        loginAs("13800138000", "123456");
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        main.findViewById(R.id.messageButton).performClick();
        settle();
        main.finish();
        // An empty token ends the session while Messages is still the stored tab.
        com.privenix.core.util.AppSession.setToken("");

        // Restoring Messages would now need a login; the page is expected to fall back to Home.
        MainPageActivity again = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        settle();
        assertTrue(((RadioButton) again.findViewById(R.id.homeButton)).isChecked());
        assertTrue(shown(again) instanceof HomeFragment);
    }

    /** The badge counts unread messages only when logged in, at most 99; back once toasts, twice within 2 s closes the app. */
    @Test
    public void badgeAndBackTwiceToExit() {
        // One message is stored before any login happens.
        GreenDaoManager.getInstance(RuntimeEnvironment.getApplication()).getmDaoSession().getMessageDao()
                .insert(new Message(null, "1", "本周日凌晨系统维护", "", false, "2024-01-02 10:00:00", "系统维护通知", "2"));
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class,
                new Intent().putExtra("home", true)).setup().get();
        TextView badge = main.findViewById(R.id.home_unread);
        // While logged out the badge stays GONE, even though a message is stored.
        assertEquals(View.GONE, badge.getVisibility());
        main.finish();

        // After login the same stored message is counted, so the badge reads "1".
        loginAs("13800138000", "123456");
        main = Robolectric.buildActivity(MainPageActivity.class, new Intent().putExtra("home", true)).setup().get();
        badge = main.findViewById(R.id.home_unread);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        main.finish();

        // Adding 99 more makes 100 unread messages; the badge shows "99", its ceiling.
        List<Message> many = new ArrayList<>();
        for (int i = 0; i < 99; i++) {
            many.add(new Message(null, "9", "", "", false, "2024-01-02 10:00:00", "第" + i + "条", "2"));
        }
        GreenDaoManager.getInstance(RuntimeEnvironment.getApplication()).getmDaoSession().getMessageDao().insertInTx(many);
        main = Robolectric.buildActivity(MainPageActivity.class, new Intent().putExtra("home", true)).setup().get();
        assertEquals("99", ((TextView) main.findViewById(R.id.home_unread)).getText().toString());

        // The first back press only shows a toast and keeps the page. A second press within the
        // window finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
