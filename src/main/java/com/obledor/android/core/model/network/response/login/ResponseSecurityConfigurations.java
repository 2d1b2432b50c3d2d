/*
 * Gson target for the security configuration answer: the envelope comes from ResponseObject and
 * "Result" becomes a ResponseSecurityConfigurationsResult. None of the classes has setters, so the
 * values are fixed once Gson has parsed the answer.
 */
package com.obledor.android.core.model.network.response.login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.userEngagementHub.UEHConfiguration;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseSecurityConfigurations extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseSecurityConfigurationsResult result;

    public ResponseSecurityConfigurations() {
    }

    /**
     * Null when the answer has no "Result" object, so callers must check it before reading any
     * flag.
     */
    public ResponseSecurityConfigurationsResult getResult() {
        return result;
    }

    /**
     * Prints only the result, not the envelope fields.
     */
    @Override
    public String toString() {
        return "ResponseSecurityConfigurations{" +
                "result=" + result +
                '}';
    }

    /**
     * The login options the bank has switched on (several login steps, security questions at login
     * and in password recovery), the user engagement hub settings and the product subscription's
     * onboarding product and account-opening product type. A flag the answer leaves out is off.
     */
    public static class ResponseSecurityConfigurationsResult extends ResponseResultObject implements Serializable {

        /**
         * Null when "UehConfiguration" is absent; unlike the flags it gets no default.
         */
        @SerializedName("UehConfiguration")
        private UEHConfiguration uehConfiguration;

        @SerializedName("MultiStepEnable")
        private boolean multiStepEnable;

        @SerializedName("QuestionEnable")
        private boolean questionEnable;

        @SerializedName("QuestionsPasswordRecoveryEnable")
        private boolean questionsPasswordRecoveryEnable;

        /**
         * Boxed Integer, so a missing id is null, not 0; unboxing it into an int without a check
         * throws NullPointerException.
         */
        @SerializedName("ProductSubscriptionOnBoardingId")
        private Integer productSubscriptionOnBoardingId;

        /**
         * Same null rule as the onboarding id: for example an answer with only
         * "ProductSubscriptionOnBoardingId": 5 leaves this one null while the other returns 5.
         */
        @SerializedName("ProductSubscriptionAccountOpeningId")
        private Integer productSubscriptionAccountOpeningId;

        public ResponseSecurityConfigurationsResult() {
        }

        public UEHConfiguration getUehConfiguration() {
            return uehConfiguration;
        }

        /**
         * Getter named get rather than is, returning the primitive directly; never null.
         */
        public boolean getMultiStepEnable() {
            return multiStepEnable;
        }

        public boolean getQuestionEnable() {
            return questionEnable;
        }

        public boolean getQuestionsPasswordRecoveryEnable() {
            return questionsPasswordRecoveryEnable;
        }

        public Integer getProductSubscriptionOnBoardingId() {
            return productSubscriptionOnBoardingId;
        }

        public Integer getProductSubscriptionAccountOpeningId() {
            return productSubscriptionAccountOpeningId;
        }

        /**
         * Prints every result field, with null shown for ids the answer left out.
         */
        @Override
        public String toString() {
            return "ResponseSecurityConfigurationsResult{" +
                    "uehConfiguration=" + uehConfiguration +
                    ", multiStepEnable=" + multiStepEnable +
                    ", questionEnable=" + questionEnable +
                    ", questionsPasswordRecoveryEnable=" + questionsPasswordRecoveryEnable +
                    ", productSubscriptionOnBoardingId=" + productSubscriptionOnBoardingId +
                    ", productSubscriptionAccountOpeningId=" + productSubscriptionAccountOpeningId +
                    '}';
        }
    }
}
