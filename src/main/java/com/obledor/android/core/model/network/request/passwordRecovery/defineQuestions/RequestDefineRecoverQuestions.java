/*
 * Carries the list of recovery questions to be defined, written under the JSON key Questions,
 * while RequestObject keeps the extended properties. It is built either from raw values or from a
 * DefineRecoverQuestionsInput.
 */
package com.obledor.android.core.model.network.request.passwordRecovery.defineQuestions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestDefineRecoverQuestions extends RequestObject implements Serializable {

    @SerializedName("Questions")
    private List<Question> questions;

    /**
     * Explicit version id for Java serialization; changing it makes instances serialized earlier
     * fail to load.
     */
    private final static long serialVersionUID = 6206215413370001187L;

    public RequestDefineRecoverQuestions(List<ExtendedPropertie> extendedProperties,
                                         List<Question> questions) {
        super(extendedProperties);
        this.questions = questions;
    }

    /**
     * Takes the very list returned by getQuestionsList; input must be non-null because its getters
     * are called directly.
     */
    public RequestDefineRecoverQuestions(DefineRecoverQuestionsInput input) {
        super(input.getExtendedProperties());
        this.questions = input.getQuestionsList();
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    /**
     * Only the questions list appears, printed through its own toString.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("RequestDefineRecoverQuestions{")
                .append("questions=").append(questions).append('}').toString();
    }
}
