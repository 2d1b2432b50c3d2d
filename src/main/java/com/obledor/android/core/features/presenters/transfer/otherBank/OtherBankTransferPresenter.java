/*
 * Runs transfers to another bank and loads transfer categories. Each request method turns away
 * null input with a failure sent to the view. Otherwise it records the input's component tag and
 * shows loading if no task is pending for that tag. It then builds a header map for its variant
 * (credentialed, credential-less, cart add, cart edit or store-and-forward) and gives that map and
 * the input to a new OwnAccountTransferModel's other-bank counterpart, OtherBankTransferModel,
 * with this presenter as listener. The model calls back into the listener methods at the bottom,
 * which hide loading and forward results or errors to the view state. Separately, an input stored
 * through setOtherBankTransferInput feeds only the two map builders.
 */
package com.obledor.android.core.features.presenters.transfer.otherBank;

import app.network.callbacks.CollectionsHelper;
import app.network.callbacks.TransferCategoriesModel;
import app.network.callbacks.OtherBankTransferModel;

import android.text.TextUtils;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.transfer.otherBank.OtherBankTransferView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.transfers.OtherBankTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.CoreApplicationClass;

import java.io.Serializable;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class OtherBankTransferPresenter<T extends OtherBankTransferView>
        extends BasePresenter<T>
        implements OtherBankTransferModel.OtherBankTransferListener, TransferCategoriesModel.TransferCategoriesListener, Serializable {
    public static final int TRANSACTION_ID = 6;

    /**
     * Read only by the two map builders; the request methods use the input passed to them and
     * never read or write this field.
     */
    private OtherBankTransferInput otherBankTransferInput;
    /**
     * Replaced by a fresh model on every request, so only the most recent model is referenced
     * here.
     */
    private OtherBankTransferModel otherBankTransferExecutionModel;

    public void setOtherBankTransferInput(OtherBankTransferInput otherBankTransferInput) {
        this.otherBankTransferInput = otherBankTransferInput;
    }
    public OtherBankTransferInput getOtherBankTransferInput() {
        return otherBankTransferInput;
    }


    /**
     * Shared by all request paths and callbacks: each request overwrites it, so every callback
     * checks pending tasks against the tag of the latest request.
     */
    private Integer componentTag;

    /**
     * A null input gets an immediate categories failure built from the invalid-input string, and
     * no request is started.
     */
    public void getTransfersCategories(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetTransferCategoriesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        TransferCategoriesModel getTransferCategoriesModel = new TransferCategoriesModel(this);

        // Loading is shown only when nothing is already pending for this tag, so overlapping
        // requests under one tag show it once; the callbacks hide it under the same check.
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().showLoading();
        }

        getTransferCategoriesModel.getTransferCategories(input);
    }

    public void cleanCacheTransferCategories() {
        // Clears the response cached in NetworkService under the categories path.
        NetworkService.cleanResponseFromCache("private/transfers/categories");
    }

    /**
     * Make other bank transfer.
     *
     * @param input the make bank to bank transfer input
     */
    public void makeOtherBankTransfer(OtherBankTransferInput input) {
        // Null input is reported to the view as a transfer failure with the invalid-input message,
        // and nothing is sent.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onOtherBankTransferFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        otherBankTransferExecutionModel = new OtherBankTransferModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> header = new HashMap<>();

        // Credentialed variant: the header carries the credential type and the token after
        // FetchSecretTask encryption, with surrounding whitespace trimmed.
        header.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        header.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());

        // The favorite id header is added only for a non-null, non-empty id; both null and ""
        // leave it out.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()){
            header.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        otherBankTransferExecutionModel
                .createOtherBankTransfer(
                        //token to be encrypted into the headers
                        header,
                        //body with the json
                        input);
    }

    /**
     * Reads the stored input, so setOtherBankTransferInput must run first or this throws
     * NullPointerException. Each call returns a new map of source account, destination account,
     * amount and currency.
     */
    public HashMap<String, String> buildOtherBankTransferTransactionAuthenticationHashMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("AccountNumber", otherBankTransferInput.getAccountNumber());
        hashMap.put("DestinationAccountNumber", otherBankTransferInput.getDestinationAccountNumber());
        hashMap.put("Amount", otherBankTransferInput.getAmount());
        hashMap.put("Currency", otherBankTransferInput.getCurrency());

        return hashMap;
    }

    public HashMap<String, String> buildOtherBankTransferSMSHashMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The destination is the IBAN when it is non-empty, otherwise the account number. For
        // example, IBAN "" with account "123" puts "123" under key "2".
        if (TextUtils.isEmpty(otherBankTransferInput.getDestinationIban())) {
            hashMap.put("2", otherBankTransferInput.getDestinationAccountNumber());
        }
        else {
            hashMap.put("2", otherBankTransferInput.getDestinationIban());
        }
        hashMap.put("5", otherBankTransferInput.getAmount());
        hashMap.put("6", otherBankTransferInput.getCurrency());
        return hashMap;
    }

    /**
     * Same flow as makeOtherBankTransfer but with no credential or token headers. The map holds at
     * most the favorite id and may be empty.
     */
    public void makeOtherBankTransferWithoutCredentials(OtherBankTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onOtherBankTransferFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        otherBankTransferExecutionModel = new OtherBankTransferModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> header = new HashMap<>();

        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()){
            header.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        otherBankTransferExecutionModel
                .createOtherBankTransfer(
                        header,
                        //body with the json
                        input);
    }

    /**
     * Uses the same model call, but the only header is the cart entry; no credentials or favorite
     * id are sent.
     */
    public void addToCart(OtherBankTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onOtherBankTransferFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        otherBankTransferExecutionModel = new OtherBankTransferModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> header = CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2");

        otherBankTransferExecutionModel
                .createOtherBankTransfer(
                        header,
                        //body with the json
                        input);
    }


    /**
     * Like addToCart, plus the cart id of the entry being edited; HashMap accepts a null id, so a
     * null edit cart id is still sent as a key.
     */
    public void editCart(OtherBankTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onOtherBankTransferFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        otherBankTransferExecutionModel = new OtherBankTransferModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> header = CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2");

        header.put("ITSAPP-CARTID", input.getEditCartId());


        otherBankTransferExecutionModel.createOtherBankTransfer(header, input);
    }


    public void addToStoreAndForward(OtherBankTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onOtherBankTransferFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        otherBankTransferExecutionModel = new OtherBankTransferModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Store-and-forward variant: the flag and operation id are always set, but the date header
        // is added only when a date is present, formatted by DateUtils for the server.
        HashMap<String, String> header = CollectionsHelper.createSingleEntryMap("ITSAPP-SF", "true");
        header.put("ITSAPP-OPERID", input.getOperationId());
        if(input.getStoreAndForwardDate() != null) {
            header.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(input.getStoreAndForwardDate()));
        }

        otherBankTransferExecutionModel
                .createOtherBankTransfer(
                        header,
                        //body with the json
                        input);
    }



    @Override
    public void onGetTransferCategoriesFailed(String message, ErrorObj errorObj) {
        // Each callback hides loading only when no task remains pending for the current
        // componentTag, then forwards to the view.
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetTransferCategoriesFailed(message, errorObj);
    }

    @Override
    public void onGetTransferCategoriesSuccess(Response<ResponseGenericParameter> call) {
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }

        // The Retrofit body is passed as it is, so the view gets null when the response carries no
        // body.
        getViewState().onGetTransferCategoriesSuccess(call.body());
    }


    @Override
    public void onOtherBankTransferSuccess(Response<ResponseGenericTransfer> call) {
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        // A body is wrapped in BaseTransactionOutput; with no body the view is called with null
        // rather than a wrapper.
        if (call.body() != null)
            getViewState().onOtherBankTransferSuccess(new BaseTransactionOutput(call.body()));
        else
            getViewState().onOtherBankTransferSuccess(null);
    }

    @Override
    public void onOtherBankTransferFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onOtherBankTransferFailed(message, errorObj);
    }


}
