/*
 * Carries a payment type, an entity code and a product code, plus the extended properties held by
 * RequestObject. Gson writes them under lower camel case keys.
 */
package com.obledor.android.core.model.network.request.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;


public class RequestPaymentEntitiesOptions extends RequestObject {
    @SerializedName("paymentType")
    private Integer paymentType;


    /**
     * Here entity is an Integer code, whereas the configurable payment and top-up requests send a
     * full Entity object under the same key.
     */
    @SerializedName("entity")
    private Integer entity;


    @SerializedName("productCode")
    private String productCode;


    /**
     * All three values may be null, since they are boxed or String types, and nothing is checked
     * here.
     */
    public RequestPaymentEntitiesOptions(List<ExtendedPropertie> extendedProperties, Integer paymentType,
                                         Integer entity, String productCode) {
        super(extendedProperties);
        this.paymentType = paymentType;
        this.entity = entity;
        this.productCode = productCode;
    }

    public Integer getEntity() {
        return entity;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setEntity(Integer entity) {
        this.entity = entity;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * paymentType is printed between single quotes even though it is numeric; a null field shows
     * as null.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        return stringBuilder.append("RequestPaymentEntitiesOptions{")
                .append("paymentType='").append(paymentType).append('\'')
                .append(", entity=").append(entity)
                .append(", productCode='").append(productCode).append("\'}").toString();
    }
}
