/*
 * Stand-in for ShareSDK's WeChat app-extension content (cn.sharesdk.wechat.utils.WXAppExtendObject). ShareSDK
 * is served by no registry here: only its extInfo text.
 */
package cn.sharesdk.wechat.utils;

/**
 * 应用扩展内容。
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
