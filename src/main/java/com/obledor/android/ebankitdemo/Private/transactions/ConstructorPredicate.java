package com.obledor.android.ebankitdemo.Private.transactions;

import java.lang.reflect.Constructor;
import java.util.function.Predicate;

/**
 * Accepts a Constructor when isInputConstructor returns true. Any other type fails the cast.
 */
public final class ConstructorPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return BaseTransactionStep3Fragment.isInputConstructor((Constructor) obj);
    }
}
