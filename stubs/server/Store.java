// Stand-in for the app's REST server (not part of the app): the in-memory data store.
package server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Tables of records (Obj) keyed by their id, plus sessions, SMS codes and picture bytes. Every
 * record gets its table's id key and a createTime on insert. Callers hold the store's lock.
 */
final class Store {

    /** The id key of each table; a table not listed uses "id". */
    private static final Map<String, String> ID_KEYS = new HashMap<>();

    static {
        String[] pairs = {"accounts", "uid", "profiles", "pid", "cards", "cid", "albums", "aid",
                "subscribes", "sid", "favorites", "fid", "favours", "fid", "comments", "cmid",
                "messages", "mid", "classTags", "tid", "punchTags", "tid", "topicSections", "tsid"};
        for (int k = 0; k < pairs.length; k += 2) ID_KEYS.put(pairs[k], pairs[k + 1]);
    }

    static final long TOKEN_TTL = 7L * 24 * 3600 * 1000;

    private final Map<String, Map<Integer, Obj>> tables = new HashMap<>();
    private final Map<String, Integer> sequences = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> pictures = new HashMap<>();
    final Map<String, String> pictureTypes = new HashMap<>();
    /** "uid:type" to the highest notice id the user has listed (system message counts). */
    final Map<String, Integer> seen = new HashMap<>();
    /** The released app version: newVersion and type. */
    Obj version = Obj.of("newVersion", "1.0", "type", 0, "os_type", 2);
    private final Random random = new Random();
    /** The picture the server gives an album (or a card outside any album) that has no cover. */
    String defaultCover = "";

    /** The server's own picture, a plain grey square: albums' default cover and new phone accounts' picture. */
    private static final byte[] DEFAULT_PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mOYRyJgGNUwqmH4agAA/YvaEHqgOgQAAAAASUVORK5CYII=");

    Store() {
        putDefaultPictures();
    }

    /** Forgets every record, code, picture and release, keeping the id sequences and the server's own pictures. */
    void clear() {
        tables.clear();
        smsCodes.clear();
        pictures.clear();
        pictureTypes.clear();
        putDefaultPictures();
        seen.clear();
        version = Obj.of("newVersion", "1.0", "type", 0, "os_type", 2);
    }

    private void putDefaultPictures() {
        for (String key : new String[]{"default_cover", "avatar/default.png"}) {
            pictures.put(key, DEFAULT_PICTURE);
            pictureTypes.put(key, "image/png");
        }
    }

    static String idKey(String table) {
        String key = ID_KEYS.get(table);
        return key == null ? "id" : key;
    }

    Map<Integer, Obj> table(String name) {
        return tables.computeIfAbsent(name, n -> new LinkedHashMap<>());
    }

    /** Stores the record under a new id (or the id it already carries) and returns it. */
    Obj insert(String table, Obj rec) {
        String key = idKey(table);
        int id = rec.i(key);
        int next = sequences.getOrDefault(table, 0);
        if (id <= 0) id = next + 1;
        sequences.put(table, Math.max(next, id));
        rec.put(key, id);
        if (!rec.containsKey("createTime")) rec.put("createTime", System.currentTimeMillis());
        if (!rec.containsKey("updateTime")) rec.put("updateTime", rec.get("createTime"));
        table(table).put(id, rec);
        return rec;
    }

    Obj get(String table, int id) {
        return table(table).get(id);
    }

    Obj remove(String table, int id) {
        return table(table).remove(id);
    }

    List<Obj> all(String table) {
        return new ArrayList<>(table(table).values());
    }

    List<Obj> where(String table, Predicate<Obj> test) {
        List<Obj> out = new ArrayList<>();
        for (Obj o : table(table).values()) if (test.test(o)) out.add(o);
        return out;
    }

    Obj first(String table, Predicate<Obj> test) {
        for (Obj o : table(table).values()) if (test.test(o)) return o;
        return null;
    }

    int count(String table, Predicate<Obj> test) {
        return where(table, test).size();
    }

    /** Newest first (by the table's id), only ids below before (when before > 0), at most limit. */
    List<Obj> pageDown(List<Obj> rows, String key, int before, int limit) {
        rows.sort(Comparator.comparingInt((Obj o) -> o.i(key)).reversed());
        List<Obj> out = new ArrayList<>();
        for (Obj o : rows) {
            if (before > 0 && o.i(key) >= before) continue;
            if (limit > 0 && out.size() >= limit) break;
            out.add(o);
        }
        return out;
    }

    /** Page curPage (from 1) of pageSize rows. */
    static <T> List<T> page(List<T> rows, int curPage, int pageSize) {
        if (pageSize <= 0) pageSize = 10;
        int from = (Math.max(curPage, 1) - 1) * pageSize;
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    // ---- accounts and sessions ----

    Obj account(int uid) {
        return get("accounts", uid);
    }

    Obj accountByPhone(String phone) {
        return first("accounts", a -> phone != null && phone.equals(a.s("phone")));
    }

    Obj profile(int uid) {
        return first("profiles", p -> p.i("uid") == uid);
    }

    String name(int uid) {
        Obj p = profile(uid);
        return p == null ? "" : p.s("name");
    }

    String smallPicture(int uid) {
        Obj p = profile(uid);
        return p == null ? "" : p.s("smallPicture");
    }

    /** Makes a 6-digit code for the phone, "sends" it to the log and keeps it. */
    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[RyServer] SMS code for " + phone + ": " + code);
        return code;
    }

    /** True when the code is the one last sent to the phone; a matched code is used up. */
    boolean useCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** Issues a new token (and keeps or makes the refresh token) for the account. */
    void newSession(Obj account) {
        account.put("token", UUID.randomUUID().toString().replace("-", ""));
        if (account.s("refreshToken") == null) account.put("refreshToken", UUID.randomUUID().toString().replace("-", ""));
        account.put("expire", System.currentTimeMillis() + TOKEN_TTL);
    }

    /** The uid whose live token this is, or 0. */
    int uidOfToken(String token) {
        if (token == null || token.isEmpty()) return 0;
        Obj a = first("accounts", x -> token.equals(x.s("token")));
        return a != null && a.l("expire") > System.currentTimeMillis() ? a.i("uid") : 0;
    }
}
