package com.syletor.renyan.rylogic.gson;

import java.lang.reflect.Type;

/**
 * JSON helper of the API classes, over the shared Gson of GsonProvider.
 */
public class GsonParser {

    public <T> T fromJson(String json, Class<T> type) {
        return GsonProvider.getGson().fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return GsonProvider.getGson().fromJson(json, type);
    }

    public <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public String toJson(Object object) {
        return GsonProvider.getGson().toJson(object);
    }
}
