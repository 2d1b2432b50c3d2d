/*
 * Hosts the change-omnichannel-code transaction as a four-page workflow and relays requests from
 * its pages to ChangeOmnichannelCodePresenter. A page calls a request method with a
 * ResponseManagerResult. The method stores that callback in the matching field and then starts the
 * presenter call. The presenter answers through the ChangeOmnichannelCodeView success or failure
 * methods, which forward to the stored callback. There are three request kinds, alias lookup, code
 * simulation and the final change, each with its own callback field. The final change and both
 * authentication maps reuse the ChangeOmnichannelCodeInput that step 1 puts into the workflow
 * presenter.
 */
package com.obledor.android.ebankitdemo.Private.settings.changeOmnichannelCode;

import com.obledor.android.core.features.presenters.changeOmnichannelCode.ChangeOmnichannelCodePresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.changeOmnichannelCode.ChangeOmnichannelCodeView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.changeOmnichannelCode.ChangeOmnichannelCodeInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.changeOmnichannelCode.RequestChangeOmnichannelCode;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.output.changeOmnichannelCode.AllUserAliasOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailOperationObject;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ChangeOmniChannelCodeManagerFragment extends BaseTransactionManagerFragment implements ChangeOmnichannelCodeView {

    @InjectPresenter
    ChangeOmnichannelCodePresenter presenter;

    /**
     * Each of these fields holds only the most recent callback for its request kind, and a new
     * request replaces it. A reply is therefore delivered to whichever callback is stored when it
     * arrives, and the field stays null until the first request of that kind.
     */
    private ResponseManagerResult<GenericTransactionOutput> changeOmnichannelCodeSimulationResult;
    private ResponseManagerResult<BaseTransactionOutput> changeOmnichannelCodeResult;
    private ResponseManagerResult<AllUserAliasOutput> getAllUserAliasManagerResult;

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> addToCartResult) {
        // No operation
    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, Date scheduleDate, ResponseManagerResult<BaseTransactionOutput> addToStoreForwardResult) {
        // No operation
    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> editCartResult) {
        // No operation
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialType, String tokenValue, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> addOperationResult) {
        // Stored before the presenter call so that onChangeOmnichannelCodeSuccess or
        // onChangeOmnichannelCodeFailed can find it.
        changeOmnichannelCodeResult = addOperationResult;

        // Reads the input set by step 1's goToNextPage and adds the authentication data to it. The
        // cast throws ClassCastException if the workflow holds another input type, and the
        // transactionWorkflowObject argument is not used.
        ChangeOmnichannelCodeInput changeOmnichannelCodeInput = (ChangeOmnichannelCodeInput) getTransactionWorkflowPresenter().getTransactionInput();
        changeOmnichannelCodeInput.setComponentTag(componentTag);
        changeOmnichannelCodeInput.setCredentialType(credentialType);
        changeOmnichannelCodeInput.setTokenValue(tokenValue);
        presenter.changeOmnichannelCode(changeOmnichannelCodeInput);
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> addOperationResult) {
        changeOmnichannelCodeResult = addOperationResult;

        // Same input reuse as the credential path; only the component tag is updated before the
        // presenter call.
        ChangeOmnichannelCodeInput changeOmnichannelCodeInput = (ChangeOmnichannelCodeInput) getTransactionWorkflowPresenter().getTransactionInput();
        changeOmnichannelCodeInput.setComponentTag(componentTag);
        presenter.changeOmnichannelCodeWithoutCredentials(changeOmnichannelCodeInput);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // The operation id comes from the transaction output, so this depends on the change having
        // produced one; the same id feeds the email page and the shortcut arguments.
        String affectedEntityId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();

        EmailOperationObject emailPage = new EmailOperationObject(null, affectedEntityId);

        // Three share actions, in this order: PDF, email and system share.
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> tabs = new ArrayList<>();
        tabs.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        tabs.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail);
        tabs.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        FloatingActionShortcutsManager.GeneralShortcutsPageArgs shortcutsInfo = new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(
                tabs,
                FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail,
                affectedEntityId, null, null, emailPage, null, null, null);

        FloatingActionShortcutsManager fragment = FloatingActionShortcutsManager.newInstance(shortcutsInfo);
        return fragment;
    }

    @Override
    public int getTransactionId() {
        return 3025;
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> validContacts) {
        // No operation
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestChangeOmnichannelCode.class;
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        // The order defines the workflow: custom step 1 (code entry and simulation), the shared
        // step 2 and step 3 pages, then custom step 4, whose done button returns to the root.
        List<Class<? extends BaseFragment>> classList = new ArrayList<>();
        classList.add(ChangeOmniChannelCodeStep1Fragment.class);
        classList.add(BaseTransactionStep2Fragment.class);
        classList.add(BaseTransactionStep3Fragment.class);
        classList.add(ChangeOmniChannelCodeStep4Fragment.class);
        return classList;
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // Both authentication maps are built by the presenter from the same workflow input that
        // the execute methods later send, so they carry the same new code.
        ChangeOmnichannelCodeInput changeOmnichannelCodeInput = (ChangeOmnichannelCodeInput) getTransactionWorkflowPresenter().getTransactionInput();
        return presenter.buildHashMapForChangeOmnichannelCodeTransactionAuthentication(changeOmnichannelCodeInput);
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        ChangeOmnichannelCodeInput changeOmnichannelCodeInput = (ChangeOmnichannelCodeInput) getTransactionWorkflowPresenter().getTransactionInput();
        return presenter.buildChangeOmnichannelCodeSMSHashMap(changeOmnichannelCodeInput);
    }


    /**
     * Checks a candidate code without touching the workflow input. It builds a fresh
     * ChangeOmnichannelCodeInput with a null second argument, so step 1 can test several codes
     * before committing one in goToNextPage.
     */
    public void changeOmnichannelCodeSimulation(int componentTag, String omnichannelCode, ResponseManagerResult<GenericTransactionOutput> changeOmnichannelCodeSimulationResult){
        this.changeOmnichannelCodeSimulationResult = changeOmnichannelCodeSimulationResult;

        ChangeOmnichannelCodeInput changeOmnichannelCodeInput = new ChangeOmnichannelCodeInput(componentTag,null, omnichannelCode);
        presenter.changeOmnichannelCodeSimulation(changeOmnichannelCodeInput);
    }

    @Override
    public void onChangeOmnichannelCodeSimulationSuccess(GenericTransactionOutput result) {
        // The null checks in these view callbacks skip replies for which no page has registered a
        // callback yet.
        if(changeOmnichannelCodeSimulationResult != null){
            changeOmnichannelCodeSimulationResult.onInterfaceResultSuccess(result);
        }
    }

    @Override
    public void onChangeOmnichannelCodeSimulationFailed(String errorMessage, ErrorObj errorObj) {
        if(changeOmnichannelCodeSimulationResult != null){
            changeOmnichannelCodeSimulationResult.onInterfaceResultFailed(errorMessage, errorObj);
        }
    }

    /**
     * GenericTransactionOutput is passed to a callback typed for BaseTransactionOutput, which
     * compiles only because the former is assignable to the latter.
     */
    @Override
    public void onChangeOmnichannelCodeSuccess(GenericTransactionOutput result) {
        if(changeOmnichannelCodeResult != null){
            changeOmnichannelCodeResult.onInterfaceResultSuccess(result);
        }
    }

    @Override
    public void onChangeOmnichannelCodeFailed(String errorMessage, ErrorObj errorObj) {
        if(changeOmnichannelCodeResult != null){
            changeOmnichannelCodeResult.onInterfaceResultFailed(errorMessage, errorObj);
        }
    }

    /**
     * Loads the user's aliases for step 1; the request carries only the component tag and a null
     * second argument.
     */
    public void getAllUserAlias(int componentTag, ResponseManagerResult<AllUserAliasOutput> getAllUserAliasManagerResult) {
        this.getAllUserAliasManagerResult = getAllUserAliasManagerResult;

        BaseInput baseInput = new BaseInput(componentTag,null);
        presenter.getAllUserAlias(baseInput);
    }

    @Override
    public void onGetAllUserAliasSuccess(AllUserAliasOutput result) {
        if(getAllUserAliasManagerResult  != null){
            getAllUserAliasManagerResult.onInterfaceResultSuccess(result);
        }
    }

    @Override
    public void onGetAllUserAliasFailed(String errorMessage, ErrorObj errorObj) {
        if(getAllUserAliasManagerResult  != null){
            getAllUserAliasManagerResult.onInterfaceResultFailed(errorMessage, errorObj);
        }
    }
}
