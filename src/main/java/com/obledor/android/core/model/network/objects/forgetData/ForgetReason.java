/*
 * Maps one forget-data reason: a ReasonText String plus value, description, display and language
 * held as Object, so Gson keeps whatever JSON type each one has.
 */
package com.obledor.android.core.model.network.objects.forgetData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgetReason implements Serializable {

    @SerializedName("ReasonText")
    private String reasonText;

    @SerializedName("Value")
    private Object value;

    @SerializedName("Description")
    private Object description;

    @SerializedName("Display")
    private Object display;

    @SerializedName("Language")
    private Object language;

    public ForgetReason() {
    }

    /**
     * Sets the four Object fields but not reasonText, which stays null, so getReasonText returns
     * null on an object built this way.
     */
    public ForgetReason(Object value, Object description, Object display, Object language) {
        this.value = value;
        this.description = description;
        this.display = display;
        this.language = language;
    }

    /**
     * The only getter; the other four fields can be read only through toString or serialization.
     */
    public String getReasonText() {
        return reasonText;
    }

    @Override
    public String toString() {
        return "ForgetReason{" +
                "reasonText=" + reasonText +
                ", value=" + value +
                ", description=" + description +
                ", display=" + display +
                ", language=" + language +
                '}';
    }

}
