/*
 * Parameters for saving a phone contact: a name, a phone number and a flag for saving on the
 * device, with the component tag set on BaseInput. The constructor stores the number and the flag
 * twice under different names, and the getters read the second copies.
 */
package com.obledor.android.core.model.input.socialBanking;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class SocialBankingPhoneContactInput extends BaseInput implements Serializable {

    private Boolean toSaveOnDevice;

    private String name;

    private String number;

    private Integer integer;

    private Object objectValue;

    private Object objectValue2;

    private String phoneNumber;

    private Boolean rememberMe;

    public SocialBankingPhoneContactInput() {
    }

    /** The add-contact page passes the number with its country code, and the name typed for it. */
    public SocialBankingPhoneContactInput(Integer integer, Object objectValue, Object objectValue2, String phoneNumber, String name, Boolean rememberMe) {
        this.integer = integer;
        setComponentTag(integer);
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.rememberMe = rememberMe;
        // Right after construction, number equals phoneNumber and toSaveOnDevice equals
        // rememberMe; both objectValue arguments are kept only for toString.
        this.number = phoneNumber;
        this.toSaveOnDevice = rememberMe;
    }

    /**
     * Returns the Boolean wrapper, so a null rememberMe argument gives null here, and unboxing
     * that result into a boolean would throw NullPointerException.
     */
    public Boolean isToSaveOnDevice() {
        return toSaveOnDevice;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return "SocialBankingPhoneContactInput{" +
                "toSaveOnDevice=" + toSaveOnDevice +
                ", name=" + name +
                ", number=" + number +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                ", phoneNumber=" + phoneNumber +
                ", rememberMe=" + rememberMe +
                '}';
    }

}
