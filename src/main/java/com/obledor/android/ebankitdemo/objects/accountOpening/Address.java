package com.obledor.android.ebankitdemo.objects.accountOpening;

import com.google.gson.annotations.SerializedName;

/**
 * The address step of account opening, as the server's step body gives it and as it is sent back. Gson maps each field to the capitalized JSON key in its SerializedName.
 */
public class Address {

    @SerializedName("Country")
    private String country;

    @SerializedName("PostCode")
    private String postCode;

    @SerializedName("StreetAddress")
    private String streetAddress;

    @SerializedName("TownCity")
    private String townCity;

    public Address(String country, String postCode, String streetAddress, String townCity) {
        this.country = country;
        this.postCode = postCode;
        this.streetAddress = streetAddress;
        this.townCity = townCity;
    }

    public String getCountry() {
        return country;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getTownCity() {
        return townCity;
    }
}
