/*
 * Models the reply to a user-validation call. The JSON key "Result" is read straight into a
 * primitive boolean on the outer object, beside the shared fields kept by ResponseObject. The
 * nested ResponseValidateRecoverUserResult wraps a "Questions" array of Question entries and has
 * its own version id and toString.
 */
package com.obledor.android.core.model.network.response.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseValidateRecoverUser extends ResponseObject implements Serializable {
    private static final long serialVersionUID = -6914094383792157470L;
    /**
     * A primitive cannot hold null, so the flag reads false unless something sets it true.
     */
    @SerializedName("Result")
    private boolean result;


    /**
     * Passes the eight shared fields to ResponseObject in order and stores the flag as given.
     */
    public ResponseValidateRecoverUser(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String requestId, String technicalErrorMessage, ProgressObj progress, Boolean success, String state, boolean result) {
        super(error, messages, metaInfo, requestId, technicalErrorMessage, progress, success, state);
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing ResponseValidateRecoverUser, as in
     * outer.new ResponseValidateRecoverUserResult(...).
     */
    public class ResponseValidateRecoverUserResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = -3028503065988509336L;
        @SerializedName("Questions")
        private List<Question> questionsList;

        public ResponseValidateRecoverUserResult(List<ExtendedPropertie> extendedProperties, List<Question> questionsList) {
            super(extendedProperties);
            this.questionsList = questionsList;
        }

        /**
         * Returns the stored list itself, so callers that change it change this object.
         */
        public List<Question> getQuestionsList() {return questionsList;}

        public void setQuestionsList(List<Question> questionsList) {this.questionsList = questionsList;}

        @Override
        public String toString() {
            return "ResponseValidateRecoverUserResult{" +
                    "questionsList=" + questionsList +
                    '}';
        }
    }


    /**
     * Prints only the flag, for example ResponseValidateRecoverUser{result=true}; the shared
     * fields are left out.
     */
    @Override
    public String toString() {
        return "ResponseValidateRecoverUser{" +
                "result=" + result +
                '}';
    }
}
