/*
 * Runs a social-banking transfer as a transaction workflow: it decides which pages the flow shows,
 * fills the SocialBankingTransferInput held by the workflow presenter, and hands each request to
 * SocialBankingTransferPresenter. Presenter results come back through the view callbacks, which
 * pass them to the ResponseManagerResult listener stored when the request was made; each listener
 * field keeps only the latest caller. The execute, cart and authentication methods cast the
 * workflow presenter's input, so a SocialBankingTransferInput must be stored there first. A
 * missing permission, recorded in permissionMissing, replaces the contact and step pages with the
 * enable-permissions screen.
 */
package com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer;

import com.obledor.android.core.features.presenters.socialBanking.SocialBankingManageSubscriptionPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.presenters.transfer.socialBanking.SocialBankingTransferPresenter;
import com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.socialBanking.SocialBankingPhoneContactInput;
import com.obledor.android.core.model.input.transfers.socialBanking.SocialBankingTransferInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.internationalCodes.InternationalCodes;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingTransfer;
import com.obledor.android.core.model.output.countryCodes.SocialBankingInternationalCodesOutput;
import com.obledor.android.core.model.output.socialBanking.SocialBankingContactsWithCrossContactOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.ebankitdemo.Private.settings.socialBanking.SocialBankingSettingsManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;
import com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer.interfaces.AddContactInterface;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailOperationObject;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.permissions.EnablePermissionOnDeviceSettingsFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class SocialBankingTransferManagerFragment extends BaseTransactionManagerFragment implements ProductChooserInterface, SocialBankingTransferView {

    /**
     * Class-wide tag for the international-codes and create-contact requests, taken from the class
     * object's hash code.
     */
    public static int COMPONENT_TAG = SocialBankingTransferManagerFragment.class.hashCode();

    @InjectPresenter
    SocialBankingTransferPresenter socialBankingTransferPresenter;

    /**
     * Listener of whichever of addToCart, addToStoreAndForward, editCart or the two execute
     * methods ran last; the transfer success and failure callbacks report only to it.
     */
    private ResponseManagerResult<Object> executeTransactionResult;
    /**
     * Set by callGetInternationalCodes and answered by the two international-codes callbacks.
     */
    private ResponseManagerResult<List<InternationalCodes>> internationalCodesResult;
    /**
     * Set by getContactsListWithSocialBanking and answered by the cross-contact subscription
     * callbacks.
     */
    private ResponseManagerResult<List<PhoneContact>> getPhoneContactsWithSocialBankingResult;
    /**
     * Receives the selections relayed by onProductSelected; while null, selections are dropped.
     */
    private ProductChooserInterface productChooserInterface;
    private PhoneContact selectedContact;
    /**
     * Name of the first permission reported missing, or null when none is; getPages reads it and
     * the refresh callback updates it.
     */
    private String permissionMissing = null;
    private String searchField;

    @Override
    public void addToCart(Integer componentTag,
            TransactionWorkflowObject transactionWorkflowObject,
            ResponseManagerResult addToCartResult) {
        // The cart flag keeps getFloatingButtonOptions from offering share shortcuts for this
        // operation.
        executeTransactionResult = addToCartResult;
        isAddOrEditCartTransaction = true;

        SocialBankingTransferInput socialBankingTransferInput =
                (SocialBankingTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        socialBankingTransferInput.setComponentTag(componentTag);
        // The tagged input is stored back in the workflow before the presenter call, so later
        // reads of the workflow input see the same values.
        setSocialBankingTransferInput(socialBankingTransferInput);
        socialBankingTransferPresenter.addToCart(socialBankingTransferInput);
    }

    @Override
    public void addToStoreAndForward(Integer componentTag,
            TransactionWorkflowObject transactionWorkflowObject, Date scheduleDate,
            ResponseManagerResult addToStoreFwdResult) {
        executeTransactionResult = addToStoreFwdResult;
        isAddOrEditCartTransaction = false;

        SocialBankingTransferInput socialBankingTransferInput =
                (SocialBankingTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        socialBankingTransferInput.setComponentTag(componentTag);
        // Only this flow sets the operation id and the schedule date on the input.
        socialBankingTransferInput.setOperationId(transactionWorkflowObject.getOperationId());
        socialBankingTransferInput.setStoreAndForwardDate(scheduleDate);
        setSocialBankingTransferInput(socialBankingTransferInput);
        socialBankingTransferPresenter.addToStoreAndForward(socialBankingTransferInput);
    }

    @Override
    public void editCart(Integer componentTag,
            TransactionWorkflowObject transactionWorkflowObject,
            ResponseManagerResult editCartResult) {
        executeTransactionResult = editCartResult;
        isAddOrEditCartTransaction = true;

        SocialBankingTransferInput socialBankingTransferInput =
                (SocialBankingTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        socialBankingTransferInput.setComponentTag(componentTag);
        // The cart id from the base fragment tells the presenter which cart entry to replace.
        socialBankingTransferInput.setEditCartId(getCartId());
        setSocialBankingTransferInput(socialBankingTransferInput);

        socialBankingTransferPresenter.editCart(socialBankingTransferInput);
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialType,
            String credentialValue,
            TransactionWorkflowObject transactionWorkflowObject,
            ResponseManagerResult makeOperationResult) {
        executeTransactionResult = makeOperationResult;
        isAddOrEditCartTransaction = false;

        SocialBankingTransferInput socialBankingTransferInput =
                (SocialBankingTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        socialBankingTransferInput.setComponentTag(componentTag);
        // The credential value is stored as the input's token value next to its type.
        socialBankingTransferInput.setCredentialType(credentialType);
        socialBankingTransferInput.setTokenValue(credentialValue);
        setSocialBankingTransferInput(socialBankingTransferInput);
        socialBankingTransferPresenter.makeSocialBankingTransfer(socialBankingTransferInput);
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag,
            TransactionWorkflowObject transactionWorkflowObject,
            ResponseManagerResult makeOperationResult) {
        executeTransactionResult = makeOperationResult;
        isAddOrEditCartTransaction = false;

        SocialBankingTransferInput socialBankingTransferInput =
                (SocialBankingTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        socialBankingTransferInput.setComponentTag(componentTag);

        setSocialBankingTransferInput(socialBankingTransferInput);
        // Same path as the credentials variant, but no credential fields are set on the input.
        socialBankingTransferPresenter.makeSocialBankingTransferWithoutCredentials(
                socialBankingTransferInput);
    }

    @Override
    public int getTransactionId() {
        // Fixed id reported to the base workflow.
        return 3002;
    }

    @Override
    public String getTransactionTag() {
        return "interbankTransfer";
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestSocialBankingTransfer.class;
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();

        // Unless the user's service is already activated, the settings page comes first, so
        // activation comes before the contact list.
        if (SocialBankingManageSubscriptionPresenter.getServiceCurrentStatus()
                != SocialBankingManageSubscriptionPresenter.ServiceUserStatus.ALREADY_ACTIVATED) {
            pages.add(SocialBankingSettingsManagerFragment.class);
        }

        // With a permission missing, the enable-permissions screen is shown and the returned list
        // holds at most the settings page.
        if (permissionMissing != null) {
            showEnablePermissionsScreen(permissionMissing, getRefreshContactsData());
            return pages;
        } else {
            // List order is page order: contact list, step 1 form, then the shared steps 2 to 4.
            pages.add(SocialBankingContactsListFragment.class);
            pages.add(SocialBankingTransferStep1Fragment.class);
            pages.add(BaseTransactionStep2Fragment.class);
            pages.add(BaseTransactionStep3Fragment.class);
            pages.add(BaseTransactionStep4Fragment.class);
            return pages;
        }
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        SocialBankingTransferInput socialBankingTransferInput =
                (SocialBankingTransferInput) getTransactionWorkflowPresenter().getTransactionInput();

        // The presenter builds the map from the current workflow input.
        return socialBankingTransferPresenter.buildHashMapForTransactionAuthentication(
                socialBankingTransferInput);
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetails) {
        // A new input built from the given contact details replaces any earlier input in the
        // workflow.
        getTransactionWorkflowPresenter().setTransactionInput(
                new SocialBankingTransferInput(contactDetails));
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        SocialBankingTransferInput socialBankingTransferInput =
                (SocialBankingTransferInput) getTransactionWorkflowPresenter().getTransactionInput();

        // The presenter builds the SMS token map from the same stored input.
        return socialBankingTransferPresenter.buildSocialBankingTransferSMSHashMap(
                socialBankingTransferInput);
    }

    @Override
    public void onSocialBankingTransferFailed(String requestId, ErrorObj error) {
        // Null when no transaction call has run yet, and then the failure is not reported to
        // anyone.
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultFailed(requestId, error);
        }
    }

    @Override
    public void onSocialBankingTransferSuccess(BaseTransactionOutput transactionOutput) {
        // The output is stored before the listener hears of it, so getFloatingButtonOptions can
        // read its operation id.
        setTransactionOutput(transactionOutput);
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultSuccess(transactionOutput);
        }
    }

    @Override
    public void onProductSelected(Object object) {
        if (productChooserInterface != null) {
            // Forwards to the chooser set through setProductChooserInterface.
            productChooserInterface.onProductSelected(object);
        }
    }

    @Override
    public void onSocialBankingCrossContactSubscriptionsFailed(String requestId, ErrorObj error) {
        if (getPhoneContactsWithSocialBankingResult != null) {
            getPhoneContactsWithSocialBankingResult.onInterfaceResultFailed(requestId, error);
        }
    }

    @Override
    public void onSocialBankingCrossContactSubscriptionsSuccess(
            SocialBankingContactsWithCrossContactOutput transactionOutput) {
        // A null output is ignored: the listener hears neither success nor failure.
        if (getPhoneContactsWithSocialBankingResult != null && transactionOutput != null) {
            getPhoneContactsWithSocialBankingResult.onInterfaceResultSuccess(
                    transactionOutput.getPhoneContacts());
        }
    }

    public void setSocialBankingTransferInput(SocialBankingTransferInput socialBankingTransferInput) {
        getTransactionWorkflowPresenter().setTransactionInput(socialBankingTransferInput);
    }

    @Override
    public void userInvalidateMandatoryPermission(String s, ErrorObj errorObj, List<String> list) {
        // Only the first missing permission is kept and shown, so the list must hold at least one
        // entry.
        permissionMissing = list.get(0);
        showEnablePermissionsScreen(permissionMissing, getRefreshContactsData());
    }

    @Override
    public void onMandatoryPermissionsFailed(String s, ErrorObj errorObj, List<String> list) {
        // Handled the same way as userInvalidateMandatoryPermission.
        permissionMissing = list.get(0);
        showEnablePermissionsScreen(permissionMissing, getRefreshContactsData());
    }

    // Rebuilds the pages when the permission state changes after returning from the device settings
    private EnablePermissionOnDeviceSettingsFragment.RefreshDataInterface getRefreshContactsData() {
        return new EnablePermissionOnDeviceSettingsFragment.RefreshDataInterface() {
            @Override
            public void refresh(String s) {
                boolean isPermissionAllowed = ValidatePermissions.permissionsAreAllowed(s);
                // Pages are rebuilt only when the allowed state flips: with permissionMissing set
                // to p, refresh(p) after p is granted rebuilds; with permissionMissing null,
                // refresh(s) for a denied s rebuilds too.
                if ((permissionMissing != null && isPermissionAllowed) || (permissionMissing
                        == null && !isPermissionAllowed)) {
                    // Old fragments go before the page list is recomputed, then the flow jumps
                    // back to its first page.
                    removeOldFragments();
                    getPages();
                    goToFirstPage();
                }
                // Updated on every refresh, rebuild or not, so the next refresh compares against
                // the latest state; a denied s becomes the new missing permission.
                permissionMissing = isPermissionAllowed ? null : s;
            }
        };
    }

    public void getContactsListWithSocialBanking(Integer componentTag,
            ResponseManagerResult<List<PhoneContact>> socialBankingContactsResult) {
        getPhoneContactsWithSocialBankingResult = socialBankingContactsResult;
        // Uses the caller's component tag, unlike the international-codes and create-contact
        // requests, which use COMPONENT_TAG.
        BaseInput baseInput = new BaseInput(componentTag, null);
        socialBankingTransferPresenter.getContactsListWithSocialBanking(baseInput);
    }

    public List<PhoneContact> getRecentPhoneContactsList() {
        // The presenter supplies the recent contacts list.
        return socialBankingTransferPresenter.getRecentPhoneContactsList();
    }

    private void callGetInternationalCodes(
            ResponseManagerResult<List<InternationalCodes>> getInternationalCodesResult) {
        internationalCodesResult = getInternationalCodesResult;
        // A later call replaces the listener, so only the latest caller hears the answer.
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        socialBankingTransferPresenter.getInternationalCodes(baseInput);
    }

    private void createContact(String phoneNumber, String internationalCode, boolean rememberMe) {
        // Phone number, international code and the remember flag arrive through
        // AddContactInterface.continueToTransfer; the two nulls are passed on unchanged.
        SocialBankingPhoneContactInput input = new SocialBankingPhoneContactInput(COMPONENT_TAG, null,
                null, phoneNumber, internationalCode, rememberMe);
        socialBankingTransferPresenter.createContact(input);
    }

    public AddContactInterface getAddContactInterface() {
        // Each call returns a new adapter that routes the add-contact page's two actions to the
        // private createContact and callGetInternationalCodes.
        return new AddContactInterface() {
            @Override
            public void continueToTransfer(String phoneNumber, String internationalCode,
                    boolean rememberMe) {
                createContact(phoneNumber, internationalCode, rememberMe);
            }

            @Override
            public void getInternationalCodes(ResponseManagerResult<List<InternationalCodes>> responseManagerResult) {
                callGetInternationalCodes(responseManagerResult);
            }
        };
    }

    @Override
    public void onGetInternationalCodesSuccess(
            SocialBankingInternationalCodesOutput transactionOutput) {
        // Dropped when no international-codes request has registered a listener.
        if (internationalCodesResult != null) {
            internationalCodesResult.onInterfaceResultSuccess(
                    transactionOutput.getInternationalCodes());
        }
    }

    @Override
    public void onAddContactSuccess(SocialBankingContactsWithCrossContactOutput transactionOutput) {
        // The add-contact dialog closes before the new contact is selected and the flow moves on
        // one page.
        closeBaseDialog();

        // The first returned contact becomes the selected one, so the output must hold at least
        // one contact.
        setSelectedContact(transactionOutput.getPhoneContacts().get(0));
        nextPage();
    }

    @Override
    public void onGetInternationalCodesError(String requestId, ErrorObj error) {
        if (internationalCodesResult != null) {
            internationalCodesResult.onInterfaceResultFailed(requestId, error);
        }
    }

    @Override
    public void onAddContactError(String requestId, ErrorObj error) {
        // The error details are not shown, only a fixed top message, and closeBaseDialog is not
        // called here, unlike on success.
        showDialogTopErrorMessage(getString(R.string.social_banking_transfer_error_message));
    }

    public PhoneContact getSelectedContact() {
        return selectedContact;
    }

    public void setSelectedContact(PhoneContact selectedContact) {
        this.selectedContact = selectedContact;
    }

    public void setProductChooserInterface(ProductChooserInterface selectProductInterface) {
        this.productChooserInterface = selectProductInterface;
    }

    public void handleAddContact() {
        // The page args carry the title and a new AddContactInterface, so the dialog's actions
        // reach this fragment.
        SocialBankingTransferAddContactPageArgs addContactPageArgs = new SocialBankingTransferAddContactPageArgs(
                getResources().getString(R.string.social_banking_transfer_title),
                getAddContactInterface());
        showDialogFragment(ApplicationPageTag.ADD_SOCIAL_BANKING_CONTACT_TAG, addContactPageArgs,
                SocialBankingTransferAddContactPageArgs.class);
    }

    public String getSearchField() {
        return searchField;
    }

    public void setSearchField(String searchField) {
        this.searchField = searchField;
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // Share shortcuts are offered only after a direct or store-and-forward run; cart flows get
        // null.
        if (!isAddOrEditCartTransaction) {
            ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> buttons = new ArrayList<>();
            buttons.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
            buttons.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail);
            buttons.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);
            // Needs the transaction output that onSocialBankingTransferSuccess stores.
            String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
            // The same operation id feeds the PDF, email and EmailOperationObject arguments.
            FloatingActionShortcutsManager floatingActionShortcutsManager = FloatingActionShortcutsManager.newInstance(
                    new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(buttons,
                            FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                            FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail,
                            operationId, null, null,
                            new EmailOperationObject(null, operationId), null, null, null));
            return floatingActionShortcutsManager;
        }
        return null;
    }

    /**
     * The static forwarders let other classes reach the private callGetInternationalCodes and
     * createContact through a fragment reference.
     */
    public static void forwardGetInternationalCodes(SocialBankingTransferManagerFragment reference,
            ResponseManagerResult getInternationalCodesResult) {
        reference.callGetInternationalCodes(getInternationalCodesResult);
    }

    public static void forwardCreateContact(SocialBankingTransferManagerFragment reference,
            String phoneNumber, String internationalCode, boolean rememberMe) {
        // Calls createContact on the given fragment with the same three values.
        reference.createContact(phoneNumber, internationalCode, rememberMe);
    }
}
