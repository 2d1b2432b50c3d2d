package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class ProductCreateInput extends BaseInput implements Serializable {

    private Integer productId;

    private Object force;

    private Object objectValue;

    private Integer offerId;

    private Boolean useAlternativeNif;

    public ProductCreateInput() {
    }

    public ProductCreateInput(Integer productId, Object force, Object objectValue, Integer offerId, Boolean useAlternativeNif) {
        this.productId = productId;
        this.force = force;
        this.objectValue = objectValue;
        this.offerId = offerId;
        this.useAlternativeNif = useAlternativeNif;
    }

    public Integer getProductId() {
        return productId;
    }

    public Object getForce() {
        return force;
    }

    @Override
    public String toString() {
        return "ProductCreateInput{" +
                "productId=" + productId +
                ", force=" + force +
                ", objectValue=" + objectValue +
                ", offerId=" + offerId +
                ", useAlternativeNif=" + useAlternativeNif +
                '}';
    }

}
