/*
 * Carries the values for one authentication step of the login workflow: a username, a credential
 * list, the chosen credential type, two flags, an optional string map and an optional list of
 * extended properties. Eight constructors fill different subsets of these seven fields, and any
 * field a constructor does not take keeps its Java default: null for references, false for the
 * booleans. Constructors taking requestId, extendedProperties or properties pass them to
 * BaseInput; the others implicitly use BaseInput's no-argument constructor. Afterwards every field
 * can be read or replaced through the getters and setters, and toString prints all seven fields.
 */
package com.obledor.android.core.model.input.loginWorkflow;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowCredentialType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginAuthenticationInput extends BaseInput {
    private String username;
    private List<AuthCredential> authCredentials;
    private LoginWorkflowCredentialType selectedWorkflowCredentialType;
    /**
     * Both flags are declared in one statement, so both default to false when a constructor skips
     * them.
     */
    private boolean avoidNonMandatoryCredentials, resendSmsToken;
    /**
     * Filled only by the constructors at 29, 78 and 88 or by the setter; otherwise it stays null.
     */
    private Map<String, String> extraParameters;
    /**
     * Filled only by the constructors at 58, 67 and 78 or by the setter; otherwise it stays null.
     */
    private List<ExtendedPropertie> aliasAvailableCredentialsExtendedProperties;

    /**
     * No explicit super call, so BaseInput's no-argument constructor runs first and
     * extraParameters and the alias list stay null.
     */
    public LoginAuthenticationInput(String username, List<AuthCredential> authCredentials, LoginWorkflowCredentialType selectedWorkflowCredentialType, boolean avoidNonMandatoryCredentials, boolean resendSmsToken) {
        this.username = username;
        this.authCredentials = authCredentials;
        this.selectedWorkflowCredentialType = selectedWorkflowCredentialType;
        this.avoidNonMandatoryCredentials = avoidNonMandatoryCredentials;
        this.resendSmsToken = resendSmsToken;
    }

    /**
     * Has the same arity as the constructor at 58 and differs only in the last parameter type (Map
     * here, List there), so a bare null as the last argument is ambiguous and must be cast.
     */
    public LoginAuthenticationInput(String username, List<AuthCredential> authCredentials, LoginWorkflowCredentialType selectedWorkflowCredentialType, boolean avoidNonMandatoryCredentials, boolean resendSmsToken, Map<String, String> extraParameters) {
        this.username = username;
        this.authCredentials = authCredentials;
        this.selectedWorkflowCredentialType = selectedWorkflowCredentialType;
        this.avoidNonMandatoryCredentials = avoidNonMandatoryCredentials;
        this.resendSmsToken = resendSmsToken;
        this.extraParameters = extraParameters;
    }

    /**
     * The three base values are handed to BaseInput unchanged before this class sets its own
     * fields.
     */
    public LoginAuthenticationInput(Integer requestId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> properties,
                                    String username, List<AuthCredential> authCredentials, LoginWorkflowCredentialType selectedWorkflowCredentialType, boolean avoidNonMandatoryCredentials, boolean resendSmsToken) {
        super(requestId, extendedProperties, properties);
        this.username = username;
        this.authCredentials = authCredentials;
        this.selectedWorkflowCredentialType = selectedWorkflowCredentialType;
        this.avoidNonMandatoryCredentials = avoidNonMandatoryCredentials;
        this.resendSmsToken = resendSmsToken;
    }

    /**
     * Passes null for requestId and extendedProperties, so only properties reaches BaseInput; the
     * parameter is typed HashMap, so other Map implementations do not match this overload.
     */
    public LoginAuthenticationInput(HashMap<String, String> properties,
                                    String username, List<AuthCredential> authCredentials, LoginWorkflowCredentialType selectedWorkflowCredentialType, boolean avoidNonMandatoryCredentials, boolean resendSmsToken) {
        super(null, null, properties);
        this.username = username;
        this.authCredentials = authCredentials;
        this.selectedWorkflowCredentialType = selectedWorkflowCredentialType;
        this.avoidNonMandatoryCredentials = avoidNonMandatoryCredentials;
        this.resendSmsToken = resendSmsToken;
    }

    /**
     * Like the constructor at 21 but also stores the alias list; extraParameters stays null.
     */
    public LoginAuthenticationInput(String username, List<AuthCredential> authCredentials, LoginWorkflowCredentialType selectedWorkflowCredentialType, boolean avoidNonMandatoryCredentials, boolean resendSmsToken, List<ExtendedPropertie> aliasAvailableCredentialsExtendedProperties) {
        this.username = username;
        this.authCredentials = authCredentials;
        this.selectedWorkflowCredentialType = selectedWorkflowCredentialType;
        this.avoidNonMandatoryCredentials = avoidNonMandatoryCredentials;
        this.resendSmsToken = resendSmsToken;
        this.aliasAvailableCredentialsExtendedProperties = aliasAvailableCredentialsExtendedProperties;
    }

    /**
     * Fills the BaseInput values and the alias list together; extraParameters is the only field
     * left null.
     */
    public LoginAuthenticationInput(Integer requestId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> properties,
                                    String username, List<AuthCredential> authCredentials, LoginWorkflowCredentialType selectedWorkflowCredentialType, boolean avoidNonMandatoryCredentials, boolean resendSmsToken, List<ExtendedPropertie> aliasAvailableCredentialsExtendedProperties) {
        super(requestId, extendedProperties, properties);
        this.username = username;
        this.authCredentials = authCredentials;
        this.selectedWorkflowCredentialType = selectedWorkflowCredentialType;
        this.avoidNonMandatoryCredentials = avoidNonMandatoryCredentials;
        this.resendSmsToken = resendSmsToken;
        this.aliasAvailableCredentialsExtendedProperties = aliasAvailableCredentialsExtendedProperties;
    }

    /**
     * The fullest form without BaseInput values, setting all seven fields of this class.
     */
    public LoginAuthenticationInput(String username, List<AuthCredential> authCredentials, LoginWorkflowCredentialType selectedWorkflowCredentialType, boolean avoidNonMandatoryCredentials, boolean resendSmsToken, Map<String, String> extraParameters, List<ExtendedPropertie> aliasAvailableCredentialsExtendedProperties) {
        this.username = username;
        this.authCredentials = authCredentials;
        this.selectedWorkflowCredentialType = selectedWorkflowCredentialType;
        this.avoidNonMandatoryCredentials = avoidNonMandatoryCredentials;
        this.resendSmsToken = resendSmsToken;
        this.extraParameters = extraParameters;
        this.aliasAvailableCredentialsExtendedProperties = aliasAvailableCredentialsExtendedProperties;
    }

    /**
     * Sets only extraParameters, so username, the credential list and the type are null and both
     * flags are false.
     */
    public LoginAuthenticationInput(Map<String, String> extraParameters) {
        this.extraParameters = extraParameters;
    }

    /**
     * The getters return the stored references directly, so a caller changing the returned list or
     * map changes this object's state too.
     */
    public List<ExtendedPropertie> getAliasAvailableCredentialsExtendedProperties() {
        return aliasAvailableCredentialsExtendedProperties;
    }

    public List<AuthCredential> getAuthCredentials() {
        return authCredentials;
    }

    public Map<String, String> getExtraParameters() {
        return extraParameters;
    }

    public LoginWorkflowCredentialType getSelectedWorkflowCredentialType() {
        return selectedWorkflowCredentialType;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAvoidNonMandatoryCredentials() {
        return avoidNonMandatoryCredentials;
    }

    public boolean isResendSmsToken() {
        return resendSmsToken;
    }

    /**
     * The setters store the passed reference as is, with no copy or null check.
     */
    public void setAliasAvailableCredentialsExtendedProperties(List<ExtendedPropertie> aliasAvailableCredentialsExtendedProperties) {
        this.aliasAvailableCredentialsExtendedProperties = aliasAvailableCredentialsExtendedProperties;
    }

    public void setAuthCredentials(List<AuthCredential> authCredentials) {
        this.authCredentials = authCredentials;
    }

    public void setAvoidNonMandatoryCredentials(boolean avoidNonMandatoryCredentials) {
        this.avoidNonMandatoryCredentials = avoidNonMandatoryCredentials;
    }

    public void setExtraParameters(Map<String, String> extraParameters) {
        this.extraParameters = extraParameters;
    }

    public void setResendSmsToken(boolean resendSmsToken) {
        this.resendSmsToken = resendSmsToken;
    }

    public void setSelectedWorkflowCredentialType(LoginWorkflowCredentialType selectedWorkflowCredentialType) {
        this.selectedWorkflowCredentialType = selectedWorkflowCredentialType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Only this class's fields are printed, none of BaseInput's, and null fields appear as the
        // text null; for example username "u1" with nothing else set gives
        // LoginAuthenticationInput{username='u1', authCredentials=null,
        // selectedWorkflowCredentialType=null, avoidNonMandatoryCredentials=false, ...}.
        return new StringBuilder("LoginAuthenticationInput{username='").append(username)
                .append("', authCredentials=").append(authCredentials)
                .append(", selectedWorkflowCredentialType=").append(selectedWorkflowCredentialType)
                .append(", avoidNonMandatoryCredentials=").append(avoidNonMandatoryCredentials)
                .append(", resendSmsToken=").append(resendSmsToken)
                .append(", extraParameters=").append(extraParameters)
                .append(", aliasAvailableCredentialsExtendedProperties=").append(aliasAvailableCredentialsExtendedProperties).append('}').toString();
    }
}
