/*
 * Drives the transaction workflow that registers an authenticator app, across the Step1, Step3 and
 * Step4 pages listed in getPages. Pages call totpGeneration, totpValidate and the execute methods.
 * Each of these stores the caller's ResponseManagerResult in a field and sends a request through
 * AuthenticatorAppRegisterPresenter; the matching view callback later forwards the result to that
 * stored caller. A successful TOTP generation keeps the secret and algorithm, which
 * createAndSetInitialRegisterAuthenticatorAppInput and totpValidate need, so generation has to
 * succeed first. The registration input lives in the workflow presenter and is read back,
 * completed and written again before it is sent.
 */
package com.obledor.android.ebankitdemo.Private.timeBasedOTP;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obledor.android.core.features.presenters.timeBasedOTP.AuthenticatorAppRegisterPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.timeBasedOTP.AuthenticatorAppRegisterView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.timeBasedOTP.RegisterAuthenticatorAppInput;
import com.obledor.android.core.model.input.timeBasedOTP.TotpValidateInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.timeBasedOTP.RequestRegisterAuthenticatorApp;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.timeBasedOTP.TotpGenerationOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;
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

public class AuthenticatorAppRegisterManagerFragment extends BaseTransactionManagerFragment implements AuthenticatorAppRegisterView {

    @InjectPresenter
    AuthenticatorAppRegisterPresenter authenticatorAppRegisterPresenter;

    /**
     * Each result holder keeps only the latest caller, so a second request of the same kind sent
     * before the first answer arrives redirects that first answer to the new caller.
     */
    private ResponseManagerResult<Object> executeTransactionResult;
    private ResponseManagerResult totpGenerationResult;
    private ResponseManagerResult totpValidateResult;

    // returned by the TOTP generation
    private String algorithm;
    // secret returned by the TOTP generation
    private String key;

    @Override
    public boolean onBackPressed() {
        return true;
    }

    public void createAndSetInitialRegisterAuthenticatorAppInput() {
        // Needs algorithm and key from onTotpGenerationSuccess; the credential type and token
        // start as null and are filled in by executeTransactionWithCredentials.
        String compositeKey = authenticatorAppRegisterPresenter.createCompositeKey(algorithm, key);
        RegisterAuthenticatorAppInput registerAuthenticatorAppInput = new RegisterAuthenticatorAppInput(null, null, compositeKey);
        setRegisterAuthenticatorAppInput(registerAuthenticatorAppInput);
    }

    public void setRegisterAuthenticatorAppInput(RegisterAuthenticatorAppInput registerAuthenticatorAppInput) {
        // Stored in the workflow presenter so the execute methods can read it back later.
        getTransactionWorkflowPresenter().setTransactionInput(registerAuthenticatorAppInput);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // toolbar and baseCoordinator are assigned before super.onCreateView is called, so they
        // are set by the time the base class builds the view; any other activity leaves them as
        // they were.
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            PrivateActivityWithNavigation activity = (PrivateActivityWithNavigation) getActivity();
            if (activity != null) {
                toolbar = activity.getToolbar();
                baseCoordinator = activity.getBaseCoordinator();
                baseCoordinator.setBottomNavigationState(BaseCoordinator.BottomNavigationState.COMPLETE);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void totpGeneration(Integer componentTag, List<ExtendedPropertie> extendedProperties, ResponseManagerResult managerResult) {
        // Stores the caller before the request goes out, so onTotpGenerationSuccess or
        // onTotpGenerationFailed can answer it; those callbacks expect this field to be set.
        this.totpGenerationResult = managerResult;
        BaseInput baseInput = new BaseInput(componentTag, extendedProperties);
        authenticatorAppRegisterPresenter.totpGeneration(baseInput);
    }

    public void totpValidate(Integer componentTag, List<ExtendedPropertie> extendedProperties, String tokenValue, ResponseManagerResult managerResult) {
        this.totpValidateResult = managerResult;
        // Sends the given token together with the secret kept from generation; if generation has
        // not succeeded yet, key is still null.
        TotpValidateInput totpValidateInput = new TotpValidateInput(componentTag, extendedProperties, null, tokenValue, key);
        authenticatorAppRegisterPresenter.totpValidate(totpValidateInput);
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {

        // Page order of the flow: the registration step first, then the shared step 3 and step 4
        // transaction pages.
        List<Class<? extends BaseFragment>> classes = new ArrayList<>();
        classes.add(AuthenticatorAppRegisterStep1Fragment.class);
        classes.add(BaseTransactionStep3Fragment.class);
        classes.add(BaseTransactionStep4Fragment.class);
        return classes;
    }

    @Override
    public int getTransactionId() {
        return 200075;
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return null;
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult managerResult) {
        this.executeTransactionResult = managerResult;
        // The cast expects the input set by createAndSetInitialRegisterAuthenticatorAppInput. The
        // updated input is written back before the request, so the workflow presenter holds what
        // was sent.
        RegisterAuthenticatorAppInput registerAuthenticatorAppInput = (RegisterAuthenticatorAppInput) getTransactionWorkflowPresenter().getTransactionInput();
        registerAuthenticatorAppInput.setComponentTag(componentTag);
        setRegisterAuthenticatorAppInput(registerAuthenticatorAppInput);
        // Sent without credentials; the answer comes back through
        // onRegisterAuthenticatorAppSuccess or onRegisterAuthenticatorAppFailed.
        authenticatorAppRegisterPresenter.registerAuthenticatorAppWithoutCredentials(registerAuthenticatorAppInput);
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialType, String tokenValue, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult managerResult) {
        this.executeTransactionResult = managerResult;
        // Same as the call without credentials, plus the credential type and token value passed
        // in.
        RegisterAuthenticatorAppInput registerAuthenticatorAppInput = (RegisterAuthenticatorAppInput) getTransactionWorkflowPresenter().getTransactionInput();
        registerAuthenticatorAppInput.setComponentTag(componentTag);
        registerAuthenticatorAppInput.setCredentialType(credentialType);
        registerAuthenticatorAppInput.setTokenValue(tokenValue);
        setRegisterAuthenticatorAppInput(registerAuthenticatorAppInput);
        authenticatorAppRegisterPresenter.registerAuthenticatorAppWithCredentials(registerAuthenticatorAppInput);
    }

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> managerResult) {

    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> managerResult) {

    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, Date executeDate, ResponseManagerResult<BaseTransactionOutput> managerResult) {

    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> contacts) {

    }

    @Override
    public void onTotpGenerationSuccess(TotpGenerationOutput data) {
        // With null data, key and algorithm keep their earlier values, but the caller is still
        // notified with null.
        if (data != null) {
            key = data.getSecret();
            algorithm = data.getAlgorithm();
        }
        totpGenerationResult.onInterfaceResultSuccess(data);
    }

    @Override
    public void onTotpGenerationFailed(String message, ErrorObj error) {
        // Failures go straight to the caller stored by totpGeneration; nothing is kept here.
        totpGenerationResult.onInterfaceResultFailed(message, error);
    }

    @Override
    public void onTotpValidateSuccess(GenericOutput data) {
        // Validation keeps no state here; success and failure both go to the caller stored by
        // totpValidate.
        totpValidateResult.onInterfaceResultSuccess(data);
    }

    @Override
    public void onTotpValidateFailed(String message, ErrorObj error) {
        totpValidateResult.onInterfaceResultFailed(message, error);
    }

    @Override
    public void onRegisterAuthenticatorAppSuccess(GenericTransactionOutput data) {
        // The output is stored before the caller hears of success, so getFloatingButtonOptions can
        // read its operation id.
        setTransactionOutput(data);
        // Null until one of the execute methods runs, hence the checks here and in the failure
        // callback.
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultSuccess(data);
        }
    }

    @Override
    public void onRegisterAuthenticatorAppFailed(String message, ErrorObj error) {
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestRegisterAuthenticatorApp.class;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The bottom navigation is hidden on every resume, but only when the coordinator is a
        // PrivateCoordinator.
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        }
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // Offers PDF, email and system sharing, all keyed by the operation id of the transaction
        // output that onRegisterAuthenticatorAppSuccess stores.
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> bottomBarButtonTypes = new ArrayList<>();

        bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail);
        bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();

        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);
        // Only the button list, the PDF and email types, the operation id and the email object are
        // given; the other arguments are null.
        FloatingActionShortcutsManager.GeneralShortcutsPageArgs args = new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(bottomBarButtonTypes, FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF, FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail, operationId, null, null, emailOperationObject, null, null, null);
        return FloatingActionShortcutsManager.newInstance(args);
    }
}
