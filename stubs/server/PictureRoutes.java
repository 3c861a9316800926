// Stand-in for the app's REST server (not part of the app): picture signatures, upload and
// download of picture bytes under /img/, and the share pages under /share/.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.RyServer.ok;

/**
 * Object keys come as "bucket:&lt;bucket&gt;:key:&lt;key&gt;:" or as the plain key; both are
 * served at &lt;baseUrl&gt;/img/&lt;key&gt;, which is also the PUT URL (the signed GET URL adds a query).
 */
final class PictureRoutes {

    private PictureRoutes() {
    }

    static void install(RyServer srv) {
        srv.route("POST", "/auth/signature/sign", c -> {
            List<Obj> signatures = new ArrayList<>();
            for (JsonElement e : c.array("resources")) {
                String resource = e.getAsString();
                signatures.add(Obj.of("resource", resource, "url", signedUrl(srv, keyOf(resource))));
            }
            return ok().with("signatures", signatures);
        });
        srv.route("GET", "/auth/signature/put_signed", c -> {
            String key = c.s("key");
            if (key == null || key.isEmpty()) return RyServer.fail("key 不能为空");
            return ok().with("put_url", srv.baseUrl() + "/img/" + keyOf(key));
        });
    }

    /** A signed URL carries its expiry in the query, as the storage service's do. */
    static String signedUrl(RyServer srv, String key) {
        return srv.baseUrl() + "/img/" + key + "?Expires=" + (System.currentTimeMillis() / 1000 + 3600);
    }

    /**
     * Every stored object an answer hands back ("bucket:b:key:k:", or an /img/ address with no
     * query, as the default cover and picture) in the signed form the app reads.
     */
    static JsonElement signed(RyServer srv, JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, signed(srv, a.get(i)));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(signed(srv, entry.getValue()));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            String img = srv.baseUrl() + "/img/";
            if (s.startsWith("bucket:") && s.contains(":key:")) return new JsonPrimitive(signedUrl(srv, keyOf(s)));
            if (s.startsWith(img) && !s.contains("?")) return new JsonPrimitive(signedUrl(srv, s.substring(img.length())));
        }
        return e;
    }

    /** "bucket:b:key:card/x.jpg:" gives "card/x.jpg"; a plain key stays as it is. */
    static String keyOf(String resource) {
        int at = resource.indexOf(":key:");
        if (resource.startsWith("bucket:") && at > 0) {
            String key = resource.substring(at + 5);
            return key.endsWith(":") ? key.substring(0, key.length() - 1) : key;
        }
        return resource;
    }

    static void serveBytes(RyServer srv, HttpExchange ex, String key) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        if (method.equals("PUT") || method.equals("POST")) {
            byte[] bytes = Call.readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (srv.store) {
                srv.store.pictures.put(key, bytes);
                srv.store.pictureTypes.put(key, type == null || type.isEmpty() || type.contains("*") ? guessType(key) : type);
            }
            RyServer.send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] bytes;
        String type;
        synchronized (srv.store) {
            bytes = srv.store.pictures.get(key);
            type = srv.store.pictureTypes.get(key);
        }
        if (bytes == null) {
            RyServer.send(ex, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
        } else {
            RyServer.send(ex, 200, type, bytes);
        }
    }

    private static String guessType(String key) {
        if (key.endsWith(".mp4")) return "video/mp4";
        if (key.endsWith(".png")) return "image/png";
        return "image/jpeg";
    }

    /** The digits of the app's share codes (util.IdCodec: an id in base 62). */
    private static final String CODE_DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** A plain page naming what a link shares: map/&lt;code&gt; a card, &lt;code&gt; an album. */
    static void serveShare(RyServer srv, HttpExchange ex, String code) throws IOException {
        String text = "人言";
        boolean card = code.startsWith("map/");
        long id = 0;
        for (char ch : (card ? code.substring(4) : code).toCharArray()) {
            int digit = CODE_DIGITS.indexOf(ch);
            id = digit < 0 ? -1 : id * 62 + digit;
            if (id < 0) break;
        }
        synchronized (srv.store) {
            Obj o = id > 0 && id <= Integer.MAX_VALUE ? srv.store.get(card ? "cards" : "albums", (int) id) : null;
            if (o != null) text = o.s(card ? "text" : "name");
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>人言分享</title></head><body><p>"
                + escape(text) + "</p><p>" + escape(code) + "</p></body></html>";
        RyServer.send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
