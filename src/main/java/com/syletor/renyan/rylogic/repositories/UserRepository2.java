/*
 * Handles user authentication in two styles. sendVerifyCode and verifyCode record a mode and start
 * a request on a PhoneAuthApi built with this repository; the overridden onSuccess and onError
 * pass results to the single Callback2 listener, chosen by that mode. The Observable methods wrap
 * one-shot tasks that call the same PhoneAuthApi on subscription. saveUser and logout update both
 * the UserStore copy and the RyApplication instance, while getUser2 reads only the stored copy.
 */
package com.syletor.renyan.rylogic.repositories;

import android.content.Context;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.rylogic.repositories.api.PhoneAuthApi;
import com.syletor.renyan.rylogic.repositories.local.UserStore;

import rx.Observable;

public class UserRepository2 extends BaseRepository {
    PhoneAuthApi userApi;
    private UserStore userStore2;
    private Callback2 listener;
    /**
     * verifyCode sets this to 1 and sendVerifyCode sets it to 2. It stays 0 until one of them
     * runs, and at 0 neither listener method fires. There is one shared value, so a later call
     * overwrites it before an earlier response is routed.
     */
    private int mode;

    public UserRepository2() {
        userApi = new PhoneAuthApi(this);
        userStore2 = new UserStore();
    }

    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    public void sendVerifyCode(String phone) {
        mode = 2;
        userApi.forgetPassword(86, phone);
    }

    public interface Callback2 {
        void onSuccess(ResponseHeaderEntity result);

        void onFailure(ResponseHeaderEntity response);
    }


    public void verifyCode(String phone, int type) {
        mode = 1;
        userApi.requestRegisterCode(86, phone, type);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        ResponseHeaderEntity entity = new ResponseHeaderEntity();
        entity.setMsg("网络连接出错,请稍后再试");
        if (listener == null) {
            return;
        }
        // The listener method is chosen by mode, not by outcome. With mode 1 a network error still
        // calls onFailure; with mode 2 it calls onSuccess, carrying the fixed message.
        switch (mode) {
            case 1:
                listener.onFailure(entity);
                break;
            case 2:
                listener.onSuccess(entity);
                break;
        }
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        // The cast runs before the listener check, so data must be a ResponseHeaderEntity or null,
        // whatever the mode.
        ResponseHeaderEntity entity = (ResponseHeaderEntity) data;
        if (listener == null) {
            return;
        }
        // This uses the same mapping as onError: mode 1 sends even a successful response to
        // onFailure, and mode 2 sends it to onSuccess, so the listener must inspect the entity
        // itself.
        switch (mode) {
            case 1:
                listener.onFailure(entity);
                break;
            case 2:
                listener.onSuccess(entity);
                break;
        }

    }


    public void saveUser(Context context, User user) {
        userStore2.saveUser(context, user);
        RyApplication.getInstance().setUser(user);
    }


    public User getUser2(Context context) {
        return userStore2.loadUser(context);
    }


    public void logout(Context context) {
        userStore2.clearUser(context);
        RyApplication.getInstance().clearSession();
    }

    /**
     * The mode parameter shadows the field and goes only to RegisterTask, so the callback mode is
     * unchanged.
     */
    public Observable<User> register(int mode, String phone, String password, String code, String inviteCode, int sex, int age) {
        return Observable.create(new RegisterTask(this, mode, phone, password, code, inviteCode, sex, age));
    }

    public Observable<User> getUserInfo(String userId) {
        return Observable.create(new UserInfoTask(this, userId));
    }

    public Observable<ResponseHeaderEntity> getHeaderInfo(String phone) {
        return Observable.create(new HeaderTask(this, phone));
    }

    public Observable<User> loginByPassword(String phone, String password, String deviceId) {
        return Observable.create(new LoginPasswordTask(this, phone, password, deviceId));
    }

    public Observable<User> loginBySms(String phone, String code) {
        return Observable.create(new LoginSmsTask(this, phone, code));
    }

    public Observable<ResponseHeaderEntity> submitInfo(Context context, String type, int value, String name, String extra) {
        return Observable.create(new SubmitInfoTask(this, type, value, name, extra, context));
    }

    public Observable<ResponseHeaderEntity> checkStatus(String phone) {
        return Observable.create(new StatusTask(this, phone));
    }

    public Observable<ResponseHeaderEntity> updateInfo(String userId, String key, String value) {
        return Observable.create(new UpdateInfoTask(this, userId, key, value));
    }
}
