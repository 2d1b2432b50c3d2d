/*
 * Once the network service has built the API client, creates the challenge request call and hands
 * it to the ChallengeModel's executeTask, together with the input's component tag and the given
 * ChallengeTaskCallback.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.generic.ChallengeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestChallenge;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;

import retrofit2.Call;

public final class ChallengeRequestCallback implements NetworkService.ServiceCallback {

    public final ChallengeModel model;
    public final RequestChallenge request;
    public final ChallengeInput input;
    public final ChallengeTaskCallback callback;

    public ChallengeRequestCallback(ChallengeModel model,
                                    RequestChallenge request,
                                    ChallengeInput input,
                                    ChallengeTaskCallback callback) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onServiceCreated(BankingApi bankingApi) {
        // The call is only created here and passed to executeTask rather than executed in this
        // class.
        Call<ResponseChallenge> call = bankingApi.requestChallenge(this.request);
        // getComponentTag returns a boxed Integer, and intValue throws NullPointerException when
        // the input carries no tag.
        this.model.executeTask(this.input.getComponentTag().intValue(), call, this.callback);
    }
}
