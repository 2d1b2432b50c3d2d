/*
 * Request body for updating a customer's contact and address data: country code and full country
 * name, city, post code, two address lines, phone with its international code and that code's id,
 * and email. Each value is a String written by Gson under the capitalised key shown on its field,
 * after the inherited fields.
 */
package com.obledor.android.core.model.network.request.kyc;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestKycUpdateData extends RequestObject implements Serializable {

    @SerializedName("Country")
    private String country;

    @SerializedName("FullCountryName")
    private String fullCountryName;

    @SerializedName("City")
    private String city;

    @SerializedName("PostCode")
    private String postCode;

    @SerializedName("FirstAddress")
    private String firstAddress;

    /**
     * Null or empty is passed through unchanged; with Gson defaults a null line is omitted from
     * the JSON, while an empty string is sent as an empty string.
     */
    @SerializedName("SecondAddress")
    private String secondAddress;

    /**
     * Phone and international code travel as separate fields; the class neither joins them nor
     * checks their format, so the caller decides whether the phone includes the prefix.
     */
    @SerializedName("Phone")
    private String phone;

    @SerializedName("InternationalCode")
    private String internationalCode;

    @SerializedName("InternationalCodeId")
    private String internationalCodeId;

    @SerializedName("Email")
    private String email;

    public RequestKycUpdateData() {
    }

    public RequestKycUpdateData(List<ExtendedPropertie> extendedProperties, String country, String fullCountryName, String city, String postCode, String firstAddress, String secondAddress, String phone, String internationalCode, String internationalCodeId, String email) {
        super(extendedProperties);
        this.country = country;
        this.fullCountryName = fullCountryName;
        this.city = city;
        this.postCode = postCode;
        this.firstAddress = firstAddress;
        this.secondAddress = secondAddress;
        this.phone = phone;
        this.internationalCode = internationalCode;
        this.internationalCodeId = internationalCodeId;
        this.email = email;
    }

    @Override
    public String toString() {
        return "RequestKycUpdateData{" +
                "country=" + country +
                ", fullCountryName=" + fullCountryName +
                ", city=" + city +
                ", postCode=" + postCode +
                ", firstAddress=" + firstAddress +
                ", secondAddress=" + secondAddress +
                ", phone=" + phone +
                ", internationalCode=" + internationalCode +
                ", internationalCodeId=" + internationalCodeId +
                ", email=" + email +
                '}';
    }

}
