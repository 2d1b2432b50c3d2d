/*
 * Forwards the result of the payment entities products request to the owning model's
 * productsPresenter, passing failure codes, errors and the full Retrofit response unchanged.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;

public final class PaymentEntitiesProductsCallbackAdapter
        implements BaseModel.BaseModelInterface<ResponsePaymentEntitiesProducts> {

    public final PaymentEntitiesModel owner;

    public PaymentEntitiesProductsCallbackAdapter(
            PaymentEntitiesModel baseModel) {
        this.owner = baseModel;
    }

    /**
     * productsPresenter is cast to PaymentEntitiesProductsCallback on every call, so the presenter
     * stored in the model must implement that interface or both methods throw ClassCastException.
     */
    @Override
    public final void onTaskFailed(String errorCode, ErrorObj error) {
        ((PaymentEntitiesModel.PaymentEntitiesProductsCallback) owner.productsPresenter)
                .onGetPaymentEntitiesProductsFailed(errorCode, error);
    }

    @Override
    public final void onTaskSuccess(
            Call<ResponsePaymentEntitiesProducts> call,
            Response<ResponsePaymentEntitiesProducts> response) {
        ((PaymentEntitiesModel.PaymentEntitiesProductsCallback) owner.productsPresenter)
                .onGetPaymentEntitiesProductsSuccess(response);
    }
}
