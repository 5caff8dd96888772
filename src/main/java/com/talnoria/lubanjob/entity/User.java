/*
 * Serializable so it can travel as an Intent extra, as AppStart does under userInfo. All four
 * fields are public and may be null; only the name and the signature have setters.
 */
package com.talnoria.lubanjob.entity;

import java.io.Serializable;

/**
 * The logged-in user, passed to the profile and CV screens under "userInfo" and posted whole as
 * form fields when saved.
 */
public class User implements Serializable {
    public String avatar;
    public String mobile;
    public String userName;
    public String userSignature;

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }
}
