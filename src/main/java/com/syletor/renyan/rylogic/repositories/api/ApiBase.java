package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.config.ServerConfig;
import com.syletor.renyan.rylogic.gson.GsonParser;
import com.syletor.renyan.rylogic.repositories.BaseRepository;
import com.syletor.renyan.rylogic.repositories.entities.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the API classes: the server address, the JSON helper, the request headers and the
 * repository that async results are handed to (also reachable as callback and listener).
 */
public class ApiBase {

    protected String baseUrl = ServerConfig.getApiUrl();

    protected final GsonParser jsonParser = new GsonParser();
    protected final GsonParser JsonParser = jsonParser;

    public BaseRepository repository;
    public BaseRepository callback;
    public BaseRepository listener;

    public ApiBase() {
    }

    public ApiBase(BaseRepository repository) {
        this.repository = repository;
        this.callback = repository;
        this.listener = repository;
    }

    /**
     * Headers of a signed-in call: uid, token and refresh_token of the stored user. Without a
     * stored user the map is empty.
     */
    protected Map<String, String> getHeaders() {
        User user = RyApplication.getInstance().getLoginInfo();
        if (user == null || user.getUser() == null) {
            return new HashMap<>();
        }
        Map<String, String> headers = headersFor(user.getUser().getUid(), user.getToken());
        if (user.getRefresh_token() != null) {
            headers.put("refresh_token", user.getRefresh_token());
        }
        return headers;
    }

    protected Map<String, String> authHeaders() {
        return getHeaders();
    }

    protected Map<String, String> headers() {
        return getHeaders();
    }

    protected Map<String, String> commonHeaders() {
        return getHeaders();
    }

    protected Map<String, String> getAuthHeaders() {
        return getHeaders();
    }

    /**
     * Headers for a user whose token is known but not stored yet.
     */
    protected Map<String, String> headersFor(int uid, String auth) {
        Map<String, String> headers = new HashMap<>();
        headers.put("uid", String.valueOf(uid));
        if (auth != null) {
            headers.put("token", auth);
        }
        return headers;
    }

    /**
     * Calls made before sign-in carry no user headers.
     */
    protected Map<String, String> getRequestHeaders() {
        return new HashMap<>();
    }

    protected Map<String, String> postRequestHeaders() {
        return new HashMap<>();
    }

    /**
     * Id of the stored user, -1 without one.
     */
    public int getUid() {
        User user = RyApplication.getInstance().getLoginInfo();
        if (user == null || user.getUser() == null) {
            return -1;
        }
        return user.getUser().getUid();
    }
}
