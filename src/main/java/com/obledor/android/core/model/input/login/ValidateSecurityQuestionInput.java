/*
 * Pairs a security-question answer with the key of its question, alongside the profile id and
 * property list that go to the superclass, and the second constructor also hands a dynamic
 * parameter map up. Both values are stored as given, with no check that either is set.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class ValidateSecurityQuestionInput extends BaseInput {

    private String answer;
    private String questionKey;
    /**
     * The arguments come in answer-then-key order and are both Strings, so swapping them still
     * compiles but stores each value in the other field.
     */
    public ValidateSecurityQuestionInput(Integer profileId, List<ExtendedPropertie> extendedProperties, String answer, String questionKey) {
        super(profileId, extendedProperties);
        this.answer = answer;
        this.questionKey = questionKey;
    }

    public ValidateSecurityQuestionInput(Integer profileId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> dynamicParamList, String answer, String questionKey) {
        super(profileId, extendedProperties, dynamicParamList);
        this.answer = answer;
        this.questionKey = questionKey;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestionKey() {
        return questionKey;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestionKey(String questionKey) {
        this.questionKey = questionKey;
    }

    @Override
    public String toString() {
        // Prints the answer and the key as given, each in quotes, and leaves inherited fields out.
        final StringBuilder sb = new StringBuilder("ValidateSecurityQuestionInput{");
        sb.append("answer='").append(answer).append('\'');
        sb.append(", questionKey='").append(questionKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
