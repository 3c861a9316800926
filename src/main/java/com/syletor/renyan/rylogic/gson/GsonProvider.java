package com.syletor.renyan.rylogic.gson;

import com.google.a.k;

/**
 * Gson provider
 */
public class GsonProvider {
  private static k gson;

  /**
   * Creates the shared k once; the inner check under the class lock stops a second construction.
   */
  public static k getGson() {
    if (gson == null) {
      synchronized (GsonProvider.class) {
        if (gson == null) {
          gson = new k();
        }
      }
    }
    return gson;
  }
}
