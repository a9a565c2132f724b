/*
 * Stand-in for ShareSDK's share platform (cn.sharesdk.framework.Platform; ShareSDK is served by no registry
 * here and its platforms need their apps): a platform known by its name, as handed to the share callbacks.
 */
package cn.sharesdk.framework;

/**
 * 分享平台，名称如 Wechat.NAME。
 */
public class Platform {
    /**
     * The action code of a share in the callbacks.
     */
    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
