package com.obledor.android.ebankitdemo.Private.transfers.sameBankTransfer;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.presenters.transfer.sameBank.SameBankTransferPresenter;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView;
import com.obledor.android.core.model.input.transfers.SameBankTransferInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.transfer.RequestSameBankTransfer;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailOperationObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.InsertFavouriteObject;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Manager fragment for the same-bank transfer. It is the view for SameBankTransferPresenter and
 * passes product choices on to a delegate. Every execute path reads the shared workflow input,
 * completes it, writes it back and sends it to the presenter.
 */
public class SameBankTransferManagerFragment extends BaseTransactionManagerFragment implements SameBankTransferView, ProductChooserInterface {

    @InjectPresenter
    SameBankTransferPresenter sameBankTransferPresenter;

    private ProductChooserInterface productChooserInterface;
    private ResponseManagerResult<Object> executeTransactionResult;

    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    /**
     * Executes the same bank transfer with credentials.
     *
     * @param transactionId         this transaction id
     * @param credentialType        the credentials type
     * @param tokenValue            the credentials value
     * @param transactionWorkflowObject the workflow object that holds the favourite id
     * @param resultManagerResult   the result callback
     */
    @Override
    public void executeTransactionWithCredentials(Integer transactionId, String credentialType, String tokenValue, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult resultManagerResult) {
        // Kept so that onSameBankTransferSuccess and onSameBankTransferFailed can report back.
        // Each entry point overwrites it, so only the most recent request's callback is notified.
        this.executeTransactionResult = resultManagerResult;
        // Non-cart flows leave this false, so getFloatingButtonOptions builds the sharing
        // shortcuts after success.
        isAddOrEditCartTransaction = false;

        // The cast relies on the workflow input having been set as a SameBankTransferInput, as
        // setTransactionInput does; any other type throws ClassCastException. The object is
        // changed in place.
        SameBankTransferInput sameBankTransferInput = (SameBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        sameBankTransferInput.setComponentTag(transactionId);
        sameBankTransferInput.setCredentialType(credentialType);
        sameBankTransferInput.setTokenValue(tokenValue);
        // transactionWorkflowObject is dereferenced here, so a null argument throws.
        sameBankTransferInput.setFavoriteId(transactionWorkflowObject.getFavoriteId());

        // Writing the completed input back means the hash map builders and shortcut options later
        // read the fields set above.
        setSameBankTransferInput(sameBankTransferInput);

        sameBankTransferPresenter.makeSameBankTransfer(sameBankTransferInput);
    }

    /**
     * Executes the same bank transfer without credentials.
     *
     * @param transactionId         this transaction id
     * @param transactionWorkflowObject the workflow object that holds the favourite id
     * @param resultManagerResult   the result callback
     */
    @Override
    public void executeTransactionWithoutCredentials(Integer transactionId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult resultManagerResult) {
        this.executeTransactionResult = resultManagerResult;
        isAddOrEditCartTransaction = false;

        SameBankTransferInput sameBankTransferInput = (SameBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        sameBankTransferInput.setComponentTag(transactionId);
        sameBankTransferInput.setFavoriteId(transactionWorkflowObject.getFavoriteId());

        setSameBankTransferInput(sameBankTransferInput);

        sameBankTransferPresenter.makeSameBankTransferWithoutCredentials(sameBankTransferInput);
    }

    /**
     * Adds the same bank transfer to the cart.
     *
     * @param transactionId         this transaction id
     * @param transactionWorkflowObject the workflow object of this transaction
     * @param resultManagerResult   the result callback
     */
    @Override
    public void addToCart(Integer transactionId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult resultManagerResult) {
        this.executeTransactionResult = resultManagerResult;
        // Cart flows set this true, which makes getFloatingButtonOptions return null.
        isAddOrEditCartTransaction = true;

        SameBankTransferInput sameBankTransferInput = (SameBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        sameBankTransferInput.setComponentTag(transactionId);

        setSameBankTransferInput(sameBankTransferInput);

        sameBankTransferPresenter.addToCart(sameBankTransferInput);
    }

    /**
     * Edits the same bank transfer stored in the cart.
     *
     * @param transactionId         this transaction id
     * @param transactionWorkflowObject the workflow object of this transaction
     * @param resultManagerResult   the result callback
     */
    @Override
    public void editCart(Integer transactionId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult resultManagerResult) {
        this.executeTransactionResult = resultManagerResult;
        isAddOrEditCartTransaction = true;

        SameBankTransferInput sameBankTransferInput = (SameBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        sameBankTransferInput.setComponentTag(transactionId);
        // The cart entry to replace comes from getCartId, not from the workflow object.
        sameBankTransferInput.setEditCartId(getCartId());

        setSameBankTransferInput(sameBankTransferInput);

        sameBankTransferPresenter.editCart(sameBankTransferInput);
    }

    /**
     * Adds the same bank transfer to Store and Forward.
     *
     * @param transactionId         this transaction id
     * @param transactionWorkflowObject the workflow object that holds the operation id
     * @param storeAndForwardDate   the store and forward date
     * @param resultManagerResult   the result callback
     */
    @Override
    public void addToStoreAndForward(Integer transactionId, TransactionWorkflowObject transactionWorkflowObject, Date storeAndForwardDate, ResponseManagerResult resultManagerResult) {
        this.executeTransactionResult = resultManagerResult;
        isAddOrEditCartTransaction = false;

        SameBankTransferInput sameBankTransferInput = (SameBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        sameBankTransferInput.setComponentTag(transactionId);
        // transactionWorkflowObject must be non-null here as well.
        sameBankTransferInput.setOperationId(transactionWorkflowObject.getOperationId());
        sameBankTransferInput.setStoreAndForwardDate(storeAndForwardDate);

        setSameBankTransferInput(sameBankTransferInput);

        sameBankTransferPresenter.addToStoreAndForward(sameBankTransferInput);
    }

    public void setSameBankTransferInput(SameBankTransferInput sameBankTransferInput) {
        getTransactionWorkflowPresenter().setTransactionInput(sameBankTransferInput);
    }

    /**
     *
     * @param contactDetailValues the contact detail values used to build the transfer input
     */
    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetailValues){
        getTransactionWorkflowPresenter().setTransactionInput(new SameBankTransferInput(contactDetailValues));
    }

    /**
     * Called when the transaction succeeded; stores the output and notifies the result callback.
     *
     * @param transactionOutput the common output fields shared to all transactions.
     */
    @Override
    public void onSameBankTransferSuccess(BaseTransactionOutput transactionOutput) {
        // The output is stored before the callback runs, because getFloatingButtonOptions reads
        // its operation id from the stored output.
        setTransactionOutput(transactionOutput);

        // This is null until one of the execute, cart or store-and-forward methods has run, and
        // then the result is dropped.
        if (executeTransactionResult != null)
            executeTransactionResult.onInterfaceResultSuccess(transactionOutput);
    }

    /**
     * Called when the transaction fails.
     *
     * @param message the error message/title.
     * @param errorObj whose fields holds the error data
     */
    @Override
    public void onSameBankTransferFailed(String message, ErrorObj errorObj) {
        // As on success, a failure with no registered callback is ignored.
        if (executeTransactionResult != null)
            executeTransactionResult.onInterfaceResultFailed(message, errorObj);
    }


    /**
     * The transaction identifier
     *
     * @return the transaction id
     */
    @Override
    public int getTransactionId() {
        return 5;
    }

    /**
     * The transaction tag
     *
     * @return the transaction tag
     */
    @Override
    public String getTransactionTag() {
        return "sameBankTransfer";
    }


    /**
     * The list of Fragments that are pages to be shown when doing the transaction.
     *
     * @return the list of fragments
     */
    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        // The list order is the order of the steps. Only step 1 is specific to this transfer;
        // steps 2 to 4 are shared transaction pages.
        List<Class<? extends BaseFragment>> transfersFragments = new ArrayList<>();
        transfersFragments.add(SameBankTransferStep1Fragment.class);
        transfersFragments.add(BaseTransactionStep2Fragment.class);
        transfersFragments.add(BaseTransactionStep3Fragment.class);
        transfersFragments.add(BaseTransactionStep4Fragment.class);

        return transfersFragments;
    }

    /**
     * The class related to the SDK request.
     *
     * @return the api request class
     */
    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestSameBankTransfer.class;
    }

    /**
     * Method for showing progress.
     */
    @Override
    public void showLoading() {
        // With no baseView attached, the loading calls do nothing.
        if (baseView != null) {
            baseView.showLoading();
        }
    }

    /**
     * Method for hiding progress.
     */
    @Override
    public void hideLoading() {
        if (baseView != null) {
            baseView.hideLoading();
        }
    }


    /**
     * Builds the hashmap used for transaction authentication.
     *
     * @return the hashmap
     */
    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // Uses the current workflow input, with the same cast requirement as the execute paths.
        return sameBankTransferPresenter.buildHashMapForTransactionAuthentication((SameBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    /**
     * Builds the hashmap used for the SMS token.
     *
     * @return the hashmap
     */
    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        SameBankTransferInput sameBankTransferInput = (SameBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        // The SMS token map is built only from the destination account, amount and currency.
        return sameBankTransferPresenter.getTransfersHashMap(sameBankTransferInput.getDestinationAccountNumber(), sameBankTransferInput.getAmount(), sameBankTransferInput.getCurrency());
    }

    /**
     * Creates and returns the floating action button options, or null for cart transactions.
     *
     * @return the floating action button options
     */
    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {

        // Cart transactions get no shortcut bar.
        if (isAddOrEditCartTransaction)
            return null;

        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> bottomBarButtonTypes = new ArrayList<>();
        bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail);
        bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);
        bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.AddFavourite);

        // The favourite is keyed by the destination account number.
        String authKey = ((SameBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput()).getDestinationAccountNumber();
        // The transaction output must already be stored, as onSameBankTransferSuccess does; a null
        // output throws here.
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();

        InsertFavouriteObject insertFavouriteObject = new InsertFavouriteObject(operationId, Boolean.TRUE, Boolean.FALSE, authKey);
        // The email object carries only the operation id; its first argument is null.
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);

        FloatingActionShortcutsManager.GeneralShortcutsPageArgs generalShortcutsPageArgs
                = new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(bottomBarButtonTypes,
                FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail,
                operationId,
                null,
                null,
                emailOperationObject,
                null,
                insertFavouriteObject,
                null);

        return FloatingActionShortcutsManager.newInstance(generalShortcutsPageArgs);
    }


    @Override
    public void onProductSelected(Object product) {
        // If no delegate has been set, the selection is discarded.
        if (productChooserInterface != null)
            productChooserInterface.onProductSelected(product);
    }
}
