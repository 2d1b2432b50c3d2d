/*
 * Carries the product and component whose customer interest rates are asked for, together with the
 * extended properties handed to RequestObject; Gson writes the two values under the keys Product
 * and Component.
 */
package com.obledor.android.core.model.network.request.savingProducts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCustomerInterestRates extends RequestObject implements Serializable {

    @SerializedName("Product")
    private Object product;

    @SerializedName("Component")
    private Object component;

    public RequestCustomerInterestRates() {
    }

    /**
     * Both values are typed Object, so Gson serializes them by their runtime type: a String
     * becomes a JSON string and a Number a JSON number. A null is left out unless the Gson
     * instance is set to serialize nulls.
     */
    public RequestCustomerInterestRates(List<ExtendedPropertie> extendedProperties, Object product, Object component) {
        super(extendedProperties);
        this.product = product;
        this.component = component;
    }

    @Override
    public String toString() {
        return "RequestCustomerInterestRates{" +
                "product=" + product +
                ", component=" + component +
                '}';
    }

}
