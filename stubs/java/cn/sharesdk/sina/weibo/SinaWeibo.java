/*
 * Stand-in for ShareSDK's Sina Weibo platform (cn.sharesdk.sina.weibo.SinaWeibo). ShareSDK is served by no
 * registry here and the platform needs its app: only the platform's name.
 */
package cn.sharesdk.sina.weibo;

/**
 * 新浪微博。
 */
public class SinaWeibo {
  public static final String NAME = "SinaWeibo";
}
