/*
 * Bundles a registrant's credentials, contact details, identifiers and a list of
 * contracting-document strings. The class exposes no getters, setters or toString. Every value is
 * fixed at construction and reaches the JSON through Gson, which reads the private fields by
 * reflection.
 */
package com.obledor.android.core.model.network.request.onBoarding;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestAcceptContractingDocuments extends RequestObject {
    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("mobileNumberExtension")
    private String mobileNumberExtension;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("emailAddress")
    private String emailAddress;

    @SerializedName("name")
    private String name;

    @SerializedName("taxId")
    private String taxId;

    @SerializedName("branchId")
    private String branchId;

    /**
     * segmentId and docType are Integer and userRegisteredCore is Boolean, so each can be null
     * and, under Gson defaults, left out of the JSON. The other scalar fields are Strings.
     */
    @SerializedName("segmentId")
    private Integer segmentId;

    @SerializedName("customerId")
    private String customerId;

    @SerializedName("docType")
    private Integer docType;

    @SerializedName("userRegisteredCore")
    private Boolean userRegisteredCore;

    /**
     * Each entry is written as a JSON string in the contractingDocuments array. An empty list is
     * sent as [], and a null list is dropped under Gson defaults.
     */
    @SerializedName("contractingDocuments")
    private List<String> contractingDocuments;

    /**
     * Parameter order matters. Many adjacent parameters are Strings, so swapping taxId and
     * branchId, for example, compiles without error and sends the values under the wrong keys.
     */
    public RequestAcceptContractingDocuments(List<ExtendedPropertie> extendedProperties, String username, String password, String mobileNumberExtension, String mobileNumber, String emailAddress, String name, String taxId, String branchId, Integer segmentId, String customerId, Integer docType, Boolean userRegisteredCore, List<String> contractingDocuments) {
        super(extendedProperties);
        this.username = username;
        this.password = password;
        this.mobileNumberExtension = mobileNumberExtension;
        this.mobileNumber = mobileNumber;
        this.emailAddress = emailAddress;
        this.name = name;
        this.taxId = taxId;
        this.branchId = branchId;
        this.segmentId = segmentId;
        this.customerId = customerId;
        this.docType = docType;
        this.userRegisteredCore = userRegisteredCore;
        this.contractingDocuments = contractingDocuments;
    }
}
