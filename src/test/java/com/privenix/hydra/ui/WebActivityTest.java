package com.privenix.hydra.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 64: the in-app web page over the X5 web view (here its system WebView fallback). */
public class WebActivityTest extends AppTestBase {

    /**
     * Every page gets the same "name" extra; the insurance row expects exactly that text as its
     * title.
     */
    static WebActivity open(String type, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("type", type).putExtra("url", url).putExtra("name", "平安保险");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** The system WebView under the activity's X5 web view. */
    static android.webkit.WebView systemView(WebActivity activity) {
        // getView() returns the X5 view's backing view, and the cast expects a system WebView
        // there.
        return (android.webkit.WebView) ((WebView) activity.findViewById(R.id.web)).getView();
    }

    /** The address the web view was last told to load. */
    public static String lastLoaded(WebActivity activity) {
        return shadowOf(systemView(activity)).getLastLoadedUrl();
    }

    /** The title of each type, and the share icon only on the pages made to be shared. */
    @Test
    public void titleAndShareIconByType() {
        String[][] types = {{"reqister", "注册协议", ""}, {"banner", "活动", "share"}, {"news", "资讯", "share"},
                {"club", "车友会", "share"}, {"userActivity", "用户专属", "share"}, {"systemMsg", "系统消息", ""},
                {"aboutUs", "关于我们", ""}, {"insurance", "平安保险", ""}, {"oil", "特惠加油", ""}};
        for (String[] type : types) {
            // The URL is the same for every type, so only the type extra can change the title and
            // the icon.
            WebActivity activity = open(type[0], SERVER.baseUrl() + "html/about");
            // Each row holds the type, the expected title, and "share" or an empty string; empty
            // means the icon must be GONE. The type string is the assertion message.
            assertEquals(type[0], type[1], ((TextView) activity.findViewById(R.id.baseTitle)).getText().toString());
            assertEquals(type[0], type[2].isEmpty() ? View.GONE : View.VISIBLE,
                    activity.findViewById(R.id.baseRightImageView).getVisibility());
        }
        WebActivity banner = open("banner", SERVER.baseUrl() + "html/banner/1");
        // Tapping the share icon opens a dialog, which is checked for its WeChat friend option.
        banner.findViewById(R.id.baseRightImageView).performClick();
        assertEquals("微信好友", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvWeixinFirend)).getText()
                .toString());
    }

    /** Links open in the page; Back walks back through them and leaves the screen at the first page. */
    @Test
    public void backWalksTheHistory() {
        WebActivity activity = open("news", SERVER.baseUrl() + "html/news/1");
        android.webkit.WebView view = systemView(activity);
        ShadowWebView web = shadowOf(view);
        assertEquals(SERVER.baseUrl() + "html/news/1", web.getLastLoadedUrl());
        // Each page reached is pushed onto the shadow's history by hand, so two entries exist for
        // Back to walk.
        web.pushEntryToHistory(SERVER.baseUrl() + "html/news/1");
        // True means the client took the link and loaded it into the same view.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, SERVER.baseUrl() + "html/news/2"));
        assertEquals(SERVER.baseUrl() + "html/news/2", web.getLastLoadedUrl());
        web.pushEntryToHistory(SERVER.baseUrl() + "html/news/2");

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first Back calls goBack once and keeps the screen. With one entry left, the second
        // Back finishes it.
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** weixin:// and alipays:// links go to those apps; AMap's link is left to the page when AMap is missing. */
    @Test
    public void handsAppLinksToTheirApps() {
        WebActivity activity = open("oil", SERVER.baseUrl() + "html/oil/1");
        android.webkit.WebView view = systemView(activity);
        WebViewClient client = shadowOf(view).getWebViewClient();
        for (String link : new String[]{"weixin://wap/pay?prepayid=1", "alipays://platformapi/startApp?appId=1"}) {
            // Both app schemes are taken by the client, and an ACTION_VIEW intent with the exact
            // link is started.
            assertTrue(client.shouldOverrideUrlLoading(view, link));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link, intent.getDataString());
        }
        // The AMap link returns false and starts nothing, leaving it to the WebView.
        assertFalse(client.shouldOverrideUrlLoading(view, "androidamap://route?dlat=39.9"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The payment page is taken and loaded with a Referer header, read back from the shadow's
        // last additional headers.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://wx.tenpay.com/pay"));
        assertEquals("http://test-open.czb365.com", shadowOf(view).getLastAdditionalHttpHeaders().get("Referer"));
    }
}
