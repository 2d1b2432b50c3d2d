/*
 * Carries a payment entity code and a product code alongside the BaseInput arguments, for a
 * request about the options of one product of one entity. Both constructors forward the base
 * arguments, with or without the string map, before storing the two values. Entity is a boxed
 * Integer, so unlike a primitive it may hold null.
 */
package com.obledor.android.core.model.input.payments;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class PaymentEntitiesOptionsInput extends BaseInput {
    private Integer entity;
    private String productCode;


    public PaymentEntitiesOptionsInput(Integer authUserId, List<ExtendedPropertie> extendedPropeties, Integer entity, String productCode) {
        super(authUserId, extendedPropeties);
        this.entity = entity;
        this.productCode = productCode;
    }

    public PaymentEntitiesOptionsInput(Integer authUserId, List<ExtendedPropertie> extendedPropeties, HashMap<String, String> map, Integer entity, String productCode) {
        super(authUserId, extendedPropeties, map);
        this.entity = entity;
        this.productCode = productCode;
    }

    public Integer getEntity() {
        return entity;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setEntity(Integer entity) {
        this.entity = entity;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Entity prints unquoted and productCode inside quotes; a null in either shows as null.
     */
    @Override
    public String toString() {
        return "PaymentEntitiesOptionsInput{" +
                "entity=" + entity +
                ", productCode='" + productCode + '\'' +
                '}';
    }
}
