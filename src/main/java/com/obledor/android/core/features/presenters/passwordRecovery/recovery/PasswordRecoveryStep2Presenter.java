/*
 * Sends a user's answers to security questions for checking and turns the outcome into view calls.
 * validateRecoverQuestions shows loading, builds the request and a header carrying the alias, and
 * hands a ValidateQuestionsTask to NetworkService. The model later reports back through one of the
 * two callbacks here, which hide loading when they may and forward the result to the view. The
 * componentTag stored by the latest call is shared by both callbacks, which use it to decide
 * whether loading can be hidden.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.recovery;

import app.network.callbacks.PasswordRecoveryStep2Model;
import app.network.callbacks.ValidateRecoverQuestionsStep2Listener;
import app.network.callbacks.ValidateQuestionsTask;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryStep2View;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverQuestions;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class PasswordRecoveryStep2Presenter<T extends PasswordRecoveryStep2View> extends BasePresenter<T> implements PasswordRecoveryStep2Model.ValidateRecoverQuestionsCallback {
    private static final String TAG = "PasswordRecoveryStep2Presenter";

    private PasswordRecoveryStep2Model passwordRecoveryStep2Model;
    /**
     * Tag of the component behind the latest request; each validate call overwrites it, and the
     * callbacks read it when asking BaseModel about pending tasks.
     */
    private Integer componentTag;

    @Override
    public void onValidateRecoverQuestionsSuccess(Response<ResponseGeneric> response) {
        // Loading stays visible while BaseModel still reports other pending tasks for the same
        // tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            ResponseGeneric responseValidateRecoverQuestions = response.body();
            // Only a true result counts as success. A false result and a null response both take
            // the failure path, with an empty message and no ErrorObj.
            if (responseValidateRecoverQuestions.getResult()) {
                getViewState().onValidateRecoverQuestionsSuccess(responseValidateRecoverQuestions.getResult());
            } else {
                getViewState().onValidateRecoverQuestionsFailed("", null);
            }
        } else {
            getViewState().onValidateRecoverQuestionsFailed("", null);
        }

    }

    @Override
    public void onValidateRecoverQuestionsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onValidateRecoverQuestionsFailed(message, error);
    }

    public void validateRecoverQuestions(Integer componentTag, String alias, List<SecurityAnswer> answers) {
        this.componentTag = componentTag;

        RequestValidateRecoverQuestions requestValidateRecoverQuestions = new RequestValidateRecoverQuestions(answers);

        // The model is created on the first call and reused by later calls on the same presenter.
        if (passwordRecoveryStep2Model == null) {
            passwordRecoveryStep2Model = new PasswordRecoveryStep2Model(this);
        }
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Double-brace initialisation creates an anonymous HashMap subclass holding one header,
        // the alias under ITSAPP-USER.
        HashMap<String, String> headers = new HashMap<String, String>(){{put("ITSAPP-USER", alias);}};
        // Each call attaches a new listener to the shared model, replacing the one from the
        // previous call.
        passwordRecoveryStep2Model.callback = new ValidateRecoverQuestionsStep2Listener(passwordRecoveryStep2Model);
        NetworkService.getInstance().createWithCallback(headers, false,
                new ValidateQuestionsTask(passwordRecoveryStep2Model, requestValidateRecoverQuestions, componentTag));
    }
}
