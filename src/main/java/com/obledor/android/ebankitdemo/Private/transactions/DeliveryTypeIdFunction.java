/*
 * Maps each AccessCodeTypeDeliveryChannel to its delivery type id wherever a Function is expected;
 * a null channel throws NullPointerException.
 */
package com.obledor.android.ebankitdemo.Private.transactions;

import com.obledor.android.core.model.network.response.manageOtp.AccessCodeTypeDeliveryChannel;

import java.util.function.Function;

public final class DeliveryTypeIdFunction implements Function<AccessCodeTypeDeliveryChannel, Integer> {
    @Override
    public final Integer apply(AccessCodeTypeDeliveryChannel obj) {
        return obj.getDeliveryTypeId();
    }
}
