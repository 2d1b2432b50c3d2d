/*
 * Maps a KYC data reply from JSON with Gson. The "Result" object becomes an inner result with ten
 * String fields: country and full country name, city, post code, two address lines, phone, an
 * international code with its id, and email. The common reply fields go to ResponseObject through
 * its five-argument constructor. Callers read and change each field through the matching getter
 * and setter on getResult().
 */
package com.obledor.android.core.model.network.response.kyc;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;


public class ResponseKycGetData extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseKycDataResult result;

    /**
     * Passes errors, messages, response, metaInfo and responseMessage to the superclass in that
     * order, and stores result as given, even when it is null.
     */
    public ResponseKycGetData(ErrorObj errors, List<ApiMessages> messages, Boolean response, MetaInfoObj metaInfo, String responseMessage, ResponseKycDataResult result) {
        super(errors, messages, response, metaInfo, responseMessage);
        this.result = result;
    }

    public ResponseKycDataResult getResult() {
        return result;
    }

    public void setResult(ResponseKycDataResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Unlike the other replies, this text has a space before the brace, and it shows only
        // result.
        return "ResponseKycGetData {" +
                "result=" + result +
                '}';
    }

    /**
     * This is an inner class, so each result is bound to one ResponseKycGetData, and Java
     * serialization writes that outer object along with it.
     */
    public class ResponseKycDataResult extends ResponseResultObject implements Serializable {

        /**
         * Every field is a plain String taken from the JSON key named beside it, and each is left
         * null when its key is absent.
         */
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
        @SerializedName("SecondAddress")
        private String secondAddress;
        @SerializedName("Phone")
        private String phone;
        @SerializedName("InternationalCode")
        private String internationalCode;
        /**
         * The id is kept as text, so a numeric id in the JSON arrives here as its string form and
         * is not checked.
         */
        @SerializedName("InternationalCodeId")
        private String internationalCodeId;
        @SerializedName("Email")
        private String email;


        /**
         * All ten values after extendedProperties are Strings, so putting two of them in the wrong
         * order compiles and quietly stores, for example, a city under postCode. Keep this order
         * in step with the parameter list when fields are added.
         */
        public ResponseKycDataResult(List<ExtendedPropertie> extendedProperties, String country, String fullCountryName, String city, String postCode,
                                     String firstAddress, String secondAddress, String phone, String internationalCode, String internationalCodeId, String email) {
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

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getEmail() {
            return email;
        }

        public String getFirstAddress() {
            return firstAddress;
        }

        public String getFullCountryName() {
            return fullCountryName;
        }

        public String getInternationalCode() {
            return internationalCode;
        }

        public String getInternationalCodeId() {
            return internationalCodeId;
        }

        public String getPhone() {
            return phone;
        }

        public String getPostCode() {
            return postCode;
        }

        public String getSecondAddress() {
            return secondAddress;
        }

        /**
         * Each setter replaces one field with no checks, so empty or null values are stored as
         * given.
         */
        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFirstAddress(String firstAddress) {
            this.firstAddress = firstAddress;
        }

        public void setFullCountryName(String fullCountryName) {
            this.fullCountryName = fullCountryName;
        }

        public void setInternationalCode(String internationalCode) {
            this.internationalCode = internationalCode;
        }

        public void setInternationalCodeId(String internationalCodeId) {
            this.internationalCodeId = internationalCodeId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public void setSecondAddress(String secondAddress) {
            this.secondAddress = secondAddress;
        }

        @Override
        public String toString() {
            // Wraps each value in single quotes, so a null field prints as 'null'. For example,
            // country PT gives ResponseKycDataResult{country='PT', and so on.
            StringBuilder sb = new StringBuilder("ResponseKycDataResult{country='")
                    .append(country)
                    .append("', fullCountryName='")
                    .append(fullCountryName)
                    .append("', city='")
                    .append(city)
                    .append("', postCode='")
                    .append(postCode)
                    .append("', firstAddress='")
                    .append(firstAddress)
                    .append("', secondAddress='")
                    .append(secondAddress)
                    .append("', phone='")
                    .append(phone)
                    .append("', internationalCode='")
                    .append(internationalCode)
                    .append("', internationalCodeId='")
                    .append(internationalCodeId)
                    .append("', email='");
            // Closes the last quote and the brace, so the text always ends with email='…'}
            // whatever the field values are.
            return sb.append(email).append("'}").toString();
        }
    }
}
