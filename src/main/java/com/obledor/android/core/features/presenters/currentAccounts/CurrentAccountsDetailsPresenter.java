/*
 * Loads the details of one current account, identified by the account number in the input, and
 * delivers them to a Moxy view. getCurrentAccountDetails answers null input with a localized
 * error. Otherwise it stores the component tag and shows loading if nothing is pending for that
 * tag. It then passes NetworkService a task holding a new CurrentAccountsModel, the request and a
 * CurrentAccountDetailsListener. The model reports back through the AccountDetailsCallback methods
 * here, which hide loading and forward the response body.
 */
package com.obledor.android.core.features.presenters.currentAccounts;

import app.network.callbacks.AccountDetailsOrSurveyCallback;
import app.network.callbacks.CurrentAccountDetailsListener;
import app.network.callbacks.CurrentAccountsModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsDetailsView;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountsDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.currentAccounts.RequestCurrentAccountDetails;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CurrentAccountsDetailsPresenter<T extends CurrentAccountsDetailsView> extends BasePresenter<T> implements CurrentAccountsModel.AccountDetailsCallback {
    private static final String TAG = CurrentAccountsDetailsPresenter.class.getSimpleName();

    private Integer componentTag;

    /**
     * Removes the response cached under the account detail endpoint path from NetworkService's
     * cache.
     */
    public void cleanCacheCurrentAccountDetails() {
        NetworkService.cleanResponseFromCache("private/currentAccount/accountDetail");
    }

    public void getCurrentAccountDetails(CurrentAccountsDetailsInput input) {
        if (input == null) {
            // The error object repeats the localized message, so the view gets the same text from
            // both arguments.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCurrentAccountDetailsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        CurrentAccountsModel model = new CurrentAccountsModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        CurrentAccountDetailsListener callback = new CurrentAccountDetailsListener(model);
        // The request carries only the input's extended properties and its account number; the
        // account number is not checked here.
        RequestCurrentAccountDetails request = new RequestCurrentAccountDetails(input.getExtendedProperties(), input.getAccountNumber());
        HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, true, new AccountDetailsOrSurveyCallback(model, request, input, callback, 0));
    }

    //region==================AccountDetailsCallback======================
    @Override
    public void onGetCurrentAccountDetailsFailed(String message, ErrorObj errorObj) {
        // Loading is hidden only when no task remains pending for the stored tag, mirroring the
        // check made before showing it.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetCurrentAccountDetailsFailed(message, errorObj);
    }

    @Override
    public void onGetCurrentAccountDetailsSuccess(Response<ResponseCurrentAccountDetails> output) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null Response reaches the view as null. Otherwise the body, possibly null, is
        // forwarded without inspection.
        if (output != null) {
            getViewState().onGetCurrentAccountDetailsSuccess(output.body());
        } else {
            getViewState().onGetCurrentAccountDetailsSuccess(null);
        }
    }
    //endregion
}
