/*
 * Holds a contact and address record as a transaction input built on BaseTransactionInput:
 * country, city, post code, two address lines, phone with its international code, and email. The
 * first constructor also forwards the transaction details to the base class, while the second
 * passes only the language id and extended properties. After construction each field can be read
 * or replaced through its getter and setter. Nothing is checked, so null or empty strings are
 * stored as given.
 */
package com.obledor.android.core.model.input.kyc;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.List;

public class KycInput extends BaseTransactionInput {

    /**
     * country and fullCountryName are separate fields, and nothing keeps them consistent. A setter
     * on one leaves the other unchanged.
     */
    private String country;
    private String fullCountryName;
    private String city;
    private String postCode;
    private String firstAddress;
    private String secondAddress;
    private String phone;
    /**
     * internationalCode and internationalCodeId are two independent strings, stored and printed
     * apart from phone. No code here joins them into a full number.
     */
    private String internationalCode;
    private String internationalCodeId;
    private String email;

    /**
     * Forwards the nine base-class arguments in this exact order before storing the ten local
     * fields. Swapping two String arguments such as description and signatureXml would still
     * compile but put the values into the wrong base fields.
     */
    public KycInput(Integer langId, List<ExtendedPropertie> extendedProperties, String globalTargetId, String description, ScheduleInput scheduleTransaction, String transactionReceiptVoucher, String signatureXml, String emailNotificationReceiver, Date changeDate, String country, String fullCountryName, String city, String postCode, String firstAddress, String secondAddress, String phone, String internationalCode, String internationalCodeId, String email) {
        super(langId, extendedProperties, globalTargetId, description, scheduleTransaction, transactionReceiptVoucher, signatureXml, emailNotificationReceiver, changeDate);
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

    /**
     * Leaves the base-class transaction details to BaseTransactionInput's two-argument
     * constructor. Use this form when only the address and contact data are needed.
     */
    public KycInput(Integer langId, List<ExtendedPropertie> extendedProperties, String country, String fullCountryName, String city, String postCode, String firstAddress, String secondAddress, String phone, String internationalCode, String internationalCodeId, String email) {
        super(langId, extendedProperties);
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

    /**
     * Prints the ten local fields with each value quoted, so a null city shows as city='null'.
     * Fields of the base classes are not included.
     */
    @Override
    public String toString() {
        return "KycInput{" +
                "country='" + country + '\'' +
                ", fullCountryName='" + fullCountryName + '\'' +
                ", city='" + city + '\'' +
                ", postCode='" + postCode + '\'' +
                ", firstAddress='" + firstAddress + '\'' +
                ", secondAddress='" + secondAddress + '\'' +
                ", phone='" + phone + '\'' +
                ", internationalCode='" + internationalCode + '\'' +
                ", internationalCodeId='" + internationalCodeId + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
