package com.privenix.hydra.bean.login;

/**
 * Request body of the SMS-code steps of registration and password reset.
 */
public class AppUserBean {
    private String nickname;
    private String telephone;
    private String verificationCode;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
