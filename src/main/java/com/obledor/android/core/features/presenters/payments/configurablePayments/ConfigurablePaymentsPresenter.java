/*
 * Drives configurable payments: three list requests for entities, products and amount options,
 * five ways of sending a payment, and two helpers that build value maps for authentication
 * screens. The list methods record the component tag, show loading when nothing is pending for it,
 * and call a new PaymentEntitiesModel with this presenter as all three callbacks. The payment
 * methods differ only in the headers they build before pay does the same bookkeeping and hands
 * them to a ConfigurablePaymentsModel. All answers come back through the overridden callbacks,
 * which hide loading once nothing is pending for the stored tag and then forward the result.
 */
package com.obledor.android.core.features.presenters.payments.configurablePayments;

import app.network.callbacks.CollectionsHelper;
import app.network.callbacks.ConfigurablePaymentsModel;
import app.network.callbacks.PaymentEntitiesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.payments.configurablePayments.ConfigurablePaymentsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesProductsInput;
import com.obledor.android.core.model.input.payments.configurablePayments.ConfigurablePaymentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponseConfigurablePayments;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Presenter for configurable (parameterised) payments: the entity, product and amount-option
 * lists, and the payment itself (direct, without credentials, into the cart, edited in the cart,
 * or stored and forwarded). Every request method rejects null input through the matching failure
 * callback with error code "5", shows no loading and sends nothing.
 */
@InjectViewState
public class ConfigurablePaymentsPresenter<T extends ConfigurablePaymentsView> extends BasePresenter<T>
        implements PaymentEntitiesModel.PaymentEntitiesCallback, PaymentEntitiesModel.PaymentEntitiesOptionsCallback,
        PaymentEntitiesModel.PaymentEntitiesProductsCallback, ConfigurablePaymentsModel.ConfigurablePaymentsListener {

    /**
     * Service type of parameterised payments, sent with the entity list and the amount options
     * (utility payments ask for type 1, prepaid top-ups for 2 and mobile top-ups for 8).
     */
    private static final int PAYMENT_TYPE = 3;

    /**
     * Tag of the most recent request; the callbacks check pending tasks against it.
     */
    private Integer componentTag;

    public void getPaymentEntities(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = invalidInputError();
            getViewState().onGetPaymentEntitiesFailed(errorObj.getMessage(), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Builds a new input from the caller's tag and extended properties only, adding
        // PAYMENT_TYPE as the service type.
        new PaymentEntitiesModel(this, this, this).getPaymentEntities(
                new PaymentEntitiesInput(input.getComponentTag(), input.getExtendedProperties(), PAYMENT_TYPE));
    }

    public void getPaymentEntitiesOptions(PaymentEntitiesOptionsInput input) {
        if (input == null) {
            ErrorObj errorObj = invalidInputError();
            getViewState().onGetPaymentEntitiesOptionsFailed(errorObj.getMessage(), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // PAYMENT_TYPE goes in as a separate argument next to the caller's input rather than
        // inside it.
        new PaymentEntitiesModel(this, this, this).getPaymentEntitiesOptions(PAYMENT_TYPE, input);
    }

    public void getPaymentEntitiesProducts(PaymentEntitiesProductsInput input) {
        if (input == null) {
            ErrorObj errorObj = invalidInputError();
            getViewState().onGetPaymentEntitiesProductsFailed(errorObj.getMessage(), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Products take no service type; the caller's input is passed on as it is.
        new PaymentEntitiesModel(this, this, this).getPaymentEntitiesProducts(input);
    }

    /**
     * The access-code type and the encrypted, trimmed token travel as headers; the favourite id
     * only when there is one.
     */
    public void makeConfigurablePayment(ConfigurablePaymentInput input) {
        if (input == null) {
            paymentInputFailed();
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // The trim applies to the encrypted string, not to the token value that was typed in.
        headers.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());
        putFavoriteId(headers, input);
        pay(headers, input);
    }

    /**
     * Same path as makeConfigurablePayment without the access-code and token headers, so the map
     * holds at most the favourite id and may go out empty.
     */
    public void makeConfigurablePaymentWithoutCredentials(ConfigurablePaymentInput input) {
        if (input == null) {
            paymentInputFailed();
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        putFavoriteId(headers, input);
        pay(headers, input);
    }

    public void addToCart(ConfigurablePaymentInput input) {
        if (input == null) {
            paymentInputFailed();
            return;
        }
        // Cart mode sends the single header ITSAPP-CART with value "2", with no credentials and no
        // favourite id.
        pay(CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2"), input);
    }

    public void editCart(ConfigurablePaymentInput input) {
        if (input == null) {
            paymentInputFailed();
            return;
        }
        // Same cart header as addToCart, plus ITSAPP-CARTID naming the cart entry being edited.
        HashMap<String, String> headers = CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2");
        headers.put("ITSAPP-CARTID", input.getEditCartId());
        pay(headers, input);
    }

    public void addToStoreAndForward(ConfigurablePaymentInput input) {
        if (input == null) {
            paymentInputFailed();
            return;
        }
        // Store-and-forward always sends ITSAPP-SF and the operation id.
        HashMap<String, String> headers = CollectionsHelper.createSingleEntryMap("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", input.getOperationId());
        // ITSAPP-SFDATE is added only when a date is set, formatted by DateUtils for the server.
        if (input.getStoreAndForwardDate() != null) {
            headers.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(input.getStoreAndForwardDate()));
        }
        pay(headers, input);
    }

    /**
     * The values the SMS token screen shows, under the keys it reads: entity, reference, amount
     * and currency.
     */
    public HashMap<String, String> getConfigurablePaymentsHashMap(String entity, String reference, String amount, String currency) {
        // A new map on each call; null arguments are stored as null values, which HashMap accepts.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("14", entity);
        hashMap.put("7", reference);
        hashMap.put("10", amount);
        hashMap.put("11", currency);
        return hashMap;
    }

    /**
     * Requires an entity on the input; "amount" is the chosen option's base value and
     * "customAmount" the amount typed in.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(ConfigurablePaymentInput input) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("accountNumber", input.getAccountNumber());
        hashMap.put("entity", input.getEntity().getAbbreviation());
        // A null amount option stores null under "amount" rather than leaving the key out, so the
        // map always holds all six keys.
        hashMap.put("amount", input.getAmount() != null ? input.getAmount().getBaseValue() : null);
        hashMap.put("customAmount", input.getCustomAmount());
        hashMap.put("reference", input.getReference());
        hashMap.put("currency", input.getCurrency());
        return hashMap;
    }

    /**
     * Shared end of all five payment methods. The tag is taken here, after the null check, so a
     * null input never changes componentTag.
     */
    private void pay(HashMap<String, String> headers, ConfigurablePaymentInput input) {
        componentTag = input.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // A new model per payment, with this presenter as the listener that receives
        // onConfigurablePaymentSuccess or onConfigurablePaymentFailed.
        new ConfigurablePaymentsModel(this).createConfigurablePayment(headers, input);
    }

    private static void putFavoriteId(HashMap<String, String> headers, ConfigurablePaymentInput input) {
        // Skips both null and empty ids, so ITSAPP-FAVID is never sent blank.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", input.getFavoriteId());
        }
    }

    /**
     * Every payment variant reports a null input through the same payment failure callback,
     * whichever method was called.
     */
    private void paymentInputFailed() {
        ErrorObj errorObj = invalidInputError();
        getViewState().onConfigurablePaymentFailed(errorObj.getMessage(), errorObj);
    }

    /**
     * Code "5" with the localized invalid-input message; every null input in this presenter gets
     * this same error.
     */
    private static ErrorObj invalidInputError() {
        String message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
        return new ErrorObj("5", null, message, null, false);
    }

    /**
     * Compares against the last request's tag, since one field serves list and payment requests
     * alike.
     */
    private void hideLoadingWhenIdle() {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }

    @Override
    public void onGetPaymentEntitiesSuccess(Response<ResponsePaymentEntities> response) {
        hideLoadingWhenIdle();
        // The raw response body goes to the view unwrapped, unlike the payment result.
        getViewState().onGetPaymentEntitiesSuccess(response.body());
    }

    @Override
    public void onGetPaymentEntitiesFailed(String message, ErrorObj errorObj) {
        hideLoadingWhenIdle();
        getViewState().onGetPaymentEntitiesFailed(message, errorObj);
    }

    @Override
    public void onGetPaymentEntitiesOptionsSuccess(Response<ResponsePaymentEntitiesOptions> response) {
        hideLoadingWhenIdle();
        // Options, like entities and products, reach the view as the raw body.
        getViewState().onGetPaymentEntitiesOptionsSuccess(response.body());
    }

    @Override
    public void onGetPaymentEntitiesOptionsFailed(String message, ErrorObj errorObj) {
        hideLoadingWhenIdle();
        getViewState().onGetPaymentEntitiesOptionsFailed(message, errorObj);
    }

    @Override
    public void onGetPaymentEntitiesProductsSuccess(Response<ResponsePaymentEntitiesProducts> response) {
        hideLoadingWhenIdle();
        getViewState().onGetPaymentEntitiesProductsSuccess(response.body());
    }

    @Override
    public void onGetPaymentEntitiesProductsFailed(String message, ErrorObj errorObj) {
        hideLoadingWhenIdle();
        getViewState().onGetPaymentEntitiesProductsFailed(message, errorObj);
    }

    @Override
    public void onConfigurablePaymentSuccess(Response<ResponseConfigurablePayments> response) {
        hideLoadingWhenIdle();
        // The body is wrapped in a BaseTransactionOutput; a null response or body reaches the view
        // as a null output.
        getViewState().onConfigurablePaymentSuccess(response != null && response.body() != null ? new BaseTransactionOutput(response.body()) : null);
    }

    @Override
    public void onConfigurablePaymentFailed(String message, ErrorObj errorObj) {
        hideLoadingWhenIdle();
        // Also reached directly from paymentInputFailed for a null input, without going through
        // this override.
        getViewState().onConfigurablePaymentFailed(message, errorObj);
    }
}
