/*
 * Runs the saving-account constitution flow (a new term deposit) inside the generic transaction
 * manager, supplying its pages, request class and execution steps. Calls from pages and the
 * workflow are copied onto the NewTermDepositInput held by the transaction workflow presenter and
 * passed to SavingConstitutionPresenter. Each request first stores its callback in a field, and
 * the presenter's success or failure view method later hands the response to that callback.
 * Chooser selections are passed on to whichever listener a page registered. The workflow input
 * must already be a NewTermDepositInput, set through setTransactionInput or
 * setNewTermDepositInput, before the execute, store-and-forward or hash-map methods run, because
 * each of them casts it to that type.
 */
package com.obledor.android.ebankitdemo.Private.savingConstitution;

import com.obledor.android.core.features.presenters.savingConstitution.SavingConstitutionPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.savingConstitution.SavingConstitutionView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.savingConstitution.InterestRatesInput;
import com.obledor.android.core.model.input.savingConstitution.NewTermDepositInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.savingProducts.SavingProduct;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.savingProducts.RequestNewTermDeposit;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.savingProducts.ResponseSavingProductsImage;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.model.output.transactions.savingConstitution.NewTermDepositOutput;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.interfaces.genericChooser.ObjectChooserInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class SavingConstitutionManagerFragment extends BaseTransactionManagerFragment implements SavingConstitutionView,
        ProductChooserInterface, ObjectChooserInterface {

    /**
     * Filled in by the generated presenters binder, which creates the presenter and assigns it
     * into this field.
     */
    @InjectPresenter
    SavingConstitutionPresenter savingConstitutionPresenter;

    /**
     * Callback of the latest execute or store-and-forward call; a new call replaces it, so only
     * the last caller hears the result.
     */
    private ResponseManagerResult<BaseTransactionOutput> executeTransactionResult;
    /**
     * Callback of the latest getSavingProducts call, used by onGetSavingProducts*; replaced on
     * each call.
     */
    private ResponseManagerResult<ResponseSavingProductsImage> savingProductsResult;
    /**
     * Callback of the latest getInterestRates call, used by onGetInterestRates*; replaced on each
     * call.
     */
    private ResponseManagerResult<ResponseCustomerInterestRates> interestRatesResult;
    /**
     * Listener registered by a page; product selections reaching this fragment are passed on to
     * it, or dropped if it is null.
     */
    private ProductChooserInterface productChooserInterface;
    private ObjectChooserInterface objectChooserInterface;


    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        // A new list is built on each call: the product list, details and first step of this flow,
        // then the shared steps 2 to 4.
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();

        pages.add(SavingConstitutionListFragment.class);
        pages.add(SavingConstitutionDetailsFragment.class);
        pages.add(SavingConstitutionStep1Fragment.class);
        pages.add(BaseTransactionStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(BaseTransactionStep4Fragment.class);

        return pages;
    }

    @Override
    public int getTransactionId() {
        return 248;
    }


    @Override
    public String getTransactionTag() {
        return "savingAccountConstitution";
    }

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject transactionInput, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {

    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject transactionInput, Date storeAndForwardDate, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;

        // These setters write to the input held by the workflow presenter, not to the
        // transactionInput argument, which only supplies the operation id.
        getTransactionWorkflowPresenter().getTransactionInput().setComponentTag(componentTag);
        getTransactionWorkflowPresenter().getTransactionInput().setOperationId(transactionInput.getOperationId());
        getTransactionWorkflowPresenter().getTransactionInput().setStoreAndForwardDate(storeAndForwardDate);

        // The cast fails if the workflow input was set as some other input type.
        savingConstitutionPresenter.addToStoreAndForward((NewTermDepositInput) getTransactionWorkflowPresenter().getTransactionInput());
    }


    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject transactionInput, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {

    }

    @Override
    public boolean allowToCart() {
        // Reports that this transaction offers no cart option.
        return false;
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialType, String credentialValue, TransactionWorkflowObject transactionInput, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;

        // The favorite id comes from the argument, and the credential type and value are stored on
        // the shared input before it is sent.
        getTransactionWorkflowPresenter().getTransactionInput().setComponentTag(componentTag);
        getTransactionWorkflowPresenter().getTransactionInput().setFavoriteId(transactionInput.getFavoriteId());
        getTransactionWorkflowPresenter().getTransactionInput().setCredentialType(credentialType);
        // The credential value is stored as the input's token value.
        getTransactionWorkflowPresenter().getTransactionInput().setTokenValue(credentialValue);

        savingConstitutionPresenter.makeNewSaving((NewTermDepositInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject transactionInput, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;

        // Only the component tag and favorite id are set here; credential fields keep whatever
        // values the input already held.
        getTransactionWorkflowPresenter().getTransactionInput().setComponentTag(componentTag);
        getTransactionWorkflowPresenter().getTransactionInput().setFavoriteId(transactionInput.getFavoriteId());

        savingConstitutionPresenter.makeNewSaving((NewTermDepositInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // The authentication map is built by the presenter from the current shared term-deposit
        // input.
        return savingConstitutionPresenter.buildHashMapForTransactionAuthentication((NewTermDepositInput) getTransactionWorkflowPresenter().getTransactionInput());
    }


    @Override
    public void onCreateSavingSuccess(NewTermDepositOutput newTermDepositOutput) {
        // The output is stored in the workflow presenter before the callback runs, so later steps
        // can read it from there.
        getTransactionWorkflowPresenter().setTransactionOutput(newTermDepositOutput);
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultSuccess(newTermDepositOutput);
        }
    }

    @Override
    public void onCreateSavingFailed(String type, ErrorObj error) {
        // On failure no output is stored; the type and error go straight to the waiting callback,
        // if any.
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultFailed(type, error);
        }
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> input) {
        // Replaces the workflow input with a fresh NewTermDepositInput built from the contact
        // detail values.
        getTransactionWorkflowPresenter().setTransactionInput(new NewTermDepositInput(input));
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestNewTermDeposit.class;
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        // Reads product id, amount, currency, length and interest rate from the shared input; the
        // length must be set, since toString is called on it.
        NewTermDepositInput input = (NewTermDepositInput) getTransactionWorkflowPresenter().getTransactionInput();
        return savingConstitutionPresenter.getHashMapForSmsToken(input.getTermDepositProductId(),input.getAmount(),input.getCurrency(),input.getLenght().toString(),input.getInterestRate());
    }

    @Override
    public void onObjectChooserSelected(Object object) {
        // Selections from a generic object chooser are handed to the page that registered through
        // setObjectChooserInterface.
        if (objectChooserInterface != null) {
            objectChooserInterface.onObjectChooserSelected(object);
        }
    }

    public void getInterestRates(int companyId, String currency, String product, ResponseManagerResult<ResponseCustomerInterestRates> iResult) {
        this.interestRatesResult = iResult;
        // The second argument is passed as null; the currency and product narrow the rates
        // requested for this company.
        InterestRatesInput ri = new InterestRatesInput(companyId, null, currency, product);
        savingConstitutionPresenter.getInterestRates(ri);
    }

    public void setObjectChooserInterface(ObjectChooserInterface objectChooserInterface) {
        this.objectChooserInterface = objectChooserInterface;
    }

    public void getSavingProducts(int companyId, ResponseManagerResult<ResponseSavingProductsImage> iResult) {
        this.savingProductsResult = iResult;
        // The products request carries only the company id, with null as the second argument.
        BaseInput bi = new BaseInput(companyId, null);
        savingConstitutionPresenter.getSavingProducts(bi);
    }

    public void setNewTermDepositInput(NewTermDepositInput input) {
        // Unlike setTransactionInput, this installs an input that a page has already built.
        getTransactionWorkflowPresenter().setTransactionInput(input);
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


    public void setSelectedSavingProduct(SavingProduct selectedSavingProduct) {
        // The chosen product is kept in the presenter, and pages read it back through
        // getSelectedSavingProduct.
        savingConstitutionPresenter.setSelectedSavingProduct(selectedSavingProduct);
    }

    public SavingProduct getSelectedSavingProduct() {
        return savingConstitutionPresenter.getSelectedSavingProduct();
    }

    @Override
    public void onGetInterestRatesSuccess(ResponseCustomerInterestRates responseCustomerInterestRates) {
        // If no getInterestRates call stored a callback, the response is ignored.
        if (interestRatesResult != null) {
            interestRatesResult.onInterfaceResultSuccess(responseCustomerInterestRates);
        }
    }

    @Override
    public void onGetInterestRatesFailed(String type, ErrorObj error) {
        if (interestRatesResult != null) {
            interestRatesResult.onInterfaceResultFailed(type, error);
        }
    }


    @Override
    public void onGetSavingProductsSuccess(ResponseSavingProductsImage responseSavingProductsImage) {
        // The response goes only to the callback stored by the last getSavingProducts call.
        if (savingProductsResult != null) {
            savingProductsResult.onInterfaceResultSuccess(responseSavingProductsImage);
        }
    }

    @Override
    public void onGetSavingProductsFailed(String type, ErrorObj error) {
        // With no stored callback the failure is silently ignored.
        if (savingProductsResult != null) {
            savingProductsResult.onInterfaceResultFailed(type, error);
        }
    }
}
