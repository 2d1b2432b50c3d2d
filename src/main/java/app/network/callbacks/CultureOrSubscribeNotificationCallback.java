/*
 * Once NetworkService supplies the BankingApi service, this issues one of two requests chosen by
 * mode: culture settings or an account notifications subscription. The model, request, input and
 * listener are cast inside the branch, so each must match the mode or a ClassCastException is
 * thrown at that point. The built call, the input's component tag and the cast listener then go to
 * the model's executeTask.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.alerts.SubscribeNotificationsAccountPresenterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.alerts.RequestSubscribeNotificationsAccount;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.response.alerts.ResponseSubscribeNotification;
import com.obledor.android.core.model.network.response.globalization.ResponseCultureSettings;

public final class CultureOrSubscribeNotificationCallback implements NetworkService.ServiceCallback {
    /**
     * Only 0 picks culture settings; any other value, such as 1 or -1, subscribes to
     * notifications.
     */
    public final int mode;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface listener;

    public CultureOrSubscribeNotificationCallback(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface listener, int mode) {
        this.mode = mode;
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public final void onServiceCreated(BankingApi service) {
        // mode 0 loads culture settings, any other mode subscribes to account notifications
        switch (mode) {
            case 0:
                // Mode 0 needs a CurrencySettingsPresenter as the model, a RequestEmpty and a
                // CultureSettingsCallback; the tag comes from the plain BaseInput, so any input
                // type works.
                CurrencySettingsPresenter cultureModel = (CurrencySettingsPresenter) model;
                retrofit2.Call<ResponseCultureSettings> getCultureCall = service.getCultureSettings((RequestEmpty) request);
                cultureModel.executeTask(input.getComponentTag(), getCultureCall, (CultureSettingsCallback) listener);
                break;
            default:
                // Any other mode needs an AlertsModel, a RequestSubscribeNotificationsAccount, a
                // SubscribeNotificationsAccountPresenterInput and a SubscribeNotificationCallback.
                AlertsModel alertsModel = (AlertsModel) model;
                retrofit2.Call<ResponseSubscribeNotification> subscribeNotificationsCall = service.subscribeNotifications((RequestSubscribeNotificationsAccount) request);
                alertsModel.executeTask(((SubscribeNotificationsAccountPresenterInput) input).getComponentTag(), subscribeNotificationsCall, (SubscribeNotificationCallback) listener);
                break;
        }
    }
}
