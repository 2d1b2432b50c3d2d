/*
 * Picks between loading currency settings and loading alert subscriptions by mode when
 * NetworkService hands over the BankingApi service. It then passes the built call, the input's
 * component tag and the listener to the model's executeTask. The model, request, input and
 * listener are kept as base types and cast only inside the branch taken, so a mismatch with mode
 * shows up as a ClassCastException then, not at construction.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.alerts.AlertSubscriptionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.alerts.RequestAlertSubscriptions;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertSubscriptions;
import com.obledor.android.core.model.network.response.globalization.ResponseCurrencySettings;

public final class CurrencyOrAlertSubscriptionsCallback implements NetworkService.ServiceCallback {
    /**
     * Set once; every value other than 0, negatives included, takes the alert subscriptions
     * branch.
     */
    public final int mode;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    /**
     * Held as a raw BaseModelInterface and cast to the callback type of whichever branch runs.
     */
    public final BaseModel.BaseModelInterface listener;

    public CurrencyOrAlertSubscriptionsCallback(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface listener, int mode) {
        this.mode = mode;
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public final void onServiceCreated(BankingApi service) {
        // mode 0 loads currency settings, any other mode loads alert subscriptions
        switch (mode) {
            case 0:
                // Mode 0 needs a CurrencySettingsPresenter, a RequestEmpty and a CurrencySettingsCallback, and
                // any BaseInput supplies the tag.
                CurrencySettingsPresenter currencyModel = (CurrencySettingsPresenter) model;
                retrofit2.Call<ResponseCurrencySettings> getCurrencySettingsCall = service.getCurrencySettings((RequestEmpty) request);
                currencyModel.executeTask(input.getComponentTag(), getCurrencySettingsCall, (CurrencySettingsCallback) listener);
                break;
            default:
                // The default branch needs an AlertsModel, a RequestAlertSubscriptions, an
                // AlertSubscriptionsInput and an AlertSubscriptionsCallback; for example, mode 2
                // lands here.
                AlertsModel alertsModel = (AlertsModel) model;
                retrofit2.Call<ResponseAlertSubscriptions> getAlertSubscriptionsCall = service.getAlertSubscriptions((RequestAlertSubscriptions) request);
                alertsModel.executeTask(((AlertSubscriptionsInput) input).getComponentTag(), getAlertSubscriptionsCall, (AlertSubscriptionsCallback) listener);
                break;
        }
    }
}
