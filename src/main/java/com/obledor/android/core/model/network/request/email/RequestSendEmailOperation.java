/*
 * Request body for emailing the details of one operation to a recipient, addressed by operation id
 * and customer name.
 */
package com.obledor.android.core.model.network.request.email;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestSendEmailOperation extends RequestObject implements Serializable {

    @SerializedName("EmailTo")
    private Object emailTo;

    @SerializedName("CustomerName")
    private Object customerName;

    /**
     * Object-typed, so a numeric id is written as a JSON number and a string id as a JSON string.
     */
    @SerializedName("OperationId")
    private Object operationId;

    public RequestSendEmailOperation() {
    }

    public RequestSendEmailOperation(List<ExtendedPropertie> extendedProperties, Object emailTo, Object customerName, Object operationId) {
        // Extended properties are applied through the inherited setter after the implicit no-arg
        // superclass constructor, not passed to super.
        setExtendedProperties(extendedProperties);
        this.emailTo = emailTo;
        this.customerName = customerName;
        this.operationId = operationId;
    }

    @Override
    public String toString() {
        // With every field null this yields RequestSendEmailOperation{emailTo=null,
        // customerName=null, operationId=null}.
        return "RequestSendEmailOperation{" +
                "emailTo=" + emailTo +
                ", customerName=" + customerName +
                ", operationId=" + operationId +
                '}';
    }

}
