/*
 * Loads the list of payment entities for a view and reports it back. getPaymentEntities fails at
 * once on a null input with a localized error. Otherwise it records the input's componentTag,
 * shows loading and asks a new PaymentEntitiesModel for the data. The model replies through the
 * success or failure callback, and each hides loading only when BaseModel has no pending tasks
 * left for that tag. cleanCachePaymentEntities clears the cached response for the entities
 * endpoint path.
 */
package com.obledor.android.core.features.presenters.payments;

import app.network.callbacks.PaymentEntitiesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.payments.PaymentsEntitiesView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class PaymentsEntitiesPresenter<T extends PaymentsEntitiesView> extends BasePresenter<T> implements PaymentEntitiesModel.PaymentEntitiesCallback {

    private static final String TAG = "PaymentsEntitiesPresenter";

    /**
     * Taken from the last valid input; both callbacks use it to decide whether loading can be
     * hidden.
     */
    private Integer componentTag;

    @Override
    public void onGetPaymentEntitiesSuccess(Response<ResponsePaymentEntities> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response reaches the view as a null body on the success path, not as a failure.
        if (response != null) {
            getViewState().onGetPaymentEntitiesSuccess(response.body());
        } else {
            getViewState().onGetPaymentEntitiesSuccess(null);
        }
    }

    @Override
    public void onGetPaymentEntitiesFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesFailed(message, error);
    }

    public void getPaymentEntities(PaymentEntitiesInput input) {
        // For a null input, an ErrorObj with code "5" and the localized invalid-input text is
        // reported straight to the view. Nothing is sent, and loading is neither shown nor hidden.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5",
                    null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPaymentEntitiesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        } else {
            this.componentTag = input.getComponentTag();

            // A new model is built per request, with this presenter registered as its callback.
            PaymentEntitiesModel paymentEntitiesModel = new PaymentEntitiesModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            paymentEntitiesModel.getPaymentEntities(input);
        }

    }

    public void cleanCachePaymentEntities(){
        // Drops the response cached by NetworkService under the entities path.
        NetworkService.cleanResponseFromCache("private/payments/paymentEntities");
    }
}
