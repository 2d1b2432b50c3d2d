/*
 * Standalone address model with street, city and zip code, plus a loosely typed objectValue that
 * this class reads only in toString. The four-argument constructor takes objectValue third and
 * zipCode last. Callers must keep that order, because objectValue accepts any type and a swapped
 * String would still compile.
 */
package com.obledor.android.core.model.network.objects.branches;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BranchAddress implements Serializable {

    @SerializedName("Street")
    private String street;

    @SerializedName("City")
    private String city;

    @SerializedName("ZipCode")
    private String zipCode;

    @SerializedName("ObjectValue")
    private Object objectValue;

    public BranchAddress() {
    }

    public BranchAddress(String street, String city, Object objectValue, String zipCode) {
        this.street = street;
        this.city = city;
        this.objectValue = objectValue;
        this.zipCode = zipCode;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    @Override
    public String toString() {
        return "BranchAddress{" +
                "street=" + street +
                ", city=" + city +
                ", zipCode=" + zipCode +
                ", objectValue=" + objectValue +
                '}';
    }

}
