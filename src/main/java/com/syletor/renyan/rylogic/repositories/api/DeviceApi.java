/*
 * Registers the device's push token with the server: addDeviceInfo posts the uid, the token and a
 * fixed device type as JSON to the add-device path under baseUrl, waits for the Response and
 * parses its body into a ResponseHeaderEntity.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.PostRequest;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceApi extends ApiBase {
    private final String addDeviceInfoPath;

    /**
     * Uses ApiBase's no-argument constructor, unlike the APIs that are built with a repository.
     */
    public DeviceApi() {
        addDeviceInfoPath = "/auth/pushmsg/add_device_info";
    }

    public ResponseHeaderEntity addDeviceInfo(int uid, String device_token) throws JSONException, IOException, com.google.gson.JsonSyntaxException {
        String url = baseUrl + addDeviceInfoPath;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("device_token", device_token);
        jsonObject.put("device_type", 2);

        PostRequest request = new PostRequest(url, jsonObject.toString(), headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }
}
