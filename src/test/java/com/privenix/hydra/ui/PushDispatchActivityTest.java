/*
 * Opens PushDispatchActivity the way a tapped notification would, with an "extraMap" JSON string
 * holding pushType and businessId, and checks where it routes. Types 0, 3 and 4 open WebActivity
 * pages whose addresses come from the server. Types 1 and 2 need a session and otherwise lead to
 * LoginActivity. A system message also marks its stored Message as read, and the unread count in
 * AppSession and on the main page's badge falls by one.
 */
package com.privenix.hydra.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privenix.core.util.AppSession;
import com.privenix.greendao.GreenDaoManager;
import com.privenix.greendao.gen.MessageDao;
import com.privenix.greendao.model.Message;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.privenix.hydra.ui.home.HomeStationListActivity;
import com.privenix.hydra.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.privenix.hydra.UiSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: a push notification opened from the system tray (PushDispatchActivity with extraMap). */
public class PushDispatchActivityTest extends AppTestBase {

    /**
     * The JSON is built by joining strings, so the values must not contain quotes. setup() runs
     * the dispatch, and the returned activity lets started() read what it launched.
     */
    private static Activity open(String pushType, String businessId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushDispatchActivity.class)
                .putExtra("extraMap", "{\"pushType\":\"" + pushType + "\",\"businessId\":\"" + businessId + "\"}");
        return Robolectric.buildActivity(PushDispatchActivity.class, intent).setup().get();
    }

    /** A system message: opened in the web page, marked read, and the main page's badge falls by one. */
    @Test
    public void systemMessagePushOpensItAndLowersTheBadge() {
        loginAs("13800138000", "123456");
        MessageDao dao = GreenDaoManager.getInstance(RuntimeEnvironment.getApplication()).getmDaoSession().getMessageDao();
        dao.insert(new Message(null, "1", "本周日凌晨系统维护", "", false, "2024-01-02 10:00:00", "系统维护通知", "2"));
        dao.insert(new Message(null, "2", "支持在线选择优惠券", "", false, "2024-01-03 10:00:00", "车检预约服务升级", "2"));
        // The main page is created first, so its badge can be watched as it falls from two.
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.home_unread);
        assertEquals("2", badge.getText().toString());

        // Type 2 with businessId 1 targets the first message inserted above.
        Activity push = open("2", "1");
        // The dispatch screen is already finishing after setup; the page it opened is read from
        // its started-activity queue.
        assertTrue(push.isFinishing());
        Intent web = started(push);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("systemMsg", web.getStringExtra("type"));
        assertTrue(web.getStringExtra("url").endsWith("html/message/1"));
        // The message with BusinessId 1 is now read and the other is still unread, which leaves
        // AppSession's count at 1.
        assertTrue(dao.queryBuilder().where(MessageDao.Properties.BusinessId.eq("1")).unique().getIsRead());
        assertEquals(1, AppSession.getMessageUnread());
        // Only after settling does the badge show the new count: still VISIBLE, now "1".
        settle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    /** Types 1 (booking reminder) and 2 (system message) ask for login first; type 1 with a session opens the station list. */
    @Test
    public void reminderAndSystemMessageNeedLogin() {
        // While logged out, both types start LoginActivity; type 1 is sent with an empty
        // businessId.
        assertEquals(LoginActivity.class.getName(), started(open("1", "")).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), started(open("2", "1")).getComponent().getClassName());
        loginAs("13800138000", "123456");
        // With a session, type 1 goes to the station list instead.
        assertEquals(HomeStationListActivity.class.getName(), started(open("1", "")).getComponent().getClassName());
    }

    /** Types 0, 3 and 4 open the banner, user activity and club activity pages the server names. */
    @Test
    public void activityPushesOpenTheirPages() {
        // Each row holds the pushType, the expected "type" extra and the URL ending; every case
        // uses businessId 1.
        String[][] cases = {{"0", "banner", "html/banner/1"}, {"3", "userActivity", "html/userActivity/1"},
                {"4", "club", "html/club/1"}};
        for (String[] c : cases) {
            Intent web = started(open(c[0], "1"));
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(c[1], web.getStringExtra("type"));
            // The URL doubles as the assertion message, so a failure shows the actual address.
            assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith(c[2]));
        }
    }
}
