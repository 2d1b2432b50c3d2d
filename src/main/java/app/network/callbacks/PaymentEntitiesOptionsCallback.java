/*
 * Routes the payment entities options result to the PaymentEntitiesModel's optionsPresenter.
 * Before each call, that field is cast to the nested
 * PaymentEntitiesModel.PaymentEntitiesOptionsCallback type. Whatever is stored there must
 * implement that interface, or both callbacks throw ClassCastException.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;

/**
 * {@link BaseModel.BaseModelInterface} callback for Payment entities options request
 *
 */
public final class PaymentEntitiesOptionsCallback implements BaseModel.BaseModelInterface<ResponsePaymentEntitiesOptions> {

    /**
     * The cast below targets the interface nested in PaymentEntitiesModel that shares this class's
     * simple name, not this top-level class.
     */
    public final PaymentEntitiesModel model;

    public PaymentEntitiesOptionsCallback(PaymentEntitiesModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        ((PaymentEntitiesModel.PaymentEntitiesOptionsCallback) model.optionsPresenter).onGetPaymentEntitiesOptionsFailed(message, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponsePaymentEntitiesOptions> call, Response<ResponsePaymentEntitiesOptions> apiResponse) {
        ((PaymentEntitiesModel.PaymentEntitiesOptionsCallback) model.optionsPresenter).onGetPaymentEntitiesOptionsSuccess(apiResponse);
    }
}
