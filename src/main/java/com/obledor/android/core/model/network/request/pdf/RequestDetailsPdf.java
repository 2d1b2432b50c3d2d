/*
 * Holds the values for a details PDF request: two plain strings, a print id, an operation number,
 * a title and elements. All are set by the constructor after the extended properties reach the
 * base.
 */
package com.obledor.android.core.model.network.request.pdf;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestDetailsPdf extends RequestObject implements Serializable {

    @SerializedName("StringValue")
    private String stringValue;

    @SerializedName("StringValue2")
    private String stringValue2;

    @SerializedName("PrintId")
    private Object printId;

    @SerializedName("OperationNumber")
    private Object operationNumber;

    @SerializedName("Title")
    private Object title;

    /**
     * Typed Object, so Gson writes a list as a JSON array and a map as a JSON object, each by its
     * runtime type.
     */
    @SerializedName("Elements")
    private Object elements;

    public RequestDetailsPdf() {
    }

    /**
     * The two String parameters come first and are easy to swap, since they share a type. The four
     * Object parameters accept anything.
     */
    public RequestDetailsPdf(List<ExtendedPropertie> extendedProperties, String stringValue, String stringValue2, Object printId, Object operationNumber, Object title, Object elements) {
        super(extendedProperties);
        this.stringValue = stringValue;
        this.stringValue2 = stringValue2;
        this.printId = printId;
        this.operationNumber = operationNumber;
        this.title = title;
        this.elements = elements;
    }

    @Override
    public String toString() {
        return "RequestDetailsPdf{" +
                "stringValue=" + stringValue +
                ", stringValue2=" + stringValue2 +
                ", printId=" + printId +
                ", operationNumber=" + operationNumber +
                ", title=" + title +
                ", elements=" + elements +
                '}';
    }

}
