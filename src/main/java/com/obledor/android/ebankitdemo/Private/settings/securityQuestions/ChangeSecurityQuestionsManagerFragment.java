/*
 * Runs the change-security-questions transaction on top of the base transaction manager. It gives
 * the transaction id, tag and request class, lists the four pages, and connects the step fragments
 * to the DefineSecurityQuestionsPresenter. Step 1 asks for question groups through
 * getRecoverQuestionGroup, which stores a callback, and the presenter's group results are passed
 * on to that callback. To execute, the code reads the input held by the workflow presenter,
 * completes it, writes it back and calls the presenter. The define-questions result then goes to
 * the stored transaction callback. The cart, store-and-forward and input-setting hooks do nothing
 * here.
 */
package com.obledor.android.ebankitdemo.Private.settings.securityQuestions;

import com.obledor.android.core.features.presenters.defineSecurityQuestions.DefineSecurityQuestionsPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.passwordRecovery.defineQuestions.RequestDefineRecoverQuestions;
import com.obledor.android.core.model.output.defineSecurityQuestions.DefineSecurityQuestionsOutput;
import com.obledor.android.core.model.output.defineSecurityQuestions.RecoverQuestionGroupOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ChangeSecurityQuestionsManagerFragment extends BaseTransactionManagerFragment implements DefineSecurityQuestionsView {

    /**
     * The generated presenter binder sets this package-private field directly.
     */
    @InjectPresenter
    DefineSecurityQuestionsPresenter presenter;
    /**
     * Callbacks are kept in fields because presenter responses arrive later through the view
     * methods. Each new request replaces the previous callback, so only the latest caller is
     * notified.
     */
    private ResponseManagerResult<List<QuestionGroup>> getQuestionGroupManagerResult;
    private ResponseManagerResult<BaseTransactionOutput> transactionManagerResult;

    @Override
    public int getTransactionId() {
        return 2066;
    }

    @Override
    public String getTransactionTag() {
        return "changeSecurityQuestions";
    }


    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestDefineRecoverQuestions.class;
    }

    /**
     * The order sets the page flow: the question-specific step 1 first, then the shared step 2 to
     * step 4 fragments.
     */
    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(ChangeSecurityQuestionsStep1Fragment.class);
        pages.add(BaseTransactionStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(BaseTransactionStep4Fragment.class);
        return pages;
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        return null;
    }

    /**
     * Empty because step 1 puts its input into the workflow presenter directly.
     */
    @Override
    public void setTransactionInput(List<ContactDetailValue> detailsValues) {
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject transactionObject, ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {
        // The callback is saved before the presenter call so that onDefineRecoverQuestionsSuccess
        // or onDefineRecoverQuestionsFailed can reach it.
        this.transactionManagerResult = transactionManagerResult;
        // The cast requires that step 1 stored a DefineRecoverQuestionsInput in the workflow
        // presenter. Any other input type throws ClassCastException here.
        DefineRecoverQuestionsInput defineRecoverQuestionsInput = (DefineRecoverQuestionsInput) getTransactionWorkflowPresenter().getTransactionInput();
        defineRecoverQuestionsInput.setComponentTag(componentTag);
        defineRecoverQuestionsInput.setFavoriteId(transactionObject.getFavoriteId());
        // Stores the updated input back in the workflow presenter, so later reads such as
        // getHashMapForTransactionAuthentication see the component tag and favorite id.
        setDefineSecurityQuestionsInput(defineRecoverQuestionsInput);
        presenter.defineRecoverQuestionsWithoutCredentials(defineRecoverQuestionsInput);
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialType, String tokenValue, TransactionWorkflowObject transactionObject, ResponseManagerResult<BaseTransactionOutput> transactionResultListener) {
        // Works like the path without credentials, but it also records the credential type and
        // token value and calls the credentialed presenter method.
        this.transactionManagerResult = transactionResultListener;
        DefineRecoverQuestionsInput defineRecoverQuestionsInput = (DefineRecoverQuestionsInput) getTransactionWorkflowPresenter().getTransactionInput();
        defineRecoverQuestionsInput.setComponentTag(componentTag);
        defineRecoverQuestionsInput.setCredentialType(credentialType);
        defineRecoverQuestionsInput.setTokenValue(tokenValue);
        defineRecoverQuestionsInput.setFavoriteId(transactionObject.getFavoriteId());
        setDefineSecurityQuestionsInput(defineRecoverQuestionsInput);
        presenter.defineRecoverQuestions(defineRecoverQuestionsInput);
    }

    public void setDefineSecurityQuestionsInput(DefineRecoverQuestionsInput defineRecoverQuestionsInput) {
        getTransactionWorkflowPresenter().setTransactionInput(defineRecoverQuestionsInput);
    }

    /**
     * Store-and-forward, add-to-cart and edit-cart are no-ops here, so their result callbacks are
     * never called.
     */
    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject transactionObject, Date dtMaxSendDate, ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {

    }

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject transactionObject, ResponseManagerResult<BaseTransactionOutput> transactionResultListener) {

    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject transactionObject, ResponseManagerResult<BaseTransactionOutput> transactionResultListener) {

    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return presenter.getHashMapForSmsToken();
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // Built from the current workflow input, so step 1 must already have set a
        // DefineRecoverQuestionsInput.
        return presenter.buildHashMapForTransactionAuthentication(((DefineRecoverQuestionsInput) getTransactionWorkflowPresenter().getTransactionInput()));
    }

    @Override
    public void onDefineRecoverQuestionsSuccess(DefineSecurityQuestionsOutput defineSecurityQuestionsOutput) {
        // The output is recorded on the base manager before notifying anyone. If no transaction
        // callback is stored, the output is only recorded.
        setTransactionOutput(defineSecurityQuestionsOutput);
        if (transactionManagerResult != null)
            transactionManagerResult.onInterfaceResultSuccess(defineSecurityQuestionsOutput);
    }

    @Override
    public void onDefineRecoverQuestionsFailed(String errorMessage, ErrorObj error) {
        // The failure is dropped with no message if no execute method has set the callback yet.
        if (transactionManagerResult != null)
            transactionManagerResult.onInterfaceResultFailed(errorMessage, error);
    }

    @Override
    public void onGetRecoverQuestionsGroupSuccess(RecoverQuestionGroupOutput questionsGroupOutput) {
        if (getQuestionGroupManagerResult != null) {
            // Only the list of question groups is passed on, not the whole output object.
            getQuestionGroupManagerResult.onInterfaceResultSuccess(questionsGroupOutput.getQuestionGroup());
        }
    }

    @Override
    public void onGetRecoverQuestionsGroupFailed(String errorMessage, ErrorObj error) {
        if (getQuestionGroupManagerResult != null) {
            getQuestionGroupManagerResult.onInterfaceResultFailed(errorMessage, error);
        }
    }

    public void getRecoverQuestionGroup(Integer componentTag, ResponseManagerResult<List<QuestionGroup>> getQuestionGroupManagerResult) {
        // The component tag is wrapped in a new input whose second argument is null. The callback
        // is stored before the request so that the response can be routed back to it.
        BaseTransactionInput baseTransactionInput = new BaseTransactionInput(componentTag, null);
        this.getQuestionGroupManagerResult = getQuestionGroupManagerResult;
        presenter.getRecoverQuestionGroup(baseTransactionInput);
    }
}
