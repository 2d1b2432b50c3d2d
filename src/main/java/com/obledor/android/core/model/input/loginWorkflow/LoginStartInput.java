/*
 * Holds the inputs for starting the login workflow: a flag and an optional list of extended
 * properties, next to what BaseInput keeps. Five constructors combine the flag with or without the
 * list and with or without BaseInput values; the list stays null unless a constructor or the
 * setter provides it.
 */
package com.obledor.android.core.model.input.loginWorkflow;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class LoginStartInput extends BaseInput {
    private boolean isLoginWithOtherUser;
    /**
     * Filled only by the constructors at 220 and 225 or by its setter.
     */
    private List<ExtendedPropertie> aliasAvailableCredentialsExtendedProperties;

    /**
     * BaseInput's no-argument constructor runs implicitly and the alias list stays null.
     */
    public LoginStartInput(boolean isLoginWithOtherUser) {
        this.isLoginWithOtherUser = isLoginWithOtherUser;
    }

    public LoginStartInput(Integer requestId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> properties, boolean isLoginWithOtherUser) {
        super(requestId, extendedProperties, properties);
        this.isLoginWithOtherUser = isLoginWithOtherUser;
    }

    /**
     * Passes null for requestId and extendedProperties, so only properties reaches BaseInput.
     */
    public LoginStartInput(HashMap<String, String> properties, boolean isLoginWithOtherUser) {
        super(null, null, properties);
        this.isLoginWithOtherUser = isLoginWithOtherUser;
    }

    /**
     * Same as the constructor at 206 plus the alias list, still without BaseInput values.
     */
    public LoginStartInput(boolean isLoginWithOtherUser, List<ExtendedPropertie> aliasAvailableCredentialsExtendedProperties) {
        this.isLoginWithOtherUser = isLoginWithOtherUser;
        this.aliasAvailableCredentialsExtendedProperties = aliasAvailableCredentialsExtendedProperties;
    }

    public LoginStartInput(Integer requestId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> properties, boolean isLoginWithOtherUser, List<ExtendedPropertie> aliasAvailableCredentialsExtendedProperties) {
        super(requestId, extendedProperties, properties);
        this.isLoginWithOtherUser = isLoginWithOtherUser;
        this.aliasAvailableCredentialsExtendedProperties = aliasAvailableCredentialsExtendedProperties;
    }

    public List<ExtendedPropertie> getAliasAvailableCredentialsExtendedProperties() {
        return aliasAvailableCredentialsExtendedProperties;
    }

    public boolean isLoginWithOtherUser() {
        return isLoginWithOtherUser;
    }

    public void setAliasAvailableCredentialsExtendedProperties(List<ExtendedPropertie> aliasAvailableCredentialsExtendedProperties) {
        this.aliasAvailableCredentialsExtendedProperties = aliasAvailableCredentialsExtendedProperties;
    }

    /**
     * The setter is named setLoginWithOtherUser while the field keeps the is prefix, so both the
     * getter and this setter map onto the same field.
     */
    public void setLoginWithOtherUser(boolean loginWithOtherUser) {
        isLoginWithOtherUser = loginWithOtherUser;
    }

    @Override
    public String toString() {
        // Prints only this class's two fields; a missing alias list shows as null, for example
        // LoginStartInput{isLoginWithOtherUser=true,
        // aliasAvailableCredentialsExtendedProperties=null}.
        return new StringBuilder("LoginStartInput{isLoginWithOtherUser=").append(isLoginWithOtherUser)
                .append(", aliasAvailableCredentialsExtendedProperties=").append(aliasAvailableCredentialsExtendedProperties).append('}').toString();
    }
}
