/*
 * Blocking client for reward-account endpoints: account lookup, rewarding, orders, extraction,
 * paged history, openid binding and card lists. Each method builds a GetRequest with query
 * parameters or a PostRequest with a JSON body against baseUrl, and sends commonHeaders in both
 * cases. It then executes the request on the calling thread and parses the body with the inherited
 * jsonParser. All methods but fetchOrder decode into AccountResponse. Network and read errors
 * propagate as IOException.
 */
package com.syletor.renyan.rylogic.repositories.api;

import android.support.annotation.NonNull;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.http.request.PostRequest;
import com.syletor.renyan.rylogic.repositories.BaseRepository;
import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardApi extends ApiBase{

    private String accountPath = "/auth/reward/account";
    private String rewardPath = "/auth/reward/reward";
    private String orderPath = "/auth/reward/order";
    private String extractPath = "/auth/reward/extract";
    private String listPath = "/auth/reward/list";
    private String bindWxPath = "/auth/reward/bind/wx";
    private String cardListPath = "/auth/reward/card/list";

    /**
     * The repository is passed to ApiBase, but no method here calls back into it; every result is
     * returned directly.
     */
    public RewardApi(@NonNull BaseRepository repository) {
        super(repository);
    }

    /**
     * Looks up one user's account, sent as uid in the query.
     */
    public AccountResponse fetchAccount(int userId) throws IOException, JSONException {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("uid", userId + "");
        GetRequest request = new GetRequest(baseUrl + accountPath, null, queryParams, commonHeaders());
        Response response = request.execute();
        String json = response.body().string();
        return jsonParser.fromJson(json, AccountResponse.class);
    }

    /**
     * Numbers are converted to text before put, so channelId 3, userId 42 and value 10 produce
     * {"cid":"3","uid":"42","value":"10"}, not numeric JSON.
     */
    public AccountResponse reward(int channelId, int userId, int value) throws IOException, JSONException {
        JSONObject object = new JSONObject();
        object.put("cid", channelId + "");
        object.put("uid", userId + "");
        object.put("value", value + "");
        PostRequest request = new PostRequest(baseUrl + rewardPath, object.toString(), commonHeaders());
        Response response = request.execute();
        String json = response.body().string();
        return jsonParser.fromJson(json, AccountResponse.class);
    }

    /**
     * Returns the raw Gson tree instead of an entity, so callers read fields themselves;
     * getAsJsonObject throws IllegalStateException when the body is valid JSON but not an object.
     */
    public com.google.gson.JsonObject fetchOrder(int type, int userId, int value) throws IOException, JSONException {
        JSONObject object = new JSONObject();
        object.put("type", type + "");
        object.put("uid", userId + "");
        object.put("value", value + "");
        PostRequest request = new PostRequest(baseUrl + orderPath, object.toString(), commonHeaders());
        Response response = request.execute();
        String json = response.body().string();
        return new com.google.gson.JsonParser().parse(json).getAsJsonObject();
    }

    /**
     * Same string-valued body shape as fetchOrder, but the reply is decoded into AccountResponse.
     */
    public AccountResponse extract(int type, int userId, int value) throws IOException, JSONException {
        JSONObject object = new JSONObject();
        object.put("type", type + "");
        object.put("uid", userId + "");
        object.put("value", value + "");
        PostRequest request = new PostRequest(baseUrl + extractPath, object.toString(), commonHeaders());
        Response response = request.execute();
        String json = response.body().string();
        return jsonParser.fromJson(json, AccountResponse.class);
    }

    /**
     * Paging goes in the query: userId 42, curPage 2 and pageSize 20 become uid=42, curPage=2 and
     * pageSize=20.
     */
    public AccountResponse fetchRewardList(int userId, int curPage, int pageSize) throws IOException, JSONException {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("uid", userId + "");
        queryParams.put("curPage", curPage + "");
        queryParams.put("pageSize", pageSize + "");
        GetRequest request = new GetRequest(baseUrl + listPath, null, queryParams, commonHeaders());
        Response response = request.execute();
        String json = response.body().string();
        return jsonParser.fromJson(json, AccountResponse.class);
    }

    /**
     * openid is put as given, while the user id is converted to text like the other POST bodies.
     */
    public AccountResponse bindWx(int userId, String openid) throws IOException, JSONException {
        JSONObject object = new JSONObject();
        object.put("uid", userId + "");
        object.put("openid", openid);
        PostRequest request = new PostRequest(baseUrl + bindWxPath, object.toString(), commonHeaders());
        Response response = request.execute();
        String json = response.body().string();
        return jsonParser.fromJson(json, AccountResponse.class);
    }

    /**
     * The card list is keyed only by the channel id, sent as cid.
     */
    public AccountResponse fetchCardList(int channelId) throws IOException, JSONException {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("cid", channelId + "");
        GetRequest request = new GetRequest(baseUrl + cardListPath, null, queryParams, commonHeaders());
        Response response = request.execute();
        String json = response.body().string();
        return jsonParser.fromJson(json, AccountResponse.class);
    }
}
