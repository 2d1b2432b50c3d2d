/*
 * Carries the result of a cheque request call. BaseTransactionOutput supplies every field: error,
 * status, headers, operation id, progress and messages.
 */
package com.obledor.android.core.model.output.transactions;

import com.obledor.android.core.model.network.response.cheques.ResponseRequestCheques;
import java.io.Serializable;

public class RequestChequesOutput extends BaseTransactionOutput implements Serializable {

    public RequestChequesOutput() {
    }

    public RequestChequesOutput(ResponseRequestCheques response) {
        super(response);
    }

}
