/*
 * Wraps the comment endpoints: posting comments and replies, updating and deleting a comment,
 * paging comments by album or by card, and paging a user's comment notifications. Every call runs
 * one authenticated request built from ApiBase's baseUrl and headers, reads the full body and
 * parses it with the shared jsonParser. Paged reads treat a cursor of -1 as a signal to leave the
 * cursor parameter out of the query.
 */
package com.syletor.renyan.rylogic.repositories.api;

import android.support.annotation.NonNull;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.http.request.PostRequest;
import com.syletor.renyan.rylogic.repositories.BaseRepository;
import com.syletor.renyan.rylogic.repositories.entities.CommentNotifications;
import com.syletor.renyan.rylogic.repositories.entities.CommentPut;
import com.syletor.renyan.rylogic.repositories.entities.CommentReply;
import com.syletor.renyan.rylogic.repositories.entities.Comments;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentNet extends ApiBase {
    private final String newPath = "/auth/comment/new";
    private final String updatePath = "/auth/comment/update";
    private final String selectByAlbumPath = "/auth/comment/select_by_album";
    private final String selectByCardPath = "/auth/comment/select_by_card";
    private final String queryAllCommentPath = "/auth/sysmsg/query_all_comment";
    private final String deletePath = "/auth/comment/delete_by_cmtid";

    public CommentNet(@NonNull BaseRepository repository) {
        super(repository);
    }

    /**
     * Serialises the CommentPut with jsonParser and posts it as the body to the new-comment path.
     */
    public ResponseHeaderEntity postComment(CommentPut comment) throws IOException {
        String bodyContent = jsonParser.toJson(comment);
        Response response = new PostRequest(
                baseUrl + newPath, bodyContent, authHeaders())
                .execute();
        String jsonStr = response.body().string();
        return jsonParser.fromJson(jsonStr, ResponseHeaderEntity.class);
    }

    /**
     * Replies go to the same new-comment path as postComment; only the serialised CommentReply
     * body differs.
     */
    public ResponseHeaderEntity postReply(CommentReply reply) throws IOException {
        String bodyContent = jsonParser.toJson(reply);
        Response response = new PostRequest(
                baseUrl + newPath, bodyContent, authHeaders())
                .execute();
        String jsonStr = response.body().string();
        return jsonParser.fromJson(jsonStr, ResponseHeaderEntity.class);
    }

    /**
     * Posts uid and cmid as a JSON body to the update path and returns the parsed status header.
     */
    public ResponseHeaderEntity updateComment(int uid, int cmid) throws IOException, JSONException {
        JSONObject json = new JSONObject();
        json.put("uid",uid);
        json.put("cmid",cmid);
        Response response = new PostRequest(
                baseUrl + updatePath, json.toString(), authHeaders())
                .execute();
        String jsonStr = response.body().string();
        return jsonParser.fromJson(jsonStr, ResponseHeaderEntity.class);
    }

    /**
     * The body key is cmtid while the parameter is named cmid, matching the delete_by_cmtid path.
     * For example, deleteComment(42) posts {"cmtid":42}.
     */
    public ResponseHeaderEntity deleteComment(int cmid) throws JSONException, IOException {
        JSONObject bodyContent = new JSONObject();
        bodyContent.put("cmtid", cmid);
        Response response = new PostRequest(
                baseUrl + deletePath, bodyContent.toString(), authHeaders())
                .execute();
        String jsonStr = response.body().string();
        return jsonParser.fromJson(jsonStr, ResponseHeaderEntity.class);
    }

    /**
     * aid and limit are always sent; last_cid is added only for a real cursor. For example, (4,
     * 20, -1) sends aid=4 and limit=20, while (4, 20, 88) also sends last_cid=88.
     */
    public Comments getCommentsByAlbum(int aid, int limit, int lastCid) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("aid",aid+"");
        params.put("limit",limit+"");
        // The test is against -1 exactly; any other negative value is sent as is.
        if (lastCid != -1) {
            params.put("last_cid",lastCid+"");
        }
        Response response = new GetRequest(
                baseUrl + selectByAlbumPath, null, params, authHeaders())
                .execute();
        String jsonStr = response.body().string();
        return jsonParser.fromJson(jsonStr, Comments.class);
    }

    /**
     * Shared by getCardComments and getCardCommentsReverse, which differ only in the
     * select_direction value they pass.
     */
    public Comments getCommentsByCard(int uid, int cid, int limit, int lastCmid, int selectDirection) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("cid",cid+"");
        params.put("limit",limit+"");
        params.put("uid",uid+"");
        if (lastCmid != -1) {
            params.put("last_cmid",lastCmid+"");
        }
        // select_direction is sent on every call, after the optional cursor.
        params.put("select_direction",selectDirection+"");
        Response response = new GetRequest(
                baseUrl + selectByCardPath, null, params, authHeaders())
                .execute();
        String jsonStr = response.body().string();
        return jsonParser.fromJson(jsonStr, Comments.class);
    }

    public Comments getCardComments(int uid, int cid, int limit, int lastCmid) throws IOException {
        // Passes select_direction 1, where getCardCommentsReverse passes 2.
        return getCommentsByCard(uid, cid, limit, lastCmid, 1);
    }

    public Comments getCardCommentsReverse(int uid, int cid, int limit, int lastCmid) throws IOException {
        return getCommentsByCard(uid, cid, limit, lastCmid, 2);
    }

    /**
     * The parameter order here is (uid, lastCmid, limit), whereas in the card readers limit comes
     * before lastCmid. The reply parses into CommentNotifications.
     */
    public CommentNotifications getNotifications(int uid, int lastCmid, int limit) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("uid",uid+"");
        if (lastCmid != -1) {
            params.put("last_cmid",lastCmid+"");
        }
        params.put("limit",limit+"");
        Response response = new GetRequest(
                baseUrl + queryAllCommentPath, null, params, authHeaders())
                .execute();
        String jsonStr = response.body().string();
        return jsonParser.fromJson(jsonStr, CommentNotifications.class);
    }
}
