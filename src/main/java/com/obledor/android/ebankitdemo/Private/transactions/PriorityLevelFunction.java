/*
 * Raw Function that casts its argument to AccessCodeTypeDeliveryChannel and returns its priority
 * level; any other type throws ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.transactions;

import com.obledor.android.core.model.network.response.manageOtp.AccessCodeTypeDeliveryChannel;

import java.util.function.Function;

public final class PriorityLevelFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((AccessCodeTypeDeliveryChannel) obj).getPriorityLevel();
    }
}
