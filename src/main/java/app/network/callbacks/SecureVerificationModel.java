/*
 * Holds a presenter for secure verification and declares the callbacks that report getting and
 * setting the secure verification settings. Which presenter field is filled depends on the
 * constructor used.
 */
package app.network.callbacks;

import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.mfaSettings.SecureVerificationPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.mfaSettings.ResponseGetSecureVerification;

public final class SecureVerificationModel extends BaseModel {

    /**
     * Set only by the one-argument constructor; it stays null when the two-argument one is used.
     */
    public SecureVerificationPresenter presenter;
    /**
     * Set only by the two-argument constructor, which leaves presenter null. Neither field is
     * final, so other code can replace them later.
     */
    public SecureVerificationPresenter secondaryPresenter;

    public SecureVerificationModel(SecureVerificationPresenter presenter) {
        this.presenter = presenter;
    }

    public SecureVerificationModel(SecureVerificationPresenter secondaryPresenter, int variant) {
        this.secondaryPresenter = secondaryPresenter;
    }

    public interface GetSecureVerificationCallback {
        void onGetSecureVerificationSuccess(Response<ResponseGetSecureVerification> response);

        void onGetSecureVerificationError(String code, ErrorObj error);
    }

    public interface SetSecureVerificationCallback {
        void onSetSecureVerificationSuccess(Response<ResponseGeneric> response);

        void onSetSecureVerificationError(String code, ErrorObj error);
    }
}
