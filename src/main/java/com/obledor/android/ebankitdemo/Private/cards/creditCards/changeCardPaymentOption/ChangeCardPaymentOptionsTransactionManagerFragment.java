/*
 * Runs the change-card-payment-options transaction inside the shared transaction workflow. It
 * declares the transaction's identity, its request class and its page sequence: a custom first
 * step followed by the shared steps 2 to 4. Each workflow action (add to cart, edit cart, execute
 * with or without credentials) first writes the intent, credentials and favorite id into the
 * workflow's transaction input, then asks the presenter to run the call. Presenter results come
 * back through the view callbacks, which pass them to the ResponseManagerResult last stored for
 * that kind of call. Lookups for cards, card options and card account details work the same way:
 * the listener is stored first, then the call is made. Product selections from child components
 * are passed on to a registered ProductChooserInterface.
 */
package com.obledor.android.ebankitdemo.Private.cards.creditCards.changeCardPaymentOption;

import com.obledor.android.core.features.presenters.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cardAccount.CardAccountsDetailsInput;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsInput;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.cards.CardOption;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.changeCardPaymentOptions.RequestChangeCardPaymentOptions;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.output.creditCards.CardPaymentOptionOutput;
import com.obledor.android.core.model.output.creditCards.ChangeCardPaymentOptionsOutput;
import com.obledor.android.core.model.output.creditCards.CreditCardDetailsOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;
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

public class ChangeCardPaymentOptionsTransactionManagerFragment extends BaseTransactionManagerFragment implements ChangeCardPaymentOptionsView, ProductChooserInterface{

    @InjectPresenter
    ChangeCardPaymentOptionsPresenter presenter;

    /**
     * Each of these holds only the most recent listener for its kind of call. If a second request
     * of the same kind starts before the first one returns, the first result goes to the second
     * listener.
     */
    private ResponseManagerResult transactionManagerResult;
    private ResponseManagerResult<List<CardOption>> cardOptionsResult;
    private ResponseManagerResult<String> creditCardDetailsResult;
    private ResponseManagerResult<List<Card>> cardsResult;
    /**
     * Requires that the workflow's transaction input is a ChangeCardPaymentOptionsInput, normally
     * the one created by setTransactionInput. Any other type fails the cast, and a missing input
     * fails on the first setter. The same object is changed in place and then handed back to both
     * presenters, so they share it.
     */
    private void updateTransactionInput(Integer intent, String credentialType, String tokenValue, String transactionPaymentID) {
        ChangeCardPaymentOptionsInput changeCardPaymentOptionsInput = (ChangeCardPaymentOptionsInput) getTransactionWorkflowPresenter().getTransactionInput();
        changeCardPaymentOptionsInput.setComponentTag(intent);
        changeCardPaymentOptionsInput.setCredentialType(credentialType);
        changeCardPaymentOptionsInput.setTokenValue(tokenValue);
        changeCardPaymentOptionsInput.setFavoriteId(transactionPaymentID);

        presenter.setChangeCardPaymentOptionsInput(changeCardPaymentOptionsInput);
        getTransactionWorkflowPresenter().setTransactionInput(changeCardPaymentOptionsInput);
    }

    /**
     * Sets only the intent and the favorite id. Any credential type or token set by an earlier
     * call stays on the shared input.
     */
    private void updateTransactionInput(Integer intent, String transactionPaymentID) {
        ChangeCardPaymentOptionsInput changeCardPaymentOptionsInput = (ChangeCardPaymentOptionsInput) getTransactionWorkflowPresenter().getTransactionInput();
        changeCardPaymentOptionsInput.setComponentTag(intent);
        changeCardPaymentOptionsInput.setFavoriteId(transactionPaymentID);

        presenter.setChangeCardPaymentOptionsInput(changeCardPaymentOptionsInput);
        getTransactionWorkflowPresenter().setTransactionInput(changeCardPaymentOptionsInput);
    }

    /*******************
     * ------------------------------------------------------------****************************************
     * ALWAYS OVERRIDE METHODS
     **/

    @Override
    public int getTransactionId() {
        return 29;
    }

    @Override
    public String getTransactionTag() {
        return "cardAccountChangePaymentOption";
    }


    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        // The order of this list is the order of the steps: index 0 is the card-specific first
        // step, and the shared steps 2, 3 and 4 follow.
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(ChangeCardPaymentOptionsStep1Fragment.class);
        pages.add(BaseTransactionStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(BaseTransactionStep4Fragment.class);
        return pages;
    }


    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestChangeCardPaymentOptions.class;
    }

    /***************
     * -------------------------------------------------------------------------******************************************
     * VIEW MANAGEMENT CALLBACKS
     **/

    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetails) {
        // Replaces any earlier input with a new one built from the contact details. Both
        // presenters get the same instance, so later in-place updates are seen by both.
        ChangeCardPaymentOptionsInput changeCardPaymentOptionsInput = new ChangeCardPaymentOptionsInput(contactDetails);
        presenter.setChangeCardPaymentOptionsInput(changeCardPaymentOptionsInput);
        getTransactionWorkflowPresenter().setTransactionInput(changeCardPaymentOptionsInput);
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // Reads the input from the workflow presenter rather than from this fragment's presenter,
        // so it reflects the latest updateTransactionInput.
        return presenter.buildHashMapForTransactionAuthentication((ChangeCardPaymentOptionsInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        // buildHashmapForSmsToken takes no argument and reads the presenter's own input. The
        // workflow's input is therefore pushed to the presenter first, so it builds from the
        // current values.
        presenter.setChangeCardPaymentOptionsInput((ChangeCardPaymentOptionsInput) getTransactionWorkflowPresenter().getTransactionInput());
        return presenter.buildHashmapForSmsToken();
    }

    @Override
    public void onChangeCardPaymentOptionsSuccess(ChangeCardPaymentOptionsOutput transactionOutput) {
        // The output is stored in the workflow before the listener is notified, so the listener
        // can already read it from the workflow.
        getTransactionWorkflowPresenter().setTransactionOutput(transactionOutput);
        // When no listener is registered, the result is still stored but nobody is notified.
        if (transactionManagerResult != null) {
            transactionManagerResult.onInterfaceResultSuccess(transactionOutput);
        }
    }

    @Override
    public void onChangeCardPaymentOptionsFailed(String code, ErrorObj error) {
        if (transactionManagerResult != null) {
            transactionManagerResult.onInterfaceResultFailed(code, error);
        }
    }

    @Override
    public void onGetCardPaymentOptionsSuccess(CardPaymentOptionOutput cardPaymentOptionOutput) {
        if (cardOptionsResult != null) {
            // Only the list of options inside the output is passed on, not the whole output.
            cardOptionsResult.onInterfaceResultSuccess(cardPaymentOptionOutput.getOptions());
        }
    }

    @Override
    public void onGetCardPaymentOptionsFailed(String code, ErrorObj error) {
        if (cardOptionsResult != null) {
            cardOptionsResult.onInterfaceResultFailed(code, error);
        }
    }

    @Override
    public void onGetCreditCardsDetailsSuccess(CreditCardDetailsOutput creditCardDetailsOutput) {
        if (creditCardDetailsResult != null) {
            // Only the account detail's payment option for the month is passed on, as the
            // listener's String result.
            creditCardDetailsResult.onInterfaceResultSuccess(creditCardDetailsOutput.getCardAccountDetail().getPaymentOptionForMonth());
        }
    }

    @Override
    public void onGetCreditCardsDetailsFailed(String code, ErrorObj error) {
        if (creditCardDetailsResult != null) {
            creditCardDetailsResult.onInterfaceResultFailed(code, error);
        }
    }

    @Override
    public void onGetCreditCardsSuccess(ListCreditCardsOutput listCreditCardsOutput) {
        if (cardsResult != null) {
            // Only the card list inside the output is passed on.
            cardsResult.onInterfaceResultSuccess(listCreditCardsOutput.getCards());
        }
    }

    @Override
    public void onGetCreditCardsFailed(String message, ErrorObj errorObj) {
        if (cardsResult != null) {
            cardsResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    /*****************************
     * -------------------------------------------------------------------------******************************************
     * TRANSACTION MANAGEMENT
     **/

    @Override
    public void addToCart(Integer intent, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult interfacesResponse) {
        this.transactionManagerResult = interfacesResponse;
        // Cart flows set this inherited flag to true, and the execute methods below set it to
        // false. The flag therefore always reflects the most recent action.
        isAddOrEditCartTransaction = true;
        // The input has to be updated before the presenter call, because the presenter reads the
        // input that was pushed to it here.
        updateTransactionInput(intent, transactionWorkflowObject.getFavoriteId());
        presenter.addToCart();
    }

    @Override
    public void addToStoreAndForward(Integer intent, TransactionWorkflowObject transactionWorkflowObject, Date scheduledDate, ResponseManagerResult
            interfacesResponse) {

    }

    @Override
    public void editCart(Integer intent, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult interfacesResponse) {
        this.transactionManagerResult = interfacesResponse;
        isAddOrEditCartTransaction = true;
        updateTransactionInput(intent, transactionWorkflowObject.getFavoriteId());
        // The cart entry being edited comes from the base class's getCartId.
        presenter.editCart(getCartId());
    }

    @Override
    public void executeTransactionWithCredentials(Integer intent, String credentialType, String tokenValue, TransactionWorkflowObject transactionWorkflowObject,
                                                  ResponseManagerResult interfacesResponse) {
        this.transactionManagerResult = interfacesResponse;
        isAddOrEditCartTransaction = false;
        // This is the only path that writes a credential type and token into the input before the
        // presenter call.
        updateTransactionInput(intent, credentialType, tokenValue, transactionWorkflowObject.getFavoriteId());
        presenter.makeChangeWithCredentials();
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer intent, TransactionWorkflowObject transactionWorkflowObject,
                                                     ResponseManagerResult interfacesResponse) {
        this.transactionManagerResult = interfacesResponse;
        isAddOrEditCartTransaction = false;
        updateTransactionInput(intent, transactionWorkflowObject.getFavoriteId());
        // Credential fields are not cleared here, so any values left from an earlier credentialed
        // attempt stay on the input.
        presenter.makeChangeWithoutCredentials();
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        return null;
    }

    public void getCardPaymentOptions(Integer intent, ResponseManagerResult<List<CardOption>> cardOptions) {
        // The listener is stored before the presenter call, so a result that arrives during the
        // call still finds it.
        this.cardOptionsResult = cardOptions;
        BaseInput baseInput = new BaseInput(intent, null);
        presenter.getCardPaymentOptions(baseInput);
    }

    public void getCreditCardAccountDetails(Integer intent, String accountId, ResponseManagerResult<String> creditCardDetailsResult) {
        this.creditCardDetailsResult = creditCardDetailsResult;
        // The account id is passed to the presenter inside the input. The result comes back
        // through onGetCreditCardsDetailsSuccess as the month's payment option.
        CardAccountsDetailsInput cardAccountsDetailsInput = new CardAccountsDetailsInput(intent, null, accountId);
        presenter.getCreditCardAccountDetails(cardAccountsDetailsInput);
    }

    public void getCreditCards(Integer intent, ResponseManagerResult<List<Card>> cardsResult) {
        // The result comes back through onGetCreditCardsSuccess or onGetCreditCardsFailed. If no
        // listener was stored, those callbacks drop it.
        this.cardsResult = cardsResult;
        CardListInput cardListInput = new CardListInput(intent, null, true);
        presenter.getCreditCards(cardListInput);
    }


    /*****************************
     * -------------------------------------------------------------------------******************************************
     * ProductChooserInterface
     * Child Components Callbacks
     **/

    private ProductChooserInterface productChooserInterface;

    /**
     * Child components register here to receive product selections that reach this fragment.
     */
    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    @Override
    public void onProductSelected(Object product) {
        // A selection is passed on only when a chooser has been registered; otherwise it is
        // dropped.
        if (productChooserInterface != null) {
            productChooserInterface.onProductSelected(product);
        }
    }

}
