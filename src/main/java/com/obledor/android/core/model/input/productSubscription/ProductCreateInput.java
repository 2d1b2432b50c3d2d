/*
 * Parameters for opening a product: the tag, extended properties and headers go to BaseInput, and
 * the offer id and the Boolean flag are each stored twice, so the product-id and force getters
 * return them.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductCreateInput extends BaseInput implements Serializable {

    private Integer productId;

    private Object force;

    private Object objectValue;

    private Integer offerId;

    private Boolean useAlternativeNif;

    public ProductCreateInput() {
    }

    /** As the screens build it: their tag, no extended properties or headers, the offer (product) to open, and force. */
    public ProductCreateInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, Integer offerId, Boolean useAlternativeNif) {
        super(componentTag, extendedProperties, headers);
        // After the argument constructor, productId and offerId hold the same value; for example,
        // offerId 42 sets both fields to 42.
        this.productId = offerId;
        // force is the same Boolean as useAlternativeNif, returned as Object by getForce;
        // objectValue is not set by any constructor here and stays null.
        this.force = useAlternativeNif;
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
