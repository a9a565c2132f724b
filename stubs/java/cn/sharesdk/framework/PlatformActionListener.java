/*
 * Stand-in for ShareSDK's share callback (cn.sharesdk.framework.PlatformActionListener; ShareSDK is served by
 * no registry here and its platforms need their apps).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * 分享结果回调：成功、失败或取消，action 为 Platform.ACTION_SHARE。
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
