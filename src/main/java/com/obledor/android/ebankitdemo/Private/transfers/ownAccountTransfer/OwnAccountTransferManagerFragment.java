/*
 * Runs the own-account transfer inside the shared multi-page transaction workflow. Each action
 * entry point (add to cart, store and forward, edit cart, execute with or without credentials)
 * reads the shared input from the workflow presenter. It stamps that input with values specific to
 * the action, stores it back and passes it to OwnAccountTransferPresenter, keeping the caller's
 * result callback. The presenter answers through onOwnAccountTransferSuccess and
 * onOwnAccountTransferFailed, which forward to that callback. The fragment also lists its pages
 * and request class, builds share and favourite shortcuts after a completed transfer, and relays
 * chooser selections to registered listeners.
 */
package com.obledor.android.ebankitdemo.Private.transfers.ownAccountTransfer;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.presenters.transfer.ownAccount.OwnAccountTransferPresenter;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView;
import com.obledor.android.core.model.input.transfers.OwnAccountTransferInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.transfer.RequestOwnAccountTransfer;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailOperationObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.InsertFavouriteObject;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.interfaces.BeneficiaryAccountChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class OwnAccountTransferManagerFragment extends BaseTransactionManagerFragment implements OwnAccountTransferView, ProductChooserInterface, BeneficiaryAccountChooserInterface {

    /**
     * Holds the callback of the most recent action. Each entry point overwrites it, so only the
     * latest caller hears the result. While it is null, results are not forwarded.
     */
    private ResponseManagerResult<Object> executeTransactionResult;
    /**
     * Holds the listeners that receive chooser selections. Each stays null until its setter is
     * called, and a selection made while it is null is ignored.
     */
    private ProductChooserInterface productChooserInterface;
    private BeneficiaryAccountChooserInterface beneficiaryAccountChooserInterface;

    /**
     * Filled by the presenters binder, which writes this field directly.
     */
    @InjectPresenter
    OwnAccountTransferPresenter ownAccountTransferPresenter;

    /**
     * Marks the flow as a cart operation, so getFloatingButtonOptions returns no shortcuts. Only
     * the component tag is added to the input, and transactionWorkflowObject is not read.
     */
    @Override
    public void addToCart(Integer resourceId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult result) {
        this.executeTransactionResult = result;
        this.isAddOrEditCartTransaction = true;
        // The cast requires that the workflow input was created as an OwnAccountTransferInput, as
        // setTransactionInput(contacts) does; any other type throws ClassCastException.
        OwnAccountTransferInput ownAccountTransferInput = (OwnAccountTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        ownAccountTransferInput.setComponentTag(resourceId);
        // Stores the stamped input in the workflow presenter before the request is sent, so later
        // reads through getTransactionInput, such as the shortcut and hash-map builders, see it.
        setOwnAccountTransferInput(ownAccountTransferInput);
        ownAccountTransferPresenter.addToCart(ownAccountTransferInput);
    }

    /**
     * Store and forward is not treated as a cart action. This path adds the operation id from the
     * workflow object and the forward date to the input.
     */
    @Override
    public void addToStoreAndForward(Integer resourceId, TransactionWorkflowObject transactionWorkflowObject, Date forwardDate, ResponseManagerResult result) {
        this.executeTransactionResult = result;
        this.isAddOrEditCartTransaction = false;
        OwnAccountTransferInput ownAccountTransferInput = (OwnAccountTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        ownAccountTransferInput.setComponentTag(resourceId);
        ownAccountTransferInput.setOperationId(transactionWorkflowObject.getOperationId());
        ownAccountTransferInput.setStoreAndForwardDate(forwardDate);
        setOwnAccountTransferInput(ownAccountTransferInput);
        ownAccountTransferPresenter.addToStoreAndForward(ownAccountTransferInput);
    }

    /**
     * Works like addToCart but also records the cart id from the base class, which tells the
     * presenter which cart entry to edit.
     */
    @Override
    public void editCart(Integer resourceId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult result) {
        this.executeTransactionResult = result;
        this.isAddOrEditCartTransaction = true;
        OwnAccountTransferInput ownAccountTransferInput = (OwnAccountTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        ownAccountTransferInput.setComponentTag(resourceId);
        ownAccountTransferInput.setEditCartId(getCartId());
        setOwnAccountTransferInput(ownAccountTransferInput);
        ownAccountTransferPresenter.editCart(ownAccountTransferInput);
    }

    /**
     * Copies the credential type and token value into the input, together with the favourite id
     * from the workflow object, then calls the credentialed transfer.
     */
    @Override
    public void executeTransactionWithCredentials(Integer resourceId, String credentialType, String tokenValue, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult result) {
        this.executeTransactionResult = result;
        this.isAddOrEditCartTransaction = false;
        OwnAccountTransferInput ownAccountTransferInput = (OwnAccountTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        ownAccountTransferInput.setComponentTag(resourceId);
        ownAccountTransferInput.setCredentialType(credentialType);
        ownAccountTransferInput.setTokenValue(tokenValue);
        ownAccountTransferInput.setFavoriteId(transactionWorkflowObject.getFavoriteId());
        setOwnAccountTransferInput(ownAccountTransferInput);
        ownAccountTransferPresenter.makeOwnAccountTransfer(ownAccountTransferInput);
    }

    /**
     * Takes the same steps as the credentialed path without the credential and token fields, and
     * calls a separate presenter method.
     */
    @Override
    public void executeTransactionWithoutCredentials(Integer resourceId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult result) {
        this.executeTransactionResult = result;
        this.isAddOrEditCartTransaction = false;
        OwnAccountTransferInput ownAccountTransferInput = (OwnAccountTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        ownAccountTransferInput.setComponentTag(resourceId);
        ownAccountTransferInput.setFavoriteId(transactionWorkflowObject.getFavoriteId());
        setOwnAccountTransferInput(ownAccountTransferInput);
        ownAccountTransferPresenter.makeOwnAccountTransferWithoutCredentials(ownAccountTransferInput);
    }

    /**
     * Gives the base workflow a fixed numeric id and string tag for this transaction type.
     */
    @Override
    public int getTransactionId() {
        return 4;
    }

    @Override
    public String getTransactionTag() {
        return "ownAccountTransfer";
    }

    /**
     * Returns a new list on each call. The pages run in this order: the transfer-specific first
     * step, then the shared steps 2 to 4.
     */
    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        List<Class<? extends BaseFragment>> listPages = new ArrayList<>();
        listPages.add(OwnAccountTransferStep1Fragment.class);
        listPages.add(BaseTransactionStep2Fragment.class);
        listPages.add(BaseTransactionStep3Fragment.class);
        listPages.add(BaseTransactionStep4Fragment.class);
        return listPages;
    }

    /**
     * Keeps the base class's method spelling; renaming it here alone would stop it from
     * overriding.
     */
    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestOwnAccountTransfer.class;
    }

    @Override
    public void showLoading() {
        // Reads the field once into a local, so the null check and the call use the same
        // reference.
        BaseView baseView = this.baseView;
        if (baseView != null)
            baseView.showLoading();
    }

    @Override
    public void hideLoading() {
        BaseView baseView = this.baseView;
        if (baseView != null)
            baseView.hideLoading();
    }

    /**
     * Replaces any existing workflow input with a new one built from the contacts; the casts in
     * the other methods rely on this type.
     */
    @Override
    public void setTransactionInput(List<ContactDetailValue> contacts) {
        getTransactionWorkflowPresenter().setTransactionInput(new OwnAccountTransferInput(contacts));
    }

    @Override
    public void onOwnAccountTransferSuccess(BaseTransactionOutput result) {
        // Stores the output before notifying the callback, so getFloatingButtonOptions and the
        // callback's handler can read the operation id from getTransactionOutput.
        setTransactionOutput(result);
        if (executeTransactionResult != null)
            executeTransactionResult.onInterfaceResultSuccess(result);

    }

    @Override
    public void onOwnAccountTransferFailed(String errorMessage, ErrorObj error) {
        // A failure leaves the stored output unchanged and only forwards the message and error.
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultFailed(errorMessage, error);
        }
    }

    public void setOwnAccountTransferInput(OwnAccountTransferInput input) {
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // Cart add and cart edit flows get no shortcut menu; a null return means no shortcuts.
        if (isAddOrEditCartTransaction)
            return null;

        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> ownAccountTransferOptions = new ArrayList<>();
        ownAccountTransferOptions.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        ownAccountTransferOptions.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail);
        ownAccountTransferOptions.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);
        ownAccountTransferOptions.add(FloatingActionShortcutsManager.BottomBarButtonType.AddFavourite);

        // This path needs both the workflow input and a stored transaction output, which
        // onOwnAccountTransferSuccess sets.
        OwnAccountTransferInput ownAccountTransferInput = (OwnAccountTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        String destinationAccountNumber = ownAccountTransferInput.getDestinationAccountNumber();
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();

        // The favourite is keyed by the operation id and the destination account number taken from
        // the input.
        InsertFavouriteObject insertFavouriteObject = new InsertFavouriteObject(operationId, Boolean.TRUE, Boolean.FALSE, destinationAccountNumber);
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);
        // Builds PDF and email sharing for the operation from the same operation id; arguments
        // that this transfer does not use are passed as null.
        return FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(ownAccountTransferOptions,
                FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail,
                operationId, null, null, emailOperationObject, null,
                insertFavouriteObject, null));
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        // Copies the current workflow input into the presenter first, because the builder works
        // from the presenter's own copy; without this step the map would reflect stale or missing
        // input.
        ownAccountTransferPresenter.setOwnAccountTransferInput((OwnAccountTransferInput) getTransactionWorkflowPresenter().getTransactionInput());
        return ownAccountTransferPresenter.buildOwnAccountTransferSMSHashMap();
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // Takes the same syncing step as the SMS map, this time before building the authentication
        // map.
        ownAccountTransferPresenter.setOwnAccountTransferInput((OwnAccountTransferInput) getTransactionWorkflowPresenter().getTransactionInput());
        return ownAccountTransferPresenter.buildOwnAccountTransferTransactionAuthenticationHashMap();
    }

    @Override
    public void onProductSelected(Object object) {
        // Forwards the selection to the registered listener, so this fragment acts only as a relay
        // for the step pages.
        if (productChooserInterface != null) {
            productChooserInterface.onProductSelected(object);
        }
    }

    @Override
    public void onBeneficiaryAccountSelected(Object object) {
        if (beneficiaryAccountChooserInterface != null) {
            beneficiaryAccountChooserInterface.onBeneficiaryAccountSelected(object);
        }
    }

    /**
     * Registers or replaces the product selection listener; passing null turns relaying off.
     */
    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    /**
     * Registers or replaces the beneficiary selection listener; passing null turns relaying off.
     */
    public void setBeneficiaryAccountChooserInterface(BeneficiaryAccountChooserInterface beneficiaryAccountChooserInterface) {
        this.beneficiaryAccountChooserInterface = beneficiaryAccountChooserInterface;
    }
}
