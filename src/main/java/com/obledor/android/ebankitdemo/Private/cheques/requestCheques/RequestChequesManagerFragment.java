/*
 * Runs the cheque-request transaction inside the shared transaction workflow. It supplies the
 * workflow's four pages, request class, tag and id, and keeps a RequestChequesInput in the
 * workflow presenter. Execution, store-and-forward and the related-customer, branch and
 * cheque-type lookups are forwarded to RequestChequesPresenter. Each request first stores its
 * caller's ResponseManagerResult in a field, and the matching view callback later relays success
 * or failure to it, so only the latest caller of each kind is told. An input must be set through
 * setTransactionInput or setRequestCheques first, because the execution and hash-map methods cast
 * the workflow input to RequestChequesInput.
 */
package com.obledor.android.ebankitdemo.Private.cheques.requestCheques;

import com.obledor.android.core.features.presenters.cheques.requestCheques.RequestChequesPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cheques.requestCheques.RequestChequesInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.cheques.RequestRequestCheques;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;
import com.obledor.android.core.model.output.transactions.RequestChequesOutput;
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

public class RequestChequesManagerFragment extends BaseTransactionManagerFragment implements RequestChequesView, ProductChooserInterface {

    /**
     * Package-private because the presenter binder assigns this field directly.
     */
    @InjectPresenter
    RequestChequesPresenter requestChequesPresenter;

    /**
     * One callback slot per kind of request: a second request of the same kind overwrites the
     * slot, so only the newer caller gets the reply.
     */
    private ResponseManagerResult<RequestChequesOutput> executeTransactionResult;
    private ResponseManagerResult<ResponseRelatedCustomers> relatedCustomersResult;
    private ResponseManagerResult<ResponseBranches> branchesResult;
    private ResponseManagerResult<ResponseChequeTypes> chequeTypesResult;
    private ProductChooserInterface productChooserInterface;


    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // No floating shortcut actions are offered for this transaction.
        return null;
    }

    @Override
    public String getTransactionTag() {
        return "chequeRequest";
    }

    @Override
    public boolean allowToCart() {
        // Cart support is off, so the two cart methods below do nothing and never call their
        // callback.
        return false;
    }

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult responseManagerResult) {

    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult responseManagerResult) {

    }

    /**
     * Reuses the execution callback slot, so the onRequestCheques callbacks report to this caller.
     * The component tag, operation id and date are written into the shared workflow input before
     * it is sent.
     */
    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, Date storeAndForwardDate, ResponseManagerResult responseManagerResult) {

        executeTransactionResult = responseManagerResult;

        getTransactionWorkflowPresenter().getTransactionInput().setComponentTag(componentTag);
        getTransactionWorkflowPresenter().getTransactionInput().setOperationId(transactionWorkflowObject.getOperationId());
        getTransactionWorkflowPresenter().getTransactionInput().setStoreAndForwardDate(storeAndForwardDate);

        // Throws ClassCastException if the workflow input is not a RequestChequesInput, for
        // example when no input has been set yet.
        requestChequesPresenter.addToStoreAndForward((RequestChequesInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialType, String tokenValue, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult responseManagerResult) {
        // The callback is stored before the request is sent, so a reply arriving immediately still
        // finds it.
        executeTransactionResult = responseManagerResult;

        getTransactionWorkflowPresenter().getTransactionInput().setComponentTag(componentTag);
        // Credentials are written into the same shared input object, so they remain on it after
        // this call.
        getTransactionWorkflowPresenter().getTransactionInput().setFavoriteId(transactionWorkflowObject.getFavoriteId());
        getTransactionWorkflowPresenter().getTransactionInput().setCredentialType(credentialType);
        getTransactionWorkflowPresenter().getTransactionInput().setTokenValue(tokenValue);

        requestChequesPresenter.makeRequestCheques((RequestChequesInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult responseManagerResult) {
        // Sets only the component tag and favourite id. Any credential type or token left on the
        // input by an earlier call stays in place.
        executeTransactionResult = responseManagerResult;

        getTransactionWorkflowPresenter().getTransactionInput().setComponentTag(componentTag);
        getTransactionWorkflowPresenter().getTransactionInput().setFavoriteId(transactionWorkflowObject.getFavoriteId());

        requestChequesPresenter.makeRequestCheques((RequestChequesInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public void onRequestChequesSuccess(RequestChequesOutput responseRequestCheques) {
        // The output is stored on the manager before the caller is notified, so it is already set
        // when the caller reacts.
        setTransactionOutput(responseRequestCheques);
        // If nothing has been executed yet, the slot is null and the response is dropped without
        // notice.
        if (executeTransactionResult != null)
            executeTransactionResult.onInterfaceResultSuccess(responseRequestCheques);
    }

    @Override
    public void onRequestChequesFailed(String error, ErrorObj errorObj) {
        if (executeTransactionResult != null)
            executeTransactionResult.onInterfaceResultFailed(error, errorObj);

    }

    /**
     * Each lookup builds a BaseInput from only the service tag and a null second argument, then
     * waits for the matching view callback.
     */
    public void getRelatedCustomers(int serviceTag, ResponseManagerResult<ResponseRelatedCustomers> relatedCustomersResult) {
        this.relatedCustomersResult = relatedCustomersResult;
        BaseInput baseInput = new BaseInput(serviceTag, null);
        requestChequesPresenter.getRelatedCustomers(baseInput);
    }

    @Override
    public void onGetRelatedCustomersSuccess(ResponseRelatedCustomers responseRelatedCustomers) {
        if (relatedCustomersResult != null)
            relatedCustomersResult.onInterfaceResultSuccess(responseRelatedCustomers);
    }

    @Override
    public void onGetRelatedCustomersFailed(String error, ErrorObj errorObj) {
        if (relatedCustomersResult != null)
            relatedCustomersResult.onInterfaceResultFailed(error, errorObj);

    }

    /**
     * Same pattern as the related-customers lookup, using its own callback slot.
     */
    public void getBranches(int serviceTag, ResponseManagerResult<ResponseBranches> branchesResult) {
        this.branchesResult = branchesResult;
        BaseInput baseInput = new BaseInput(serviceTag, null);
        requestChequesPresenter.getBranches(baseInput);
    }

    @Override
    public void onBranchesSuccess(ResponseBranches responseBranches) {
        if (branchesResult != null)
            branchesResult.onInterfaceResultSuccess(responseBranches);
    }

    @Override
    public void onBranchesFailed(String error, ErrorObj errorObj) {
        if (branchesResult != null)
            branchesResult.onInterfaceResultFailed(error, errorObj);
    }

    /**
     * Same pattern again; onGetChequeTypesSuccess or onGetChequeTypesFailed relays the reply to
     * chequeTypesResult.
     */
    public void getChequeTypes(int serviceTag, ResponseManagerResult<ResponseChequeTypes> chequeTypesResult) {
        this.chequeTypesResult = chequeTypesResult;
        BaseInput baseInput = new BaseInput(serviceTag, null);
        requestChequesPresenter.getChequeTypes(baseInput);
    }

    @Override
    public void onGetChequeTypesSuccess(ResponseChequeTypes responseChequeTypes) {
        if (chequeTypesResult != null)
            chequeTypesResult.onInterfaceResultSuccess(responseChequeTypes);
    }

    @Override
    public void onGetChequeTypesFailed(String error, ErrorObj errorObj) {
        if (chequeTypesResult != null)
            chequeTypesResult.onInterfaceResultFailed(error, errorObj);
    }

    /**
     * Passing null turns off relaying of product selections.
     */
    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    @Override
    public void onProductSelected(Object product) {
        // Acts as a relay: a selection made before a delegate is registered is dropped.
        if (productChooserInterface != null)
            productChooserInterface.onProductSelected(product);
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> customerPhones) {
        // Replaces the workflow input with one built only from the customer phone list.
        getTransactionWorkflowPresenter().setTransactionInput(new RequestChequesInput(customerPhones));
    }

    public void setRequestCheques(String accountNumber, String accountCurrencyCode, String demandDepositCard, String customerPhoneContactValueKey, Integer pin, String numeroUnicoIdentificacaoContaAExtrair, ScheduleInput scheduleInput) {
        // Builds a new input object rather than updating the existing one, so anything set on the
        // previous input is kept only if it is passed here.
        RequestChequesInput requestChequesIn = new RequestChequesInput(accountNumber, accountCurrencyCode, demandDepositCard, customerPhoneContactValueKey, pin, numeroUnicoIdentificacaoContaAExtrair, scheduleInput, null);
        getTransactionWorkflowPresenter().setTransactionInput(requestChequesIn);
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // The authentication map is built from the current workflow input, so it reflects whatever
        // setRequestCheques stored last.
        RequestChequesInput requestChequesIn = (RequestChequesInput) getTransactionWorkflowPresenter().getTransactionInput();
        return requestChequesPresenter.buildHashMapForTransactionAuthentication(requestChequesIn);
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        // Order matters: the cheque-specific first step comes first, then the generic steps two to
        // four.
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(RequestChequesStep1Fragment.class);
        pages.add(BaseTransactionStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(BaseTransactionStep4Fragment.class);
        return pages;
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        // Request class the workflow uses for this transaction.
        return RequestRequestCheques.class;
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        RequestChequesInput requestChequesIn = (RequestChequesInput) getTransactionWorkflowPresenter().getTransactionInput();
        // The SMS token map uses only the checkbook type id and the delivery branch from the
        // input.
        return requestChequesPresenter.getHashMapForSmsToken(requestChequesIn.getCheckbookTypeId(), requestChequesIn.getDeliveryBranch());
    }

    @Override
    public int getTransactionId() {
        return 279;
    }

}
