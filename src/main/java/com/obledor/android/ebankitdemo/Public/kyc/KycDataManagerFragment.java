/*
 * Drives the KYC data update as a transaction-manager flow: it supplies the transaction's tag,
 * request class and four pages, and passes page requests to three presenters. Each request method
 * stores the caller's ResponseManagerResult in a field and then calls its presenter, and the
 * matching view callback later forwards success or failure to that stored result. Only the latest
 * caller of each request kind is answered. The execute methods take the KycInput held by the
 * transaction workflow presenter, stamp it with the component tag, credentials and favourite id,
 * store it back and send it as an update.
 */
package com.obledor.android.ebankitdemo.Public.kyc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obledor.android.core.features.presenters.accountOpening.CountriesListPresenter;
import com.obledor.android.core.features.presenters.internationalCodes.InternationalCodesPresenter;
import com.obledor.android.core.features.presenters.kyc.KycDataPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.accountOpening.CountriesListView;
import com.obledor.android.core.features.views.internationalCodes.InternationalCodesView;
import com.obledor.android.core.features.views.kyc.KycDataView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.kyc.KycInput;
import com.obledor.android.core.model.input.productSubscription.GetCountriesInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.kyc.RequestKycUpdateData;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.internationalCodes.InternationalCodesOutput;
import com.obledor.android.core.model.output.kyc.KycGetDataOutput;
import com.obledor.android.core.model.output.productSubscription.GetCountriesOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailOperationObject;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.coordinators.BaseCoordinator;
import com.obledor.android.ebankitdemo.navigation.coordinators.PrivateCoordinator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Implements the three presenter view interfaces, so their success and failure callbacks land in
 * this fragment.
 */
public class KycDataManagerFragment extends BaseTransactionManagerFragment implements KycDataView, CountriesListView, InternationalCodesView {

    /**
     * These package-private fields are assigned directly by the generated presenters binder.
     */
    @InjectPresenter
    KycDataPresenter kycDataPresenter;

    @InjectPresenter
    CountriesListPresenter countriesListPresenter;

    @InjectPresenter
    InternationalCodesPresenter internationalCodesPresenter;

    /**
     * There is one pending result per request kind, and a new request replaces the previous one
     * even if its reply has not yet arrived.
     */
    private ResponseManagerResult getInternationalCodesResult;
    private ResponseManagerResult getCountriesListResult;
    /**
     * Set by both execute methods; the update callbacks check it for null before using it.
     */
    private ResponseManagerResult<Object> executeTransactionResult;
    private ResponseManagerResult getKycDataResult;

    @Override
    public String getTransactionTag() {
        return "kyc";
    }

    @Override
    public int getTransactionId() {
        return 3057; //kyc
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestKycUpdateData.class;
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        // Builds a new list on each call, in the order KycStep1, generic step 2, generic step 3,
        // KycStep4.
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(KycStep1Fragment.class);
        pages.add(BaseTransactionStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(KycStep4Fragment.class);
        return pages;
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetailsValues) {

    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return null;
    }

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> result) {

    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialType, String tokenValue, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult result) {
        // Stored first because onKycUpdateDataSuccess and onKycUpdateDataFailed answer through
        // this field.
        executeTransactionResult = result;
        // Cleared so that getFloatingButtonOptions builds the share shortcuts instead of returning
        // null.
        isAddOrEditCartTransaction = false;
        // The workflow's transaction input must be a KycInput, or this cast throws
        // ClassCastException.
        KycInput kycInput = (KycInput) getTransactionWorkflowPresenter().getTransactionInput();
        kycInput.setComponentTag(componentTag);
        kycInput.setCredentialType(credentialType);
        kycInput.setTokenValue(tokenValue);
        // The favourite id comes from the workflow object, not from the input itself.
        kycInput.setFavoriteId(transactionWorkflowObject.getFavoriteId());
        // Writes the stamped input back to the workflow presenter before the request is sent.
        setKycInput(kycInput);
        kycDataPresenter.updateKycDataWithCredentials(kycInput);
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult result) {
        // Takes the same steps as executeTransactionWithCredentials, minus credential type and
        // token, and ends in the update call without credentials.
        executeTransactionResult = result;
        isAddOrEditCartTransaction = false;
        KycInput kycInput = (KycInput) getTransactionWorkflowPresenter().getTransactionInput();
        kycInput.setComponentTag(componentTag);
        kycInput.setFavoriteId(transactionWorkflowObject.getFavoriteId());
        setKycInput(kycInput);
        kycDataPresenter.updateKycDataWithoutCredentials(kycInput);
    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> result) {

    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, Date utcNow, ResponseManagerResult<BaseTransactionOutput> result) {

    }

    public void getKycData(Integer componentTag, List<ExtendedPropertie> transactionFilterDetails, ResponseManagerResult resultInterface) {
        // The reply reaches onKycGetDataSuccess or onKycGetDataFailed, which forward it to this
        // stored result.
        getKycDataResult = resultInterface;
        BaseInput baseInput = new BaseInput(componentTag, transactionFilterDetails);
        // BaseInput carries the component tag and the filter details unchanged.
        kycDataPresenter.getKycData(baseInput);
    }

    public void getCountriesList(Integer componentTag, List<ExtendedPropertie> transactionFilterDetails, ResponseManagerResult resultInterface) {
        getCountriesListResult = resultInterface;
        // The reply arrives in onCountriesListSuccess or onCountriesListFailed.
        GetCountriesInput getCountriesInput = new GetCountriesInput(componentTag, transactionFilterDetails, null, true);
        countriesListPresenter.getCountriesList(getCountriesInput);
    }

    public void getInternationalCodes(Integer componentTag, List<ExtendedPropertie> transactionFilterDetails, ResponseManagerResult resultInterface) {
        // Answered through onGetInternationalCodesSuccess or onGetInternationalCodesError.
        getInternationalCodesResult = resultInterface;
        BaseInput baseInput = new BaseInput(componentTag, transactionFilterDetails);
        internationalCodesPresenter.getInternationalCodes(baseInput);
    }


    //callbacks
    @Override
    public void onKycGetDataSuccess(KycGetDataOutput kycGetDataOutput) {
        // Forwards without a null check, so getKycData must have run first.
        getKycDataResult.onInterfaceResultSuccess(kycGetDataOutput);
    }

    @Override
    public void onKycGetDataFailed(String componentTag, ErrorObj error) {
        // Passes the failing component tag and the error on unchanged.
        getKycDataResult.onInterfaceResultFailed(componentTag, error);
    }

    @Override
    public void onGetInternationalCodesSuccess(InternationalCodesOutput internationalCodesOutput) {
        getInternationalCodesResult.onInterfaceResultSuccess(internationalCodesOutput);
    }

    @Override
    public void onGetInternationalCodesError(String componentTag, ErrorObj error) {
        getInternationalCodesResult.onInterfaceResultFailed(componentTag, error);
    }

    @Override
    public void onCountriesListSuccess(GetCountriesOutput getCountriesOutput) {
        getCountriesListResult.onInterfaceResultSuccess(getCountriesOutput);
    }

    @Override
    public void onCountriesListFailed(String component, ErrorObj error) {
        getCountriesListResult.onInterfaceResultFailed(component, error);
    }

    @Override
    public void onKycUpdateDataSuccess(GenericTransactionOutput genericTransactionOutput) {
        // A reply without a body, or whose result flag is false, counts as a failure: the user
        // sees a warning and executeTransactionResult is not told.
        if (genericTransactionOutput != null && genericTransactionOutput.isResult()) {
            if (executeTransactionResult != null) {
                executeTransactionResult.onInterfaceResultSuccess(genericTransactionOutput);
            }
        } else {
            showDialogTopWarningMessage(getString(R.string.generic_title_warning));
        }
    }

    @Override
    public void onKycUpdateDataFailed(String component, ErrorObj error) {
        // A failure that arrives with no pending execute result is dropped without any message.
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultFailed(component, error);
        }
    }

    public void setKycInput(KycInput kycInput) {
        // Replaces the workflow presenter's transaction input, which both execute methods later
        // read back as KycInput.
        getTransactionWorkflowPresenter().setTransactionInput(kycInput);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // No share shortcuts are offered while an add-or-edit-cart transaction is marked, and both
        // execute methods clear this flag.
        if (isAddOrEditCartTransaction) {
            return null;
        }
        // The share options are PDF, email and system sharing, in that order.
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> bottomBarButtonTypeArrayList = new ArrayList<>();
        bottomBarButtonTypeArrayList.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        bottomBarButtonTypeArrayList.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail);
        bottomBarButtonTypeArrayList.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        // The operation id of the finished transaction feeds the email object and the shortcut
        // arguments alike, so the transaction output must be set by then.
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();

        // The email object carries only the operation id, and its first argument is left null.
        EmailOperationObject emailObject = new EmailOperationObject(null, operationId);

        // Besides the button list, it passes the operation PDF and email types and the operation
        // id, and the remaining arguments are null.
        return FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(bottomBarButtonTypeArrayList,
                FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail,
                operationId, null, null, emailObject, null, null, null));
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes the toolbar and coordinator from the hosting activity and sets bottom navigation
        // to COMPLETE before the base view is built; other hosts leave both fields as they were.
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            PrivateActivityWithNavigation privateActivityWithNavigation = ((PrivateActivityWithNavigation) (getActivity()));
            if (privateActivityWithNavigation != null) {
                toolbar = privateActivityWithNavigation.getToolbar();
                baseCoordinator = privateActivityWithNavigation.getBaseCoordinator();
                baseCoordinator.setBottomNavigationState(BaseCoordinator.BottomNavigationState.COMPLETE);
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the bottom navigation on every resume, but only when the coordinator captured in
        // onCreateView is a PrivateCoordinator.
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        }
    }

}
