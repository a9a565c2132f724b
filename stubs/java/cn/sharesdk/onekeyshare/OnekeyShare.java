/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare.OnekeyShare). ShareSDK is served by no registry
 * here and each platform needs its app (WeChat, QQ, Weibo), which this device has not: show() answers as
 * ShareSDK does on a phone without the target app, with onError for that platform (on the main thread).
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 一键分享：设置内容与平台后 show。内容（图片、标题、正文、链接）只有目标应用用得到，这里不保留。
 */
public class OnekeyShare {
    private String platform;
    private PlatformActionListener callback;

    public void setImageUrl(String imageUrl) {
    }

    public void setTitle(String title) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final Platform target = new Platform(platform);
        final PlatformActionListener listener = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(target, Platform.ACTION_SHARE,
                        new IllegalStateException(target.getName() + " client is not installed"));
            }
        });
    }
}
