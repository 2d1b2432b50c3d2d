package com.obledor.android.core.model.output.defineSecurityQuestions;

import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;

public class DefineSecurityQuestionsOutput extends BaseTransactionOutput implements Serializable {

    public DefineSecurityQuestionsOutput() {
    }

}
