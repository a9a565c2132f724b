/*
 * Stand-in for ShareSDK's WeChat message (cn.sharesdk.wechat.utils.WXMediaMessage). ShareSDK is served by no
 * registry here: only the media object it carries.
 */
package cn.sharesdk.wechat.utils;

/**
 * 微信消息。
 */
public class WXMediaMessage {
    public IMediaObject mediaObject;

    /**
     * 消息所带的媒体内容。
     */
    public interface IMediaObject {
    }
}
