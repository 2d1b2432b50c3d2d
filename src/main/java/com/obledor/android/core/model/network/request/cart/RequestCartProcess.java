/*
 * Request body handing over the identifiers of the cart transactions to process, with the extended
 * properties forwarded to RequestObject.
 */
package com.obledor.android.core.model.network.request.cart;

import java.util.UUID;
import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCartProcess extends RequestObject implements Serializable {

    /**
     * Gson writes each UUID in its standard text form, so a list of two ids becomes a JSON array
     * of two hyphenated strings.
     */
    @SerializedName("CartTransaction")
    private List<UUID> cartTransaction;

    public RequestCartProcess() {
    }

    public RequestCartProcess(List<ExtendedPropertie> extendedProperties, List<UUID> cartTransaction) {
        super(extendedProperties);
        this.cartTransaction = cartTransaction;
    }

    @Override
    public String toString() {
        return "RequestCartProcess{" +
                "cartTransaction=" + cartTransaction +
                '}';
    }

}
