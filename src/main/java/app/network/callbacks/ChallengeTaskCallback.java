/*
 * Turns the challenge request's outcome into presenter calls on the ChallengeModel. Transport
 * failures pass straight through, and a success counts only when the body exists and its result
 * reports success.
 */
package app.network.callbacks;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;

import retrofit2.Call;
import retrofit2.Response;

public final class ChallengeTaskCallback implements BaseModel.BaseModelInterface<ResponseChallenge> {

    public final ChallengeModel model;

    public ChallengeTaskCallback(ChallengeModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String errorKey, ErrorObj errorObj) {
        this.model.presenter.onChallengeFailed(errorKey, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseChallenge> call, Response<ResponseChallenge> response) {
        Object body = response.body();
        // A null body or a result flagged unsuccessful is treated as a failure, so the presenter
        // never gets onChallengeSuccess with an empty body.
        if (body != null && ((ResponseChallenge) body).getResult().getIsSuccess()) {
            this.model.presenter.onChallengeSuccess(response);
        } else {
            ErrorObj errorObj = new ErrorObj("19", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            // The error's message, read from a localized string resource, is passed as the error
            // key.
            this.model.presenter.onChallengeFailed(errorObj.getMessage(), errorObj);
        }
    }
}
