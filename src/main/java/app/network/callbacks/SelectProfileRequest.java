/*
 * Runs the profile selection call once the network service provides the API, with the model
 * serving as both task runner and result callback.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.login.RequestSelectProfile;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;

import retrofit2.Call;

public final class SelectProfileRequest implements NetworkService.ServiceCallback {
    public final SelectProfileModel model;
    public final RequestSelectProfile request;
    public final SelectProfileInput input;

    public SelectProfileRequest(SelectProfileModel selectProfileModel, RequestSelectProfile requestSelectProfile, SelectProfileInput selectProfileInput) {
        this.model = selectProfileModel;
        this.request = requestSelectProfile;
        this.input = selectProfileInput;
    }

    @Override
    public final void onServiceCreated(BankingApi bankingApi) {
        Call<ResponseSelectProfile> selectProfile = bankingApi.selectProfile(this.request);
        // The outcome lands in the model's onTaskSuccess or onTaskFailed, which read the profile
        // and flag stored by selectProfile. The component tag is unboxed, so it must not be null.
        this.model.executeTask(this.input.getComponentTag().intValue(), selectProfile, this.model);
    }
}
