/*
 * Fetches a card account's details for a Moxy view. The request method checks the input, stores
 * the caller's component tag, shows loading and hands the input to a new CardAccountModel that
 * reports back through the two callback methods. Those callbacks read the stored tag to decide
 * whether to hide loading, then forward the body or the error to the view state. A cached details
 * response can be dropped beforehand with cleanCacheCardAccountDetails.
 */
package com.obledor.android.core.features.presenters.cardAccount;

import app.network.callbacks.CardAccountModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cardAccount.CardAccountsDetailsView;
import com.obledor.android.core.model.input.cardAccount.CardAccountsDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CardAccountsDetailsPresenter<T extends CardAccountsDetailsView> extends BasePresenter<T> implements CardAccountModel.CardAccountDetailsView {

    private static final String TAG = "CardAccountsDetailsPresenter";

    /**
     * Written by each details request and read by both callbacks, so a newer request replaces the
     * tag before an older one answers.
     */
    private Integer componentTag;

    public void cleanCacheCardAccountDetails() {
        // Drops any cached response stored under this endpoint path.
        NetworkService.cleanResponseFromCache("private/cards/cardAccountDetail");
    }

    /**
     * Asks the model for the credit card account details
     *
     * @param cardsDetailsInput object containing the necessary info to request the card account details
     */
    public void getCreditCardAccountDetails(CardAccountsDetailsInput cardsDetailsInput) {
        // Null input is reported to the view as a failure built from a local error object. No
        // model is created and loading is never shown.
        if (cardsDetailsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCreditCardsDetailsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = cardsDetailsInput.getComponentTag();
        // A fresh model is made on every call, with this presenter as its only listener.
        CardAccountModel cardAccountModel = new CardAccountModel(this);
        // Loading is shown only when BaseModel reports no pending task for this tag, and the
        // callbacks hide it under the same check.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        cardAccountModel.getCardAccountDetails(cardsDetailsInput);
    }

    @Override
    public void onGetCardAccountDetailsFailed(String resultMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCreditCardsDetailsFailed(resultMessage, error);
    }

    @Override
    public void onGetCardAccountDetailsSuccess(Response<ResponseCardAccountDetail> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response still reaches the view as a success carrying null. A Retrofit body() can
        // also be null, so the view must accept null either way.
        if (response != null) {
            getViewState().onGetCreditCardsDetailsSuccess(response.body());
        } else
            getViewState().onGetCreditCardsDetailsSuccess(null);
    }
}
