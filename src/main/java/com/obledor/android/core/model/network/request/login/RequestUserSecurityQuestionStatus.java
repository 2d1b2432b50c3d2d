/*
 * Request body for the status of a user's security questions, with the same single UserAlias field
 * as RequestUserLoginQuestions; only the class and its toString label differ.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestUserSecurityQuestionStatus extends RequestObject implements Serializable {

    @SerializedName("UserAlias")
    private String userAlias;

    public RequestUserSecurityQuestionStatus() {
    }

    /**
     * The list goes to the superclass constructor first, then the alias is stored.
     */
    public RequestUserSecurityQuestionStatus(List<ExtendedPropertie> extendedProperties, String userAlias) {
        super(extendedProperties);
        this.userAlias = userAlias;
    }

    @Override
    public String toString() {
        return "RequestUserSecurityQuestionStatus{" +
                "userAlias=" + userAlias +
                '}';
    }

}
