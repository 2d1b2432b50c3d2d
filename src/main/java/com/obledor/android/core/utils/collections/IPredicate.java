package com.obledor.android.core.utils.collections;

/**
 * Test applied to each element by CollectionUtils.filter; true keeps the element.
 */
public interface IPredicate<T> {
    boolean apply(T type);
}
