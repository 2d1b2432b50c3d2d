package lists;

import java.util.Collection;
import java.util.List;

/**
 * List helpers: an element counted from the end, and the null-or-empty check.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * The element positionFromEnd places from the end: 1 is the last one, 2 the one before it.
     */
    public static Object getFromEnd(int positionFromEnd, List<?> list) {
        return list.get(list.size() - positionFromEnd);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
