/*
 * Read-only JSON model of one labelled value attached to a cart transaction: an integer id, the
 * value text, the label describing it, and a flag for whether the customer should see it. Gson
 * fills it through the no-argument constructor, and missing keys stay null.
 */
package com.obledor.android.core.model.network.objects.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CartTransactionItemValues implements Serializable {

    @SerializedName("ContactDetailValueId")
    private Integer contactDetailValueId;

    @SerializedName("LabelValue")
    private String labelValue;

    @SerializedName("TransactionLabelDescription")
    private String transactionLabelDescription;

    /**
     * Boxed Boolean that is null when absent, so filtering with Boolean.TRUE.equals treats a
     * missing flag as not visible instead of throwing on unboxing.
     */
    @SerializedName("CustomerVisible")
    private Boolean customerVisible;

    public CartTransactionItemValues() {
    }

    public Integer getContactDetailValueId() {
        return contactDetailValueId;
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

    @Override
    public String toString() {
        return "CartTransactionItemValues{" +
                "contactDetailValueId=" + contactDetailValueId +
                ", labelValue=" + labelValue +
                ", transactionLabelDescription=" + transactionLabelDescription +
                ", customerVisible=" + customerVisible +
                '}';
    }

}
