package com.obledor.android.core.model.output.transactionWorkflow;

import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class TransactionAuthenticationServiceOutput extends BaseOutput implements Serializable {

    private List requestedCredentials;

    private Boolean allowExecution;

    public TransactionAuthenticationServiceOutput() {
    }

    public List getRequestedCredentials() {
        return requestedCredentials;
    }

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
