/*
 * Sends a SendToWorkflowInput to a workflow through SendToWorkflowModel, in five variants that
 * differ only in the extra headers they build. Every variant rejects a null input, stores the
 * component tag and creates a new model with this presenter as its listener. Each one shows the
 * loader unless tasks for the tag are pending, then calls sendToWorkflow with its header map. The
 * model reports back through onSendToWorkflowSuccess or onSendToWorkflowFailed. Both hide the
 * loader under the same pending-task check and pass the result to the view.
 */
package com.obledor.android.core.features.presenters.forgetData;

import app.network.callbacks.SendToWorkflowModel;

import app.network.callbacks.CollectionsHelper;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.forgetData.SendToWorkflowView;
import com.obledor.android.core.model.input.forgetData.SendToWorkflowInput;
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
public class SendToWorkflowPresenter<T extends SendToWorkflowView> extends BasePresenter<T> implements SendToWorkflowModel.SendToWorkflowListener {

    private static final String TAG = "SendToWorkflowPresenter";

    /**
     * Replaced on every request, so this field holds the model for the most recent call only.
     */
    private SendToWorkflowModel forgetDataModel;

    /**
     * Shared by all five send variants and read by both callbacks. The most recent call's tag
     * decides whether the loader is hidden, even for the response to an earlier request.
     */
    private Integer componentTag;

    public static final int TRANSACTION_ID = 3004;

    /**
     * Handles a null input. The invalid-input text is used both as the view message and inside the
     * ErrorObj with code "5".
     */
    private void invalidPresenterInputErrorOnSendToWorkflow() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onSendToWorkflowFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    public void sendToWorkflow(SendToWorkflowInput input) {

        if (input == null) {
            invalidPresenterInputErrorOnSendToWorkflow();
            return;
        }

        this.componentTag = input.getComponentTag();

        forgetDataModel = new SendToWorkflowModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The credential variant puts the input's credential type into OBLEDOR-ACCESSCODETYPE and
        // a transformed token into ITSAPP-TOKEN.
        HashMap<String, String> customExtraHeaders = new HashMap<>();
        customExtraHeaders.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // The raw token is passed through FetchSecretTask.encryptPasswordInteractionID, and
        // leading and trailing whitespace is trimmed from the result before it becomes the header
        // value.
        String baseEncodingTokenValue = FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue());
        String trimEncodingTokenValue = baseEncodingTokenValue.trim();
        customExtraHeaders.put("ITSAPP-TOKEN", trimEncodingTokenValue);

        // The favorite id header is added only when the id is neither null nor empty. An empty
        // string is treated the same as a missing one.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            customExtraHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        forgetDataModel.sendToWorkflow(customExtraHeaders, input);
    }

    /**
     * Follows the same flow as sendToWorkflow but sends no credential or favorite headers. Its
     * only extra header is ITSAPP-CART with the value "2".
     */
    public void addToCart(SendToWorkflowInput input) {

        if (input == null) {
            invalidPresenterInputErrorOnSendToWorkflow();
            return;
        }

        this.componentTag = input.getComponentTag();

        forgetDataModel = new SendToWorkflowModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> customExtraHeaders = CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2");
        forgetDataModel.sendToWorkflow(customExtraHeaders, input);

    }

    /**
     * Builds the same cart header as addToCart, then adds the input's edit cart id under
     * ITSAPP-CARTID.
     */
    public void editCart(SendToWorkflowInput input) {

        if (input == null) {
            invalidPresenterInputErrorOnSendToWorkflow();
            return;
        }

        this.componentTag = input.getComponentTag();

        forgetDataModel = new SendToWorkflowModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> customExtraHeaders = CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2");
        customExtraHeaders.put("ITSAPP-CARTID", input.getEditCartId());
        forgetDataModel.sendToWorkflow(customExtraHeaders, input);

    }

    /**
     * Marks the request with ITSAPP-SF set to "true" and sends the input's operation id under
     * ITSAPP-OPERID.
     */
    public void addToStoreAndForward(SendToWorkflowInput input) {

        if (input == null) {
            invalidPresenterInputErrorOnSendToWorkflow();
            return;
        }

        this.componentTag = input.getComponentTag();

        forgetDataModel = new SendToWorkflowModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> customExtraHeaders = CollectionsHelper.createSingleEntryMap("ITSAPP-SF", "true");
        customExtraHeaders.put("ITSAPP-OPERID", input.getOperationId());

        // The date header is optional. When a date is present it is formatted by
        // DateUtils.getDateStringToServer; when it is null, ITSAPP-SFDATE is left out.
        if (input.getStoreAndForwardDate() != null) {
            customExtraHeaders.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(input.getStoreAndForwardDate()));
        }

        forgetDataModel.sendToWorkflow(customExtraHeaders, input);

    }

    /**
     * Works like sendToWorkflow but sends no access code type or token headers. The map stays
     * empty when no favorite id is given.
     */
    public void sendToWorkflowWithoutCredentials(SendToWorkflowInput input) {

        if (input == null) {
            invalidPresenterInputErrorOnSendToWorkflow();
            return;
        }

        this.componentTag = input.getComponentTag();

        forgetDataModel = new SendToWorkflowModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> customExtraHeaders = new HashMap<>();

        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            customExtraHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        forgetDataModel.sendToWorkflow(customExtraHeaders, input);
    }


    @Override
    public void onSendToWorkflowFailed(String errorMessage, ErrorObj errorObj) {
        // The same pending-task check as in the request methods, so the loader stays up while
        // other work for the tag is still running.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSendToWorkflowFailed(errorMessage, errorObj);
    }

    @Override
    public void onSendToWorkflowSuccess(Response<ResponseGenericTransfer> responseSendToWorkflowWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A response with a null body is still reported through onSendToWorkflowSuccess, with a
        // null output. Only a non-null body is wrapped in a BaseTransactionOutput.
        if (responseSendToWorkflowWrapper.body() != null) {
            BaseTransactionOutput baseTransactionOutput = new BaseTransactionOutput(responseSendToWorkflowWrapper.body());
            getViewState().onSendToWorkflowSuccess(baseTransactionOutput);
        } else {
            getViewState().onSendToWorkflowSuccess(null);
        }

    }


    public HashMap<String, String> buildSendToWorkflowSMSHashMap(SendToWorkflowInput input) {
        HashMap<String, String> map = new HashMap<>();
        return map;
    }


    public HashMap<String, String> buildHashMapForTransactionAuthentication(SendToWorkflowInput input) {
        HashMap<String, String> map = new HashMap<>();
        return map;
    }


}
