/*
 * Runs an interbank transfer through the shared transaction workflow, whose pages are a
 * transfer-specific first step followed by the three base steps. Each execute, cart and
 * store-and-forward entry point does the same things in order: it saves the caller's callback,
 * reads the current OtherBankTransferInput from the workflow presenter, sets fields that belong to
 * that call, writes the input back, and hands it to otherBankTransferPresenter. The presenter
 * answers through onOtherBankTransferSuccess or onOtherBankTransferFailed, which pass the answer
 * to the saved callback. Transfer categories use the same pattern with a callback of their own.
 * Only one callback of each kind is kept, so a new request replaces the listener of the one before
 * it.
 */
package com.obledor.android.ebankitdemo.Private.transfers.otherBankTransfer;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.presenters.transfer.otherBank.OtherBankTransferPresenter;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.features.views.transfer.otherBank.OtherBankTransferView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.transfers.OtherBankTransferInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.transfer.RequestOtherBankTransfer;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class OtherBankTransferManagerFragment extends BaseTransactionManagerFragment implements OtherBankTransferView, ProductChooserInterface {

    /**
     * Filled by the Moxy binder, which assigns this field directly and so needs it to be
     * non-private.
     */
    @InjectPresenter
    OtherBankTransferPresenter otherBankTransferPresenter;
    /**
     * Set by getTransferCategories. While it is null, category results are dropped.
     */
    private ResponseManagerResult<List<GenericItem>> getTransferCategoriesResult;
    /**
     * Shared by all five request entry points, and only the latest caller is notified. While it is
     * null, transfer results are dropped.
     */
    private ResponseManagerResult<Object> executeTransactionResult;
    /**
     * Receives forwarded product selections. Selections are ignored while it is null.
     */
    private ProductChooserInterface productChooserInterface;

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject transactionData, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        // True only for cart add and edit. The other entry points set it to false.
        isAddOrEditCartTransaction = true;
        // The cast assumes the workflow input is an OtherBankTransferInput, such as the one
        // setTransactionInput builds. Any other type throws ClassCastException.
        OtherBankTransferInput input = (OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        // Saves the stamped input back into the workflow presenter before the request starts.
        setOtherBankTransferInput(input);
        otherBankTransferPresenter.addToCart(input);
    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject workflowObject, Date operationDate, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;
        OtherBankTransferInput input = (OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        // Store-and-forward takes the operation id from the workflow object and the scheduled date
        // from the caller.
        input.setOperationId(workflowObject.getOperationId());
        input.setStoreAndForwardDate(operationDate);
        setOtherBankTransferInput(input);
        otherBankTransferPresenter.addToStoreAndForward(input);
    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject transactionData, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = true;
        OtherBankTransferInput input = (OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        // The cart id from the base class identifies the cart entry being edited.
        input.setEditCartId(getCartId());
        setOtherBankTransferInput(input);
        otherBankTransferPresenter.editCart(input);
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String transactionType, String autorizationTokenJson, TransactionWorkflowObject transactionData, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;
        OtherBankTransferInput input = (OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        // The transaction type is stored as the credential type and the authorization token JSON
        // as the token value.
        input.setCredentialType(transactionType);
        input.setTokenValue(autorizationTokenJson);
        input.setFavoriteId(transactionData.getFavoriteId());
        setOtherBankTransferInput(input);
        otherBankTransferPresenter.makeOtherBankTransfer(input);
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject transactionData, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;
        OtherBankTransferInput input = (OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        // This path sets no credential type or token, unlike executeTransactionWithCredentials.
        input.setFavoriteId(transactionData.getFavoriteId());
        setOtherBankTransferInput(input);
        otherBankTransferPresenter.makeOtherBankTransferWithoutCredentials(input);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // Null means this flow offers no floating shortcuts.
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        // Updates the presenter with the current workflow input before it builds the map, so the
        // map reflects the latest edits. getHashMapForTransactionAuthentication does the same.
        otherBankTransferPresenter.setOtherBankTransferInput((OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput());
        return otherBankTransferPresenter.buildOtherBankTransferSMSHashMap();
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        otherBankTransferPresenter.setOtherBankTransferInput((OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput());
        return otherBankTransferPresenter.buildOtherBankTransferTransactionAuthenticationHashMap();
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        // The order of this list is the order of the workflow steps.
        List<Class<? extends BaseFragment>> list = new ArrayList<>();
        list.add(OtherBankTransferStep1Fragment.class);
        list.add(BaseTransactionStep2Fragment.class);
        list.add(BaseTransactionStep3Fragment.class);
        list.add(BaseTransactionStep4Fragment.class);
        return list;
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestOtherBankTransfer.class;
    }

    @Override
    public int getTransactionId() {
        return 6;
    }

    @Override
    public String getTransactionTag() {
        return "interbankTransfer";
    }

    public void getTransferCategories(Integer componentTag, ResponseManagerResult<List<GenericItem>> getTransferCategoriesResult) {
        this.getTransferCategoriesResult = getTransferCategoriesResult;
        // Wraps only the component tag; the second argument of BaseInput is null.
        otherBankTransferPresenter.getTransfersCategories(new BaseInput(componentTag, null));
    }

    @Override
    public void hideLoading() {
        // Does nothing when no base view is set, and showLoading works the same way.
        if (baseView != null)
            baseView.hideLoading();
    }

    @Override
    public void onGetTransferCategoriesFailed(String message, ErrorObj error) {
        if (getTransferCategoriesResult != null) {
            getTransferCategoriesResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public void onGetTransferCategoriesSuccess(ResponseGenericParameter response) {
        if (getTransferCategoriesResult != null) {
            // If the response has no result, the callback receives null instead of a list.
            List<GenericItem> transferCategories = null;
            if (response.getResult() != null) {
                transferCategories = response.getResult().getGenericItems();
            }
            getTransferCategoriesResult.onInterfaceResultSuccess(transferCategories);
        }
    }

    @Override
    public void onOtherBankTransferFailed(String message, ErrorObj error) {
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public void onOtherBankTransferSuccess(BaseTransactionOutput response) {
        // The output is stored before the callback runs, so the callback can already read it.
        setTransactionOutput(response);
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultSuccess(response);
        }
    }

    @Override
    public void onProductSelected(Object productObject) {
        if (productChooserInterface != null)
            productChooserInterface.onProductSelected(productObject);
    }

    public void setOtherBankTransferInput(OtherBankTransferInput input) {
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> contactObjects) {
        // Builds a new input from the contact details and replaces the current workflow input with
        // it.
        getTransactionWorkflowPresenter().setTransactionInput(new OtherBankTransferInput(contactObjects));
    }

    @Override
    public void showLoading() {
        if (baseView != null)
            baseView.showLoading();
    }
}
