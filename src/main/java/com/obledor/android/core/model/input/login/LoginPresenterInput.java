/*
 * Gathers the values for a login request: a username, a list of auth credentials, an optional
 * token and a separate alias property list, next to the profile id and property list handed to the
 * superclass. Four constructors cover the cases with or without a token and with or without a
 * dynamic parameter map. No constructor sets the alias property list, so it stays null until its
 * setter is called.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;

import java.util.HashMap;
import java.util.List;

public class LoginPresenterInput extends BaseInput {

    private List<ExtendedPropertie> aliasExtendedProperties;
    private String username;
    /**
     * Stays null after the two constructors without a token, because only the token-taking
     * constructors assign it and the class has no setter for it.
     */
    private String token;
    private List<AuthCredential> authCredentials;

    public LoginPresenterInput(Integer profileId, List<ExtendedPropertie> extendedProperties, String username, List<AuthCredential> authCredentials) {
        super(profileId, extendedProperties);
        this.username = username;
        this.authCredentials = authCredentials;
    }

    public LoginPresenterInput(Integer profileId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> dynamicParamList, String username, List<AuthCredential> authCredentials) {
        super(profileId, extendedProperties, dynamicParamList);
        this.username = username;
        this.authCredentials = authCredentials;
    }

    /**
     * Takes a primitive int profile id, so passing a null Integer here throws NullPointerException
     * on unboxing. The differing parameter count keeps these calls distinct from the Integer
     * overloads.
     */
    public LoginPresenterInput(int profileId, List<ExtendedPropertie> extendedProperties, String username, String token, List<AuthCredential> authCredentials) {
        super(profileId, extendedProperties);
        this.username = username;
        this.token = token;
        this.authCredentials = authCredentials;
    }

    public LoginPresenterInput(int profileId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> dynamicParamList, String username, String token, List<AuthCredential> authCredentials) {
        super(profileId, extendedProperties, dynamicParamList);
        this.username = username;
        this.token = token;
        this.authCredentials = authCredentials;
    }

    public List<ExtendedPropertie> getAliasExtendedProperties() {
        return aliasExtendedProperties;
    }

    public List<AuthCredential> getAuthCredentials() {
        return authCredentials;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public void setAliasExtendedProperties(List<ExtendedPropertie> aliasExtendedProperties) {
        this.aliasExtendedProperties = aliasExtendedProperties;
    }

    public void setAuthCredentials(List<AuthCredential> authCredentials) {
        this.authCredentials = authCredentials;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Prints the own fields in a fixed order: username, token, credential list, then alias
        // property list. The two lists show through their own toString, and inherited fields are
        // not included.
        final StringBuilder sb = new StringBuilder("LoginPresenterInput{");
        sb.append("username='").append(username).append('\'');
        sb.append(", token='").append(token).append('\'');
        sb.append(", authCredentials=").append(authCredentials);
        sb.append(", aliasExtendedProperties=").append(aliasExtendedProperties);
        sb.append('}');
        return sb.toString();
    }
}
