/*
 * Carries a collection of UUIDs and a reason text. The constructor passes the extended properties
 * to the base and stores both values by reference.
 */
package com.obledor.android.core.model.network.request.operations.pendingOperations;

import java.util.UUID;
import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestManageBulk extends RequestObject implements Serializable {

    /**
     * Gson writes each UUID as its standard 36-character string, so the collection becomes a JSON
     * array of strings.
     */
    @SerializedName("Collection")
    private List<UUID> collection;

    @SerializedName("Reason")
    private String reason;

    public RequestManageBulk() {
    }

    public RequestManageBulk(List<ExtendedPropertie> extendedProperties, List<UUID> collection, String reason) {
        super(extendedProperties);
        this.collection = collection;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "RequestManageBulk{" +
                "collection=" + collection +
                ", reason=" + reason +
                '}';
    }

}
