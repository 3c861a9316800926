/*
 * Lazily creates one shared Gson on the first getGson call, checking again under a class lock
 * before creating it.
 */
package com.syletor.renyan.rylogic.gson;

import com.google.gson.Gson;

/**
 * Gson provider
 */
public class GsonProvider {
  private static Gson gson;

  public static Gson getGson() {
    if (gson == null) {
      synchronized (GsonProvider.class) {
        if (gson == null) {
          gson = new Gson();
        }
      }
    }
    return gson;
  }
}
