/*
 * Parameters for a product-list request; the constructor resolves a single product type id from
 * two candidate arguments, and getProductTypeId returns that resolved value.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class GetProductsInput extends BaseInput implements Serializable {

    private Object productTypeId;

    private Integer integer;

    private Object objectValue;

    private Object productSubscriptionAccountOpeningId;

    public GetProductsInput() {
    }

    /**
     * The last argument wins when non-null: (7, 2, null, 3) gives productTypeId 3 and (7, 2, null,
     * null) gives 2, while the last argument is also kept unchanged in
     * productSubscriptionAccountOpeningId.
     */
    public GetProductsInput(Integer integer, Object productTypeId, Object objectValue, Object productSubscriptionAccountOpeningId) {
        this.integer = integer;
        // The tag is kept in the local integer field and is also handed to BaseInput through
        // setComponentTag.
        setComponentTag(integer);
        // The screens pass the account-opening product type last (the two values before it are null).
        this.productTypeId = productSubscriptionAccountOpeningId != null ? productSubscriptionAccountOpeningId : productTypeId;
        this.objectValue = objectValue;
        this.productSubscriptionAccountOpeningId = productSubscriptionAccountOpeningId;
    }

    public Object getProductTypeId() {
        return productTypeId;
    }

    @Override
    public String toString() {
        return "GetProductsInput{" +
                "productTypeId=" + productTypeId +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", productSubscriptionAccountOpeningId=" + productSubscriptionAccountOpeningId +
                '}';
    }

}
