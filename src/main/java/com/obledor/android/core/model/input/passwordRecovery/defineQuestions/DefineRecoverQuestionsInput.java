/*
 * Wraps a list of Question objects for defining recovery questions. It extends
 * BaseTransactionInput, so the same request can also carry OTP, schedule, alias, location and
 * confirmation date values. The list is stored by reference, not copied, so later changes to the
 * caller's list show through getQuestionsList.
 */
package com.obledor.android.core.model.input.passwordRecovery.defineQuestions;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DefineRecoverQuestionsInput extends BaseTransactionInput {
    private List<Question> questionsList;

    /**
     * Uses the two-argument base constructor, so the transaction-specific values are left as that
     * constructor sets them.
     */
    public DefineRecoverQuestionsInput(Integer userPermissionsProfileCode, List<ExtendedPropertie> extendedPropeties,
                                       List<Question> questionsList) {
        super(userPermissionsProfileCode, extendedPropeties);
        this.questionsList = questionsList;
    }

    /**
     * Forwards every transaction argument to the base constructor in the same order, then stores
     * the list.
     */
    public DefineRecoverQuestionsInput(Integer userPermissionsProfileCode, List<ExtendedPropertie> extendedPropeties, HashMap<String, String> map, String otp, String otpMobile, ScheduleInput schedule, String transactionAlias, String lat, String lon, Date confirmationDate, List<Question> questionsList) {
        super(userPermissionsProfileCode, extendedPropeties, map, otp, otpMobile, schedule, transactionAlias, lat, lon, confirmationDate);
        this.questionsList = questionsList;
    }

    /**
     * Relies on the base class's no-argument constructor, so no permissions profile or extended
     * properties are passed.
     */
    public DefineRecoverQuestionsInput(List<Question> questionsList) {
        this.questionsList = questionsList;
    }

    public List<Question> getQuestionsList() {
        return questionsList;
    }

    public void setQuestionsList(List<Question> questionsList) {
        this.questionsList = questionsList;
    }

    /**
     * Prints the list through each Question's own toString; inherited fields are omitted.
     */
    @Override
    public String toString() {
        return "DefineRecoverQuestionsInput{" +
                "questionsList=" + questionsList +
                '}';
    }
}
