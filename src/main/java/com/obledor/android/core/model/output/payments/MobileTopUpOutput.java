/*
 * Carries the result of a mobile top-up call. BaseTransactionOutput copies the error, status,
 * headers, operation id, progress and messages from the response, and this subclass adds no fields
 * of its own.
 */
package com.obledor.android.core.model.output.payments;

import com.obledor.android.core.model.network.response.payments.ResponseMobileTopup;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;

public class MobileTopUpOutput extends BaseTransactionOutput implements Serializable {

    public MobileTopUpOutput() {
    }

    public MobileTopUpOutput(ResponseMobileTopup response) {
        super(response);
    }

}
