/*
 * Runs a configurable payment through a four-page transaction flow. The current
 * ConfigurablePaymentInput is kept in the transaction workflow presenter: step-one code fills it
 * through createAndSetConfigurablePaymentInput or setTransactionInput, and each execute or cart
 * method later reads it back, adds fields specific to that call, stores it again and hands it to
 * ConfigurablePaymentsPresenter. Each outgoing request saves its ResponseManagerResult in a field.
 * The presenter answers later through the ConfigurablePaymentsView callbacks, which forward the
 * answer to the saved callback. Requests of the same kind share one field, so a second request
 * made before the first answer arrives replaces the callback that will receive that answer.
 */
package com.obledor.android.ebankitdemo.Private.payments.configurablePayments;

import com.obledor.android.core.features.presenters.payments.configurablePayments.ConfigurablePaymentsPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.features.views.payments.configurablePayments.ConfigurablePaymentsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesProductsInput;
import com.obledor.android.core.model.input.payments.configurablePayments.ConfigurablePaymentInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentEntityProduct;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.payments.RequestConfigurablePayments;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;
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

public class ConfigurablePaymentsManagerFragment extends BaseTransactionManagerFragment implements ProductChooserInterface,ConfigurablePaymentsView {

    /**
     * Moxy fills this through ConfigurablePaymentsManagerFragment$$PresentersBinder. It is
     * package-visible so that binder can assign it.
     */
    @InjectPresenter
    ConfigurablePaymentsPresenter configurablePaymentsPresenter;

    /**
     * Each of these four fields holds the callback of the latest request of its kind. While a
     * field is null, the matching view callbacks below do nothing.
     */
    private ResponseManagerResult<List<Entity>> getPaymentEntitiesResult;
    private ResponseManagerResult<List<PaymentOption>> getPaymentEntitiesOptionsResult;
    private ResponseManagerResult<List<PaymentEntityProduct>> getPaymentEntityProductsResult;
    private ResponseManagerResult<Object> executeTransactionResult;

    /**
     * Receives the selections forwarded by onProductSelected. It stays null until
     * setProductChooserInterface is called.
     */
    private ProductChooserInterface productChooserInterface;

    /**
     * The workflow presenter is the only place the current input is kept. The methods below cast
     * what they read back to ConfigurablePaymentInput, so storing any other input type there makes
     * those casts throw ClassCastException.
     */
    private void setConfigurablePaymentInput(ConfigurablePaymentInput configurablePaymentInput){
        getTransactionWorkflowPresenter().setTransactionInput(configurablePaymentInput);
    }

    /**
     * Reuses the input built on step one, tags it with componentTag and sends it as a cart
     * addition. The outcome arrives through onConfigurablePaymentSuccess or
     * onConfigurablePaymentFailed, which report it to executeTransactionResult.
     */
    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject authenticationObject, ResponseManagerResult result) {
        this.executeTransactionResult = result;
        isAddOrEditCartTransaction = true;
        ConfigurablePaymentInput transactionInput = (ConfigurablePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        transactionInput.setComponentTag(componentTag);
        // Stores the changed input back, so the workflow presenter holds the tagged object before
        // the request starts.
        setConfigurablePaymentInput(transactionInput);
        configurablePaymentsPresenter.addToCart(transactionInput);
    }

    /**
     * Copies the operation id and the forward date onto the input before sending it.
     * authenticationObject must not be null here, or getOperationId throws a NullPointerException.
     */
    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject authenticationObject, Date date, ResponseManagerResult result) {
        this.executeTransactionResult = result;
        isAddOrEditCartTransaction = false;
        ConfigurablePaymentInput transactionInput = (ConfigurablePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        transactionInput.setComponentTag(componentTag);
        transactionInput.setOperationId(authenticationObject.getOperationId());
        transactionInput.setStoreAndForwardDate(date);
        setConfigurablePaymentInput(transactionInput);
        configurablePaymentsPresenter.addToStoreAndForward(transactionInput);
    }

    /**
     * Builds a new input from the step-one values and replaces whatever the workflow held before.
     * The second constructor argument is null, as it is for the other inputs built in this class.
     */
    public void createAndSetConfigurablePaymentInput(Integer
                                                             componentTag,
                                                     String credentialType,
                                                     String tokenValue, ScheduleInput scheduleInput,
                                                     String reference, String customAmount,String currency,
                                                     Date periodicity,
                                                     String scheduleName,
                                                     Entity entity, PaymentOption paymentOption,
                                                     PaymentEntityProduct paymentEntityProduct,
                                                     String field1, String field2, String field3){

        ConfigurablePaymentInput configurablePaymentInput = new ConfigurablePaymentInput(componentTag, null, credentialType, tokenValue,
                scheduleInput, reference, customAmount, currency, periodicity, scheduleName, entity, paymentOption,
                paymentEntityProduct, field1, field2, field3);

        setConfigurablePaymentInput(configurablePaymentInput);

    }

    /**
     * Same path as addToCart, but it also attaches getCartId() as the edit-cart id so the
     * presenter's editCart request refers to the existing cart entry.
     */
    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject authenticationObject, ResponseManagerResult result) {
        this.executeTransactionResult = result;
        isAddOrEditCartTransaction = true;
        ConfigurablePaymentInput transactionInput = (ConfigurablePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        transactionInput.setComponentTag(componentTag);
        transactionInput.setEditCartId(getCartId());
        setConfigurablePaymentInput(transactionInput);
        configurablePaymentsPresenter.editCart(transactionInput);
    }

    /**
     * Overwrites the credential type and token value set at creation with the ones entered now,
     * and copies the favorite id from authenticationObject. authenticationObject must not be null
     * here.
     */
    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialType, String credentials, TransactionWorkflowObject authenticationObject, ResponseManagerResult result) {
        this.executeTransactionResult = result;
        isAddOrEditCartTransaction = false;
        ConfigurablePaymentInput transactionInput = (ConfigurablePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        transactionInput.setComponentTag(componentTag);
        transactionInput.setCredentialType(credentialType);
        transactionInput.setTokenValue(credentials);
        transactionInput.setFavoriteId(authenticationObject.getFavoriteId());
        setConfigurablePaymentInput(transactionInput);
        configurablePaymentsPresenter.makeConfigurablePayment(transactionInput);
    }

    /**
     * Leaves the credential fields as they were and only adds the tag and the favorite id before
     * calling the variant that needs no credentials.
     */
    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject authenticationObject, ResponseManagerResult result) {
        this.executeTransactionResult = result;
        isAddOrEditCartTransaction = false;
        ConfigurablePaymentInput transactionInput = (ConfigurablePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        transactionInput.setComponentTag(componentTag);
        transactionInput.setFavoriteId(authenticationObject.getFavoriteId());
        setConfigurablePaymentInput(transactionInput);
        configurablePaymentsPresenter.makeConfigurablePaymentWithoutCredentials(transactionInput);
    }

    /**
     * No floating shortcut options are offered on this screen.
     */
    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        return null;
    }

    /**
     * Describes the entity as "code - name", so code 12 and name "Water" give "12 - Water". The
     * input must already have an entity, or getEntity().getCode() throws a NullPointerException.
     */
    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        ConfigurablePaymentInput transactionInput = (ConfigurablePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        return configurablePaymentsPresenter.getConfigurablePaymentsHashMap(String.valueOf(transactionInput.getEntity().getCode() +" - "+ transactionInput.getEntity().getName()),
                transactionInput.getReference(),transactionInput.getCustomAmount(), transactionInput.getCurrency());
    }

    /**
     * Lets the presenter choose which input fields appear on the authentication screen.
     */
    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return configurablePaymentsPresenter.buildHashMapForTransactionAuthentication((ConfigurablePaymentInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    /**
     * Only the first page is specific to configurable payments. The other three are the shared
     * transaction steps 2 to 4, listed in that order. A new list is built on each call.
     */
    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(ConfigurablePaymentsStep1Fragment.class);
        pages.add(BaseTransactionStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(BaseTransactionStep4Fragment.class);

        return pages;
    }

    /**
     * The lookup needs nothing beyond the component tag. The answer comes back through
     * onGetPaymentEntitiesSuccess or onGetPaymentEntitiesFailed.
     */
    public void getPaymentEntities(Integer componentTag, ResponseManagerResult<List<Entity>> result){
        this.getPaymentEntitiesResult = result;

        BaseInput input = new BaseInput(componentTag, null);
        configurablePaymentsPresenter.getPaymentEntities(input);
    }

    /**
     * Requests the payment options for one entity and product code. The answer comes back through
     * the onGetPaymentEntitiesOptions callbacks.
     */
    public void getPaymentEntitiesOptions(Integer componentTag, Integer entityCode, String productCode, ResponseManagerResult<List<PaymentOption>> result){
        getPaymentEntitiesOptionsResult = result;

        PaymentEntitiesOptionsInput input = new PaymentEntitiesOptionsInput(componentTag, null, entityCode, productCode);

        configurablePaymentsPresenter.getPaymentEntitiesOptions(input);
    }

    /**
     * Requests the products offered by one entity. The answer comes back through the
     * onGetPaymentEntitiesProducts callbacks.
     */
    public void getPaymentEntitiesProducts(Integer componentTag,Integer entityCode, ResponseManagerResult<List<PaymentEntityProduct>> result) {
        this.getPaymentEntityProductsResult = result;

        PaymentEntitiesProductsInput input = new PaymentEntitiesProductsInput(componentTag, null, entityCode);

        configurablePaymentsPresenter.getPaymentEntitiesProducts(input);
    }

    /**
     * Request type that the base manager uses for this transaction.
     */
    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestConfigurablePayments.class;
    }

    /**
     * Fixed numeric id that the base manager reports for this transaction type.
     */
    @Override
    public int getTransactionId() {
        return 163;
    }

    /**
     * Fixed tag string that identifies this transaction type.
     */
    @Override
    public String getTransactionTag() {
        return "specialServicePayment";
    }

    /**
     * baseView may be null, and then the loading state change is dropped without error.
     */
    @Override
    public void hideLoading() {
        if(baseView != null){
            baseView.hideLoading();
        }
    }

    /**
     * Execute and cart failures all report to the same saved callback.
     */
    @Override
    public void onConfigurablePaymentFailed(String tag, ErrorObj error) {
        if(executeTransactionResult!=null){
            executeTransactionResult.onInterfaceResultFailed(tag, error);
        }
    }

    /**
     * The output is saved before the callback runs, so code reached from onInterfaceResultSuccess
     * can already read it.
     */
    @Override
    public void onConfigurablePaymentSuccess(BaseTransactionOutput transactionOutput) {
        setTransactionOutput(transactionOutput);
        if(executeTransactionResult!=null){
            executeTransactionResult.onInterfaceResultSuccess(transactionOutput);
        }
    }

    @Override
    public void onGetPaymentEntitiesFailed(String tag, ErrorObj error) {
        if(getPaymentEntitiesResult != null){
            getPaymentEntitiesResult.onInterfaceResultFailed(tag, error);
        }
    }

    @Override
    public void onGetPaymentEntitiesOptionsFailed(String tag, ErrorObj error) {
        if(getPaymentEntitiesOptionsResult != null){
            getPaymentEntitiesOptionsResult.onInterfaceResultFailed(tag, error);
        }
    }

    /**
     * When the response has no result, the callback receives null rather than an empty list, so
     * callers must handle null.
     */
    @Override
    public void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions responsePaymentEntitiesOptions) {
        if(getPaymentEntitiesOptionsResult != null){
            List<PaymentOption> responseData = null;
            if(responsePaymentEntitiesOptions.getResult() != null){
                responseData = responsePaymentEntitiesOptions.getResult().getPaymentOptions();
            }
            getPaymentEntitiesOptionsResult.onInterfaceResultSuccess(responseData);
        }
    }

    @Override
    public void onGetPaymentEntitiesProductsFailed(String tag, ErrorObj error) {
        if(getPaymentEntityProductsResult != null){
            getPaymentEntityProductsResult.onInterfaceResultFailed(tag, error);
        }
    }

    /**
     * Same handling as for options: a missing result is passed on as a null list.
     */
    @Override
    public void onGetPaymentEntitiesProductsSuccess(ResponsePaymentEntitiesProducts responsePaymentEntitiesProducts) {
        if(getPaymentEntityProductsResult != null){
            List<PaymentEntityProduct> responseData = null;
            if(responsePaymentEntitiesProducts.getResult() != null){
                responseData = responsePaymentEntitiesProducts.getResult().getPaymentEntityProducts();
            }
            getPaymentEntityProductsResult.onInterfaceResultSuccess(responseData);

        }

    }

    /**
     * A missing result is passed on as null, and nothing happens when no callback is registered.
     */
    @Override
    public void onGetPaymentEntitiesSuccess(ResponsePaymentEntities responsePaymentEntities) {
        if(getPaymentEntitiesResult != null){
            List<Entity> responseData = null;
            if(responsePaymentEntities.getResult() != null){
                responseData = responsePaymentEntities.getResult().getEntities();
            }
            getPaymentEntitiesResult.onInterfaceResultSuccess(responseData);

        }
    }

    /**
     * The fragment acts as a relay: selections go to the registered chooser, or are dropped when
     * none is set.
     */
    @Override
    public void onProductSelected(Object object) {
        if(productChooserInterface!=null){
            productChooserInterface.onProductSelected(object);
        }

    }

    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    /**
     * Builds a new input from contact detail values and replaces the current one, which discards
     * any fields set earlier.
     */
    @Override
    public void setTransactionInput(List<ContactDetailValue> data){
        getTransactionWorkflowPresenter().setTransactionInput(new ConfigurablePaymentInput(data));
    }

    /**
     * Shows loading only while baseView is attached and otherwise does nothing.
     */
    @Override
    public void showLoading() {
        if(baseView != null){
            baseView.showLoading();
        }
    }
}
