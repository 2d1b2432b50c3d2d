/*
 * Wraps a list of auth credentials for a two-factor authentication step, with the profile id and
 * property list handed to the superclass and, in the second constructor, a dynamic parameter map
 * too. Only the list reference is stored, so changes the caller makes to that list later show up
 * here.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;

import java.util.HashMap;
import java.util.List;

public class TwoFactorAuthenticationInput extends BaseInput {

    private List<AuthCredential> authCredentials;

    public TwoFactorAuthenticationInput(Integer profileId, List<ExtendedPropertie> extendedProperties, List<AuthCredential> authCredentials) {
        super(profileId, extendedProperties);
        this.authCredentials = authCredentials;
    }

    public TwoFactorAuthenticationInput(Integer profileId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> dynamicParamList, List<AuthCredential> authCredentials) {
        super(profileId, extendedProperties, dynamicParamList);
        this.authCredentials = authCredentials;
    }

    public List<AuthCredential> getAuthCredentials() {
        return authCredentials;
    }

    public void setAuthCredentials(List<AuthCredential> authCredentials) {
        this.authCredentials = authCredentials;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TwoFactorAuthenticationInput{");
        // The list prints with its own toString, so each credential shows however AuthCredential
        // formats itself, and a null list prints as null.
        sb.append("authCredentials=").append(authCredentials);
        sb.append('}');
        return sb.toString();
    }
}
