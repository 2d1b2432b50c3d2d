package com.obledor.android.core.model.output.transactions;

import java.io.Serializable;

public class RequestChequesOutput extends BaseTransactionOutput implements Serializable {

    public RequestChequesOutput() {
    }

}
