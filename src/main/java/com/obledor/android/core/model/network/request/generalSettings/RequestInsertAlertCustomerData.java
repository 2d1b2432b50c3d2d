/*
 * Request body for registering a customer's alert data. It holds a culture string and a customer
 * number under the keys Culture and CustomerNumber, along with the inherited extended properties.
 */
package com.obledor.android.core.model.network.request.generalSettings;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestInsertAlertCustomerData extends RequestObject {

    /**
     * Culture
     */
    @SerializedName("Culture")
    private String culture;

    /**
     * Customer Number
     */
    @SerializedName("CustomerNumber")
    private String customerNumber;


    /**
     * The argument order is culture then customerNumber. Both are Strings, so a swap compiles
     * silently, and toString prints them in the opposite order.
     */
    public RequestInsertAlertCustomerData(List<ExtendedPropertie> extendedProperties, String culture, String customerNumber) {
        super(extendedProperties);
        this.culture = culture;
        this.customerNumber = customerNumber;
    }

    public String getCulture() {
        return culture;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    /**
     * No check is made on the culture format; whatever string is set is sent as is.
     */
    public void setCulture(String culture) {
        this.culture = culture;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    @Override
    public String toString() {
        return "RequestInsertAlertCustomerData{" +
                "customerNumber='" + customerNumber + '\'' +
                ", culture='" + culture + '\'' +
                '}';
    }
}
