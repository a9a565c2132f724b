package com.privenix.hydra.bean.version;

/**
 * The newest app version (/api/personal/getVersion): its name, release notes and download url.
 */
public class VersionBean {
    private String version;
    private String remark;
    private String androidUrl;

    public String getVersion() {
        return version;
    }

    public String getRemark() {
        return remark;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }
}
