/*
 * A group of credentials held as one list that Gson reads from ListCredentials. The list is null
 * when the key is missing, so check it before iterating.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GroupCredential implements Serializable {

    @SerializedName("ListCredentials")
    private List<CredentialDescription> listCredentials;

    public GroupCredential() {
    }

    public List<CredentialDescription> getListCredentials() {
        return listCredentials;
    }

    @Override
    public String toString() {
        return "GroupCredential{" +
                "listCredentials=" + listCredentials +
                '}';
    }

}
