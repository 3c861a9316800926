/*
 * Reads and updates a user's profile, version record, cover picture and statistics on the server.
 * Two methods are asynchronous: queryProfileAsync and submitProfileAsync enqueue their request
 * with a callback that forwards the parsed result or the exception to the listener inherited from
 * ApiBase, and they return at once. Every other method blocks on execute and returns the parsed
 * entity. Requests use the shared headers(), except queryProfileWithAuth, which builds its headers
 * from a uid and an auth string it is given.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.http.request.PostRequest;
import com.syletor.renyan.rylogic.repositories.ProfileRepository;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.rylogic.repositories.entities.ProfileStatics;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.entities.UserVersion;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileApi extends ApiBase {
    public ProfileApi(ProfileRepository repository) {
        super(repository);
    }

    /**
     * These paths are not final, unlike MessageApi's, though nothing in this class reassigns them.
     */
    private String updateProfilePath = "/auth/profile/update_profile";
    private String queryProfilePath = "/auth/profile/query_profile";
    private String statisticsPath = "/auth/profile/statistics";
    private String updateProfileBgPath = "/auth/profile/update_profile_bg";
    private String updateVersionPath = "/auth/profile/update_version";

    /**
     * The result arrives later through ProfileQueryCallback, which reports it to listener with
     * Profile as its named type.
     */
    public void queryProfileAsync(int uid) {
        String url = baseUrl + queryProfilePath;
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        new GetRequest(url, null, params, headers()).enqueue(new ProfileQueryCallback(this));
    }

    /**
     * body is posted as it stands, so the caller must already have built the JSON, unlike
     * updateProfile, which builds it from a ProfileEntity.
     */
    public void submitProfileAsync(String body) {
        String url = baseUrl + updateProfilePath;
        new PostRequest(url, body, headers()).enqueue(new UpdateProfileCallback(this));
    }

    public Profile queryProfile(int uid) throws IOException {
        String url = baseUrl + queryProfilePath;
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        GetRequest request = new GetRequest(url, null, params, headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), Profile.class);
    }

    /**
     * Sends the same request as queryProfile, but headersFor(uid, auth) replaces headers(), so the
     * call can use credentials passed in rather than the inherited ones.
     */
    public Profile queryProfileWithAuth(int uid, String auth) throws IOException {
        String url = baseUrl + queryProfilePath;
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        GetRequest request = new GetRequest(url, null, params, headersFor(uid, auth));
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), Profile.class);
    }

    /**
     * Answers with a UserVersion rather than the plain ResponseHeaderEntity that the other updates
     * return.
     */
    public UserVersion updateVersion(int uid, String version) throws IOException, JSONException {
        String url = baseUrl + updateVersionPath;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("version", version);
        PostRequest request = new PostRequest(url, jsonObject.toString(), headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), UserVersion.class);
    }

    /**
     * Only uid is always sent; sex is left out when it is -1, and each string field is left out
     * when it is null, so only set fields are posted. For example, uid 9, sex -1, name "A" and the
     * rest null give {"uid":9,"name":"A"}.
     */
    public ResponseHeaderEntity updateProfile(Profile.ProfileEntity profileEntity) throws IOException, JSONException {
        String url = baseUrl + updateProfilePath;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", profileEntity.getUid());
        if (profileEntity.getSex() != -1) {
            jsonObject.put("sex", profileEntity.getSex());
        }
        if (profileEntity.getName() != null) {
            jsonObject.put("name", profileEntity.getName());
        }
        if (profileEntity.getBigPicture() != null) {
            jsonObject.put("big_picture", profileEntity.getBigPicture());
        }
        if (profileEntity.getAboutMe() != null) {
            jsonObject.put("about_me", profileEntity.getAboutMe());
        }
        PostRequest request = new PostRequest(url, jsonObject.toString(), headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }

    /**
     * cover_picture goes to its own endpoint, separate from the big_picture field that
     * updateProfile sends.
     */
    public ResponseHeaderEntity updateProfileBackground(int uid, String cover_picture) throws IOException, JSONException {
        String url = baseUrl + updateProfileBgPath;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("cover_picture", cover_picture);
        PostRequest request = new PostRequest(url, jsonObject.toString(), headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }

    public ProfileStatics queryStatistics(int uid) throws IOException, com.google.gson.JsonSyntaxException {
        String url = baseUrl + statisticsPath;
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        GetRequest request = new GetRequest(url, null, params, headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), ProfileStatics.class);
    }
}
