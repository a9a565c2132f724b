/*
 * Covers AdviceListActivity: the list of suggestions with their replies, sending a suggestion,
 * refusing blank text, and the refresh and load-more indicators. Each test starts from a session:
 * the loginAs account already has one replied suggestion, and a newUser has none. A test may
 * replace the server's getAdviceList answer before dragging the smartRefresh view, down to refresh
 * and up to load more. network() or waitUntil follows each action, so adapter counts are read only
 * after the answer has landed.
 */
package com.privenix.hydra.ui.advice;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Job 56: suggestions and their replies. */
public class AdviceListActivityTest extends AppTestBase {

    /** A reply shows under its suggestion; a suggestion sent appears at the top of the list. */
    @Test
    public void sendsASuggestionAndShowsReplies() {
        loginAs("13800138000", "123456");
        AdviceListActivity seeded = Robolectric.buildActivity(AdviceListActivity.class).setup().get();
        ListView replies = (ListView) seeded.findViewById(R.id.advice_list);
        // The seeded account has exactly one suggestion. Its row is built through getView with a
        // null convertView, and the reply text is read from it.
        waitUntil(() -> replies.getAdapter().getCount() == 1);
        assertEquals("感谢建议，我们会与检测站沟通。", text(replies.getAdapter().getView(0, null, replies), R.id.reply_content));

        newUser();
        AdviceListActivity activity = Robolectric.buildActivity(AdviceListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.advice_list);
        settle();
        assertEquals(0, list.getAdapter().getCount());
        EditText content = (EditText) activity.findViewById(R.id.advice_content);
        content.setText("希望周末也能预约");
        activity.findViewById(R.id.submit).performClick();
        // After the send, the list holds the new suggestion, a success toast shows and the box is
        // empty.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", content.getText().toString());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("希望周末也能预约", text(row, R.id.advice_content));
        // The new suggestion has no reply yet, so its reply block is GONE.
        assertEquals(View.GONE, row.findViewById(R.id.replyLinearLayout).getVisibility());
    }

    /** Blank text is refused from the button and the keyboard's send key; typed single spaces are dropped. */
    @Test
    public void refusesBlankText() {
        newUser();
        AdviceListActivity activity = Robolectric.buildActivity(AdviceListActivity.class).setup().get();
        EditText content = (EditText) activity.findViewById(R.id.advice_content);
        // The appended space is dropped, which leaves the box empty, so submit shows the prompt
        // toast.
        content.append(" ");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请输入投诉与建议信息", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record means the next assertion proves the send key raised its own
        // toast, not one left over from the button.
        ShadowToast.reset();
        content.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入投诉与建议信息", ShadowToast.getTextOfLatestToast());
        // Spaces typed between characters are dropped too: "好", then a space, then "的" leaves two
        // characters.
        content.append("好");
        content.append(" ");
        content.append("的");
        assertEquals("好的", content.getText().toString());
    }

    /** A list the server refuses stops the pull-down indicator, and a pull-up on the empty list stops too. */
    @Test
    public void refusedListStopsTheIndicators() {
        newUser();
        // Every list request in this test gets a failing answer: returnState "1" with null
        // returnData.
        answer("getAdviceList", "{\"returnState\":\"1\",\"returnMsg\":\"失败\",\"returnData\":null}");
        AdviceListActivity activity = Robolectric.buildActivity(AdviceListActivity.class).setup().get();
        network();
        View refresh = activity.findViewById(R.id.smartRefresh);
        ListView list = (ListView) activity.findViewById(R.id.advice_list);
        // A drag down from y 100 to 600 pulls to refresh. After the failed answer, the list's
        // translationY is back at exactly 0, so the header has closed.
        drag(refresh, 100, 600);
        network();
        assertEquals(0f, list.getTranslationY(), 0f);
        // A drag up from 600 to 100 asks for more on the empty list, and the list must spring back
        // to 0 as well.
        drag(refresh, 600, 100);
        network();
        assertEquals(0f, list.getTranslationY(), 0f);
    }

    /** Load-more comes back when a refresh brings suggestions after an empty list, and goes when a page brings none. */
    @Test
    public void loadMoreFollowsWhatThePagesBring() {
        newUser();
        AdviceListActivity activity = Robolectric.buildActivity(AdviceListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.advice_list);
        View refresh = activity.findViewById(R.id.smartRefresh);
        network();
        String page = "{\"returnState\":\"0\",\"returnMsg\":\"成功\",\"returnData\":[{\"id\":\"1\","
                + "\"content\":\"希望周末也能预约\",\"createTime\":\"2024-01-02 10:00:00\"}]}";
        // From here on, each request returns the same single-suggestion page.
        answer("getAdviceList", page);
        drag(refresh, 100, 600);
        network();
        // A refresh replaces the list, giving 1 row.
        assertEquals(1, list.getAdapter().getCount());
        drag(refresh, 600, 100);
        network();
        // Load-more appends the page again, giving 2 rows.
        assertEquals(2, list.getAdapter().getCount());
        // An empty page turns load-more off. The last pull up then adds nothing, and the count
        // stays at 2 even though the server would return a row again.
        answer("getAdviceList", "{\"returnState\":\"0\",\"returnMsg\":\"成功\",\"returnData\":[]}");
        drag(refresh, 600, 100);
        network();
        answer("getAdviceList", page);
        drag(refresh, 600, 100);
        network();
        assertEquals(2, list.getAdapter().getCount());
    }
}
