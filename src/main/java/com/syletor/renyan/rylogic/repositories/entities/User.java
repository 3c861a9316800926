/*
 * Session answer: two tokens with an expiry, status and first-login ints, and the user nested
 * under user. The token, refresh token, expiry and user have setters, so a session can be rebuilt
 * or updated locally.
 */
package com.syletor.renyan.rylogic.repositories.entities;

/**
 * Session of the signed-in user: the tokens with their expiry (ms) and the user's id.
 * status 2 marks a phone number that is already registered.
 */
public class User extends ResponseHeaderEntity {

    private String token;
    /**
     * The underscored names carry through to the getters and setters, getRefresh_token and
     * getExpire_time.
     */
    private String refresh_token;
    private long expire_time;
    private int status;
    private int isFirstLogin;
    private UserEntity user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public int getStatus() {
        return status;
    }

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    /**
     * Returns null until a user is set, so reading the uid needs a check first.
     */
    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public static class UserEntity {
        private int uid;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
