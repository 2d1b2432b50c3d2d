/*
 * Holds the username, with the component tag, for a request to resend an OTP.
 */
package com.obledor.android.core.model.input.onBoarding;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class ResendOtpInput extends BaseInput implements Serializable {

    private Object username;

    private Integer integer;

    private Object objectValue;

    private String stringValue;

    public ResendOtpInput() {
    }

    public ResendOtpInput(Integer integer, Object username, Object objectValue, String stringValue) {
        this.integer = integer;
        setComponentTag(integer);
        this.username = username;
        this.objectValue = objectValue;
        this.stringValue = stringValue;
        // Overwrites the username argument stored above with stringValue, so getUsername returns
        // stringValue. It returns null when stringValue is null, even if username was given.
        this.username = stringValue;
    }

    public Object getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return "ResendOtpInput{" +
                "username=" + username +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", stringValue=" + stringValue +
                '}';
    }

}
