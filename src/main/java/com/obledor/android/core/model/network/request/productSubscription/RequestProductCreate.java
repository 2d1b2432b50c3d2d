/*
 * Carries a product id and a Force value, set by the constructor along with the extended
 * properties given to the base.
 */
package com.obledor.android.core.model.network.request.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestProductCreate extends RequestObject implements Serializable {

    @SerializedName("ProductId")
    private Object productId;

    /**
     * Typed Object, so Boolean true goes out as the JSON literal true, while the String "true"
     * goes out as a quoted string.
     */
    @SerializedName("Force")
    private Object force;

    public RequestProductCreate() {
    }

    public RequestProductCreate(List<ExtendedPropertie> extendedProperties, Object productId, Object force) {
        super(extendedProperties);
        this.productId = productId;
        this.force = force;
    }

    @Override
    public String toString() {
        return "RequestProductCreate{" +
                "productId=" + productId +
                ", force=" + force +
                '}';
    }

}
