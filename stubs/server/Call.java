// Stand-in for the app's REST server (not part of the app): one incoming request.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parts of a request the routes read: method, path (below /rest), query parameters (the app
 * sends them unencoded), the JSON body and the uid/token headers. Values are looked up in the body
 * first, then in the query; numbers sent as JSON strings are read as numbers.
 */
final class Call {

    final String method;
    final String path;
    /** What follows a route ending in "/*" (for example the search type). */
    String rest;
    final Map<String, String> query = new HashMap<>();
    final JsonObject body;
    final byte[] raw;
    final HttpExchange exchange;

    Call(HttpExchange exchange, String path) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = path;
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
            }
        }
        raw = readAll(exchange.getRequestBody());
        JsonObject parsed = new JsonObject();
        String ct = exchange.getRequestHeaders().getFirst("Content-Type");
        if (raw.length > 0 && (ct == null || ct.contains("json"))) {
            try {
                JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) parsed = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: the body stays empty
            }
        }
        body = parsed;
    }

    private static String decode(String v) {
        try {
            return URLDecoder.decode(v.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The uid header as a number, or 0. */
    int headerUid() {
        try {
            return Integer.parseInt(header("uid").trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    boolean has(String key) {
        return (body.has(key) && !body.get(key).isJsonNull()) || query.containsKey(key);
    }

    String s(String key) {
        if (body.has(key) && !body.get(key).isJsonNull()) {
            JsonElement e = body.get(key);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return query.get(key);
    }

    String s(String key, String def) {
        String v = s(key);
        return v == null ? def : v;
    }

    long l(String key, long def) {
        String v = s(key);
        if (v == null || v.isEmpty() || v.equals("null")) return def;
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int i(String key, int def) {
        return (int) l(key, def);
    }

    int i(String key) {
        return i(key, 0);
    }

    /** The uid the call acts for: the "uid" value, else the uid header. */
    int uid() {
        int uid = i("uid", 0);
        return uid > 0 ? uid : headerUid();
    }

    JsonArray array(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    List<Integer> ints(String key) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : array(key)) {
            try {
                out.add(e.getAsInt());
            } catch (RuntimeException ignored) {
                // not a number
            }
        }
        return out;
    }
}
