/*
 * Result of a credit-limit change: the response goes unchanged to BaseTransactionOutput's
 * constructor, and this class adds nothing.
 */
package com.obledor.android.core.model.output.creditCards;

import com.obledor.android.core.model.network.response.changeCreditLimit.ResponseChangeCreditLimit;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;

public class ChangeCreditLimitOutput extends BaseTransactionOutput implements Serializable {

    public ChangeCreditLimitOutput() {
    }

    public ChangeCreditLimitOutput(ResponseChangeCreditLimit response) {
        super(response);
    }

}
