/*
 * Keeps the presenter for resending a one-time password and defines the listener contract that
 * reports a failure message with an error object or the raw confirmation response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.onBoarding.ResendOtpPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import retrofit2.Response;

public final class ResendOtpModel extends BaseModel {
    /**
     * Final, assigned once in the constructor.
     */
    public final ResendOtpPresenter presenter;

    public interface ResendOtpListener {
        void onResendOtpFailed(String str, ErrorObj errorObj);

        void onResendOtpSuccess(Response<ResponseGenericConfirmation> responseWrapper);
    }

    public ResendOtpModel(ResendOtpPresenter resendOtpPresenter) {
        this.presenter = resendOtpPresenter;
    }
}
