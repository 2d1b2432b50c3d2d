/*
 * Pairs a periodicity code with its description, both strings read by Gson from the JSON keys Code
 * and Description. Only getters are offered, so an instance keeps the parsed values unchanged.
 */
package com.obledor.android.core.model.network.objects.periodicity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Periodicity implements Serializable {

    @SerializedName("Code")
    private String code;

    @SerializedName("Description")
    private String description;

    public Periodicity() {
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "Periodicity{" +
                "code=" + code +
                ", description=" + description +
                '}';
    }

}
