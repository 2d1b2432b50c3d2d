/*
 * Drives two card account requests for one Moxy view: details through CardAccountModel, and
 * transactions through a request built here and sent by NetworkService. Both entry points store
 * the caller's component tag in the shared componentTag field. Each replaces cardAccountsModel
 * with a new model that reports both kinds of result to this presenter, then shows loading unless
 * BaseModel already has tasks pending for that tag. The four callbacks hide loading under the same
 * check and pass the body or the error to the matching view method.
 */
package com.obledor.android.core.features.presenters.cardAccount;

import app.network.callbacks.CardAccountModel;
import app.network.callbacks.CardAccountTransactionsCallback;
import app.network.callbacks.CardAccountTransactionsServiceCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cardAccount.CardAccountsView;
import com.obledor.android.core.model.input.cardAccount.CardAccountTransactionsInput;
import com.obledor.android.core.model.input.cardAccount.CardAccountsDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CardAccountsPresenter<T extends CardAccountsView> extends BasePresenter<T> implements CardAccountModel.CardAccountDetailsView, CardAccountModel.CardAccountTransactionsView {

    private static final String TAG = "CardAccountsPresenter";

    /**
     * Shared by details and transactions requests, so whichever request started last decides which
     * tag every callback checks.
     */
    private Integer componentTag;

    /**
     * Replaced on each request, while the callbacks created for a transactions call keep the model
     * instance made for that call.
     */
    private CardAccountModel cardAccountsModel;

    public void cleanCacheCardAccountDetails() {
        NetworkService.cleanResponseFromCache("private/cards/cardAccountDetail");
    }

    /**
     * Asks the model for the card account details
     *
     * @param cardsDetailsInput object containing the necessary info to request the card account details
     */
    public void getCardAccountDetails(CardAccountsDetailsInput cardsDetailsInput) {
        // Null input goes to the details failure method with a local error object, and nothing is
        // requested or shown as loading.
        if (cardsDetailsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCreditCardsDetailsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = cardsDetailsInput.getComponentTag();
        // Passing this twice registers the presenter as both the details listener and the
        // transactions listener of the model.
        cardAccountsModel = new CardAccountModel(this, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        cardAccountsModel.getCardAccountDetails(cardsDetailsInput);
    }

    /**
     * Requests the card account transactions
     *
     * @param cardsAccountTransactionsInput object containing the necessary info to request the card account transactions
     */
    public void getCardAccountTransactions(CardAccountTransactionsInput cardsAccountTransactionsInput) {
        // Null input is reported through the transactions failure method instead, and no request
        // or loading follows.
        if (cardsAccountTransactionsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCardAccountTransactionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = cardsAccountTransactionsInput.getComponentTag();
        cardAccountsModel = new CardAccountModel(this, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The transactions call does not go through a model request method. The result callback
        // wraps the model, so results come back through it to the listener methods below.
        CardAccountTransactionsCallback transactionsCallback = new CardAccountTransactionsCallback(cardAccountsModel);
        // The body carries the input's extended properties, card number, date range, page index
        // and page size.
        RequestGenericTransactions requestGenericTransactions = new RequestGenericTransactions(cardsAccountTransactionsInput.getExtendedProperties(), null,
                cardsAccountTransactionsInput.getCardNumber(), cardsAccountTransactionsInput.getDateFrom(), cardsAccountTransactionsInput.getDateTo(),
                cardsAccountTransactionsInput.getPageIndex(), cardsAccountTransactionsInput.getPageSize());
        // Only the caller's custom extra headers are merged, with no base map of its own.
        HashMap headers = BaseModel.mergeMaps(null, cardsAccountTransactionsInput.getCustomExtraHeaders());
        // NetworkService receives the headers along with a service callback that holds the model,
        // request body, original input and result callback.
        NetworkService.getInstance().createWithCallback(headers, false,
                new CardAccountTransactionsServiceCallback(cardAccountsModel, requestGenericTransactions, cardsAccountTransactionsInput, transactionsCallback));
    }

    @Override
    public void onGetCardAccountDetailsFailed(String resultMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Details results are forwarded to the view's credit card details methods, for both
        // failure and success.
        getViewState().onGetCreditCardsDetailsFailed(resultMessage, error);
    }

    @Override
    public void onGetCardAccountDetailsSuccess(Response<ResponseCardAccountDetail> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response is passed on as a null success rather than as a failure.
        if (response != null) {
            getViewState().onGetCreditCardsDetailsSuccess(response.body());
        } else
            getViewState().onGetCreditCardsDetailsSuccess(null);
    }

    @Override
    public void onGetCardAccountTransactionsFailed(String resultMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Hides loading only when no task is pending for the most recently stored tag, which may
        // belong to a details request.
        getViewState().onGetCardAccountTransactionsFailed(resultMessage, error);
    }

    @Override
    public void onGetCardAccountTransactionsSuccess(Response<ResponseGenericTransactions> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // As with details, the view receives null when either the Response or its body is missing.
        if (response != null) {
            getViewState().onGetCardAccountTransactionsSuccess(response.body());
        } else
            getViewState().onGetCardAccountTransactionsSuccess(null);
    }
}
