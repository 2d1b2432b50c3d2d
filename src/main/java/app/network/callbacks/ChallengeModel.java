/*
 * Holds the ChallengeCredentialsPresenter for a challenge request and declares ChallengeListener,
 * the success and failure pair that receives the challenge result.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.generic.ChallengeCredentialsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;

public final class ChallengeModel extends BaseModel {
    public final ChallengeCredentialsPresenter presenter;

    public interface ChallengeListener {
        void onChallengeFailed(String str, ErrorObj errorObj);

        void onChallengeSuccess(retrofit2.Response<ResponseChallenge> responseWrapper);
    }

    /**
     * Only stores the presenter; constructing the model starts no request.
     */
    public ChallengeModel(ChallengeCredentialsPresenter challengeCredentialsPresenter) {
        this.presenter = challengeCredentialsPresenter;
    }
}
