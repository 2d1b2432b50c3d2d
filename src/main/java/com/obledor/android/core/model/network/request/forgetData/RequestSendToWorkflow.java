/*
 * Request body that sends a forget-data reason and a customer number to a workflow. It can be
 * built from explicit values or from a SendToWorkflowInput. In the second case the customer number
 * comes from the current session, not from the input.
 */
package com.obledor.android.core.model.network.request.forgetData;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.forgetData.SendToWorkflowInput;
import com.obledor.android.core.model.network.objects.forgetData.ForgetReason;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestSendToWorkflow extends RequestObject {

    /**
     * ForgetReasons reason
     */
    @SerializedName("Reason")
    private ForgetReason reason;

    /**
     * Customer's Number
     */
    @SerializedName("CustomerNumber")
    private String customerNumber;

    public RequestSendToWorkflow(List<ExtendedPropertie> extendedProperties, ForgetReason reason, String customerNumber) {
        super(extendedProperties);
        this.reason = reason;
        this.customerNumber = customerNumber;
    }

    /**
     * Reads the customer id from the SessionInformation singleton at construction time, so the
     * session must already hold the customer when this runs. Later session changes do not update
     * this request.
     */
    public RequestSendToWorkflow(SendToWorkflowInput sendToWorkflowInput) {
        super(sendToWorkflowInput.getExtendedProperties());
        this.reason = sendToWorkflowInput.getReason();
        this.customerNumber = SessionInformation.getSingleton().getCustomerId();
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public ForgetReason getReason() {
        return reason;
    }

    /**
     * Lets a caller replace the session-derived customer number after construction.
     */
    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setReason(ForgetReason reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "RequestSendToWorkflow{" +
                "reason=" + reason +
                ", customerNumber='" + customerNumber + '\'' +
                '}';
    }
}
