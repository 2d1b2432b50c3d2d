/*
 * Retrieves the payment plan of one loan account and relays the outcome to a Moxy view state.
 * getLoansPaymentsPlan checks the input and saves its component tag. It then creates a
 * LoansPaymentsPlanModel listening on this presenter, sets its delegate and dispatches a
 * PaymentsPlanCallback built from the same model, request and input. The two listener overrides
 * hide loading when allowed and forward the result. cleanCacheLoanPaymentPlan removes the cached
 * response stored under the payment plan path.
 */
package com.obledor.android.core.features.presenters.loansPaymentsPlan;

import app.network.callbacks.LoansPaymentsPlanCallback;
import app.network.callbacks.LoansPaymentsPlanModel;
import app.network.callbacks.PaymentsPlanCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.loansPaymentsPlan.LoansPaymentsPlanView;
import com.obledor.android.core.model.input.loansPaymentsPlan.LoansPaymentsPlanInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.loans.RequestLoansPaymentsPlan;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class LoansPaymentsPlanPresenter<T extends LoansPaymentsPlanView> extends BasePresenter<T> implements LoansPaymentsPlanModel.LoansPaymentsPlanListener {

    private static final String TAG = "LoansAccountsListPresenter";

    /**
     * Set per request and read by both callbacks. It always reflects the most recent call, not
     * necessarily the one whose answer is arriving.
     */
    private Integer componentTag;


    public void cleanCacheLoanPaymentPlan() {
        NetworkService.cleanResponseFromCache("private/loans/paymentPlan");
    }

    public void getLoansPaymentsPlan(LoansPaymentsPlanInput loansPaymentsPlanInput) {
        // Null input never reaches NetworkService. The view gets the invalid-input message and an
        // ErrorObj holding the same text.
        if (loansPaymentsPlanInput == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetLoansPaymentsPlanFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = loansPaymentsPlanInput.getComponentTag();
        LoansPaymentsPlanModel loansPaymentsPlanModel = new LoansPaymentsPlanModel(this);
        // Loading is shown only when existPendingTasks reports false for the tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The delegate is set before dispatch so the model can route the answer back once the
        // request completes.
        loansPaymentsPlanModel.delegate = new LoansPaymentsPlanCallback(loansPaymentsPlanModel);
        RequestLoansPaymentsPlan baseRequest = new RequestLoansPaymentsPlan(loansPaymentsPlanInput.getExtendedProperties(), loansPaymentsPlanInput.getAccountNumber());

        HashMap headers = BaseModel.mergeMaps(null,
                loansPaymentsPlanInput.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(headers, true, new PaymentsPlanCallback(loansPaymentsPlanModel,
                baseRequest, loansPaymentsPlanInput));
    }

    @Override
    public void onGetLoansPaymentsPlanFailed(String msgError, ErrorObj error) {
        // Loading is hidden before the failure is forwarded, and only if no other task is pending
        // for the tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetLoansPaymentsPlanFailed(msgError, error);
    }

    @Override
    public void onGetLoansPaymentsPlanSuccess(Response<ResponsePaymentsPlan> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null wrapper and an empty Retrofit body both reach the view as null, so the view must
        // handle a null plan.
        if (responseWrapper != null) {
            getViewState().onGetLoansPaymentsPlanSuccess(responseWrapper.body());
        } else {
            getViewState().onGetLoansPaymentsPlanSuccess(null);
        }
    }
}
