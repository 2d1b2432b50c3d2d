/*
 * Request body naming one transaction by id, sent by Gson under TransactionId together with the
 * inherited fields.
 */
package com.obledor.android.core.model.network.request.entities;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestEntities extends RequestObject implements Serializable {

    @SerializedName("TransactionId")
    private Object transactionId;

    public RequestEntities() {
    }

    /**
     * The list goes to the superclass constructor before the id is stored.
     */
    public RequestEntities(List<ExtendedPropertie> extendedProperties, Object transactionId) {
        super(extendedProperties);
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        // For a null id this yields RequestEntities{transactionId=null}; the inherited extended
        // properties are not shown.
        return "RequestEntities{" +
                "transactionId=" + transactionId +
                '}';
    }

}
