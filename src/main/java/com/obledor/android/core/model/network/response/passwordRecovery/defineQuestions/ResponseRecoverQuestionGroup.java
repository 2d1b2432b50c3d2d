/*
 * Holds a parsed server reply that carries question groups. The shared reply fields live in
 * ResponseObject, and the JSON key "Result" is mapped to an inner object whose "QuestionGroup"
 * array becomes a list of QuestionGroup. Gson's SerializedName annotations tie each field to its
 * JSON key, so Java field names can change freely but the annotation strings must match the server
 * exactly. Both levels implement Serializable with fixed version ids.
 */
package com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseRecoverQuestionGroup extends ResponseObject implements Serializable {
    /**
     * Fixed id keeps Java serialization of this type stable; changing it makes copies serialized
     * earlier fail to read back.
     */
    private static final long serialVersionUID = -1419779014538079970L;
    @SerializedName("Result")
    private ResponseRecoverQuestionGroupResult result;


    /**
     * Passes the eight shared reply fields to ResponseObject unchanged and keeps the payload as
     * given, null included.
     */
    public ResponseRecoverQuestionGroup(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String requestId, String technicalErrorMessage, ProgressObj progress, Boolean success, String state, ResponseRecoverQuestionGroupResult result) {
        super(error, messages, metaInfo, requestId, technicalErrorMessage, progress, success, state);
        this.result = result;
    }

    public ResponseRecoverQuestionGroupResult getResult() {
        return result;
    }

    public void setResult(ResponseRecoverQuestionGroupResult result) {
        this.result = result;
    }


    /**
     * Non-static inner class: each instance is bound to an enclosing ResponseRecoverQuestionGroup,
     * so code building one directly must write outer.new ResponseRecoverQuestionGroupResult(...).
     */
    public class ResponseRecoverQuestionGroupResult extends ResponseResultObject implements Serializable{
        private static final long serialVersionUID = -4061614557917461733L;
        @SerializedName("QuestionGroup")
        private List<QuestionGroup> questionGroup;

        /**
         * The list is stored by reference, so later changes to the caller's list show through
         * getQuestionGroup.
         */
        public ResponseRecoverQuestionGroupResult(List<ExtendedPropertie> extendedProperties, List<QuestionGroup> questionGroups) {
            super(extendedProperties);
            this.questionGroup = questionGroups;
        }

        public List<QuestionGroup> getQuestionGroup() {
            return questionGroup;
        }

        public void setQuestionGroup(List<QuestionGroup> questionGroup) {
            this.questionGroup = questionGroup;
        }

        @Override
        public String toString() {
            return "ResponseRecoverQuestionGroupResult{" +
                    "questionGroup=" + questionGroup + '}';
        }
    }


}
