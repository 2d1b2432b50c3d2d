/*
 * Maps one contact detail: its id, the value, a description of its label, and whether the customer
 * sees it. Unlike most of these models, it has a setter for every field, so an instance read from
 * the server can be edited in place, or one built empty can be filled field by field.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactDetailValue implements Serializable {

    @SerializedName("ContactDetailId")
    private Integer contactDetailId;

    @SerializedName("LabelValue")
    private String labelValue;

    @SerializedName("TransactionLabelDescription")
    private String transactionLabelDescription;

    /**
     * Boxed Boolean, so null means the key was missing, not false; unboxing a null throws
     * NullPointerException.
     */
    @SerializedName("CustomerVisible")
    private Boolean customerVisible;

    public ContactDetailValue() {
    }

    public Integer getContactDetailId() {
        return contactDetailId;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public String getTransactionLabelDescription() {
        return transactionLabelDescription;
    }

    public Boolean getCustomerVisible() {
        return customerVisible;
    }

    /**
     * The setters apply no checks, so null values and repeated ids are stored as given.
     */
    public void setContactDetailId(Integer contactDetailId) {
        this.contactDetailId = contactDetailId;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public void setTransactionLabelDescription(String transactionLabelDescription) {
        this.transactionLabelDescription = transactionLabelDescription;
    }

    public void setCustomerVisible(Boolean customerVisible) {
        this.customerVisible = customerVisible;
    }

    @Override
    public String toString() {
        return "ContactDetailValue{" +
                "contactDetailId=" + contactDetailId +
                ", labelValue=" + labelValue +
                ", transactionLabelDescription=" + transactionLabelDescription +
                ", customerVisible=" + customerVisible +
                '}';
    }

}
