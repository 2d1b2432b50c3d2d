/*
 * Relays the result of the set-secure-verification request to SecureVerificationModel's
 * secondaryPresenter, failures as the message and error object and successes as the whole Retrofit
 * response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class SetSecureVerificationListener
        implements
            BaseModel.BaseModelInterface<ResponseGeneric> {

    /**
     * The presenter is read through this model whenever a result arrives, so a null
     * secondaryPresenter at that point throws NullPointerException.
     */
    public final SecureVerificationModel model;

    public SetSecureVerificationListener(SecureVerificationModel secureVerificationModel) {
        this.model = secureVerificationModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.secondaryPresenter.onSetSecureVerificationError(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseGeneric> call,
            retrofit2.Response<ResponseGeneric> responseWrapper) {
        this.model.secondaryPresenter.onSetSecureVerificationSuccess(responseWrapper);
    }
}
