/*
 * Builds and caches one lookup table from each ApplicationPageTag to an ApplicationPage. Each
 * ApplicationPage pairs the tag with the fragment class to show, an int array, a
 * ToolbarPageConfigs, two booleans, a list, optional PageData and a trailing null. The table is
 * built lazily: getAllApplicationPageMap and getApplicationPage run createAllApplicationPageArray
 * on first use, and again after clearList has reset the field to null. Toolbar titles are resolved
 * through getString while the table is built, so the application instance and its context must
 * exist at that moment, and the titles stay as resolved until the next rebuild. Several tags share
 * one fragment class and differ only in their int array, title, flags or PageData entries.
 */
package com.obledor.android.ebankitdemo.navigation.helpers;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningAccountDetailsFragment;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningAddressFragment;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningBeforeStartFragment;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningConclusionDocumentsFragment;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningConclusionFragment;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningConsentsFragment;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningManagerFragment;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningOfferListFragment;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningPersonalInformationFragment;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningSaveForLaterFragment;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningTermsConditionsFragment;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningUploadDocumentsFragment;
import com.obledor.android.ebankitdemo.Private.alerts.AlertsManagerFragment;
import com.obledor.android.ebankitdemo.Private.alerts.NotificationsFragment;
import com.obledor.android.ebankitdemo.Private.bulkOperation.BulkOperationManagerFragment;
import com.obledor.android.ebankitdemo.Private.bulkOperation.PendingOperationsFilterFragment;
import com.obledor.android.ebankitdemo.Private.cards.creditCards.cancelCreditCard.CancelCreditCardFragmentManager;
import com.obledor.android.ebankitdemo.Private.cards.creditCards.changeCardPaymentOption.ChangeCardPaymentOptionsTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.cards.creditCards.changeCreditCardLimit.ChangeCreditCardLimitTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.cards.creditCards.creditCardPayment.CreditCardPaymentManagerFragment;
import com.obledor.android.ebankitdemo.Private.payments.mobileTopup.MobileTopupManagerFragment;
import com.obledor.android.ebankitdemo.Private.payments.utilityPayments.UtilityPaymentsManagerFragment;
import com.obledor.android.ebankitdemo.Private.cheques.IssuedChequesFragment;
import com.obledor.android.ebankitdemo.Private.cheques.requestCheques.RequestChequesManagerFragment;
import com.obledor.android.ebankitdemo.Private.changeProfile.ChangeProfileContainerFragment;
import com.obledor.android.ebankitdemo.Private.dashboard.DashboardFragment;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.pendingProcesses.PendingProcessDetailsFragment;
import com.obledor.android.ebankitdemo.Private.devicesManagement.DevicesManagementManagerFragment;
import com.obledor.android.ebankitdemo.Private.genericDetails.GenericDetailsFragment;
import com.obledor.android.ebankitdemo.Private.loanCalculation.LoanCalculationCalculateRatesFragment;
import com.obledor.android.ebankitdemo.Private.loanCalculation.LoanCalculationDetailsFragment;
import com.obledor.android.ebankitdemo.Private.loanAccounts.LoanAccountsPaymentPlanFragment;
import com.obledor.android.ebankitdemo.Private.loanCalculation.LoanCalculationListScreenFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.LoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.messages.MessageDetailsFragment;
import com.obledor.android.ebankitdemo.Private.messages.MessagesFragment;
import com.obledor.android.ebankitdemo.Private.messages.MessagesNewMessageFragment;
import com.obledor.android.ebankitdemo.Private.messages.MessagesReplyMessageFragment;
import com.obledor.android.ebankitdemo.Private.mfaSettings.SecureVerificationFragment;
import com.obledor.android.ebankitdemo.Private.more.MoreFragment;
import com.obledor.android.ebankitdemo.Private.moveMoney.MoveMoneyFragment;
import com.obledor.android.ebankitdemo.Private.moveMoney.PayFragment;
import com.obledor.android.ebankitdemo.Private.moveMoney.TransferFragment;
import com.obledor.android.ebankitdemo.Private.myActivity.MyActivityFragment;
import com.obledor.android.ebankitdemo.Private.myProfile.MyProfileFragment;
import com.obledor.android.ebankitdemo.Private.myProfile.SecurityFragment;
import com.obledor.android.ebankitdemo.Private.noAccess.NoAccessFragment;
import com.obledor.android.ebankitdemo.Private.ownPendingOperations.OwnPendingOperationsManagerFragment;
import com.obledor.android.ebankitdemo.Private.pendingProcesses.PendingProcessFragment;
import com.obledor.android.ebankitdemo.Private.products.MyProductsFragment;
import com.obledor.android.ebankitdemo.Private.products.psd2.PSD2ManagerFragment;
import com.obledor.android.ebankitdemo.Private.qrCodeReader.QrCodeReaderFragment;
import com.obledor.android.ebankitdemo.Private.savingConstitution.SavingConstitutionManagerFragment;
import com.obledor.android.ebankitdemo.Private.settings.GeneralSettingsFragment;
import com.obledor.android.ebankitdemo.Private.settings.TermsAndConditionsFragment;
import com.obledor.android.ebankitdemo.Private.settings.biometrics.BiometricSettingsManagerFragment;
import com.obledor.android.ebankitdemo.Private.settings.changeAccessCode.ChangeAccessCodeManagerFragment;
import com.obledor.android.ebankitdemo.Private.settings.changeOmnichannelCode.ChangeOmniChannelCodeManagerFragment;
import com.obledor.android.ebankitdemo.Private.settings.customizeAccounts.CustomizeAccountEditProductFragment;
import com.obledor.android.ebankitdemo.Private.settings.customizeAccounts.CustomizeAccountsFragment;
import com.obledor.android.ebankitdemo.Private.settings.customizeFavourites.CustomizeFavouritesDetailFragment;
import com.obledor.android.ebankitdemo.Private.settings.customizeFavourites.CustomizeFavouritesEditFragment;
import com.obledor.android.ebankitdemo.Private.settings.customizeFavourites.CustomizeFavouritesFragment;
import com.obledor.android.ebankitdemo.Private.settings.customizePictures.CustomizePicturesFragment;
import com.obledor.android.ebankitdemo.Private.settings.socialBanking.SocialBankingSettingsManagerFragment;
import com.obledor.android.ebankitdemo.Private.settings.watch.WatchSettingsFragment;
import com.obledor.android.ebankitdemo.Private.settings.widgets.ManageFavouriteAddWidgetFragment;
import com.obledor.android.ebankitdemo.Private.settings.widgets.ManageProductWidgetFragment;
import com.obledor.android.ebankitdemo.Private.settings.widgets.WidgetsSettingsFragment;
import com.obledor.android.ebankitdemo.Private.timeBasedOTP.AuthenticatorAppFragment;
import com.obledor.android.ebankitdemo.Private.timeBasedOTP.AuthenticatorAppRegisterManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.StoreAndForwardFragment;
import com.obledor.android.ebankitdemo.Private.transactionsCart.TransactionsCartManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactionsEngine.TransactionsFavouritesFragment;
import com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials.otpChannelChooser.OtpChannelsChooserFragment;
import com.obledor.android.ebankitdemo.Private.transactionsHistory.TransactionsHistoryFragment;
import com.obledor.android.ebankitdemo.Private.transfers.otherBankTransfer.OtherBankTransferManagerFragment;
import com.obledor.android.ebankitdemo.Private.transfers.ownAccountTransfer.OwnAccountTransferManagerFragment;
import com.obledor.android.ebankitdemo.Private.transfers.sameBankTransfer.SameBankTransferManagerFragment;
import com.obledor.android.ebankitdemo.Private.transfers.scheduledOrders.ScheduledOrdersFilterFragment;
import com.obledor.android.ebankitdemo.Private.transfers.scheduledOrders.ScheduledOrdersFragment;
import com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer.SocialBankingTransferAddContactFragment;
import com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer.SocialBankingTransferManagerFragment;
import com.obledor.android.ebankitdemo.Public.kyc.KycDataManagerFragment;
import com.obledor.android.ebankitdemo.Public.kyc.KycFragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.OnBoardingManagerFragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepAllSetFragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepConsentsFragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepContractsFragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepCredentialsFragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepErrorFragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepIntroFragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepMinimalFragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepOTPValidationFragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepPersonalDataContactFragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepPersonalDataDocumentFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;
import com.obledor.android.ebankitdemo.components.productChooser.SingleProductChooserListFragment;
import com.obledor.android.ebankitdemo.components.productContainer.ProductContainerFragment;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.components.shortcuts.ShortcutsFragment;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.ApplicationPage;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.obledor.android.ebankitdemo.objects.ToolbarPageConfigs;
import com.obledor.android.ebankitdemo.samples.AllComponentsSampleFragment;
import com.obledor.android.ebankitdemo.utils.permissions.EnablePermissionOnDeviceSettingsFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every member is static, so the registry is process-wide: all callers in the same process see one
 * shared map, and the shown code never creates an instance. Lookups are keyed by the
 * ApplicationPageTag enum, so a page can be reached only through a tag that
 * createAllApplicationPageArray has put into the map.
 */
public class AllApplicationPages {

    /**
     * Shared cache of every page definition. Null means it has not been built yet or has been
     * cleared, and the getter rebuilds it on demand. getAllApplicationPageMap returns this same
     * object rather than a copy, so an entry a caller adds, replaces or removes in the returned
     * map is seen by every later lookup until clearList discards the map.
     */
    private static HashMap<ApplicationPageTag, ApplicationPage> allApplicationPageMap;

    /**
     * Discards the cached map without building a new one. The next call to
     * getAllApplicationPageMap or getApplicationPage runs the whole build again, which creates
     * fresh ApplicationPage and ToolbarPageConfigs objects and re-reads every title through
     * getString. Code that still holds a reference to the old map keeps using it, because this
     * method only nulls the field and does not touch the old map's contents.
     */
    public static void clearList(){
        allApplicationPageMap = null;
    }

    /**
     * Fills a brand-new HashMap with one put per page definition, in source order. Order matters
     * only if the same tag is put twice, because HashMap.put replaces the earlier value and the
     * later definition wins. Every getString call inside runs now, at build time, not when a page
     * is shown. The method is private and is reached only through getAllApplicationPageMap, which
     * calls it when the field is null.
     */
    private static void createAllApplicationPageArray(){
        // The field is assigned before any entry is added, so while the build runs it already
        // refers to the map being filled. If a later step throws, for example a getString call,
        // the field stays non-null and holds only the entries put so far. The null check in
        // getAllApplicationPageMap will then not start a new build until clearList is called.
        allApplicationPageMap = new HashMap<>();

        /**        Dashboard        **/
        ArrayList<Integer> dashboardActionIds = new ArrayList<>();
        // ArrayList keeps insertion order, so anything walking this list meets the cart action
        // before the messages action.
        dashboardActionIds.add(R.id.action_cart);
        dashboardActionIds.add(R.id.action_mail);
        // The dashboard entry alone uses the ten-argument ToolbarPageConfigs form. Its title type
        // is Icon rather than Title. The second, third and fifth arguments are null and the fourth
        // is R.drawable.elogo. Then come the action id list built above, a toolbar background
        // colour resource, a theme overlay style, and the booleans false and true. No getString
        // call is made for this page, so its toolbar carries no resolved title string.
        ToolbarPageConfigs dashboardToolbarConfigs = new ToolbarPageConfigs(
                ToolbarPageConfigs.ToolbarTitleType.Icon,
                null,
                null,
                R.drawable.elogo,
                null,
                dashboardActionIds,
                R.color.toolbar_background, R.style.Base_ThemeOverlay_AppCompat_Light
                , false, true);
        // The tag appears twice, as map key and as the first ApplicationPage argument. If an edit
        // changes only one of them, the page is filed under a key that differs from its own tag.
        // The page gets int array {0}, both ApplicationPage booleans false, its own new empty list
        // and null PageData. The config object is built separately above and passed in here.
        allApplicationPageMap.put(ApplicationPageTag.DASHBOARD_PAGE_TAG, new ApplicationPage(ApplicationPageTag.DASHBOARD_PAGE_TAG, DashboardFragment.class, new int[]{0}, dashboardToolbarConfigs, false, false, new ArrayList<>(), null, null));

        // Account Information
        HashMap<String, Object> pageDataProductList = new HashMap<>();
        // The key is a plain string and the value is a boxed Boolean true. HashMap lookup goes by
        // String.equals, so any code that reads this flag back out of the page data must use
        // exactly this spelling, including case.
        pageDataProductList.put("PRODUCT_LIST_HAS_CAMPAIGNS", true);
        // A separate action list for the products page. It is filled with a single search action
        // id before it is handed to the toolbar config.
        ArrayList<Integer> myProductsActionIds = new ArrayList<>();
        myProductsActionIds.add(R.id.action_search);
        // This entry differs from most others in three ways. It uses the one-argument PageData
        // constructor, fed with the map built just above. It uses the seven-argument
        // ToolbarPageConfigs form with both trailing booleans false. Its first ApplicationPage
        // boolean is true while the second is false. The title is resolved from
        // R.string.my_accounts_page_title at build time.
        allApplicationPageMap.put(ApplicationPageTag.MY_PRODUCTS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.MY_PRODUCTS_PAGE_TAG, MyProductsFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.my_accounts_page_title), null,null, myProductsActionIds, false, false), true, false, new ArrayList<>(), new PageData(pageDataProductList), null));

        // Uses the short five-argument ToolbarPageConfigs form: title type, resolved title, two
        // nulls and an action list. Both the action list and the ApplicationPage list are fresh
        // ArrayList instances created inline. No two entries share these mutable lists, so adding
        // to one page's list leaves every other page untouched.
        allApplicationPageMap.put(ApplicationPageTag.SINGLE_PRODUCT_CHOOSER_LIST_PAGE_TAG, new ApplicationPage(ApplicationPageTag.SINGLE_PRODUCT_CHOOSER_LIST_PAGE_TAG, SingleProductChooserListFragment.class, new int[]{0},
                new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.product_chooser_select_account), null, null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // Move Money
        allApplicationPageMap.put(ApplicationPageTag.MOVE_MONEY_PAGE_TAG, new ApplicationPage(ApplicationPageTag.MOVE_MONEY_PAGE_TAG, MoveMoneyFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.move_money_page_title), null,null, new ArrayList<>(), true, true), true, false, new ArrayList<>(), null, null));

        // Personal Activity
        allApplicationPageMap.put(ApplicationPageTag.PERSONAL_ACTIVITY_PAGE_TAG, new ApplicationPage(ApplicationPageTag.PERSONAL_ACTIVITY_PAGE_TAG, MyActivityFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.personal_activity_title), null,null, new ArrayList<>(), false, true), false, false, new ArrayList<>(), null, null));

        // More
        allApplicationPageMap.put(ApplicationPageTag.MORE_PAGE_TAG, new ApplicationPage(ApplicationPageTag.MORE_PAGE_TAG, MoreFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.more_page_title), null,null, new ArrayList<>(), false, false), false, false, new ArrayList<>(), null, null));

        // My Profile
        allApplicationPageMap.put(ApplicationPageTag.MY_PROFILE_PAGE_TAG, new ApplicationPage(ApplicationPageTag.MY_PROFILE_PAGE_TAG, MyProfileFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.my_profile_page_title), null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        //My profile components sample
        allApplicationPageMap.put(ApplicationPageTag.COMPONENTS_EXAMPLE_PAGE_TAG, new ApplicationPage(ApplicationPageTag.COMPONENTS_EXAMPLE_PAGE_TAG, AllComponentsSampleFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.components_sample_page_title), null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // Generic details page
        allApplicationPageMap.put(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, GenericDetailsFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.account_details_page_title), null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // Enable permissions on device Settings
        allApplicationPageMap.put(ApplicationPageTag.ENABLE_PERMISSION_ON_DEVICE_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ENABLE_PERMISSION_ON_DEVICE_PAGE_TAG,
                EnablePermissionOnDeviceSettingsFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.enable_permission_on_device_settings_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        /**        onBoarding and public pages        **/
        // 3021
        allApplicationPageMap.put(ApplicationPageTag.ACCOUNT_OPENING_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ACCOUNT_OPENING_PAGE_TAG, AccountOpeningManagerFragment.class,
                new int[]{3021},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.account_opening_page_title),null,null, new ArrayList<>()), false, true, new ArrayList<>(), null, null));

        // 0
        allApplicationPageMap.put(ApplicationPageTag.ACCOUNT_OPENING_BEFORE_START_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ACCOUNT_OPENING_BEFORE_START_PAGE_TAG, AccountOpeningBeforeStartFragment.class,
                new int[]{0},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.account_opening_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // 0
        allApplicationPageMap.put(ApplicationPageTag.ACCOUNT_OPENING_CONSENTS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ACCOUNT_OPENING_CONSENTS_PAGE_TAG, AccountOpeningConsentsFragment.class,
                new int[]{0},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.account_opening_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // 0
        allApplicationPageMap.put(ApplicationPageTag.ACCOUNT_OPENING_OFFER_LIST_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ACCOUNT_OPENING_OFFER_LIST_PAGE_TAG, AccountOpeningOfferListFragment.class,
                new int[]{0},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.account_opening_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // 0
        allApplicationPageMap.put(ApplicationPageTag.ACCOUNT_OPENING_PRODUCT_DETAIL_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ACCOUNT_OPENING_PRODUCT_DETAIL_PAGE_TAG, AccountOpeningAccountDetailsFragment.class,
                new int[]{0},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.account_opening_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // 0
        allApplicationPageMap.put(ApplicationPageTag.ACCOUNT_OPENING_PERSONAL_INFORMATION_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ACCOUNT_OPENING_PERSONAL_INFORMATION_PAGE_TAG, AccountOpeningPersonalInformationFragment.class,
                new int[]{0},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.account_opening_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // 0
        allApplicationPageMap.put(ApplicationPageTag.ACCOUNT_OPENING_ADDRESS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ACCOUNT_OPENING_ADDRESS_PAGE_TAG, AccountOpeningAddressFragment.class,
                new int[]{0},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.account_opening_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // 0
        allApplicationPageMap.put(ApplicationPageTag.ACCOUNT_OPENING_TERMS_CONDITIONS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ACCOUNT_OPENING_TERMS_CONDITIONS_PAGE_TAG, AccountOpeningTermsConditionsFragment.class,
                new int[]{0},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.account_opening_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // 0
        allApplicationPageMap.put(ApplicationPageTag.ACCOUNT_OPENING_PERSONAL_DOCUMENTS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ACCOUNT_OPENING_PERSONAL_DOCUMENTS_PAGE_TAG, AccountOpeningUploadDocumentsFragment.class,
                new int[]{0},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.account_opening_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // 0
        allApplicationPageMap.put(ApplicationPageTag.ACCOUNT_OPENING_CONCLUSION_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ACCOUNT_OPENING_CONCLUSION_PAGE_TAG, AccountOpeningConclusionFragment.class,
                new int[]{0},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.account_opening_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // 0
        allApplicationPageMap.put(ApplicationPageTag.ACCOUNT_OPENING_CONCLUSION_DOCUMENTS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ACCOUNT_OPENING_CONCLUSION_DOCUMENTS_PAGE_TAG, AccountOpeningConclusionDocumentsFragment.class,
                new int[]{0},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.account_opening_conclusion_documents_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // 0
        allApplicationPageMap.put(ApplicationPageTag.ACCOUNT_OPENING_SAVE_FOR_LATE_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ACCOUNT_OPENING_SAVE_FOR_LATE_PAGE_TAG, AccountOpeningSaveForLaterFragment.class,
                new int[]{0},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.account_opening_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // 0
        allApplicationPageMap.put(ApplicationPageTag.PENDING_PROCESSES_DETAILS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.PENDING_PROCESSES_DETAILS_PAGE_TAG, PendingProcessDetailsFragment.class,
                new int[]{0},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.pending_processes_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // The pending-processes list and its details entry just above use two different string
        // resources, pending_processes_page_title here and pending_processes_title there. Each is
        // looked up on its own, so changing one resource leaves the other page's toolbar text
        // unchanged. Both entries pass {0}, both booleans false and null PageData.
        allApplicationPageMap.put(ApplicationPageTag.PENDING_PROCESSES_PAGE_TAG, new ApplicationPage(ApplicationPageTag.PENDING_PROCESSES_PAGE_TAG, PendingProcessFragment.class,
                new int[]{0},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.pending_processes_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        //onBoarding components
        allApplicationPageMap.put(ApplicationPageTag.PRODUCT_CHOOSER_PAGE_TAG, new ApplicationPage(ApplicationPageTag.PRODUCT_CHOOSER_PAGE_TAG, ProductChooserPicker.class, new int[]{0},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, null, null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        /**        User logged in and products loaded        **/

        allApplicationPageMap.put(ApplicationPageTag.TRANSFERS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.TRANSFERS_PAGE_TAG, TransferFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.transfer_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // The transfer and pay entries have the same shape: five-argument toolbar config with an
        // empty action list, int array {0}, both booleans false, and no PageData. They differ only
        // in fragment class and title resource, so the class argument is what sends each tag to a
        // different screen.
        allApplicationPageMap.put(ApplicationPageTag.PAY_PAGE_TAG, new ApplicationPage(ApplicationPageTag.PAY_PAGE_TAG, PayFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.pay_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        //4
        allApplicationPageMap.put(ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG, new ApplicationPage(ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG, OwnAccountTransferManagerFragment.class, new int[]{4},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.transfers_own_account_title), R.drawable.ic_logo_blue ,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //5
        allApplicationPageMap.put(ApplicationPageTag.TRANSFERS_SAME_BANK_PAGE_TAG, new ApplicationPage(ApplicationPageTag.TRANSFERS_SAME_BANK_PAGE_TAG, SameBankTransferManagerFragment.class, new int[]{5},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.transfers_same_bank_title),R.drawable.ic_operation_same_bank_transfer,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //6
        allApplicationPageMap.put(ApplicationPageTag.TRANSFERS_OTHER_BANK_PAGE_TAG, new ApplicationPage(ApplicationPageTag.TRANSFERS_OTHER_BANK_PAGE_TAG, OtherBankTransferManagerFragment.class, new int[]{6},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.transfers_other_bank_title), null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //3002
        ArrayList<Integer> socialBankingTransferActionIds = new ArrayList<>();
        // The toolbar's action list is the socialBankingTransferActionIds instance created just
        // before this line. Nothing is added to it, so the toolbar receives an empty list, just as
        // the entries that pass new ArrayList<>() inline do. The third ToolbarPageConfigs argument
        // is R.drawable.ic_social_banking_payments_icon_filled. Both ApplicationPage booleans are
        // true here, unlike the own-account, same-bank and other-bank transfer entries above,
        // which pass true and false.
        allApplicationPageMap.put(ApplicationPageTag.TRANSFERS_SOCIAL_BANKING_PAGE_TAG, new ApplicationPage(ApplicationPageTag.TRANSFERS_SOCIAL_BANKING_PAGE_TAG, SocialBankingTransferManagerFragment.class, new int[]{3002}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.social_banking_transfer_page_title), R.drawable.ic_social_banking_payments_icon_filled, null, socialBankingTransferActionIds), true, true, new ArrayList<>(), null, null));

        // Adding a social banking contact has its own tag and fragment. It uses {0} and a first
        // boolean of true, unlike the transfer entry above, which carries {3002} and true for both
        // booleans. Its title comes from R.string.contacts_add_contact_page_title.
        allApplicationPageMap.put(ApplicationPageTag.ADD_SOCIAL_BANKING_CONTACT_TAG, new ApplicationPage(ApplicationPageTag.ADD_SOCIAL_BANKING_CONTACT_TAG, SocialBankingTransferAddContactFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.contacts_add_contact_page_title), null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //3001
        allApplicationPageMap.put(ApplicationPageTag.SOCIAL_BANKING_SETTINGS_TAG, new ApplicationPage(ApplicationPageTag.SOCIAL_BANKING_SETTINGS_TAG, SocialBankingSettingsManagerFragment.class, new int[]{3001}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.social_banking_transfer_page_title), null,null, new ArrayList<>()), true, true, new ArrayList<>(), null, null));

        // The title is resolved from R.string.term_deposits_filter_new, so whatever text that
        // resource holds when the map is built becomes this page's toolbar title. Like the other
        // product pages around it, the entry passes {0}, first boolean true and second false.
        allApplicationPageMap.put(ApplicationPageTag.TERM_DEPOSITS_NEW_PAGE_TAG, new ApplicationPage(ApplicationPageTag.TERM_DEPOSITS_NEW_PAGE_TAG, SavingConstitutionManagerFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.term_deposits_filter_new), null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //408
        allApplicationPageMap.put(ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG, ProductContainerFragment.class, new int[]{408}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.account_details_page_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        // Registered with {0}, first boolean true and second false, a title resolved from
        // R.string.associate_accounts_new_page_title, and no PageData.
        allApplicationPageMap.put(ApplicationPageTag.ASSOCIATE_ACCOUNTS_NEW_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ASSOCIATE_ACCOUNTS_NEW_PAGE_TAG, PSD2ManagerFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.associate_accounts_new_page_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //172
        allApplicationPageMap.put(ApplicationPageTag.CARDS_CANCEL_CARD_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CARDS_CANCEL_CARD_PAGE_TAG, CancelCreditCardFragmentManager.class, new int[]{172}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.cancel_card_lock_page_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //0
        allApplicationPageMap.put(ApplicationPageTag.CARDS_CHANGE_PAYMENT_OPTION_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CARDS_CHANGE_PAYMENT_OPTION_PAGE_TAG, ChangeCardPaymentOptionsTransactionManagerFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.card_more_actions_payment_option_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //21
        allApplicationPageMap.put(ApplicationPageTag.CARDS_CHANGE_CREDIT_LIMIT_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CARDS_CHANGE_CREDIT_LIMIT_PAGE_TAG, ChangeCreditCardLimitTransactionManagerFragment.class, new int[]{21}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.cards_more_actions_change_credit_limit),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //0
        allApplicationPageMap.put(ApplicationPageTag.CARDS_CREDIT_CARD_PAYMENT_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CARDS_CREDIT_CARD_PAYMENT_PAGE_TAG, CreditCardPaymentManagerFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.cards_credit_card_payment_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));
        // The payment and cheque entries in this run each carry their own int array: {3}, {974},
        // {0} and {279}. Nothing in this class reads these numbers. They are stored with the page
        // as opaque values, so they must be kept exactly as they are when an entry is moved,
        // copied or rewritten.
        allApplicationPageMap.put(ApplicationPageTag.PAYMENTS_UTILITY_PAYMENT_PAGE_TAG, new ApplicationPage(ApplicationPageTag.PAYMENTS_UTILITY_PAYMENT_PAGE_TAG, UtilityPaymentsManagerFragment.class, new int[]{3}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.hmmove_payments_utility_payment_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));
        // Mobile top-up has the same argument shape as the utility payment entry above, with {974}
        // and its own title resource. Both booleans are true and false, as on the neighbouring
        // payment pages.
        allApplicationPageMap.put(ApplicationPageTag.PAYMENTS_MOBILE_TOP_UP_PAGE_TAG, new ApplicationPage(ApplicationPageTag.PAYMENTS_MOBILE_TOP_UP_PAGE_TAG, MobileTopupManagerFragment.class, new int[]{974}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.hmmove_payments_mobile_top_up_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));
        // Issued cheques is the one entry in this run with {0}. Otherwise it matches its
        // neighbours: a five-argument toolbar config, first boolean true, second false, and no
        // PageData.
        allApplicationPageMap.put(ApplicationPageTag.CHEQUES_ISSUED_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CHEQUES_ISSUED_PAGE_TAG, IssuedChequesFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.hmmove_cheques_issued_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));
        // Requesting cheques uses RequestChequesManagerFragment with {279}. This keeps it apart
        // from the issued-cheques list above, which has a different fragment class and array.
        allApplicationPageMap.put(ApplicationPageTag.CHEQUES_REQUEST_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CHEQUES_REQUEST_PAGE_TAG, RequestChequesManagerFragment.class, new int[]{279}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.hmmove_cheques_request_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //0
        allApplicationPageMap.put(ApplicationPageTag.SAVING_ACCOUNT_DETAILS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.SAVING_ACCOUNT_DETAILS_PAGE_TAG, ProductContainerFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title,getString(R.string.account_details_page_title),null,null,new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //0
        allApplicationPageMap.put(ApplicationPageTag.CREDIT_CARD_DETAILS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CREDIT_CARD_DETAILS_PAGE_TAG, ProductContainerFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title,getString(R.string.credit_card_details_page_title),null,null,new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //64
        allApplicationPageMap.put(ApplicationPageTag.DEBIT_CARD_DETAILS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.DEBIT_CARD_DETAILS_PAGE_TAG, ProductContainerFragment.class, new int[]{64}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title,getString(R.string.debit_card_details_page_title),null,null,new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //67
        allApplicationPageMap.put(ApplicationPageTag.PREPAID_CARD_DETAILS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.PREPAID_CARD_DETAILS_PAGE_TAG, ProductContainerFragment.class, new int[]{67}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title,getString(R.string.prepaid_card_details_page_title),null,null,new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //0
        allApplicationPageMap.put(ApplicationPageTag.LOAN_ACCOUNT_DETAILS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.LOAN_ACCOUNT_DETAILS_PAGE_TAG, ProductContainerFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title,getString(R.string.account_details_page_title),null,null,new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //0
        allApplicationPageMap.put(ApplicationPageTag.ASSOCIATED_ACCOUNT_DETAILS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ASSOCIATED_ACCOUNT_DETAILS_PAGE_TAG, ProductContainerFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title,getString(R.string.account_details_page_title), null,null,new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        // Loan calculation list page. It and the three loan entries after it all use {0}, first
        // boolean true, second false and no PageData, and differ only in fragment class and title
        // resource.
        allApplicationPageMap.put(ApplicationPageTag.LOANS_CALCULATION_PAGE_TAG, new ApplicationPage(ApplicationPageTag.LOANS_CALCULATION_PAGE_TAG, LoanCalculationListScreenFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.loan_calculation_page_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));
        // The title resource is R.string.PaymentPlan. Its case differs from the lower-case
        // resource names used elsewhere in this class, and the generated R field must match it
        // exactly, or the reference fails to compile.
        allApplicationPageMap.put(ApplicationPageTag.LOANS_PAYMENT_PLAN_PAGE_TAG, new ApplicationPage(ApplicationPageTag.LOANS_PAYMENT_PLAN_PAGE_TAG, LoanAccountsPaymentPlanFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.PaymentPlan),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        // The details page for a loan calculation, registered under its own tag with
        // LoanCalculationDetailsFragment and the loan_calculation_details_page_title resource.
        allApplicationPageMap.put(ApplicationPageTag.LOANS_CALCULATION_DETAILS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.LOANS_CALCULATION_DETAILS_PAGE_TAG, LoanCalculationDetailsFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.loan_calculation_details_page_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        // The rate-calculation step uses LoanCalculationCalculateRatesFragment. Like the other
        // loan entries, its title is resolved once at build time.
        allApplicationPageMap.put(ApplicationPageTag.LOANS_CALCULATION_CALCULATE_RATES_PAGE_TAG, new ApplicationPage(ApplicationPageTag.LOANS_CALCULATION_CALCULATE_RATES_PAGE_TAG, LoanCalculationCalculateRatesFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.loan_calculation_calculate_rate_page_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        // A new map is created for this entry alone, so the QR type set on the next line cannot
        // leak into any other page's data. Even a later edit that reuses the local name would not
        // share contents with other pages.
        HashMap<String, Object> qrCodePageData = new HashMap<>();
        // Both the key and the value are literal strings compared with equals. Any code reading
        // this entry back needs the same spelling and case, or it will see no QR type.
        qrCodePageData.put("qrCodeType", "LoanCalculation");
        // This entry uses the five-argument PageData constructor, with the first four arguments
        // null and the map last. The alert and KYC entries further down use the same shape, while
        // the products page above uses the one-argument form. The fragment class is
        // QrCodeReaderFragment, and the map above is the only data this registry attaches to it.
        allApplicationPageMap.put(ApplicationPageTag.LOANS_CALCULATION_QR_CODE_PAGE_TAG, new ApplicationPage(ApplicationPageTag.LOANS_CALCULATION_QR_CODE_PAGE_TAG, QrCodeReaderFragment.class, new int[]{0},new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.loan_calculation_qr_code_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), new PageData(null, null,null,null,qrCodePageData), null));


        /**        History        **/
        ArrayList<Integer> transactionsHistoryActionIds = new ArrayList<>();
        // The list keeps insertion order, so search comes before the list/timeline switch for the
        // history page.
        transactionsHistoryActionIds.add(R.id.action_search);
        transactionsHistoryActionIds.add(R.id.action_switch_view_to_list);
        //0
        allApplicationPageMap.put(ApplicationPageTag.OPERATION_HISTORY_PAGE_TAG, new ApplicationPage(ApplicationPageTag.OPERATION_HISTORY_PAGE_TAG, TransactionsHistoryFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.transactions_history_page_title),null,null, transactionsHistoryActionIds), false, false, new ArrayList<>(), null, null));

        /**        Scheduled Operations        **/
        // 60
        ArrayList<Integer> scheduledOperationsActionIds = new ArrayList<>();
        // The scheduled-operations toolbar gets a single search action, held in a separate list
        // from the other search-only lists, so changing one page's actions does not change
        // another's.
        scheduledOperationsActionIds.add(R.id.action_search);
        // Registered with {60} and the search-only action list built above. The first boolean is
        // true and the second false. The title comes from scheduled_orders_page_title.
        allApplicationPageMap.put(ApplicationPageTag.SCHEDULED_OPERATIONS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.SCHEDULED_OPERATIONS_PAGE_TAG, ScheduledOrdersFragment.class, new int[]{60}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.scheduled_orders_page_title),null,null, scheduledOperationsActionIds), true, false, new ArrayList<>(), null, null));

        // The scheduled-operations filter takes its title from scheduled_orders_filter_page_title.
        // The pending-operations filter entry further down uses the same resource, so editing that
        // string changes both toolbars. The two entries still differ in fragment class and in
        // their first boolean, true here and false there.
        allApplicationPageMap.put(ApplicationPageTag.SCHEDULED_OPERATIONS_FILTER_PAGE_TAG, new ApplicationPage(ApplicationPageTag.SCHEDULED_OPERATIONS_FILTER_PAGE_TAG, ScheduledOrdersFilterFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.scheduled_orders_filter_page_title), null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        /**        Pending Operations        **/
        //3023, 3024
        allApplicationPageMap.put(ApplicationPageTag.PENDING_OPERATIONS_MY_APPROVALS_BULK_PAGE_TAG, new ApplicationPage(ApplicationPageTag.PENDING_OPERATIONS_MY_APPROVALS_BULK_PAGE_TAG, BulkOperationManagerFragment.class, new int[]{3023, 3024}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.pending_operations_bulk_page_title), null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //2070
        allApplicationPageMap.put(ApplicationPageTag.PENDING_OPERATIONS_MY_OPERATIONS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.PENDING_OPERATIONS_MY_OPERATIONS_PAGE_TAG, OwnPendingOperationsManagerFragment.class, new int[]{2070}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.own_operations_pending_page_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        //0
        allApplicationPageMap.put(ApplicationPageTag.PENDING_OPERATIONS_FILTER_PAGE_TAG, new ApplicationPage(ApplicationPageTag.PENDING_OPERATIONS_FILTER_PAGE_TAG, PendingOperationsFilterFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.scheduled_orders_filter_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        //10
        allApplicationPageMap.put(ApplicationPageTag.TRANSACTION_CART_PAGE_TAG, new ApplicationPage(ApplicationPageTag.TRANSACTION_CART_PAGE_TAG, TransactionsCartManagerFragment.class, new int[]{10}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.transactions_cart_page_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        /* secure messages  */
        ArrayList<Integer> secureMessagesActionIds = new ArrayList<>();
        // The messages list gets one search action, in a list of its own.
        secureMessagesActionIds.add(R.id.action_search);
        // Secure messages uses the seven-argument toolbar config with both trailing booleans true,
        // together with the search action list. Both ApplicationPage booleans are false. Three
        // related message pages follow with their own fragments and empty action lists.
        allApplicationPageMap.put(ApplicationPageTag.SECURE_MESSAGES_PAGE_TAG, new ApplicationPage(ApplicationPageTag.SECURE_MESSAGES_PAGE_TAG, MessagesFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.secure_messages_page_title),null,null, secureMessagesActionIds, true, true), false, false, new ArrayList<>(), null, null));

        // The new-message page takes its title from secure_messages_messages_page_title. The reply
        // page below takes its title from secure_messages_new_message_page_title. Titles are
        // paired with pages by resource id, so check the resource text, not the resource names,
        // when changing what either toolbar shows.
        allApplicationPageMap.put(ApplicationPageTag.SECURE_MESSAGES_NEW_MESSAGE_PAGE_TAG, new ApplicationPage(ApplicationPageTag.SECURE_MESSAGES_NEW_MESSAGE_PAGE_TAG, MessagesNewMessageFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.secure_messages_messages_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // The message details page has its own title resource, an empty action list, {0} and both
        // booleans false.
        allApplicationPageMap.put(ApplicationPageTag.SECURE_MESSAGES_MESSAGE_DETAILS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.SECURE_MESSAGES_MESSAGE_DETAILS_PAGE_TAG, MessageDetailsFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.secure_messages_message_details_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // The reply page uses MessagesReplyMessageFragment, {0} and both booleans false, like the
        // other message sub-pages.
        allApplicationPageMap.put(ApplicationPageTag.SECURE_MESSAGES_REPLY_MESSAGE_PAGE_TAG, new ApplicationPage(ApplicationPageTag.SECURE_MESSAGES_REPLY_MESSAGE_PAGE_TAG, MessagesReplyMessageFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.secure_messages_new_message_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));


        /**        login with pending notification process        **/
        //Notifications central
        allApplicationPageMap.put(ApplicationPageTag.NOTIFICATIONS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.NOTIFICATIONS_PAGE_TAG, NotificationsFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.notifications_page_title),null,null, new ArrayList<>(), false, false), false, false, new ArrayList<>(), null, null));

        //Business notifications 2083
        HashMap<String, Object> notificationsBusinessPageData = new HashMap<>();
        // Each alerts entry builds its own one-entry map under the ALERT_SOURCE_TYPE key. The
        // value is an AlertSourceType enum constant rather than a string. All five alert pages use
        // AlertsManagerFragment, so this value, the int array, the title and the two booleans are
        // the only things that set them apart.
        notificationsBusinessPageData.put("ALERT_SOURCE_TYPE", AlertSourceType.Business);
        // Business alerts: AlertSourceType.Business, {2083}, first boolean true, second false. The
        // map reaches the page through the fifth PageData argument, with the first four null.
        allApplicationPageMap.put(ApplicationPageTag.NOTIFICATIONS_BUSINESS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.NOTIFICATIONS_BUSINESS_PAGE_TAG, AlertsManagerFragment.class, new int[]{2083}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.notifications_business_page_zero_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), new PageData(null, null, null, null, notificationsBusinessPageData), null));

        //Account notifications 512
        HashMap<String, Object> notificationsAccountPageData = new HashMap<>();
        // The account alerts map holds AlertSourceType.Account. It is a separate HashMap, so
        // changing this value does not affect the business entry above.
        notificationsAccountPageData.put("ALERT_SOURCE_TYPE", AlertSourceType.Account);
        // Account alerts pass {512}, and both ApplicationPage booleans are true here. In this
        // group only this entry and the others entry below have the second boolean set.
        allApplicationPageMap.put(ApplicationPageTag.NOTIFICATIONS_ACCOUNT_PAGE_TAG, new ApplicationPage(ApplicationPageTag.NOTIFICATIONS_ACCOUNT_PAGE_TAG, AlertsManagerFragment.class, new int[]{512}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.notifications_account_page_zero_title),null,null, new ArrayList<>()), true, true, new ArrayList<>(), new PageData(null, null, null, null, notificationsAccountPageData), null));

        //Transactional notifications 2084
        HashMap<String, Object> notificationsTransactionalPageData = new HashMap<>();
        // The transactional alerts map holds AlertSourceType.Transactions.
        notificationsTransactionalPageData.put("ALERT_SOURCE_TYPE", AlertSourceType.Transactions);
        // Transactional alerts pass {2084}, first boolean true and second false, the same flag
        // pair as the business entry.
        allApplicationPageMap.put(ApplicationPageTag.NOTIFICATIONS_TRANSACTIONAL_PAGE_TAG, new ApplicationPage(ApplicationPageTag.NOTIFICATIONS_TRANSACTIONAL_PAGE_TAG, AlertsManagerFragment.class, new int[]{2084}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.notifications_transactions_page_zero_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), new PageData(null, null, null, null, notificationsTransactionalPageData), null));

        //Security notifications 2085
        HashMap<String, Object> notificationsSecurityPageData = new HashMap<>();
        // The security alerts map holds AlertSourceType.Security.
        notificationsSecurityPageData.put("ALERT_SOURCE_TYPE", AlertSourceType.Security);
        // Security alerts pass {2085}. This is the only entry in the alerts group with both
        // ApplicationPage booleans false.
        allApplicationPageMap.put(ApplicationPageTag.NOTIFICATIONS_SECURITY_PAGE_TAG, new ApplicationPage(ApplicationPageTag.NOTIFICATIONS_SECURITY_PAGE_TAG, AlertsManagerFragment.class, new int[]{2085}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.notifications_security_page_zero_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), new PageData(null, null, null, null, notificationsSecurityPageData), null));

        //Other notifications 2086
        HashMap<String, Object> notificationsOthersPageData = new HashMap<>();
        // The key for the "others" tag is AlertSourceType.Generic, so the enum constant and the
        // tag name differ. Code that switches on this value sees Generic, not a constant named
        // after others.
        notificationsOthersPageData.put("ALERT_SOURCE_TYPE", AlertSourceType.Generic);
        // Other alerts pass {2086} and both booleans true, matching the account entry.
        allApplicationPageMap.put(ApplicationPageTag.NOTIFICATIONS_OTHERS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.NOTIFICATIONS_OTHERS_PAGE_TAG, AlertsManagerFragment.class, new int[]{2086}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.notifications_others_page_zero_title),null,null, new ArrayList<>()), true, true, new ArrayList<>(), new PageData(null, null, null, null, notificationsOthersPageData), null));

        //without module
        allApplicationPageMap.put(ApplicationPageTag.CHANGE_PROFILE_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CHANGE_PROFILE_PAGE_TAG, ChangeProfileContainerFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.change_profile_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        //without module
        allApplicationPageMap.put(ApplicationPageTag.CHANGE_PROFILE_PICTURE_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CHANGE_PROFILE_PICTURE_PAGE_TAG, CustomizePicturesFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.settings_menu_profile_picture),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        //without module
        allApplicationPageMap.put(ApplicationPageTag.SECURITY_PAGE_TAG, new ApplicationPage(ApplicationPageTag.SECURITY_PAGE_TAG, SecurityFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.security_page_title),null,null, new ArrayList<>(), false, false), false, false, new ArrayList<>(), null, null));

        // 3025
        allApplicationPageMap.put(ApplicationPageTag.CHANGE_OMNICHANNEL_CODE_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CHANGE_OMNICHANNEL_CODE_PAGE_TAG, ChangeOmniChannelCodeManagerFragment.class, new int[]{3025}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.omnichannel), null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // 2064
        allApplicationPageMap.put(ApplicationPageTag.CHANGE_PASSWORD_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CHANGE_PASSWORD_PAGE_TAG, ChangeAccessCodeManagerFragment.class, new int[]{2064}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.settings_page_change_password_item),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // The owner variant of the KYC page passes null PageData, so this registry gives it
        // neither of the flags that the two variants below add. All three entries share
        // KycFragment and the kyc_page_title resource.
        allApplicationPageMap.put(ApplicationPageTag.KYC_OWNER_PAGE_TAG, new ApplicationPage(ApplicationPageTag.KYC_OWNER_PAGE_TAG, KycFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.kyc_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // A fresh map for the not-owner variant, so its flag stays confined to that page.
        HashMap<String, Object> kycNotOwnerPageData = new HashMap<>();
        // The key "kycNotOwner" maps to a boxed Boolean true. The owner variant carries no map at
        // all, so any reader has to treat a missing PageData or a missing key differently from an
        // explicit value.
        kycNotOwnerPageData.put("kycNotOwner", true);
        // The same fragment, title, int array and booleans as the owner entry. The only difference
        // is the PageData carrying the kycNotOwner flag in its fifth constructor argument.
        allApplicationPageMap.put(ApplicationPageTag.KYC_NOT_OWNER_PAGE_TAG, new ApplicationPage(ApplicationPageTag.KYC_NOT_OWNER_PAGE_TAG, KycFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.kyc_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), new PageData(null, null, null, null, kycNotOwnerPageData), null));

        // A fresh map for the remind-me-later variant, kept apart from the not-owner map above.
        HashMap<String, Object> kycRemindMeLaterPageData = new HashMap<>();
        // The key "kycCanRemind" maps to Boolean true. It is a different key from the not-owner
        // flag, so each variant carries exactly one flag and neither sees the other's.
        kycRemindMeLaterPageData.put("kycCanRemind", true);
        // The same shape as the not-owner entry. It differs only in which single flag its PageData
        // map holds.
        allApplicationPageMap.put(ApplicationPageTag.KYC_REMIND_ME_LATER_PAGE_TAG, new ApplicationPage(ApplicationPageTag.KYC_REMIND_ME_LATER_PAGE_TAG, KycFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.kyc_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), new PageData(null, null, null, null, kycRemindMeLaterPageData), null));

        // 3057
        allApplicationPageMap.put(ApplicationPageTag.KYC_MANAGER_PAGE_TAG, new ApplicationPage(ApplicationPageTag.KYC_MANAGER_PAGE_TAG, KycDataManagerFragment.class, new int[]{3057}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.kyc_manager_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // without module
        allApplicationPageMap.put(ApplicationPageTag.GENERAL_SETTINGS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.GENERAL_SETTINGS_PAGE_TAG, GeneralSettingsFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.general_settings_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // without module
        allApplicationPageMap.put(ApplicationPageTag.TERMS_AND_CONDITIONS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.TERMS_AND_CONDITIONS_PAGE_TAG, TermsAndConditionsFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, null,null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // without module
        allApplicationPageMap.put(ApplicationPageTag.MANAGE_BIOMETRIC_AUTHENTICATION_PAGE_TAG, new ApplicationPage(ApplicationPageTag.MANAGE_BIOMETRIC_AUTHENTICATION_PAGE_TAG, BiometricSettingsManagerFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.biometric_settings_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // without module
        ArrayList<Integer> manageDevicesActionIds = new ArrayList<>();
        // The device management toolbar gets a single search action in its own list.
        manageDevicesActionIds.add(R.id.action_search);
        // Manage devices passes the search list as its toolbar actions, {0}, both booleans false
        // and no PageData.
        allApplicationPageMap.put(ApplicationPageTag.MANAGE_DEVICES_PAGE_TAG, new ApplicationPage(ApplicationPageTag.MANAGE_DEVICES_PAGE_TAG, DevicesManagementManagerFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.manage_devices_title),null,null, manageDevicesActionIds), false, false, new ArrayList<>(), null, null));

        /**       MFA verification, no menus            **/
        // without module
        allApplicationPageMap.put(ApplicationPageTag.SECURE_VERIFICATION_MFA_SETTINGS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.SECURE_VERIFICATION_MFA_SETTINGS_PAGE_TAG, SecureVerificationFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.user_menu_manager_mfa_text),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        /**       PRE LOGIN            **/
        // without module
        allApplicationPageMap.put(ApplicationPageTag.WIDGETS_PRE_LOGIN_PAGE_TAG, new ApplicationPage(ApplicationPageTag.WIDGETS_PRE_LOGIN_PAGE_TAG, WidgetsSettingsFragment.class, new int[]{0},
                new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.manage_widgets_widget_manager_title_settings),null,null,new ArrayList<>()),
                true, false, new ArrayList<>(), null, null));

        // The title argument is null, so no getString call is made and no resource is read for
        // this entry's title. The page is a pre-login widget page with first boolean true and
        // second false.
        allApplicationPageMap.put(ApplicationPageTag.WIDGETS_PRE_LOGIN_MANAGE_FAVOURITE_PAGE_TAG, new ApplicationPage(ApplicationPageTag.WIDGETS_PRE_LOGIN_MANAGE_FAVOURITE_PAGE_TAG, ManageFavouriteAddWidgetFragment.class, new int[]{0},
                new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, null,null,null,new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        // Like the favourite widget entry above, this passes a null title and an empty action
        // list, so the built config carries no title string.
        allApplicationPageMap.put(ApplicationPageTag.WIDGETS_PRE_LOGIN_MANAGE_PRODUCT_PAGE_TAG, new ApplicationPage(ApplicationPageTag.WIDGETS_PRE_LOGIN_MANAGE_PRODUCT_PAGE_TAG, ManageProductWidgetFragment.class, new int[]{0},
                new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, null, null,null,new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        /**       POST LOGIN            **/
        // without module
        allApplicationPageMap.put(ApplicationPageTag.CUSTOMISE_FAVOURITES_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CUSTOMISE_FAVOURITES_PAGE_TAG, CustomizeFavouritesFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.customize_favourites_settings_page_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        // without module
        allApplicationPageMap.put(ApplicationPageTag.CUSTOMISE_FAVOURITES_DETAIL_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CUSTOMISE_FAVOURITES_DETAIL_PAGE_TAG, CustomizeFavouritesDetailFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.customize_favourites_detail_modal_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        // without module
        allApplicationPageMap.put(ApplicationPageTag.CUSTOMISE_FAVOURITES_EDIT_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CUSTOMISE_FAVOURITES_EDIT_PAGE_TAG, CustomizeFavouritesEditFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.accounts_settings_edit_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        // without module
        allApplicationPageMap.put(ApplicationPageTag.CUSTOMISE_ACCOUNTS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CUSTOMISE_ACCOUNTS_PAGE_TAG, CustomizeAccountsFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.settings_page_menu_item_accounts),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        // without module
        allApplicationPageMap.put(ApplicationPageTag.CUSTOMISE_ACCOUNTS_EDIT_PRODUCT_PAGE_TAG, new ApplicationPage(ApplicationPageTag.CUSTOMISE_ACCOUNTS_EDIT_PRODUCT_PAGE_TAG, CustomizeAccountEditProductFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.customize_accounts_edit_product_page_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        // without module
        allApplicationPageMap.put(ApplicationPageTag.TRANSACTION_FAVOURITES_PAGE_TAG, new ApplicationPage(ApplicationPageTag.TRANSACTION_FAVOURITES_PAGE_TAG, TransactionsFavouritesFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.transactions_favourites_page_title),null,null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        // without module
        allApplicationPageMap.put(ApplicationPageTag.SHORTCUTS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.SHORTCUTS_PAGE_TAG, ShortcutsFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, null,null,null,new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // without module
        allApplicationPageMap.put(ApplicationPageTag.FLOATING_ACTION_SHORTCUTS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.FLOATING_ACTION_SHORTCUTS_PAGE_TAG, FloatingActionShortcutsManager.class, new int[]{0},
                new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.None, null,null,null,new ArrayList<>()), true, false, new ArrayList<>(), null, null));

        // The config is kept in a local so the two setters below can change it before it is handed
        // to ApplicationPage. No other entry in this method calls setters on its config. Its title
        // is null, so no resource lookup happens for this page.
        ToolbarPageConfigs storeAndForwardConfigs = new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, null,null,null,new ArrayList<>());
        // Sets the navigation-icon flag on this one config. Other pages never call this setter, so
        // their configs keep whatever the constructor sets.
        storeAndForwardConfigs.setHideNavigationIcon(true);
        // Turns the elevation flag off for this page only, through the setter.
        storeAndForwardConfigs.setHasElevation(false);
        // The adjusted config object goes into the page along with {0}, first boolean true and
        // second false.
        allApplicationPageMap.put(ApplicationPageTag.STORE_AND_FORWARD_PAGE_TAG, new ApplicationPage(ApplicationPageTag.STORE_AND_FORWARD_PAGE_TAG, StoreAndForwardFragment.class, new int[]{0},
                storeAndForwardConfigs, true, false, new ArrayList<>(), null, null));

        // without module
        allApplicationPageMap.put(ApplicationPageTag.WATCH_SETTINGS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.WATCH_SETTINGS_PAGE_TAG, WatchSettingsFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.settings_page_option_customise_settings),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        /**       no access            **/
        // without module
        allApplicationPageMap.put(ApplicationPageTag.NO_ACCESS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.NO_ACCESS_PAGE_TAG, NoAccessFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.no_access_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // without module
        allApplicationPageMap.put(ApplicationPageTag.LOYALTY_CARDS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.LOYALTY_CARDS_PAGE_TAG, LoyaltyCardsManagerFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.element_loyalty_card_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        // without module
        allApplicationPageMap.put(ApplicationPageTag.TRANSACTION_OTP_CHANNEL_CHOOSER_PAGE_TAG, new ApplicationPage(ApplicationPageTag.TRANSACTION_OTP_CHANNEL_CHOOSER_PAGE_TAG, OtpChannelsChooserFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.verify_code),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        /**        onBoarding no menu       **/
        allApplicationPageMap.put(ApplicationPageTag.ON_BOARDING_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ON_BOARDING_PAGE_TAG, OnBoardingManagerFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.onboarding_any_issues), null, null, new ArrayList<>(), true, true), true, false, new ArrayList<>(), null, null));
        // The onboarding intro is registered like every onboarding step in this block. Each uses
        // the seven-argument toolbar config with both trailing booleans true, {0}, ApplicationPage
        // booleans true and false, and no PageData. The steps differ only in tag, fragment class
        // and title resource.
        allApplicationPageMap.put(ApplicationPageTag.ON_BOARDING_INTRO_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ON_BOARDING_INTRO_PAGE_TAG, OnBoardingStepIntroFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.onboarding_any_issues), null, null, new ArrayList<>(), true, true), true, false, new ArrayList<>(), null, null));
        // The consent step reuses the onboarding_any_issues title, which is also used by the
        // manager, intro, conclusion and error entries.
        allApplicationPageMap.put(ApplicationPageTag.ON_BOARDING_DATA_CONSENT_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ON_BOARDING_DATA_CONSENT_PAGE_TAG, OnBoardingStepConsentsFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.onboarding_any_issues), null, null, new ArrayList<>(), true, true), true, false, new ArrayList<>(), null, null));
        // The minimal step and the credentials step below both take their title from
        // onboarding_client_name_title, so one resource change retitles both.
        allApplicationPageMap.put(ApplicationPageTag.ON_BOARDING_CLIENT_NAME_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ON_BOARDING_CLIENT_NAME_PAGE_TAG, OnBoardingStepMinimalFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.onboarding_client_name_title), null, null, new ArrayList<>(), true, true), true, false, new ArrayList<>(), null, null));
        // The credentials step shares the client-name title with the entry above. It differs from
        // it only in tag and in OnBoardingStepCredentialsFragment.
        allApplicationPageMap.put(ApplicationPageTag.ON_BOARDING_LOGIN_DETAILS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ON_BOARDING_LOGIN_DETAILS_PAGE_TAG, OnBoardingStepCredentialsFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.onboarding_client_name_title), null, null, new ArrayList<>(), true, true), true, false, new ArrayList<>(), null, null));
        // The personal-data document step has its own onboarding_new_client_title resource.
        allApplicationPageMap.put(ApplicationPageTag.ON_BOARDING_NEW_CLIENT_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ON_BOARDING_NEW_CLIENT_PAGE_TAG, OnBoardingStepPersonalDataDocumentFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.onboarding_new_client_title), null, null, new ArrayList<>(), true, true), true, false, new ArrayList<>(), null, null));
        // The personal-data contact step uses onboarding_client_information_title.
        allApplicationPageMap.put(ApplicationPageTag.ON_BOARDING_CLIENT_INFORMATION_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ON_BOARDING_CLIENT_INFORMATION_PAGE_TAG, OnBoardingStepPersonalDataContactFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.onboarding_client_information_title), null, null, new ArrayList<>(), true, true), true, false, new ArrayList<>(), null, null));
        // The OTP validation step uses onboarding_otp_validation_title.
        allApplicationPageMap.put(ApplicationPageTag.ON_BOARDING_OPT_VALIDATION_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ON_BOARDING_OPT_VALIDATION_PAGE_TAG, OnBoardingStepOTPValidationFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.onboarding_otp_validation_title), null, null, new ArrayList<>(), true, true), true, false, new ArrayList<>(), null, null));
        // The contracts step uses onboarding_terms_title.
        allApplicationPageMap.put(ApplicationPageTag.ON_BOARDING_TERMS_CONDITIONS_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ON_BOARDING_TERMS_CONDITIONS_PAGE_TAG, OnBoardingStepContractsFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.onboarding_terms_title), null, null, new ArrayList<>(), true, true), true, false, new ArrayList<>(), null, null));
        // The conclusion and manual-conclusion entries map two tags to the same
        // OnBoardingStepAllSetFragment class, with identical arguments apart from the tag. Any
        // difference between the two screens has to come from the tag or from state outside this
        // registry.
        allApplicationPageMap.put(ApplicationPageTag.ON_BOARDING_CONCLUSION_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ON_BOARDING_CONCLUSION_PAGE_TAG, OnBoardingStepAllSetFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.onboarding_any_issues), null, null, new ArrayList<>(), true, true), true, false, new ArrayList<>(), null, null));
        // This entry has the same fragment, title, flags and {0} as the conclusion entry above.
        // Only the tag differs.
        allApplicationPageMap.put(ApplicationPageTag.ON_BOARDING_MANUAL_CONCLUSION_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ON_BOARDING_MANUAL_CONCLUSION_PAGE_TAG, OnBoardingStepAllSetFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.onboarding_any_issues), null, null, new ArrayList<>(), true, true), true, false, new ArrayList<>(), null, null));
        // The error step uses OnBoardingStepErrorFragment with the shared onboarding_any_issues
        // title and the same flags as the other steps.
        allApplicationPageMap.put(ApplicationPageTag.ON_BOARDING_ERROR_PAGE_TAG, new ApplicationPage(ApplicationPageTag.ON_BOARDING_ERROR_PAGE_TAG, OnBoardingStepErrorFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.onboarding_any_issues), null, null, new ArrayList<>(), true, true), true, false, new ArrayList<>(), null, null));

        // The authenticator app page and the register entry below share the
        // time_based_authenticator_page_title resource. This entry passes {0}, while the register
        // entry uses a different fragment and {200075}.
        allApplicationPageMap.put(ApplicationPageTag.AUTHENTICATOR_APP_PAGE_TAG, new ApplicationPage(ApplicationPageTag.AUTHENTICATOR_APP_PAGE_TAG, AuthenticatorAppFragment.class, new int[]{0}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.time_based_authenticator_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));

        //200075
        allApplicationPageMap.put(ApplicationPageTag.AUTHENTICATOR_APP_REGISTER_PAGE_TAG, new ApplicationPage(ApplicationPageTag.AUTHENTICATOR_APP_REGISTER_PAGE_TAG, AuthenticatorAppRegisterManagerFragment.class, new int[]{200075}, new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, getString(R.string.time_based_authenticator_page_title),null,null, new ArrayList<>()), false, false, new ArrayList<>(), null, null));
    }

    /**
     * Lazy accessor. On the first call, or on the first call after clearList, it runs the full
     * build; every other call returns the existing instance without rebuilding. The returned
     * object is the cached map itself, so callers should read from it rather than modify it unless
     * every other caller is meant to see the change.
     */
    public static HashMap<ApplicationPageTag, ApplicationPage> getAllApplicationPageMap(){
        // A null field is the only thing that starts a build. A map that is empty or partly
        // filled, for example after a build that threw, is returned as it is.
        if(allApplicationPageMap == null){
            // Running the build here, inside the getter, puts the getString calls on whichever
            // thread first asks for a page.
            createAllApplicationPageArray();
        }
        return allApplicationPageMap;
    }


    /**
     * Returns the page registered for pageTag, building the map first if it is null. For example,
     * the first call with PAY_PAGE_TAG builds every entry and then returns the PayFragment page. A
     * tag that was never put, and a null tag, both return null, because HashMap.get returns null
     * for an absent key and nothing is stored under null.
     */
    public static ApplicationPage getApplicationPage(ApplicationPageTag pageTag){
        return getAllApplicationPageMap().get(pageTag);
    }

    /**
     * Resolves a string resource through the application's context at call time. Every title is
     * fixed to the resources that context has while the map is being built. The parameter is a
     * boxed Integer, so a null argument would throw NullPointerException on unboxing before any
     * resource lookup. Each call site in this class passes an R.string constant.
     */
    private static String getString(Integer resId){
        return MobileApplicationClass.getInstance().getContext().getResources().getString(resId);
    }
}
