/*
 * Gson type token for List<String>; the subclass keeps that generic type readable at runtime.
 */
package com.syletor.renyan.fragments;

import java.util.List;

class StringListTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {
    final EaseChatFragment fragment;

    StringListTypeToken(EaseChatFragment fragment) {
        this.fragment = fragment;
    }
}
