/*
 * A log record with a value, a stack text and a name, set once through the three-argument
 * constructor. It has no getters, so its data leaves only through Gson serialization or toString.
 */
package com.obledor.android.core.model.network.objects.log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Log implements Serializable {

    @SerializedName("StringValue")
    private String stringValue;

    @SerializedName("Stack")
    private String stack;

    @SerializedName("Name")
    private String name;

    public Log() {
    }

    /**
     * All three parameters are Strings, so swapped arguments compile and go unnoticed.
     */
    public Log(String stringValue, String stack, String name) {
        this.stringValue = stringValue;
        this.stack = stack;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Log{" +
                "stringValue=" + stringValue +
                ", stack=" + stack +
                ", name=" + name +
                '}';
    }

}
