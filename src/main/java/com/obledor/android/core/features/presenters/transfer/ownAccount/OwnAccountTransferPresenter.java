/*
 * Runs own-account transfers. Each request method sends null input back to the view as a failure
 * with the invalid-input message. Otherwise it records the input's component tag and shows loading
 * when nothing is pending for that tag. It then builds headers for its variant and gives them,
 * with the input, to a new OwnAccountTransferModel that calls back into this presenter. The two
 * callbacks hide loading under the same pending-task check and forward results to the view. An
 * input stored with setOwnAccountTransferInput is read only by the two map builders, which must
 * not run before it is set.
 */
package com.obledor.android.core.features.presenters.transfer.ownAccount;

import app.network.callbacks.OwnAccountTransferModel;
import app.network.callbacks.CollectionsHelper;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView;
import com.obledor.android.core.model.input.transfers.OwnAccountTransferInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class OwnAccountTransferPresenter<T extends OwnAccountTransferView>
        extends BasePresenter<T>
        implements OwnAccountTransferModel.OwnAccountTransferCallback {

    public static final int TRANSACTION_ID = 4;

    /**
     * Used only by the map builders; the request methods work on their own argument and leave this
     * field unchanged.
     */
    private OwnAccountTransferInput ownAccountTransferInput;
    /**
     * A new model replaces this on every request, bound to this presenter as callback.
     */
    private OwnAccountTransferModel ownAccountTransferExecutionModel;

    public void setOwnAccountTransferInput(OwnAccountTransferInput ownAccountTransferInput) {
        this.ownAccountTransferInput = ownAccountTransferInput;
    }
    public OwnAccountTransferInput getOwnAccountTransferInput() {
        return ownAccountTransferInput;
    }

    /**
     * Overwritten by each request and read by both callbacks, so pending-task checks always use
     * the tag of the latest request.
     */
    private Integer componentTag;

    /**
     * Needs the stored input set first, and getOwnAccount() must be non-null for its string form
     * under "IsOwnAccount". Unlike the other-bank builder, this map also carries branch and
     * recipient email.
     */
    public HashMap<String, String> buildOwnAccountTransferTransactionAuthenticationHashMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("AccountNumber", ownAccountTransferInput.getAccountNumber());
        hashMap.put("BranchId", ownAccountTransferInput.getBranchId());
        hashMap.put("DestinationAccountNumber", ownAccountTransferInput.getDestinationAccountNumber());
        hashMap.put("Amount", ownAccountTransferInput.getAmount());
        hashMap.put("Currency", ownAccountTransferInput.getCurrency());
        hashMap.put("RecipientEmail", ownAccountTransferInput.getRecipientEmail());
        hashMap.put("IsOwnAccount", ownAccountTransferInput.getOwnAccount().toString());
        return hashMap;
    }

    public HashMap<String, String> buildOwnAccountTransferSMSHashMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Key "2" always holds the destination account number; there is no IBAN fallback here.
        hashMap.put("2", ownAccountTransferInput.getDestinationAccountNumber());
        hashMap.put("5", ownAccountTransferInput.getAmount());
        hashMap.put("6", ownAccountTransferInput.getCurrency());
        return hashMap;
    }

    public void makeOwnAccountTransfer(OwnAccountTransferInput input) {
        // A null input yields an immediate failure to the view and no network call.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onOwnAccountTransferFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        ownAccountTransferExecutionModel = new OwnAccountTransferModel(this);
        // Loading appears only when no task is already pending for this tag; the callbacks hide it
        // under the matching check.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> header = new HashMap<>();

        // Credentialed variant: credential type plus the token encrypted by FetchSecretTask and
        // trimmed.
        header.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        header.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());
        // The favorite id is sent only when it is non-null and non-empty.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()){
            header.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        ownAccountTransferExecutionModel
                .createOwnAccountTransfer(
                        //token to be encrypted into the headers
                        header,
                        //body with the json
                        input);
    }

    /**
     * Same as makeOwnAccountTransfer without credential headers, so the header map is empty unless
     * a favorite id is given.
     */
    public void makeOwnAccountTransferWithoutCredentials(OwnAccountTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onOwnAccountTransferFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        ownAccountTransferExecutionModel = new OwnAccountTransferModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> header = new HashMap<>();

        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()){
            header.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        ownAccountTransferExecutionModel
                .createOwnAccountTransfer(
                        header,
                        //body with the json
                        input);
    }



    public void addToCart(OwnAccountTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onOwnAccountTransferFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        ownAccountTransferExecutionModel = new OwnAccountTransferModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Cart variant: the single cart header replaces the credentials, and no favorite id is
        // sent.
        HashMap<String, String> header = CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2");

        ownAccountTransferExecutionModel
                .createOwnAccountTransfer(
                        header,
                        //body with the json
                        input);
    }

    public void editCart(OwnAccountTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onOwnAccountTransferFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        ownAccountTransferExecutionModel = new OwnAccountTransferModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> header = CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2");

        // Adds the id of the cart entry being edited; a null id is still put into the map.
        header.put("ITSAPP-CARTID", input.getEditCartId());

        ownAccountTransferExecutionModel.createOwnAccountTransfer(header, input);
    }

    public void addToStoreAndForward(OwnAccountTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onOwnAccountTransferFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        ownAccountTransferExecutionModel = new OwnAccountTransferModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Store-and-forward: flag and operation id are always sent, and the date only when set,
        // converted by DateUtils into the server's format.
        HashMap<String, String> header = CollectionsHelper.createSingleEntryMap("ITSAPP-SF", "true");
        header.put("ITSAPP-OPERID", input.getOperationId());
        if(input.getStoreAndForwardDate() != null) {
            header.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(input.getStoreAndForwardDate()));
        }

        ownAccountTransferExecutionModel
                .createOwnAccountTransfer(
                        header,
                        //body with the json
                        input);
    }


    @Override
    public void onOnwAccountTransferSuccess(Response<ResponseGenericTransfer> call) {
        // Hides loading only once no task is pending for the current componentTag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The view always receives a BaseTransactionOutput: it wraps the body, or null when the
        // response has no body.
        if (call.body() != null) {
            getViewState().onOwnAccountTransferSuccess(new BaseTransactionOutput(call.body()));
        }
        else {
            getViewState().onOwnAccountTransferSuccess(new BaseTransactionOutput(null));
        }
    }

    @Override
    public void onOwnAccountTransferFailed(String message, ErrorObj errorObj) {
        // Same pending-task check as the success path, then the message and error go unchanged to
        // the view.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onOwnAccountTransferFailed(message, errorObj);
    }

}
