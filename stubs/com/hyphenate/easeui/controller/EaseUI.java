// Stand-in for EaseUI's EaseUI (Hyphenate's chat UI kit, in the modified form this app uses, whose
// init also takes a ChatImageLoader): sets up the chat client, keeps the profile provider, the
// notifier, the image loader and the stack of visible chat activities.
package com.hyphenate.easeui.controller;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.loader.ChatImageLoader;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private static EaseUI instance;

    private final List<Activity> activities = new ArrayList<>();
    private Context context;
    private EaseNotifier notifier;
    private EaseUserProfileProvider userProvider;
    private ChatImageLoader imageLoader;

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /** Returns false when the chat client is already set up for this application. */
    public synchronized boolean init(Context context, EMOptions options, ChatImageLoader imageLoader) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (EMClient.getInstance().getContext() == app) {
            return false;
        }
        this.context = app;
        this.imageLoader = imageLoader;
        EMClient.getInstance().init(app, options);
        notifier = new EaseNotifier(app);
        activities.clear();
        return true;
    }

    public Context getContext() {
        return context;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public ChatImageLoader getImageLoader() {
        return imageLoader;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized boolean hasForegroundActivies() {
        return !activities.isEmpty();
    }
}
