/*
 * Submits user reports and feedback as authenticated JSON posts and returns the server's parsed
 * status header.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.PostRequest;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportNet extends ApiBase {
    private static final String reportPath = "/auth/report/new";
    private static final String feedbackPath = "/auth/feedback/new";

    /**
     * uid and ruid are always sent, while a null type or text is left out of the body. For
     * example, postReport(1, 2, null, "spam") sends uid 1, ruid 2 and text only.
     */
    public ResponseHeaderEntity postReport(int uid, int ruid, String type, String text) throws JSONException, IOException {
        JSONObject bodyContent = new JSONObject();
        bodyContent.put("uid", uid);
        bodyContent.put("ruid", ruid);
        if (type != null) {
            bodyContent.put("type", type);
        }
        if (text != null) {
            bodyContent.put("text", text);
        }
        Response response = new PostRequest(
                baseUrl + reportPath, bodyContent.toString(), authHeaders())
                .execute();
        String jsonStr = response.body().string();
        return jsonParser.fromJson(jsonStr, ResponseHeaderEntity.class);
    }

    /**
     * text is put without a null check. org.json's put with a null value removes the key, so a
     * null text yields a body holding only uid.
     */
    public ResponseHeaderEntity postFeedback(int uid, String text) throws JSONException, IOException {
        JSONObject bodyContent = new JSONObject();
        bodyContent.put("uid", uid);
        bodyContent.put("text", text);
        Response response = new PostRequest(
                baseUrl + feedbackPath, bodyContent.toString(), authHeaders())
                .execute();
        String jsonStr = response.body().string();
        return jsonParser.fromJson(jsonStr, ResponseHeaderEntity.class);
    }

}
