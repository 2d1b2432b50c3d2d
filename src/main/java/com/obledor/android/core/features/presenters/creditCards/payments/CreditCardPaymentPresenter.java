/*
 * Runs two flows for a credit-card payment screen: loading the card list and sending a payment,
 * with results sent to the view state. getCreditCards starts a CardListModel load.
 * makeCreditCardPayment builds authentication headers, merges them with the input's extra headers
 * and hands a CreditCardOrSecurityStatusCallback, wrapping the payment model and request, to
 * NetworkService. Both model listeners land back here and forward to the view. componentTag is
 * shared by both flows, and whichever started last decides when the loading indicator hides.
 * Filtering by active status happens here, in onCreditCardsSuccess.
 */
package com.obledor.android.core.features.presenters.creditCards.payments;

import app.network.callbacks.CardListModel;
import app.network.callbacks.CreditCardOrSecurityStatusCallback;
import app.network.callbacks.CreditCardPaymentModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.creditCards.payments.CreditCardPaymentView;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.creditCards.payments.CreditCardPaymentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.creditCardPayment.RequestCreditCardPayment;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.response.creditCardPayment.ResponseCreditCardPayment;
import com.obledor.android.core.model.output.transactions.CreditCardPaymentOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.core.CoreApplicationClass;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CreditCardPaymentPresenter<T extends CreditCardPaymentView> extends BasePresenter<T> implements CreditCardPaymentModel.CreditCardPaymentListener, CardListModel.CreditCardsListener {

    public static final int TRANSACTION_ID = 354;
    /**
     * Overwritten by getCreditCards and by makeCreditCardPayment. Both the payment and the
     * card-list callbacks read it for the pending-task check.
     */
    private Integer componentTag;
    /**
     * Primitive, so it is false until getCreditCards copies the input's flag.
     */
    private boolean showOnlyActive;

    /**
     * Keeps the card number unmasked and includes the associated current account used for the
     * payment.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(CreditCardPaymentInput transaction) {
        HashMap<String, String> transactionData = new HashMap<>();
        transactionData.put("CardNumber", transaction.getCardNumber());
        transactionData.put("Amount", transaction.getAmount());
        transactionData.put("Currency", transaction.getCurrency());
        transactionData.put("AssociatedCurrentAccount", transaction.getAssociatedCurrentAccount());
        return transactionData;
    }

    public void cleanCacheCreditCards() {
        NetworkService.cleanResponseFromCache("private/cards/creditCards");
    }

    /**
     * A null input reports code "5" through onGetCreditCardsFailed without showing or hiding the
     * loading indicator.
     */
    public void getCreditCards(CardListInput inputModel) {
        if (inputModel != null) {
            this.showOnlyActive = inputModel.getShowOnlyActive();
            this.componentTag = inputModel.getComponentTag();
            CardListModel model = new CardListModel(this);
            if (!BaseModel.existPendingTasks(componentTag))
                getViewState().showLoading();
            model.loadCreditCards(inputModel);
        } else {
            ErrorObj err = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null,false);
            getViewState().onGetCreditCardsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), err);
        }
    }

    /**
     * The keys "1" to "3" are positional; only the card number is masked before it is stored.
     */
    public HashMap<String, String> getHashMapForSmsToken(String cardNumber, String amount, String currency) {
        HashMap<String,String> map =new HashMap<>();
        map.put("1", FormatterClass.formatStringToMaskedCardNumber(cardNumber));
        map.put("2", amount);
        map.put("3", currency);
        return map;
    }


    @Override
    public void onCreditCardPaymentFailed(String message, ErrorObj errorObj) {
        // The view always receives the failure; the indicator is hidden only when no task for
        // componentTag remains.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onCreditCardPaymentFailed(message, errorObj);
    }

    @Override
    public void onCreditCardPaymentSuccess(Response<ResponseCreditCardPayment> result) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null response reaches the view as a null output; otherwise the body is wrapped in
        // CreditCardPaymentOutput.
        if (result != null)
            getViewState().onCreditCardPaymentSuccess(new CreditCardPaymentOutput(result.body()));
        else getViewState().onCreditCardPaymentSuccess(null);
    }

    public void makeCreditCardPayment(CreditCardPaymentInput creditCardPaymentInput) {
        if (creditCardPaymentInput != null) {
            this.componentTag = creditCardPaymentInput.getComponentTag();
            CreditCardPaymentModel model = new CreditCardPaymentModel(this);
            if (!BaseModel.existPendingTasks(componentTag))
                getViewState().showLoading();
            // The credential type and the trimmed, encrypted token are always sent; the favorite
            // ID is sent only when non-empty.
            HashMap<String, String> headers = new HashMap<>();
            headers.put("OBLEDOR-ACCESSCODETYPE", creditCardPaymentInput.getCredentialType());
            headers.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(creditCardPaymentInput.getTokenValue()).trim());
            String favoriteId = creditCardPaymentInput.getFavoriteId();
            if (favoriteId != null && !favoriteId.isEmpty())
                headers.put("ITSAPP-FAVID", favoriteId);
            RequestCreditCardPayment request = new RequestCreditCardPayment(creditCardPaymentInput);
            // Per-request custom headers from the input are combined with the authentication
            // headers through BaseModel.mergeMaps before the call is made.
            HashMap<String, String> allHeaders = BaseModel.mergeMaps(headers, creditCardPaymentInput.getCustomExtraHeaders());
            // the last argument selects which request the callback sends
            NetworkService.getInstance().createWithCallback(allHeaders, false, new CreditCardOrSecurityStatusCallback(model, request, creditCardPaymentInput, 0));
        } else {
            // A null payment input is reported as code "5" without changing the loading indicator
            // or componentTag.
            ErrorObj err = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null,false);
            getViewState().onCreditCardPaymentFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), err);
        }
    }

    @Override
    public void onCreditCardsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetCreditCardsFailed(message, errorObj);
    }

    @Override
    public void onCreditCardsSuccess(Response<ResponseGenericCards> result) {
        // Allocated on every call, but used only when showOnlyActive is set.
        ArrayList<Card> creditCardsList = new ArrayList<>();
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (result != null) {
            // Keeps only cards whose status equals 1, in response order. For example, statuses 1,
            // 3 and 1 give the view a two-card list.
            if (showOnlyActive) {
                for (Card card : result.body().getResult().getCards()) {
                    if (card.getCardStatus() == 1)
                        creditCardsList.add(card);
                }
                getViewState().onGetCreditCardsSuccess(creditCardsList);
            } else {
                // Without filtering, the view receives the list from the response body as is.
                getViewState().onGetCreditCardsSuccess(result.body().getResult().getCards());
            }
        } else
            getViewState().onGetCreditCardsSuccess(null);
    }
}
