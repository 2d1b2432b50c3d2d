/*
 * Adapts BaseTransactionStep3Fragment.isInputConstructor to the Predicate interface, so reflected
 * constructors can be filtered with it.
 */
package com.obledor.android.ebankitdemo.Private.transactions;

import java.lang.reflect.Constructor;
import java.util.function.Predicate;

public final class ConstructorPredicate implements Predicate<Constructor> {
    @Override
    public final boolean test(Constructor obj) {
        return BaseTransactionStep3Fragment.isInputConstructor(obj);
    }
}
