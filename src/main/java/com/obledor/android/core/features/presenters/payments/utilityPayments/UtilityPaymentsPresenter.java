/*
 * Turns utility bill payment requests from the screen into network calls and passes their results
 * back to the view. Each public request method checks its input, fills the request headers for its
 * mode, then hands off to a shared step. That step saves the request's component tag, shows
 * loading when no task for that tag is pending, and gives the headers and input to a new model.
 * The model answers through the callback methods implemented here; each hides loading only when no
 * task for the latest tag remains, then forwards the result or error to the view state.
 */
package com.obledor.android.core.features.presenters.payments.utilityPayments;

import app.network.callbacks.CollectionsHelper;
import app.network.callbacks.PaymentEntitiesModel;
import app.network.callbacks.UtilityPaymentModel;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.input.payments.utilityPayments.UtilityPaymentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponseEntityPayment;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Presenter for utility bill payments (entity + reference): the entity list and the payment itself
 * (direct, without credentials, into the cart, edited in the cart, or stored and forwarded). Every
 * request method rejects null input through the matching failure callback with error code "5",
 * shows no loading and sends nothing.
 */
@InjectViewState
public class UtilityPaymentsPresenter<T extends UtilityPaymentsView> extends BasePresenter<T>
        implements PaymentEntitiesModel.PaymentEntitiesCallback, UtilityPaymentModel.UtilityPaymentView {

    /**
     * Tag of the most recent request; the callbacks check pending tasks against it.
     */
    private Integer componentTag;

    /**
     * Null input is answered at once on the entities failure callback; otherwise the tag is saved
     * before the pending check, so the later success or failure callback tests the same tag when
     * deciding whether to hide loading.
     */
    public void getPaymentEntities(PaymentEntitiesInput input) {
        if (input == null) {
            ErrorObj errorObj = invalidInputError();
            getViewState().onGetPaymentEntitiesFailed(errorObj.getMessage(), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // A new model is built for each call with this presenter as its callback, so the reply
        // comes back through onGetPaymentEntitiesSuccess or onGetPaymentEntitiesFailed.
        new PaymentEntitiesModel(this).getPaymentEntities(input);
    }

    /**
     * The access-code type and the encrypted, trimmed token travel as headers; the favourite id
     * only when there is one.
     */
    public void makeUtilityPayment(UtilityPaymentInput input) {
        if (input == null) {
            paymentInputFailed();
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // The token is encrypted first and the result trimmed, so whitespace around the encrypted
        // value does not reach the header.
        headers.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());
        putFavoriteId(headers, input);
        pay(headers, input);
    }

    /**
     * Works like makeUtilityPayment but sends no access-code or token header; an input without a
     * favourite id therefore goes out with an empty header map.
     */
    public void makeUtilityPaymentWithoutCredentials(UtilityPaymentInput input) {
        if (input == null) {
            paymentInputFailed();
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        putFavoriteId(headers, input);
        pay(headers, input);
    }

    public void addToCart(UtilityPaymentInput input) {
        if (input == null) {
            paymentInputFailed();
            return;
        }
        // Cart mode sends only the cart header with the value "2"; no credentials and no favourite
        // id are added.
        pay(CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2"), input);
    }

    public void editCart(UtilityPaymentInput input) {
        if (input == null) {
            paymentInputFailed();
            return;
        }
        // The helper returns a HashMap, so the cart id can be added to it; unlike the favourite
        // id, the cart id is put as given, with no null or empty check.
        HashMap<String, String> headers = CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2");
        headers.put("ITSAPP-CARTID", input.getEditCartId());
        pay(headers, input);
    }

    public void addToStoreAndForward(UtilityPaymentInput input) {
        if (input == null) {
            paymentInputFailed();
            return;
        }
        // The flag and the operation id are always sent; the date header is added only when a date
        // is set, formatted by DateUtils for the server.
        HashMap<String, String> headers = CollectionsHelper.createSingleEntryMap("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", input.getOperationId());
        if (input.getStoreAndForwardDate() != null) {
            headers.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(input.getStoreAndForwardDate()));
        }
        pay(headers, input);
    }

    /**
     * The values the SMS token screen shows, under the keys it reads: entity, reference, amount
     * and currency.
     */
    public HashMap<String, String> getTransfersHashMap(String entity, String reference, String amount, String currency) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("14", entity);
        hashMap.put("7", reference);
        hashMap.put("10", amount);
        hashMap.put("11", currency);
        return hashMap;
    }

    /**
     * Reads every field straight from the input, so the input must not be null; "currency" takes
     * the payment amount's currency.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(UtilityPaymentInput input) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("accountNumber", input.getAccountNumber());
        hashMap.put("entity", input.getEntity());
        hashMap.put("reference", input.getReference());
        hashMap.put("amount", input.getAmount());
        hashMap.put("currency", input.getAmountCurrency());
        return hashMap;
    }

    /**
     * Shared last step of all five payment modes; it overwrites componentTag, so the callbacks of
     * any earlier request then check this newer tag.
     */
    private void pay(HashMap<String, String> headers, UtilityPaymentInput input) {
        componentTag = input.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        new UtilityPaymentModel(this).submitPayment(headers, input);
    }

    /**
     * Null and empty favourite ids are both left out, so the header is never sent blank.
     */
    private static void putFavoriteId(HashMap<String, String> headers, UtilityPaymentInput input) {
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", input.getFavoriteId());
        }
    }

    private void paymentInputFailed() {
        ErrorObj errorObj = invalidInputError();
        getViewState().onUtilityPaymentFailed(errorObj.getMessage(), errorObj);
    }

    /**
     * The message comes from a string resource through the application's context, so
     * CoreApplicationClass must already hold an instance when a null input arrives.
     */
    private static ErrorObj invalidInputError() {
        String message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
        return new ErrorObj("5", null, message, null, false);
    }

    /**
     * Checks the tag of the latest request, not necessarily the one that just ended: after a
     * second request, loading stays until that request's tag has no pending tasks.
     */
    private void hideLoadingWhenIdle() {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }

    @Override
    public void onGetPaymentEntitiesSuccess(Response<ResponsePaymentEntities> response) {
        hideLoadingWhenIdle();
        getViewState().onGetPaymentEntitiesSuccess(response.body());
    }

    @Override
    public void onGetPaymentEntitiesFailed(String message, ErrorObj errorObj) {
        hideLoadingWhenIdle();
        getViewState().onGetPaymentEntitiesFailed(message, errorObj);
    }

    @Override
    public void onUtilityPaymentSuccess(Response<ResponseEntityPayment> response) {
        hideLoadingWhenIdle();
        // A null response or body reaches the view as null instead of a BaseTransactionOutput, so
        // the view's success handler must accept null.
        getViewState().onUtilityPaymentSuccess(response != null && response.body() != null ? new BaseTransactionOutput(response.body()) : null);
    }

    @Override
    public void onUtilityPaymentFailed(String message, ErrorObj errorObj) {
        hideLoadingWhenIdle();
        getViewState().onUtilityPaymentFailed(message, errorObj);
    }
}
