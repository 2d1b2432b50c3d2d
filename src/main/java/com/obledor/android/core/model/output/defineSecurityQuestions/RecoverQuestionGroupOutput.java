/*
 * Turns a recover-question-group response into an output that holds the list of question groups.
 * The error, status, extended properties and headers go to BaseOutput.
 */
package com.obledor.android.core.model.output.defineSecurityQuestions;

import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;
import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;
import java.util.List;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class RecoverQuestionGroupOutput extends BaseOutput implements Serializable {

    private List<QuestionGroup> questionGroup;

    public RecoverQuestionGroupOutput() {
    }

    /**
     * response must be non-null, since every base argument is read from it. A null result sends
     * null extended properties to the base and leaves questionGroup null, not an empty list.
     */
    public RecoverQuestionGroupOutput(ResponseRecoverQuestionGroup response) {
        super(response.getError(), response.getStatus(), response.getResult() != null ? response.getResult().getExtendedProperties() : null, response.getHeaders());
        if (response.getResult() != null) {
            questionGroup = response.getResult().getQuestionGroup();
        }
    }

    public List<QuestionGroup> getQuestionGroup() {
        return questionGroup;
    }

    @Override
    public String toString() {
        return "RecoverQuestionGroupOutput{" +
                "questionGroup=" + questionGroup +
                '}';
    }

}
