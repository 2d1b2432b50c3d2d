/*
 * Carries one payment entity code with the BaseInput arguments, for a request about that entity's
 * products. The code is a boxed Integer and is stored as passed, null included. The two
 * constructors differ only in whether the string map goes to the base constructor.
 */
package com.obledor.android.core.model.input.payments;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class PaymentEntitiesProductsInput extends BaseInput {

    private Integer entity;

    public PaymentEntitiesProductsInput(Integer authUserId, List<ExtendedPropertie> extendedPropeties, Integer entity) {
        super(authUserId, extendedPropeties);
        this.entity = entity;
    }

    public PaymentEntitiesProductsInput(Integer authUserId, List<ExtendedPropertie> extendedPropeties, HashMap<String, String> map, Integer entity) {
        super(authUserId, extendedPropeties, map);
        this.entity = entity;
    }

    public Integer getEntity() {
        return entity;
    }

    public void setEntity(Integer entity) {
        this.entity = entity;
    }

    /**
     * Shows only the entity code.
     */
    @Override
    public String toString() {
        return "PaymentEntitiesProductsInput{" +
                "entity=" + entity +
                '}';
    }
}
