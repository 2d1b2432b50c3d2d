/*
 * Holds one text/value row with an optional key; Gson parses it from an answer, or the screens
 * build it through the two-argument constructor.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjectDetailValue implements Serializable {

    @SerializedName("Text")
    private String text;

    @SerializedName("Value")
    private String value;

    /**
     * Only parsing sets the key, and it has no getter; rows built in code leave it null, and
     * toString prints it as null.
     */
    @SerializedName("Key")
    private String key;

    public ObjectDetailValue() {
    }

    /** A row as the screens build it: its label (the text shown) and its value. */
    public ObjectDetailValue(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ObjectDetailValue{" +
                "text=" + text +
                ", value=" + value +
                ", key=" + key +
                '}';
    }

}
