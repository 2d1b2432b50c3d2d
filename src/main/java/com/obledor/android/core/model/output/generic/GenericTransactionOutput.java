package com.obledor.android.core.model.output.generic;

import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;

public class GenericTransactionOutput extends BaseTransactionOutput implements Serializable {

    private Boolean result;

    public GenericTransactionOutput() {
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
