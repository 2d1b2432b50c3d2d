/*
 * Drives card cancellation for a view: it loads the cancellation reasons and the card list through
 * CardListModel, sends the cancellation itself through CardCancellationModel, and passes each
 * callback on to the matching view method. The presenter is the listener for all three requests.
 * The fields componentTag, showOnlyActiveCards and cancellationInput are shared between each
 * request method and its callbacks. setCancellationInput must be called before either
 * makeCancellation method, and the cancellation callbacks read the same stored input for their
 * loading check. The loading indicator is toggled only when BaseModel.existPendingTasks reports
 * nothing pending for the relevant tag.
 */
package com.obledor.android.core.features.presenters.creditCards.cardCancellation;

import app.network.callbacks.CardCancellationReasonsCallback;
import app.network.callbacks.CardCancellationReasonsServiceCallback;
import app.network.callbacks.CardCancellationModel;
import app.network.callbacks.CardListModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.creditCards.cardCancellation.CardCancellationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cardCancellation.ResponseCardCancellationReasons;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.creditCards.CardCancellationOutput;
import com.obledor.android.core.model.output.creditCards.CardCancellationReasonsOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CardCancellationPresenter<T extends CardCancellationView> extends BasePresenter<T> implements CardCancellationModel.CardCancellationListener, CardListModel.CardCancellationReasonsListener, CardListModel.CreditCardsListener {

    public static final int TRANSACTION_ID = 172;
    /**
     * Null until setCancellationInput is called. It is read by both cancellation methods, their
     * callbacks and getHashMapForSmsToken.
     */
    private CardCancellationInput cancellationInput;
    /**
     * Holds the tag of the latest reasons or card list request. Both kinds of callback read this
     * one field, so a second request overwrites the tag that the first request's callback will
     * check.
     */
    private Integer componentTag;
    private Boolean showOnlyActiveCards;

    public CardCancellationPresenter() {
    }

    /**
     * A null input fails at once with code "5" and the invalid-input message, without any network
     * call.
     */
    public void getCardCancellationReasons(BaseInput baseInput) {
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCardCancellationReasonsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = baseInput.getComponentTag();

        CardListModel cardListModel = new CardListModel((CardCancellationPresenter) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The reasons request is sent once the network service is ready
        CardCancellationReasonsCallback reasonsCallback = new CardCancellationReasonsCallback(cardListModel);
        RequestEmpty requestEmpty = new RequestEmpty(baseInput.getExtendedProperties());
        HashMap headers = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
        // The model, request body, input and reasons callback are all handed to the service
        // callback, and this method returns without waiting for the request.
        NetworkService.getInstance().createWithCallback(headers, true, new CardCancellationReasonsServiceCallback(cardListModel, requestEmpty, baseInput, reasonsCallback));
    }

    /**
     * Asks NetworkService to drop any cached response stored under the reasons path, so a later
     * load does not reuse it.
     */
    public void cleanCacheCardCancellationReasons() {
        NetworkService.cleanResponseFromCache("private/cards/reasons");
    }

    @Override
    public void onCardCancellationReasonsFailed(String msg, ErrorObj error) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCardCancellationReasonsFailed(msg, error);
    }

    @Override
    public void onCardCancellationReasonsSuccess(Response<ResponseCardCancellationReasons> response) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A non-null response has its body wrapped in CardCancellationReasonsOutput. A null
        // response still goes to the view as a success, with null output, rather than as a
        // failure.
        if (response != null) {
            getViewState().onGetCardCancellationReasonsSuccess(new CardCancellationReasonsOutput(response.body()));

        } else {
            getViewState().onGetCardCancellationReasonsSuccess(null);
        }
    }

    /**
     * Works like the card list presenter, except that the active-only flag is kept as a Boolean
     * and passed to ListCreditCardsOutput with the body, rather than applied in this class.
     */
    public void getCardList(CardListInput baseInput) {
        if (baseInput == null) {

            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCreditCardsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        showOnlyActiveCards = baseInput.getShowOnlyActive();
        componentTag = baseInput.getComponentTag();
        // The cast selects the CreditCardsListener role for this presenter, which also implements
        // CardListModel's reasons listener.
        CardListModel cardListModel = new CardListModel((CardListModel.CreditCardsListener) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        cardListModel.loadCreditCards(baseInput);
    }

    @Override
    public void onCreditCardsFailed(String msg, ErrorObj error) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCreditCardsFailed(msg, error);
    }

    @Override
    public void onCreditCardsSuccess(Response<ResponseGenericCards> cardsResponseHttpResult) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (cardsResponseHttpResult != null) {

            getViewState().onGetCreditCardsSuccess(new ListCreditCardsOutput(cardsResponseHttpResult.body(), showOnlyActiveCards));
        } else {
            getViewState().onGetCreditCardsSuccess(null);
        }
    }

    public void cleanCacheCreditCards() {
        NetworkService.cleanResponseFromCache("private/cards/creditCards");
    }

    /**
     * Uses the input passed in, not the stored one. The reason is converted with toString, so
     * getReason must not return null; for example, card number and reason map to the keys
     * CardNumber and Reason.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(CardCancellationInput cardCancellationInput) {
        HashMap<String, String> info = new HashMap<>();
        info.put("CardNumber", cardCancellationInput.getCardNumber());
        info.put("Reason", cardCancellationInput.getReason().toString());
        return info;
    }

    public void setCancellationInput(CardCancellationInput cancellationInput) {
        this.cancellationInput = cancellationInput;
    }

    /**
     * Requires setCancellationInput first. With no stored input it reports failure with code "5"
     * and returns before building any headers.
     */
    public void makeCancellationWithCredentials() {
        if (cancellationInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCardCancellationFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        CardCancellationModel cardCancellationModel = new CardCancellationModel(this);
        if (!BaseModel.existPendingTasks(cancellationInput.getComponentTag())) {
            getViewState().showLoading();
        }

        // The double-brace initializer builds an anonymous HashMap subclass whose instance block
        // reads cancellationInput as the map is created. The token is passed through
        // FetchSecretTask.encryptPasswordInteractionID and trimmed before being stored.
        HashMap<String, String> headers = new HashMap<String, String>() {
            {
                put("OBLEDOR-ACCESSCODETYPE", cancellationInput.getCredentialType());
                put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(cancellationInput.getTokenValue()).trim());
            }
        };
        // The favorite id header is added only when the id is non-null and non-empty; an empty
        // string is skipped.
        if (cancellationInput.getFavoriteId() != null && !cancellationInput.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", cancellationInput.getFavoriteId());
        }

        cardCancellationModel.createCardCancellation(headers, cancellationInput);
    }

    /**
     * Same flow as makeCancellationWithCredentials, but without the credential-type and token
     * headers.
     */
    public void makeCancellationWithoutCredentials() {
        if (cancellationInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCardCancellationFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        CardCancellationModel cardCancellationModel = new CardCancellationModel(this);
        if (!BaseModel.existPendingTasks(cancellationInput.getComponentTag())) {
            getViewState().showLoading();
        }

        // headers stays null unless a favorite id is present, so the model may receive a null map.
        HashMap<String, String> headers = null;
        if (cancellationInput.getFavoriteId() != null && !cancellationInput.getFavoriteId().isEmpty()) {
            headers = new HashMap<>();
            headers.put("ITSAPP-FAVID", cancellationInput.getFavoriteId());
        }

        cardCancellationModel.createCardCancellation(headers, cancellationInput);
    }

    @Override
    public void onCardCancellationFailed(String msg, ErrorObj error) {
        // Uses the stored cancellation input's tag rather than componentTag, because cancellation
        // requests are checked against the tag of that input.
        if (!BaseModel.existPendingTasks(cancellationInput.getComponentTag())) {
            getViewState().hideLoading();
        }
        getViewState().onCardCancellationFailed(msg, error);
    }

    @Override
    public void onCardCancellationSuccess(Response<ResponseGeneric> response) {

        if (!BaseModel.existPendingTasks(cancellationInput.getComponentTag())) {
            getViewState().hideLoading();
        }
        // A null response is passed on as a success with null output instead of a failure.
        if (response != null) {
            getViewState().onCardCancellationSuccess(new CardCancellationOutput(response.body()));
        } else {
            getViewState().onCardCancellationSuccess(null);
        }
    }


    /**
     * Returns an extras map holding the card number, masked by FormatterClass, under the key "1".
     * Returns null when no cancellation input has been stored yet.
     */
    public HashMap<String, String> getHashMapForSmsToken() {
        if (cancellationInput != null) {
            HashMap<String, String> extras = new HashMap<>();
            extras.put("1", FormatterClass.formatStringToMaskedCardNumber(cancellationInput.getCardNumber()));
            return extras;
        }
        return null;
    }
}
