/*
 * Fetches a page of card transactions for a Moxy view. getCardTransactions checks the input,
 * clears the cached transactions response and stores the component tag. It then builds a
 * RequestCardTransactions and hands it, with a callback backed by a new CardTransactionsModel, to
 * NetworkService. Results return through the model to the two callback methods. These hide loading
 * when no task is pending for the stored tag, then forward the body or the error to the view.
 */
package com.obledor.android.core.features.presenters.cardTransactions;

import app.network.callbacks.CardTransactionsModel;
import app.network.callbacks.CardTransactionsModelCallback;
import app.network.callbacks.CardTransactionsRequestTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cardTransactions.CardTransactionsView;
import com.obledor.android.core.model.input.cardTransactions.CardTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.cardTransactions.RequestCardTransactions;
import com.obledor.android.core.model.network.response.cardTransactions.ResponseCardTransactions;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CardTransactionsPresenter<T extends CardTransactionsView> extends BasePresenter<T> implements CardTransactionsModel.CardTransactionsCallback {

    private static final String TAG = "CardTransactionsPresenter";

    /**
     * Set on each valid request and read by both callbacks to decide whether loading can be
     * hidden.
     */
    private Integer componentTag;

    /**
     * Requests the card transactions
     *
     * @param cardsTransactionsInput object containing the necessary info to request the card transactions
     */
    public void getCardTransactions(CardTransactionsInput cardsTransactionsInput) {
        // Null input produces a failure built from a local error object. The cache is left
        // untouched, no loading is shown and nothing is sent.
        if (cardsTransactionsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCardTransactionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        // Runs on every valid call before the request is built, unlike the card account
        // presenters, where clearing the cache is a separate public method.
        NetworkService.cleanResponseFromCache("private/cards/cardTransactions");
        componentTag = cardsTransactionsInput.getComponentTag();
        // The presenter is the model's listener, so results reach onGetCardTransactionsFailed or
        // onGetCardTransactionsSuccess.
        CardTransactionsModel cardTransactionsModel = new CardTransactionsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Wraps the model so the network result is routed back through it to this presenter.
        CardTransactionsModelCallback modelCallback = new CardTransactionsModelCallback(cardTransactionsModel);
        // Copies the extended properties, card number, date range and paging values from the input
        // into the request body.
        RequestCardTransactions requestCardTransactions = new RequestCardTransactions(cardsTransactionsInput.getExtendedProperties(),
                cardsTransactionsInput.getCardNumber(), cardsTransactionsInput.getDateFrom(), cardsTransactionsInput.getDateTo(),
                cardsTransactionsInput.getPageIndex(), cardsTransactionsInput.getPageSize());
        // Headers come only from the caller's custom extra headers merged onto no base map.
        HashMap headers = BaseModel.mergeMaps(null, cardsTransactionsInput.getCustomExtraHeaders());
        // The request task is given the model, body, original input and callback together, and
        // NetworkService runs it with the merged headers.
        NetworkService.getInstance().createWithCallback(headers, false,
                new CardTransactionsRequestTask(cardTransactionsModel, requestCardTransactions, cardsTransactionsInput, modelCallback));
    }

    @Override
    public void onGetCardTransactionsFailed(String resultMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCardTransactionsFailed(resultMessage, error);
    }

    @Override
    public void onGetCardTransactionsSuccess(Response<ResponseCardTransactions> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response is forwarded as a null success, the same as a Response with a null body.
        if (response != null) {
            getViewState().onGetCardTransactionsSuccess(response.body());
        } else
            getViewState().onGetCardTransactionsSuccess(null);
    }
}
