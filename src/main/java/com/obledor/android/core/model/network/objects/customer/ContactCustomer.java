/*
 * Links a contact to a customer through three values that Gson reads from "SourceId",
 * "CustomerCompanyId" and "CustomerId". The class is Serializable and declares a fixed
 * serialVersionUID.
 */
package com.obledor.android.core.model.network.objects.customer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactCustomer implements Serializable {

    private static final long serialVersionUID = 4082871884441898649L;

    @SerializedName("SourceId")
    private Integer sourceId;

    @SerializedName("CustomerCompanyId")
    private Integer customerCompanyId;

    /**
     * Unlike the two Integer identifiers, this one is a String, so it is compared as text and
     * never parsed in this class.
     */
    @SerializedName("CustomerId")
    private String customerId;

    public ContactCustomer(Integer sourceId, Integer customerCompanyId, String customerId) {
        this.sourceId = sourceId;
        this.customerCompanyId = customerCompanyId;
        this.customerId = customerId;
    }

    public Integer getCustomerCompanyId() {
        return customerCompanyId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setCustomerCompanyId(Integer customerCompanyId) {
        this.customerCompanyId = customerCompanyId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Only customerId is quoted in the output, marking it as the single text field.
     */
    @Override
    public String toString() {
        return "ContactCustomer{" +
                "sourceId=" + sourceId +
                ", customerCompanyId=" + customerCompanyId +
                ", customerId='" + customerId + '\'' +
                '}';
    }
}
