/*
 * Requests contracting documents for a person identified by client number, name, email address and
 * mobile number, with an open map of extra string parameters. Gson sends all values unchanged
 * under lower-case keys. Extended properties pass to RequestObject as in the other onboarding
 * requests.
 */
package com.obledor.android.core.model.network.request.onBoarding;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;
import java.util.Map;

public class RequestContractingDocuments extends RequestObject {

    /**
     * Kept as a String, so leading zeros in the client number are sent exactly as given.
     */
    @SerializedName("clientNumber")
    private String clientNumber;

    @SerializedName("name")
    private String name;

    @SerializedName("emailAddress")
    private String emailAddress;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    /**
     * Free-form pairs: each key becomes a property of the nested additionalParameters object. If
     * two puts use the same key, the map keeps only the last value.
     */
    @SerializedName("additionalParameters")
    private Map<String, String> additionalParameters;

    /**
     * Stores every argument as passed, with no trimming or validation. The four leading Strings
     * can be swapped without a compile error.
     */
    public RequestContractingDocuments(List<ExtendedPropertie> extendedProperties, String clientNumber, String name, String emailAddress, String mobileNumber, Map<String, String> additionalParameters) {
        super(extendedProperties);
        this.clientNumber = clientNumber;
        this.name = name;
        this.emailAddress = emailAddress;
        this.mobileNumber = mobileNumber;
        this.additionalParameters = additionalParameters;
    }

    public Map<String, String> getAdditionalParameters() {
        return additionalParameters;
    }

    public String getClientNumber() {
        return clientNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public void setAdditionalParameters(Map<String, String> additionalParameters) {
        this.additionalParameters = additionalParameters;
    }

    public void setClientNumber(String clientNumber) {
        this.clientNumber = clientNumber;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints each field and the map through its toString for reading. It is independent of the
        // serialized form.
        return "RequestContractingDocuments{" + "clientNumber='" + clientNumber + '\'' + ", name='" + name + '\'' + ", emailAddress='" + emailAddress + '\'' + ", mobileNumber='" + mobileNumber + '\'' + ", additionalParameters='" + additionalParameters + '\'' + '}';
    }
}
