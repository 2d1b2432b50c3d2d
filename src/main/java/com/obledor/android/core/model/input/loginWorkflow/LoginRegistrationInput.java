/*
 * Holds one boolean flag for a login registration request on top of what BaseInput stores; the
 * three constructors differ only in which values they pass to BaseInput.
 */
package com.obledor.android.core.model.input.loginWorkflow;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class LoginRegistrationInput extends BaseInput {
    private boolean resendOtpToken;

    /**
     * BaseInput's no-argument constructor runs implicitly here.
     */
    public LoginRegistrationInput(boolean resendOtpToken) {
        this.resendOtpToken = resendOtpToken;
    }

    public LoginRegistrationInput(Integer requestId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> properties, boolean resendOtpToken) {
        super(requestId, extendedProperties, properties);
        this.resendOtpToken = resendOtpToken;
    }

    /**
     * Passes null for requestId and extendedProperties, so only properties reaches BaseInput.
     */
    public LoginRegistrationInput(HashMap<String, String> properties, boolean resendOtpToken) {
        super(null, null, properties);
        this.resendOtpToken = resendOtpToken;
    }

    public boolean isResendOtpToken() {
        return resendOtpToken;
    }

    public void setResendOtpToken(boolean resendOtpToken) {
        this.resendOtpToken = resendOtpToken;
    }
}
