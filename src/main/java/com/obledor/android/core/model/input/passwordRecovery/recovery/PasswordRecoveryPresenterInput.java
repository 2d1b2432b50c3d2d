/*
 * Groups a username with a list of AuthCredential objects for a password recovery request, on top
 * of the BaseInput arguments. The credential list starts as an empty ArrayList, so an instance
 * built with the no-argument constructor returns an empty list rather than null. The other
 * constructors and setAuthCredentials replace that list with whatever is passed, null included.
 */
package com.obledor.android.core.model.input.passwordRecovery.recovery;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PasswordRecoveryPresenterInput extends BaseInput {
    private List<AuthCredential> authCredentials = new ArrayList<>();
    private String username;

    public PasswordRecoveryPresenterInput(Integer userPermissionsProfileCode, List<ExtendedPropertie> extendedPropeties,
                                          String username, List<AuthCredential> authCredentials) {
        super(userPermissionsProfileCode, extendedPropeties);
        this.username = username;
        this.authCredentials = authCredentials;
    }

    public PasswordRecoveryPresenterInput(Integer userPermissionsProfileCode, List<ExtendedPropertie> extendedPropeties, HashMap<String, String> map, String username, List<AuthCredential> authCredentials) {
        super(userPermissionsProfileCode, extendedPropeties, map);
        this.username = username;
        this.authCredentials = authCredentials;
    }

    /**
     * Runs the base no-argument constructor implicitly; username stays null and authCredentials
     * keeps the empty list from the field initializer.
     */
    public PasswordRecoveryPresenterInput() {

    }

    public List<AuthCredential> getAuthCredentials() {
        return authCredentials;
    }

    public String getUsername() {
        return username;
    }

    public void setAuthCredentials(List<AuthCredential> authCredentials) {
        this.authCredentials = authCredentials;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Lists username and then each credential's own toString output; base-class values are left
     * out.
     */
    @Override
    public String toString() {
        return "PasswordRecoveryPresenterInput{" +
                "username='" + username + '\'' +
                ", authCredentials=" + authCredentials +
                '}';
    }
}
