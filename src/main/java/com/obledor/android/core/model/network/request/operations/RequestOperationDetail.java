/*
 * Carries one operation id and a NotFormatted flag, set by the constructor together with the
 * extended properties handed to the base.
 */
package com.obledor.android.core.model.network.request.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestOperationDetail extends RequestObject implements Serializable {

    @SerializedName("OperationId")
    private String operationId;

    /**
     * A boxed Boolean allows a third state: null leaves the key out under Gson's default settings
     * instead of sending false.
     */
    @SerializedName("NotFormatted")
    private Boolean notFormatted;

    public RequestOperationDetail() {
    }

    public RequestOperationDetail(List<ExtendedPropertie> extendedProperties, String operationId, Boolean notFormatted) {
        super(extendedProperties);
        this.operationId = operationId;
        this.notFormatted = notFormatted;
    }

    @Override
    public String toString() {
        return "RequestOperationDetail{" +
                "operationId=" + operationId +
                ", notFormatted=" + notFormatted +
                '}';
    }

}
