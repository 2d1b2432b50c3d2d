/*
 * Fetches the products of payment entities for a view and reports the outcome.
 * getPaymentEntitiesProducts answers a null input at once with a localized error. Otherwise it
 * stores the input's componentTag, shows loading and hands the input to a new
 * PaymentEntitiesModel. The model calls back into the success or failure method, and each hides
 * loading only when BaseModel reports no pending tasks for that tag before passing the result on.
 * cleanCachePaymentEntitiesProducts clears the cached response for the products path.
 */
package com.obledor.android.core.features.presenters.payments;

import app.network.callbacks.PaymentEntitiesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.payments.PaymentsEntitiesProductsView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class PaymentsEntitiesProductsPresenter<T extends PaymentsEntitiesProductsView> extends BasePresenter<T> implements PaymentEntitiesModel.PaymentEntitiesProductsCallback {

    private static final String TAG = "PaymentsEntitiesProductsPresenter";

    /**
     * Overwritten by each valid request and read in both callbacks.
     */
    private Integer componentTag;

    @Override
    public void onGetPaymentEntitiesProductsSuccess(Response<ResponsePaymentEntitiesProducts> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesProductsSuccess(response.body());
    }

    @Override
    public void onGetPaymentEntitiesProductsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesProductsFailed(message, error);
    }

    public void getPaymentEntitiesProducts(PaymentEntitiesProductsInput input) {
        // A null input is rejected without any network call, with error code "5" and the localized
        // invalid-input message. componentTag is not updated and no loading indicator appears.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5",
                    null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPaymentEntitiesProductsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        } else {
            this.componentTag = input.getComponentTag();

            // A fresh model is created for each request, with this presenter as its callback.
            PaymentEntitiesModel paymentEntitiesModel = new PaymentEntitiesModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            paymentEntitiesModel.getPaymentEntitiesProducts(input);
        }

    }
    public void cleanCachePaymentEntitiesProducts(){
        // Clears the response NetworkService has cached under the products path.
        NetworkService.cleanResponseFromCache("private/payments/paymentEntitiesProducts");
    }
}
