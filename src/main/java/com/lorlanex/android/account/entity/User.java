/*
 * Holds the logged-in user's fields with plain getters and setters and no checks. Values are
 * whatever a setter or a deserializer put in. The class is Serializable with no declared
 * serialVersionUID, so its id is computed from the class shape. Adding or renaming fields can then
 * make copies saved by Java serialization under the old shape unreadable.
 */
package com.lorlanex.android.account.entity;

import java.io.Serializable;

/**
 * The logged-in user as the app keeps it (UserHelper saves it as JSON).
 */
public class User implements Serializable {

    /**
     * Zero until set; no other value marks a missing user.
     */
    private long id;
    private String name;
    private String nickName;
    private String face;
    private String mob;
    private String passport;
    private String sec;
    private String secToken;
    /**
     * False until set, and only the setter changes it.
     */
    private boolean mobileVerified;
    /**
     * Null until set, like every String field here.
     */
    private String email;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getSecToken() {
        return secToken;
    }

    public void setSecToken(String secToken) {
        this.secToken = secToken;
    }

    public boolean isMobileVerified() {
        return mobileVerified;
    }

    public void setMobileVerified(boolean mobileVerified) {
        this.mobileVerified = mobileVerified;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
