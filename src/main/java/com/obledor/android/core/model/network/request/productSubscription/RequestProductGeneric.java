/*
 * Carries one process id, typed Object, together with the extended properties given to the base.
 */
package com.obledor.android.core.model.network.request.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestProductGeneric extends RequestObject implements Serializable {

    @SerializedName("ProcessId")
    private Object processId;

    public RequestProductGeneric() {
    }

    /**
     * Stores processId as given. Under Gson, a number goes out as a JSON number and a string as a
     * JSON string.
     */
    public RequestProductGeneric(List<ExtendedPropertie> extendedProperties, Object processId) {
        super(extendedProperties);
        this.processId = processId;
    }

    @Override
    public String toString() {
        return "RequestProductGeneric{" +
                "processId=" + processId +
                '}';
    }

}
