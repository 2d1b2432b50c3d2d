/*
 * Helpers for one-based type codes: a prefix copy of 1 to 12, and a shift from one-based to
 * zero-based.
 */
package app.alert;

public final class IntArrayUtils {
    public static final int[] VALUES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    public static int toZeroBased(int i) {
        if (i != 0) {
            return i - 1;
        }
        // Zero has no zero-based form, so it throws NullPointerException.
        throw null;
    }

    public static int[] copyOfPrefix(int length) {
        int[] values = new int[length];
        System.arraycopy(VALUES, 0, values, 0, length);
        return values;
    }
}
