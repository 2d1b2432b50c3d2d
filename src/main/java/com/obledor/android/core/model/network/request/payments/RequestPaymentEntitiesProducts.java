/*
 * Carries a payment type and an entity code, plus the extended properties held by RequestObject.
 */
package com.obledor.android.core.model.network.request.payments;

import com.google.gson.annotations.SerializedName;


import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestPaymentEntitiesProducts extends RequestObject {



    /**
     * These keys are capitalized as PaymentType and Entity, unlike the lower camel case keys
     * RequestPaymentEntitiesOptions uses for the same two values; Gson matches the exact text.
     */
    @SerializedName("PaymentType")
    private Integer paymentType;


    @SerializedName("Entity")
    private Integer entity;


    /**
     * Both codes are boxed, so either may be null.
     */
    public RequestPaymentEntitiesProducts(List<ExtendedPropertie> extendedProperties,
                                          Integer paymentType, Integer entity) {
        super(extendedProperties);
        this.paymentType = paymentType;
        this.entity = entity;
    }

    public Integer getEntity() {
        return entity;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setEntity(Integer entity) {
        this.entity = entity;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Prints both integers, with a null value shown as the word null.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("RequestPaymentEntitiesProducts{")
                .append("paymentType='").append(paymentType).append('\'')
                .append(", entity=").append(entity).append('}').toString();
    }

}
