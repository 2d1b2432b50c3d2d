/*
 * Request body asking for the login questions of a user, identified by alias under UserAlias.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestUserLoginQuestions extends RequestObject implements Serializable {

    /**
     * The alias is sent exactly as given; any trimming or case handling has to happen before
     * construction.
     */
    @SerializedName("UserAlias")
    private String userAlias;

    public RequestUserLoginQuestions() {
    }

    public RequestUserLoginQuestions(List<ExtendedPropertie> extendedProperties, String userAlias) {
        super(extendedProperties);
        this.userAlias = userAlias;
    }

    @Override
    public String toString() {
        return "RequestUserLoginQuestions{" +
                "userAlias=" + userAlias +
                '}';
    }

}
