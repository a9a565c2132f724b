/*
 * Stand-in for ShareSDK's WeChat callback activity (cn.sharesdk.wechat.utils.WechatHandlerActivity). ShareSDK is
 * served by no registry here; WeChat, which would start this activity, is not installed: a plain Activity.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * 微信回调页面的基类。
 */
public class WechatHandlerActivity extends Activity {
}
