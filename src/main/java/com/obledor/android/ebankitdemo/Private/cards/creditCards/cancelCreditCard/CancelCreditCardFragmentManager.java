/*
 * Runs the credit card cancellation transaction as four pages: a cancellation-specific first step
 * followed by the generic transaction steps. When the workflow base asks to execute, the fragment
 * copies the tag, favorite id and, when present, the credentials into the CardCancellationInput
 * owned by the transaction workflow presenter. It hands that same object to the
 * CardCancellationPresenter and stores the caller's callback. The presenter answers through the
 * CardCancellationView methods, which forward to the stored callbacks. Card list and cancellation
 * reason lookups follow the same pattern of storing the callback first and then sending the
 * request. Each callback field keeps only the latest requester, so a second request sent before a
 * reply replaces the first listener.
 */
package com.obledor.android.ebankitdemo.Private.cards.creditCards.cancelCreditCard;

import com.obledor.android.core.features.presenters.creditCards.cardCancellation.CardCancellationPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.creditCards.cardCancellation.CardCancellationInput;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.cards.CardReason;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.cardCancellation.RequestCardCancellation;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.output.creditCards.CardCancellationOutput;
import com.obledor.android.core.model.output.creditCards.CardCancellationReasonsOutput;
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

public class CancelCreditCardFragmentManager extends BaseTransactionManagerFragment implements CardCancellationView, ProductChooserInterface {

    @InjectPresenter
    CardCancellationPresenter presenter;

    /**
     * This holds the callback of the latest execute call. It stays null until one is made, and the
     * cancellation replies are dropped while it is null.
     */
    private ResponseManagerResult transactionManagerResult;
    /**
     * These hold the listeners for the reason and card-list lookups, and each is replaced on every
     * new lookup.
     */
    private ResponseManagerResult<List<CardReason>> onGetCancellationReasons;
    private ResponseManagerResult<List<Card>> onGetCardsList;

    /**
     * Assumes the workflow input is a CardCancellationInput, or the cast throws. The same object
     * is updated in place and then set on both presenters so that they share it. This overload
     * leaves the credential type and token value as they already were.
     */
    private void updateTransactionUpdate(Integer componentTag, String operationId) {
        CardCancellationInput input = (CardCancellationInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setFavoriteId(operationId);
        presenter.setCancellationInput(input);
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    /**
     * The credentials variant also stores the credential type and token that the cancellation with
     * credentials sends.
     */
    private void updateTransactionUpdate(Integer componentTag, String operationId, String credentialType, String tokenValue) {
        CardCancellationInput input = (CardCancellationInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setFavoriteId(operationId);
        input.setCredentialType(credentialType);
        input.setTokenValue(tokenValue);
        presenter.setCancellationInput(input);
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    /**
     * Contact details are ignored by this transaction.
     */
    @Override
    public void setTransactionInput(List<ContactDetailValue> input) {

    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // The map is built from the workflow input as it stands at call time.
        return presenter.buildHashMapForTransactionAuthentication((CardCancellationInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        // The presenter builds the SMS token map from its own copy of the input, so that copy is
        // refreshed from the workflow first.
        presenter.setCancellationInput((CardCancellationInput) getTransactionWorkflowPresenter().getTransactionInput());
        return presenter.getHashMapForSmsToken();
    }

    /**
     * Cart, cart edit and store-and-forward are not handled, and their result callbacks are not
     * invoked.
     */
    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject input, ResponseManagerResult result) {

    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject input, ResponseManagerResult result) {

    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject input, Date storeAndForwardDate, ResponseManagerResult result) {

    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject input, ResponseManagerResult result) {
        // The callback is stored before the request starts, so that the presenter's reply finds
        // it.
        this.transactionManagerResult = result;
        updateTransactionUpdate(componentTag, input.getFavoriteId());
        presenter.makeCancellationWithoutCredentials();
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialType, String tokenValue, TransactionWorkflowObject input, ResponseManagerResult result) {
        this.transactionManagerResult = result;
        updateTransactionUpdate(componentTag, input.getFavoriteId(), credentialType, tokenValue);
        presenter.makeCancellationWithCredentials();
    }

    public void getCreditCards(Integer componentTag, ResponseManagerResult<List<Card>> onGetCardsList) {
        this.onGetCardsList = onGetCardsList;
        // Each call builds a new input carrying the caller's component tag.
        CardListInput input = new CardListInput(componentTag, null, true);
        presenter.getCardList(input);
    }

    public void getCardCancellationReasons(Integer componentTag, ResponseManagerResult<List<CardReason>> onGetCancellationReasons) {
        this.onGetCancellationReasons = onGetCancellationReasons;
        // The reason lookup needs only the component tag.
        BaseInput input = new BaseInput(componentTag, null);
        presenter.getCardCancellationReasons(input);
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        // The list order is the page order, and only the first page is specific to cancellation.
        ArrayList<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(CancelCreditCardStep1Fragment.class);
        pages.add(BaseTransactionStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(BaseTransactionStep4Fragment.class);
        return pages;
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestCardCancellation.class;
    }

    @Override
    public int getTransactionId() {
        return 172;
    }

    @Override
    public String getTransactionTag() {
        return "cardCancel";
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> options = new ArrayList<>();
        options.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        options.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail);
        options.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);
        // Reads the operation id from the transaction output, so this needs
        // onCardCancellationSuccess to have stored that output first.
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        EmailOperationObject eOO = new EmailOperationObject(null, operationId);

        // The same operation id drives the PDF share, the email share and the email object.
        return FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(options,
                FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail, operationId, null, null, eOO, null,
                null, null));
    }

    @Override
    public void onCardCancellationFailed(String errorMessage, ErrorObj errorType) {
        // A failure that arrives before any execute call has no listener and is dropped.
        if (transactionManagerResult != null)
            transactionManagerResult.onInterfaceResultFailed(errorMessage, errorType);
    }

    @Override
    public void onCardCancellationSuccess(CardCancellationOutput output) {
        // The output is stored on the workflow before the caller is notified, so later steps and
        // the share options can read its operation id.
        getTransactionWorkflowPresenter().setTransactionOutput(output);
        if (transactionManagerResult != null)
            transactionManagerResult.onInterfaceResultSuccess(output);
    }

    @Override
    public void onGetCardCancellationReasonsFailed(String errorMessage, ErrorObj errorType) {
        if (onGetCancellationReasons != null)
            onGetCancellationReasons.onInterfaceResultFailed(errorMessage, errorType);
    }

    @Override
    public void onGetCardCancellationReasonsSuccess(CardCancellationReasonsOutput output) {
        // Only the reasons list is forwarded, not the whole output.
        if (onGetCancellationReasons != null)
            onGetCancellationReasons.onInterfaceResultSuccess(output.getReasons());
    }

    @Override
    public void onGetCreditCardsSuccess(ListCreditCardsOutput output) {
        // Only the card list is passed on to the page that asked for it.
        if (onGetCardsList != null)
            onGetCardsList.onInterfaceResultSuccess(output.getCards());
    }

    @Override
    public void onGetCreditCardsFailed(String errorMessage, ErrorObj errorType) {
        if (onGetCardsList != null)
            onGetCardsList.onInterfaceResultFailed(errorMessage, errorType);
    }

    /**
     * Product selections are relayed to this outer listener, and they are dropped until
     * setProductChooserInterface is called.
     */
    private ProductChooserInterface productChooserInterface;

    @Override
    public void onProductSelected(Object product) {
        if (productChooserInterface != null)
            productChooserInterface.onProductSelected(product);
    }

    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

}
