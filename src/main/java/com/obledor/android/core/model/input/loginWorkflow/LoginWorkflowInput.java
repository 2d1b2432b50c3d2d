/*
 * Wraps one step of the login workflow: the screen type the step belongs to and a body string. The
 * component tag, extended properties and extra headers are handed to BaseInput's constructor.
 */
package com.obledor.android.core.model.input.loginWorkflow;

import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class LoginWorkflowInput extends BaseInput implements Serializable {

    private LoginWorkflowScreenType type;

    /**
     * The step's own input as JSON (LoginStartInput, LoginAuthenticationInput, SelectProfileInput,
     * LoginRegistrationInput, ...), read back by the presenter for the screen type.
     */
    private String body;

    public LoginWorkflowInput() {
    }

    /**
     * Tag, extended properties and extra headers go to BaseInput's three-argument constructor in
     * one call. Only body and type are kept here, both without checks.
     */
    public LoginWorkflowInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String body, LoginWorkflowScreenType type) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.body = body;
        this.type = type;
    }

    public LoginWorkflowScreenType getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "LoginWorkflowInput{" +
                "type=" + type +
                ", body=" + body +
                '}';
    }

}
