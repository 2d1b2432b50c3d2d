/*
 * Builds the body of the registration call by passing a RegistrationInput's extended properties to
 * the RequestObject base; the class adds no serialized fields of its own.
 */
package com.obledor.android.core.model.network.request.registration;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.registration.RegistrationInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

/**
 * The registration (activation) of the app: its values go in the extended properties.
 */
public class RequestRegistration extends RequestObject implements Serializable {

    public RequestRegistration() {
    }

    /**
     * The argument is evaluated before the base constructor runs, so a null input throws
     * NullPointerException here.
     */
    public RequestRegistration(RegistrationInput input) {
        super(input.getExtendedProperties());
    }

    @Override
    public String toString() {
        return "RequestRegistration{" +
                '}';
    }
}
