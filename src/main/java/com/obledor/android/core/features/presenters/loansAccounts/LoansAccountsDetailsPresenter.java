/*
 * Loads the details of one loan account by account number and forwards the result to a Moxy view
 * state. getLoansAccountDetails checks the input and stores its component tag. It then creates a
 * LoansAccountsModel that reports back to this presenter, attaches a LoansDetailsCallback and
 * dispatches a LoansDetailsTask through NetworkService. The two listener overrides hide loading
 * when allowed and pass the outcome on. cleanCacheLoansAccountDetails removes the cached response
 * stored under the details path.
 */
package com.obledor.android.core.features.presenters.loansAccounts;

import app.network.callbacks.LoansAccountsModel;
import app.network.callbacks.LoansDetailsCallback;
import app.network.callbacks.LoansDetailsTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.loansAccounts.LoansAccountsDetailsView;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountsDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.loans.RequestLoansAccountDetails;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class LoansAccountsDetailsPresenter<T extends LoansAccountsDetailsView> extends BasePresenter<T> implements LoansAccountsModel.LoansAccountDetailsListener {

    private static final String TAG = LoansAccountsDetailsPresenter.class.getSimpleName();

    /**
     * Written by every details request and read by both callbacks to decide whether the loading
     * indicator may be hidden.
     */
    private Integer componentTag;

    public void cleanCacheLoansAccountDetails() {
        NetworkService.cleanResponseFromCache("private/loans/accountDetail");
    }

    public void getLoansAccountDetails(LoansAccountsDetailsInput loansAccountsDetailsInput) {
        // With null input no request is made, and the view receives the invalid-input message plus
        // an ErrorObj carrying the same text.
        if (loansAccountsDetailsInput == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetLoansAccountDetailsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = loansAccountsDetailsInput.getComponentTag();
        LoansAccountsModel loansAccountModel = new LoansAccountsModel(this);
        // The indicator appears only when existPendingTasks reports false for the tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The callback must be set on the model before the task is handed to NetworkService.
        loansAccountModel.detailsCallback = new LoansDetailsCallback(loansAccountModel);
        RequestLoansAccountDetails baseRequest = new RequestLoansAccountDetails(loansAccountsDetailsInput.getExtendedProperties(),
                loansAccountsDetailsInput.getAccountNumber());

        HashMap headers = BaseModel.mergeMaps(null,
                loansAccountsDetailsInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, true, new LoansDetailsTask(loansAccountModel, baseRequest, loansAccountsDetailsInput));
    }

    @Override
    public void onGetLoansAccountDetailsFailed(String msgError, ErrorObj error) {
        // Loading is hidden before the failure is forwarded. While other tasks remain pending for
        // the same tag, the indicator stays up.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetLoansAccountDetailsFailed(msgError, error);
    }

    @Override
    public void onGetLoansAccountDetailsSuccess(Response<ResponseLoansAccountDetails> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null wrapper and an empty Retrofit body both arrive at the view as null.
        if (responseWrapper != null) {
            getViewState().onGetLoansAccountDetailsSuccess(responseWrapper.body());
        } else {
            getViewState().onGetLoansAccountDetailsSuccess(null);
        }
    }
}
