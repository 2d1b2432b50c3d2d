/*
 * Runs the credit-card payment transaction. It gives the base manager its four wizard pages,
 * request class, transaction id and tag. The transaction input is created either from contact
 * details in setTransactionInput or from the payment fields in setCreditCardPayment. The execute
 * and store-and-forward calls then set more fields on the workflow's input and pass it to
 * makeCreditCardPayment; the three paths differ only in which fields they set. Outcomes come back
 * through the view callbacks and go to stored result fields. The cart is disabled and no floating
 * shortcuts are offered.
 */
package com.obledor.android.ebankitdemo.Private.cards.creditCards.creditCardPayment;

import com.obledor.android.core.features.presenters.creditCards.payments.CreditCardPaymentPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.creditCards.payments.CreditCardPaymentView;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.creditCards.payments.CreditCardPaymentInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.creditCardPayment.RequestCreditCardPayment;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.model.output.transactions.CreditCardPaymentOutput;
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

public class CreditCardPaymentManagerFragment extends BaseTransactionManagerFragment implements CreditCardPaymentView,
        ProductChooserInterface {

    @InjectPresenter
    CreditCardPaymentPresenter creditCardsListPresenter;

    /**
     * Shared by both execute paths and store-and-forward. Each of these calls overwrites it, so
     * only the latest caller is notified.
     */
    private ResponseManagerResult<BaseTransactionOutput> executeTransactionResult;
    /**
     * Separate from the payment result so that loading cards does not steal the payment outcome.
     */
    private ResponseManagerResult<List<Card>> getCreditCardsResult;
    /**
     * Null until a listener is set, and the getter at the end of the class can return it as null.
     */
    private ProductChooserInterface productChooserInterface;

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject dto, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {

    }

    /**
     * Cart is off for this transaction, which matches the empty addToCart and editCart bodies.
     */
    @Override
    public boolean allowToCart() {
        return false;
    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject dto, Date storeAndForwardDate, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        // Stored before the request starts so the payment callbacks can reach it.
        this.executeTransactionResult = executeTransactionResult;

        // Store-and-forward sets the operation id and date from its arguments instead of a
        // favourite id, and sets no credentials.
        getTransactionWorkflowPresenter().getTransactionInput().setComponentTag(componentTag);
        getTransactionWorkflowPresenter().getTransactionInput().setOperationId(dto.getOperationId());
        getTransactionWorkflowPresenter().getTransactionInput().setStoreAndForwardDate(storeAndForwardDate);
        // The cast expects that setTransactionInput or setCreditCardPayment already installed a
        // CreditCardPaymentInput; otherwise it throws ClassCastException.
        creditCardsListPresenter.makeCreditCardPayment((CreditCardPaymentInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject dto, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {

    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String authType, String token, TransactionWorkflowObject dto, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;

        // Fields are set straight on the workflow's input object. Unlike the limit-change flow,
        // nothing is copied into the presenter first; the input is passed as the argument instead.
        getTransactionWorkflowPresenter().getTransactionInput().setComponentTag(componentTag);
        getTransactionWorkflowPresenter().getTransactionInput().setFavoriteId(dto.getFavoriteId());
        getTransactionWorkflowPresenter().getTransactionInput().setCredentialType(authType);
        getTransactionWorkflowPresenter().getTransactionInput().setTokenValue(token);
        creditCardsListPresenter.makeCreditCardPayment((CreditCardPaymentInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject dto, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;

        // Same request as the credentialed path, but without the credential type or token.
        getTransactionWorkflowPresenter().getTransactionInput().setComponentTag(componentTag);
        getTransactionWorkflowPresenter().getTransactionInput().setFavoriteId(dto.getFavoriteId());
        creditCardsListPresenter.makeCreditCardPayment((CreditCardPaymentInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    public void getCreditCards(Integer componentTag, boolean isMasterCard, ResponseManagerResult<List<Card>> getCreditCardsResult) {
        this.getCreditCardsResult = getCreditCardsResult;
        // The caller's isMasterCard flag goes through as the third argument.
        CardListInput input = new CardListInput(componentTag, null, isMasterCard);
        creditCardsListPresenter.getCreditCards(input);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // Returns null in every case, so no share or PDF shortcuts appear after a payment.
        return null;
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetailValues) {
        // Replaces the whole workflow input with a new one built from contact details, so any
        // fields set earlier are lost.
        getTransactionWorkflowPresenter().setTransactionInput(new CreditCardPaymentInput(contactDetailValues));
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        // The SMS token map is built from just the card number, amount and currency.
        CreditCardPaymentInput input = (CreditCardPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        return creditCardsListPresenter.getHashMapForSmsToken(
                input.getCardNumber(), input.getAmount(), input.getCurrency());
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // Unlike the SMS map, the whole input object goes to the presenter.
        return creditCardsListPresenter.buildHashMapForTransactionAuthentication(
                (CreditCardPaymentInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        // Order of the wizard steps: the payment page first, then the shared steps 2 to 4.
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(CreditCardPaymentStep1Fragment.class);
        pages.add(BaseTransactionStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(BaseTransactionStep4Fragment.class);
        return pages;
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestCreditCardPayment.class;
    }

    @Override
    public int getTransactionId() {
        return 354;
    }

    @Override
    public String getTransactionTag() {
        return "cardAccountsPayment";
    }

    @Override
    public void onCreditCardPaymentSuccess(CreditCardPaymentOutput output) {
        // The output is saved through the inherited setter before the caller is notified, so later
        // steps can read it.
        setTransactionOutput(output);
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultSuccess(output);
        }
    }

    @Override
    public void onCreditCardPaymentFailed(String errorMessage, ErrorObj errorObj) {
        // When no result is stored, the failure is not reported anywhere.
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetCreditCardsSuccess(List<Card> cards) {
        // The presenter already supplies a card list, so it is passed on unchanged.
        if (getCreditCardsResult != null) {
            getCreditCardsResult.onInterfaceResultSuccess(cards);
        }
    }

    @Override
    public void onGetCreditCardsFailed(String errorMessage, ErrorObj errorObj) {
        if (getCreditCardsResult != null) {
            getCreditCardsResult.onInterfaceResultFailed(errorMessage, errorObj);
        }
    }

    public void setCreditCardPayment(String fromAccountId,
                                     String cardNumber,
                                     String accountNumber,
                                     String amount,
                                     String currency,
                                     ScheduleInput scheduleInput) {

        // The account number is not among these constructor arguments, so it is set afterwards
        // through the base-type setter. The last argument is null.
        BaseTransactionInput creditCardTransactionInput = new CreditCardPaymentInput(fromAccountId, cardNumber,
                amount, currency, scheduleInput, null);
        creditCardTransactionInput.setAccountNumber(accountNumber);
        // This has to run before any execute or store-and-forward call, because those cast the
        // workflow input to CreditCardPaymentInput.
        getTransactionWorkflowPresenter().setTransactionInput(creditCardTransactionInput);
    }

    @Override
    public void onProductSelected(Object product) {
        // Passes the selection to the registered listener, if any.
        if (productChooserInterface != null) {
            productChooserInterface.onProductSelected(product);
        }
    }

    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    public ProductChooserInterface getProductChooserInterface() {
        // May return null when no listener has been set.
        return productChooserInterface;
    }
}
