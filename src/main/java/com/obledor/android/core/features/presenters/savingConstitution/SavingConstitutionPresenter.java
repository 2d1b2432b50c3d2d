/*
 * Drives the saving-constitution screens for a SavingConstitutionView across three flows: listing
 * saving products, fetching interest rates, and creating a term deposit either directly or as
 * store-and-forward. Each request method validates or reads its input, shows loading when no task
 * for the component is pending, and starts a model whose listener is this presenter. Each model
 * reports back through the matching success and failure callbacks, which hide loading and forward
 * to the view. All flows share the single componentTag field. The class also builds parameter maps
 * for transaction authentication and holds the product the user selected.
 */
package com.obledor.android.core.features.presenters.savingConstitution;

import app.network.callbacks.CollectionsHelper;
import app.network.callbacks.InterestRatesModel;
import app.network.callbacks.NetworkCallbackDispatch;
import app.network.callbacks.NewTermDepositModel;
import app.network.callbacks.SavingProductsImageCallback;
import app.network.callbacks.SavingProductsPresenterModel;
import app.network.callbacks.TopupOrImageTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.savingConstitution.SavingConstitutionView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.savingConstitution.InterestRatesInput;
import com.obledor.android.core.model.input.savingConstitution.NewTermDepositInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.savingProducts.SavingProduct;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.savingProducts.RequestNewTermDeposit;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.savingProducts.ResponseNewTermDeposit;
import com.obledor.android.core.model.network.response.savingProducts.ResponseSavingProductsImage;
import com.obledor.android.core.model.output.transactions.savingConstitution.NewTermDepositOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class SavingConstitutionPresenter<T extends SavingConstitutionView> extends BasePresenter<T> implements SavingProductsPresenterModel.SavingProductsCallback, InterestRatesModel.InterestRatesListener, NewTermDepositModel.CreateSavingCallback {
    public static final int TRANSACTION_ID = 248;
    /**
     * Shared by every flow: each request method overwrites it and all six callbacks read it, so
     * with overlapping requests the callbacks check the tag of the request started last.
     */
    private Integer componentTag;
    /**
     * Read and written only through its getter and setter; no request method uses it.
     */
    private SavingProduct selectedSavingProduct;

    /**
     * Creates a term deposit as store-and-forward. The input must be non-null, since its tag is
     * read first. Results arrive through onCreateSavingSuccess or onCreateSavingFailed, the same
     * callbacks makeNewSaving uses.
     */
    public void addToStoreAndForward(NewTermDepositInput newTermDepositInputTemp) {
        componentTag = newTermDepositInputTemp.getComponentTag();
        NewTermDepositModel model = new NewTermDepositModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Starts a mutable map with the ITSAPP-SF flag set to true, so the operation id and
        // optional date can be added to it.
        HashMap<String, String> extraHeaders = CollectionsHelper.createSingleEntryMap("ITSAPP-SF", "true");
        extraHeaders.put("ITSAPP-OPERID", newTermDepositInputTemp.getOperationId());
        // The date header is sent only when a store-and-forward date is set, formatted by
        // DateUtils.
        if (newTermDepositInputTemp.getStoreAndForwardDate() != null) {
            extraHeaders.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(newTermDepositInputTemp.getStoreAndForwardDate()));
        }

        RequestNewTermDeposit newTermDepositAccountRequest = new RequestNewTermDeposit(newTermDepositInputTemp);

        // The input's custom headers are merged in after all built headers.
        extraHeaders = BaseModel.mergeMaps(extraHeaders, newTermDepositInputTemp.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(extraHeaders, false,
                new NetworkCallbackDispatch(model, newTermDepositAccountRequest, newTermDepositInputTemp, 1));
    }

    /**
     * Creates the new term deposit, sending the credential type and the encrypted token
     * with the request when a credential type is given.
     *
     * @param newTermDepositInput strongly typed input for new term deposit.
     */
    public void makeNewSaving(NewTermDepositInput newTermDepositInput) {
        // Null input is reported to the view as a creation failure and no request is made.
        if (newTermDepositInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCreateSavingFailed
                    (CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = newTermDepositInput.getComponentTag();
        NewTermDepositModel newTermDepositModel = new NewTermDepositModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Unlike addToStoreAndForward, no ITSAPP-SF header is sent here.
        HashMap<String, String> extraHeaders = new HashMap<>();

        // Both credential headers are added together, and only for a non-empty credential type.
        // For example, a null or empty type sends neither header and never reads the token value.
        if (newTermDepositInput.getCredentialType() != null && !newTermDepositInput.getCredentialType().isEmpty()) {
            extraHeaders.put("OBLEDOR-ACCESSCODETYPE", newTermDepositInput.getCredentialType());
            extraHeaders.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(newTermDepositInput.getTokenValue()).trim());
        }
        String favoriteId = newTermDepositInput.getFavoriteId();
        // The favorite id header is added only when the id is non-empty.
        if (favoriteId != null && !favoriteId.isEmpty())
            extraHeaders.put("ITSAPP-FAVID", favoriteId);

        RequestNewTermDeposit newTermDepositAccountRequest = new RequestNewTermDeposit(newTermDepositInput);

        // Custom headers from the input are merged after the credential and favorite headers are
        // built.
        extraHeaders = BaseModel.mergeMaps(extraHeaders, newTermDepositInput.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(extraHeaders, false,
                new NetworkCallbackDispatch(newTermDepositModel, newTermDepositAccountRequest, newTermDepositInput, 1));
    }


    @Override
    public void onCreateSavingFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onCreateSavingFailed(message, error);
    }

    @Override
    public void onCreateSavingSuccess(Response<ResponseNewTermDeposit> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A non-null response is wrapped in NewTermDepositOutput even when its body is null; a
        // null response forwards null.
        if (response != null) {
            getViewState().onCreateSavingSuccess(new NewTermDepositOutput(response.body()));
        } else {
            getViewState().onCreateSavingSuccess(null);
        }
    }


    public void getInterestRates(InterestRatesInput interestRatesInput) {
        if (interestRatesInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetInterestRatesFailed
                    (CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        // Same steps as the other request methods, but the model sends the request, so no headers
        // are built here.
        this.componentTag = interestRatesInput.getComponentTag();
        InterestRatesModel interestRatesModel = new InterestRatesModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        interestRatesModel.getInterestRates(interestRatesInput);
    }

    @Override
    public void onGetInterestRatesFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetInterestRatesFailed(message, error);
    }

    @Override
    public void onGetInterestRatesSuccess(Response<ResponseCustomerInterestRates> response) {
        // Hides loading only when no task remains pending for the shared tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (response != null) {
            getViewState().onGetInterestRatesSuccess(response.body());
        } else {
            getViewState().onGetInterestRatesSuccess(null);
        }
    }

    /**
     * Builds the parameters used to authenticate the new term deposit transaction.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(NewTermDepositInput body) {
        // Copies thirteen input fields under fixed key names. Length, auto-renewal and
        // capitalize-interest are converted with toString, so those three getters must return
        // non-null or a NullPointerException is thrown; the other values may be null in the
        // HashMap.
        HashMap<String, String> bodyOtp = new HashMap<>();

        bodyOtp.put("TermDepositProductId", body.getTermDepositProductId());
        bodyOtp.put("TermDepositProductDescription", body.getTermDepositProductDescription());
        bodyOtp.put("CurrentAccountNumber", body.getCurrentAccountNumber());
        bodyOtp.put("Amount", body.getAmount());
        bodyOtp.put("Currency", body.getCurrency());
        bodyOtp.put("Lenght", body.getLenght().toString());
        bodyOtp.put("LenghtTypeId", body.getLenghtTypeId());
        bodyOtp.put("MaturityTypeId", body.getMaturityTypeId());
        bodyOtp.put("AutoRenewal", body.getAutoRenewal().toString());
        bodyOtp.put("BeginDate", body.getBeginDate());
        bodyOtp.put("CapitalizeInterest", body.getCapitalizeInterest().toString());
        bodyOtp.put("InterestRate", body.getInterestRate());
        bodyOtp.put("MonthlyReinforcementValue", body.getMonthlyReinforcementValue());

        return bodyOtp;
    }


    public HashMap<String, String> getHashMapForSmsToken(String tokenValue, String currencyId, String amount, String beneficiaryId, String description) {
        // Stores the five arguments under the numeric string keys 2, 3, 4, 6 and 9, in argument
        // order; keys 1, 5, 7 and 8 are left unset.
        HashMap<String, String> bodyOtp = new HashMap<>();

        bodyOtp.put("2", tokenValue);
        bodyOtp.put("3", currencyId);
        bodyOtp.put("4", amount);
        bodyOtp.put("6", beneficiaryId);
        bodyOtp.put("9", description);

        return bodyOtp;
    }

    public SavingProduct getSelectedSavingProduct() {
        return selectedSavingProduct;
    }

    public void setSelectedSavingProduct(SavingProduct selectedSavingProduct) {
        this.selectedSavingProduct = selectedSavingProduct;
    }

    public void getSavingProducts(BaseInput baseInput) {
        // Null input fails at once as a saving-products failure.
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetSavingProductsFailed
                    (CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = baseInput.getComponentTag();
        SavingProductsPresenterModel model = new SavingProductsPresenterModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The image callback wraps the same model and is set before the request is dispatched.
        model.listener = new SavingProductsImageCallback(model);

        // The request carries only the input's extended properties.
        RequestEmpty getSavingProductsRequest = new RequestEmpty(baseInput.getExtendedProperties());

        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(extraHeaders, true,
                new TopupOrImageTask(model, getSavingProductsRequest, baseInput, 1));
    }

    @Override
    public void onGetSavingProductsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetSavingProductsFailed(message, error);
    }

    @Override
    public void onGetSavingProductsSuccess(Response<ResponseSavingProductsImage> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response gives null; otherwise the raw body is forwarded without wrapping.
        if (response != null) {
            getViewState().onGetSavingProductsSuccess(response.body());
        } else {
            getViewState().onGetSavingProductsSuccess(null);
        }
    }

    public void cleanCacheCustomerInterestRates() {
        // Clears the interest-rates response cached under this path, the same key used by
        // CustomerInterestRatesPresenter.
        NetworkService.cleanResponseFromCache("private/customer/interestRates");
    }

    public void cleanCacheSavingProductsImage() {
        // Clears the cached saving-products response stored under this path.
        NetworkService.cleanResponseFromCache("private/savings/savingProductsImage");
    }
}
