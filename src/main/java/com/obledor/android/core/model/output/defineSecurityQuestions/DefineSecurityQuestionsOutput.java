/*
 * Result of defining security questions: the generic response goes unchanged to
 * BaseTransactionOutput, and no fields are added.
 */
package com.obledor.android.core.model.output.defineSecurityQuestions;

import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.io.Serializable;

public class DefineSecurityQuestionsOutput extends BaseTransactionOutput implements Serializable {

    public DefineSecurityQuestionsOutput() {
    }

    public DefineSecurityQuestionsOutput(ResponseGeneric response) {
        super(response);
    }

}
