/*
 * Carries an instance id, an action id, a body and documents. All are Object, so Gson writes each
 * by its runtime type. The constructor hands the extended properties to the base and stores the
 * rest as given.
 */
package com.obledor.android.core.model.network.request.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestProductExecute extends RequestObject implements Serializable {

    @SerializedName("InstanceId")
    private Object instanceId;

    @SerializedName("ActionId")
    private Object actionId;

    /**
     * A map given here becomes a JSON object and a string becomes a JSON string, so the receiver
     * sees whichever shape the caller chose.
     */
    @SerializedName("Body")
    private Object body;

    @SerializedName("Documents")
    private Object documents;

    public RequestProductExecute() {
    }

    public RequestProductExecute(List<ExtendedPropertie> extendedProperties, Object instanceId, Object actionId, Object body, Object documents) {
        super(extendedProperties);
        this.instanceId = instanceId;
        this.actionId = actionId;
        this.body = body;
        this.documents = documents;
    }

    @Override
    public String toString() {
        return "RequestProductExecute{" +
                "instanceId=" + instanceId +
                ", actionId=" + actionId +
                ", body=" + body +
                ", documents=" + documents +
                '}';
    }

}
