/*
 * Gson model wrapping the list of authorisers of one operation, each an OperationAuthorizer
 * carrying its status, alias, profile and reason.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OperationAuthorizationsDetail implements Serializable {

    @SerializedName("AuthorizerList")
    private List<OperationAuthorizer> authorizerList;

    public OperationAuthorizationsDetail() {
    }

    /**
     * Returns null when AuthorizerList is missing from the response.
     */
    public List<OperationAuthorizer> getAuthorizerList() {
        return authorizerList;
    }

    @Override
    public String toString() {
        return "OperationAuthorizationsDetail{" +
                "authorizerList=" + authorizerList +
                '}';
    }

}
