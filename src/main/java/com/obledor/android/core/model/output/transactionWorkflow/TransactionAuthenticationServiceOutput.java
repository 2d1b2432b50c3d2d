/*
 * Carries the answer of the transaction authentication service: the credentials the user still has
 * to give, and whether the transaction may be executed.
 */
package com.obledor.android.core.model.output.transactionWorkflow;

import java.util.ArrayList;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.network.response.transactions.ResponseTransactionAuthenticationService;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class TransactionAuthenticationServiceOutput extends BaseOutput implements Serializable {

    private ArrayList<TransactionCredential> requestedCredentials;

    private Boolean allowExecution;

    public TransactionAuthenticationServiceOutput() {
    }

    public TransactionAuthenticationServiceOutput(ResponseTransactionAuthenticationService response) {
        // The response must not be null because it is dereferenced directly. Its result may be
        // null, and then the extended properties and both fields stay null.
        super(response.getError(), response.getStatus(), response.getResult() != null ? response.getResult().getExtendedProperties() : null, response.getHeaders());
        if (response.getResult() != null) {
            requestedCredentials = response.getResult().getRequestedCredentials();
            allowExecution = response.getResult().isAllowExecution();
        }
    }

    public ArrayList<TransactionCredential> getRequestedCredentials() {
        return requestedCredentials;
    }

    /**
     * The method returns the boxed value, which is null when the response had no result. A caller
     * that unboxes it needs a null check first.
     */
    public Boolean isAllowExecution() {
        return allowExecution;
    }

    @Override
    public String toString() {
        return "TransactionAuthenticationServiceOutput{" +
                "requestedCredentials=" + requestedCredentials +
                ", allowExecution=" + allowExecution +
                '}';
    }

}
