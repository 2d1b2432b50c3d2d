/*
 * Keeps the presenter for push token updates and declares the callback pair for the result. The
 * constructor also creates one UpdatePushTokenListener bound to this model, which
 * UpdatePushTokenTask uses as the callback for the request.
 */
package app.network.callbacks;

import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.updatePushToken.UpdatePushTokenPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.updatePushToken.ResponseUpdatePushToken;

public final class UpdatePushTokenModel extends BaseModel {
    public interface UpdatePushTokenCallback {
        void onUpdatePushTokenSuccess(Response<ResponseUpdatePushToken> response);

        void onUpdatePushTokenFailed(String code, ErrorObj error);
    }

    public final UpdatePushTokenPresenter presenter;
    public final UpdatePushTokenListener listener;

    public UpdatePushTokenModel(UpdatePushTokenPresenter presenter) {
        this.presenter = presenter;
        // presenter is assigned first, so it is already set when the listener receives this model.
        listener = new UpdatePushTokenListener(this);
    }
}
