/*
 * Drives the social banking settings flow as a multi-page workflow: getPages reads the service
 * status and chooses which child pages to show, or sends the user to a no-access page. Child pages
 * call back into it to load accounts, show terms, record the share-name choice and subscribe or
 * unsubscribe, and it relays presenter results to them or shows messages. The shared state
 * includes userStatus and canShareName, and updatingField decides whether an update result is
 * reported as an account change or a share-name change. Terms are requested through
 * ContentPresenter, and lastUmbracoContentCalled lets a failed request be retried.
 */
package com.obledor.android.ebankitdemo.Private.settings.socialBanking;

import app.alert.AlertButtonObject;
import app.alert.AlertDialogFragment;
import app.alert.AlertTextObject;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.presenters.socialBanking.SocialBankingManageSubscriptionPresenter;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.features.views.socialBanking.SocialBankingManageSubscriptionView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.input.socialBanking.SocialBankingManageSubscriptionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingSubscriptionData;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.output.generic.GenericResultOutput;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningActionListener;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningSelectionListener;
import com.obledor.android.ebankitdemo.Private.noAccess.NoAccessFragment;
import com.obledor.android.ebankitdemo.Private.noAccess.NoAccessPageArgs;
import com.obledor.android.ebankitdemo.Private.settings.TermsAndConditionsFragment;
import com.obledor.android.ebankitdemo.Private.settings.TermsAndConditionsPageArgs;
import com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer.SocialBankingTransferManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.ProgressDialogFragment;
import com.obledor.android.ebankitdemo.controller.BaseWorkflowControllerFragment;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class SocialBankingSettingsManagerFragment extends BaseWorkflowControllerFragment implements ContentView, ProductsView, SocialBankingManageSubscriptionView {

    public static String TAG = "BiometricSettingsDetailsFragment";
    public static String RESPONSE_ACCOUNTS = "responseAccounts";

    /**
     * Created once in the constructor and reused by showLoading and hideLoading, so both calls act
     * on the same dialog instance.
     */
    private ProgressDialogFragment progressDialogFragment;

    public enum UmbracoContent {
        ACTIVATE_TERMS("SOCIALTERMS"),
        NO_CONTENT("NO_CONTENT");
        private String value;
        UmbracoContent(String value) {
            this.value = value;
        }

        /**
         * Scans the constants by their string value; an unknown id, or null, falls back to
         * NO_CONTENT, e.g. "SOCIALTERMS" maps to ACTIVATE_TERMS.
         */
        public static UmbracoContent getContentOf(String value) {
            for (UmbracoContent umbracoContent : UmbracoContent.values()) {
                if (umbracoContent.value.equals(value)) {
                    return umbracoContent;
                }
            }
            return NO_CONTENT;
        }
        public static String getValue(UmbracoContent umbracoContent) {
            return umbracoContent.value;
        }
    }

    public enum UmbracoContentModule {
        TERMS_AND_CONDITIONS("TERMSANDCONDITIONS"),
        SETTINGS("SETTINGS");
        private String value;
        UmbracoContentModule(String value) {
            this.value = value;
        }

        public static String getValue(UmbracoContentModule umbracoContentModule) {
            return umbracoContentModule.value;
        }
    }

    /**
     * Class.hashCode gives the same value for every instance within a process, and it is sent as
     * the component tag of each presenter input.
     */
    private final int COMPONENT_TAG = SocialBankingSettingsManagerFragment.class.hashCode();
    private boolean canShareName;
    private SocialBankingUpdateAndDeactivateFragment.UpdateShareNameFailedInterface updateShareNameFailedInterface;
    private ResponseManagerResult<String> getContentManagerResult;
    private ResponseManagerResult<ResponseCustomerProducts> getAccountsResult;
    private SocialBankingManageSubscriptionPresenter.ServiceUserStatus userStatus;
    /**
     * Remembers which content was last requested, so a failed load knows whether to offer a retry;
     * NO_CONTENT means none has been requested.
     */
    private UmbracoContent lastUmbracoContentCalled = UmbracoContent.NO_CONTENT;
    @InjectPresenter
    ContentPresenter<SocialBankingSettingsManagerFragment> contentPresenter;
    @InjectPresenter
    ProductsPresenter<SocialBankingSettingsManagerFragment> productsPresenter;
    public enum UpdatingField {ACCOUNT, SHARE_OPTION }
    /**
     * Chooses which success or error message an update result shows; it stays null until
     * setCanShareName or a subscribe from a later page sets it.
     */
    private UpdatingField updatingField;
    @InjectPresenter
    SocialBankingManageSubscriptionPresenter<SocialBankingSettingsManagerFragment> manageSubscriptionPresenter;

    public SocialBankingSettingsManagerFragment() {
        progressDialogFragment = ProgressDialogFragment.newInstance();
    }

    @Override
    public void showLoading() {
        // Uses the activity's fragment manager rather than this fragment's child manager.
        progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
    }

    public void setUpdateShareNameFailedInterface(SocialBankingUpdateAndDeactivateFragment.UpdateShareNameFailedInterface socialBankingUpdateFailedFragmentWantsToDeactivate) {
        this.updateShareNameFailedInterface = socialBankingUpdateFailedFragmentWantsToDeactivate;
    }

    public void setCanShareName(boolean selected) {
        // Marks the next update result as a share-name change, so the update message methods pick
        // the share-name strings.
        this.updatingField = UpdatingField.SHARE_OPTION;
        this.canShareName = selected;
    }

    public boolean isUpdatingSubscription() {
        return isUpdatingSubscription(this.userStatus);
    }

    /**
     * Any status other than the two activation paths counts as an update, a null status included;
     * e.g. ALREADY_ACTIVATED gives true and NEEDS_ACTIVATION gives false.
     */
    private boolean isUpdatingSubscription(SocialBankingManageSubscriptionPresenter.ServiceUserStatus status) {
        return status != SocialBankingManageSubscriptionPresenter.ServiceUserStatus.NEEDS_ACTIVATION && status != SocialBankingManageSubscriptionPresenter.ServiceUserStatus.IS_ACTIVE_OTHER_PROFILE;
    }

    private void getContent(UmbracoContentModule contentModule, UmbracoContent contentType) {
        // The content key string is passed in two argument positions, alongside the module string.
        ContentInput ci = new ContentInput(COMPONENT_TAG, null, null,
                UmbracoContentModule.getValue(contentModule),
                UmbracoContent.getValue(contentType),
                null,
                UmbracoContent.getValue(contentType));
        this.contentPresenter.getContent(ci);
    }

    private TermsAndConditionsFragment.TermsAndConditionsInterface getTermsAndConditionsInterface() {
        // Accepting the terms advances the workflow to the next page, while declining only closes
        // the dialog and leaves the user on the current page.
        return new TermsAndConditionsFragment.TermsAndConditionsInterface() {
            @Override
            public void onAccept() {
                nextPage();
            }

            @Override
            public void onDecline() {
                closeBaseDialog();
            }
        };
    }

    private void goToNoAccessPage(NoAccessFragment.AccessDeniedType accessDeniedType) {
        // The no-access page reuses this page's toolbar title.
        NoAccessPageArgs pageArgs = new NoAccessPageArgs(applicationPage.getToolbarPageConfigs().getTitle(), accessDeniedType, null);
        goToPage(ApplicationPageTag.NO_ACCESS_PAGE_TAG, false, false, null, pageArgs, NoAccessPageArgs.class, null);
    }

    private boolean isToSmash() {
        // Returns true for every status except NEEDS_ACTIVATION, a null status included; the
        // result is sent with each subscribe request.
        return userStatus != SocialBankingManageSubscriptionPresenter.ServiceUserStatus.NEEDS_ACTIVATION;
    }

    public void getAccounts(ResponseManagerResult<ResponseCustomerProducts> responseManagerResult) {
        // The callback is kept so onGetProductsSuccess and onGetProductsFailed can forward the
        // result; a later call replaces it, so only the latest caller is answered.
        this.getAccountsResult = responseManagerResult;

        List<Integer> excludedStatus = new ArrayList<>();
        excludedStatus.add(18);
        List<Integer> productsCategories = new ArrayList<>();
        productsCategories.add(1);
        // The status and category codes are passed as single-item lists, together with the other
        // literal arguments and this fragment's component tag.
        ProductsInput productsInput = new ProductsInput(COMPONENT_TAG, null, excludedStatus, productsCategories, true, 3001);
        this.productsPresenter.getProducts(productsInput);
    }

    private void showTermsAndConditionsDialog(String title, String link) {
        // The dialog title comes from resources, the content title and link from the response fill
        // the body, and the interface above handles accept and decline.
        TermsAndConditionsPageArgs termsAndConditionsPageArgs = new TermsAndConditionsPageArgs(getString(R.string.social_banking_settings_terms_title), title, link, getTermsAndConditionsInterface());
        showDialogFragment(ApplicationPageTag.TERMS_AND_CONDITIONS_PAGE_TAG, termsAndConditionsPageArgs, TermsAndConditionsPageArgs.class);
    }

    private void onTermsRetry() {
        // A retry reissues the request only when the terms were the last content requested;
        // otherwise it does nothing.
        if (this.lastUmbracoContentCalled == UmbracoContent.ACTIVATE_TERMS) {
            showTermsAndConditions();
        }
    }

    /**
     * Static entry point that lets code holding only a fragment reference trigger the terms retry.
     */
    public static void showTermsIfActivating(SocialBankingSettingsManagerFragment fragment) {
        fragment.onTermsRetry();
    }

    private void onDismissError() {
        closeBaseDialog();
    }

    /**
     * Static entry point, used by the cancel button in showAlertErrorLoadingUmbracoContent to
     * close the dialog.
     */
    public static void closeDialogOnError(SocialBankingSettingsManagerFragment fragment) {
        fragment.onDismissError();
    }

    private void refreshPages() {
        // Clears the existing child pages and then reruns onCreate with the current arguments, so
        // the flow is set up again.
        removeOldFragments();
        this.onCreate(this.getArguments());
    }

    private void showAlertErrorLoadingUmbracoContent() {
        // No alert is shown while no content request has been tracked.
        if (lastUmbracoContentCalled != UmbracoContent.NO_CONTENT) {
            AlertButtonObject retryButton = new AlertButtonObject(getResources().getString(R.string.alert_retry), new AccountOpeningSelectionListener(2, this));
            AlertButtonObject cancelButton = new AlertButtonObject(getResources().getString(R.string.alert_close), () -> closeDialogOnError(this));
            // Loading is hidden first, so the progress dialog is not left showing over the alert.
            hideLoading();
            showAlertWithTwoButtons(getResources().getString(R.string.app_name), getResources().getString(R.string.info_error_terms_and_conditions), retryButton, cancelButton, 0, false);
        }
    }

    // Action of the decline popup's second button; it does nothing.
    public static void doNothing() {
        noOpDecline();
    }

    private static void noOpDecline() {}

    private void showUpdateErrorMessage() {
        String errorMessage = "";
        // Switching on a null updatingField throws NullPointerException, so setCanShareName or a
        // subscribe from a later page must have run before an update result arrives.
        switch (updatingField) {
            case ACCOUNT:
                errorMessage = getString(R.string.social_banking_settings_update_failed);
                break;
            case SHARE_OPTION:
                errorMessage = getString(R.string.social_banking_update_share_name_failed);
                // On a share-name failure the listener, when one is set, is told as well as the
                // message being shown.
                if (updateShareNameFailedInterface != null) {
                    updateShareNameFailedInterface.onSocialBankingUpdateFailed();
                }
                break;
        }

        // The empty check skips the message when no case matched.
        if (!errorMessage.isEmpty()) {
            showDialogTopErrorMessage(errorMessage);
        }
    }

    private void showUpdateSuccessMessage() {
        String successMessage = "";
        // Same rule as the error path: updatingField must be set, and the switch picks the account
        // or share-name message.
        switch (updatingField) {
            case ACCOUNT:
                successMessage = getString(R.string.social_banking_settings_update_success);
                break;
            case SHARE_OPTION:
                successMessage = getString(R.string.social_banking_update_share_name_success);
                break;
        }
        if (!successMessage.isEmpty()) {
            showDialogTopSuccessMessage(successMessage);
        }
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        // When hosted inside the transfer manager, the page configuration is taken from that
        // parent, so both use the same applicationPage.
        if (getParentFragment() instanceof SocialBankingTransferManagerFragment) {
            applicationPage = ((SocialBankingTransferManagerFragment) getParentFragment()).getApplicationPage();
        }

        // The status is read from the presenter's static state on each call, and canShareName is
        // reset from the presenter, replacing any earlier toggle choice.
        userStatus = SocialBankingManageSubscriptionPresenter.getServiceCurrentStatus();
        this.canShareName = this.manageSubscriptionPresenter.authorizeSensibleData();

        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        // Activated users get update/deactivate then account selection; users needing activation
        // or active on another profile get an intro page, share name and account selection.
        // Blocked statuses navigate to the no-access page with a matching reason and return an
        // empty list.
        switch (userStatus) {
            case ALREADY_ACTIVATED:
                pages.add(SocialBankingUpdateAndDeactivateFragment.class);
                pages.add(SocialBankingSelectAccountFragment.class);
                break;
            case NEEDS_ACTIVATION:
                pages.add(SocialBankingActivationStep1Fragment.class);
                pages.add(SocialBankingShareNameFragment.class);
                pages.add(SocialBankingSelectAccountFragment.class);
                break;
            case MODULE_DISABLED:
            case INSUFFICIENT_DATA:
                goToNoAccessPage(NoAccessFragment.AccessDeniedType.NO_AUTHORIZATION);
                break;
            case CANT_ACTIVATE_IS_ADHERENT:
                goToNoAccessPage(NoAccessFragment.AccessDeniedType.IS_ADHERENT);
                break;
            case CANT_ACTIVATE_WITHOUT_NUMBER:
                goToNoAccessPage(NoAccessFragment.AccessDeniedType.SOCIAL_BANKING_CANT_ACTIVATE_WITHOUT_NUMBER);
                break;
            case CANT_ACTIVATE_IS_CORPORATE:
                goToNoAccessPage(NoAccessFragment.AccessDeniedType.IS_CORPORATE);
                break;
            case IS_ACTIVE_OTHER_PROFILE:
                pages.add(SocialBankingActiveOtherProfileFragment.class);
                pages.add(SocialBankingShareNameFragment.class);
                pages.add(SocialBankingSelectAccountFragment.class);
                break;
        }
        return pages;
    }

    public SocialBankingManageSubscriptionPresenter.ServiceUserStatus getUserStatus() {
        return userStatus;
    }

    public String getReceiverAccount() {
        String  receiverAccount = null;
        SocialBankingSubscriptionData data = SessionInformation.getSingleton().getSocialBankingData();
        // Returns the first subscription entry's account, or null when there is no data or no
        // entries.
        if (data != null && data.getValues() != null && !data.getValues().isEmpty()) {
            receiverAccount = data.getValues().get(0).getAccount();
        }
        return receiverAccount;
    }

    public void showTermsAndConditions() {
        this.lastUmbracoContentCalled = UmbracoContent.ACTIVATE_TERMS;
        getContent(UmbracoContentModule.TERMS_AND_CONDITIONS, this.lastUmbracoContentCalled);
    }

    public boolean canShareName() {
        return canShareName;
    }

    public void callSelectAccountFragment(ResponseCustomerProducts responseCustomerProducts) {
        HashMap<String, Object> pageData = new HashMap<>();
        // The products response is stored in the page data under RESPONSE_ACCOUNTS before
        // advancing, so the next page can read it from there.
        pageData.put(SocialBankingSettingsManagerFragment.RESPONSE_ACCOUNTS, responseCustomerProducts);
        this.applicationPage.setPageData(new PageData(pageData));
        nextPage();
    }

    @Override
    public void onGetContentSuccess(ResponseContent responseContent) {
        // A response without a result shows a no-terms message and stops here.
        if (responseContent.getResult() == null) {
            showDialogTopErrorMessage(getResources().getString(R.string.terms_and_conditions_no_terms_introduced_message));
            return;
        }

        // The result's content id decides the route: terms go to the dialog, anything else goes to
        // getContentManagerResult when one is set.
        UmbracoContent location = UmbracoContent.getContentOf(responseContent.getResult().getContentId());
        if (location == UmbracoContent.ACTIVATE_TERMS) {
            showTermsAndConditionsDialog(responseContent.getResult().getDescription(), responseContent.getResult().getLink());
        } else {
            if (this.getContentManagerResult != null) {
                this.getContentManagerResult.onInterfaceResultSuccess(responseContent.getResult().getDescription());
            }
        }
    }


    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {
        // Results are dropped when no getAccounts call has registered a callback.
        if (this.getAccountsResult != null) {
            this.getAccountsResult.onInterfaceResultSuccess(responseCustomerProducts);
        }
    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj errorObj) {
        if (this.getAccountsResult != null) {
            this.getAccountsResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    @Override
    public void onGetContentFailed(String message, ErrorObj errorObj) {
        // The alert appears only when a content request was tracked; the failure is also forwarded
        // to the callback, if set.
        showAlertErrorLoadingUmbracoContent();
        if (this.getContentManagerResult != null) {
            getContentManagerResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    public void subscribeSocialBanking(String alternativeFlowAccount) {
        // Only a subscribe from a later page counts as an account change; on the first page
        // updatingField keeps whatever setCanShareName set.
        if (!isFirstPage()) {
            updatingField = UpdatingField.ACCOUNT;
        }
        // Carries the chosen account, the isToSmash flag and the current share-name choice.
        SocialBankingManageSubscriptionInput siMsdi = new SocialBankingManageSubscriptionInput(
                this.COMPONENT_TAG,
                null,
                null,
                alternativeFlowAccount,
                isToSmash(),
                canShareName());

        this.manageSubscriptionPresenter.subscribe(siMsdi);
    }

    public void unsubscribeSocialBanking() {
        // Unsubscribe sends only the component tag.
        SocialBankingManageSubscriptionInput siMsdi = new SocialBankingManageSubscriptionInput(this.COMPONENT_TAG, null, null);
        this.manageSubscriptionPresenter.unsubscribe(siMsdi);
    }

    @Override
    public void onSocialBankingActivationSuccess(GenericResultOutput genericResultOutput) {
        // The status is read before refreshPages runs, so the branch below uses the status the
        // request was sent under.
        SocialBankingManageSubscriptionPresenter.ServiceUserStatus currentStatus = userStatus;
        // Pages are refreshed only when the request came from a page past the first.
        if (!isFirstPage()) {
            this.refreshPages();
        }
        if (isUpdatingSubscription(currentStatus)) {
            showUpdateSuccessMessage();
        } else {
            showDialogTopSuccessMessage(getString(R.string.social_banking_activation_success));
            // A new activation inside the transfer flow also advances the parent transfer manager.
            if (getParentFragment() instanceof SocialBankingTransferManagerFragment) {
                ((SocialBankingTransferManagerFragment) getParentFragment()).nextPage();
            }
        }
    }

    @Override
    public void onSocialBankingDeactivationSuccess(GenericResultOutput genericResultOutput) {
        // Deactivation always refreshes the pages before showing the message.
        this.refreshPages();
        showDialogTopSuccessMessage(getString(R.string.social_banking_deactivation_success));
    }

    @Override
    public void onSocialBankingActivationFailed(String s, ErrorObj errorObj) {
        // Unlike the success path, this reads the current userStatus directly, since no refresh
        // has run.
        if (isUpdatingSubscription()) {
            showUpdateErrorMessage();
        } else {
            showDialogTopErrorMessage(getString(R.string.social_banking_activation_failed));
        }
    }

    @Override
    public void onSocialBankingDeactivationFailed(String s, ErrorObj errorObj) {
        showDialogTopErrorMessage(getString(R.string.social_banking_deactivation_failed));
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog created in the constructor.
        this.progressDialogFragment.dismiss();
    }

    public boolean isCanShareName() {
        return canShareName;
    }

    public void callDeclinePopup() {
        // The decline popup offers a back action bound to this fragment and a cancel action with
        // its own listener.
        AccountOpeningActionListener backListener = new AccountOpeningActionListener(this, 3);
        ManagerPopupButtonListener cancelListener = new ManagerPopupButtonListener();
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(0);
        dialog.primaryText = new AlertTextObject(getResources().getString(R.string.account_opening_cancel_title));
        dialog.primaryText.textAppearanceStyle = R.style.TextAppearance_Alert_Title;
        dialog.secondaryText = new AlertTextObject(getResources().getString(R.string.account_opening_cancel_msg));
        dialog.secondaryText.textAppearanceStyle = R.style.TextAppearance_Alert_Message;
        dialog.firstListener = new AlertButtonObject(getResources().getString(R.string.alert_back), backListener);
        dialog.secondListener = new AlertButtonObject(getResources().getString(R.string.alert_cancel), cancelListener);
        // Shown in this fragment's child fragment manager under the tag "i".
        dialog.show(getChildFragmentManager(), "i");
    }
}
