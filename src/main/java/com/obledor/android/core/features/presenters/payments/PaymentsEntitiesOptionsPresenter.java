/*
 * Loads payment entity options for a view and reports them back. getPaymentEntitiesOptions rejects
 * a null input at once with a localized error. Otherwise it stores the input's componentTag, shows
 * loading and asks a new PaymentEntitiesModel for the data. The model answers through the two
 * callbacks, which hide loading only when BaseModel reports no pending tasks for that tag.
 * cleanCachePaymentEntitiesOptions drops the cached network response for this endpoint path.
 */
package com.obledor.android.core.features.presenters.payments;

import app.network.callbacks.PaymentEntitiesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.payments.PaymentsEntitiesOptionsView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class PaymentsEntitiesOptionsPresenter<T extends PaymentsEntitiesOptionsView> extends BasePresenter<T> implements PaymentEntitiesModel.PaymentEntitiesOptionsCallback {

    private static final String TAG = "PaymentsEntitiesOptionsPresenter";

    /**
     * Set from the input on each valid request and read by both callbacks.
     */
    private Integer componentTag;

    @Override
    public void onGetPaymentEntitiesOptionsSuccess(Response<ResponsePaymentEntitiesOptions> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesOptionsSuccess(response.body());
    }

    @Override
    public void onGetPaymentEntitiesOptionsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesOptionsFailed(message, error);
    }

    public void getPaymentEntitiesOptions(PaymentEntitiesOptionsInput input) {
        // A null input fails at once with error code "5", using the invalid-input string both as
        // the message and inside the ErrorObj. Loading is never shown and componentTag keeps its
        // previous value.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5",
                    null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPaymentEntitiesOptionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        } else {
            this.componentTag = input.getComponentTag();

            // A new model is created per request, with this presenter as its callback.
            PaymentEntitiesModel paymentEntitiesModel = new PaymentEntitiesModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            // The fixed value 81 is passed to the model along with the input.
            paymentEntitiesModel.getPaymentEntitiesOptions(81, input);
        }

    }

    public void cleanCachePaymentEntitiesOptions(){
        // Removes the response NetworkService has cached under this path.
        NetworkService.cleanResponseFromCache("private/payments/paymentEntitiesOptions");
    }

}
