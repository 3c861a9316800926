/*
 * Persists the login session as one JSON string under "user_json" in the "local_user" preferences
 * file: token, refresh token, user id and expiry. Both save methods write the same layout and
 * differ only in where the user id comes from. loadUser rebuilds a User whose entity carries just
 * the uid, and clearUser empties the file.
 */
package com.syletor.renyan.rylogic.repositories.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.entities.User;

import org.json.JSONException;
import org.json.JSONObject;

public class UserStore {


    public void saveUser(Context context, User user) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", user.getToken());
            jsonObject.put("refresh_token", user.getRefresh_token());
            // user.getUser() must be non-null, since the uid is read from it.
            jsonObject.put("user_id", user.getUser().getUid());
            jsonObject.put("expire_time", user.getExpire_time());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPreferences sp = context.getSharedPreferences("local_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("user_json", jsonObject.toString());
        ed.apply();
    }

    public void saveUserWithCurrentId(Context context, User user) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", user.getToken());
            jsonObject.put("refresh_token", user.getRefresh_token());
            // The user id comes from the application's current login info, not from the given
            // user, so that user needs no nested user entity.
            jsonObject.put("user_id", RyApplication.getInstance().getLoginInfo().getUser().getUid());
            jsonObject.put("expire_time", user.getExpire_time());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPreferences sp = context.getSharedPreferences("local_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("user_json", jsonObject.toString());
        ed.apply();
    }

    public User loadUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("local_user", Context.MODE_PRIVATE);
        String data = sp.getString("user_json", null);
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                User user = new User();
                // Every field is read with a throwing getter. Any missing key, including one
                // dropped because a null was put at save time, therefore ends in a null return.
                user.setToken(jsonObject.getString("token"));
                user.setRefresh_token(jsonObject.getString("refresh_token"));
                user.setExpire_time(jsonObject.getLong("expire_time"));
                User.UserEntity userEntity = new User.UserEntity();
                userEntity.setUid(jsonObject.getInt("user_id"));
                user.setUser(userEntity);
                return user;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void clearUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("local_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // Clears every key in "local_user", not only "user_json".
        ed.clear();
        ed.apply();
    }
}
