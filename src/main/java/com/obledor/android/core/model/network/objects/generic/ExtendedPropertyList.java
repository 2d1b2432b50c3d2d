/*
 * Read-only pair of an id and an image URL that Gson fills from the ExtendedPropertyId and
 * ExtendedPropertyImageUrl keys; there are no setters, so values come only from parsing.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtendedPropertyList implements Serializable {

    /**
     * Boxed, so a missing key leaves null rather than 0, and unboxing it without a check throws a
     * NullPointerException.
     */
    @SerializedName("ExtendedPropertyId")
    private Integer extendedPropertyId;

    @SerializedName("ExtendedPropertyImageUrl")
    private String extendedPropertyImageUrl;

    public ExtendedPropertyList() {
    }

    public Integer getExtendedPropertyId() {
        return extendedPropertyId;
    }

    public String getExtendedPropertyImageUrl() {
        return extendedPropertyImageUrl;
    }

    @Override
    public String toString() {
        return "ExtendedPropertyList{" +
                "extendedPropertyId=" + extendedPropertyId +
                ", extendedPropertyImageUrl=" + extendedPropertyImageUrl +
                '}';
    }

}
