/*
 * Stand-in for ShareSDK's WeChat friends platform (cn.sharesdk.wechat.friends.Wechat). ShareSDK is served by no
 * registry here and the platform needs its app: only the platform's name.
 */
package cn.sharesdk.wechat.friends;

/**
 * 微信好友。
 */
public class Wechat {
  public static final String NAME = "Wechat";
}
