/*
 * Carries the result of a new term deposit call. It adds no fields, so its data is the error,
 * status, headers, operation id, progress and messages that BaseTransactionOutput copies.
 */
package com.obledor.android.core.model.output.transactions.savingConstitution;

import com.obledor.android.core.model.network.response.savingProducts.ResponseNewTermDeposit;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;

public class NewTermDepositOutput extends BaseTransactionOutput implements Serializable {

    public NewTermDepositOutput() {
    }

    public NewTermDepositOutput(ResponseNewTermDeposit response) {
        super(response);
    }

}
