/*
 * Fetches the login security configuration and copies it into the shared SessionInformation
 * singleton before it notifies the view. getSecurityConfigurations checks its input, records the
 * component tag and shows loading. It then hands a request to NetworkService through a LoginModel,
 * whose response callback routes back to onGetSecurityConfigurationsFailed or
 * onGetSecurityConfigurationsSuccess. Both handlers hide loading only when BaseModel reports no
 * pending tasks for the stored tag, so a request must set componentTag before any response
 * arrives. On a failure or an incomplete response, the multi-step, questions-login and
 * password-recovery flags are switched off.
 */
package com.obledor.android.core.features.presenters.login;

import app.network.callbacks.LoginModel;
import app.network.callbacks.SecurityConfigurationsCallback;
import app.network.callbacks.TransactionConfigurationTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.login.SecurityConfigurationsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class SecurityConfigurationsPresenter<T extends SecurityConfigurationsView> extends BasePresenter<T> implements
        LoginModel.SecurityConfigurationsCallback {

    private static final String TAG = "SecurityConfigurationsPresenter";
    /**
     * Tag of the component that started the latest request. Both response handlers read it to
     * decide whether loading can be hidden, and each new request overwrites it.
     */
    private Integer componentTag;

    public SecurityConfigurationsPresenter() {
    }

    public void getSecurityConfigurations(BaseInput baseInput) {

        // A null input is reported to the view as a failure with code "5" and the invalid-input
        // message. No network call is made and no loading indicator is touched.
        if (baseInput == null){

            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);

            ((SecurityConfigurationsView)getViewState()).onGetSecurityConfigurationsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);

            return;
        }

        componentTag = baseInput.getComponentTag();

        LoginModel loginModel = new LoginModel(this);

        // Loading is shown only when no task is already pending for this tag, so overlapping
        // requests from one component share a single indicator.
        if (!BaseModel.existPendingTasks(componentTag)) {
            ((SecurityConfigurationsView)getViewState()).showLoading();
        }
        // The model delivers the service response through this callback
        loginModel.securityConfigurationsResponseCallback = new SecurityConfigurationsCallback(loginModel);
        // Apart from the caller's extended properties, the request carries no fields of its own.
        RequestEmpty requestEmpty = new RequestEmpty(baseInput.getExtendedProperties());
        // No base headers are passed, so the sent headers are just the caller's custom extra
        // headers as merged by BaseModel.mergeMaps.
        HashMap headers = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, false, new TransactionConfigurationTask(loginModel, requestEmpty, baseInput, 1));
    }

    @Override
    public void onGetSecurityConfigurationsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            ((SecurityConfigurationsView)getViewState()).hideLoading();
        }
        // A failure turns the three login options off in the session. Other session fields, such
        // as the UEH configuration and the subscription ids, keep whatever values they already
        // had.
        SessionInformation.getSingleton().setMultiStepLoginEnabled(false);
        SessionInformation.getSingleton().setQuestionsLoginEnabled(false);
        SessionInformation.getSingleton().setQuestionsPasswordRecoveryEnabled(false);
        ((SecurityConfigurationsView)getViewState()).onGetSecurityConfigurationsFailed(message, errorObj);
    }

    @Override
    public void onGetSecurityConfigurationsSuccess(Response<ResponseSecurityConfigurations> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            ((SecurityConfigurationsView)getViewState()).hideLoading();
        }
        // The session is updated only when both the body and its result are present. Otherwise the
        // three flags are switched off and the view still gets a success call, with null, so view
        // code must handle a null body on success.
        if (response != null && response.body() != null && response.body().getResult() != null) {
            SessionInformation.getSingleton().setUehConfiguration(response.body().getResult().getUehConfiguration());
            SessionInformation.getSingleton().setMultiStepLoginEnabled(response.body().getResult().getMultiStepEnable());
            SessionInformation.getSingleton().setQuestionsLoginEnabled(response.body().getResult().getQuestionEnable());
            SessionInformation.getSingleton().setQuestionsPasswordRecoveryEnabled(response.body().getResult().getQuestionsPasswordRecoveryEnable());
            SessionInformation.getSingleton().setProductSubscriptionOnBoardingId(response.body().getResult().getProductSubscriptionOnBoardingId());
            SessionInformation.getSingleton().setProductSubscriptionAccountOpeningId(response.body().getResult().getProductSubscriptionAccountOpeningId());
            ((SecurityConfigurationsView)getViewState()).onGetSecurityConfigurationsSuccess(response.body());
        }else{
            SessionInformation.getSingleton().setMultiStepLoginEnabled(false);
            SessionInformation.getSingleton().setQuestionsLoginEnabled(false);
            SessionInformation.getSingleton().setQuestionsPasswordRecoveryEnabled(false);
            ((SecurityConfigurationsView)getViewState()).onGetSecurityConfigurationsSuccess(null);
        }
    }
}
