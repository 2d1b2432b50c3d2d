/*
 * Defines security questions and fetches the question group by building the requests here and
 * sending them through NetworkService. Each public method does the same steps in order: reject
 * null input, store the component tag, create a fresh SecurityQuestionsModel with this presenter
 * as both listeners, show loading if nothing is pending, then hand a request callback to
 * createWithCallback. That callback carries the model, the request body, the input and a result
 * callback. The four listener methods receive the outcome, hide loading once no tasks are pending
 * for the tag, and forward the result to the view.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.defineQuestions;

import app.network.callbacks.DefineRecoverQuestionsRequestCallback;
import app.network.callbacks.DefineSecurityQuestionsCallback;
import app.network.callbacks.SecurityQuestionsGroupListener;
import app.network.callbacks.RecoverQuestionGroupRequest;
import app.network.callbacks.SecurityQuestionsModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.passwordRecovery.defineQuestions.SecurityQuestionsNoCredentialsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.passwordRecovery.defineQuestions.RequestDefineRecoverQuestions;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class SecurityQuestionsNoCredentialsPresenter<T extends SecurityQuestionsNoCredentialsView>
        extends BasePresenter<T>
        implements SecurityQuestionsModel.SecurityQuestionsGroupListener,
        SecurityQuestionsModel.DefineSecurityQuestionsListener {

    private static final String TAG = "SecurityQuestionsNoCredentialsPresenter";

    /**
     * Replaced on every public call, so only the latest request's model is referenced.
     */
    private SecurityQuestionsModel securityQuestionsNoCredentialsModel;
    private Integer componentTag;

    public void defineRecoverQuestions(DefineRecoverQuestionsInput input) {
        if (input == null) {
            // Null input is reported as a define failure carrying the localized invalid-input
            // message. Nothing is sent and loading is never shown.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDefineSecurityQuestionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        // The tag is stored before the pending-task check, so the check and the later callbacks
        // use this request's tag.
        componentTag = input.getComponentTag();
        // The presenter fills both listener roles, so the model can report define and group
        // results to the same object.
        securityQuestionsNoCredentialsModel = new SecurityQuestionsModel(this, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The result callback wraps the model so that the response is handed back to it.
        DefineSecurityQuestionsCallback defineCallback = new DefineSecurityQuestionsCallback(securityQuestionsNoCredentialsModel);
        // The request body holds the input's extended properties and its list of questions.
        RequestDefineRecoverQuestions request = new RequestDefineRecoverQuestions(input.getExtendedProperties(),
                input.getQuestionsList());
        HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        // The request callback bundles the model, request, input and result callback so
        // NetworkService can run the call with the merged headers.
        NetworkService.getInstance().createWithCallback(headers, false,
                new DefineRecoverQuestionsRequestCallback(securityQuestionsNoCredentialsModel, request, input, defineCallback));
    }

    /**
     * Follows the same order as defineRecoverQuestions, but sends an empty request and uses the
     * group result callback.
     */
    public void getSecurityQuestionGroup(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetSecurityQuestionsGroupFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        securityQuestionsNoCredentialsModel = new SecurityQuestionsModel(this, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        SecurityQuestionsGroupListener groupCallback = new SecurityQuestionsGroupListener(securityQuestionsNoCredentialsModel);
        // Besides the extended properties, the group request carries no fields.
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, false,
                new RecoverQuestionGroupRequest(securityQuestionsNoCredentialsModel, request, input, groupCallback));
    }

    @Override
    public void onDefineSecurityQuestionsFailed(String message, ErrorObj error) {
        // Loading is hidden only when no task for the stored tag is still pending, so an
        // overlapping request of the same component keeps the indicator visible.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDefineSecurityQuestionsFailed(message, error);
    }

    @Override
    public void onDefineSecurityQuestionsSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is reported to the view as a success with result false, not as a
        // failure.
        if (response != null) {
            getViewState().onDefineSecurityQuestionsSuccess(response.body().getResult());
        } else {
            getViewState().onDefineSecurityQuestionsSuccess(false);
        }
    }

    @Override
    public void onGetSecurityQuestionsGroupFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetSecurityQuestionsGroupFailed(message, error);
    }

    @Override
    public void onGetSecurityQuestionsGroupSuccess(Response<ResponseRecoverQuestionGroup> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response reaches the view as a successful group fetch with a null body.
        if (response != null) {
            getViewState().onGetSecurityQuestionsGroupSuccess(response.body());
        } else {
            getViewState().onGetSecurityQuestionsGroupSuccess(null);
        }
    }
}
