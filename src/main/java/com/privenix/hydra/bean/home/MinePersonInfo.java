/*
 * Holds the profile's four text fields with getters only and no setters, so the values are set
 * from outside its code.
 */
package com.privenix.hydra.bean.home;

/**
 * The user's profile (/api/personal/getProfile).
 */
public class MinePersonInfo {
    private String nickname;
    private String telephone;
    private String password;
    private String imageUrl;

    public String getNickname() {
        return nickname;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPassword() {
        return password;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
