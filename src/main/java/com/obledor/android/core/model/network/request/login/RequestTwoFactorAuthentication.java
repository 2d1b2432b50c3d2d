/*
 * Sends a list of authentication credentials, which Gson writes under ListAuthCredentials,
 * together with extended properties handed to RequestObject.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.ArrayList;
import java.util.List;

public class RequestTwoFactorAuthentication extends RequestObject {
    @SerializedName("ListAuthCredentials")
    private List<AuthCredential> listAuthCredentials = new ArrayList<>();

    /**
     * The field's empty ArrayList is replaced by the argument, so passing null gives a null list,
     * and the caller's list is shared with this object rather than copied.
     */
    public RequestTwoFactorAuthentication(List<ExtendedPropertie> extendedProperties, List<AuthCredential> listAuthCredentials) {
        super(extendedProperties);
        this.listAuthCredentials = listAuthCredentials;
    }

    public List<AuthCredential> getListAuthCredentials() {
        return listAuthCredentials;
    }

    public void setListAuthCredentials(List<AuthCredential> listAuthCredentials) {
        this.listAuthCredentials = listAuthCredentials;
    }

    @Override
    public String toString() {
        // Only the credential list is printed, not the extended properties inherited from
        // RequestObject.
        StringBuilder builder = new StringBuilder("RequestTwoFactorAuthentication{");
        builder.append("listAuthCredentials=").append(listAuthCredentials);
        builder.append("}");
        return builder.toString();
    }
}
