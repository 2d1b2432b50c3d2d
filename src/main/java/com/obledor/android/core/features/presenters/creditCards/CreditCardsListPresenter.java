/*
 * Loads the credit card list for a view through CardListModel and, as that model's
 * CreditCardsListener, turns its callbacks into view calls. getCreditCards stores the input's
 * component tag and active-only flag in fields, and the success and failure callbacks read those
 * fields, so it must run before them. The loading indicator is shown or hidden only when
 * BaseModel.existPendingTasks reports nothing pending for the stored tag.
 */
package com.obledor.android.core.features.presenters.creditCards;

import app.network.callbacks.CardListModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.creditCards.CreditCardsListView;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.CoreApplicationClass;

import java.util.ArrayList;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CreditCardsListPresenter<T extends CreditCardsListView> extends BasePresenter<T> implements CardListModel.CreditCardsListener {

    private static final String TAG = CreditCardsListPresenter.class.getSimpleName();

    private Integer componentTag;
    private boolean showOnlyActive;

    public CreditCardsListPresenter() {
    }

    /**
     * A null input is reported to the view straight away as a failure, with an ErrorObj carrying
     * code "5" and the invalid-input string, and no request is made.
     */
    public void getCreditCards(CardListInput baseInput) {
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCreditCardsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        // Both values go into fields because the callbacks receive only the response, not the
        // input.
        componentTag = baseInput.getComponentTag();
        showOnlyActive = baseInput.getShowOnlyActive();

        CardListModel cardListModel = new CardListModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        cardListModel.loadCreditCards(baseInput);
    }

    /**
     * Asks NetworkService to drop any cached response stored under the credit card path, so the
     * next load does not reuse it.
     */
    public void cleanCacheCreditCards() {
        NetworkService.cleanResponseFromCache("private/cards/creditCards");
    }

    @Override
    public void onCreditCardsFailed(String msg, ErrorObj error) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCreditCardsFailed(msg, error);
    }

    @Override
    public void onCreditCardsSuccess(Response<ResponseGenericCards> response) {
        ArrayList<Card> cards = new ArrayList<>();

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            // With showOnlyActive set, only cards whose status equals 1 are passed on, in their
            // original order; for example, statuses 1, 0, 1 give a two-card list.
            if (showOnlyActive) {

                for (Card card : response.body().getResult().getCards()) {
                    if (card.getCardStatus() == 1) {
                        cards.add(card);
                    }
                }

                getViewState().onGetCreditCardsSuccess(cards);

            } else {
                getViewState().onGetCreditCardsSuccess(response.body().getResult().getCards());
            }

        } else {
            // A null response reaches the view as a success with a null list, not as a failure.
            getViewState().onGetCreditCardsSuccess(null);
        }
    }
}
