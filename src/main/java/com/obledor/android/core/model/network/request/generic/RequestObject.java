/*
 * Base of the request bodies here. It holds the ExtendedProperties list that each subclass passes
 * up and that Gson serializes together with the subclass's own fields.
 */
package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestObject implements Serializable {

    private static final long serialVersionUID = 9140368265368394966L;

    /**
     * Starts as an empty list, but the one-argument constructor and the setter overwrite it with
     * whatever is passed, including null.
     */
    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> extendedProperties = new ArrayList<>();

    public RequestObject() {
    }

    /**
     * Stores the caller's list reference, so later changes to that list affect this request.
     */
    public RequestObject(List<ExtendedPropertie> extendedProperties) {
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
        return "RequestObject{" +
                "extendedProperties=" + extendedProperties +
                '}';
    }
}
