/*
 * Carries the identity-document data used to look up a customer: an id number, its type and a
 * passport number. All three are Strings under capitalized Gson keys, and extended properties are
 * passed to RequestObject.
 */
package com.obledor.android.core.model.network.request.onBoarding;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestCheckCustomer extends RequestObject {
    @SerializedName("IdNumber")
    private String idNumber;
    /**
     * idType is a free String, so no set of accepted type codes is enforced here.
     */
    @SerializedName("IdType")
    private String idType;
    /**
     * Any of the three identifiers may be null, in which case Gson's default settings omit that
     * key.
     */
    @SerializedName("PassportNumber")
    private String passportNumber;

    public RequestCheckCustomer(List<ExtendedPropertie> extendedProperties, String idNumber, String idType, String passportNumber) {
        super(extendedProperties);
        this.idNumber = idNumber;
        this.idType = idType;
        this.passportNumber = passportNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    /**
     * Summary text only; the JSON body comes from the annotated fields.
     */
    @Override
    public String toString() {
        return "RequestCheckCustomer{"
                + "idNumber="
                + idNumber
                + "\', idType='"
                + idType
                + "\', passportNumber='"
                + passportNumber
                + "\'}";
    }
}
