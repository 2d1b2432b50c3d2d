/*
 * Relays the two-factor authentication result to LoginModel's twoFactorCallback, success as the
 * full Retrofit response and failure as the message plus error object.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class TwoFactorAuthenticationCallback
        implements
            BaseModel.BaseModelInterface<ResponseGeneric> {

    /**
     * twoFactorCallback is read from this model when the result arrives, so it must be set by then
     * or the call throws NullPointerException.
     */
    public final LoginModel model;

    public TwoFactorAuthenticationCallback(LoginModel loginModel) {
        this.model = loginModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.twoFactorCallback.onTwoFactorAuthenticationFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseGeneric> call,
            retrofit2.Response<ResponseGeneric> responseWrapper) {
        this.model.twoFactorCallback.onTwoFactorAuthenticationSuccess(responseWrapper);
    }
}
