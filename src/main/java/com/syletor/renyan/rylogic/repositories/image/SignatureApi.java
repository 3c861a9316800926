/*
 * Client for the two signature endpoints. It builds the requests with PostRequest and GetRequest,
 * using baseUrl, getHeaders() and jsonParser inherited from ApiBase. It parses each response body
 * into an entity with Gson-style fromJson. Both methods are blocking and throw on network or JSON
 * errors.
 */
package com.syletor.renyan.rylogic.repositories.image;

import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.http.request.PostRequest;
import com.syletor.renyan.rylogic.repositories.api.ApiBase;
import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;
import com.syletor.renyan.rylogic.repositories.entities.ImageSignature;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片资源签名
 */
public class SignatureApi extends ApiBase{

    /**
     * Appended to baseUrl for signing a list of resources.
     */
    private final String SIGN_PATH = "/auth/signature/sign";

    /**
     * Appended to baseUrl for requesting a signed upload URL.
     */
    private final String PUT_SIGNED_PATH = "/auth/signature/put_signed";


    /**
     * The list is sent as a JSON body named "resources", so ["a.jpg","b.jpg"] posts
     * {"resources":["a.jpg","b.jpg"]}, and an empty list posts an empty array. The body is read
     * once as a string and parsed into ImageSignature.
     */
    public ImageSignature signResources(List<String> resources) throws IOException, JSONException, JsonSyntaxException {
        JSONArray jsonArray = new JSONArray();
        for (String resource : resources) {
            jsonArray.put(resource);
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("resources", jsonArray);
        Response response = new PostRequest(baseUrl + SIGN_PATH, jsonObject.toString(), getHeaders()).execute();
        ImageSignature imageSignature = jsonParser.fromJson(response.body().string(), ImageSignature.class);
        return imageSignature;
    }

    /**
     * Passes key and bucket in a parameter map to GetRequest with a null second argument, then
     * parses the body into ImagePutUrl. Parse errors surface as an unchecked JsonSyntaxException.
     */
    public ImagePutUrl requestPutUrl(String bucket, String key) throws IOException, JsonSyntaxException {
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("bucket", bucket);
        Response response = new GetRequest(baseUrl + PUT_SIGNED_PATH, null, params, getHeaders()).execute();
        ImagePutUrl imagePutUrl = jsonParser.fromJson(response.body().string(), ImagePutUrl.class);
        return imagePutUrl;
    }

}
