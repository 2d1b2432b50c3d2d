package com.obledor.android.ebankitdemo.objects.onBoarding;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The identity document step of on-boarding: the document type code and the number of the document
 * given (the other number is empty). Gson maps each field to the capitalized JSON key in its
 * SerializedName.
 */
public class NewClient implements Serializable {

    @SerializedName("IdNumber")
    private String idNumber;

    @SerializedName("DocumentType")
    private int documentType;

    @SerializedName("PassportNumber")
    private String passportNumber;

    public NewClient(String idNumber, int documentType, String passportNumber) {
        this.idNumber = idNumber;
        this.documentType = documentType;
        this.passportNumber = passportNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public int getDocumentType() {
        return documentType;
    }

    public String getPassportNumber() {
        return passportNumber;
    }
}
