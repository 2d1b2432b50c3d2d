/*
 * Says whether one operation, given by its id, may be executed, as Gson reads OperationId and
 * CanExecute. canExecute is a nullable Boolean, so compare with Boolean.TRUE.equals rather than
 * unboxing it.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginAccountFilter implements Serializable {

    @SerializedName("OperationId")
    private Integer operationId;

    @SerializedName("CanExecute")
    private Boolean canExecute;

    public LoginAccountFilter() {
    }

    public Integer getOperationId() {
        return operationId;
    }

    public Boolean getCanExecute() {
        return canExecute;
    }

    @Override
    public String toString() {
        return "LoginAccountFilter{" +
                "operationId=" + operationId +
                ", canExecute=" + canExecute +
                '}';
    }

}
