/*
 * Request body for consents, narrowed by a default area typed Object, with the extended properties
 * forwarded to RequestObject.
 */
package com.obledor.android.core.model.network.request.consents;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestConsents extends RequestObject implements Serializable {

    /**
     * Gson writes this by its runtime type, so a String area goes out as a JSON string and a
     * number as a JSON number.
     */
    @SerializedName("DefaultArea")
    private Object defaultArea;

    public RequestConsents() {
    }

    public RequestConsents(List<ExtendedPropertie> extendedProperties, Object defaultArea) {
        super(extendedProperties);
        this.defaultArea = defaultArea;
    }

    @Override
    public String toString() {
        return "RequestConsents{" +
                "defaultArea=" + defaultArea +
                '}';
    }

}
