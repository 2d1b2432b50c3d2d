/*
 * Result of one login workflow step: the screen type to show and the step's raw body string,
 * beside the base error, status, extended properties and headers. All values come from the caller
 * through the constructor; there are no setters.
 */
package com.obledor.android.core.model.output.loginWorkflow;

import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class LoginWorkflowOutput extends BaseOutput implements Serializable {

    /**
     * Chooses the screen that handles the step; body is read in the light of this value, so the
     * two must be set from the same step.
     */
    private LoginWorkflowScreenType loginWorkflowScreenType;

    /**
     * The step's answer as JSON (LoginAuthenticationOutput, LoginDashboardOutput, ...), read back
     * by the screen that the screen type names.
     */
    private String body;

    public LoginWorkflowOutput() {
    }

    /**
     * The body comes before the screen type here, in the reverse of the field order. The first
     * four arguments go to BaseOutput unchanged.
     */
    public LoginWorkflowOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, String body, LoginWorkflowScreenType loginWorkflowScreenType) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.body = body;
        this.loginWorkflowScreenType = loginWorkflowScreenType;
    }

    public LoginWorkflowScreenType getLoginWorkflowScreenType() {
        return loginWorkflowScreenType;
    }

    public String getBody() {
        return body;
    }

    /**
     * Prints the whole body string, so the text grows with the size of the step's answer.
     */
    @Override
    public String toString() {
        return "LoginWorkflowOutput{" +
                "loginWorkflowScreenType=" + loginWorkflowScreenType +
                ", body=" + body +
                '}';
    }

}
