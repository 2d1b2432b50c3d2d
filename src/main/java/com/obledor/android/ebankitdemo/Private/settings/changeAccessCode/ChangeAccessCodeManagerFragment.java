/*
 * Runs the change-access-code transaction as a four-page workflow built on
 * BaseTransactionManagerFragment. Step 1 stores a ChangeAccessCodeInput in the shared workflow
 * presenter. When the base flow executes, this fragment reads that input back and adds the
 * component tag, the favorite id and, when credentials are given, their type and token. It then
 * stores the input again and asks ChangeAccessCodePresenter to submit it. The result callback from
 * execution is kept in a field. The presenter's ChangeAccessCodeView callbacks later report
 * success or failure through it. The stored output supplies the operation id for the share
 * shortcuts.
 */
package com.obledor.android.ebankitdemo.Private.settings.changeAccessCode;

import com.obledor.android.core.features.presenters.changeAccessCode.ChangeAccessCodePresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.changeAccessCode.ChangeAccessCodeView;
import com.obledor.android.core.model.input.changeAccessCode.ChangeAccessCodeInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.changeAccessCode.RequestChangeAccessCode;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.output.changeAccessCode.ChangeAccessCodeOutput;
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

public class ChangeAccessCodeManagerFragment extends BaseTransactionManagerFragment implements ChangeAccessCodeView {

    @InjectPresenter
    ChangeAccessCodePresenter presenter;
    /**
     * Set by each execute method and read by the presenter callbacks. A newer execution replaces
     * the callback of an earlier one.
     */
    private ResponseManagerResult<BaseTransactionOutput> transactionManagerResult;

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialType, String tokenValue,
                                                  TransactionWorkflowObject workflowObject,
                                                  ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {
        this.transactionManagerResult = transactionManagerResult;

        // Reads the input placed by step 1 through setChangeAccessCodeInput. The cast requires it
        // to be a ChangeAccessCodeInput.
        ChangeAccessCodeInput input = (ChangeAccessCodeInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setCredentialType(credentialType);
        input.setTokenValue(tokenValue);
        input.setFavoriteId(workflowObject.getFavoriteId());
        // Puts the updated input back into the workflow presenter, so
        // getHashMapForTransactionAuthentication sees the credential fields.
        setChangeAccessCodeInput(input);

        // The outcome arrives later through onChangeAccessResult or onChangeAccessFailed, not as a
        // return value.
        presenter.changeAccessCode(input);
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject workflowObject,
                                                     ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {
        this.transactionManagerResult = transactionManagerResult;

        // Only the component tag and favorite id are set on this path. The credential type and
        // token stay as step 1 left them.
        ChangeAccessCodeInput input = (ChangeAccessCodeInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setFavoriteId(workflowObject.getFavoriteId());
        setChangeAccessCodeInput(input);

        presenter.changeAccessCodeWithoutCredentials(input);
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return presenter.getHashMapForSmsToken();
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // Builds its parameters from the current workflow input, so step 1 must already have
        // stored a ChangeAccessCodeInput.
        return presenter.buildHashMapForTransactionAuthentication(
                (ChangeAccessCodeInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public String getTransactionTag() {
        // Identifies this transaction to the shared workflow, together with the numeric id and the
        // request class below.
        return "changePassword";
    }

    @Override
    public int getTransactionId() {
        return ChangeAccessCodePresenter.TRANSACTION_ID;
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestChangeAccessCode.class;
    }

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject workflowObject,
                          ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {

    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject workflowObject, Date executionDate,
                                     ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {

    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject workflowObject,
                         ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {

    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> fetchedContactDetailValues) {
    }

    /**
     * Shared by step 1 and both execute methods, so every page reads the same input object from
     * the workflow presenter.
     */
    public void setChangeAccessCodeInput(ChangeAccessCodeInput changeAccessCodeInput) {
        getTransactionWorkflowPresenter().setTransactionInput(changeAccessCodeInput);
    }

    @Override
    public void onChangeAccessResult(ChangeAccessCodeOutput output) {
        // Stores the output before notifying the caller, so later pages and
        // getFloatingButtonOptions can read its operation id.
        setTransactionOutput(output);
        // The callback is null until an execute method has stored one, or when null was passed. In
        // that case the output is stored but nobody is notified.
        if (transactionManagerResult != null) {
            transactionManagerResult.onInterfaceResultSuccess(output);
        }// end if
    }

    @Override
    public void onChangeAccessFailed(String code, ErrorObj errorObj) {
        // On failure nothing is stored; the code and error are only passed to the callback when
        // one is set.
        if (transactionManagerResult != null) {
            transactionManagerResult.onInterfaceResultFailed(code, errorObj);
        }// end if
    }

    @Override
    public void onGetAccessCodeTypesFailed(String code, ErrorObj errorObj) {
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        // The list order is the page order: ChangeAccessCodeStep1Fragment first, two shared base
        // step fragments next, and ChangeAccessCodeStep4Fragment last.
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(ChangeAccessCodeStep1Fragment.class);
        pages.add(BaseTransactionStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(ChangeAccessCodeStep4Fragment.class);
        return pages;
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> buttons = new ArrayList<>();
        buttons.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        buttons.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail);
        buttons.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        // Uses the operation id from the output stored by onChangeAccessResult. The same id names
        // the operation for the PDF and email options and is wrapped in the EmailOperationObject.
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        EmailOperationObject operationObject = new EmailOperationObject(null, operationId);
        return FloatingActionShortcutsManager.newInstance(
                new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(
                        buttons,
                        FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                        FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail,
                        operationId,
                        null,
                        null,
                        operationObject,
                        null,
                        null,
                        null));
    }
}
