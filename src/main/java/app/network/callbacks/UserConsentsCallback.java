/*
 * Forwards the user consents task result to the userConsentsPresenter of the given ConsentsModel.
 * Failure passes the message and error, and success passes the full Retrofit response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.consents.ResponseConsents;

public final class UserConsentsCallback implements BaseModel.BaseModelInterface<ResponseConsents> {

    public final ConsentsModel model;

    public UserConsentsCallback(ConsentsModel model) {
        this.model = model;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        // The presenter is read from the model at call time, not held by this callback.
        model.userConsentsPresenter.onGetUserConsentsFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(
            retrofit2.Call<ResponseConsents> call,
            retrofit2.Response<ResponseConsents> response) {
        model.userConsentsPresenter.onGetUserConsentsSuccess(response);
    }
}
