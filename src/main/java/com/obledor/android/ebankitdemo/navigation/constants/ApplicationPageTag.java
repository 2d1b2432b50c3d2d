/*
 * Maps each application page to the string tag it is known by, and converts tags back to
 * constants. value() exposes a constant's tag, fromString scans the constants in declaration order
 * for an exact, case-sensitive match and falls back to UNKNOWN, and isUnknown builds on fromString
 * to test a raw string. Tag strings often differ from constant names, so lookups by tag must go
 * through fromString rather than valueOf.
 */
package com.obledor.android.ebankitdemo.navigation.constants;

/**
 * Declaration order matters: fromString returns the first constant whose tag matches, so moving a
 * constant can change which one a shared tag resolves to.
 */
public enum ApplicationPageTag {
    PRE_LOGIN_OPTIONS_PAGE_TAG("preLoginOptionsPage"),
    PRE_LOGIN_OPTIONS_FOR_YOU_PAGE_TAG("preLoginOptionsForYouPage"),
    PRE_LOGIN_OPTIONS_LOYALTY_CARDS_PAGE_TAG("preLoginOptionsLoyaltyCardsPage"),
    PRE_LOGIN_OPTIONS_CHANGE_BACKGROUND_PICTURE_PAGE_TAG("preLoginOptionsChangeBackgroundPicturePage"),
    PRE_LOGIN_OPTIONS_CONTACTS_PAGE_TAG("preLoginOptionsContactsPage"),
    PRE_LOGIN_OPTIONS_BRANCHES_PAGE_TAG("preLoginOptionsBranchesPage"),
    LOGIN_PAGE_TAG("loginPage"),
    LOGIN_RECOVER_PASSWORD_PAGE_TAG("recoverPasswordPage"),
    /**
     * This tag lacks the OB_ prefix carried by the onboarding screen tags that follow.
     */
    ON_BOARDING_PAGE_TAG("onBoarding"),
    //ON BOARDING SCREENS-----------------------------------------------------------
    ON_BOARDING_INTRO_PAGE_TAG("OB_Intro"),
    ON_BOARDING_DATA_CONSENT_PAGE_TAG("OB_PersonalDataConsent"),
    ON_BOARDING_CLIENT_NAME_PAGE_TAG("OB_NewClientName"),
    ON_BOARDING_LOGIN_DETAILS_PAGE_TAG("OB_LoginDetails"),
    ON_BOARDING_NEW_CLIENT_PAGE_TAG("OB_NewClient"),
    ON_BOARDING_CLIENT_INFORMATION_PAGE_TAG("OB_ClientInformation"),
    ON_BOARDING_OPT_VALIDATION_PAGE_TAG("OB_OTPValidation"),
    ON_BOARDING_TERMS_CONDITIONS_PAGE_TAG("OB_TermsAndConditions"),
    ON_BOARDING_CONCLUSION_PAGE_TAG("OB_Conclusion"),
    ON_BOARDING_MANUAL_CONCLUSION_PAGE_TAG("OB_ManualConclusion"),
    ON_BOARDING_ERROR_PAGE_TAG("OB_Error"),
    DASHBOARD_PAGE_TAG("dashboardPage"),
    MY_PRODUCTS_PAGE_TAG("productsListPage"),
    SINGLE_PRODUCT_CHOOSER_LIST_PAGE_TAG("singleProductChooserListPage"),
    MOVE_MONEY_PAGE_TAG("moveMoneyPage"),
    PERSONAL_ACTIVITY_PAGE_TAG("activityPage"),
    MORE_PAGE_TAG("morePage"),
    VOICE_NAVIGATION_PAGE_TAG("voiceNavigationPage"),
    MY_PROFILE_PAGE_TAG("myProfilePage"),
    FAVORITES_PAGE_TAG("favoritesPage"),
    LAST_OPERATIONS_PAGE_TAG("lastOperationsPage"),
    COMPONENTS_EXAMPLE_PAGE_TAG("componentsExamplePage"),
    TEXT_FIELD_PAGE_TAG("componentTextField"),
    EBK_BUTTON_PAGE_TAG("componentEbkButton"),
    EBK_TOP_ALERT_VIEW_PAGE_TAG("componentEbkTopAlertView"),
    PICKER_VIEW_PAGE_TAG("componentPickerView"),
    EBK_TOGGLE_PAGE_TAG("componentEbkToggle"),
    RADIO_BUTTON_PAGE_TAG("componentRadioButton"),
    TABS_PAGE_TAG("componentTabs"),
    EBK_CHECK_BOX_PAGE_TAG("componentEbkCheckBox"),
    EBK_ALERT_VIEW_PAGE_TAG("componentEbkAlertView"),
    CURRENT_ACCOUNT_DETAILS_PAGE_TAG("currentAccountDetailsPage"),
    CURRENT_ACCOUNT_TRANSACTIONS_PAGE_TAG("currentAccountTransactionsPage"),
    SAVING_ACCOUNT_DETAILS_PAGE_TAG("savingAccountDetailsPage"),
    SAVING_ACCOUNT_TRANSACTIONS_PAGE_TAG("savingAccountTransactionsPage"),
    DEBIT_CARD_DETAILS_PAGE_TAG("debitCardDetailsPage"),
    DEBIT_CARD_TRANSACTIONS_PAGE_TAG("debitCardTransactionsPage"),
    CREDIT_CARD_DETAILS_PAGE_TAG("creditCardDetailsPage"),
    CREDIT_CARD_TRANSACTIONS_PAGE_TAG("creditCardTransactionsPage"),
    LOAN_ACCOUNT_DETAILS_PAGE_TAG("loanAccountDetailsPage"),
    LOAN_ACCOUNT_TRANSACTIONS_PAGE_TAG("loanAccountTransactionsPage"),
    PREPAID_CARD_DETAILS_PAGE_TAG("prepaidCardDetailsPage"),
    PREPAID_CARD_TRANSACTIONS_PAGE_TAG("prepaidCardTransactionsPage"),
    ASSOCIATED_ACCOUNT_DETAILS_PAGE_TAG("associatedAccountDetailsPage"),
    //ACCOUNT OPENING------------------------------------------------------------------
    ACCOUNT_OPENING_PAGE_TAG("accountOpeningPage"),
    /**
     * Some account-opening tags are dotted NewBankAccount strings while others use the AO_ prefix;
     * fromString compares the whole string, dots included.
     */
    ACCOUNT_OPENING_BEFORE_START_PAGE_TAG("NewBankAccount.BankAccountBeforeStart"),
    ACCOUNT_OPENING_CONSENTS_PAGE_TAG("NewBankAccount.BankAccountConsents"),
    ACCOUNT_OPENING_OFFER_LIST_PAGE_TAG("NewBankAccount.BankAccountOfferList"),
    ACCOUNT_OPENING_PRODUCT_DETAIL_PAGE_TAG("AO_ProductDetail"),
    ACCOUNT_OPENING_PERSONAL_INFORMATION_PAGE_TAG("AO_PersonalInformation"),
    ACCOUNT_OPENING_ADDRESS_PAGE_TAG("AO_Address"),
    ACCOUNT_OPENING_TERMS_CONDITIONS_PAGE_TAG("AO_TermsAndConditions"),
    ACCOUNT_OPENING_PERSONAL_DOCUMENTS_PAGE_TAG("AO_PersonalDocuments"),
    ACCOUNT_OPENING_CONCLUSION_PAGE_TAG("AO_Conclusion"),
    ACCOUNT_OPENING_CONCLUSION_DOCUMENTS_PAGE_TAG("AO_ConclusionDocuments"),
    ACCOUNT_OPENING_CONCLUSION_NAVIGATE_TO_PAGE_TAG("AO_ConclusionNavigateTo"),
    ACCOUNT_OPENING_SAVE_FOR_LATE_PAGE_TAG("NewBankAccount.SaveForLate"),
    TERM_DEPOSITS_NEW_PAGE_TAG("savingsSubscriptionPage"),
    ASSOCIATE_ACCOUNTS_NEW_PAGE_TAG("associatedAccountsPage"),
    CARDS_CHANGE_PAYMENT_OPTION_PAGE_TAG("creditCardChangePaymentOptionPage"),
    CARDS_CHANGE_CREDIT_LIMIT_PAGE_TAG("creditCardChangeCreditLimitPage"),
    CARDS_CREDIT_CARD_PAYMENT_PAGE_TAG("creditCardPaymentPage"),
    CARDS_CANCEL_CARD_PAGE_TAG("cardCancelationPage"),
    CHEQUES_ISSUED_PAGE_TAG("issuedChequesPage"),
    CHEQUES_REQUEST_PAGE_TAG("requestChequesPage"),
    LOANS_PAYMENT_PLAN_PAGE_TAG("loanPaymentsPlanPage"),
    LOANS_CALCULATION_PAGE_TAG("loanSimulationPage"),
    LOANS_CALCULATION_DETAILS_PAGE_TAG("loanSimulationDetailsPage"),
    LOANS_CALCULATION_CALCULATE_RATES_PAGE_TAG("loanSimulationCalculateRatesPage"),
    LOANS_CALCULATION_QR_CODE_PAGE_TAG("qrCodeLoanSimulationPage"),
    FINANCIAL_OVERVIEW_PAGE_TAG("financialOverviewPage"),
    /**
     * Shares the tag financialOverviewPage with FINANCIAL_OVERVIEW_PAGE_TAG; because that constant
     * is declared first, fromString("financialOverviewPage") always returns it, never this one,
     * while value() gives the same string for both.
     */
    TRANSACTION_FAVOURITES_PAGE_TAG("financialOverviewPage"),
    STORE_AND_FORWARD_PAGE_TAG("storeAndForwardPage"),
    TRANSFERS_PAGE_TAG("transferPage"),
    PAY_PAGE_TAG("payPage"),
    /**
     * Tag differs from the constant name: valueOf("TRANSFERS_MY_ACCOUNT_PAGE_TAG") and
     * fromString("ownAccountTransferPage") both reach this constant, but fromString on the
     * constant name returns UNKNOWN.
     */
    TRANSFERS_MY_ACCOUNT_PAGE_TAG("ownAccountTransferPage"),
    TRANSFERS_SAME_BANK_PAGE_TAG("sameBankTransferPage"),
    TRANSFERS_OTHER_BANK_PAGE_TAG("otherBankTransferPage"),
    TRANSFERS_SOCIAL_BANKING_PAGE_TAG("socialBankingTransferPage"),
    ADD_SOCIAL_BANKING_CONTACT_TAG("addSocialBankingContactPage"),
    SOCIAL_BANKING_SETTINGS_TAG("socialBankingSettingsPage"),
    PAYMENTS_UTILITY_PAYMENT_PAGE_TAG("utilityPaymentsPage"),
    PAYMENTS_MOBILE_TOP_UP_PAGE_TAG("mobileTopUpPage"),
    EXCHANGE_RATES_PAGE_TAG("exchangeRatesPage"),
    EXCHANGE_CURRENCY_CONVERTER_PAGE_TAG("currencyConverterPage"),
    OPERATION_HISTORY_PAGE_TAG("transactionsHistoryPage"),
    SCHEDULED_OPERATIONS_PAGE_TAG("scheduledOrdersPage"),
    SCHEDULED_OPERATIONS_FILTER_PAGE_TAG("scheduledOrdersFilterPage"),
    PENDING_OPERATIONS_MY_APPROVALS_PAGE_TAG("pendingOperationsPage"),
    PENDING_OPERATIONS_MY_APPROVALS_BULK_PAGE_TAG("pendingOperationsBulkPage"),
    PENDING_OPERATIONS_MY_OPERATIONS_PAGE_TAG("myPendingOperationsPage"),
    PENDING_PROCESSES_PAGE_TAG("pendingProcessesPage"),
    PENDING_PROCESSES_DETAILS_PAGE_TAG("pendingProcessesDetailsPage"),
    TRANSACTION_CART_PAGE_TAG("transactionCartPage"),
    PENDING_OPERATIONS_FILTER_PAGE_TAG("pendingOperationsFilterPage"),
    SECURE_MESSAGES_PAGE_TAG("messagesPage"),
    SECURE_MESSAGES_NEW_MESSAGE_PAGE_TAG("newMessagesPage"),
    SECURE_MESSAGES_MESSAGE_DETAILS_PAGE_TAG("messageDetailsPage"),
    SECURE_MESSAGES_REPLY_MESSAGE_PAGE_TAG("replyMessagePage"),
    NOTIFICATIONS_PAGE_TAG("notificationsPage"),
    NOTIFICATIONS_ACCOUNT_PAGE_TAG("accountNotificationsPage"),
    NOTIFICATIONS_BUSINESS_PAGE_TAG("businessNotificationsPage"),
    NOTIFICATIONS_SECURITY_PAGE_TAG("securityNotificationsPage"),
    NOTIFICATIONS_TRANSACTIONAL_PAGE_TAG("transactionNotificationsPage"),
    NOTIFICATIONS_OTHERS_PAGE_TAG("genericNotificationsPage"),
    LOYALTY_CARDS_PAGE_TAG("loyaltyCardsPage"),
    GENERAL_SETTINGS_PAGE_TAG("generalSettingsPage"),
    CHANGE_PROFILE_PAGE_TAG("changeProfilePage"),
    CHANGE_PROFILE_PICTURE_PAGE_TAG("changeProfilePicturePage"),
    MANAGE_LANGUAGE_PAGE_TAG("manageLanguagePage"),
    SECURITY_PAGE_TAG("securityPage"),
    CHANGE_OMNICHANNEL_CODE_PAGE_TAG("changeOmnichannelCodePage"),
    /**
     * Tag is changeAccessCodePage, not derived from the constant name, so code holding the tag
     * must resolve it with fromString.
     */
    CHANGE_PASSWORD_PAGE_TAG("changeAccessCodePage"),
    MANAGE_BIOMETRIC_AUTHENTICATION_PAGE_TAG("biometricSettingsPage"),
    MANAGE_DEVICES_PAGE_TAG("devicesManagementPage"),
    WIDGETS_PRE_LOGIN_PAGE_TAG("widgetsPage"),
    WIDGETS_PRE_LOGIN_MANAGE_FAVOURITE_PAGE_TAG("widgetsManageFavouritePage"),
    WIDGETS_PRE_LOGIN_MANAGE_PRODUCT_PAGE_TAG("widgetsManageProductPage"),
    WATCH_SETTINGS_PAGE_TAG("watchSettingsPage"),
    CUSTOMISE_ACCOUNTS_PAGE_TAG("customizeAccountsPage"),
    CUSTOMISE_ACCOUNTS_EDIT_PRODUCT_PAGE_TAG("customizeAccountsEditProductPage"),
    CUSTOMISE_FAVOURITES_PAGE_TAG("customizeFavouritesPage"),
    CUSTOMISE_FAVOURITES_DETAIL_PAGE_TAG("customizeFavouritesDetailPage"),
    CUSTOMISE_FAVOURITES_EDIT_PAGE_TAG("customizeFavouritesEditPage"),
    PERSONAL_DATA_CONSENTS_PAGE_TAG("manageConsentsPage"),
    PERSONAL_DATA_EXPORT_PAGE_TAG("exportDataPage"),
    PERSONAL_DATA_DELETE_PAGE_TAG("forgetDataPage"),
    SECURE_VERIFICATION_MFA_SETTINGS_PAGE_TAG("secureVerificationMFASettingsPage"),
    AUTHENTICATOR_APP_PAGE_TAG("authenticatorAppPage"),
    AUTHENTICATOR_APP_REGISTER_PAGE_TAG("authenticatorAppRegisterPage"),
    GENERIC_DETAILS_PAGE_TAG("genericDetailsPage"),
    ENABLE_PERMISSION_ON_DEVICE_PAGE_TAG("enablePermissionOnDeviceSettingsPage"),
    PRODUCT_CHOOSER_PAGE_TAG("productChooserPage"),
    TERMS_AND_CONDITIONS_PAGE_TAG("termsAndConditionsPage"),
    SHORTCUTS_PAGE_TAG("shortcutsPage"),
    FLOATING_ACTION_SHORTCUTS_PAGE_TAG("floatingActionShortcutsPage"),
    KYC_OWNER_PAGE_TAG("kycOwnerPage"),
    KYC_NOT_OWNER_PAGE_TAG("kycNotOwnerPage"),
    KYC_REMIND_ME_LATER_PAGE_TAG("kycCanRemindPage"),
    KYC_MANAGER_PAGE_TAG("kycManagerPage"),
    TRANSACTION_OTP_CHANNEL_CHOOSER_PAGE_TAG("transactionOtpChannelChooserPage"),
    NO_ACCESS_PAGE_TAG("noAccessPage"),
    /**
     * Fallback returned by fromString for any unmatched input; its own tag UnknownPage also
     * resolves here, so isUnknown("UnknownPage") is true.
     */
    UNKNOWN("UnknownPage");

    /**
     * Set once by the constructor and never reassigned; value() and fromString both read it.
     */
    private String applicationPageTag;

    ApplicationPageTag(String applicationPageTag) {
        this.applicationPageTag = applicationPageTag;
    }

    /**
     * Returns the tag, not name(); for LOGIN_RECOVER_PASSWORD_PAGE_TAG it gives
     * recoverPasswordPage.
     */
    public String value() {
        return applicationPageTag;
    }

    /**
     * Linear scan over values(), which builds a fresh array on each call, comparing the stored tag
     * with String.equals. Matching is exact and case-sensitive: "loginPage" yields LOGIN_PAGE_TAG,
     * but "LoginPage" or "loginPage " yields UNKNOWN. A null argument matches nothing because
     * equals(null) is false, so this never returns null and never throws.
     */
    public static ApplicationPageTag fromString(String tagValue) {
        for (ApplicationPageTag tag : values()) {
            // The stored tag is the receiver, so a null tagValue only goes in as the argument and
            // simply fails to match.
            if (tag.applicationPageTag.equals(tagValue)) {
                return tag;
            }
        }
        // Reached for null, empty or unmatched input.
        return UNKNOWN;
    }

    /**
     * Returns a boxed Boolean that is never null, since fromString always returns a constant. True
     * for unmatched strings, null and the literal UnknownPage; false for every other declared tag,
     * including the shared financialOverviewPage.
     */
    public static Boolean isUnknown(String tagValue) {
        ApplicationPageTag tag = ApplicationPageTag.fromString(tagValue);
        // Calling equals on UNKNOWN keeps the receiver non-null; enum equality is identity.
        return ApplicationPageTag.UNKNOWN.equals(tag);
    }
}
