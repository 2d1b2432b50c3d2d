/*
 * Deferred network callback that, once the service hands over an API instance, builds one of two
 * calls and runs it through the stored model's executeTask. The constructor captures model,
 * request, input and listener as loosely typed values, and onServiceCreated casts them back
 * according to type, so callers must pair them consistently.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cart.CartCheckoutPresenterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.cart.RequestCartProcess;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertChannels;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;

import retrofit2.Call;

public final class CartOrAlertsServiceCall implements NetworkService.ServiceCallback {

    // 0: cart checkout, otherwise alert channels
    public final int type;
    /**
     * Kept as base types so one class can serve both flows; the concrete model, request, input and
     * listener are recovered by cast in onServiceCreated.
     */
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface listener;

    public CartOrAlertsServiceCall(
        BaseModel model,
        RequestObject request,
        BaseInput input,
        BaseModel.BaseModelInterface listener,
        int type
    ) {
        this.type = type;
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        switch(type) {
            case 0:
                // With type 0 the model must be a CartCheckoutModel, the request a
                // RequestCartProcess, the input a CartCheckoutPresenterInput and the listener a
                // CartCheckoutCallback; any mismatch throws ClassCastException here.
                CartCheckoutModel cartCheckoutModel = (CartCheckoutModel) model;
                RequestCartProcess request = (RequestCartProcess) this.request;
                Call<ResponseCartProcess> callCartCheckout = apiService.checkoutCart(request);
                cartCheckoutModel.executeTask(
                        ((CartCheckoutPresenterInput) input).getComponentTag(),
                        callCartCheckout,
                        (CartCheckoutCallback)listener
                );
                break;
            // Every type other than 0, such as 1 or -1, lands here and expects an AlertsModel, a
            // RequestEmpty and an AlertChannelsCallback; the input is only used for its component
            // tag.
            default:
                AlertsModel alertsModel = (AlertsModel)model;
                RequestEmpty requestAlerts = (RequestEmpty)this.request;
                BaseInput inputAlerts = this.input;
                Call<ResponseAlertChannels> callAlerts = apiService.getAlertChannels(requestAlerts);
                alertsModel.executeTask(
                    inputAlerts.getComponentTag(),
                    callAlerts,
                    (AlertChannelsCallback)listener
                );
        }
    }
}
