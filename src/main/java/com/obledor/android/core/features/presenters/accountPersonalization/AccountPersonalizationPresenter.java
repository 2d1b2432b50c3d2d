/*
 * Sends an account personalization update and reports the result to an AccountPersonalizationView.
 * The update covers visibility, the default flag, the name and the ordering of accounts, cards,
 * deposits and loans. makeAccountPersonalization checks the input, builds the request with the
 * session's customer id, and starts an AccountPersonalizationRequest through NetworkService. The
 * AccountPersonalizationModel it creates calls back into this presenter. The componentTag field is
 * overwritten on each call, and in both callbacks it decides whether the loading indicator is
 * hidden.
 */
package com.obledor.android.core.features.presenters.accountPersonalization;

import app.network.callbacks.AccountPersonalizationModel;
import app.network.callbacks.AccountPersonalizationRequest;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.accountPersonalization.AccountPersonalizationView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.accountPersonalization.AccountPersonalizationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.currentAccounts.RequestAccountPersonalization;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseAccountPersonalization;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class AccountPersonalizationPresenter<T extends AccountPersonalizationView> extends BasePresenter<T> implements AccountPersonalizationModel.AccountPersonalizationListener {

    private static final String TAG = "AccountPersonalizationPresenter";
    /**
     * Created anew on every request and passed to AccountPersonalizationRequest, with this
     * presenter as its listener.
     */
    private AccountPersonalizationModel accountPersonalizationModel;
    private Integer componentTag;

    public void makeAccountPersonalization(AccountPersonalizationInput input) {
        // Null input fails at once through the view's failure callback with the invalid-input
        // message; no loading is shown and no request is made.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onAccountPersonalizationFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        accountPersonalizationModel = new AccountPersonalizationModel(this);

        // Loading is shown only when no task is already pending for this tag, so parallel requests
        // under one tag share one indicator.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The customer id comes from the session, not from the input; every other field is copied
        // from the input.
        RequestAccountPersonalization requestAccountPersonalization = new RequestAccountPersonalization(
                SessionInformation.getSingleton().getCustomerId(), input.getAccountNumber(), input.isVisible(),
                input.isDefault(), input.getAccountName(), input.getAccountsOrder(), input.getDebitCardsOrder(),
                input.getCreditCardsOrder(), input.getPrePaidCardsOrder(), input.getTermsDepositsOrder(),
                input.getLoansOrder(), input.getExtendedProperties());
        // Only the caller's custom extra headers are sent, merged onto a null base map.
        HashMap<String, String> headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, false,
                new AccountPersonalizationRequest(accountPersonalizationModel, requestAccountPersonalization, input));
    }

    @Override
    public void onAccountPersonalizationFailed(String taskType, ErrorObj error) {
        // Loading is hidden only when no other task for the tag is still pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onAccountPersonalizationFailed(taskType, error);
    }

    @Override
    public void onAccountPersonalizationSuccess(Response<ResponseAccountPersonalization> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A missing response and an empty body both reach the view as a null success, so the view
        // has to treat null as success without data.
        if (response != null && response.body() != null) {
            getViewState().onAccountPersonalizationSuccess(response.body());
        } else {
            getViewState().onAccountPersonalizationSuccess(null);
        }

    }
}
