// Stand-in for the app's REST server (not part of the app): one JSON object or stored record.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

/** A JSON object kept in insertion order; Gson writes it as it stands. */
public class Obj extends LinkedHashMap<String, Object> {

    public Obj() {
    }

    public Obj(Map<String, ?> from) {
        super(from);
    }

    public static Obj of(Object... keysAndValues) {
        Obj o = new Obj();
        for (int k = 0; k + 1 < keysAndValues.length; k += 2) o.put((String) keysAndValues[k], keysAndValues[k + 1]);
        return o;
    }

    public Obj with(String key, Object value) {
        put(key, value);
        return this;
    }

    public int i(String key) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        try {
            return v == null ? 0 : (int) Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long l(String key) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0 : Long.parseLong(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String s(String key) {
        Object v = get(key);
        return v == null ? null : v.toString();
    }

    public Obj copy() {
        return new Obj(this);
    }

    /** A copy holding only the named keys (absent ones left out). */
    public Obj pick(String... keys) {
        Obj o = new Obj();
        for (String k : keys) if (containsKey(k)) o.put(k, get(k));
        return o;
    }
}
