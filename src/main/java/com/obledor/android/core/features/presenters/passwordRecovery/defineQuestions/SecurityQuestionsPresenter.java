/*
 * Defines recover questions and fetches the recover question group by delegating to
 * DefineRecoverQuestionsModel. The model is created on the first public call, with this presenter
 * as both listeners, and reused after that. Each public method rejects null input, stores the
 * component tag, shows loading if nothing is pending for that tag, and then calls the model. The
 * model reports back through the four listener methods, which hide loading when no tasks remain
 * pending and forward the result or error to the view.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.defineQuestions;

import app.network.callbacks.DefineRecoverQuestionsModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.passwordRecovery.defineQuestions.SecurityQuestionsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class SecurityQuestionsPresenter<T extends SecurityQuestionsView>
        extends BasePresenter<T>
        implements DefineRecoverQuestionsModel.RecoverQuestionsGroupListener,
        DefineRecoverQuestionsModel.DefineRecoverQuestionsListener {

    private static final String TAG = "SecurityQuestionsPresenter";
    public static final int TRANSACTION_ID = 2066;

    /**
     * Created by whichever public method runs first and kept for the presenter's life, so both
     * requests share one model.
     */
    private DefineRecoverQuestionsModel securityQuestionsModel;
    /**
     * Each public call overwrites this tag, so the callbacks check pending tasks against the most
     * recent request.
     */
    private Integer componentTag;

    @Override
    public void onDefineRecoverQuestionsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Failures are forwarded unchanged once the loading state is settled.
        getViewState().onDefineRecoverQuestionsFailed(message, error);
    }

    @Override
    public void onDefineRecoverQuestionsSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response becomes a success call with result false, so the view cannot tell it
        // apart from a server result of false.
        if (response != null) {
            getViewState().onDefineRecoverQuestionsSuccess(response.body().getResult());
        } else {
            getViewState().onDefineRecoverQuestionsSuccess(false);
        }
    }

    @Override
    public void onGetRecoverQuestionsGroupFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetRecoverQuestionsGroupFailed(message, error);
    }

    @Override
    public void onGetRecoverQuestionsGroupSuccess(Response<ResponseRecoverQuestionGroup> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is delivered as a successful group fetch with a null body.
        if (response != null) {
            getViewState().onGetRecoverQuestionsGroupSuccess(response.body());
        } else {
            getViewState().onGetRecoverQuestionsGroupSuccess(null);
        }
    }

    public void defineRecoverQuestions(DefineRecoverQuestionsInput input) {
        // Null input is reported through the define failure callback with the localized
        // invalid-input message. The model is not touched and loading stays hidden.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDefineRecoverQuestionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        // Lazy creation: a repeated call reuses the existing model rather than building a new one.
        if (securityQuestionsModel == null) {
            securityQuestionsModel = new DefineRecoverQuestionsModel(this,
                    this);
        }
        // The tag is assigned before this check, so the check uses the current request's tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        securityQuestionsModel.defineRecoverQuestions(null, input);
    }

    public void getRecoverQuestionGroup(BaseInput input) {
        // Null input is reported as a group fetch failure, and no request is made.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetRecoverQuestionsGroupFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        if (securityQuestionsModel == null) {
            securityQuestionsModel = new DefineRecoverQuestionsModel(this,
                    this);
        }
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The model receives only the input. Its result comes back through
        // onGetRecoverQuestionsGroupSuccess or onGetRecoverQuestionsGroupFailed.
        securityQuestionsModel.getRecoverQuestionsGroup(input);
    }

}
