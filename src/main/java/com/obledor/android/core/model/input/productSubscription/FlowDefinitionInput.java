/*
 * Holds the parameters of a flow-definition request: a component tag, a product id, an untyped
 * value and an offer id. Only the resolved product id has a getter; the other values show up only
 * in toString.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class FlowDefinitionInput extends BaseInput implements Serializable {

    private Integer productId;

    private Integer integer;

    private Object objectValue;

    private Integer offerId;

    public FlowDefinitionInput() {
    }

    /**
     * When productId is null it takes offerId, so (5, null, null, 12) yields productId 12 and
     * offerId 12, while a non-null productId is kept as passed.
     */
    public FlowDefinitionInput(Integer integer, Integer productId, Object objectValue, Integer offerId) {
        this.integer = integer;
        setComponentTag(integer);
        this.productId = productId;
        this.objectValue = objectValue;
        this.offerId = offerId;
        // The screens pass the offer's id last (the two values before it are null).
        if (productId == null) this.productId = offerId;
    }

    public Integer getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "FlowDefinitionInput{" +
                "productId=" + productId +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", offerId=" + offerId +
                '}';
    }

}
