/*
 * Keeps session data and user settings as key-value pairs in one private SharedPreferences file,
 * reached through the CoreApplication instance, so it can only be used once that application's
 * onCreate has begun. Each getter reads from the file on every call, and each setter writes with
 * apply, which updates the in-memory values at once, so a read right after a write in the same
 * process sees the new value. getDeviceId creates and stores its id on first use.
 */
package com.privenix.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.privenix.core.app.CoreApplication;

import java.util.UUID;

/**
 * 登录会话和用户设置，保存在 SharedPreferences（文件 core_session）中，重启后仍在。
 * 字符串默认为 ""，数字默认为 0，布尔默认为 false。
 */
public class AppSession {

    /**
     * Looked up on every call; the platform returns the same cached object for the same file name.
     */
    private static SharedPreferences prefs() {
        return CoreApplication.getInstance().getSharedPreferences("core_session", Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        return prefs().getString(key, "");
    }

    /**
     * Passing null removes the key, so the getter then returns "" again.
     */
    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    private static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** 登录凭证，空表示未登录。 */
    public static String getToken() {
        return getString("token");
    }

    public static void setToken(String token) {
        putString("token", token);
    }

    public static String getUserId() {
        return getString("userId");
    }

    public static void setUserId(String userId) {
        putString("userId", userId);
    }

    public static String getPassword() {
        return getString("password");
    }

    public static void setPassword(String password) {
        putString("password", password);
    }

    public static String getPhone() {
        return getString("phone");
    }

    public static void setPhone(String phone) {
        putString("phone", phone);
    }

    public static String getNickName() {
        return getString("nickName");
    }

    public static void setNickName(String nickName) {
        putString("nickName", nickName);
    }

    public static String getHeadUrl() {
        return getString("headUrl");
    }

    public static void setHeadUrl(String headUrl) {
        putString("headUrl", headUrl);
    }

    /** 刚登录标记，1 为刚登录。 */
    public static int getIsLogin() {
        return getInt("isLogin");
    }

    public static void setIsLogin(int isLogin) {
        putInt("isLogin", isLogin);
    }

    /** 刚注册标记，1 为刚注册。 */
    public static int getIsRegister() {
        return getInt("isRegister");
    }

    public static void setIsRegister(int isRegister) {
        putInt("isRegister", isRegister);
    }

    public static boolean getIsFlag() {
        return prefs().getBoolean("isFlag", false);
    }

    public static void setIsFlag(boolean isFlag) {
        prefs().edit().putBoolean("isFlag", isFlag).apply();
    }

    /** 消息推送开关，"1" 为开；未设置过时为开（启动时以此向服务器授权推送，设置页以此显示开关）。 */
    public static String getMessageRemind() {
        // Uses its own default of "1" instead of the shared "", so an unset switch reads as on.
        return prefs().getString("messageRemind", "1");
    }

    public static void setMessageRemind(String messageRemind) {
        putString("messageRemind", messageRemind);
    }

    public static int getMessageUnread() {
        return getInt("messageUnread");
    }

    public static void setMessageUnread(int messageUnread) {
        putInt("messageUnread", messageUnread);
    }

    /**
     * City name, ad code and city code are stored under separate keys; setting one does not change
     * the others.
     */
    public static String getChooseCityName() {
        return getString("chooseCityName");
    }

    public static void setChooseCityName(String chooseCityName) {
        putString("chooseCityName", chooseCityName);
    }

    public static String getChooseCityAdCode() {
        return getString("chooseCityAdCode");
    }

    public static void setChooseCityAdCode(String chooseCityAdCode) {
        putString("chooseCityAdCode", chooseCityAdCode);
    }

    public static String getChooseCityCode() {
        return getString("chooseCityCode");
    }

    public static void setChooseCityCode(String chooseCityCode) {
        putString("chooseCityCode", chooseCityCode);
    }

    /** 本机标识：首次读取时生成一个随机 UUID 并保存。 */
    public static String getDeviceId() {
        // Reads with a null default rather than "" so a missing id can be told apart from a stored
        // value.
        String deviceId = prefs().getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            // Stored at once, so later calls and later launches return the same id until the app's
            // data is cleared.
            putString("deviceId", deviceId);
        }
        return deviceId;
    }
}
