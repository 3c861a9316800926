// Stand-in for the app's REST server (not part of the app): start/stop, the router and the
// few methods tests use to read and seed the store.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In-process HTTP server on 127.0.0.1: REST calls under /rest (JSON answers carrying retcode, msg
 * and errorCode), pictures under /img/&lt;key&gt; (PUT stores, GET returns) and share pages under
 * /share/. Every /rest/auth/* call needs the headers uid and token of a live session, else it
 * answers {"retcode":0,"errorCode":602}.
 */
public final class RyServer {

    /** One REST handler; it returns the object to send as JSON. */
    interface Route {
        Object handle(Call c) throws Exception;
    }

    static final int SESSION_EXPIRED = 602;

    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    /** Writes an answer tree as it stands: its only nulls are the card pictures withoutEmptyPictures sets. */
    private final Gson writer = new GsonBuilder().serializeNulls().create();
    final Store store = new Store();
    private HttpServer http;
    private ExecutorService pool;

    private RyServer() {
        AccountRoutes.install(this);
        PictureRoutes.install(this);
        CardRoutes.install(this);
        AlbumRoutes.install(this);
        SocialRoutes.install(this);
        DiscoverRoutes.install(this);
        WalletRoutes.install(this);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static RyServer start() {
        return start(0);
    }

    /** Starts a server on the given port of 127.0.0.1 (0 = any free port). */
    public static RyServer start(int port) {
        RyServer s = new RyServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot open port " + port, e);
        }
        s.http.createContext("/", s::serve);
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "RyServer");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.start();
        s.store.defaultCover = s.baseUrl() + "/img/default_cover";
        return s;
    }

    public static void main(String[] args) {
        RyServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("RyServer at " + s.baseUrl() + " (API " + s.baseUrl() + "/rest)");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- for tests ----

    /** The last SMS code sent to this phone (not yet used), or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The uid registered with this phone, or 0. */
    public int uidOf(String phone) {
        synchronized (store) {
            Obj a = store.accountByPhone(phone);
            return a == null ? 0 : a.i("uid");
        }
    }

    /**
     * Copies of the records of a table: accounts, profiles, cards, albums, subscribes, favorites,
     * favours, comments, commentLikes, friends, messages, punchCards, punchTags, classTags,
     * topicSections, activities, items, selections, shares, reports, feedback, views, spreads,
     * rewards, rewardOrders, payments, customMades, devices, regions, registerLogs, reloginLogs.
     */
    public List<Map<String, Object>> records(String table) {
        synchronized (store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Obj o : store.all(table)) out.add(o.copy());
            return out;
        }
    }

    /** A copy of the stored profile of uid, or null. */
    public Map<String, Object> profile(int uid) {
        synchronized (store) {
            Obj p = store.profile(uid);
            return p == null ? null : p.copy();
        }
    }

    /** The stored bytes of a picture key (as PUT under /img/), or null. */
    public byte[] picture(String key) {
        synchronized (store) {
            return store.pictures.get(key);
        }
    }

    /**
     * Adds a record the app cannot create itself (classTags {name, cover}, punchTags, punchCards
     * {tid, name, coverBig, desc, userCount, cashCount}, activities {name, picture, bigPicture,
     * finishPicture, activityUrl, status}, topicSections {type, name, nameImage, cids}, items {name,
     * cover, price, recommend}, selections {cid, day}, official messages via messages {toUid,
     * fromUid 0, type 9, ...}). Returns the stored record with its new id.
     */
    public Map<String, Object> seed(String table, Map<String, Object> fields) {
        synchronized (store) {
            return store.insert(table, new Obj(fields)).copy();
        }
    }

    /** Empties the store, as a freshly started server. */
    public void clear() {
        synchronized (store) {
            store.clear();
        }
    }

    /** Credits uid's wallet with a paid top-up of fen (top-ups the app orders stay unpaid). */
    public void deposit(int uid, int fen) {
        synchronized (store) {
            Obj a = store.account(uid);
            a.put("balance", a.i("balance") + fen);
            store.insert("rewardOrders", Obj.of("uid", uid, "type", 1, "status", WalletRoutes.DONE, "value", fen));
        }
    }

    /** Makes the server offer this version from /version/check_update. */
    public void releaseVersion(String newVersion, int type) {
        synchronized (store) {
            store.version = Obj.of("newVersion", newVersion, "type", type, "os_type", 2);
        }
    }

    /** Ends the user's session: later /auth calls with its token answer errorCode 602. */
    public void expireSession(int uid) {
        synchronized (store) {
            Obj a = store.account(uid);
            if (a != null) a.put("expire", System.currentTimeMillis() - 1);
        }
    }

    // ---- routing ----

    /** Registers a handler for "METHOD /path" (below /rest); a path ending in "/*" takes a tail. */
    void route(String method, String path, Route r) {
        routes.put(method + " " + path, r);
    }

    static Obj ok() {
        return Obj.of("retcode", 1, "msg", "success", "errorCode", 0);
    }

    static Obj fail(String msg) {
        return fail(1, msg);
    }

    static Obj fail(int errorCode, String msg) {
        return Obj.of("retcode", 0, "msg", msg, "errorCode", errorCode);
    }

    private Route find(Call c) {
        Route r = routes.get(c.method + " " + c.path);
        if (r != null) return r;
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String key = e.getKey();
            if (!key.endsWith("/*")) continue;
            String prefix = key.substring(0, key.length() - 1);
            if ((c.method + " " + c.path).startsWith(prefix)) {
                c.rest = (c.method + " " + c.path).substring(prefix.length());
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                PictureRoutes.serveBytes(this, ex, path.substring("/img/".length()));
            } else if (path.startsWith("/share/")) {
                PictureRoutes.serveShare(this, ex, path.substring("/share/".length()));
            } else if (path.startsWith("/rest/")) {
                Call c = new Call(ex, path.substring("/rest".length()));
                Object result;
                synchronized (store) {
                    Route r = find(c);
                    if (r == null) {
                        result = fail(404, "no such call: " + c.method + " " + c.path);
                    } else if (c.path.startsWith("/auth/") && !signedIn(c)) {
                        result = fail(SESSION_EXPIRED, "登录已过期,请重新登录");
                    } else {
                        result = r.handle(c);
                    }
                }
                JsonElement answer = withoutEmptyPictures(gson.toJsonTree(result));
                // the signature calls name the objects as the app sent them
                if (!c.path.startsWith("/auth/signature/")) answer = PictureRoutes.signed(this, answer);
                send(ex, 200, "application/json;charset=utf-8", writer.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    gson.toJson(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A live token whose owner matches the uid header (when one is sent). */
    private boolean signedIn(Call c) {
        int uid = store.uidOfToken(c.header("token"));
        return uid > 0 && (c.headerUid() == 0 || c.headerUid() == uid);
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A picture the server has not got is left out of the answer, not sent as "" (the app hands
     * picture addresses straight to its image loader, which refuses an empty one); a card's
     * pictures are sent as null, since the app's card reads a missing one as "".
     */
    private static final List<String> CARD_PICTURES = Arrays.asList("pictureBig", "pictureCut", "pictureSmall");

    private static JsonElement withoutEmptyPictures(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                withoutEmptyPictures(x);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : new ArrayList<>(o.entrySet())) {
                String key = entry.getKey();
                JsonElement v = entry.getValue();
                String k = key.toLowerCase();
                boolean picture = k.contains("picture") || k.contains("cover") || k.contains("image")
                        || k.contains("profile") || k.contains("avatar");
                if (picture && v.isJsonPrimitive() && v.getAsString().isEmpty()) {
                    if (CARD_PICTURES.contains(key)) o.add(key, JsonNull.INSTANCE);
                    else o.remove(key);
                } else {
                    withoutEmptyPictures(v);
                }
            }
        }
        return e;
    }
}
