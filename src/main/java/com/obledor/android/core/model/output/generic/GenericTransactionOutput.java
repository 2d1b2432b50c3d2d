/*
 * Holds a nullable Boolean result beside the transaction data that BaseTransactionOutput takes
 * from the response. The result is given by the caller separately, not read from the response.
 */
package com.obledor.android.core.model.output.generic;

import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;

public class GenericTransactionOutput extends BaseTransactionOutput implements Serializable {

    /**
     * Boxed so it can be null, as the no-argument constructor leaves it. Callers that unbox
     * isResult() directly throw on null.
     */
    private Boolean result;

    public GenericTransactionOutput() {
    }

    /** The response's status, errors, headers and operation, and the service's yes/no result. */
    public GenericTransactionOutput(ResponseObject response, Boolean result) {
        super(response);
        this.result = result;
    }

    public Boolean isResult() {
        return result;
    }

    @Override
    public String toString() {
        return "GenericTransactionOutput{" +
                "result=" + result +
                '}';
    }

}
