/*
 * Presenter for a screen that changes a card's payment option. It loads the card list, card
 * account details and the available payment options, then submits the change and passes each
 * result or error to the view state. Each fetch method checks its input, stores the component tag,
 * shows loading and hands the work to a model that later calls back into this presenter through
 * the listener interfaces it implements. Each callback hides loading and wraps the response body
 * in an output object for the view. The four change methods, and the SMS parameter builder, need
 * setChangeCardPaymentOptionsInput to have been called first.
 */
package com.obledor.android.core.features.presenters.creditCards.changeCardPaymentOptions;

import app.network.callbacks.CardAccountModel;
import app.network.callbacks.CardAccountModel.CardAccountDetailsView;
import app.network.callbacks.CardListModel;
import app.network.callbacks.CardListModel.CardPaymentOptionsListener;
import app.network.callbacks.CardListModel.CreditCardsListener;
import app.network.callbacks.OmnichannelCodeCallback;
import app.network.callbacks.CardPaymentOptionsCallback;
import app.network.callbacks.ChangeCardPaymentOptionsModel;
import app.network.callbacks.ChangeCardPaymentOptionsModel.ChangeCardPaymentOptionsListener;
import app.network.callbacks.CollectionsHelper;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cardAccount.CardAccountsDetailsInput;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cardPaymentOptions.ResponseCardPaymentOptions;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.response.changeCardPaymentOptions.ResponseChangeCardPaymentOptions;
import com.obledor.android.core.model.output.creditCards.CardPaymentOptionOutput;
import com.obledor.android.core.model.output.creditCards.ChangeCardPaymentOptionsOutput;
import com.obledor.android.core.model.output.creditCards.CreditCardDetailsOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState

public class ChangeCardPaymentOptionsPresenter<T extends ChangeCardPaymentOptionsView> extends BasePresenter<T>
        implements ChangeCardPaymentOptionsListener, CardPaymentOptionsListener, CreditCardsListener,
        CardAccountDetailsView {

    public static final int TRANSACTION_ID = 29;
    /**
     * Tag of the most recent fetch of cards, card details or payment options; every fetch
     * overwrites it, so their callbacks check pending tasks against whichever fetch started last.
     */
    private Integer componentTag;
    /**
     * Set only through the setter and read by the change methods and their callbacks; the
     * callbacks read its tag without a null check, so it must still be set when the reply arrives.
     */
    private ChangeCardPaymentOptionsInput changeCardPaymentOptionsInput;
    /**
     * Saved by getCreditCards and passed to ListCreditCardsOutput when the card list reply
     * arrives.
     */
    private Boolean showOnlyActiveCards;

    /**
     * A null input is reported through the same failure callback as a server error, with an
     * ErrorObj built from the localized invalid-input message, so the view handles both cases the
     * same way.
     */
    public void getCardPaymentOptions(BaseInput input) {
        if (input == null) {
            getViewState().onGetCardPaymentOptionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false));
        } else {
            componentTag = input.getComponentTag();

            CardListModel cardListModel = new CardListModel((ChangeCardPaymentOptionsPresenter) this);

            // Loading is shown only when no task is pending for this tag; the callbacks hide it
            // under the same check.
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // Unlike the other fetches, this builds the request here: an empty body that carries
            // the input's extended properties, plus headers merged from the input's custom extra
            // headers.
            CardPaymentOptionsCallback cardPaymentOptionsCallback = new CardPaymentOptionsCallback(cardListModel);
            RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
            HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
            // The request is sent once the service instance has been created
            NetworkService.getInstance().createWithCallback(headers, true, new OmnichannelCodeCallback(cardListModel, requestEmpty, input, cardPaymentOptionsCallback, 0));
        }
    }

    @Override
    public void onCardPaymentOptionsSuccess(Response<ResponseCardPaymentOptions> response) {
        // Loading stays on while other tasks for the same tag are still pending, so one spinner
        // covers parallel requests.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response still counts as success and reaches the view as a null output, so the
        // view must accept null.
        if (response != null) {
            getViewState().onGetCardPaymentOptionsSuccess(new CardPaymentOptionOutput(response.body()));
        } else {
            getViewState().onGetCardPaymentOptionsSuccess(null);
        }
    }

    @Override
    public void onCardPaymentOptionsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetCardPaymentOptionsFailed(message, errorObj);
    }

    /**
     * Same pattern as the other fetches, but the request is built and sent inside
     * CardAccountModel.
     */
    public void getCreditCardAccountDetails(CardAccountsDetailsInput input) {
        if (input == null) {
            getViewState().onGetCreditCardsDetailsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false));
        } else {
            componentTag = input.getComponentTag();
            CardAccountModel requestCardListModel = new CardAccountModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            requestCardListModel.getCardAccountDetails(input);
        }
    }

    @Override
    public void onGetCardAccountDetailsSuccess(Response<ResponseCardAccountDetail> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (response != null) {
            // The body is passed unchecked, so any null or empty body is handled by
            // CreditCardDetailsOutput.
            getViewState().onGetCreditCardsDetailsSuccess(new CreditCardDetailsOutput(response.body()));
        } else {
            getViewState().onGetCreditCardsDetailsSuccess(null);
        }
    }

    @Override
    public void onGetCardAccountDetailsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetCreditCardsDetailsFailed(message, errorObj);
    }

    /**
     * Keeps both the tag and the active-only flag, because the success callback needs the flag to
     * build its output.
     */
    public void getCreditCards(CardListInput input) {
        if (input == null) {
            getViewState().onGetCreditCardsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false));
        } else {
            componentTag = input.getComponentTag();
            showOnlyActiveCards = input.getShowOnlyActive();
            CardListModel cardListModel = new CardListModel((CreditCardsListener) this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            cardListModel.loadCreditCards(input);
        }
    }

    /**
     * These three methods remove cached responses by endpoint path, so the next matching request
     * is not answered from the cache.
     */
    public void cleanCacheCardAccountDetails() {
        NetworkService.cleanResponseFromCache("private/cards/cardAccountDetail");
    }

    public void cleanCacheCreditCards() {
        NetworkService.cleanResponseFromCache("private/cards/creditCards");
    }

    public void cleanCacheCardPaymentOptions() {
        NetworkService.cleanResponseFromCache("private/cards/paymentOptions");
    }

    @Override
    public void onCreditCardsSuccess(Response<ResponseGenericCards> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (response != null) {
            // The flag saved by getCreditCards is passed with the body; a later call to
            // getCreditCards before this reply arrives replaces that flag.
            getViewState().onGetCreditCardsSuccess(new ListCreditCardsOutput(response.body(), showOnlyActiveCards));
        } else {
            getViewState().onGetCreditCardsSuccess(null);
        }
    }

    @Override
    public void onCreditCardsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCreditCardsFailed(message, errorObj);
    }

    /**
     * Sends the stored change input with only the cart header. Unlike the credential variant, it
     * sends no credential type or token.
     */
    public void addToCart() {
        if (changeCardPaymentOptionsInput == null) {
            getViewState().onChangeCardPaymentOptionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false));
        } else {
            ChangeCardPaymentOptionsModel changeCardPaymentOptionsModel = new ChangeCardPaymentOptionsModel(this);
            if (!BaseModel.existPendingTasks(changeCardPaymentOptionsInput.getComponentTag())) {
                getViewState().showLoading();
            }
            // Double-brace initialization creates an anonymous HashMap subclass holding the fixed
            // cart header value.
            HashMap<String, String> extendedHeaders = new HashMap<String, String>() {
                {
                    put("ITSAPP-CART", "2");
                }
            };
            changeCardPaymentOptionsModel.changeCardPaymentOptions(extendedHeaders, changeCardPaymentOptionsInput);
        }
    }

    /**
     * Same request as addToCart, plus a header with the given child cart id. A null childCartId is
     * put into the map as is.
     */
    public void editCart(String childCartId) {
        if (changeCardPaymentOptionsInput == null) {
            getViewState().onChangeCardPaymentOptionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false));
        } else {
            ChangeCardPaymentOptionsModel changeCardPaymentOptionsModel = new ChangeCardPaymentOptionsModel(this);
            if (!BaseModel.existPendingTasks(changeCardPaymentOptionsInput.getComponentTag())) {
                getViewState().showLoading();
            }
            HashMap<String, String> extendedHeaders = new HashMap<String, String>() {
                {
                    put("ITSAPP-CART", "2");
                    put("ITSAPP-CARTID", childCartId);
                }
            };
            changeCardPaymentOptionsModel.changeCardPaymentOptions(extendedHeaders, changeCardPaymentOptionsInput);
        }
    }

    /**
     * Submits the change directly with the credential type and the token; the token is passed
     * through encryptPasswordInteractionID and trimmed before it is sent.
     */
    public void makeChangeWithCredentials() {
        if (changeCardPaymentOptionsInput == null) {
            getViewState().onChangeCardPaymentOptionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false));
        } else {
            ChangeCardPaymentOptionsModel changeCardPaymentOptionsModel = new ChangeCardPaymentOptionsModel(this);
            if (!BaseModel.existPendingTasks(changeCardPaymentOptionsInput.getComponentTag())) {
                getViewState().showLoading();
            }
            HashMap<String, String> extendedHeaders = new HashMap<String, String>() {
                {
                    put("OBLEDOR-ACCESSCODETYPE", changeCardPaymentOptionsInput.getCredentialType());
                    // The trim runs on the returned value, so a null from the encryption call
                    // would throw here before any request is sent.
                    put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(changeCardPaymentOptionsInput.getTokenValue()).trim());
                }
            };
            String favoriteId = changeCardPaymentOptionsInput.getFavoriteId();
            // The favorite header is added only for a non-empty id, so null and "" both leave it
            // out.
            if (favoriteId != null && !favoriteId.isEmpty()) {
                extendedHeaders.put("ITSAPP-FAVID", favoriteId);
            }
            changeCardPaymentOptionsModel.changeCardPaymentOptions(extendedHeaders, changeCardPaymentOptionsInput);
        }
    }

    /**
     * With no favorite id the header map stays null, and the model gets null rather than an empty
     * map.
     */
    public void makeChangeWithoutCredentials() {
        if (changeCardPaymentOptionsInput == null) {
            getViewState().onChangeCardPaymentOptionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false));
        } else {
            ChangeCardPaymentOptionsModel changeCardPaymentOptionsModel = new ChangeCardPaymentOptionsModel(this);
            if (!BaseModel.existPendingTasks(changeCardPaymentOptionsInput.getComponentTag())) {
                getViewState().showLoading();
            }
            String favoriteId = changeCardPaymentOptionsInput.getFavoriteId();
            HashMap<String, String> extendedHeaders = null;
            if (favoriteId != null && !favoriteId.isEmpty()) {
                extendedHeaders = CollectionsHelper.createSingleEntryMap("ITSAPP-FAVID", favoriteId);
            }
            changeCardPaymentOptionsModel.changeCardPaymentOptions(extendedHeaders, changeCardPaymentOptionsInput);
        }
    }

    /**
     * Uses the stored input without a null check, so the setter must run first. The numbered keys
     * hold the masked card number and the option, with the option turned into text by
     * String.valueOf, which gives "null" for a null option.
     */
    public HashMap<String, String> buildHashmapForSmsToken() {
        HashMap<String, String> extraSmsParameters = new HashMap<>();
        extraSmsParameters.put("1", FormatterClass.formatStringToMaskedCardNumber(changeCardPaymentOptionsInput.getNumber()));
        extraSmsParameters.put("2", String.valueOf(changeCardPaymentOptionsInput.getOption()));
        return extraSmsParameters;
    }

    /**
     * Reads the input passed in, not the stored field, so it works before the setter is called.
     * Option and Day are converted with toString, which throws on null; the card number and
     * currency are stored even when null.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(ChangeCardPaymentOptionsInput changeCardPaymentOptionsInput) {
        HashMap<String, String> transactionData = new HashMap<>();
        transactionData.put("CardNumber", changeCardPaymentOptionsInput.getNumber());
        transactionData.put("Currency", changeCardPaymentOptionsInput.getCurrency());
        transactionData.put("Option", changeCardPaymentOptionsInput.getOption().toString());
        transactionData.put("Day", changeCardPaymentOptionsInput.getDay().toString());
        return transactionData;
    }

    @Override
    public void onChangeCardPaymentOptionsSuccess(Response<ResponseChangeCardPaymentOptions> response) {
        // Change callbacks check the tag of the stored input, not componentTag, so fetches running
        // at the same time do not affect this loading state.
        if (!BaseModel.existPendingTasks(changeCardPaymentOptionsInput.getComponentTag())) {
            getViewState().hideLoading();
        }

        if (response != null) {
            // As with the fetches, the body is wrapped unchecked, and a null response reaches the
            // view as a null output.
            getViewState().onChangeCardPaymentOptionsSuccess(new ChangeCardPaymentOptionsOutput(response.body()));
        } else {
            getViewState().onChangeCardPaymentOptionsSuccess(null);
        }
    }

    @Override
    public void onChangeCardPaymentOptionsFailed(String message, ErrorObj errorObj) {
        // Hides loading under the same pending-task check before forwarding the model's message
        // and error unchanged.
        if (!BaseModel.existPendingTasks(changeCardPaymentOptionsInput.getComponentTag())) {
            getViewState().hideLoading();
        }
        getViewState().onChangeCardPaymentOptionsFailed(message, errorObj);
    }

    /**
     * Replacing the input while a change request is in flight changes the tag that its callback
     * checks.
     */
    public void setChangeCardPaymentOptionsInput(ChangeCardPaymentOptionsInput changeCardPaymentOptionsInput) {
        this.changeCardPaymentOptionsInput = changeCardPaymentOptionsInput;
    }
}
