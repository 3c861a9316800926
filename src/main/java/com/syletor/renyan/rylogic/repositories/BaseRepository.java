/*
 * Base for repositories that call the server. It owns a UserRepository used for token refresh and
 * provides the session check and error factory that the fetchers call around each request. A
 * header whose error code equals 602 counts as session-expired, and refreshUserIfExpired then
 * decides whether a repeat is worthwhile.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.entities.User;

import java.io.IOException;

/**
 * 得到用户token
 */
public class BaseRepository {
    private UserRepository userStore;

    public BaseRepository() {
        userStore = new UserRepository();

    }

    public void onError(Exception error) {

    }

    public void onSuccess(Object result) {

    }

    protected IOException networkError() {
        return new IOException("网络连接异常,请稍后再试");
    }

    public boolean isSessionExpired(ResponseHeaderEntity header) {
        final int sessionExpired = 602;
        return header.getErrorCode() == sessionExpired;
    }


    // token过期时刷新用户，刷新失败返回false
    public boolean refreshUserIfExpired() throws IOException {
        // Locks on UserRepository.class, so fetchers that see an expired session at the same
        // moment refresh one at a time.
        synchronized (UserRepository.class) {
            if (RyApplication.getInstance().getLoginInfo().getExpire_time() < System.currentTimeMillis()) {
                User newUser = userStore.refreshToken(RyApplication.getInstance().getLoginInfo().getUser().getUid());
                // Only a retcode of 1 saves the new user and reports success. Any other code
                // returns false and changes nothing.
                if (newUser.getRetcode() == 1) {
                    userStore.saveUser(newUser);
                    return true;
                } else {
                    return false;
                }
            }
            // The stored expire time has not yet passed, so no refresh is made and true is
            // returned, and callers repeat their request anyway.
            return true;
        }
    }
}
