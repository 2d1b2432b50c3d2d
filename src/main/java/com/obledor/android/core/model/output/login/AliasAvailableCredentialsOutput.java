/*
 * Carries the group credentials available for an alias, along with the error, status, extended
 * properties and headers kept by BaseOutput. Because it is marked Serializable, the list it holds
 * must contain serializable elements for Java serialization to succeed.
 */
package com.obledor.android.core.model.output.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AliasAvailableCredentialsOutput extends BaseOutput implements Serializable {

    private List<GroupCredential> groupCredentials;

    public AliasAvailableCredentialsOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<GroupCredential> groupCredentials) {
        super(error, status, extendedProperties, headers);
        this.groupCredentials = new ArrayList<>();
        // The field ends up holding the argument itself, so a null argument leaves
        // groupCredentials null.
        this.groupCredentials = groupCredentials;
    }

    /**
     * Returns the stored list, so changes made through it affect this object.
     */
    public List<GroupCredential> getGroupCredentials() {
        return groupCredentials;
    }

    public void setGroupCredentials(List<GroupCredential> groupCredentials) {
        this.groupCredentials = groupCredentials;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AliasAvailableCredentialsOutput{");
        sb.append("groupCredentials=");
        return sb.append(groupCredentials).append('}').toString();
    }
}
