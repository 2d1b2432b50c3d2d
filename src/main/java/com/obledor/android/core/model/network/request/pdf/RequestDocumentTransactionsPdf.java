/*
 * Holds the title, type and input for a transactions PDF request. All three are Object, so Gson
 * serializes each according to the runtime type of the value passed.
 */
package com.obledor.android.core.model.network.request.pdf;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestDocumentTransactionsPdf extends RequestObject implements Serializable {

    @SerializedName("Title")
    private Object title;

    @SerializedName("Type")
    private Object type;

    /**
     * Accepts any object. A nested object given here is written by Gson as a JSON object built
     * from its fields.
     */
    @SerializedName("Input")
    private Object input;

    public RequestDocumentTransactionsPdf() {
    }

    public RequestDocumentTransactionsPdf(List<ExtendedPropertie> extendedProperties, Object title, Object type, Object input) {
        super(extendedProperties);
        this.title = title;
        this.type = type;
        this.input = input;
    }

    @Override
    public String toString() {
        return "RequestDocumentTransactionsPdf{" +
                "title=" + title +
                ", type=" + type +
                ", input=" + input +
                '}';
    }

}
