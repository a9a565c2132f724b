/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq.QQ). ShareSDK is served by no
 * registry here and the platform needs its app: only the platform's name.
 */
package cn.sharesdk.tencent.qq;

/**
 * QQ 好友。
 */
public class QQ {
  public static final String NAME = "QQ";
}
