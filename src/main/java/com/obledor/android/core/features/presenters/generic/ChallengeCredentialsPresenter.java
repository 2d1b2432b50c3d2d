/*
 * Sends a credential challenge request and passes its outcome to the view. challengeCredential
 * checks the input, keeps its componentTag, shows loading, builds a RequestChallenge and hands it
 * to NetworkService wrapped in a ChallengeRequestCallback. The presenter registers itself as the
 * ChallengeModel listener, so the result comes back through onChallengeFailed or
 * onChallengeSuccess, which hide loading and forward to the view.
 */
package com.obledor.android.core.features.presenters.generic;

import app.network.callbacks.ChallengeModel;
import app.network.callbacks.ChallengeRequestCallback;
import app.network.callbacks.ChallengeTaskCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.generic.ChallengeCredentialsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.generic.ChallengeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.AuthenticationData;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestChallenge;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.model.output.generic.ChallengeOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ChallengeCredentialsPresenter<T extends ChallengeCredentialsView> extends BasePresenter<T> implements
        ChallengeModel.ChallengeListener {
    /**
     * Component tag of the latest challenge call, read by both callbacks; a second call made
     * before the first returns overwrites it.
     */
    private Integer componentTag;

    public void challengeCredential(ChallengeInput challengeInput) {
        // A null input is reported straight to the view as a failure, with no loading shown and no
        // request sent.
        if (challengeInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChallengeFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = challengeInput.getComponentTag();

        ChallengeModel challengeModel = new ChallengeModel(this);

        // Loading is shown only when BaseModel has no pending tasks for this tag, so a component
        // with requests already running keeps a single indicator.
        if (!BaseModel.existPendingTasks(componentTag)) getViewState().showLoading();

        ChallengeTaskCallback taskCallback = new ChallengeTaskCallback(challengeModel);

        // The authentication data carries the credential type, the device id and the challenge
        // state value passed through FetchSecretTask.encryptPasswordInteractionID; its other
        // fields are left null.
        RequestChallenge requestChallenge = new RequestChallenge(challengeInput.getExtendedProperties(), null,
                new AuthenticationData(null, null, challengeInput.getCredentialType(), null, ConfigData.getDeviceId(),
                        FetchSecretTask.encryptPasswordInteractionID(challengeInput.getChallengeStateType().getValue())));

        HashMap extraHeaders = BaseModel.mergeMaps(null, challengeInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new ChallengeRequestCallback(challengeModel, requestChallenge,
                challengeInput, taskCallback));
    }


    @Override
    public void onChallengeFailed(String message, ErrorObj errorObj) {
        // Loading is hidden only once no tasks remain pending for the tag, so the end of one
        // request leaves it visible while others for the same component still run.
        if (!BaseModel.existPendingTasks(componentTag)) getViewState().hideLoading();
        getViewState().onChallengeFailed(message, errorObj);
    }

    @Override
    public void onChallengeSuccess(Response<ResponseChallenge> response) {
        if (!BaseModel.existPendingTasks(componentTag)) getViewState().hideLoading();

        // A null response or body hides loading but sends the view neither a success nor a
        // failure.
        if (response != null && response.body() != null) {
            getViewState().onChallengeSuccess(new ChallengeOutput(response.body()));
        }
    }
}
