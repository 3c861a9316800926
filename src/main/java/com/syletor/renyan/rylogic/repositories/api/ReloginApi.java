/*
 * Reports a re-login for a user: logRelogin posts the uid as JSON to the relogin log path, waits
 * for the Response and parses it into a ResponseHeaderEntity.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.PostRequest;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ReloginApi extends ApiBase {

    private final String reloginLogPath;

    public ReloginApi() {
        // This path is not under /auth, unlike the paths of the other API classes here.
        reloginLogPath = "/relogin/log";
    }

    public ResponseHeaderEntity logRelogin(int uid) throws JSONException, IOException, com.google.gson.JsonSyntaxException {
        String url = baseUrl + reloginLogPath;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        PostRequest request = new PostRequest(url, jsonObject.toString(), headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }
}
