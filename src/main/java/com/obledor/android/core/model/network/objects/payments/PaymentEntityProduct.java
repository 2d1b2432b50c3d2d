/*
 * Models a product offered by a payment entity: a numeric code plus three description strings, all
 * filled by Gson from the capitalised JSON keys. Only the code has a setter, so the code can be
 * changed after parsing and the descriptions cannot.
 */
package com.obledor.android.core.model.network.objects.payments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentEntityProduct implements Serializable {

    /**
     * Null when Code is missing. Compare codes with equals rather than ==, because Integer values
     * outside -128 to 127 are boxed as distinct objects.
     */
    @SerializedName("Code")
    private Integer code;

    @SerializedName("Description")
    private String description;

    @SerializedName("DescriptionGroup")
    private String descriptionGroup;

    @SerializedName("DescriptionReference")
    private String descriptionReference;

    public PaymentEntityProduct() {
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionGroup() {
        return descriptionGroup;
    }

    public String getDescriptionReference() {
        return descriptionReference;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "PaymentEntityProduct{" +
                "code=" + code +
                ", description=" + description +
                ", descriptionGroup=" + descriptionGroup +
                ", descriptionReference=" + descriptionReference +
                '}';
    }

}
