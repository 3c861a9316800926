/*
 * Queries subscription notifications for a user and the subscribers of an album, using pages that
 * are bounded by a limit and an optional last_sid cursor. The two synchronous methods execute on
 * the calling thread and parse the body with JsonParser. The asynchronous method enqueues its
 * request with a SubscribeNotificationCallback, which forwards the outcome to this repository's
 * callback field.
 */
package com.syletor.renyan.rylogic.repositories.api;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.repositories.BaseRepository;
import com.syletor.renyan.rylogic.repositories.entities.SubscribeNotifications;
import com.syletor.renyan.rylogic.repositories.entities.SubscribeProfiles;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SubscribeQueryRepository extends ApiBase {
    private String queryAllPath = "/auth/subscribe/new/query_all";
    private String usersByAidPath = "/auth/subscribe/get_users_by_aid";

    public SubscribeQueryRepository(@NonNull BaseRepository userStore) {
        super(userStore);
    }

    /**
     * Always sends last_sid, including 0 or negative values. The synchronous
     * fetchSubscribeNotifications omits it in those cases.
     */
    public void subscribeNotificationsAsync(int uid, int lastSid, int limit) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        params.put("last_sid", lastSid + "");
        params.put("limit", limit + "");
        GetRequest request = new GetRequest(this.baseUrl + queryAllPath, null, params, this.getHeaders());
        request.enqueue(new SubscribeNotificationCallback(this));
    }

    /**
     * last_sid is sent only when it is greater than 0. For example, lastSid 0 or -1 asks for the
     * page without a cursor, and lastSid 42 sends last_sid=42.
     */
    public SubscribeNotifications fetchSubscribeNotifications(int uid, int lastSid, int limit) throws IOException, JsonSyntaxException {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        if(lastSid > 0) {
            params.put("last_sid", lastSid + "");
        }
        params.put("limit", limit + "");
        GetRequest request = new GetRequest(this.baseUrl + queryAllPath, null, params, this.getHeaders());
        Response response = request.execute();
        String body = response.body().string();
        SubscribeNotifications subscribeNotifications = JsonParser.fromJson(body, SubscribeNotifications.class);
        return subscribeNotifications;
    }

    /**
     * Uses the same cursor rule as fetchSubscribeNotifications, but is keyed by album id. The
     * result is parsed into SubscribeProfiles.
     */
    public SubscribeProfiles fetchSubscribeUsers(int aid, int lastSid, int limit) throws IOException, JsonSyntaxException {
        Map<String, String> params = new HashMap<>();
        params.put("aid", aid + "");
        if(lastSid > 0) {
            params.put("last_sid", lastSid + "");
        }
        params.put("limit", limit + "");
        GetRequest request = new GetRequest(this.baseUrl + usersByAidPath, null, params, this.getHeaders());
        Response response = request.execute();
        String body = response.body().string();
        SubscribeProfiles subscribeProfiles = JsonParser.fromJson(body, SubscribeProfiles.class);
        return subscribeProfiles;
    }
}
