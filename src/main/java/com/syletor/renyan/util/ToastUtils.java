package com.syletor.renyan.util;

import android.widget.Toast;

import com.syletor.renyan.application.RyApplication;

/**
 * Short toasts on the application context, so any screen or callback can show one.
 */
public class ToastUtils {

    public static void showShortToast(String text) {
        Toast.makeText(RyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        showShortToast(text);
    }

    public static void showToast(String text) {
        showShortToast(text);
    }
}
