/*
 * Holds one country's code id and code value as Gson reads them from the Country, CodeValue and
 * CodeId keys; all three are strings, and only parsing sets them.
 */
package com.obledor.android.core.model.network.objects.internationalCodes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InternationalCodes implements Serializable {

    @SerializedName("Country")
    private String country;

    @SerializedName("CodeValue")
    private String codeValue;

    /**
     * Kept as a string even when it looks numeric, so leading zeros and any prefix survive
     * unchanged.
     */
    @SerializedName("CodeId")
    private String codeId;

    public InternationalCodes() {
    }

    public String getCountry() {
        return country;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public String getCodeId() {
        return codeId;
    }

    @Override
    public String toString() {
        return "InternationalCodes{" +
                "country=" + country +
                ", codeValue=" + codeValue +
                ", codeId=" + codeId +
                '}';
    }

}
