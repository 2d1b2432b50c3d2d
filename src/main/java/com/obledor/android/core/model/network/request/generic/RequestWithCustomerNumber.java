/*
 * Request body carrying one value under ObjectValue, the same key RequestUpdateCustomerImage uses
 * for its identifying value.
 */
package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class RequestWithCustomerNumber extends RequestObject implements Serializable {

    /**
     * Object-typed: a string and a number produce different JSON types under the same key.
     */
    @SerializedName("ObjectValue")
    private Object objectValue;

    public RequestWithCustomerNumber() {
    }

    public RequestWithCustomerNumber(List<ExtendedPropertie> extendedProperties, Object objectValue) {
        super(extendedProperties);
        this.objectValue = objectValue;
    }

    @Override
    public String toString() {
        return "RequestWithCustomerNumber{" +
                "objectValue=" + objectValue +
                '}';
    }

}
