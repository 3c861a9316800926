/*
 * Handles the current user. refreshToken sends a GET to the token-refresh path with the uid in a
 * parameter map and parses the body into a User. getRefreshToken wraps that call in an Observable,
 * and saveUser stores a User both through a UserStore and on the application object.
 */
package com.syletor.renyan.rylogic.repositories;

import com.squareup.okhttp.Response;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.repositories.api.ApiBase;
import com.syletor.renyan.rylogic.repositories.local.UserStore;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.entities.User;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import rx.Observable;

public class UserRepository extends ApiBase {
    private UserStore cookieStore;
    private String refreshTokenPath = "/refresh/token";
    public User refreshToken(int id) throws IOException {
        Map<String, String> params = new HashMap<>();
        // The int id is turned into a string by concatenation, so 42 becomes "42".
        params.put("uid", id + "");
        Response response = new GetRequest(baseUrl + refreshTokenPath, null, params, getHeaders()).execute();
        // OkHttp's body().string() reads the whole response body into memory before it is parsed.
        return jsonParser.parse(response.body().string(), User.class);
    }

    public Observable<User> getRefreshToken(int id) {
        return Observable.create(new UserLoadAction(this, id));
    }

    public void saveUser(User user) {
        // The UserStore is created on first use and reused after that.
        if (cookieStore == null)
            cookieStore = new UserStore();
        RyApplication app = RyApplication.getInstance();
        cookieStore.saveUserWithCurrentId(app.getApplicationContext(), user);
        app.setUser(user);
    }

    /**
     * Sets the user's profile background (cover_picture) to the given object key: the settings
     * screen's background picture upload ends here.
     */
    public Observable<ResponseHeaderEntity> updatePicture(int uid, String picture) {
        return new ProfileRepository().updateProfileField(uid, picture);
    }
}
