/*
 * Keeps four values of a language table row exactly as Gson reads them, each typed Object so that
 * any JSON shape fits. With Gson's default settings a string becomes a String, a number a Double,
 * an object a map and an array a list, so callers must check the type before casting.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenericTableLanguage implements Serializable {

    /**
     * Any of the four stays null when its key is absent.
     */
    @SerializedName("Language")
    private Object language;

    @SerializedName("Display")
    private Object display;

    @SerializedName("Description")
    private Object description;

    @SerializedName("Value")
    private Object value;

    public GenericTableLanguage() {
    }

    public Object getLanguage() {
        return language;
    }

    public Object getDisplay() {
        return display;
    }

    public Object getDescription() {
        return description;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "GenericTableLanguage{" +
                "language=" + language +
                ", display=" + display +
                ", description=" + description +
                ", value=" + value +
                '}';
    }

}
