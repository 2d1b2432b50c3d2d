/*
 * Carries a ForgetReason for a workflow request and extends BaseTransactionInput rather than
 * BaseInput. The constructor stores the reason twice, in reason and forgetReason, and keeps three
 * Object values that only toString reads. It does not call setComponentTag.
 */
package com.obledor.android.core.model.input.forgetData;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.forgetData.ForgetReason;

import java.io.Serializable;

public class SendToWorkflowInput extends BaseTransactionInput implements Serializable {

    private ForgetReason reason;

    private Object objectValue;

    private Object objectValue2;

    private Object objectValue3;

    private ForgetReason forgetReason;

    public SendToWorkflowInput() {
    }

    public SendToWorkflowInput(Object objectValue, Object objectValue2, Object objectValue3, ForgetReason forgetReason) {
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
        this.objectValue3 = objectValue3;
        this.forgetReason = forgetReason;
        this.reason = forgetReason;
    }

    /**
     * Returns the same ForgetReason instance held in forgetReason, or null after the no-argument
     * constructor.
     */
    public ForgetReason getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "SendToWorkflowInput{" +
                "reason=" + reason +
                ", objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                ", objectValue3=" + objectValue3 +
                ", forgetReason=" + forgetReason +
                '}';
    }

}
