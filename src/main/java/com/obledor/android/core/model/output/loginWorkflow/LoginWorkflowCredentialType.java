package com.obledor.android.core.model.output.loginWorkflow;

import com.obledor.android.core.features.constants.CredentialType;

import java.io.Serializable;
import java.util.List;

/**
 * Describes one step of the login workflow: which credential types it accepts, its authentication
 * level, whether it is mandatory, and whether a next level exists and is mandatory. Every flag is
 * a boxed Boolean with a setter, so a value can change after construction. A flag can also be
 * null, except nextAuthenticationMandatory on the no-argument path.
 */
public class LoginWorkflowCredentialType implements Serializable {

    private List<CredentialType> credentialTypes;

    // A credential type that names no next level has none mandatory (the fingerprint login's sets only its types).
    private Boolean nextAuthenticationMandatory = false;

    /**
     * Null until set by the five-argument constructor or setMandatory. isMandatory returns it
     * boxed, so callers unboxing it must expect null.
     */
    private Boolean mandatory;

    /**
     * Null when built with the no-argument constructor; there is no setter, so only the
     * five-argument constructor gives it a value.
     */
    private Integer authenticationLevel;

    private Boolean hasNextAuthenticationLevel;

    public LoginWorkflowCredentialType() {
    }

    /**
     * The parameter order differs from the field order. Three Booleans sit side by side, so
     * swapping nextAuthenticationMandatory, mandatory and hasNextAuthenticationLevel still
     * compiles. This constructor also replaces the false default with whatever is passed, null
     * included.
     */
    public LoginWorkflowCredentialType(List<CredentialType> credentialTypes, Integer authenticationLevel, Boolean nextAuthenticationMandatory, Boolean mandatory, Boolean hasNextAuthenticationLevel) {
        this.credentialTypes = credentialTypes;
        this.authenticationLevel = authenticationLevel;
        this.nextAuthenticationMandatory = nextAuthenticationMandatory;
        this.mandatory = mandatory;
        this.hasNextAuthenticationLevel = hasNextAuthenticationLevel;
    }

    public void setCredentialTypes(List<CredentialType> credentialTypes) {
        this.credentialTypes = credentialTypes;
    }

    /**
     * Returns the boxed value; false unless a constructor argument or setter has replaced it.
     */
    public Boolean isNextAuthenticationMandatory() {
        return nextAuthenticationMandatory;
    }

    public List<CredentialType> getCredentialTypes() {
        return credentialTypes;
    }

    public Boolean isMandatory() {
        return mandatory;
    }

    public Integer getAuthenticationLevel() {
        return authenticationLevel;
    }

    public Boolean isHasNextAuthenticationLevel() {
        return hasNextAuthenticationLevel;
    }

    public void setHasNextAuthenticationLevel(Boolean hasNextAuthenticationLevel) {
        this.hasNextAuthenticationLevel = hasNextAuthenticationLevel;
    }

    public void setNextAuthenticationMandatory(Boolean nextAuthenticationMandatory) {
        this.nextAuthenticationMandatory = nextAuthenticationMandatory;
    }

    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }

    @Override
    public String toString() {
        return "LoginWorkflowCredentialType{" +
                "credentialTypes=" + credentialTypes +
                ", nextAuthenticationMandatory=" + nextAuthenticationMandatory +
                ", mandatory=" + mandatory +
                ", authenticationLevel=" + authenticationLevel +
                ", hasNextAuthenticationLevel=" + hasNextAuthenticationLevel +
                '}';
    }

}
