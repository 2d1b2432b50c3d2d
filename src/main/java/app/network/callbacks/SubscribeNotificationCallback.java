/*
 * Forwards the outcome of subscribing an account to notifications to the AlertsModel's presenter.
 * Failure text and ErrorObj are kept as received, the whole Response is handed over on success,
 * and the Call is ignored.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.alerts.ResponseSubscribeNotification;

import retrofit2.Call;
import retrofit2.Response;

public final class SubscribeNotificationCallback implements BaseModel.BaseModelInterface<ResponseSubscribeNotification> {
    public final AlertsModel owner;

    public SubscribeNotificationCallback(AlertsModel owner) {
        this.owner = owner;
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.owner.presenter.onSubscribeNotificationsAccountFailed(str, errorObj);
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskSuccess(Call<ResponseSubscribeNotification> call, Response<ResponseSubscribeNotification> responseWrapper) {
        // The Response body is not checked here, so a null body reaches the presenter inside the
        // Response.
        this.owner.presenter.onSubscribeNotificationsAccountSuccess(responseWrapper);
    }
}
