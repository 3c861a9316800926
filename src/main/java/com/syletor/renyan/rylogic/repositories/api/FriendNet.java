/*
 * Wraps the friend endpoints: listing friends, getting paged recommendations, and inviting,
 * agreeing, rejecting or deleting a friend. Each method builds its parameters, runs one
 * authenticated request and reads the whole body. It then writes the body to the debug log under
 * the FriendNet tag and parses it with the shared JSON parser. The write calls send a JSON body
 * with uid and tuid and return only the parsed ResponseHeaderEntity.
 */
package com.syletor.renyan.rylogic.repositories.api;

import android.util.Log;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.DeleteRequest;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.http.request.PostRequest;
import com.syletor.renyan.rylogic.repositories.entities.FriendRecommend;
import com.syletor.renyan.rylogic.repositories.entities.Friends;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendNet extends ApiBase {
    private String invitePath = "/auth/friend/invite";
    private String listPath = "/auth/friend/list";
    private String deletePath = "/auth/friend/delete";
    private String agreePath = "/auth/friend/agree";
    private String rejectPath = "/auth/friend/reject";
    private String recommendPath = "/auth/friend/recommend/get";
    private final String logTag = "FriendNet";

    /**
     * Sends uid as the only query parameter and parses the reply into Friends.
     */
    public Friends getFriends(int uid) throws IOException, JSONException {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid+"");
        GetRequest getRequest = new GetRequest(
                baseUrl+listPath, null, params, authHeaders());
        Response response = getRequest.execute();
        String jsonStr = response.body().string();
        // The raw reply is logged before parsing, so it shows in debug output even when parsing
        // then fails.
        Log.d(logTag, "FriendNet: "+jsonStr);
        return jsonParser.fromJson(jsonStr, Friends.class);
    }

    /**
     * Posts uid and tuid as a JSON body and returns the parsed status header. For example, uid 3
     * and tuid 9 send {"uid":3,"tuid":9}.
     */
    public ResponseHeaderEntity inviteFriend(int uid, int tuid) throws IOException, JSONException {
        JSONObject json = new JSONObject();
        json.put("uid",uid);
        json.put("tuid",tuid);
        PostRequest postRequest = new PostRequest(
                baseUrl+invitePath, json.toString(), authHeaders());
        Response response = postRequest.execute();
        String jsonStr = response.body().string();
        Log.d(logTag, "InviteFriend: "+jsonStr);
        return jsonParser.fromJson(jsonStr, ResponseHeaderEntity.class);
    }

    /**
     * Pages through recommendations with curPage and pageSize as query strings, the same paging
     * names ActivityNet uses.
     */
    public FriendRecommend getRecommendations(int uid, int curPage, int pageSize) throws IOException, JSONException {
        Map<String, String> params = new HashMap<>();
        params.put("uid",uid+"");
        params.put("curPage",curPage+"");
        params.put("pageSize",pageSize+"");
        GetRequest getRequest = new GetRequest(
                baseUrl+ recommendPath, null, params, authHeaders());
        Response response = getRequest.execute();
        String jsonStr = response.body().string();
        Log.d(logTag, "FriendNet: "+jsonStr);
        return jsonParser.fromJson(jsonStr, FriendRecommend.class);
    }

    /**
     * Same body shape as inviteFriend, sent to the reject path; the reply is logged as
     * rejectInviteFriend.
     */
    public ResponseHeaderEntity rejectInvite(int uid, int tuid) throws IOException, JSONException {
        JSONObject json = new JSONObject();
        json.put("uid",uid);
        json.put("tuid",tuid);
        PostRequest postRequest = new PostRequest(
                baseUrl+rejectPath, json.toString(), authHeaders());
        Response response = postRequest.execute();
        String jsonStr = response.body().string();
        Log.d(logTag, "rejectInviteFriend: "+jsonStr);
        return jsonParser.fromJson(jsonStr, ResponseHeaderEntity.class);
    }

    /**
     * Same body shape as inviteFriend, sent to the agree path and logged as agreeInviteFriend.
     */
    public ResponseHeaderEntity agreeInvite(int uid, int tuid) throws IOException, JSONException {
        JSONObject json = new JSONObject();
        json.put("uid",uid);
        json.put("tuid",tuid);
        PostRequest postRequest = new PostRequest(
                baseUrl+agreePath, json.toString(), authHeaders());
        Response response = postRequest.execute();
        String jsonStr = response.body().string();
        Log.d(logTag, "agreeInviteFriend: "+jsonStr);
        return jsonParser.fromJson(jsonStr, ResponseHeaderEntity.class);
    }

    /**
     * Unlike the other writes, this one uses a DELETE request. It carries the uid/tuid JSON as its
     * body and passes null in the second constructor argument.
     */
    public ResponseHeaderEntity deleteFriend(int uid, int tuid) throws IOException, JSONException {
        JSONObject json = new JSONObject();
        json.put("uid",uid);
        json.put("tuid",tuid);
        DeleteRequest deleteRequest = new DeleteRequest(
                baseUrl+deletePath, null, json.toString(), authHeaders());
        Response response = deleteRequest.execute();
        String jsonStr = response.body().string();
        Log.d(logTag, "deleteFriend: "+jsonStr);
        return jsonParser.fromJson(jsonStr, ResponseHeaderEntity.class);
    }


}
