/*
 * Parameters for registering an authenticator app, carrying one composite key that the constructor
 * resolves from two candidate arguments.
 */
package com.obledor.android.core.model.input.timeBasedOTP;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

import java.io.Serializable;

public class RegisterAuthenticatorAppInput extends BaseTransactionInput implements Serializable {

    private Object compositeKey;

    private Object objectValue;

    private String stringValue;

    public RegisterAuthenticatorAppInput() {
    }

    /**
     * No superclass constructor is called explicitly, so BaseTransactionInput's no-argument
     * constructor runs and no component tag is set here. A non-null stringValue wins: (null, null,
     * "k") stores the String "k" as compositeKey.
     */
    public RegisterAuthenticatorAppInput(Object compositeKey, Object objectValue, String stringValue) {
        // The screen passes the generated key last (the two values before it are null).
        this.compositeKey = stringValue != null ? stringValue : compositeKey;
        this.objectValue = objectValue;
        this.stringValue = stringValue;
    }

    public Object getCompositeKey() {
        return compositeKey;
    }

    @Override
    public String toString() {
        return "RegisterAuthenticatorAppInput{" +
                "compositeKey=" + compositeKey +
                ", objectValue=" + objectValue +
                ", stringValue=" + stringValue +
                '}';
    }

}
