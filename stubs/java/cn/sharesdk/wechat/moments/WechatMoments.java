/*
 * Stand-in for ShareSDK's WeChat moments platform (cn.sharesdk.wechat.moments.WechatMoments).
 * ShareSDK is served by no registry here and the platform needs its app: only the platform's name.
 */
package cn.sharesdk.wechat.moments;

/**
 * 微信朋友圈。
 */
public class WechatMoments {
  public static final String NAME = "WechatMoments";
}
