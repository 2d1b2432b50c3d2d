/*
 * Requests a page of loan account transactions and relays the outcome to a Moxy view state.
 * getLoansAccountTransactions checks the input and records its component tag. It then builds a
 * LoansAccountsModel with this presenter as listener, attaches a LoansTransactionsCallback and
 * hands a MultiRequestTask to NetworkService. The two LoansTransactionsListener overrides receive
 * the outcome, hide loading when allowed and pass the result to the view.
 */
package com.obledor.android.core.features.presenters.loansAccounts;

import app.network.callbacks.LoansAccountsModel;
import app.network.callbacks.LoansTransactionsCallback;
import app.network.callbacks.MultiRequestTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.loansAccounts.LoansAccountTransactionsView;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class LoansAccountTransactionsPresenter<T extends LoansAccountTransactionsView> extends BasePresenter<T> implements LoansAccountsModel.LoansTransactionsListener {

    private static final String TAG = LoansAccountTransactionsPresenter.class.getSimpleName();

    /**
     * Set by each request and read again in both callbacks. A second call made before the first
     * completes replaces the tag that the earlier callbacks check.
     */
    private Integer componentTag;


    public void getLoansAccountTransactions(LoansAccountTransactionsInput loansAccountTransactionsInput) {
        // A null input never reaches the network. The view gets the invalid-input text both as a
        // message and inside an ErrorObj, and because loading was never shown there is nothing to
        // hide.
        if (loansAccountTransactionsInput == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onLoansAccountTransactionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = loansAccountTransactionsInput.getComponentTag();
        LoansAccountsModel loansAccountModel = new LoansAccountsModel(this);
        // Loading is shown only when existPendingTasks reports false for this tag, so overlapping
        // requests for one component do not show it twice.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The callback is attached to the model before the task is built and dispatched, so the
        // model already holds it when the request runs.
        loansAccountModel.transactionsCallback = new LoansTransactionsCallback(loansAccountModel);
        RequestGenericTransactions request = new RequestGenericTransactions(loansAccountTransactionsInput.getExtendedProperties(),
                loansAccountTransactionsInput.getAccountTransactionTypeId(), loansAccountTransactionsInput.getAccountNumber(),
                loansAccountTransactionsInput.getDateFrom(), loansAccountTransactionsInput.getDateTo(),
                loansAccountTransactionsInput.getPageIndex(), loansAccountTransactionsInput.getPageSize());

        HashMap headers = BaseModel.mergeMaps(null, loansAccountTransactionsInput.getCustomExtraHeaders());

        // Passes false as the second createWithCallback argument, where the other loan presenters
        // pass true.
        NetworkService.getInstance().createWithCallback(headers, false, new MultiRequestTask(loansAccountModel, request, loansAccountTransactionsInput, 1));
    }

    @Override
    public void onLoansAccountTransactionsFailed(String msgError, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onLoansAccountTransactionsFailed(msgError, error);
    }

    @Override
    public void onLoansAccountTransactionsSuccess(Response<ResponseGenericTransactions> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null wrapper and a Retrofit response without a body both reach the view as null, so
        // the view must accept null as a success payload.
        if (responseWrapper != null) {
            getViewState().onLoansAccountTransactionsSuccess(responseWrapper.body());
        } else {
            getViewState().onLoansAccountTransactionsSuccess(null);
        }
    }
}
