/*
 * Gson model of one group of recovery questions, each a Question read from the ListOfQuestion key.
 */
package com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;

import java.io.Serializable;
import java.util.List;

public class QuestionGroup implements Serializable {

    @SerializedName("ListOfQuestion")
    private List<Question> listOfQuestion;

    public QuestionGroup() {
    }

    /**
     * Returns null when the key is absent, while an empty JSON array gives an empty list.
     */
    public List<Question> getListOfQuestion() {
        return listOfQuestion;
    }

    @Override
    public String toString() {
        return "QuestionGroup{" +
                "listOfQuestion=" + listOfQuestion +
                '}';
    }

}
