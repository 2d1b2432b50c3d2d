package com.obledor.android.ebankitdemo.Private.payments.utilityPayments;

import com.obledor.android.core.features.presenters.payments.utilityPayments.UtilityPaymentsPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.input.payments.utilityPayments.UtilityPaymentInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.payments.RequestUtilityPayment;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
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

/**
 * Runs the utility payment transaction. It supplies the step pages, turns the workflow's current
 * UtilityPaymentInput into presenter calls, and sends results to whichever callback was stored
 * last.
 */
public class UtilityPaymentsManagerFragment extends BaseTransactionManagerFragment implements ProductChooserInterface,
        UtilityPaymentsView {
    private ProductChooserInterface productChooserInterface;

    @InjectPresenter
    UtilityPaymentsPresenter utilityPaymentsPresenter;

    //this will be the used result manager
    private ResponseManagerResult<Object> executeTransactionResult;
    /**
     * A separate slot for entity lookups, so entity results never reach the transaction callback.
     */
    private ResponseManagerResult<List<Entity>> getPaymentEntitiesResult;

    /**
     * Adds the current utility payment input to the Cart.
     *
     * @param componentTag                 Tag set on the transaction input
     * @param transactionWorkflowInput     Workflow data for the transaction
     * @param executeTransactionResultImpl Callback for the result of the request
     */
    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowInput, ResponseManagerResult executeTransactionResultImpl) {
        // Only the latest callback is kept. If a second request is made before the first answers,
        // both responses go to the second callback.
        executeTransactionResult = executeTransactionResultImpl;
        // Marks this as a cart operation. Store-and-forward and direct execution clear the flag.
        isAddOrEditCartTransaction = true;
        // The workflow input must already be a UtilityPaymentInput, set through
        // setTransactionInput or setUtilityPaymentInput, or this cast throws.
        UtilityPaymentInput paymentInput = (UtilityPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        paymentInput.setComponentTag(componentTag);
        // Stores the input back in the workflow presenter so later steps read the values just set.
        setUtilityPaymentInput(paymentInput);

        utilityPaymentsPresenter.addToCart(paymentInput);
    }

    /**
     * Schedules the payment for storeAndForwardDate and carries the workflow's operation id, which
     * the cart paths do not set.
     */
    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject transactionWorkflowInput, Date storeAndForwardDate, ResponseManagerResult executeTransactionResultImpl) {
        executeTransactionResult = executeTransactionResultImpl;
        isAddOrEditCartTransaction = false;
        UtilityPaymentInput paymentInput = (UtilityPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        paymentInput.setComponentTag(componentTag);
        paymentInput.setOperationId(transactionWorkflowInput.getOperationId());
        paymentInput.setStoreAndForwardDate(storeAndForwardDate);
        setUtilityPaymentInput(paymentInput);

        utilityPaymentsPresenter.addToStoreAndForward(paymentInput);
    }

    /**
     * @param componentTag             Tag set on the transaction input
     * @param transactionInput         Workflow data for the transaction
     * @param executeTransactionResult Callback for the result of the request
     */
    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject transactionInput, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = true;
        UtilityPaymentInput paymentsInput = (UtilityPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();

        paymentsInput.setComponentTag(componentTag);
        // The cart entry to replace comes from getCartId(), not from the workflow object passed
        // in.
        paymentsInput.setEditCartId(getCartId());

        setUtilityPaymentInput(paymentsInput);

        utilityPaymentsPresenter.editCart(paymentsInput);
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialTypeCode, String credentialValue,
                                                  TransactionWorkflowObject transactionInput,
                                                  ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;

        UtilityPaymentInput paymentsInput = (UtilityPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();

        paymentsInput.setComponentTag(componentTag);
        // The credential code and value travel as credential type and token value. The favorite id
        // comes from the workflow object passed in, not from the stored input.
        paymentsInput.setCredentialType(credentialTypeCode);
        paymentsInput.setTokenValue(credentialValue);
        paymentsInput.setFavoriteId(transactionInput.getFavoriteId());

        setUtilityPaymentInput(paymentsInput);

        utilityPaymentsPresenter.makeUtilityPayment(paymentsInput);
    }

    /**
     * Same as the credential path, but no credential fields are set on the input.
     */
    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject transactionInput, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;

        UtilityPaymentInput paymentsInput = (UtilityPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();

        paymentsInput.setComponentTag(componentTag);
        paymentsInput.setFavoriteId(transactionInput.getFavoriteId());

        setUtilityPaymentInput(paymentsInput);

        utilityPaymentsPresenter.makeUtilityPaymentWithoutCredentials(paymentsInput);
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        // The token map is built from the entity, reference, amount and currency of the current
        // input.
        UtilityPaymentInput paymentsInput = (UtilityPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();

        return utilityPaymentsPresenter.getTransfersHashMap(String.valueOf(paymentsInput.getEntity()),
                paymentsInput.getReference(), paymentsInput.getAmount(), paymentsInput.getAmountCurrency());
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        UtilityPaymentInput paymentsInput = (UtilityPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();

        return utilityPaymentsPresenter.buildHashMapForTransactionAuthentication(paymentsInput);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // This transaction offers no floating shortcuts.
        return null;
    }

    @Override
    public int getTransactionId() {
        return 3;
    }

    @Override
    public String getTransactionTag() {
        return "servicePayment";
    }

    /**
     * List order is step order: the utility payment first step, then the shared steps 2 to 4.
     */
    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(UtilityPaymentsStep1Fragment.class);
        pages.add(BaseTransactionStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(BaseTransactionStep4Fragment.class);
        return pages;
    }

    @Override
    public void onProductSelected(Object product) {
        if (productChooserInterface != null) {
            productChooserInterface.onProductSelected(product);
        }
    }

    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestUtilityPayment.class;
    }

    /**
     * Used to build the transaction input from contact details
     *
     * @param contactDetails Contact details for payments methods details
     */
    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetails) {
        // Replaces whatever input the workflow held with one built from the contact details.
        getTransactionWorkflowPresenter().setTransactionInput(new UtilityPaymentInput(contactDetails));
    }

    /**
     * Used to set the utility payments input into the transaction workflow presenter
     *
     * @param utilityPaymentsInput The payment details saved
     */
    public void setUtilityPaymentInput(UtilityPaymentInput utilityPaymentsInput) {
        getTransactionWorkflowPresenter().setTransactionInput(utilityPaymentsInput);
    }

    /**
     * Method used to retrieve available entities for a service
     *
     * @param componentTag       to be added to the request
     * @param resultManagerImpl Callback for handling of the success/failure of the request
     */
    public void getPaymentEntities(Integer componentTag, ResponseManagerResult<List<Entity>> resultManagerImpl) {
        // A later call replaces this callback, so only the last caller hears the result.
        getPaymentEntitiesResult = resultManagerImpl;

        // The service type is fixed at 1 here, while EntitySelectorController passes its own
        // serviceType in this position.
        PaymentEntitiesInput entitiesInput = new PaymentEntitiesInput(componentTag, null, 1);

        utilityPaymentsPresenter.getPaymentEntities(entitiesInput);
    }

    /**
     * Forwards the loading state to the attached {@link BaseView}
     */
    @Override
    public void showLoading() {
        // baseView may be unset, and then loading changes are dropped.
        if (baseView != null) {
            baseView.showLoading();
        }
    }

    /**
     * Forwards the loading state to the attached {@link BaseView}
     */
    @Override
    public void hideLoading() {
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    /**
     * Stores the transaction output and passes it to the transaction callback
     *
     * @param paymentsOutput Expected execution result
     */
    @Override
    public void onUtilityPaymentSuccess(BaseTransactionOutput paymentsOutput) {
        // Stored before notifying so the callback can already read the output.
        setTransactionOutput(paymentsOutput);

        // Without a stored callback, the output is still saved but no one is notified.
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultSuccess(paymentsOutput);
        }
    }

    /**
     * Passes the failure to the transaction callback
     *
     * @param message   Error message received from http request
     * @param errorItem Error object received from http request
     */
    @Override
    public void onUtilityPaymentFailed(String message, ErrorObj errorItem) {
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultFailed(message, errorItem);
        }
    }

    /**
     * Passes the retrieved entities to the entities callback
     *
     * @param response Expected response
     */
    @Override
    public void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response) {
        if (getPaymentEntitiesResult != null) {
            List<Entity> responseResult = null;

            // A missing result reaches the callback as a null list rather than as a failure, so
            // the callback must accept null.
            if (response.getResult() != null) {
                responseResult = response.getResult().getEntities();
            }

            getPaymentEntitiesResult.onInterfaceResultSuccess(responseResult);
        }
    }

    /**
     * Passes the failure to the entities callback
     *
     * @param message   Error message received from http request
     * @param errorItem Error object received from http request
     */
    @Override
    public void onGetPaymentEntitiesFailed(String message, ErrorObj errorItem) {
        if (getPaymentEntitiesResult != null) {
            getPaymentEntitiesResult.onInterfaceResultFailed(message, errorItem);
        }
    }
}
