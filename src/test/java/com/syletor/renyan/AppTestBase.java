package com.syletor.renyan;

import android.os.Looper;

import com.google.gson.Gson;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.rylogic.repositories.local.UserStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import server.RyServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a server stand-in per test class, the app pointed at it, and a way to
 * start as a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static RyServer server;

    /**
     * One server for the whole run: the app keeps some repositories in singletons, which hold the
     * server address they were made with. Each test class starts on an empty store.
     */
    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = RyServer.start();
        }
        server.clear();
        System.setProperty("renyan.server", server.baseUrl());
    }

    /**
     * ButterKnife's click debounce is a static flag that the main looper clears after each click;
     * a test that ends before that would swallow the next test's clicks.
     */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Registers the phone on the server (as the app's sign-up does) and stores the answer as the
     * signed-in user, the way the app keeps it between starts.
     */
    protected User signIn(String phone, String passwordMd5) throws Exception {
        post("/rest/phone_register/new", "{\"phone\":\"" + phone + "\",\"country_code\":86}");
        String json = post("/rest/phone_register/submit", "{\"phone\":\"" + phone + "\",\"country_code\":86,\"code\":\""
                + server.smsCode(phone) + "\",\"password\":\"" + passwordMd5 + "\"}");
        User user = new Gson().fromJson(json, User.class);
        if (user.getUser() == null) { // registered before in this run: log in instead
            user = new Gson().fromJson(post("/rest/login/phone", "{\"phone\":\"" + phone + "\",\"password\":\""
                    + passwordMd5 + "\"}"), User.class);
        }
        new UserStore().saveUser(RyApplication.getInstance(), user);
        RyApplication.getInstance().setUser(user);
        return user;
    }

    protected static String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /**
     * Runs what the main looper has queued, and waits for the app's background requests (they run
     * on Rx io threads and post back to the main looper) until nothing more arrives.
     */
    protected static void idle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
