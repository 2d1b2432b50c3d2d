/*
 * Four yes/no flags read by Gson, saying whether activation, a credential update, a security
 * question definition or a consent approval is still required.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PendingTasks implements Serializable {

    /**
     * Each flag is a Boolean object that is null when its key is absent. A plain if on a null
     * getter result throws NullPointerException, so test with Boolean.TRUE.equals(...).
     */
    @SerializedName("RequiresActivation")
    private Boolean requiresActivation;

    @SerializedName("RequiresCredentialUpdate")
    private Boolean requiresCredentialUpdate;

    @SerializedName("RequiresSecurityQuestionsDefinition")
    private Boolean requiresSecurityQuestionsDefinition;

    @SerializedName("RequiresConsentsApproval")
    private Boolean requiresConsentsApproval;

    public PendingTasks() {
    }

    public Boolean getRequiresActivation() {
        return requiresActivation;
    }

    public Boolean getRequiresCredentialUpdate() {
        return requiresCredentialUpdate;
    }

    public Boolean getRequiresSecurityQuestionsDefinition() {
        return requiresSecurityQuestionsDefinition;
    }

    public Boolean getRequiresConsentsApproval() {
        return requiresConsentsApproval;
    }

    @Override
    public String toString() {
        return "PendingTasks{" +
                "requiresActivation=" + requiresActivation +
                ", requiresCredentialUpdate=" + requiresCredentialUpdate +
                ", requiresSecurityQuestionsDefinition=" + requiresSecurityQuestionsDefinition +
                ", requiresConsentsApproval=" + requiresConsentsApproval +
                '}';
    }

}
