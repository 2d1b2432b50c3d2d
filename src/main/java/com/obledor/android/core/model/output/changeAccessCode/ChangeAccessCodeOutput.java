/*
 * Turns a change-access-code response into a single success flag on top of the base transaction
 * output.
 */
package com.obledor.android.core.model.output.changeAccessCode;

import com.obledor.android.core.model.network.response.changeAccessCode.ResponseChangeAccessCode;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

public class ChangeAccessCodeOutput extends BaseTransactionOutput {

    private Boolean operationResult;

    public ChangeAccessCodeOutput(ResponseChangeAccessCode responseChangeAccessCode) {
        super(responseChangeAccessCode);

        // When the response carries no result object the flag becomes false. Otherwise it takes
        // the result's own value, which, being a Boolean, may itself be null.
        if (responseChangeAccessCode.getResult() != null){
            this.operationResult = responseChangeAccessCode.getResult().getOperationResult();
        }else {
            this.operationResult = false;
        }
    }

    public Boolean getOperationResult() {
        return operationResult;
    }
}
