/*
 * Runs the mobile top-up screen as a multi-step transaction, with each user action routed through
 * a Moxy-injected MobileTopupPresenter. Transaction data lives in a single MobileTopUpInput that
 * is held by both the inherited transaction workflow presenter and the top-up presenter. Each
 * action that starts a request first stores the caller's ResponseManagerResult in a field. The
 * presenter then answers through the MobileTopUpView callbacks, which hand the outcome to that
 * stored callback. Entity lookups and entity-option lookups follow the same pattern, each with its
 * own callback field.
 */
package com.obledor.android.ebankitdemo.Private.payments.mobileTopup;

import com.obledor.android.core.features.presenters.payments.mobileTopup.MobileTopupPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.input.payments.mobileTopup.MobileTopUpInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.payments.RequestMobileTopup;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.output.payments.MobileTopUpOutput;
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

/**
 * Acts as both the workflow manager and the view the presenter reports to. It also forwards
 * product choices to a separately registered ProductChooserInterface.
 */
public class MobileTopupManagerFragment extends BaseTransactionManagerFragment implements ProductChooserInterface, MobileTopUpView {

    /**
     * Holds the fully qualified class name.
     */
    private static final String TAG = MobileTopupManagerFragment.class.getName();

    /**
     * Package-private so the generated presenter binder can assign it; that binder creates a new
     * MobileTopupPresenter through providePresenter.
     */
    @InjectPresenter
    MobileTopupPresenter topupPresenter;
    /**
     * Receives the product selections relayed by onProductSelected; while null, selections are
     * dropped.
     */
    private ProductChooserInterface productChooserInterface;
    /**
     * Shared by every execute, cart and store-and-forward call, so only the most recently passed
     * callback receives onMobileTopupSuccess or onMobileTopupFailed.
     */
    private ResponseManagerResult executeTransactionResult;
    private ResponseManagerResult<List<PaymentOption>> getPaymentEntitiesOptionsResult;
    private ResponseManagerResult<List<Entity>> getEntitiesResult;

    /**
     * Builds a new list on each call: the top-up-specific first step, followed by the three shared
     * transaction steps.
     */
    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(MobileTopupStep1Fragment.class);
        pages.add(BaseTransactionStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(BaseTransactionStep4Fragment.class);
        return pages;
    }

    @Override
    public void onProductSelected(Object product) {
        // Without a registered delegate, the selection is ignored rather than raising an error.
        if (productChooserInterface != null) {
            productChooserInterface.onProductSelected(product);
        }
    }

    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    @Override
    public String getTransactionTag() {
        // Fixed tag and id that identify this transaction type to the base workflow.
        return "phonePayment";
    }

    @Override
    public int getTransactionId() {
        return 974;
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestMobileTopup.class;
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // Null means this transaction offers no floating shortcut options.
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        // Re-syncs the presenter with the workflow's current input before building the map, so the
        // map reflects the latest edits; the cast throws if that input is not a MobileTopUpInput.
        topupPresenter.setTopUpInput((MobileTopUpInput) getTransactionWorkflowPresenter().getTransactionInput());
        return topupPresenter.buildHashMapForSmsToken();
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // Same sync as for the SMS token map, so both maps come from identical input.
        topupPresenter.setTopUpInput((MobileTopUpInput) getTransactionWorkflowPresenter().getTransactionInput());
        return topupPresenter.buildHashMapForTransactionAuthentication();
    }

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult executeTransactionResult) {
        // Store the callback before the presenter call, since a result may arrive through the view
        // callbacks below.
        this.executeTransactionResult = executeTransactionResult;
        // The inherited flag is true only for cart add and edit; every other path resets it to
        // false.
        isAddOrEditCartTransaction = true;
        // Writes the component tag and the favorite id into the shared input and pushes it to the
        // presenter.
        updateTransactionInput(componentTag, transactionWorkflowObject.getFavoriteId());
        topupPresenter.setTopUpInput((MobileTopUpInput) getTransactionWorkflowPresenter().getTransactionInput());
        topupPresenter.addToCart();
    }

    @Override
    public void addToStoreAndForward(Integer componentTag, final TransactionWorkflowObject transactionWorkflowObject, Date dateToCommit, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;
        updateTransactionInput(componentTag, transactionWorkflowObject.getFavoriteId());
        topupPresenter.setTopUpInput((MobileTopUpInput) getTransactionWorkflowPresenter().getTransactionInput());
        topupPresenter.addToStoreAndForward(transactionWorkflowObject, dateToCommit);
    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = true;
        updateTransactionInput(componentTag, transactionWorkflowObject.getFavoriteId());
        topupPresenter.setTopUpInput((MobileTopUpInput) getTransactionWorkflowPresenter().getTransactionInput());
        // The cart to edit comes from the inherited getCartId.
        topupPresenter.editCart(getCartId());
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialType, String tokenValue, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;
        // Only this path uses the four-argument overload, which also records the credential type
        // and token value before the presenter executes.
        updateTransactionInput(componentTag, credentialType, tokenValue, transactionWorkflowObject.getFavoriteId());
        topupPresenter.makeMobileTopupWithCredentials();
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;
        updateTransactionInput(componentTag, transactionWorkflowObject.getFavoriteId());
        topupPresenter.setTopUpInput((MobileTopUpInput) getTransactionWorkflowPresenter().getTransactionInput());
        topupPresenter.makeMobileTopupWithoutCredentials();
    }

    @Override
    public void showLoading() {
        // When no base view is attached, showing and hiding the loader does nothing.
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

    /**
     * Replaces any earlier entities callback, so an older pending request will report to the
     * newest caller.
     */
    public void getPaymentEntities(Integer entityType, ResponseManagerResult<List<Entity>> getEntitiesResult) {
        this.getEntitiesResult = getEntitiesResult;
        // Passes null for the second argument and a fixed 8 for the third.
        PaymentEntitiesInput paymentEntitiesInput = new PaymentEntitiesInput(entityType, null, 8);
        topupPresenter.getEntities(paymentEntitiesInput);
    }

    public void getPaymentEntitiesOptions(Integer entityId, Integer billerId, String ref, ResponseManagerResult<List<PaymentOption>> getPaymentEntitiesOptionsResult) {
        this.getPaymentEntitiesOptionsResult = getPaymentEntitiesOptionsResult;
        // Passes entityId and billerId with null between them, and ref last.
        PaymentEntitiesOptionsInput paymentEntitiesOptionsInput = new PaymentEntitiesOptionsInput(entityId, null, billerId, ref);
        topupPresenter.getPaymentEntitiesOptions(paymentEntitiesOptionsInput);
    }

    @Override
    public void onGetPaymentEntitiesSuccess(ResponsePaymentEntities responsePaymentEntities) {
        // A result with no callback registered is discarded.
        if (getEntitiesResult != null) {
            List<Entity> entityList = null;
            // A missing result body yields a null list, not an empty one; responsePaymentEntities
            // itself is not null-checked.
            if (responsePaymentEntities.getResult() != null) {
                entityList = responsePaymentEntities.getResult().getEntities();
            }
            getEntitiesResult.onInterfaceResultSuccess(entityList);
        }
    }

    @Override
    public void onGetPaymentEntitiesFailed(String errorMessage, ErrorObj error) {
        if (getEntitiesResult != null) {
            getEntitiesResult.onInterfaceResultFailed(errorMessage, error);
        }
    }

    @Override
    public void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions responsePaymentEntitiesOptions) {
        if (getPaymentEntitiesOptionsResult != null) {
            List<PaymentOption> options = null;
            // As with entities, a missing result body hands null to the callback.
            if (responsePaymentEntitiesOptions.getResult() != null) {
                options = responsePaymentEntitiesOptions.getResult().getPaymentOptions();
            }
            getPaymentEntitiesOptionsResult.onInterfaceResultSuccess(options);
        }
    }

    @Override
    public void onGetPaymentEntitiesOptionsFailed(String errorMessage, ErrorObj error) {
        if (getPaymentEntitiesOptionsResult != null) {
            getPaymentEntitiesOptionsResult.onInterfaceResultFailed(errorMessage, error);
        }

    }

    @Override
    public void onMobileTopupSuccess(MobileTopUpOutput mobileTopUpOutput) {
        // Store the output on the workflow presenter before notifying, so later steps and the
        // callback can read it; on failure no output is stored.
        getTransactionWorkflowPresenter().setTransactionOutput(mobileTopUpOutput);
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultSuccess(mobileTopUpOutput);
        }
    }

    @Override
    public void onMobileTopupFailed(String errorMessage, ErrorObj error) {
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultFailed(errorMessage, error);
        }
    }

    /**
     * Changes the very input object held by the workflow presenter. It then sets that object back
     * and hands the same instance to the top-up presenter, so both keep one shared object.
     */
    private void updateTransactionInput(Integer receiversAccountWidget, String credentialType, String token, String alias) {
        MobileTopUpInput transactionInputs = (MobileTopUpInput) getTransactionWorkflowPresenter().getTransactionInput();
        transactionInputs.setComponentTag(receiversAccountWidget);
        transactionInputs.setCredentialType(credentialType);
        transactionInputs.setTokenValue(token);
        // The alias parameter carries the favorite id supplied by the callers.
        transactionInputs.setFavoriteId(alias);
        getTransactionWorkflowPresenter().setTransactionInput(transactionInputs);
        topupPresenter.setTopUpInput(transactionInputs);
    }

    /**
     * Same as the four-argument overload but leaves the credential type and token value as they
     * are.
     */
    private void updateTransactionInput(Integer receiversAccountWidget, String alias) {
        MobileTopUpInput transactionInputs = (MobileTopUpInput) getTransactionWorkflowPresenter().getTransactionInput();
        transactionInputs.setComponentTag(receiversAccountWidget);
        transactionInputs.setFavoriteId(alias);
        getTransactionWorkflowPresenter().setTransactionInput(transactionInputs);
        topupPresenter.setTopUpInput(transactionInputs);
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> recipientChannels) {
        // Starts a fresh input from the recipient channels, dropping any earlier tag, favorite or
        // credentials.
        MobileTopUpInput mobileTopUpInput = new MobileTopUpInput(recipientChannels);

        // Both presenters receive the same new instance, so later updateTransactionInput calls
        // keep them in step.
        topupPresenter.setTopUpInput(mobileTopUpInput);

        getTransactionWorkflowPresenter().setTransactionInput(mobileTopUpInput);
    }
}
