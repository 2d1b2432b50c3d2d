/*
 * Drives the forget-my-data transaction inside the shared transaction workflow: it loads the list
 * of forget reasons and submits the request through SendToWorkflowPresenter in one of five ways,
 * which are with or without credentials, store and forward, add to cart and edit cart. The request
 * lives in the transaction workflow presenter as a SendToWorkflowInput; each submit method reads
 * it back, fills the fields its mode needs, writes it back and calls the matching presenter
 * method. Callbacks are held in fields until the presenter answers through the view methods, which
 * forward to them when set.
 */
package com.obledor.android.ebankitdemo.Private.personalData.deleteData;

import com.obledor.android.core.features.presenters.forgetData.GetReasonsPresenter;
import com.obledor.android.core.features.presenters.forgetData.SendToWorkflowPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.features.views.forgetData.GetReasonsView;
import com.obledor.android.core.features.views.forgetData.SendToWorkflowView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.forgetData.SendToWorkflowInput;
import com.obledor.android.core.model.network.objects.forgetData.ForgetReason;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.forgetData.RequestSendToWorkflow;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.output.forgetData.GetReasonsOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ForgetDataManagerFragment extends BaseTransactionManagerFragment implements
        GetReasonsView, SendToWorkflowView {

    @InjectPresenter
    GetReasonsPresenter getReasonsPresenter;
    @InjectPresenter
    SendToWorkflowPresenter sendToWorkflowPresenter;
    private ResponseManagerResult<List<ForgetReason>> getReasonsResult;
    private ResponseManagerResult<Object> executeTransactionResult;

    @Override
    public int getTransactionId() {
        // Fixed transaction identifier reported to the base workflow.
        return 3004;
    }

    /**
     * Returns no tag; the next method likewise supplies no floating shortcut options.
     */
    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        return null;
    }

    /**
     * The component tag comes from the caller; a second call replaces the stored callback, so only
     * the latest caller hears the result.
     */
    public void getReasons(Integer componentTag, ResponseManagerResult<List<ForgetReason>> responseResult) {
        getReasonsResult = responseResult;
        BaseInput getReasonsInput = new BaseInput(componentTag, null);
        getReasonsPresenter.getReasons(getReasonsInput);
    }

    /**
     * Contact details are ignored; the request is set through setSendToWorkflowInput instead.
     */
    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetails) {

    }

    public void setSendToWorkflowInput(SendToWorkflowInput sendToWorkflowInput) {
        // Each submit method writes its edited input back here, so later reads, such as the hash
        // map builders, see the latest fields.
        getTransactionWorkflowPresenter().setTransactionInput(sendToWorkflowInput);
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestSendToWorkflow.class;
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialType, String password, TransactionWorkflowObject workflowData, ResponseManagerResult responseResult) {
        // Store the callback first so the send-to-workflow result handlers can reach it.
        executeTransactionResult = responseResult;
        // Direct execution is not a cart operation, so the flag is cleared.
        isAddOrEditCartTransaction = false;
        // The workflow input must have been set to a non-null SendToWorkflowInput beforehand, or
        // this cast or the next call fails.
        SendToWorkflowInput sendToWorkflowInput = (SendToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        sendToWorkflowInput.setComponentTag(componentTag);
        sendToWorkflowInput.setCredentialType(credentialType);
        // The password argument travels as the token value together with the credential type.
        sendToWorkflowInput.setTokenValue(password);
        // The favorite id is taken from the workflow data, which must be non-null.
        sendToWorkflowInput.setFavoriteId(workflowData.getFavoriteId());
        setSendToWorkflowInput(sendToWorkflowInput);
        sendToWorkflowPresenter.sendToWorkflow(sendToWorkflowInput);
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject workflowData, ResponseManagerResult responseResult) {
        // Same steps as the credential path, without credential type or token value.
        executeTransactionResult = responseResult;
        isAddOrEditCartTransaction = false;
        SendToWorkflowInput sendToWorkflowInput = (SendToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        sendToWorkflowInput.setComponentTag(componentTag);
        sendToWorkflowInput.setFavoriteId(workflowData.getFavoriteId());
        setSendToWorkflowInput(sendToWorkflowInput);
        sendToWorkflowPresenter.sendToWorkflowWithoutCredentials(sendToWorkflowInput);
    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject workflowData, Date date, ResponseManagerResult responseResult) {
        executeTransactionResult = responseResult;
        isAddOrEditCartTransaction = false;
        SendToWorkflowInput sendToWorkflowInput = (SendToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        sendToWorkflowInput.setComponentTag(componentTag);
        // Store and forward needs the operation id from the workflow data and the chosen date
        // instead of a favorite id.
        sendToWorkflowInput.setOperationId(workflowData.getOperationId());
        sendToWorkflowInput.setStoreAndForwardDate(date);
        setSendToWorkflowInput(sendToWorkflowInput);
        sendToWorkflowPresenter.addToStoreAndForward(sendToWorkflowInput);
    }

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject workflowData, ResponseManagerResult responseResult) {
        executeTransactionResult = responseResult;
        // Cart operations set the flag to true, unlike the three direct paths above.
        isAddOrEditCartTransaction = true;
        SendToWorkflowInput sendToWorkflowInput = (SendToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        // Only the component tag changes; workflowData is not read in this mode.
        sendToWorkflowInput.setComponentTag(componentTag);
        setSendToWorkflowInput(sendToWorkflowInput);
        sendToWorkflowPresenter.addToCart(sendToWorkflowInput);
    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject workflowData, ResponseManagerResult responseResult) {
        executeTransactionResult = responseResult;
        isAddOrEditCartTransaction = true;
        SendToWorkflowInput sendToWorkflowInput = (SendToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        sendToWorkflowInput.setComponentTag(componentTag);
        // The cart entry to edit comes from getCartId() of the base manager.
        sendToWorkflowInput.setEditCartId(getCartId());
        setSendToWorkflowInput(sendToWorkflowInput);
        sendToWorkflowPresenter.editCart(sendToWorkflowInput);
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        // Page order is step order: this transaction's own first step, then the shared steps 2 to
        // 4.
        List<Class<? extends BaseFragment>> list = new ArrayList<>();
        list.add(ForgetDataStep1Fragment.class);
        list.add(BaseTransactionStep2Fragment.class);
        list.add(BaseTransactionStep3Fragment.class);
        list.add(BaseTransactionStep4Fragment.class);
        return list;
    }

    @Override
    public void onSendToWorkflowSuccess(BaseTransactionOutput responseObj) {
        // The output is stored even when no callback is set.
        setTransactionOutput(responseObj);
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultSuccess(responseObj);
        }
    }

    @Override
    public void showLoading() {
        // Loading UI is delegated to baseView and skipped when it is null.
        if (baseView != null) {
            baseView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    @Override
    public void onSendToWorkflowFailed(String errorMessage, ErrorObj errorObj) {
        // Without a stored callback the error is dropped.
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultFailed(errorMessage, errorObj);
        }
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // Builds the authentication map from the current workflow input; getHashMapForSmsToken
        // uses the same builder on the same input.
        SendToWorkflowInput sendToWorkflowInput = (SendToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        return sendToWorkflowPresenter.buildHashMapForTransactionAuthentication(sendToWorkflowInput);
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        SendToWorkflowInput sendToWorkflowInput = (SendToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        return sendToWorkflowPresenter.buildHashMapForTransactionAuthentication(sendToWorkflowInput);
    }

    @Override
    public void onGetReasonsSuccess(GetReasonsOutput getReasonsOutput) {
        // A null output leaves the callback uncalled, so the caller gets neither success nor
        // failure.
        if (getReasonsResult != null && getReasonsOutput != null) {
            getReasonsResult.onInterfaceResultSuccess(getReasonsOutput.getListReasons());
        }
    }

    @Override
    public void onGetReasonsFailed(String message, ErrorObj errorObj) {
        // Failure is forwarded only if getReasons stored a callback.
        if (getReasonsResult != null) {
            getReasonsResult.onInterfaceResultFailed(message, errorObj);
        }
    }
}
