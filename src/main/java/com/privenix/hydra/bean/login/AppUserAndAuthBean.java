package com.privenix.hydra.bean.login;

/**
 * Login and registration: sent as the request body (telephone, password as MD5, nickname, systemType,
 * deviceType, identifying) and read back from returnData with the session (token, userId, headUrl).
 */
public class AppUserAndAuthBean {
    private String telephone;
    private String nickname;
    private String password;
    private String systemType;
    private String deviceType;
    private String identifying;
    private String token;
    private String userId;
    private String headUrl;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setIdentifying(String identifying) {
        this.identifying = identifying;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
