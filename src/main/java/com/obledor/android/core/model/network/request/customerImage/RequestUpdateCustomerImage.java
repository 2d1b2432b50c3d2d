/*
 * Request body for replacing a customer's image, holding an identifying value and the image
 * payload; Gson sends them under ObjectValue and ImageBase64 alongside the inherited fields.
 */
package com.obledor.android.core.model.network.request.customerImage;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestUpdateCustomerImage extends RequestObject implements Serializable {

    @SerializedName("ObjectValue")
    private Object objectValue;

    /**
     * Holds whatever the caller put in and is serialized by its runtime type; this class does no
     * Base64 encoding or checking itself.
     */
    @SerializedName("ImageBase64")
    private Object imageBase64;

    public RequestUpdateCustomerImage() {
    }

    public RequestUpdateCustomerImage(List<ExtendedPropertie> extendedProperties, Object objectValue, Object imageBase64) {
        super(extendedProperties);
        this.objectValue = objectValue;
        this.imageBase64 = imageBase64;
    }

    @Override
    public String toString() {
        return "RequestUpdateCustomerImage{" +
                "objectValue=" + objectValue +
                ", imageBase64=" + imageBase64 +
                '}';
    }

}
