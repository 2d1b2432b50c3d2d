/*
 * Holds one flow step instance as parsed from JSON: a client id, a list of integer action codes, a
 * body string and the list of MetaDocument entries.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FlowStepInstance implements Serializable {

    @SerializedName("ClientId")
    private String clientId;

    /**
     * Gson builds a List of Integer here; the field is null, not an empty list, when Actions is
     * missing.
     */
    @SerializedName("Actions")
    private List<Integer> actions;

    @SerializedName("Body")
    private String body;

    @SerializedName("Documents")
    private List<MetaDocument> documents;

    public FlowStepInstance() {
    }

    public String getClientId() {
        return clientId;
    }

    public List<Integer> getActions() {
        return actions;
    }

    public String getBody() {
        return body;
    }

    /**
     * Returns the stored list without copying, so a MetaDocument changed through it, for example
     * by setAlreadyUploaded, changes this instance's documents too.
     */
    public List<MetaDocument> getDocuments() {
        return documents;
    }

    @Override
    public String toString() {
        return "FlowStepInstance{" +
                "clientId=" + clientId +
                ", actions=" + actions +
                ", body=" + body +
                ", documents=" + documents +
                '}';
    }

}
