/*
 * Turns prepaid top-up requests from the screen into network calls and passes their results back
 * to the view. Entity lists and amount options go through one PaymentEntitiesModel; top-ups go
 * through UtilityTopupModel after a public method has filled the headers for its mode. Every
 * request first saves its component tag and shows loading when no task for that tag is pending.
 * The model replies through the callbacks implemented here; each hides loading only when no task
 * for the latest tag remains, then forwards the result or error to the view state. The two maps
 * built here carry the values that the SMS token screen and transaction authentication read.
 */
package com.obledor.android.core.features.presenters.payments.utilityTopup;

import app.network.callbacks.CollectionsHelper;
import app.network.callbacks.PaymentEntitiesModel;
import app.network.callbacks.UtilityTopupModel;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.input.payments.utilityTopup.UtilityTopupInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.network.response.payments.ResponseUtilityTopup;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Presenter for prepaid service top-ups (recharges): the entity list, the entity's amount options
 * and the top-up itself (direct, without credentials, into the cart, edited in the cart, or stored
 * and forwarded). Every request method rejects null input through the matching failure callback
 * with error code "5", shows no loading and sends nothing.
 */
@InjectViewState
public class UtilityTopupPresenter<T extends UtilityTopupView> extends BasePresenter<T>
        implements PaymentEntitiesModel.PaymentEntitiesCallback, PaymentEntitiesModel.PaymentEntitiesOptionsCallback,
        UtilityTopupModel.UtilityTopupListener {

    /**
     * Service type of prepaid top-ups; the screen asks for the entity list with the same type.
     */
    private static final int PAYMENT_TYPE = 2;

    /**
     * Tag of the most recent request; the callbacks check pending tasks against it.
     */
    private Integer componentTag;

    /**
     * Null input is answered at once on the entities failure callback with no loading shown;
     * otherwise the tag is saved before the pending check so the reply's callback tests the same
     * tag.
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
        // The presenter is passed twice, as the entities callback and as the options callback, so
        // both kinds of reply come back here.
        new PaymentEntitiesModel(this, this).getPaymentEntities(input);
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
        // The options request always carries PAYMENT_TYPE (2) together with the input, so the
        // options always match the prepaid top-up service type.
        new PaymentEntitiesModel(this, this).getPaymentEntitiesOptions(PAYMENT_TYPE, input);
    }

    /**
     * The access-code type and the encrypted, trimmed token travel as headers; the favourite id
     * only when there is one.
     */
    public void makeUtilityTopup(UtilityTopupInput input) {
        if (input == null) {
            topupInputFailed();
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // The token is encrypted first and the result trimmed, so whitespace around the encrypted
        // value does not reach the header.
        headers.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());
        putFavoriteId(headers, input);
        topup(headers, input);
    }

    /**
     * Works like makeUtilityTopup but sends no access-code or token header; with no favourite id
     * the header map goes out empty.
     */
    public void makeUtilityTopupWithoutCredentials(UtilityTopupInput input) {
        if (input == null) {
            topupInputFailed();
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        putFavoriteId(headers, input);
        topup(headers, input);
    }

    public void addToCart(UtilityTopupInput input) {
        if (input == null) {
            topupInputFailed();
            return;
        }
        // Cart mode sends only the cart header with the value "2"; no credentials and no favourite
        // id are added.
        topup(CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2"), input);
    }

    public void editCart(UtilityTopupInput input) {
        if (input == null) {
            topupInputFailed();
            return;
        }
        // The helper returns a HashMap, so the cart id can be added to it; the cart id is put as
        // given, with no null or empty check.
        HashMap<String, String> headers = CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2");
        headers.put("ITSAPP-CARTID", input.getEditCartId());
        topup(headers, input);
    }

    public void addToStoreAndForward(UtilityTopupInput input) {
        if (input == null) {
            topupInputFailed();
            return;
        }
        // The flag and the operation id are always sent; the date header is added only when a date
        // is set, formatted by DateUtils for the server.
        HashMap<String, String> headers = CollectionsHelper.createSingleEntryMap("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", input.getOperationId());
        if (input.getStoreAndForwardDate() != null) {
            headers.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(input.getStoreAndForwardDate()));
        }
        topup(headers, input);
    }

    /**
     * The values the SMS token screen shows, under the keys it reads: entity, reference, amount
     * and currency.
     */
    public HashMap<String, String> getTransfersHashMap(String entity, String reference, String amount, String currency) {
        // Each call builds a new map; null arguments are stored as null values under their keys.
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
    public HashMap<String, String> buildHashMapForTransactionAuthentication(UtilityTopupInput input) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("accountNumber", input.getAccountNumber());
        // Throws when the input or its entity is null, since the abbreviation is read with no
        // check.
        hashMap.put("entity", input.getEntity().getAbbreviation());
        // Without a chosen amount option, "amount" is null and "reference" below is null too,
        // because the reference is read from that option and not from the input.
        hashMap.put("amount", input.getAmount() != null ? input.getAmount().getBaseValue() : null);
        hashMap.put("customAmount", input.getCustomAmount());
        // The option's reference is turned into text with toString, so any non-null reference type
        // becomes a string.
        hashMap.put("reference", input.getAmount() != null && input.getAmount().getReference() != null ? input.getAmount().getReference().toString() : null);
        // The account's currency is used here, not an amount currency.
        hashMap.put("currency", input.getAccountCurrency());
        return hashMap;
    }

    /**
     * Shared last step of all five top-up modes; it overwrites componentTag, so the callbacks of
     * any earlier request then check this newer tag.
     */
    private void topup(HashMap<String, String> headers, UtilityTopupInput input) {
        componentTag = input.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        new UtilityTopupModel(this).utilityTopup(headers, input);
    }

    /**
     * Null and empty favourite ids are both left out, so the header is never sent blank.
     */
    private static void putFavoriteId(HashMap<String, String> headers, UtilityTopupInput input) {
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", input.getFavoriteId());
        }
    }

    private void topupInputFailed() {
        ErrorObj errorObj = invalidInputError();
        getViewState().onUtilityTopupFailed(errorObj.getMessage(), errorObj);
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
     * Checks the tag of the latest request, whether that was an entity, option or top-up request,
     * so loading stays until that tag has no pending tasks.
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
    public void onGetPaymentEntitiesOptionsSuccess(Response<ResponsePaymentEntitiesOptions> response) {
        hideLoadingWhenIdle();
        // The options body is passed on unchanged; only the top-up reply is wrapped in a
        // BaseTransactionOutput.
        getViewState().onGetPaymentEntitiesOptionsSuccess(response.body());
    }

    @Override
    public void onGetPaymentEntitiesOptionsFailed(String message, ErrorObj errorObj) {
        hideLoadingWhenIdle();
        getViewState().onGetPaymentEntitiesOptionsFailed(message, errorObj);
    }

    @Override
    public void onUtilityTopupSuccess(Response<ResponseUtilityTopup> response) {
        hideLoadingWhenIdle();
        // A null response or body reaches the view as null instead of a BaseTransactionOutput, so
        // the view's success handler must accept null.
        getViewState().onUtilityTopupSuccess(response != null && response.body() != null ? new BaseTransactionOutput(response.body()) : null);
    }

    @Override
    public void onUtilityTopupFailed(String message, ErrorObj errorObj) {
        hideLoadingWhenIdle();
        getViewState().onUtilityTopupFailed(message, errorObj);
    }
}
