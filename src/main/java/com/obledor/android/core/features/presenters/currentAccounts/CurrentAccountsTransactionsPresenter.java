/*
 * Loads a page of transactions for a current account within a date range and hands the response
 * body to a Moxy view. Null input is answered with a localized error. Otherwise the component tag
 * is stored and loading is shown unless a task is already pending for that tag. A request built
 * from the input's account number, dates and paging fields is then dispatched through
 * NetworkService. A new CurrentAccountsModel receives the result and reports back through the
 * AccountTransactionsCallback methods here.
 */
package com.obledor.android.core.features.presenters.currentAccounts;

import app.network.callbacks.AccountTransactionsOrSurveyCallback;
import app.network.callbacks.CurrentAccountTransactionsCallback;
import app.network.callbacks.CurrentAccountsModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsTransactionsView;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CurrentAccountsTransactionsPresenter<T extends CurrentAccountsTransactionsView> extends BasePresenter<T> implements CurrentAccountsModel.AccountTransactionsCallback {
    private static final String TAG = CurrentAccountsTransactionsPresenter.class.getSimpleName();

    /**
     * Replaced on each request and read by both callbacks to decide whether loading can be hidden.
     */
    private Integer componentTag;

    public void getAccountTransactions(CurrentAccountTransactionsInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCurrentAccountTransactionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        CurrentAccountsModel model = new CurrentAccountsModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        CurrentAccountTransactionsCallback callback = new CurrentAccountTransactionsCallback(model);
        // The second argument is passed as null. Account number, date bounds, page index and page
        // size come straight from the input with no checks here, so reversed dates or an
        // out-of-range page reach the request unchanged.
        RequestGenericTransactions request = new RequestGenericTransactions(input.getExtendedProperties(), null,
                input.getAccountNumber(), input.getDateFrom(), input.getDateTo(), input.getPageIndex(),
                input.getPageSize());
        HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        // Headers hold only the caller's custom extra headers, merged into a null base map.
        NetworkService.getInstance().createWithCallback(headers, false, new AccountTransactionsOrSurveyCallback(model, request, input, callback, 0));
    }

    //region==================AccountTransactionsCallback======================

    @Override
    public void onCurrentAccountTransactionsFailed(String message, ErrorObj errorObj) {
        // Mirrors the pending-task check used before showing loading, so the indicator stays while
        // other tasks for the tag run.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onCurrentAccountTransactionsFailed(message, errorObj);
    }

    @Override
    public void onCurrentAccountTransactionsSuccess(Response<ResponseGenericTransactions> output) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null Response reaches the view as null. Otherwise the body, which may be null, is
        // forwarded as is.
        if (output != null) {
            getViewState().onCurrentAccountTransactionsSuccess(output.body());
        } else {
            getViewState().onCurrentAccountTransactionsSuccess(null);
        }
    }
    //endregion
}
