/*
 * Carries a payment type code with the BaseInput arguments, for a request that lists payment
 * entities. Because paymentType is a primitive int it can never be null, and each constructor
 * requires a value for it.
 */
package com.obledor.android.core.model.input.payments;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class PaymentEntitiesInput extends BaseInput {
    private int paymentType;

    public PaymentEntitiesInput(Integer authUserId, List<ExtendedPropertie> extendedPropeties, int paymentType) {
        super(authUserId, extendedPropeties);
        this.paymentType = paymentType;
    }

    public PaymentEntitiesInput(Integer authUserId, List<ExtendedPropertie> extendedPropeties, HashMap<String, String> map, int paymentType) {
        super(authUserId, extendedPropeties, map);
        this.paymentType = paymentType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Prints the type as a bare number without quotes; only this class's field appears.
     */
    @Override
    public String toString() {
        return "PaymentEntitiesInput{" +
                "paymentType=" + paymentType +
                '}';
    }
}
