/*
 * Runs the credit-card limit change transaction. It gives the base manager its four wizard pages,
 * request class, transaction id and tag, and connects the pages to ChangeCreditLimitPresenter.
 * Each execute call first stores the caller's ResponseManagerResult. It then copies the component
 * tag, favourite id and, when present, the credentials into the workflow's transaction input,
 * hands that input to the presenter and starts the request. The presenter answers through the view
 * callbacks, which pass the outcome to the stored result. Loading cards follows the same
 * store-then-call pattern with its own result field, and product selections go to whichever
 * listener was registered.
 */
package com.obledor.android.ebankitdemo.Private.cards.creditCards.changeCreditCardLimit;

import com.obledor.android.core.features.presenters.creditCards.changeLimit.ChangeCreditLimitPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.creditCards.changeLimit.ChangeCreditLimitView;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.creditCards.changeLimit.ChangeCreditCardLimitInput;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.changeCreditLimit.RequestChangeCreditLimit;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.output.creditCards.ChangeCreditLimitOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailOperationObject;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ChangeCreditCardLimitTransactionManagerFragment extends BaseTransactionManagerFragment implements ChangeCreditLimitView, ProductChooserInterface {

    @InjectPresenter
    ChangeCreditLimitPresenter presenter;

    /**
     * Result of the most recent execute call. Each call overwrites it, so only the latest caller
     * learns of success or failure.
     */
    private ResponseManagerResult transactionResult;
    /**
     * Kept apart from transactionResult so that a card-list request never takes over the
     * transaction outcome.
     */
    private ResponseManagerResult<List<Card>> getCardsTransactionResult;
    /**
     * Stays null until setProductChooserInterface is called, and selections made before then are
     * dropped.
     */
    private ProductChooserInterface productChooserInterface;

    /**
     * Both overloads fetch the workflow input, change it, then give it to the presenter and back
     * to the workflow, so both see the same values. The cast expects a ChangeCreditCardLimitInput;
     * any other input type throws ClassCastException.
     */
    private void updateTransactionInput(Integer componentTag, String favoritesId) {
        ChangeCreditCardLimitInput input = (ChangeCreditCardLimitInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setFavoriteId(favoritesId);
        presenter.setInputModel(input);
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    /**
     * Also sets the credential type and token for the authenticated path, passing tockenValue
     * through unchanged.
     */
    private void updateTransactionInput(Integer componentTag, String favoritesId, String authType, String tockenValue) {
        ChangeCreditCardLimitInput input = (ChangeCreditCardLimitInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setFavoriteId(favoritesId);
        input.setCredentialType(authType);
        input.setTokenValue(tockenValue);
        presenter.setInputModel(input);
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    /**
     * This transaction does not use the cart or store-and-forward. These three methods do nothing
     * and never call their result back.
     */
    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject dto, ResponseManagerResult result) {

    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject dto, Date storeAndForwardDate, ResponseManagerResult result) {

    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject dto, ResponseManagerResult result) {

    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String authType, String token, TransactionWorkflowObject dto, ResponseManagerResult transactionResult) {
        // The result is stored before the presenter is called, so the success and failure
        // callbacks can find it.
        this.transactionResult = transactionResult;
        updateTransactionInput(componentTag, dto.getFavoriteId(), authType, token);
        presenter.makeChangeCreditLimitWithCredentials();
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject dto, ResponseManagerResult result) {
        this.transactionResult = result;
        updateTransactionInput(componentTag, dto.getFavoriteId());
        presenter.makeChangeCreditLimitWithoutCredentials();
    }

    public void getCreditCards(Integer componentTag, ResponseManagerResult<List<Card>> result){
        this.getCardsTransactionResult = result;
        // The second argument is fixed to null and the third to true here, whereas the payment
        // flow passes the caller's flag.
        CardListInput input = new CardListInput(componentTag, null, true);
        presenter.getCreditCards(input);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // Adding to or editing the cart shows no share shortcuts.
        if (isAddOrEditCartTransaction) {
            return null;
        }

        // Reads the operation id from the output that onChangeCreditLimitSuccess stored. The same
        // id feeds both the PDF arguments and the email object.
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> buttonEnabledTypes = new ArrayList<>();
        buttonEnabledTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        buttonEnabledTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail);
        buttonEnabledTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        return FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(buttonEnabledTypes,
                FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail, operationId,
                null, null, new EmailOperationObject(null, operationId), null, null, null));
    }

    /**
     * Contact details are ignored by this transaction.
     */
    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetailValues) {

    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        // The map is built from whatever the current input holds, so it reflects the most recent
        // updateTransactionInput call.
        return presenter.buildHashMapForSmsToken((ChangeCreditCardLimitInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return presenter.buildHashMapForTransactionAuthentication((ChangeCreditCardLimitInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        // List order sets the wizard order: this transaction's own first page, then the shared
        // steps 2 to 4.
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(ChangeCreditCardLimitStep1Fragment.class);
        pages.add(BaseTransactionStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(BaseTransactionStep4Fragment.class);
        return pages;
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestChangeCreditLimit.class;
    }

    @Override
    public int getTransactionId() {
        return 21;
    }

    @Override
    public String getTransactionTag() {
        return "cardAccountChangeLimit";
    }

    @Override
    public void onChangeCreditLimitSuccess(ChangeCreditLimitOutput output) {
        // The output is saved in the workflow before the caller is notified, so a later
        // getFloatingButtonOptions call can read its operation id.
        getTransactionWorkflowPresenter().setTransactionOutput(output);
        if (transactionResult != null) {
            transactionResult.onInterfaceResultSuccess(output);
        }
    }

    @Override
    public void onChangeCreditLimitFailed(String errorMessage, ErrorObj errorObj) {
        // Without a stored result, a failure is silently dropped.
        if (transactionResult != null) {
            transactionResult.onInterfaceResultFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetCreditCardsSuccess(ListCreditCardsOutput output) {
        if (getCardsTransactionResult != null) {
            // Only the card list is passed on, taken out of the output wrapper.
            getCardsTransactionResult.onInterfaceResultSuccess(output.getCards());
        }
    }

    @Override
    public void onGetCreditCardsFailed(String errorMessage, ErrorObj errorObj) {
        if (getCardsTransactionResult != null) {
            getCardsTransactionResult.onInterfaceResultFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onProductSelected(Object product) {
        // Passes the selection on to the registered listener, if there is one.
        if (productChooserInterface != null) {
            productChooserInterface.onProductSelected(product);
        }
    }

    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }
}
