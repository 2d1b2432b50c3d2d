/*
 * Runs two request flows for recovery questions: defining the chosen questions, and fetching the
 * question group to choose from. Each entry method stores the input's component tag and creates a
 * DefineRecoverQuestionsModel with this presenter as listener. It shows the loader if no task
 * under that tag is pending, then asks the model to send the request. The model replies through
 * the four listener methods, which hide the loader under the same pending-task check and forward
 * wrapped outputs or errors to the view. Two helpers build parameter maps for transaction
 * authentication and for the SMS token credential.
 */
package com.obledor.android.core.features.presenters.defineSecurityQuestions;

import app.network.callbacks.CollectionsHelper;
import app.network.callbacks.DefineRecoverQuestionsModel;
import app.network.callbacks.DefineRecoverQuestionsModel.DefineRecoverQuestionsListener;
import app.network.callbacks.DefineRecoverQuestionsModel.RecoverQuestionsGroupListener;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;
import com.obledor.android.core.model.output.defineSecurityQuestions.DefineSecurityQuestionsOutput;
import com.obledor.android.core.model.output.defineSecurityQuestions.RecoverQuestionGroupOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class DefineSecurityQuestionsPresenter<T extends DefineSecurityQuestionsView> extends BasePresenter<T>
        implements DefineRecoverQuestionsListener, RecoverQuestionsGroupListener {

    /**
     * Shared by both flows, so whichever entry method ran last decides which tag every callback
     * checks. It is a primitive and holds 0 until a call sets it.
     */
    private int componentTag;

    public static final int TRANSACTION_ID = 2066;

    /**
     * Method used to define security questions with transaction credential headers
     *
     * @param inputDefineRecoverQuestions object contain required data for questions definition
     */
    public void defineRecoverQuestions(DefineRecoverQuestionsInput inputDefineRecoverQuestions) {

        // With null input, the failure callback gets the invalid-input string as both the
        // description and the ErrorObj message. Nothing is sent and the loader is not shown.
        if (inputDefineRecoverQuestions == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDefineRecoverQuestionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = inputDefineRecoverQuestions.getComponentTag();

        // Uses the two-argument model constructor, as defineRecoverQuestionsWithoutCredentials
        // does. getRecoverQuestionGroup uses the one-argument form.
        DefineRecoverQuestionsModel defineRecoverQuestionsModel = new DefineRecoverQuestionsModel(this, 0);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Double-brace initialisation builds an anonymous HashMap subclass with two credential
        // headers. The anonymous class keeps a reference to this presenter. These headers are the
        // only difference from the path that takes no credentials.
        defineRecoverQuestionsModel.defineRecoverQuestions(new HashMap<String, String>() {
            {
                put("OBLEDOR-ACCESSCODETYPE", inputDefineRecoverQuestions.getCredentialType());
                // The token value is encrypted by FetchSecretTask and the result is trimmed before
                // it is sent, so the raw token never goes into the header map.
                put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(inputDefineRecoverQuestions.getTokenValue()).trim());
            }
        }, inputDefineRecoverQuestions);

    }


    /**
     * Method used to define security questions without transaction credential validation
     *
     * @param collectionsInput object contain required data for questions definition
     */
    public void defineRecoverQuestionsWithoutCredentials(DefineRecoverQuestionsInput collectionsInput) {

        // The same null-input rule as defineRecoverQuestions, reported through the same failure
        // callback.
        if (collectionsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDefineRecoverQuestionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = collectionsInput.getComponentTag();

        DefineRecoverQuestionsModel defineRecoverQuestionsModel = new DefineRecoverQuestionsModel(this, 0);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Null headers are what set this path apart: the model receives the same input but no
        // credential headers.
        defineRecoverQuestionsModel.defineRecoverQuestions(null, collectionsInput);
    }

    /**
     * The input goes straight to the model, and its result arrives in
     * onGetRecoverQuestionsGroupSuccess or onGetRecoverQuestionsGroupFailed.
     */
    public void getRecoverQuestionGroup(BaseTransactionInput inputGetRecoverQuestionGroup) {

        componentTag = inputGetRecoverQuestionGroup.getComponentTag();

        DefineRecoverQuestionsModel defineRecoverQuestionsModel = new DefineRecoverQuestionsModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        defineRecoverQuestionsModel.getRecoverQuestionsGroup(inputGetRecoverQuestionGroup);

    }


    /**
     * Called when the define recover questions request fails.
     *
     * @param errorDescription error info to be displayed
     * @param errorObj         complex error object
     */
    @Override
    public void onDefineRecoverQuestionsFailed(String errorDescription, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The error is forwarded unchanged after the loader check, so the view sees the model's
        // own description and ErrorObj.
        getViewState().onDefineRecoverQuestionsFailed(errorDescription, errorObj);
    }

    /**
     * Called when the define recover questions request succeeds.
     *
     * @param responseWrapper object with the complete data response. Used for get more data
     */
    @Override
    public void onDefineRecoverQuestionsSuccess(Response<ResponseGeneric> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (responseWrapper != null) {
            // The body is wrapped in DefineSecurityQuestionsOutput. A null wrapper reaches the
            // view as a null output rather than as a failure.
            getViewState().onDefineRecoverQuestionsSuccess(new DefineSecurityQuestionsOutput(responseWrapper.body()));
        } else {
            getViewState().onDefineRecoverQuestionsSuccess(null);
        }

    }

    @Override
    public void onGetRecoverQuestionsGroupFailed(String errorDescription, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetRecoverQuestionsGroupFailed(errorDescription, errorObj);
    }

    @Override
    public void onGetRecoverQuestionsGroupSuccess(Response<ResponseRecoverQuestionGroup> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (responseWrapper != null) {
            // The group body is wrapped in RecoverQuestionGroupOutput, with the same null rule as
            // the define flow.
            getViewState().onGetRecoverQuestionsGroupSuccess(new RecoverQuestionGroupOutput(responseWrapper.body()));
        } else {
            getViewState().onGetRecoverQuestionsGroupSuccess(null);
        }
    }

    /**
     * Builds the parameters used for the transaction authentication
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(DefineRecoverQuestionsInput inputTransactionAuth) {

        HashMap<String, String> hashMapToBuild = new HashMap<>();

        // The only entry is the question count as a decimal string under the key Questions; for
        // example, a list of three questions gives {Questions=3}. The input and its question list
        // must not be null, or size() throws.
        hashMapToBuild.put("Questions", String.valueOf(inputTransactionAuth.getQuestionsList().size()));


        return hashMapToBuild;
    }


    /**
     * Method used to get a hashMap for the SMS token credential.
     *
     * @return a hashMap with the SMS token parameters
     */
    public HashMap<String, String> getHashMapForSmsToken() {
        // Delegates to CollectionsHelper.createSingleEntryMap, pairing the literal "1" with
        // "Answers" in whatever key/value order that helper defines.
        return CollectionsHelper.createSingleEntryMap("1", "Answers");
    }

}
