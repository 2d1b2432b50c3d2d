/*
 * When the network service provides the API client, builds the payment-entities products call from
 * the stored request. It then runs the call through the model's executeTask with the input's
 * component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.payments.PaymentEntitiesProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.payments.RequestPaymentEntitiesProducts;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;

public final class PaymentEntitiesProductsTask implements NetworkService.ServiceCallback {

    public final PaymentEntitiesModel model;
    public final RequestPaymentEntitiesProducts request;
    public final PaymentEntitiesProductsInput input;

    public PaymentEntitiesProductsTask(PaymentEntitiesModel paymentEntitiesModel, RequestPaymentEntitiesProducts requestPaymentEntitiesProducts, PaymentEntitiesProductsInput paymentEntitiesProductsInput) {
        this.model = paymentEntitiesModel;
        this.request = requestPaymentEntitiesProducts;
        this.input = paymentEntitiesProductsInput;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        retrofit2.Call<ResponsePaymentEntitiesProducts> paymentEntitiesProducts = apiService.getPaymentEntitiesProducts(this.request);
        // The callback is read from the model's productsCallback field at this moment, not at
        // construction, so it must be set on the model before the service responds.
        this.model.executeTask(this.input.getComponentTag().intValue(), paymentEntitiesProducts, this.model.productsCallback);
    }
}
