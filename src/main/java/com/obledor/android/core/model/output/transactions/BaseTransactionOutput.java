package com.obledor.android.core.model.output.transactions;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.List;

/**
 * Output of a transaction call: besides the base fields, the operation id the transaction got,
 * its progress (status code, see ProgressStatusCode) and the answer's messages. A null answer
 * gives an output with every field unset.
 */
public class BaseTransactionOutput extends BaseOutput {

    private String operationId;

    private ProgressObj progress;

    private List<ApiMessages> messages;

    public BaseTransactionOutput() {
    }

    public BaseTransactionOutput(ResponseObject response) {
        if (response != null) {
            setBaseError(response.getError());
            setBaseStatus(response.getStatus());
            setHeaders(response.getHeaders());
            this.operationId = response.getOperationId();
            this.progress = response.getProgress();
            this.messages = response.getMessages();
        }
    }

    public String getOperationId() {
        return operationId;
    }

    public ProgressObj getProgress() {
        return progress;
    }

    public List<ApiMessages> getMessages() {
        return messages;
    }

    @Override
    public String toString() {
        return "BaseTransactionOutput{" +
                "operationId='" + operationId + '\'' +
                ", progress=" + progress +
                ", messages=" + messages +
                '}';
    }
}
