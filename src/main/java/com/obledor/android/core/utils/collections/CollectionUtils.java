/*
 * Static collection helpers: filter copies the elements the predicate accepts into a new ArrayList
 * in iteration order, leaving the input unchanged, and the emptiness checks treat null as empty.
 */
package com.obledor.android.core.utils.collections;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionUtils {
    public static <T> Collection<T> filter(Collection<T> target, IPredicate<T> predicate) {
        Collection<T> result = new ArrayList<T>();
        for (T element : target) {
            if (predicate.apply(element)) {
                result.add(element);
            }
        }
        return result;
    }

    public static Boolean isEmpty(Collection<?> collectionToCheck) {
        return collectionToCheck == null || collectionToCheck.isEmpty();
    }

    public static Boolean isNotEmpty(Collection<?> collectionToCheck) {
        return !CollectionUtils.isEmpty(collectionToCheck);
    }
}
