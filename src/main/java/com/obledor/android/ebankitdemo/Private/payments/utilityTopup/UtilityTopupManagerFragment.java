/*
 * Runs a four-page utility top-up transaction by supplying its input object, pages and presenter
 * to the base transaction manager. Every way of running it (add to cart, store and forward, edit
 * cart, run with or without credentials) stores the caller's result callback and sets
 * isAddOrEditCartTransaction. It then fills the shared UtilityTopupInput held by the workflow
 * presenter, writes that input back and asks UtilityTopupPresenter to send the request. The
 * presenter answers through the UtilityTopupView callbacks, which pass the result to the callback
 * stored most recently. Entity and payment-option lookups follow the same pattern, each with its
 * own callback field.
 */
package com.obledor.android.ebankitdemo.Private.payments.utilityTopup;

import com.obledor.android.core.features.presenters.payments.utilityTopup.UtilityTopupPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.input.payments.utilityTopup.UtilityTopupInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.payments.RequestUtilityTopup;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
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

public class UtilityTopupManagerFragment extends BaseTransactionManagerFragment implements ProductChooserInterface, UtilityTopupView {

    /**
     * Filled in by the generated presenters binder, which assigns this field directly.
     */
    @InjectPresenter
    UtilityTopupPresenter utilityTopupPresenter;
    /**
     * Optional listener that receives product selections; it stays null until
     * setProductChooserInterface is called.
     */
    private ProductChooserInterface productChooserInterface;
    /**
     * Each of these three callbacks is overwritten by the next matching request, so only the
     * latest caller of each kind receives the answer.
     */
    private ResponseManagerResult<List<Entity>> getPaymentEntitiesResult;
    private ResponseManagerResult<List<PaymentOption>> getPaymentEntitiesOptionsResult;
    private ResponseManagerResult<Object> executeTransactionResult;

    @Override
    public int getTransactionId() {
        // Fixed id that the base class uses to identify this transaction type.
        return 168;
    }

    @Override
    public String getTransactionTag() {
        return "rechargePayment";
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        // The cast depends on the input having been set as a UtilityTopupInput by
        // setTransactionInput or setUtilityTopupInput.
        UtilityTopupInput transactionInput = (UtilityTopupInput) getTransactionWorkflowPresenter().getTransactionInput();
        // The entity label joins code and name with " - ". For example, code 12 and name Water
        // give "12 - Water". The amount reference is turned into a string, so the entity and the
        // amount must both be non-null here.
        return utilityTopupPresenter.getTransfersHashMap(transactionInput.getEntity().getCode() + " - " + transactionInput.getEntity().getName(), String.valueOf(transactionInput.getAmount().getReference()),
                transactionInput.getCustomAmount(), transactionInput.getAccountCurrency());
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return utilityTopupPresenter.buildHashMapForTransactionAuthentication((UtilityTopupInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetailValues) {
        // Replaces any earlier input with a new one built from the contact details, so values set
        // before are lost.
        this.getTransactionWorkflowPresenter().setTransactionInput(new UtilityTopupInput(contactDetailValues));
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        // The list order is the step order: the first step is specific to top-up, and the other
        // three are the shared transaction steps.
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(UtilityTopupStep1Fragment.class);
        pages.add(BaseTransactionStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(BaseTransactionStep4Fragment.class);
        return pages;
    }

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult executeTransactionResult) {
        // The callback is stored before the request starts, so it is in place when
        // onUtilityTopupSuccess or onUtilityTopupFailed arrives.
        this.executeTransactionResult = executeTransactionResult;
        // Marks the request as a cart operation for the base class; the store-and-forward and
        // direct-execution paths set it to false.
        isAddOrEditCartTransaction = true;
        UtilityTopupInput transactionInput = (UtilityTopupInput) this.getTransactionWorkflowPresenter().getTransactionInput();
        transactionInput.setComponentTag(componentTag);
        // Gives the updated input back to the workflow presenter before the request, so later
        // reads such as the authentication maps see the component tag.
        setUtilityTopupInput(transactionInput);
        utilityTopupPresenter.addToCart(transactionInput);
    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, Date date, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;
        UtilityTopupInput transactionInput = (UtilityTopupInput) this.getTransactionWorkflowPresenter().getTransactionInput();
        transactionInput.setComponentTag(componentTag);
        // Store and forward also carries the workflow's operation id and the date it was scheduled
        // for.
        transactionInput.setOperationId(transactionWorkflowObject.getOperationId());
        transactionInput.setStoreAndForwardDate(date);
        setUtilityTopupInput(transactionInput);
        utilityTopupPresenter.addToStoreAndForward(transactionInput);
    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = true;
        UtilityTopupInput transactionInput = (UtilityTopupInput) this.getTransactionWorkflowPresenter().getTransactionInput();
        transactionInput.setComponentTag(componentTag);
        // getCartId from the base class tells which cart entry this request replaces.
        transactionInput.setEditCartId(getCartId());
        setUtilityTopupInput(transactionInput);
        utilityTopupPresenter.editCart(transactionInput);
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialType, String tokenValue, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;
        UtilityTopupInput transactionInput = (UtilityTopupInput) this.getTransactionWorkflowPresenter().getTransactionInput();
        transactionInput.setComponentTag(componentTag);
        // The credential type and token value provided by the workflow are attached, so the
        // presenter sends an authenticated top-up.
        transactionInput.setCredentialType(credentialType);
        transactionInput.setTokenValue(tokenValue);
        // A favorite id, if the workflow has one, goes along with the request.
        transactionInput.setFavoriteId(transactionWorkflowObject.getFavoriteId());
        setUtilityTopupInput(transactionInput);
        utilityTopupPresenter.makeUtilityTopup(transactionInput);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // This transaction offers no floating shortcut options.
        return null;
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        // Tells the base class which request type this transaction sends.
        return RequestUtilityTopup.class;
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;
        UtilityTopupInput transactionInput = (UtilityTopupInput) this.getTransactionWorkflowPresenter().getTransactionInput();
        transactionInput.setComponentTag(componentTag);
        transactionInput.setFavoriteId(transactionWorkflowObject.getFavoriteId());
        setUtilityTopupInput(transactionInput);
        // Same as the credentialed path, but without the credential fields and using the
        // presenter's no-credential call.
        utilityTopupPresenter.makeUtilityTopupWithoutCredentials(transactionInput);
    }

    public void setUtilityTopupInput(UtilityTopupInput input) {
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    public void getPaymentEntities(Integer service, ResponseManagerResult<List<Entity>> paymentEntitiesResult) {
        getPaymentEntitiesResult = paymentEntitiesResult;
        // The callback is stored before the lookup. The service is passed through, the second
        // argument is null and the third is fixed at 2.
        utilityTopupPresenter.getPaymentEntities(new PaymentEntitiesInput(service, null, 2));
    }

    public void getPaymentEntitiesOptions(Integer entityCode, Integer nretries, String customerCode, ResponseManagerResult<List<PaymentOption>> _paymentEntitiesOptionsResult) {
        getPaymentEntitiesOptionsResult = _paymentEntitiesOptionsResult;
        // The callback is stored first, then the entity code, retry count and customer code go out
        // with a null second argument.
        utilityTopupPresenter.getPaymentEntitiesOptions(new PaymentEntitiesOptionsInput(entityCode, null, nretries, customerCode));
    }

    @Override
    public void showLoading() {
        // baseView can be null, and then the loading state is silently not shown.
        if (baseView != null)
            baseView.showLoading();
    }

    @Override
    public void hideLoading() {
        // Same null guard as showLoading, so a missing baseView makes this a no-op.
        if (baseView != null)
            baseView.hideLoading();
    }

    @Override
    public void onProductSelected(Object product) {
        // With no listener registered the selection is dropped.
        if (productChooserInterface != null) {
            productChooserInterface.onProductSelected(product);
        }
    }

    @Override
    public void onUtilityTopupSuccess(BaseTransactionOutput result) {
        // The output is saved before the callback runs, so anything the callback reads from the
        // base class already sees this result.
        this.setTransactionOutput(result);
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultSuccess(result);
        }
    }

    @Override
    public void onUtilityTopupFailed(String message, ErrorObj errorObj) {
        // A failure leaves the transaction output unchanged and only notifies the stored callback,
        // if there is one.
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    @Override
    public void onGetPaymentEntitiesSuccess(ResponsePaymentEntities responsePaymentEntities) {
        if (getPaymentEntitiesResult != null) {
            // A missing result or entity list is reported as success with a null list, not an
            // empty one, so callers must handle null.
            List<Entity> entities = null;
            if (responsePaymentEntities.getResult() != null && responsePaymentEntities.getResult().getEntities() != null) {
                entities = responsePaymentEntities.getResult().getEntities();
            }
            getPaymentEntitiesResult.onInterfaceResultSuccess(entities);
        }
    }

    @Override
    public void onGetPaymentEntitiesFailed(String message, ErrorObj errorObj) {
        if (getPaymentEntitiesResult != null) {
            getPaymentEntitiesResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    @Override
    public void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions responsePaymentEntitiesOptions) {
        if (getPaymentEntitiesOptionsResult != null) {
            // As with entities, a missing result or option list is passed on as success with a
            // null list.
            List<PaymentOption> paymentOption = null;
            if (responsePaymentEntitiesOptions.getResult() != null && responsePaymentEntitiesOptions.getResult().getPaymentOptions() != null) {
                paymentOption = responsePaymentEntitiesOptions.getResult().getPaymentOptions();
            }
            getPaymentEntitiesOptionsResult.onInterfaceResultSuccess(paymentOption);
        }
    }

    @Override
    public void onGetPaymentEntitiesOptionsFailed(String message, ErrorObj errorObj) {
        // With no stored callback the failure is dropped.
        if (getPaymentEntitiesOptionsResult != null) {
            getPaymentEntitiesOptionsResult.onInterfaceResultFailed(message, errorObj);
        }
    }
}
