/*
 * Wraps the server's private-message endpoints in blocking calls. Writes (send, reply to a system
 * message, delete) put their arguments into a JSON body and POST it, while reads put theirs into a
 * query-parameter map and GET. Every method joins baseUrl with one of the path constants and sends
 * the inherited headers(). It then waits for the Response and hands the body text to jsonParser
 * for the entity class the method returns. The repository given to the constructor goes only to
 * ApiBase, and no method keeps state between calls.
 */
package com.syletor.renyan.rylogic.repositories.api;

import android.support.annotation.NonNull;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.http.request.PostRequest;
import com.syletor.renyan.rylogic.repositories.BaseRepository;
import com.syletor.renyan.rylogic.repositories.entities.HistoryMessageNotifications;
import com.syletor.renyan.rylogic.repositories.entities.MessageNotifications;
import com.syletor.renyan.rylogic.repositories.entities.Messages;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageApi extends ApiBase {
    /**
     * A repository must be supplied, and it is passed straight to ApiBase.
     */
    public MessageApi(@NonNull BaseRepository repository) {
        super(repository);
    }

    /**
     * Each path begins with a slash and is appended to baseUrl as it stands.
     */
    private final String newMessagePath = "/auth/message/new";
    private final String replySysmessagePath = "/auth/message/reply_sysmsg";
    private final String queryAllPrivatePath = "/auth/message/query_all_private";
    private final String querySinglePrivatePath = "/auth/message/query_single_private";
    private final String querySingleReplySysmessagePath = "/auth/message/query_single_reply_sysmsg";
    private final String deleteAllByFuidPath = "/auth/message/del_all_by_fuid";
    private final String deleteOneByMidPath = "/auth/message/del_one_by_mid";
    private final String queryHistoryMessagePath = "/auth/message/query_history_message";

    /**
     * All six fields are put as given, and org.json's put drops a key whose value is null, so a
     * null name, profile or message is left out of the body.
     */
    public ResponseHeaderEntity sendMessage(int to_uid, int type, int from_uid, String from_name, String from_profile, String message) throws IOException, JSONException {
        String url = baseUrl + newMessagePath;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("to_uid", to_uid);
        jsonObject.put("type", type);
        jsonObject.put("from_uid", from_uid);
        jsonObject.put("from_name", from_name);
        jsonObject.put("from_profile", from_profile);
        jsonObject.put("message", message);
        PostRequest request = new PostRequest(url, jsonObject.toString(), headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }

    public ResponseHeaderEntity replySysmessage(int reply_mid, int content_type, int from_uid, String from_name, String from_profile, String message) throws IOException, JSONException {
        String url = baseUrl + replySysmessagePath;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("reply_mid", reply_mid);
        jsonObject.put("content_type", content_type);
        // to_uid is fixed at 0 here, so the caller identifies what is being answered only through
        // reply_mid.
        jsonObject.put("to_uid", 0);
        jsonObject.put("from_uid", from_uid);
        jsonObject.put("from_name", from_name);
        jsonObject.put("from_profile", from_profile);
        jsonObject.put("message", message);
        PostRequest request = new PostRequest(url, jsonObject.toString(), headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }

    /**
     * Only to_uid is sent; unlike the single-conversation queries, there is no limit or paging
     * parameter.
     */
    public MessageNotifications queryAllPrivate(int to_uid) throws IOException {
        String url = baseUrl + queryAllPrivatePath;
        Map<String, String> params = new HashMap<>();
        // Query values must be strings, so each int is turned into text by concatenating it with
        // an empty string; for example, 5 becomes "5".
        params.put("to_uid", to_uid + "");
        GetRequest request = new GetRequest(url, null, params, headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), MessageNotifications.class);
    }

    public Messages querySinglePrivate(int to_uid, int from_uid, int limit, int last_mid) throws IOException, com.google.gson.JsonSyntaxException {
        String url = baseUrl + querySinglePrivatePath;
        Map<String, String> params = new HashMap<>();
        params.put("to_uid", to_uid + "");
        params.put("from_uid", from_uid + "");
        params.put("limit", limit + "");
        // A value of -1 means no last_mid, and the parameter is then left out entirely. For
        // example, querySinglePrivate(5, 7, 20, -1) sends to_uid=5, from_uid=7 and limit=20, and
        // passing 42 instead also sends last_mid=42.
        if (last_mid != -1) {
            params.put("last_mid", last_mid + "");
        }
        GetRequest request = new GetRequest(url, null, params, headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), Messages.class);
    }

    public Messages querySingleReplySysmessage(int to_uid, int mid, int limit, int last_mid) throws IOException, com.google.gson.JsonSyntaxException {
        String url = baseUrl + querySingleReplySysmessagePath;
        Map<String, String> params = new HashMap<>();
        params.put("to_uid", to_uid + "");
        params.put("mid", mid + "");
        params.put("limit", limit + "");
        // The same -1 rule applies as in querySinglePrivate: last_mid is sent only for other
        // values, while mid is always sent.
        if (last_mid != -1) {
            params.put("last_mid", last_mid + "");
        }
        GetRequest request = new GetRequest(url, null, params, headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), Messages.class);
    }

    public ResponseHeaderEntity deleteAllByFuid(int to_uid, int from_uid) throws IOException, JSONException {
        String url = baseUrl + deleteAllByFuidPath;
        JSONObject jsonObject = new JSONObject();
        // Both ids are put as strings, so the body reads {"to_uid":"5","from_uid":"7"}, whereas
        // deleteOneByMid and sendMessage put ints as JSON numbers.
        jsonObject.put("to_uid", to_uid + "");
        jsonObject.put("from_uid", from_uid + "");
        PostRequest request = new PostRequest(url, jsonObject.toString(), headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }

    public ResponseHeaderEntity deleteOneByMid(int mid) throws IOException, JSONException {
        String url = baseUrl + deleteOneByMidPath;
        JSONObject jsonObject = new JSONObject();
        // mid goes in as a JSON number, as in {"mid":42}.
        jsonObject.put("mid", mid);
        PostRequest request = new PostRequest(url, jsonObject.toString(), headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }

    /**
     * Takes a single uid, sends it as the uid query parameter, and parses the reply into
     * HistoryMessageNotifications.
     */
    public HistoryMessageNotifications queryHistoryMessage(int uid) throws IOException {
        String url = baseUrl + queryHistoryMessagePath;
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        GetRequest request = new GetRequest(url, null, params, headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), HistoryMessageNotifications.class);
    }
}
