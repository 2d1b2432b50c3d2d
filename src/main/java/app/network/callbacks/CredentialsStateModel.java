/*
 * Keeps the CredentialsStatePresenter for the credentials-state request and declares the listener
 * contract for its results. CredentialsOrGroupsTask in mode 0 casts its model to this type to call
 * the inherited executeTask.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.timeBasedOTP.CredentialsStatePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.timeBasedOTP.ResponseCredentialsState;

import retrofit2.Response;

public final class CredentialsStateModel extends BaseModel {
    public final CredentialsStatePresenter presenter;

    public interface CredentialsStateListener {
        void onGetCredentialsStateFailed(String str, ErrorObj errorObj);
        void onGetCredentialsStateSuccess(Response<ResponseCredentialsState> response);
    }

    public CredentialsStateModel(CredentialsStatePresenter presenter) {
        this.presenter = presenter;
    }
}
