package app.network.callbacks;

import collections.SortedIntSet;
import util.Checks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class CollectionsHelper implements config.NumberParserSpec, factory.InstanceFactory {

    /**
     * Returns a new mutable HashMap holding exactly one pair; HashMap accepts a null key or value.
     */
    public static HashMap createSingleEntryMap(String str, String str2) {
        HashMap hashMap = new HashMap();
        hashMap.put(str, str2);
        return hashMap;
    }

    @Override
    public Object get() {
        // reading the list makes sure its class is initialized first
        List entries = config.NumberParserConstants.entries;
        return com.google.android.gms.internal.measurement.C6_2.b.get().f();
    }

    @Override
    public Object create() {
        // Insertion-ordered, so iteration follows the order entries are added.
        return new LinkedHashMap();
    }

    /**
     * Binary search of bounds for i + 1 over the first parts.length entries, which must be sorted
     * ascending. Returns the match index or the insertion point. With bounds {2, 5, 9}: i = 4
     * gives 1, i = 5 gives 2.
     */
    public static final int searchSortedIndex(SortedIntSet spreadBuilder, int i) {
        Checks.checkNotNullParameter("<this>", spreadBuilder);
        int i2 = i + 1;
        int i3 = spreadBuilder.parts.length;
        int[] iArr = spreadBuilder.bounds;
        Checks.checkNotNullParameter("<this>", iArr);
        int i4 = 0;
        int i5 = i3 - 1;
        while (true) {
            if (i4 > i5) {
                i = (-i4) - 1;
                break;
            }
            // Unsigned shift keeps the midpoint non-negative even if the sum overflows.
            int i6 = (i4 + i5) >>> 1;
            int i7 = iArr[i6];
            if (i7 < i2) {
                i4 = i6 + 1;
            } else {
                if (i7 <= i2) {
                    i = i6;
                    break;
                }
                i5 = i6 - 1;
            }
        }
        if (i >= 0) {
            return i;
        }
        // ~(-lo - 1) equals lo, so a miss yields the insertion point.
        return ~i;
    }
}
