/*
 * Declares an empty final class with no fields or methods.
 */
package com.obledor.android.core.utils;

public final class ReservedUtils {
}
