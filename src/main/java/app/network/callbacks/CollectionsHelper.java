/*
 * Small map factories: one builds a mutable HashMap holding a single key-value pair, and the other
 * returns an empty insertion-ordered LinkedHashMap.
 */
package app.network.callbacks;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class CollectionsHelper {

    public static HashMap createSingleEntryMap(String key, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    public Object create() {
        return new LinkedHashMap();
    }
}
