/*
 * Gson model of who created an operation, giving the creator's alias and user id as strings read
 * from AliasValue and UserId, with getters only.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OperationCreator implements Serializable {

    @SerializedName("AliasValue")
    private String aliasValue;

    /**
     * The user id is a String here, so non-numeric ids pass through unchanged.
     */
    @SerializedName("UserId")
    private String userId;

    public OperationCreator() {
    }

    public String getAliasValue() {
        return aliasValue;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "OperationCreator{" +
                "aliasValue=" + aliasValue +
                ", userId=" + userId +
                '}';
    }

}
