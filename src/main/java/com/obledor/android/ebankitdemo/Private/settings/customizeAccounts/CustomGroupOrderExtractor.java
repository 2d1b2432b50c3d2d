/*
 * Reads the order value of a CorporateCustomGroup handed over as a plain Object, so it can serve
 * as an int sort key; any other type fails the cast.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeAccounts;

import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;

import java.util.function.ToIntFunction;

public final class CustomGroupOrderExtractor implements ToIntFunction<Object> {
    @Override
    public int applyAsInt(Object obj) {
        return ((CorporateCustomGroup) obj).getOrder();
    }
}
