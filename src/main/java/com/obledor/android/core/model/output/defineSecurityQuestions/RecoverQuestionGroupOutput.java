package com.obledor.android.core.model.output.defineSecurityQuestions;

import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class RecoverQuestionGroupOutput extends BaseOutput implements Serializable {

    private Object questionGroup;

    public RecoverQuestionGroupOutput() {
    }

    public Object getQuestionGroup() {
        return questionGroup;
    }

    @Override
    public String toString() {
        return "RecoverQuestionGroupOutput{" +
                "questionGroup=" + questionGroup +
                '}';
    }

}
