/*
 * Request body for sending an email with an attachment, bundling a string value, an element
 * collection, the recipient, a print id, the customer name and a title, each under its own JSON
 * key.
 */
package com.obledor.android.core.model.network.request.email;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestEmailWithAttachment extends RequestObject implements Serializable {

    @SerializedName("StringValue")
    private String stringValue;

    @SerializedName("Elements")
    private Object elements;

    @SerializedName("EmailTo")
    private Object emailTo;

    @SerializedName("PrintId")
    private Object printId;

    @SerializedName("CustomerName")
    private Object customerName;

    @SerializedName("Title")
    private Object title;

    public RequestEmailWithAttachment() {
    }

    public RequestEmailWithAttachment(List<ExtendedPropertie> extendedProperties, String stringValue, Object elements, Object emailTo, Object printId, Object customerName, Object title) {
        // Unlike most sibling requests, this constructor does not pass the list to super: the
        // superclass no-arg constructor runs implicitly first, then the list is set through the
        // inherited setter, so anything that constructor does runs before the properties are
        // present.
        setExtendedProperties(extendedProperties);
        this.stringValue = stringValue;
        this.elements = elements;
        this.emailTo = emailTo;
        this.printId = printId;
        this.customerName = customerName;
        this.title = title;
    }

    @Override
    public String toString() {
        return "RequestEmailWithAttachment{" +
                "stringValue=" + stringValue +
                ", elements=" + elements +
                ", emailTo=" + emailTo +
                ", printId=" + printId +
                ", customerName=" + customerName +
                ", title=" + title +
                '}';
    }

}
