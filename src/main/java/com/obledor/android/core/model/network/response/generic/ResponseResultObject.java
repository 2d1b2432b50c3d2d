/*
 * Common base for the "Result" blocks, holding the "ExtendedProperties" list that every result
 * subclass inherits and that Gson fills alongside the subclass's own fields.
 */
package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

/**
 * Base of every answer's "Result" block.
 */
public class ResponseResultObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the answer has no "ExtendedProperties" key.
     */
    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> extendedProperties;

    public ResponseResultObject() {
    }

    /**
     * Keeps the given list itself, not a copy; the setter does the same and may replace it after
     * parsing.
     */
    public ResponseResultObject(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    @Override
    public String toString() {
        return "ResponseResultObject{" +
                "extendedProperties=" + extendedProperties +
                '}';
    }
}
