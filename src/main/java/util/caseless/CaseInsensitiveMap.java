/*
 * A map whose string keys match regardless of case. It keeps each key in the case it was last put
 * with, and keeps entries in insertion order. lowerCaseKeys maps each lowercased key to the key
 * actually stored in the parent map, and the overridden methods keep the two maps in step.
 */
package util.caseless;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class CaseInsensitiveMap<V> extends LinkedHashMap<String, V> {

    public final HashMap<String, String> lowerCaseKeys;
    public final Locale locale;

    public CaseInsensitiveMap(int initialCapacity) {
        super(initialCapacity);
        this.lowerCaseKeys = new HashMap<String, String>(initialCapacity);
        // Locale.ENGLISH makes the lowercasing independent of the device locale.
        this.locale = Locale.ENGLISH != null ? Locale.ENGLISH : Locale.getDefault();
    }

    @Override
    public final V put(String key, V v) {
        // Example: after put("Name", 1), a call to put("NAME", 2) removes the "Name" entry, stores
        // "NAME" at the end of the order and returns 1. A null key throws here.
        String oldKey = lowerCaseKeys.put(key.toLowerCase(locale), key);
        if (oldKey != null && !oldKey.equals(key)) {
            V oldValue = super.remove(oldKey);
            super.put(key, v);
            return oldValue;
        }
        return super.put(key, v);
    }

    @Override
    public final void clear() {
        lowerCaseKeys.clear();
        super.clear();
    }

    @Override
    public final boolean containsKey(Object key) {
        return key instanceof String && lowerCaseKeys.containsKey(((String) key).toLowerCase(locale));
    }

    @Override
    public final V get(Object key) {
        if (key instanceof String) {
            return super.get(lowerCaseKeys.get(((String) key).toLowerCase(locale)));
        }
        return null;
    }

    @Override
    public final void putAll(Map<? extends String, ? extends V> map) {
        if (!map.isEmpty()) {
            for (Map.Entry<? extends String, ? extends V> entry : map.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public final V remove(Object key) {
        if (key instanceof String) {
            return super.remove(lowerCaseKeys.remove(((String) key).toLowerCase(locale)));
        }
        return null;
    }
}
