package com.syletor.renyan;

import android.os.Looper;

import com.google.gson.Gson;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.rylogic.repositories.local.UserStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @BeforeClass
    public static void startServer() {
        server = RyServer.start();
        System.setProperty("renyan.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * ButterKnife's click listeners ignore clicks until the main looper runs the message that the
     * previous click posted; a test that ends before that leaves clicks off for the next test.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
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
