/*
 * Turns a KYC get-data response into an output holding eight contact and address strings: country,
 * city, post code, two address lines, an international code id, phone and email. The error,
 * status, extended properties and headers go to BaseOutput.
 */
package com.obledor.android.core.model.output.kyc;

import com.obledor.android.core.model.network.response.kyc.ResponseKycGetData;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class KycGetDataOutput extends BaseOutput implements Serializable {

    private String country;

    private String city;

    private String postCode;

    private String firstAddress;

    private String secondAddress;

    private String internationalCodeId;

    private String phone;

    private String email;

    public KycGetDataOutput() {
    }

    /**
     * response must be non-null, since every base argument is read from it. The result is read
     * again for each field rather than kept in a local variable.
     */
    public KycGetDataOutput(ResponseKycGetData response) {
        super(response.getError(), response.getStatus(), response.getResult() != null ? response.getResult().getExtendedProperties() : null, response.getHeaders());
        // With a null result, all eight fields stay null together and the base gets null extended
        // properties. Callers cannot tell a missing result from a result whose fields are all
        // null.
        if (response.getResult() != null) {
            country = response.getResult().getCountry();
            city = response.getResult().getCity();
            postCode = response.getResult().getPostCode();
            firstAddress = response.getResult().getFirstAddress();
            secondAddress = response.getResult().getSecondAddress();
            internationalCodeId = response.getResult().getInternationalCodeId();
            phone = response.getResult().getPhone();
            email = response.getResult().getEmail();
        }
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getFirstAddress() {
        return firstAddress;
    }

    public String getSecondAddress() {
        return secondAddress;
    }

    public String getInternationalCodeId() {
        return internationalCodeId;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "KycGetDataOutput{" +
                "country=" + country +
                ", city=" + city +
                ", postCode=" + postCode +
                ", firstAddress=" + firstAddress +
                ", secondAddress=" + secondAddress +
                ", internationalCodeId=" + internationalCodeId +
                ", phone=" + phone +
                ", email=" + email +
                '}';
    }

}
