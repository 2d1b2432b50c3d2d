/*
 * Fetches one page of transactions for a savings account and relays the outcome to a Moxy view
 * state. getSavingsAccountTransactions first validates the input and records its component tag. It
 * then builds a SavingsAccountModel that calls back into this presenter and hands a
 * TransactionsLoader to NetworkService. The two overrides hide the loader only when no tasks
 * remain pending for that tag, and forward the result or the error to the view.
 */
package com.obledor.android.core.features.presenters.savingsAccounts;

import app.network.callbacks.SavingsAccountModel;
import app.network.callbacks.SavingsTransactionsCallback;
import app.network.callbacks.TransactionsLoader;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.savingsAccounts.SavingsAccountTransactionsView;
import com.obledor.android.core.model.input.savingsAccounts.SavingsAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class SavingsAccountTransactionsPresenter<T extends SavingsAccountTransactionsView> extends BasePresenter<T> implements SavingsAccountModel.SavingsAccountTransactionsCallback {
    private static final String TAG = "SavingsAccountTransactionsPresenter";

    /**
     * Holds the tag of the most recent request, and both callbacks check pending tasks against it.
     * It must therefore be set before the network call is queued.
     */
    private Integer componentTag;

    public void getSavingsAccountTransactions(SavingsAccountTransactionsInput input) {
        // A null input fails straight to the view with an ErrorObj built from the invalid-input
        // string. No loader is shown and componentTag keeps its previous value.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetSavingsAccountTransactionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        SavingsAccountModel savingsTransactionsModel = new SavingsAccountModel(this);
        // The loader is shown only if nothing is pending for this tag, so a second request under
        // the same tag does not show it again.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The task is attached to the model before the loader object is built, so the model
        // already holds it when NetworkService receives the loader.
        savingsTransactionsModel.savingsTransactionsTask = new SavingsTransactionsCallback(savingsTransactionsModel);

        RequestGenericTransactions requestTransactions = new RequestGenericTransactions(input.getExtendedProperties(), input.getAccountTransactionTypeId(), input.getAccountNumber(), input.getDateFrom(), input.getDateTo(), input.getPageIndex(), input.getPageSize());
        HashMap extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new TransactionsLoader(savingsTransactionsModel, requestTransactions, input));
    }

    @Override
    public void onGetSavingsAccountTransactionsFailed(String customMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetSavingsAccountTransactionsFailed(customMessage, errorObj);
    }

    @Override
    public void onGetSavingsAccountTransactionsSuccess(Response<ResponseGenericTransactions> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Retrofit's body() is null for an unsuccessful response, so the view can receive null
        // from either branch.
        if (response != null) {
            getViewState().onGetSavingsAccountTransactionsSuccess(response.body());
        } else {
            getViewState().onGetSavingsAccountTransactionsSuccess(null);
        }
    }
}
