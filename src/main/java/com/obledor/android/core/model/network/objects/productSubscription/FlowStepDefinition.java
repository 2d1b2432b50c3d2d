/*
 * Wraps the list of MetaDocument entries sent under Documents. getDocuments returns the stored
 * list itself, which is null when the key is missing, so changes made through it change this
 * object.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import java.util.List;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlowStepDefinition implements Serializable {

    @SerializedName("Documents")
    private List<MetaDocument> documents;

    public FlowStepDefinition() {
    }

    public List<MetaDocument> getDocuments() {
        return documents;
    }

    @Override
    public String toString() {
        return "FlowStepDefinition{" +
                "documents=" + documents +
                '}';
    }

}
