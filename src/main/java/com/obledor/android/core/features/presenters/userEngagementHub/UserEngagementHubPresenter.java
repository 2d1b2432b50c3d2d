/*
 * Requests the available surveys and submits survey answers, checking each input first. Invalid
 * input is reported to the view with error code "5" and never reaches the network. Each valid
 * request records its component tag in a shared field and shows loading only when no task is
 * pending for that tag. When OAuth is on and no bearer header token is stored, it first gets a
 * token from AuthManager and sends it as an Authorization header; otherwise it passes a null
 * header map. The model then calls the listener methods, which hide loading under the same
 * pending-task check and forward results to the view.
 */
package com.obledor.android.core.features.presenters.userEngagementHub;

import app.network.callbacks.UserEngagementHubModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.userEngagementHub.UserEngagementHubView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.database.objects.SurveyRequestedInfo;
import com.obledor.android.core.model.input.userEngagementHub.AvailableSurveyInput;
import com.obledor.android.core.model.input.userEngagementHub.SetSurveyResponseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.userEngagementHub.BasedOnEnum;
import com.obledor.android.core.model.network.response.userEngagementHub.ResponseAvailableSurvey;
import com.obledor.android.core.model.network.response.userEngagementHub.ResponseSetSurvey;
import com.obledor.android.core.model.output.userEngagementHub.AvailableSurveyOutput;
import com.obledor.android.core.model.output.userEngagementHub.SetSurveyOutput;
import com.obledor.android.core.utils.oauth.AuthManager;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class UserEngagementHubPresenter<T extends UserEngagementHubView> extends BasePresenter<T> implements
        UserEngagementHubModel.SurveyAvailableListener,
        UserEngagementHubModel.SurveyResponseListener {

    /**
     * Both flows share this field, and the latest request overwrites it. A callback from an
     * earlier request therefore checks pending tasks against the newer tag.
     */
    private int componentTag;

    public UserEngagementHubPresenter() {
    }

    /**
     * Null input or a null basis is rejected. A transaction basis also needs trx and result type.
     * Any other basis value passes with no further checks.
     */
    private boolean availableSurveyInputIsValid(AvailableSurveyInput input) {
        if (input != null && input.getBasedOn() != null) {
            if (input.getBasedOn().equals(BasedOnEnum.TRANSACTION.getBasedOnTag())) {
                return input.getTrx() != null && input.getResultType() != null;
            } else
                return true;
        }
        return false;
    }

    /**
     * Valid only with a survey id and at least one of the user response or the no-response marker.
     * For example, an id with both of those null is rejected.
     */
    private boolean setSurveyResponseInputIsValid(SetSurveyResponseInput input) {
        return input != null && input.getSurveyId() != null &&
                (input.getUserResponse() != null || input.getNoResponse() != null);
    }

    /**
     * Builds a generic message for display plus an ErrorObj carrying code "5" and the
     * invalid-input text. This path does not hide loading because loading was never shown for it.
     */
    private void invalidPresenterInputErrorOnGetAvailableSurvey() {
        String message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message);
        String errorMessage = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
        String errorCode = "5";

        ErrorObj errorObj = new ErrorObj(
                errorCode, //Error Code
                null,
                errorMessage,//Error message
                null, //Error message Description
                false
        );

        getViewState().onGetAvailableSurveyFailed(message, errorObj);
    }

    /**
     * Same as the available-survey variant, but it reports through the set-response failure
     * callback.
     */
    private void invalidPresenterInputErrorOnSetSurveyResponse() {
        String message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message);
        String errorMessage = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
        String errorCode = "5";

        ErrorObj errorObj = new ErrorObj(
                errorCode, //Error Code
                null,
                errorMessage,//Error message
                null, //Error message Description
                false
        );

        getViewState().onSetSurveyResponseFailed(message, errorObj);
    }

    public boolean canRequestSurvey(SurveyRequestedInfo surveyRequestedInfo) {
        // The decision whether a survey may be requested is left entirely to the session
        // singleton.
        return SessionInformation.getSingleton().canRequestSurvey(surveyRequestedInfo);
    }

    public void getAvailableSurvey(AvailableSurveyInput availableSurveyInput) {
        if (!availableSurveyInputIsValid(availableSurveyInput)) {
            invalidPresenterInputErrorOnGetAvailableSurvey();
            return;
        }

        // The tag is stored before any request starts, so the callbacks can test pending tasks for
        // it.
        componentTag = availableSurveyInput.getComponentTag();

        UserEngagementHubModel userEngagementHubModel = new UserEngagementHubModel(this);
        // Loading is shown only when nothing is pending for this tag. The callbacks hide it under
        // the same check, so overlapping requests do not toggle it early.
        if (!BaseModel.existPendingTasks(availableSurveyInput.getComponentTag())) {
            getViewState().showLoading();
        }

        // A token is fetched only when OAuth is enabled and no bearer header token is already
        // stored.
        if (SessionInformation.getSingleton().isOauthEnable() && !ConfigData.hasBearerHeaderToken()) {
            AuthManager.getInstance(new AuthManager.GetInstanceCallBack() {
                @Override
                public void onError(ErrorObj error, String message) {
                    // A failure to get the token goes through the presenter's own failure handler,
                    // which also hides loading.
                    UserEngagementHubPresenter.this.onGetAvailableSurveyFailed(message, error);
                }

                @Override
                public void onGetInstance(AuthManager authManager) {
                    // The request is sent only inside the token callback, so it always carries the
                    // freshly built token.
                    authManager.buildBearerToken((token -> {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("Authorization", token);

                        userEngagementHubModel.requestAvailableSurvey(params, availableSurveyInput);
                    }));
                }
            });
        } else {
            // Passes null headers when OAuth is off or a bearer token already exists.
            userEngagementHubModel.requestAvailableSurvey(null, availableSurveyInput);
        }
    }

    @Override
    public void onGetAvailableSurveyFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetAvailableSurveyFailed(message, errorObj);
    }

    @Override
    public void onGetAvailableSurveySuccess(Response<ResponseAvailableSurvey> response) {
        // Loading is hidden before the result is forwarded, so the view is no longer in its
        // loading state when it handles the outcome.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A missing body or missing result still counts as success, but the view receives null
        // instead of an output object.
        if (response.body() != null && response.body().getResult() != null) {
            getViewState().onGetAvailableSurveySuccess(new AvailableSurveyOutput(response.body()));
        } else {
            getViewState().onGetAvailableSurveySuccess(null);
        }
    }

    @Override
    public void onSetSurveyResponseFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSetSurveyResponseFailed(message, errorObj);
    }

    @Override
    public void onSetSurveyResponseSuccess(Response<ResponseSetSurvey> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Only the body is checked here, not its result; a null body reaches the view as a null
        // output.
        if (response.body() != null) {
            getViewState().onSetSurveyResponseSuccess(new SetSurveyOutput(response.body()));
        } else {
            getViewState().onSetSurveyResponseSuccess(null);
        }
    }

    /**
     * Records the survey request in the session singleton, which canRequestSurvey also consults.
     */
    public void saveRequestedSurvey(SurveyRequestedInfo surveyRequestedInfo) {
        SessionInformation.getSingleton().saveRequestedSurvey(surveyRequestedInfo);
    }

    public void setSurveyResponse(SetSurveyResponseInput setSurveyResponseInput) {
        if (!setSurveyResponseInputIsValid(setSurveyResponseInput)) {
            invalidPresenterInputErrorOnSetSurveyResponse();
            return;
        }

        componentTag = setSurveyResponseInput.getComponentTag();

        UserEngagementHubModel userEngagementHubModel = new UserEngagementHubModel(this, 0);
        if (!BaseModel.existPendingTasks(setSurveyResponseInput.getComponentTag())) {
            getViewState().showLoading();
        }

        // Same token step as getAvailableSurvey. A token error goes through the presenter's
        // set-response failure handler.
        if (SessionInformation.getSingleton().isOauthEnable() && !ConfigData.hasBearerHeaderToken()) {
            AuthManager.getInstance(new AuthManager.GetInstanceCallBack() {
                @Override
                public void onError(ErrorObj error, String message) {
                    UserEngagementHubPresenter.this.onSetSurveyResponseFailed(message, error);
                }

                @Override
                public void onGetInstance(AuthManager authManager) {
                    authManager.buildBearerToken((token -> {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("Authorization", token);

                        userEngagementHubModel.sendSurveyResponse(params, setSurveyResponseInput);
                    }));
                }
            });
        } else {
            userEngagementHubModel.sendSurveyResponse(null, setSurveyResponseInput);
        }
    }
}
