/*
 * Holds one key/value pair that Gson maps to and from the JSON keys ID, DefaultName, DataType and
 * Value. The two-argument constructor builds a pair to send; the default name and data type have
 * no setters, so only Gson sets them when it parses an answer.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A free key/value pair that requests and answers carry in their "ExtendedProperties" list.
 */
public class ExtendedPropertie implements Serializable {

    /**
     * The fixed serial version keeps stored instances readable by Java serialization while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("ID")
    private String iD;

    @SerializedName("DefaultName")
    private String defaultName;

    @SerializedName("DataType")
    private String dataType;

    @SerializedName("Value")
    private String value;

    public ExtendedPropertie() {
    }

    /**
     * Leaves defaultName and dataType null; toString then prints them as null inside the quotes.
     */
    public ExtendedPropertie(String iD, String value) {
        this.iD = iD;
        this.value = value;
    }

    public String getiD() {
        return iD;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public String getDataType() {
        return dataType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ExtendedPropertie{" +
                "iD='" + iD + '\'' +
                ", defaultName='" + defaultName + '\'' +
                ", dataType='" + dataType + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
