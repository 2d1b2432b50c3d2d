/*
 * Gson model of one authorisation record on an operation: a yes/no flag, the person's alias and
 * profile values, a reason and the creation date as text. Only Gson fills the fields, and callers
 * read them through getters.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Authorization implements Serializable {

    /**
     * Boxed Boolean, so callers see three states: true, false, or null when the key is missing.
     * Unboxing a null into a boolean throws.
     */
    @SerializedName("AnAuthorization")
    private Boolean anAuthorization;

    @SerializedName("AuthorizationAliasValue")
    private String authorizationAliasValue;

    @SerializedName("Reason")
    private String reason;

    /**
     * Kept as the raw string from the response.
     */
    @SerializedName("AuthorizationCreationDate")
    private String authorizationCreationDate;

    @SerializedName("AuthorizationProfileValue")
    private String authorizationProfileValue;

    public Authorization() {
    }

    public Boolean getAnAuthorization() {
        return anAuthorization;
    }

    public String getAuthorizationAliasValue() {
        return authorizationAliasValue;
    }

    public String getReason() {
        return reason;
    }

    public String getAuthorizationCreationDate() {
        return authorizationCreationDate;
    }

    public String getAuthorizationProfileValue() {
        return authorizationProfileValue;
    }

    @Override
    public String toString() {
        return "Authorization{" +
                "anAuthorization=" + anAuthorization +
                ", authorizationAliasValue=" + authorizationAliasValue +
                ", reason=" + reason +
                ", authorizationCreationDate=" + authorizationCreationDate +
                ", authorizationProfileValue=" + authorizationProfileValue +
                '}';
    }

}
