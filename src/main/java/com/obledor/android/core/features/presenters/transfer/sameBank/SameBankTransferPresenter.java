/*
 * Builds request headers for each transfer mode and runs them all through one shared send path.
 * Each public request method checks for null, fills a HashMap of headers (credentials, favourite
 * id, cart or store-and-forward flags) and calls transfer. transfer records the input's component
 * tag, shows loading when nothing with that tag is pending and hands headers and input to a new
 * SameBankTransferModel. Its two callbacks hide loading by the same pending-task test and forward
 * the outcome. getTransfersHashMap and buildHashMapForTransactionAuthentication only assemble maps
 * and touch no presenter state.
 */
package com.obledor.android.core.features.presenters.transfer.sameBank;

import app.network.callbacks.CollectionsHelper;
import app.network.callbacks.SameBankTransferModel;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView;
import com.obledor.android.core.model.input.transfers.SameBankTransferInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Presenter for transfers to another customer of the same bank: direct, without credentials, into
 * the cart, edited in the cart, or stored and forwarded. Every request method rejects null input
 * through onSameBankTransferFailed with error code "5", shows no loading and sends nothing.
 */
@InjectViewState
public class SameBankTransferPresenter<T extends SameBankTransferView> extends BasePresenter<T>
        implements SameBankTransferModel.SameBankTransferCallback {

    /**
     * Tag of the most recent request; the callbacks check pending tasks against it.
     */
    private Integer componentTag;

    /**
     * The access-code type and the encrypted, trimmed token travel as headers; the favourite id
     * only when there is one.
     */
    public void makeSameBankTransfer(SameBankTransferInput input) {
        if (input == null) {
            transferInputFailed();
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // Trimming comes after encryption, so it strips whitespace from the encrypted value, not
        // from the raw token.
        headers.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());
        putFavoriteId(headers, input);
        transfer(headers, input);
    }

    /**
     * Same path as makeSameBankTransfer but without the access-code type and token headers; only a
     * favourite id, if present, is sent.
     */
    public void makeSameBankTransferWithoutCredentials(SameBankTransferInput input) {
        if (input == null) {
            transferInputFailed();
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        putFavoriteId(headers, input);
        transfer(headers, input);
    }

    /**
     * Sends only the cart header; no credentials or favourite id go with it.
     */
    public void addToCart(SameBankTransferInput input) {
        if (input == null) {
            transferInputFailed();
            return;
        }
        transfer(CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2"), input);
    }

    /**
     * Same cart header as addToCart plus the cart id; the map returned by createSingleEntryMap
     * must accept a further put.
     */
    public void editCart(SameBankTransferInput input) {
        if (input == null) {
            transferInputFailed();
            return;
        }
        HashMap<String, String> headers = CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2");
        headers.put("ITSAPP-CARTID", input.getEditCartId());
        transfer(headers, input);
    }

    /**
     * The operation id is put on every call, even when it is null, since HashMap allows null
     * values.
     */
    public void addToStoreAndForward(SameBankTransferInput input) {
        if (input == null) {
            transferInputFailed();
            return;
        }
        HashMap<String, String> headers = CollectionsHelper.createSingleEntryMap("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", input.getOperationId());
        // The date header is added only when a store-and-forward date is set, formatted by
        // DateUtils.getDateStringToServer.
        if (input.getStoreAndForwardDate() != null) {
            headers.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(input.getStoreAndForwardDate()));
        }
        transfer(headers, input);
    }

    /**
     * The values the SMS token screen shows, under the keys it reads: destination account, amount
     * and currency.
     */
    public HashMap<String, String> getTransfersHashMap(String destinationAccountNumber, String amount, String currency) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("2", destinationAccountNumber);
        hashMap.put("5", amount);
        hashMap.put("6", currency);
        return hashMap;
    }

    public HashMap<String, String> buildHashMapForTransactionAuthentication(SameBankTransferInput input) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Each key names the input field it holds: source and destination account, amount and
        // currency.
        hashMap.put("AccountNumber", input.getAccountNumber());
        hashMap.put("DestinationAccountNumber", input.getDestinationAccountNumber());
        hashMap.put("Amount", input.getAmount());
        hashMap.put("Currency", input.getCurrency());
        return hashMap;
    }

    /**
     * The tag is stored before the pending-task check, so the check and the later callbacks both
     * use this request's tag; each call builds its own model.
     */
    private void transfer(HashMap<String, String> headers, SameBankTransferInput input) {
        componentTag = input.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        new SameBankTransferModel(this).createTransfer(headers, input);
    }

    /**
     * Null and empty ids are both skipped, so an empty string never becomes a header.
     */
    private static void putFavoriteId(HashMap<String, String> headers, SameBankTransferInput input) {
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", input.getFavoriteId());
        }
    }

    /**
     * Reports straight to the view rather than through onSameBankTransferFailed, so loading is
     * neither shown nor hidden.
     */
    private void transferInputFailed() {
        String message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
        getViewState().onSameBankTransferFailed(message, new ErrorObj("5", null, message, null, false));
    }

    /**
     * Shared by both callbacks; if another task with the stored tag is still pending, loading
     * stays up.
     */
    private void hideLoadingWhenIdle() {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }

    @Override
    public void onSameBankTransferSuccess(Response<ResponseGenericTransfer> response) {
        hideLoadingWhenIdle();
        // A missing response or body yields null; otherwise the body is wrapped in a
        // BaseTransactionOutput.
        getViewState().onSameBankTransferSuccess(response != null && response.body() != null ? new BaseTransactionOutput(response.body()) : null);
    }

    @Override
    public void onSameBankTransferFailed(String tag, ErrorObj error) {
        hideLoadingWhenIdle();
        getViewState().onSameBankTransferFailed(tag, error);
    }
}
