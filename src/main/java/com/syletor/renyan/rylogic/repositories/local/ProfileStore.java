/*
 * Persists a local copy of the user profile, holding only name and avatar, as one JSON string in
 * the "local_profile" preferences file. A single profile URL is kept separately in the
 * "local_profile_url" file. loadProfile rebuilds a ProfileEntity from the JSON that saveProfile
 * wrote. It returns null when nothing was saved, when the JSON fails to parse, or when the name is
 * missing.
 */
package com.syletor.renyan.rylogic.repositories.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileStore {

    public void saveProfile(Context context, Profile.ProfileEntity profile) {
        JSONObject jsonObject = new JSONObject();
        try {
            String avatarUrl = profile.getSmallPicture();
            String name = profile.getName();
            // An avatar that AppUtils.isHttpUri accepts is stored as the bucket key from
            // bucketKeyFromUrl; other non-null values are kept as given. The loaded avatar is
            // therefore that key, not the original URL.
            if (avatarUrl != null && AppUtils.isHttpUri(Uri.parse(avatarUrl))) {
                avatarUrl = AppUtils.bucketKeyFromUrl(avatarUrl);
            }
            // org.json drops a key that is put with a null value, so a null name makes
            // loadProfile return null. A null avatar loads back as null.
            jsonObject.put("name", name);
            jsonObject.put("avatar", avatarUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPreferences sp = context.getSharedPreferences("local_profile", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        ed.putString("profile_json", jsonObject.toString());
        ed.apply();
    }

    public Profile.ProfileEntity loadProfile(Context context) {
        SharedPreferences sp = context.getSharedPreferences("local_profile", Context.MODE_PRIVATE);
        String data = sp.getString("profile_json", null);
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                Profile.ProfileEntity profile = new Profile.ProfileEntity();
                // A missing name throws JSONException, which ends in a null return.
                profile.setName(jsonObject.getString("name"));
                // Unlike the name, the avatar is optional here. It comes back in its stored form,
                // which is a bucket key for an http avatar.
                profile.setSmallPicture(jsonObject.optString("avatar", null));
                return profile;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String loadProfileUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences("local_profile_url", Context.MODE_PRIVATE);
        return sp.getString("profile_url", null);
    }

    public void saveProfileUrl(Context context, String url) {
        SharedPreferences sp = context.getSharedPreferences("local_profile_url", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("profile_url", url);
        ed.apply();
    }
}
