/*
 * Holds the relative paths of the app's remote services as string constants and resolves each one
 * against a table of replacement paths read from DataCacheData. Callers pass a constant to
 * getNewServiceEndpoint, which returns the replacement when the cached table has a non-empty entry
 * under that exact string, and otherwise returns the constant unchanged. The constant's text
 * therefore does two jobs: it is the default path and it is the lookup key. Changing a path value
 * also changes which override applies to it. Nothing is stored here, and every call reads the
 * cache again.
 */
package com.obledor.android.core.model.network;

import android.text.TextUtils;

import com.obledor.android.core.model.database.DataCacheData;

/**
 * Every member is static. The path constants carry no scheme, host or leading slash, only their
 * segments.
 */
public class CommunicationCenter {

    /**
     * Security and alias paths mix the public/ and private/ prefixes inside one area. For example,
     * ServiceNewLoginAlias is under private/security and ServiceValidateRecoverUser is under
     * public/security. Keep the prefix exactly as written and do not infer it from the group.
     */
    public static final String ServiceNewLoginAlias = "private/security/newLoginAlias";
    public static final String ServiceActivateAndCustomizeAlias = "private/security/activateAndCustomizeAlias";
    /**
     * Segment case varies from path to path, as with ValidateRecoverUser here and
     * validateRecoverQuestions below. Each value is used as the override key exactly as written,
     * so edits must keep its case.
     */
    public static final String ServiceValidateRecoverUser = "public/security/ValidateRecoverUser";
    public static final String ServiceDefineRecoverQuestions = "private/security/defineRecoverQuestions";
    public static final String ServiceRecoverQuestionGroup = "private/security/recoverQuestionGroup";
    public static final String ServiceIdentityKeys = "public/security/identityKeys";
    public static final String ServiceValidateRecoverQuestions = "public/security/validateRecoverQuestions";
    /**
     * This constant lacks the Service prefix its neighbours use. Its final segment sendOtp also
     * ends ServiceSendOtpToken, but under private/transaction, so the two strings are different
     * keys and resolve separately.
     */
    public static final String SendRecoverToken = "private/security/sendOtp";
    public static final String ServiceValidateRecoverToken = "public/security/validateRecoverToken";
    /**
     * Generating, emailing, listing, printing and PDF export of documents all use the
     * private/documents prefix, spread across several blocks of this class.
     */
    public static final String ServiceSendEmailOperation = "private/documents/sendEmailOperation";
    public static final String ServiceSendEmailWithAttachment = "private/documents/sendEmailWithAttachment";
    public static final String ServiceGenerateDocument = "private/documents/generateDocument";
    /**
     * These four paths share the private/favorits prefix. An override for any of them must be
     * keyed by that exact text, not by a spelling taken from the constant names.
     */
    public static final String ServiceCustomerFavorites = "private/favorits/customerFavorits";
    public static final String ServiceDeleteCustomerFavorite = "private/favorits/deleteCustomerFavorit";
    public static final String ServiceInsertCustomerFavorite = "private/favorits/insertCustomerFavorit";
    public static final String ServiceUpdateCustomerFavorite = "private/favorits/updateCustomerFavorit";
    /**
     * Operation listing, filtering, detail and cancellation paths. GetOperations and
     * GetRelatedOperations begin their last segment with a capital letter, while the others in
     * this block begin in lower case.
     */
    public static final String ServiceGetOperations = "private/operations/GetOperations";
    public static final String ServiceGetRelatedOperations = "private/operations/GetRelatedOperations";
    public static final String ServiceGetUserConsents = "private/Consent/getUserConsents";
    public static final String ServiceUpdateConsents = "private/Consent/Update";
    public static final String ServiceInsertConsents = "private/Consent/Insert";
    public static final String ServiceGetPendingTransactionTypes = "private/operations/pendingTransactionTypes";
    public static final String ServiceOperationsCreators = "private/operations/operationCreators";
    public static final String ServiceOperationsFilter = "private/operations/operationsFilter";
    public static final String ServiceOperationsStatusIn = "private/operations/operationStatusIn";
    public static final String ServiceOperationDetail = "private/operations/operationDetail";
    public static final String ServiceOperationDetailFav = "private/operations/operationDetailFav";
    public static final String ServiceCancelOperation = "private/operations/cancelOperation";
    /**
     * This is the only savings path in this block. The other private/savings paths appear with the
     * account constants further down.
     */
    public static final String ServiceNewTermDeposit = "private/savings/NewTermDeposit";
    public static final String ServiceOtherBankTransferTransaction = "private/transfers/interBankTransferTransaction";
    /**
     * This holds the same string as ServiceSameBankTransferTransaction. getNewServiceEndpoint
     * looks up by value, so one override for private/transfers/internalBankTransferTransaction
     * redirects both constants, and they cannot be mapped to different targets.
     */
    public static final String ServiceOwnAccountTransferTransaction = "private/transfers/internalBankTransferTransaction";
    /**
     * Social banking paths live under private/socialBanking. The subscription constant maps to the
     * plain segment subscribe.
     */
    public static final String ServiceSocialBankingCrossContactSubscriptions = "private/socialBanking/crossContactSubscriptions";
    public static final String ServiceSocialBankingManageSubscription = "private/socialBanking/subscribe";
    public static final String ServiceSameBankTransferTransaction = "private/transfers/internalBankTransferTransaction";
    /**
     * This transfer is a separate path from the internal transfer constants above, so it resolves
     * through its own override key.
     */
    public static final String ServiceSocialBankingTransferTransaction = "private/socialBanking/SocialBankingInternalBankTransfer";
    /**
     * Periodicity and category lists share the private/transfers prefix with the transfer
     * execution paths.
     */
    public static final String ServicePeriodicityList = "private/transfers/periodicities";
    public static final String ServiceTransferCategories = "private/transfers/categories";
    /**
     * Payment paths. ServiceUtilityTopup maps to rechargePayment and ServiceMobileTopup to
     * phoneBillPayment. Because names and segments differ, trace a request by its value, not by
     * its constant name.
     */
    public static final String ServiceConfigurablePayment = "private/payments/parameterizedPayment";
    public static final String ServiceEntityPayment = "private/payments/entityPayment";
    public static final String ServiceUtilityTopup = "private/payments/rechargePayment";
    public static final String ServiceMobileTopup = "private/payments/phoneBillPayment";
    public static final String ServicePaymentEntitiesOptions = "private/payments/paymentEntitiesOptions";
    public static final String ServicePaymentEntitiesProducts = "private/payments/paymentEntitiesProducts";
    /**
     * This Get/Set pair differs only in getDeliveryType versus setDeliveryType under
     * private/security/customer/Otp, with a capital O. ServiceGetUserAvailableOtp uses a
     * lower-case otp, so the two prefixes are not interchangeable as keys.
     */
    public static final String GetServiceUserDefaultOtp = "private/security/customer/Otp/getDeliveryType";
    public static final String SetServiceUserDefaultOtp = "private/security/customer/Otp/setDeliveryType";
    /**
     * The list uses ScheduledTransactions, the detail uses Schedule and cancellation uses
     * cancelScheduled. None of the three segments can be derived from another.
     */
    public static final String ServiceScheduledOrders = "private/operations/ScheduledTransactions";
    public static final String ServiceScheduledOrdersDetail = "private/operations/Schedule";
    public static final String ServiceCancelScheduledOrders = "private/operations/cancelScheduled";
    /**
     * All eight messaging paths share the private/messaging prefix and differ only in their final
     * segment.
     */
    public static final String ServiceMessagesInbox = "private/messaging/messagesInbox";
    public static final String ServiceMessagesDeleted = "private/messaging/messagesDeleted";
    public static final String ServiceMessagesOutbox = "private/messaging/messagesOutbox";
    public static final String ServiceMessageDetail = "private/messaging/messageDetail";
    public static final String ServiceMessageDelete = "private/messaging/messageDelete";
    public static final String ServiceMessageSend = "private/messaging/messageSend";
    public static final String ServiceMessagesTypes = "private/messaging/messageTypes";
    public static final String ServiceMessageNewCount = "private/messaging/messageNewCount";
    /**
     * Card paths. ServiceCardsStatements resolves to cardTransactions, while
     * ServiceCardAccountTransactions further down resolves to accountTransactions, so these are
     * two distinct keys.
     */
    public static final String ServiceCardPaymentOptions = "private/cards/paymentOptions";
    public static final String ServiceCreditCards = "private/cards/creditCards";
    public static final String ServiceChangeCardPaymentOptions = "private/cards/changePaymentOption";
    public static final String ServiceCardCancellationReasons = "private/cards/reasons";
    public static final String ServiceCardCancellation = "private/cards/cardcancel";
    public static final String ServiceChangeCreditLimit = "private/cards/changeLimit";
    public static final String ServiceCardsStatements = "private/cards/cardTransactions";
    public static final String ServiceCreditCardPayment = "private/cards/payment";
    public static final String ServiceCardAccountDetail = "private/cards/cardAccountDetail";
    /**
     * Login and pre-login configuration paths sit directly under public/ with no feature
     * directory, for example public/login.
     */
    public static final String ServiceLogin = "public/login";
    public static final String ServiceLoginToken = "public/loginToken";
    public static final String ServiceTwoFactorAuthentication = "public/TwoFactorAuthentication";
    public static final String ServiceCheckUserSecurityQuestionStatus = "public/CheckUserSecurityQuestionStatus";
    public static final String ServiceValidateSecurityQuestion = "public/ValidateSecurityQuestion";
    public static final String ServiceUserLoginQuestions = "public/GetUserLoginQuestions";
    public static final String ServiceSecurityConfigurations = "public/getSecurityConfigurations";
    public static final String ServiceGetCurrenciesSettings = "public/currenciesSettings";
    public static final String ServiceGetCultureSettings = "public/cultureSettings";
    public static final String ServiceGetAllUserAlias = "private/security/allUserAlias";
    public static final String ServiceLogMultipleRequests = "public/LogMultipleRequests";
    /**
     * Logout is under private/customer, unlike the public/ login paths just above it.
     */
    public static final String ServiceLogout = "private/customer/logout";
    public static final String ServiceCardAccountTransactions = "private/cards/accountTransactions";
    /**
     * The three cheque paths share private/cheques. The book request maps to requestChequeBook.
     */
    public static final String ServiceChequeTypes = "private/cheques/chequeTypes";
    public static final String ServiceAccountCheques = "private/cheques/accountCheques";
    public static final String ServiceRequestCheques = "private/cheques/requestChequeBook";
    /**
     * Branch, contact and content paths are public. ServiceContentGroup maps to contentByGroup.
     */
    public static final String ServiceBranches = "public/branches";
    public static final String ServiceContacts = "public/contacts";
    public static final String ServiceContent = "public/content";
    public static final String ServiceContentGroup = "public/contentByGroup";
    /**
     * Account personalization sits under private/customer, while the notification subscription
     * paths that follow sit under private/notifications.
     */
    public static final String ServiceAccountPersonalization = "private/customer/accountPersonalization";
    public static final String ServiceAccountNotificationSubscription = "private/notifications/getAccountSubscription";
    public static final String ServiceSubscribeAccountNotifications = "private/notifications/subscribeAccount";
    /**
     * The segment unsubscribeaccount is all lower case while subscribeAccount is camel case. Each
     * matches an override only by its exact text.
     */
    public static final String ServiceUnsubscribeAccountNotifications = "private/notifications/unsubscribeaccount";
    public static final String ServiceDebitCards = "private/cards/debitCards";
    public static final String ServicePrepaidCards = "private/cards/prepaidCards";
    /**
     * Current account, savings and loan account paths, each family under its own private/
     * directory.
     */
    public static final String ServiceCurrentAccounts = "private/currentAccount/currentAccounts";
    public static final String ServiceCurrentAccountDetail = "private/currentAccount/accountDetail";
    public static final String ServiceCurrentAccountTransactions = "private/currentAccount/transactions";
    public static final String ServiceSavingAccounts = "private/savings/savingAccounts";
    public static final String ServiceSavingsStatements = "private/savings/AccountTransactions";
    public static final String ServiceLoansAccounts = "private/loans/accounts";
    public static final String ServiceLoansAccountDetails = "private/loans/accountDetail";
    public static final String ServiceLoansAccountTransactions = "private/loans/accountTransactions";
    public static final String ServiceLoanPaymentPlan = "private/loans/paymentPlan";
    /**
     * These three loan segments are written entirely in lower case, unlike paymentPlan and
     * accountDetail above them.
     */
    public static final String ServiceLoanPaymentFrequencies = "private/loans/getloanpaymentfrequencies";
    public static final String ServiceLoanProductList = "private/loans/getloansproductlist";
    public static final String ServiceLoanSimulation = "private/loans/getloansimulation";
    public static final String ServicePaymentEntities = "private/payments/paymentEntities";
    public static final String ServiceRegistration = "private/customer/register";
    public static final String ServiceGetInternationalCodes = "public/InternationalCodes";
    /**
     * Corporate groups sit under private/operations here, while the custom corporate group paths
     * further down use private/customer.
     */
    public static final String ServiceCorporateGroups = "private/operations/corporateGroups";
    public static final String ServiceDocumentList = "private/documents/documentsList";
    public static final String ServiceDocumentPrint = "private/documents/documentPrint";
    /**
     * Authorization execution and the two TOTP paths. The TOTP paths nest deeper, under
     * private/security/customer/totp.
     */
    public static final String ServiceExecuteAuthorization = "private/transaction/executeAuthorization";
    public static final String ServiceTOTPValidate = "private/security/customer/totp/code/validate";
    public static final String ServiceTOTPGeneration = "private/security/customer/totp/uri/generation";
    public static final String ServiceGetUrlOpenBanking = "private/OpenBankingConnect/GetUrlOpenBanking";
    public static final String ServiceFavoriteDetail = "private/favorits/favoritDetail";
    /**
     * These two constants share the ending Consent/getConsents and differ only in public/ versus
     * private/, so they are separate override keys.
     */
    public static final String ServicePublicGetConsents = "public/Consent/getConsents";
    public static final String ServicePrivateGetConsents = "private/Consent/getConsents";
    public static final String ServiceDeleteConsent = "private/OpenBankingConnect/DeleteConsent";
    public static final String ServiceStatementsPdf = "private/documents/generateStatementsDocumentPDF";
    public static final String ServiceOperationPdf = "private/documents/generateOperationPDF";
    public static final String ServiceChangeAccessCode = "private/customer/changeAccessCode";
    /**
     * The {accessCodeTypeId} segment is part of the string. getNewServiceEndpoint matches the
     * whole text including the braces and returns it unchanged when no override exists, so any
     * override must be keyed by this exact placeholder text.
     */
    public static final String ServiceGetAccessCodeTypeDeliveryChannels = "private/security/getAccessCodeTypeDeliveryChannels/{accessCodeTypeId}";
    public static final String ServiceSendOtpToken = "private/transaction/sendOtp";
    public static final String ServiceGetUserTransactionLimits = "private/transaction/UserTransactionLimits";
    public static final String ServiceDefineSecurityQuestionsNoCredentials = "private/security/defineSecurityQuestionsNoCredentials";
    public static final String ServiceProducts = "private/customer/getCustomerProducts";
    public static final String ServiceRelatedCustomers = "private/customer/relatedCustomers";
    public static final String ServiceOverallIntegratedPosition = "private/customer/overallIntegratedPosition";
    /**
     * This path sits directly under private/ with no directory, like
     * ServiceSecurityTokenRequiredPositions further down.
     */
    public static final String ServiceAllTransactionConfiguration = "private/allTransactionConfiguration";
    /**
     * The push token update uses public/notifications, while most other notification paths here
     * use private/notifications.
     */
    public static final String ServiceUpdatePushToken = "public/notifications/updatepushtoken";
    public static final String ServiceGetDigitalDocumentTypes = "private/documents/getDigitalDocumentTypes";
    /**
     * Cart paths under private/cart. Listing uses detail, while a single transaction's detail is
     * one level deeper.
     */
    public static final String ServiceCartTransactions = "private/cart/detail";
    public static final String ServiceCartTransactionDetail = "private/cart/transacton/detail";
    public static final String ServiceDeleteCartTransaction = "private/cart/deleteCartTransaction";
    public static final String ServiceCartCheckout = "private/cart/checkout";
    public static final String ServiceCartCounter = "private/cart/counter";
    /**
     * Only the widget read path is public. Insert, delete and modify are private, even though all
     * four constant names begin with ServicePreLogin.
     */
    public static final String ServicePreLoginWidgets = "public/widgets/getWidgets";
    public static final String ServicePreLoginWidgetsInsert = "private/widgets/insertWidget";
    public static final String ServicePreLoginWidgetsDelete = "private/widgets/deleteWidget";
    public static final String ServicePreLoginWidgetsModify = "private/widgets/modifyWidget";
    /**
     * From here on the modifiers are written as final static. Java treats this the same as static
     * final.
     */
    public final static String CountriesList = "public/countries";
    public final static String ServiceSelectProfile = "public/selectProfile";
    public final static String ServiceGetCredentialsState = "private/security/credentialsState";
    public final static String ServiceLastOperations = "private/operations/lastOperations";
    public final static String ServiceOperationAuthorizeDetail = "private/operations/getOperationAuthorizeDetail";
    public final static String ServiceCurrencies = "private/customer/currencies";
    public final static String ServiceCampaignResponseCodes = "public/CampaignResponseCodes";
    public final static String ServiceCampaignResponseTypes = "public/CampaignResponseTypes";
    public final static String ServiceCampaignResponse = "public/CampaignResponse";
    /**
     * The onboarding paths are public. The resend and alias check paths nest under
     * public/onboarding/register.
     */
    public final static String SetCookies = "public/onboarding/SetCookies";
    public final static String ResendOtp = "public/onboarding/register/resendOTP";
    public final static String CheckAliasAvailable = "public/onboarding/register/checkAliasAvailable";
    /**
     * Interest rates and exchanges share private/customer with the customer currencies path above.
     */
    public final static String ServiceCustomerInterestRates = "private/customer/interestRates";
    public final static String ServiceExchanges = "private/customer/exchanges";
    public final static String ReleaseNotes = "public/latestUpdateNotes";
    /**
     * The savings product image is under private/savings, while both customer image paths are
     * under private/favorits.
     */
    public final static String ServiceSavingProductsImage = "private/savings/savingProductsImage";
    public final static String ServiceCustomerImage = "private/favorits/customerImage";
    public final static String ServiceUpdateCustomerImage = "private/favorits/insertCustomerImage";
    /**
     * Adaptive authentication sits directly under private/ with no further directory.
     */
    public final static String ServiceGetAdaptiveAuthentication = "private/adaptiveAuthentication";
    public final static String ServiceGetCampaignContent = "public/CampaignContent";
    public final static String ServiceGetCampaignPositions = "public/CampaignPositions";
    /**
     * Export data and forget data paths. Each family sends work to a workflow through its own
     * final segment.
     */
    public final static String ServiceGetAuditDataTypes = "private/ExportData/AuditDataTypes";
    public final static String ServiceGetAuditDataFiles = "private/ExportData/AuditDataFiles";
    public final static String ServiceSendExportDataToWorkflow = "private/ExportData/SendDataToWorkFlow";
    public final static String ServiceForgetDataGetReasons = "private/ForgetData/getReasons";
    public final static String ServiceForgetDataSendToWorkflow = "private/ForgetData/SendToWorkflow";
    /**
     * The corporate custom group lookups use private/customer, a different prefix from
     * ServiceCorporateGroups under private/operations.
     */
    public final static String ServiceGetCorporateCustomGroups = "private/customer/GetCorporateCustomGroups";
    public final static String ServiceGetCorporateGroupAccountByIdGroup = "private/customer/GetCorporateGroupAccountByIdGroup";
    public final static String ServiceGetEntities = "private/entities";
    public final static String ServiceKycData = "private/kyc/data";
    /**
     * Challenge and ChallengeForNewBiometricAccessCode are distinct keys,
     * private/Credentials/Challenge versus private/security/challenge, even though their names are
     * alike.
     */
    public final static String Challenge = "private/Credentials/Challenge";
    public final static String ChallengeForNewBiometricAccessCode = "private/security/challenge";
    /**
     * Registering maps to manageAccessCode and deleting maps to deleteUserDeviceAccessCode, so
     * neither segment mirrors its constant name.
     */
    public final static String RegisterNewBiometricAccessCode = "private/security/manageAccessCode";
    public final static String DeleteBiometricAccessCode = "private/security/deleteUserDeviceAccessCode";
    /**
     * Product subscription paths are public from here to the document path. The pending, resume
     * and abort paths below are private.
     */
    public final static String ProductSubscriptionProducts = "public/ProductSubscription/products";
    /**
     * {productId} stays in the string and is part of the override key when getNewServiceEndpoint
     * looks it up.
     */
    public final static String ProductSubscriptionGetFlowDefinition = "public/ProductSubscription/FlowDefinition/{productId}";
    public final static String ProductSubscriptionGetNewAccount = "public/ProductSubscription/getNewAccount";
    public final static String ProductSubscriptionCreate = "public/ProductSubscription/create";
    public final static String ProductSubscriptionExecute = "public/ProductSubscription/execute";
    public final static String ProductSubscriptionDocument = "public/ProductSubscription/document";
    /**
     * This path carries two placeholders, {instanceId} and {documentId}. Both remain literal text
     * through the lookup.
     */
    public final static String ProductSubscriptionGetDocument = "public/ProductSubscription/document/{instanceId}/{documentId}";
    public final static String ProductSubscriptionPendingProcesses = "private/ProductSubscription/pendingProcesses";
    public final static String ProductSubscriptionResume = "private/ProductSubscription/resume";
    public final static String ProductSubscriptionAbort = "private/ProductSubscription/abort";
    /**
     * Alert customer data, channel, group and subscription paths under private/notifications.
     */
    public final static String ServiceGetAlertCustomerData = "private/notifications/GetCustomerData";
    public final static String ServiceInsertAlertCustomerData = "private/notifications/InsertCustomerData";
    public final static String ServiceAlertChannels = "private/notifications/getchannels";
    public final static String ServiceAlertChannelsList = "private/notifications/getalertchannels";
    public final static String ServiceAlertGroupsList = "private/notifications/getAlertGroups";
    public final static String ServiceAlertSubscribe = "private/notifications/subscribe";
    public final static String ServiceAlertSubscriptions = "private/notifications/getsubscriptions";
    /**
     * {sourceId} here and in ServiceAlertGroups is kept as literal text, so each override key must
     * contain it.
     */
    public final static String ServiceActiveNotifications = "private/notifications/getactivenotifications/{sourceId}";
    public final static String ServiceAlertGroups = "private/notifications/getgroups/{sourceId}";
    public final static String ServiceGetCultures = "private/notifications/GetCultures";
    /**
     * The secure verification Get/Set pair shares the private/security/customer prefix and differs
     * only in its final segment.
     */
    public final static String ServiceGetSecureVerification = "private/security/customer/getSecureVerification";
    public final static String ServiceSetSecureVerification = "private/security/customer/setSecureVerification";
    /**
     * The operation counter and the two bulk actions share private/operations. The bulk paths nest
     * one level deeper under bulk.
     */
    public final static String ServiceGetOperationsCount = "private/operations/GetNotExecutedNewOperationsCount";
    public final static String ServicePendingOperationsBulkApproval = "private/operations/bulk/approval";
    public final static String ServicePendingOperationsBulkCancel = "private/operations/bulk/cancel";
    /**
     * The lower-case otp here differs from the Otp directory in the delivery type paths above.
     */
    public final static String ServiceGetUserAvailableOtp = "private/security/customer/otp/availables";
    /**
     * A single request log path, separate from ServiceLogMultipleRequests. Both are public.
     */
    public final static String ServiceRequestLog = "public/LogRequest";
    public final static String ServiceSecurityTokenRequiredPositions = "private/securityTokenRequiredPositions";
    public final static String ServiceAliasAvailableCredentials = "public/GetAliasAvailableCredentials";
    /**
     * The Open Banking consent and bank lookup paths share the private/OpenBankingConnect prefix
     * with ServiceGetUrlOpenBanking and ServiceDeleteConsent above.
     */
    public final static String ServiceGetUserConsentDetailList = "private/OpenBankingConnect/GetUserConsentDetailList";
    public final static String ServiceGetBanks = "private/OpenBankingConnect/GetBanksImplementations";
    public final static String ServiceGetBank = "private/OpenBankingConnect/GetBankImplementation";
    public final static String ServiceInsertUserConsentOpenBanking = "private/OpenBankingConnect/InsertUserConsent";
    public final static String ServiceGetConsentStatus = "private/OpenBankingConnect/GetConsentStatus";
    public final static String ServiceGetConsentAccountTransactionDetail = "private/OpenBankingConnect/GetConsentAccountTransactionDetail";
    public final static String ServiceGetConsentAccountTransactions = "private/OpenBankingConnect/GetConsentAcountTransactions";
    /**
     * Authenticator app registration and removal are under private/transaction, next to the OTP
     * and authorization paths there.
     */
    public final static String ServiceRegisterAuthenticatorApp = "private/transaction/RegisterAuthenticatorApp";
    public final static String ServiceRemoveAuthenticatorApp = "private/transaction/RemoveAuthenticatorApp";
    /**
     * Device listing and management share private/DevicesManagement.
     */
    public final static String ServiceGetDevices = "private/DevicesManagement/GetDevices";
    public final static String ServiceManageDevices = "private/DevicesManagement/ManageDevices";
    /**
     * The last two paths, under private/userengagementhub, fetch an available survey and record a
     * response to it.
     */
    public final static String ServiceGetAvailableSurvey = "private/userengagementhub/getAvailableSurvey";
    public final static String ServiceSetSurveyResponse = "private/userengagementhub/setSurveyResponse";

    // Returns the custom endpoint mapped to this one, or the endpoint itself when none is configured.
    public static String getNewServiceEndpoint(String endpointName) {
        // The && chain short-circuits, so a null table never reaches isEmpty or get.
        // TextUtils.isEmpty treats both a missing entry (null) and an empty string as no override,
        // so the caller's value is returned in either case. For example, with the table holding
        // public/login mapped to public/v2/login, passing ServiceLogin returns public/v2/login.
        // Passing ServiceLogout finds no entry and returns private/customer/logout unchanged.
        return DataCacheData.getCustomEndpoints() != null
                && !DataCacheData.getCustomEndpoints().isEmpty()
                && !TextUtils.isEmpty(DataCacheData.getCustomEndpoints().get(endpointName))
                ? DataCacheData.getCustomEndpoints().get(endpointName)
                : endpointName;
    }


}
