/*
 * Declares the HTTP endpoints of a banking backend as a Retrofit service interface, with one
 * method per endpoint and the path, verb and parameter binding all carried by annotations.
 * Retrofit turns each method into a request against its base URL. Every method returns a Call that
 * sends nothing until execute or enqueue is invoked. Request objects go out as the @Body and are
 * serialized by the Retrofit instance's converter, and replies are parsed into the declared
 * Response type. The interface holds no state and enforces no call order; any sequencing between
 * endpoints is left to callers.
 */
package app.network.callbacks;

import com.obledor.android.core.model.network.objects.widgets.InputPreLoginWidgets;
import com.obledor.android.core.model.network.request.accountOpening.RequestDeleteProductDocument;
import com.obledor.android.core.model.network.request.accountOpening.RequestProductDocument;
import com.obledor.android.core.model.network.request.alerts.RequestAlertSubscriptions;
import com.obledor.android.core.model.network.request.alerts.RequestSubscribeNotificationsAccount;
import com.obledor.android.core.model.network.request.biometrics.RequestDeleteBiometricAccessCode;
import com.obledor.android.core.model.network.request.biometrics.RequestRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.request.campaigns.RequestCampaignContent;
import com.obledor.android.core.model.network.request.campaigns.RequestCampaignResponse;
import com.obledor.android.core.model.network.request.cardCancellation.RequestCardCancellation;
import com.obledor.android.core.model.network.request.cardTransactions.RequestCardTransactions;
import com.obledor.android.core.model.network.request.cart.RequestCartProcess;
import com.obledor.android.core.model.network.request.cart.RequestCartTransactionDetail;
import com.obledor.android.core.model.network.request.cart.RequestUserCart;
import com.obledor.android.core.model.network.request.changeAccessCode.RequestChangeAccessCode;
import com.obledor.android.core.model.network.request.changeCardPaymentOptions.RequestChangeCardPaymentOptions;
import com.obledor.android.core.model.network.request.changeCreditLimit.RequestChangeCreditLimit;
import com.obledor.android.core.model.network.request.changeOmnichannelCode.RequestChangeOmnichannelCode;
import com.obledor.android.core.model.network.request.cheques.RequestIssuedCheques;
import com.obledor.android.core.model.network.request.cheques.RequestRequestCheques;
import com.obledor.android.core.model.network.request.consents.RequestConsents;
import com.obledor.android.core.model.network.request.consents.RequestManageConsents;
import com.obledor.android.core.model.network.request.contents.RequestContent;
import com.obledor.android.core.model.network.request.corporate.RequestCorporateGroupAccounts;
import com.obledor.android.core.model.network.request.creditCardPayment.RequestCreditCardPayment;
import com.obledor.android.core.model.network.request.currentAccounts.RequestAccountPersonalization;
import com.obledor.android.core.model.network.request.currentAccounts.RequestCurrentAccountDetails;
import com.obledor.android.core.model.network.request.customerImage.RequestUpdateCustomerImage;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.request.devicesManagement.RequestGetDevices;
import com.obledor.android.core.model.network.request.devicesManagement.RequestManageDevices;
import com.obledor.android.core.model.network.request.digitalDocuments.RequestDigitalDocuments;
import com.obledor.android.core.model.network.request.digitalDocuments.RequestDocumentPrint;
import com.obledor.android.core.model.network.request.email.RequestEmailWithAttachment;
import com.obledor.android.core.model.network.request.email.RequestSendEmailOperation;
import com.obledor.android.core.model.network.request.entities.RequestEntities;
import com.obledor.android.core.model.network.request.exchanges.RequestExchanges;
import com.obledor.android.core.model.network.request.exportData.RequestGetAuditDataFiles;
import com.obledor.android.core.model.network.request.exportData.RequestSendExportDataToWorkflow;
import com.obledor.android.core.model.network.request.favorites.RequestFavoriteDetail;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestDeleteCustomerFavorite;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestInsertCustomerFavorite;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestUpdateCustomerFavorite;
import com.obledor.android.core.model.network.request.forgetData.RequestSendToWorkflow;
import com.obledor.android.core.model.network.request.generalSettings.RequestInsertAlertCustomerData;
import com.obledor.android.core.model.network.request.generic.RequestChallenge;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestWithAccountNumber;
import com.obledor.android.core.model.network.request.generic.RequestWithCustomerNumber;
import com.obledor.android.core.model.network.request.generic.RequestWithOperationId;
import com.obledor.android.core.model.network.request.kyc.RequestKycUpdateData;
import com.obledor.android.core.model.network.request.loans.RequestLoansAccountDetails;
import com.obledor.android.core.model.network.request.loans.RequestLoansPaymentsPlan;
import com.obledor.android.core.model.network.request.loans.loanPaymentFrequencies.RequestLoanPaymentFrequencies;
import com.obledor.android.core.model.network.request.loans.loanProducts.RequestLoanProducts;
import com.obledor.android.core.model.network.request.loans.loanSimulation.RequestLoanSimulation;
import com.obledor.android.core.model.network.request.log.RequestLog;
import com.obledor.android.core.model.network.request.logger.RequestLogMultipleRequests;
import com.obledor.android.core.model.network.request.login.RequestAliasAvailableCredentials;
import com.obledor.android.core.model.network.request.login.RequestLogin;
import com.obledor.android.core.model.network.request.login.RequestSelectProfile;
import com.obledor.android.core.model.network.request.login.RequestTwoFactorAuthentication;
import com.obledor.android.core.model.network.request.login.RequestUserLoginQuestions;
import com.obledor.android.core.model.network.request.login.RequestUserSecurityQuestionStatus;
import com.obledor.android.core.model.network.request.login.RequestValidateSecurityQuestion;
import com.obledor.android.core.model.network.request.manageOtp.RequestGetAccessCodeTypeDeliveryChannels;
import com.obledor.android.core.model.network.request.manageOtp.RequestSaveUserDefaultOtp;
import com.obledor.android.core.model.network.request.messages.RequestMessage;
import com.obledor.android.core.model.network.request.messages.RequestMessageSend;
import com.obledor.android.core.model.network.request.messages.RequestMessages;
import com.obledor.android.core.model.network.request.mfaSettings.RequestSetSecureVerification;
import com.obledor.android.core.model.network.request.onBoarding.RequestAliasAvailable;
import com.obledor.android.core.model.network.request.onBoarding.RequestResendOtp;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestGetBank;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestGetConsentStatus;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestGetUrlOpenBanking;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestInsertUserConsent;
import com.obledor.android.core.model.network.request.openBanking.details.RequestGetConsentAccountTransactionDetail;
import com.obledor.android.core.model.network.request.openBanking.details.RequestGetConsentAccountTransactions;
import com.obledor.android.core.model.network.request.openBankingConnect.RequestDeleteConsent;
import com.obledor.android.core.model.network.request.operations.RequestOperationDetail;
import com.obledor.android.core.model.network.request.operations.RequestOperationsList;
import com.obledor.android.core.model.network.request.operations.RequestRelatedOperations;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestGetOperations;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestManageBulk;
import com.obledor.android.core.model.network.request.passwordRecovery.RequestPasswordRecovery;
import com.obledor.android.core.model.network.request.passwordRecovery.defineQuestions.RequestDefineRecoverQuestions;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverQuestions;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverUser;
import com.obledor.android.core.model.network.request.payments.RequestConfigurablePayments;
import com.obledor.android.core.model.network.request.payments.RequestMobileTopup;
import com.obledor.android.core.model.network.request.payments.RequestPaymentEntities;
import com.obledor.android.core.model.network.request.payments.RequestPaymentEntitiesOptions;
import com.obledor.android.core.model.network.request.payments.RequestPaymentEntitiesProducts;
import com.obledor.android.core.model.network.request.payments.RequestUtilityPayment;
import com.obledor.android.core.model.network.request.payments.RequestUtilityTopup;
import com.obledor.android.core.model.network.request.pdf.RequestDetailsPdf;
import com.obledor.android.core.model.network.request.pdf.RequestDocumentOperationPdf;
import com.obledor.android.core.model.network.request.pdf.RequestDocumentTransactionsPdf;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductCreate;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductExecute;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductGeneric;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductPendingProcesses;
import com.obledor.android.core.model.network.request.registration.RequestActivateAndCustomizeAlias;
import com.obledor.android.core.model.network.request.registration.RequestRegistration;
import com.obledor.android.core.model.network.request.savingProducts.RequestCustomerInterestRates;
import com.obledor.android.core.model.network.request.savingProducts.RequestNewTermDeposit;
import com.obledor.android.core.model.network.request.scheduled.RequestCancelScheduledOrders;
import com.obledor.android.core.model.network.request.scheduled.RequestScheduledOrdersDetail;
import com.obledor.android.core.model.network.request.scheduled.RequestScheduledTransactions;
import com.obledor.android.core.model.network.request.securityTokens.RequestSendOtpToken;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingCrossContactSubscriptions;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingManageSubscription;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingTransfer;
import com.obledor.android.core.model.network.request.timeBasedOTP.RequestRegisterAuthenticatorApp;
import com.obledor.android.core.model.network.request.timeBasedOTP.RequestTotpValidate;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.request.transactions.RequestTransactionAuthenticationService;
import com.obledor.android.core.model.network.request.transactions.RequestUserTransactionLimits;
import com.obledor.android.core.model.network.request.transfer.RequestOtherBankTransfer;
import com.obledor.android.core.model.network.request.transfer.RequestOwnAccountTransfer;
import com.obledor.android.core.model.network.request.transfer.RequestSameBankTransfer;
import com.obledor.android.core.model.network.request.updatePushToken.RequestUpdatePushToken;
import com.obledor.android.core.model.network.request.userEngagementHub.RequestAvailableSurvey;
import com.obledor.android.core.model.network.request.userEngagementHub.RequestSetSurveyResponse;
import com.obledor.android.core.model.network.request.widgets.RequestPreLoginWidgetsModifyOrDelete;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;
import com.obledor.android.core.model.network.response.alerts.ResponseActiveNotifications;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertChannels;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertGroups;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertSubscriptions;
import com.obledor.android.core.model.network.response.alerts.ResponseSubscribeNotification;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignContent;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignPositions;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponse;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseCodes;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseTypes;
import com.obledor.android.core.model.network.response.cardCancellation.ResponseCardCancellationReasons;
import com.obledor.android.core.model.network.response.cardPaymentOptions.ResponseCardPaymentOptions;
import com.obledor.android.core.model.network.response.cardTransactions.ResponseCardTransactions;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactionDetail;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;
import com.obledor.android.core.model.network.response.changeAccessCode.ResponseChangeAccessCode;
import com.obledor.android.core.model.network.response.changeCardPaymentOptions.ResponseChangeCardPaymentOptions;
import com.obledor.android.core.model.network.response.changeCreditLimit.ResponseChangeCreditLimit;
import com.obledor.android.core.model.network.response.changeOmnichannelCode.ResponseAllUserAlias;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;
import com.obledor.android.core.model.network.response.cheques.ResponseRequestCheques;
import com.obledor.android.core.model.network.response.consents.ResponseConsents;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.network.response.corporate.ResponseCorporateCustomGroups;
import com.obledor.android.core.model.network.response.corporate.ResponseCorporateGroupAccounts;
import com.obledor.android.core.model.network.response.creditCardPayment.ResponseCreditCardPayment;
import com.obledor.android.core.model.network.response.cultures.ResponseCultures;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseAccountPersonalization;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.devicesManagement.ResponseGetDevices;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocumentTypes;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocuments;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDocumentPrint;
import com.obledor.android.core.model.network.response.entities.ResponseEntities;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;
import com.obledor.android.core.model.network.response.executeAuthorization.ResponseExecuteAuthorization;
import com.obledor.android.core.model.network.response.exportData.ResponseAuditDataTypes;
import com.obledor.android.core.model.network.response.exportData.ResponseGetAuditDataFiles;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.model.network.response.favourites.ResponseFavoriteDetail;
import com.obledor.android.core.model.network.response.forgetData.ResponseReasons;
import com.obledor.android.core.model.network.response.generalSettings.ResponseAlertCustomerData;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.globalization.ResponseCultureSettings;
import com.obledor.android.core.model.network.response.globalization.ResponseCurrencySettings;
import com.obledor.android.core.model.network.response.integratedPosition.ResponseIntegratedPosition;
import com.obledor.android.core.model.network.response.internationalCodes.ResponseGetInternationalCodes;
import com.obledor.android.core.model.network.response.kyc.ResponseKycGetData;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;
import com.obledor.android.core.model.network.response.loans.loanPaymentFrequencies.ResponseLoanPaymentFrequencies;
import com.obledor.android.core.model.network.response.loans.loanProducts.ResponseLoanProducts;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetAccessCodeTypeDeliveryChannels;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetUserAvailableOtp;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetUserDefaultOtp;
import com.obledor.android.core.model.network.response.manageOtp.ResponseSaveUserDefaultOtp;
import com.obledor.android.core.model.network.response.messages.ResponseMessage;
import com.obledor.android.core.model.network.response.messages.ResponseMessageDelete;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;
import com.obledor.android.core.model.network.response.messages.ResponseMessageSend;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;
import com.obledor.android.core.model.network.response.messages.ResponseMessagesTypes;
import com.obledor.android.core.model.network.response.mfaSettings.ResponseGetSecureVerification;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;
import com.obledor.android.core.model.network.response.openBanking.ResponseUserConsentDetailList;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBank;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBanks;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetConsentStatus;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetUrlOpenBanking;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactionDetail;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactions;
import com.obledor.android.core.model.network.response.operations.ResponseCorporateGroups;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsCreators;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;
import com.obledor.android.core.model.network.response.operations.ResponseTransactionTypes;
import com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail.ResponseOperationAuthorizeDetail;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperationsCount;
import com.obledor.android.core.model.network.response.passwordRecovery.ResponseOtpTokenPasswordRecovery;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.core.model.network.response.payments.ResponseConfigurablePayments;
import com.obledor.android.core.model.network.response.payments.ResponseEntityPayment;
import com.obledor.android.core.model.network.response.payments.ResponseMobileTopup;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;
import com.obledor.android.core.model.network.response.payments.ResponseUtilityTopup;
import com.obledor.android.core.model.network.response.productSubscription.ResponseGetNewAccount;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductAbort;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductDocument;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductExecute;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductFlowDefinition;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductListProducts;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;
import com.obledor.android.core.model.network.response.releaseNotes.ResponseLatestUpdateNotes;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.savingProducts.ResponseNewTermDeposit;
import com.obledor.android.core.model.network.response.savingProducts.ResponseSavingProductsImage;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledOrdersDetail;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendOtpToken;
import com.obledor.android.core.model.network.response.socialBanking.ResponseSocialBankingCrossContactSubscriptions;
import com.obledor.android.core.model.network.response.timeBasedOTP.ResponseCredentialsState;
import com.obledor.android.core.model.network.response.timeBasedOTP.ResponseTotpGeneration;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.core.model.network.response.transactions.ResponseTransactionAuthenticationService;
import com.obledor.android.core.model.network.response.transactions.ResponseUserTransactionLimits;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;
import com.obledor.android.core.model.network.response.updatePushToken.ResponseUpdatePushToken;
import com.obledor.android.core.model.network.response.userEngagementHub.ResponseAvailableSurvey;
import com.obledor.android.core.model.network.response.userEngagementHub.ResponseSetSurvey;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BankingApi {

    /**
     * Reads from private/security/customer/getSecureVerification with an empty request;
     * setSecureVerification writes under the same prefix.
     */
    @POST("private/security/customer/getSecureVerification")
    Call<ResponseGetSecureVerification> getSecureVerification(@Body RequestEmpty body);

    /**
     * Same request and response types as getOperationDetail, but it posts to operationDetailFav.
     * The two are interchangeable in Java and differ only in the path the server receives.
     */
    @POST("private/operations/operationDetailFav")
    Call<ResponseOperationDetail> getFavoriteOperationDetail(@Body RequestOperationDetail request);

    /**
     * Posts an empty request to a public path and parses ResponseSecurityConfigurations.
     */
    @POST("public/getSecurityConfigurations")
    Call<ResponseSecurityConfigurations> getSecurityConfigurations(@Body RequestEmpty body);

    /**
     * Public read of widgets. The private insert, modify and delete widget calls reply with the
     * same ResponsePreLoginWidgets type.
     */
    @POST("public/widgets/getWidgets")
    Call<ResponsePreLoginWidgets> getWidgets(@Body RequestEmpty body);

    /**
     * GET with no parameters, so the URL is fixed and no body is sent.
     */
    @GET("public/CampaignPositions")
    Call<ResponseCampaignPositions> getCampaignPositions();

    /**
     * The productId replaces the {productId} segment, so getProductFlowDefinition(7) requests
     * public/ProductSubscription/FlowDefinition/7. A null id throws before any request is sent.
     */
    @GET("public/ProductSubscription/FlowDefinition/{productId}")
    Call<ResponseProductFlowDefinition> getProductFlowDefinition(@Path("productId") Integer productId);

    /**
     * Empty-body POST that parses the list as ResponseAlertChannels.
     */
    @POST("private/notifications/getchannels")
    Call<ResponseAlertChannels> getAlertChannels(@Body RequestEmpty body);

    /**
     * Sends one RequestLog and parses a ResponseObject reply; logMultipleRequests is the batched
     * variant with its own request type.
     */
    @POST("public/LogRequest")
    Call<ResponseObject> logRequest(@Body RequestLog body);

    /**
     * Posts RequestChallenge to private/Credentials/Challenge and returns ResponseChallenge.
     */
    @POST("private/Credentials/Challenge")
    Call<ResponseChallenge> requestChallenge(@Body RequestChallenge body);

    /**
     * Sends RequestMobileTopup to phoneBillPayment and parses ResponseMobileTopup.
     */
    @POST("private/payments/phoneBillPayment")
    Call<ResponseMobileTopup> payPhoneBill(@Body RequestMobileTopup body);

    /**
     * Posts the document filter in RequestDigitalDocuments and parses ResponseDigitalDocuments.
     */
    @POST("private/documents/documentsList")
    Call<ResponseDigitalDocuments> listDigitalDocuments(@Body RequestDigitalDocuments body);

    /**
     * Shares ResponseGenericParameter with getTransferPeriodicities. A caller can tell the two
     * results apart only by which call produced them.
     */
    @POST("private/transfers/categories")
    Call<ResponseGenericParameter> getTransferCategories(@Body RequestEmpty body);

    /**
     * Empty-body POST returning ResponseSavingProductsImage.
     */
    @POST("private/savings/savingProductsImage")
    Call<ResponseSavingProductsImage> getSavingProductsImage(@Body RequestEmpty body);

    /**
     * Registers with RequestRegisterAuthenticatorApp. removeAuthenticatorApp on the same prefix
     * takes only an empty request.
     */
    @POST("private/transaction/RegisterAuthenticatorApp")
    Call<ResponseGeneric> registerAuthenticatorApp(@Body RequestRegisterAuthenticatorApp body);

    /**
     * Empty-body POST under operations, parsed as ResponseCorporateGroups.
     */
    @POST("private/operations/corporateGroups")
    Call<ResponseCorporateGroups> getCorporateGroups(@Body RequestEmpty body);

    /**
     * One of three payments lookups, alongside paymentEntitiesOptions and paymentEntitiesProducts.
     * Each has its own request and response type.
     */
    @POST("private/payments/paymentEntities")
    Call<ResponsePaymentEntities> getPaymentEntities(@Body RequestPaymentEntities body);

    /**
     * Shares ResponseGenericCards with getCreditCards and getPrepaidCards; only the path decides
     * which set comes back.
     */
    @POST("private/cards/debitCards")
    Call<ResponseGenericCards> getDebitCards(@Body RequestEmpty body);

    /**
     * Parses into ResponseContentGroup, the same type getContentByGroup returns.
     */
    @POST("public/contacts")
    Call<ResponseContentGroup> getContacts(@Body RequestEmpty body);

    /**
     * A public path that takes RequestUpdatePushToken and returns ResponseUpdatePushToken.
     */
    @POST("public/notifications/updatepushtoken")
    Call<ResponseUpdatePushToken> updatePushToken(@Body RequestUpdatePushToken body);

    /**
     * Shares RequestManageConsents with insertConsent. The path segment Update versus Insert is
     * the only difference between the two requests.
     */
    @POST("private/Consent/Update")
    Call<ResponseGeneric> updateConsent(@Body RequestManageConsents body);

    /**
     * Posts RequestLoanPaymentFrequencies and parses ResponseLoanPaymentFrequencies.
     */
    @POST("private/loans/getloanpaymentfrequencies")
    Call<ResponseLoanPaymentFrequencies> getLoanPaymentFrequencies(@Body RequestLoanPaymentFrequencies body);

    /**
     * Writes the delivery type; getDeliveryOtpType reads the matching value from the
     * getDeliveryType path.
     */
    @POST("private/security/customer/Otp/setDeliveryType")
    Call<ResponseSaveUserDefaultOtp> setDefaultOtpDeliveryType(@Body RequestSaveUserDefaultOtp body);

    /**
     * Takes the same RequestManageBulk as approveBulkOperations. Calling the wrong method with an
     * otherwise identical body hits the opposite path.
     */
    @POST("private/operations/bulk/cancel")
    Call<ResponseGeneric> cancelBulkOperations(@Body RequestManageBulk body);

    @HTTP(method = "DELETE", path = "public/ProductSubscription/document", hasBody = true)
    Call<ResponseProductDocument> deleteProductDocument(@Body RequestDeleteProductDocument body);

    /**
     * Posts RequestRequestCheques to requestChequeBook and returns ResponseRequestCheques.
     */
    @POST("private/cheques/requestChequeBook")
    Call<ResponseRequestCheques> requestChequeBook(@Body RequestRequestCheques body);

    /**
     * Empty-body POST. It shares its response type with getTransferCategories.
     */
    @POST("private/transfers/periodicities")
    Call<ResponseGenericParameter> getTransferPeriodicities(@Body RequestEmpty body);

    /**
     * Uses the same RequestMessages and ResponseMessages as getInboxMessages and
     * getOutboxMessages, differing only in path.
     */
    @POST("private/messaging/messagesDeleted")
    Call<ResponseMessages> getDeletedMessages(@Body RequestMessages body);

    /**
     * Posts RequestScheduledTransactions and parses ResponseScheduledTransactions.
     */
    @POST("private/operations/ScheduledTransactions")
    Call<ResponseScheduledTransactions> getScheduledTransactions(@Body RequestScheduledTransactions body);

    /**
     * Empty-body POST returning ResponseRelatedCustomers.
     */
    @POST("private/customer/relatedCustomers")
    Call<ResponseRelatedCustomers> getRelatedCustomers(@Body RequestEmpty body);

    /**
     * Sends RequestMessageSend and parses ResponseMessageSend.
     */
    @POST("private/messaging/messageSend")
    Call<ResponseMessageSend> sendMessage(@Body RequestMessageSend body);

    /**
     * Posts RequestDeleteConsent to the OpenBankingConnect prefix and returns ResponseGeneric.
     */
    @POST("private/OpenBankingConnect/DeleteConsent")
    Call<ResponseGeneric> deleteOpenBankingConsent(@Body RequestDeleteConsent body);

    /**
     * Shares RequestDefineRecoverQuestions with defineSecurityQuestionsNoCredentials; the two
     * differ only in path.
     */
    @POST("private/security/defineRecoverQuestions")
    Call<ResponseGeneric> defineRecoverQuestions(@Body RequestDefineRecoverQuestions body);

    /**
     * Returns ResponseBase64, like generateStatementsPdf, generateDocumentPdf and
     * getCustomerImage, so callers decode each result the same way.
     */
    @POST("private/documents/generateOperationPDF")
    Call<ResponseBase64> generateOperationPdf(@Body RequestDocumentOperationPdf body);

    /**
     * Plural listing with an empty body. getBankImplementation fetches a single entry using
     * RequestGetBank.
     */
    @POST("private/OpenBankingConnect/GetBanksImplementations")
    Call<ResponseGetBanks> getBankImplementations(@Body RequestEmpty body);

    /**
     * Private variant. getPublicConsents sends the same RequestConsents to
     * public/Consent/getConsents, while getUserConsents takes an empty body; all three parse
     * ResponseConsents.
     */
    @POST("private/Consent/getConsents")
    Call<ResponseConsents> getConsents(@Body RequestConsents body);

    /**
     * Posts RequestCreditCardPayment to private/cards/payment.
     */
    @POST("private/cards/payment")
    Call<ResponseCreditCardPayment> payCreditCard(@Body RequestCreditCardPayment body);

    @POST("public/latestUpdateNotes")
    Call<ResponseLatestUpdateNotes> getLatestUpdateNotes();

    /**
     * Shares RequestLogin and ResponseLogin with loginWithToken. Only the path, login versus
     * loginToken, distinguishes the two.
     */
    @POST("public/login")
    Call<ResponseLogin> login(@Body RequestLogin body);

    /**
     * Shares ResponseGenericAccounts with getGenericAccounts and getCurrentAccounts.
     */
    @POST("private/loans/accounts")
    Call<ResponseGenericAccounts> getLoanAccounts(@Body RequestEmpty body);

    /**
     * Takes the shared RequestWithAccountNumber body and parses ResponseCardAccountDetail.
     */
    @POST("private/cards/cardAccountDetail")
    Call<ResponseCardAccountDetail> getCardAccountDetail(@Body RequestWithAccountNumber body);

    /**
     * RequestWithOperationId is also the body of getOperationAuthorizeDetail and
     * executeAuthorization. The same object can be sent to all three paths.
     */
    @POST("private/operations/cancelOperation")
    Call<ResponseGeneric> cancelOperation(@Body RequestWithOperationId body);

    /**
     * Public onboarding check that parses ResponseGenericConfirmation.
     */
    @POST("public/onboarding/register/checkAliasAvailable")
    Call<ResponseGenericConfirmation> checkAliasAvailable(@Body RequestAliasAvailable body);

    /**
     * Shares RequestContent with getContent but parses a ResponseContentGroup instead of a
     * ResponseContent.
     */
    @POST("public/contentByGroup")
    Call<ResponseContentGroup> getContentByGroup(@Body RequestContent body);

    /**
     * Uses the favorits path spelling as written; insertCustomerFavorite and deleteFavorite use
     * the same prefix.
     */
    @POST("private/favorits/updateCustomerFavorit")
    Call<ResponseGeneric> updateFavorite(@Body RequestUpdateCustomerFavorite body);

    /**
     * Empty-body POST returning ResponseLastOperations.
     */
    @POST("private/operations/lastOperations")
    Call<ResponseLastOperations> getLastOperations(@Body RequestEmpty body);

    /**
     * sourceId fills the path, so getActiveNotifications(2, body) posts to
     * private/notifications/getactivenotifications/2. The empty body must still be supplied.
     */
    @POST("private/notifications/getactivenotifications/{sourceId}")
    Call<ResponseActiveNotifications> getActiveNotifications(@Path("sourceId") Integer sourceId, @Body RequestEmpty body);

    /**
     * Posts RequestSetSurveyResponse and parses ResponseSetSurvey.
     */
    @POST("private/userengagementhub/setSurveyResponse")
    Call<ResponseSetSurvey> setSurveyResponse(@Body RequestSetSurveyResponse body);

    /**
     * Read counterpart of insertAlertCustomerData; both use the notifications prefix.
     */
    @POST("private/notifications/GetCustomerData")
    Call<ResponseAlertCustomerData> getAlertCustomerData(@Body RequestEmpty body);

    /**
     * Public call that parses ResponseListGroupCredential.
     */
    @POST("public/GetAliasAvailableCredentials")
    Call<ResponseListGroupCredential> getAliasAvailableCredentials(@Body RequestAliasAvailableCredentials body);

    /**
     * Posts RequestUtilityTopup to rechargePayment.
     */
    @POST("private/payments/rechargePayment")
    Call<ResponseUtilityTopup> payRechargeTopup(@Body RequestUtilityTopup body);

    /**
     * Takes the same RequestGetOperations as getOperations but parses only a
     * ResponseGetOperationsCount.
     */
    @POST("private/operations/GetNotExecutedNewOperationsCount")
    Call<ResponseGetOperationsCount> getNotExecutedOperationsCount(@Body RequestGetOperations body);

    /**
     * Posts RequestLoansPaymentsPlan and parses ResponsePaymentsPlan.
     */
    @POST("private/loans/paymentPlan")
    Call<ResponsePaymentsPlan> getLoanPaymentPlan(@Body RequestLoansPaymentsPlan body);

    /**
     * Posts RequestDeleteBiometricAccessCode and returns ResponseGenericConfirmation.
     */
    @POST("private/security/deleteUserDeviceAccessCode")
    Call<ResponseGenericConfirmation> deleteBiometricAccessCode(@Body RequestDeleteBiometricAccessCode body);

    /**
     * Public security call that parses ResponseValidateRecoverUser.
     */
    @POST("public/security/ValidateRecoverUser")
    Call<ResponseValidateRecoverUser> validateRecoverUser(@Body RequestValidateRecoverUser body);

    /**
     * Posts RequestNewTermDeposit and parses ResponseNewTermDeposit.
     */
    @POST("private/savings/NewTermDeposit")
    Call<ResponseNewTermDeposit> createTermDeposit(@Body RequestNewTermDeposit body);

    /**
     * Empty-body read; changeCardPaymentOption posts the change.
     */
    @POST("private/cards/paymentOptions")
    Call<ResponseCardPaymentOptions> getCardPaymentOptions(@Body RequestEmpty body);

    /**
     * Empty-body POST returning ResponseAllTransactionConfiguration.
     */
    @POST("private/allTransactionConfiguration")
    Call<ResponseAllTransactionConfiguration> getAllTransactionConfiguration(@Body RequestEmpty body);

    /**
     * Empty-body POST returning ResponseTransactionTypes.
     */
    @POST("private/operations/pendingTransactionTypes")
    Call<ResponseTransactionTypes> getPendingTransactionTypes(@Body RequestEmpty body);

    /**
     * Posts RequestCurrentAccountDetails and parses ResponseCurrentAccountDetails.
     */
    @POST("private/currentAccount/accountDetail")
    Call<ResponseCurrentAccountDetails> getCurrentAccountDetails(@Body RequestCurrentAccountDetails body);

    /**
     * Posts to the same internalBankTransferTransaction path as transferOwnAccount but with
     * RequestSameBankTransfer. The server receives whatever fields that request type serializes.
     */
    @POST("private/transfers/internalBankTransferTransaction")
    Call<ResponseGenericTransfer> transferSameBank(@Body RequestSameBankTransfer body);

    /**
     * Posts RequestCardTransactions and parses ResponseCardTransactions.
     */
    @POST("private/cards/cardTransactions")
    Call<ResponseCardTransactions> getCardTransactions(@Body RequestCardTransactions body);

    /**
     * Posts RequestGetUrlOpenBanking and parses ResponseGetUrlOpenBanking.
     */
    @POST("private/OpenBankingConnect/GetUrlOpenBanking")
    Call<ResponseGetUrlOpenBanking> getOpenBankingUrl(@Body RequestGetUrlOpenBanking body);

    /**
     * Empty-body POST returning ResponseCardCancellationReasons.
     */
    @POST("private/cards/reasons")
    Call<ResponseCardCancellationReasons> getCardCancellationReasons(@Body RequestEmpty body);

    /**
     * Empty-body variant of the consents read; it shares ResponseConsents with getConsents.
     */
    @POST("private/Consent/getUserConsents")
    Call<ResponseConsents> getUserConsents(@Body RequestEmpty body);

    /**
     * Public path taking RequestSelectProfile and returning ResponseSelectProfile.
     */
    @POST("public/selectProfile")
    Call<ResponseSelectProfile> selectProfile(@Body RequestSelectProfile body);

    /**
     * Posts RequestUserTransactionLimits and parses ResponseUserTransactionLimits.
     */
    @POST("private/transaction/UserTransactionLimits")
    Call<ResponseUserTransactionLimits> getUserTransactionLimits(@Body RequestUserTransactionLimits body);

    /**
     * Shares RequestMessage with getMessageDetail; the path decides delete or detail.
     */
    @POST("private/messaging/messageDelete")
    Call<ResponseMessageDelete> deleteMessage(@Body RequestMessage body);

    /**
     * Both ids fill path segments in order, so getProductDocument(3, 12) requests
     * public/ProductSubscription/document/3/12. Either null throws.
     */
    @GET("public/ProductSubscription/document/{instanceId}/{documentId}")
    Call<ResponseProductGetDocument> getProductDocument(@Path("instanceId") Integer instanceId, @Path("documentId") Integer documentId);

    /**
     * Shares RequestProductGeneric with resumeProduct.
     */
    @POST("private/ProductSubscription/abort")
    Call<ResponseProductAbort> productAbort(@Body RequestProductGeneric body);

    /**
     * Posts RequestChangeCreditLimit and parses ResponseChangeCreditLimit.
     */
    @POST("private/cards/changeLimit")
    Call<ResponseChangeCreditLimit> changeCreditLimit(@Body RequestChangeCreditLimit body);

    /**
     * Shares RequestCartProcess and ResponseCartProcess with deleteCartTransaction; only the path
     * differs.
     */
    @POST("private/cart/checkout")
    Call<ResponseCartProcess> checkoutCart(@Body RequestCartProcess body);

    /**
     * Public onboarding path returning ResponseGenericConfirmation.
     */
    @POST("public/onboarding/register/resendOTP")
    Call<ResponseGenericConfirmation> resendOtp(@Body RequestResendOtp body);

    /**
     * Posts RequestAvailableSurvey and parses ResponseAvailableSurvey.
     */
    @POST("private/userengagementhub/getAvailableSurvey")
    Call<ResponseAvailableSurvey> getAvailableSurvey(@Body RequestAvailableSurvey body);

    /**
     * Empty-body POST returning ResponseUserConsentDetailList.
     */
    @POST("private/OpenBankingConnect/GetUserConsentDetailList")
    Call<ResponseUserConsentDetailList> getUserConsentDetailList(@Body RequestEmpty body);

    /**
     * Takes InputPreLoginWidgets directly as the body, whereas modifyWidget and deleteWidget take
     * RequestPreLoginWidgetsModifyOrDelete.
     */
    @POST("private/widgets/insertWidget")
    Call<ResponsePreLoginWidgets> insertWidget(@Body InputPreLoginWidgets body);

    /**
     * Parses ResponseGenericTransfer, the type also used by sendForgetDataToWorkflow and the
     * transfer calls.
     */
    @POST("private/ExportData/SendDataToWorkFlow")
    Call<ResponseGenericTransfer> sendExportDataToWorkflow(@Body RequestSendExportDataToWorkflow body);

    /**
     * Posts RequestConfigurablePayments to parameterizedPayment.
     */
    @POST("private/payments/parameterizedPayment")
    Call<ResponseConfigurablePayments> payParameterized(@Body RequestConfigurablePayments body);

    /**
     * Same path as transferSameBank, but with the body shape of RequestOwnAccountTransfer.
     */
    @POST("private/transfers/internalBankTransferTransaction")
    Call<ResponseGenericTransfer> transferOwnAccount(@Body RequestOwnAccountTransfer body);

    /**
     * Posts RequestPaymentEntitiesOptions and parses ResponsePaymentEntitiesOptions.
     */
    @POST("private/payments/paymentEntitiesOptions")
    Call<ResponsePaymentEntitiesOptions> getPaymentEntitiesOptions(@Body RequestPaymentEntitiesOptions body);

    /**
     * Posts RequestCancelScheduledOrders and parses ResponseCancelScheduledOrders.
     */
    @POST("private/operations/cancelScheduled")
    Call<ResponseCancelScheduledOrders> cancelScheduledOrders(@Body RequestCancelScheduledOrders body);

    /**
     * Non-favorite counterpart of getFavoriteOperationDetail, with identical types.
     */
    @POST("private/operations/operationDetail")
    Call<ResponseOperationDetail> getOperationDetail(@Body RequestOperationDetail body);

    /**
     * Private path under notifications; getCultureSettings is a separate public endpoint with its
     * own response type.
     */
    @POST("private/notifications/GetCultures")
    Call<ResponseCultures> getCultures(@Body RequestEmpty body);

    /**
     * Empty-body POST returning ResponseCredentialsState.
     */
    @POST("private/security/credentialsState")
    Call<ResponseCredentialsState> getCredentialsState(@Body RequestEmpty body);

    /**
     * Public POST with RequestCampaignContent.
     */
    @POST("public/CampaignContent")
    Call<ResponseCampaignContent> getCampaignContent(@Body RequestCampaignContent body);

    /**
     * Shares its request type with deleteWidget; the path alone chooses modify or delete.
     */
    @POST("private/widgets/modifyWidget")
    Call<ResponsePreLoginWidgets> modifyWidget(@Body RequestPreLoginWidgetsModifyOrDelete body);

    /**
     * Takes RequestWithCustomerNumber and returns ResponseBase64. insertCustomerImage writes with
     * a different request type.
     */
    @POST("private/favorits/customerImage")
    Call<ResponseBase64> getCustomerImage(@Body RequestWithCustomerNumber body);

    /**
     * Public path returning ResponseGenericConfirmation.
     */
    @POST("public/CheckUserSecurityQuestionStatus")
    Call<ResponseGenericConfirmation> checkSecurityQuestionStatus(@Body RequestUserSecurityQuestionStatus body);

    /**
     * Parameterless GET.
     */
    @GET("public/CampaignResponseCodes")
    Call<ResponseCampaignResponseCodes> getCampaignResponseCodes();

    /**
     * productTypeId becomes a query parameter: 5 yields products?productTypeId=5, and null drops
     * the parameter entirely.
     */
    @GET("public/ProductSubscription/products")
    Call<ResponseProductListProducts> getProductListProducts(@Query("productTypeId") Integer productTypeId);

    /**
     * Empty-body POST returning ResponseCurrencies.
     */
    @POST("private/customer/currencies")
    Call<ResponseCurrencies> getCurrencies(@Body RequestEmpty body);

    /**
     * Parameterless GET returning ResponseGetInternationalCodes.
     */
    @GET("public/InternationalCodes")
    Call<ResponseGetInternationalCodes> getInternationalCodes();

    /**
     * Shares RequestGenericTransactions and ResponseGenericTransactions with the savings, loan and
     * card account transaction calls.
     */
    @POST("private/currentAccount/transactions")
    Call<ResponseGenericTransactions> getAccountTransactions(@Body RequestGenericTransactions body);

    /**
     * Posts RequestUpdateCustomerImage and returns ResponseGeneric.
     */
    @POST("private/favorits/insertCustomerImage")
    Call<ResponseGeneric> insertCustomerImage(@Body RequestUpdateCustomerImage body);

    /**
     * Posts RequestSocialBankingTransfer and parses ResponseGenericTransfer.
     */
    @POST("private/socialBanking/SocialBankingInternalBankTransfer")
    Call<ResponseGenericTransfer> transferSocialBanking(@Body RequestSocialBankingTransfer body);

    /**
     * Same types as getAccountTransactions, sent under the savings prefix.
     */
    @POST("private/savings/AccountTransactions")
    Call<ResponseGenericTransactions> getSavingsAccountTransactions(@Body RequestGenericTransactions body);

    /**
     * Posts RequestScheduledOrdersDetail and parses ResponseScheduledOrdersDetail.
     */
    @POST("private/operations/Schedule")
    Call<ResponseScheduledOrdersDetail> getScheduledOrderDetail(@Body RequestScheduledOrdersDetail body);

    /**
     * Public empty-body POST returning ResponseIdentityKeys.
     */
    @POST("public/security/identityKeys")
    Call<ResponseIdentityKeys> getIdentityKeys(@Body RequestEmpty body);

    @POST("private/security/customer/otp/availables")
    Call<ResponseGetUserAvailableOtp> getAvailableOtps();

    /**
     * Posts RequestUserLoginQuestions and parses ResponseUserLoginQuestions.
     */
    @POST("public/GetUserLoginQuestions")
    Call<ResponseUserLoginQuestions> getUserLoginQuestions(@Body RequestUserLoginQuestions body);

    /**
     * Combines a query and a body. The id is URL-encoded into ?idExportDataFile=, so "a b" becomes
     * a%20b, and a null id omits the parameter.
     */
    @POST("private/ExportData/AuditDataFiles")
    Call<ResponseGetAuditDataFiles> getAuditDataFiles(@Query("idExportDataFile") String idExportDataFile, @Body RequestGetAuditDataFiles body);

    /**
     * Public path returning ResponseGeneric.
     */
    @POST("public/security/validateRecoverQuestions")
    Call<ResponseGeneric> validateRecoverQuestions(@Body RequestValidateRecoverQuestions body);

    /**
     * Posts RequestProductPendingProcesses and parses ResponseProductPendingProcess.
     */
    @POST("private/ProductSubscription/pendingProcesses")
    Call<ResponseProductPendingProcess> getProductPendingProcesses(@Body RequestProductPendingProcesses body);

    /**
     * Empty-body POST returning ResponseCorporateCustomGroups.
     */
    @POST("private/customer/GetCorporateCustomGroups")
    Call<ResponseCorporateCustomGroups> getCorporateCustomGroups(@Body RequestEmpty body);

    /**
     * Posts RequestDocumentPrint and parses ResponseDocumentPrint.
     */
    @POST("private/documents/documentPrint")
    Call<ResponseDocumentPrint> printDocument(@Body RequestDocumentPrint body);

    /**
     * Posts RequestLoanProducts and parses ResponseLoanProducts.
     */
    @POST("private/loans/getloansproductlist")
    Call<ResponseLoanProducts> getLoanProducts(@Body RequestLoanProducts body);

    /**
     * Empty-body POST returning ResponseDigitalDocumentTypes.
     */
    @POST("private/documents/getDigitalDocumentTypes")
    Call<ResponseDigitalDocumentTypes> getDigitalDocumentTypes(@Body RequestEmpty body);

    /**
     * Approval counterpart of cancelBulkOperations, with the same body type.
     */
    @POST("private/operations/bulk/approval")
    Call<ResponseGeneric> approveBulkOperations(@Body RequestManageBulk body);

    /**
     * The path is savingAccounts; the reply uses the shared ResponseGenericAccounts type.
     */
    @POST("private/savings/savingAccounts")
    Call<ResponseGenericAccounts> getGenericAccounts(@Body RequestEmpty body);

    /**
     * Posts RequestAccountPersonalization and parses ResponseAccountPersonalization.
     */
    @POST("private/customer/accountPersonalization")
    Call<ResponseAccountPersonalization> getAccountPersonalization(@Body RequestAccountPersonalization body);

    /**
     * The path is validateRecoverToken; the request is RequestPasswordRecovery.
     */
    @POST("public/security/validateRecoverToken")
    Call<ResponsePasswordRecovery> passwordRecovery(@Body RequestPasswordRecovery body);

    /**
     * Batched logging endpoint returning ResponseGenericConfirmation, unlike logRequest.
     */
    @POST("public/LogMultipleRequests")
    Call<ResponseGenericConfirmation> logMultipleRequests(@Body RequestLogMultipleRequests body);

    /**
     * Posts RequestSocialBankingCrossContactSubscriptions and parses the matching response type.
     */
    @POST("private/socialBanking/crossContactSubscriptions")
    Call<ResponseSocialBankingCrossContactSubscriptions> getCrossContactSubscriptions(@Body RequestSocialBankingCrossContactSubscriptions body);

    /**
     * Parameterless GET returning ResponseCampaignResponseTypes.
     */
    @GET("public/CampaignResponseTypes")
    Call<ResponseCampaignResponseTypes> getCampaignResponseTypes();

    /**
     * Empty-body POST returning ResponseTotpGeneration; validateTotpCode uses the sibling
     * totp/code path.
     */
    @POST("private/security/customer/totp/uri/generation")
    Call<ResponseTotpGeneration> generateTotpUri(@Body RequestEmpty body);

    /**
     * Posts to private/security/sendOtp, which is distinct from sendOtpToken at
     * private/transaction/sendOtp.
     */
    @POST("private/security/sendOtp")
    Call<ResponseOtpTokenPasswordRecovery> sendRecoverOtp(@Body RequestEmpty body);

    /**
     * Posts RequestGetConsentAccountTransactionDetail and parses the matching detail response.
     */
    @POST("private/OpenBankingConnect/GetConsentAccountTransactionDetail")
    Call<ResponseGetConsentAccountTransactionDetail> getConsentAccountTransactionDetail(@Body RequestGetConsentAccountTransactionDetail body);

    /**
     * POST on the path that deleteProductDocument reaches with DELETE; both return
     * ResponseProductDocument.
     */
    @POST("public/ProductSubscription/document")
    Call<ResponseProductDocument> createProductDocument(@Body RequestProductDocument body);

    /**
     * Shares ResponseGenericCards with getDebitCards and getPrepaidCards.
     */
    @POST("private/cards/creditCards")
    Call<ResponseGenericCards> getCreditCards(@Body RequestEmpty body);

    /**
     * Public empty-body POST returning ResponseCultureSettings.
     */
    @POST("public/cultureSettings")
    Call<ResponseCultureSettings> getCultureSettings(@Body RequestEmpty body);

    /**
     * Posts RequestDeleteCustomerFavorite and returns ResponseGeneric.
     */
    @POST("private/favorits/deleteCustomerFavorit")
    Call<ResponseGeneric> deleteFavorite(@Body RequestDeleteCustomerFavorite body);

    /**
     * Posts RequestTotpValidate and returns ResponseGeneric.
     */
    @POST("private/security/customer/totp/code/validate")
    Call<ResponseGeneric> validateTotpCode(@Body RequestTotpValidate body);

    /**
     * Empty-body POST returning ResponseCartCounter.
     */
    @POST("private/cart/counter")
    Call<ResponseCartCounter> getCartCounter(@Body RequestEmpty body);

    /**
     * Posts RequestSendEmailOperation and returns ResponseGeneric.
     */
    @POST("private/documents/sendEmailOperation")
    Call<ResponseGeneric> sendOperationEmail(@Body RequestSendEmailOperation body);

    /**
     * Empty-body POST returning ResponseRecoverQuestionGroup.
     */
    @POST("private/security/recoverQuestionGroup")
    Call<ResponseRecoverQuestionGroup> getRecoverQuestionGroup(@Body RequestEmpty body);

    /**
     * Public twin of getConsents, with identical types.
     */
    @POST("public/Consent/getConsents")
    Call<ResponseConsents> getPublicConsents(@Body RequestConsents body);

    /**
     * Parameterless GET returning ResponseCountriesList.
     */
    @GET("public/countries")
    Call<ResponseCountriesList> getCountries();

    /**
     * Third card listing that shares ResponseGenericCards.
     */
    @POST("private/cards/prepaidCards")
    Call<ResponseGenericCards> getPrepaidCards(@Body RequestEmpty body);

    /**
     * Write counterpart of getSecureVerification.
     */
    @POST("private/security/customer/setSecureVerification")
    Call<ResponseGeneric> setSecureVerification(@Body RequestSetSecureVerification body);

    /**
     * Inbox variant of the shared RequestMessages call.
     */
    @POST("private/messaging/messagesInbox")
    Call<ResponseMessages> getInboxMessages(@Body RequestMessages body);

    /**
     * Posts RequestSendToWorkflow and parses ResponseGenericTransfer.
     */
    @POST("private/ForgetData/SendToWorkflow")
    Call<ResponseGenericTransfer> sendForgetDataToWorkflow(@Body RequestSendToWorkflow body);

    /**
     * GET on private/kyc/data; updateKycData POSTs to the same path, so the verb alone separates
     * reading from updating.
     */
    @GET("private/kyc/data")
    Call<ResponseKycGetData> getKycData();

    /**
     * Empty-body POST returning ResponseMessagesTypes.
     */
    @POST("private/messaging/messageTypes")
    Call<ResponseMessagesTypes> getMessageTypes(@Body RequestEmpty body);

    /**
     * Detail variant that takes RequestMessage.
     */
    @POST("private/messaging/messageDetail")
    Call<ResponseMessage> getMessageDetail(@Body RequestMessage body);

    /**
     * Posts RequestLoanSimulation and parses ResponseLoanSimulation.
     */
    @POST("private/loans/getloansimulation")
    Call<ResponseLoanSimulation> simulateLoan(@Body RequestLoanSimulation body);

    /**
     * Insert counterpart of updateConsent.
     */
    @POST("private/Consent/Insert")
    Call<ResponseGeneric> insertConsent(@Body RequestManageConsents body);

    /**
     * List counterpart of getNotExecutedOperationsCount, with the same body.
     */
    @POST("private/operations/GetOperations")
    Call<ResponseGetOperations> getOperations(@Body RequestGetOperations body);

    /**
     * Like getActiveNotifications, sourceId fills the path and the empty body is still required.
     */
    @POST("private/notifications/getgroups/{sourceId}")
    Call<ResponseAlertGroups> getAlertGroups(@Path("sourceId") Integer sourceId, @Body RequestEmpty body);

    /**
     * Shares RequestContent with getContentByGroup.
     */
    @POST("public/content")
    Call<ResponseContent> getContent(@Body RequestContent body);

    /**
     * Posts RequestPaymentEntitiesProducts and parses the matching response.
     */
    @POST("private/payments/paymentEntitiesProducts")
    Call<ResponsePaymentEntitiesProducts> getPaymentEntitiesProducts(@Body RequestPaymentEntitiesProducts body);

    /**
     * Posts RequestIssuedCheques and parses ResponseAccountCheques.
     */
    @POST("private/cheques/accountCheques")
    Call<ResponseAccountCheques> getAccountCheques(@Body RequestIssuedCheques body);

    /**
     * Empty-body POST returning ResponseAuditDataTypes.
     */
    @POST("private/ExportData/AuditDataTypes")
    Call<ResponseAuditDataTypes> getAuditDataTypes(@Body RequestEmpty body);

    /**
     * Posts RequestChangeAccessCode and parses ResponseChangeAccessCode.
     */
    @POST("private/customer/changeAccessCode")
    Call<ResponseChangeAccessCode> changeAccessCode(@Body RequestChangeAccessCode body);

    /**
     * Statement PDF returned as ResponseBase64.
     */
    @POST("private/documents/generateStatementsDocumentPDF")
    Call<ResponseBase64> generateStatementsPdf(@Body RequestDocumentTransactionsPdf body);

    /**
     * Same types as login, sent to the loginToken path.
     */
    @POST("public/loginToken")
    Call<ResponseLogin> loginWithToken(@Body RequestLogin body);

    /**
     * POST to the path getKycData reads with GET.
     */
    @POST("private/kyc/data")
    Call<ResponseGeneric> updateKycData(@Body RequestKycUpdateData body);

    /**
     * Empty-body POST returning ResponseIntegratedPosition.
     */
    @POST("private/customer/overallIntegratedPosition")
    Call<ResponseIntegratedPosition> getIntegratedPosition(@Body RequestEmpty body);

    /**
     * Posts RequestTransactionAuthenticationService to adaptiveAuthentication.
     */
    @POST("private/adaptiveAuthentication")
    Call<ResponseTransactionAuthenticationService> authenticateTransaction(@Body RequestTransactionAuthenticationService body);

    /**
     * Single-entry counterpart of getBankImplementations.
     */
    @POST("private/OpenBankingConnect/GetBankImplementation")
    Call<ResponseGetBank> getBankImplementation(@Body RequestGetBank body);

    /**
     * Empty-body removal paired with registerAuthenticatorApp.
     */
    @POST("private/transaction/RemoveAuthenticatorApp")
    Call<ResponseGeneric> removeAuthenticatorApp(@Body RequestEmpty body);

    /**
     * Same body type as defineRecoverQuestions, sent to a different path.
     */
    @POST("private/security/defineSecurityQuestionsNoCredentials")
    Call<ResponseGeneric> defineSecurityQuestionsNoCredentials(@Body RequestDefineRecoverQuestions body);

    /**
     * The path is entityPayment; the request is RequestUtilityPayment.
     */
    @POST("private/payments/entityPayment")
    Call<ResponseEntityPayment> utilityPayment(@Body RequestUtilityPayment body);

    /**
     * Posts RequestCorporateGroupAccounts and parses ResponseCorporateGroupAccounts.
     */
    @POST("private/customer/GetCorporateGroupAccountByIdGroup")
    Call<ResponseCorporateGroupAccounts> getCorporateGroupAccounts(@Body RequestCorporateGroupAccounts body);

    /**
     * Posts RequestInsertCustomerFavorite and returns ResponseGeneric.
     */
    @POST("private/favorits/insertCustomerFavorit")
    Call<ResponseGeneric> insertCustomerFavorite(@Body RequestInsertCustomerFavorite body);

    /**
     * Posts RequestGetDevices and parses ResponseGetDevices.
     */
    @POST("private/DevicesManagement/GetDevices")
    Call<ResponseGetDevices> getDevices(@Body RequestGetDevices body);

    /**
     * Posts RequestSocialBankingManageSubscription to socialBanking/subscribe.
     */
    @POST("private/socialBanking/subscribe")
    Call<ResponseGeneric> manageSocialBankingSubscription(@Body RequestSocialBankingManageSubscription body);

    /**
     * Posts RequestCardCancellation to cardcancel.
     */
    @POST("private/cards/cardcancel")
    Call<ResponseGeneric> cancelCard(@Body RequestCardCancellation body);

    /**
     * Posts RequestDetailsPdf and returns ResponseBase64.
     */
    @POST("private/documents/generateDocument")
    Call<ResponseBase64> generateDocumentPdf(@Body RequestDetailsPdf body);

    /**
     * Empty-body POST returning ResponseChequeTypes.
     */
    @POST("private/cheques/chequeTypes")
    Call<ResponseChequeTypes> getChequeTypes(@Body RequestEmpty body);

    /**
     * Empty-body POST returning ResponseOperationStatusIn.
     */
    @POST("private/operations/operationStatusIn")
    Call<ResponseOperationStatusIn> getOperationStatusIn(@Body RequestEmpty body);

    /**
     * Public path returning ResponseProductCreate, the same type resumeProduct returns.
     */
    @POST("public/ProductSubscription/create")
    Call<ResponseProductCreate> createProduct(@Body RequestProductCreate body);

    /**
     * Same request and response types as checkoutCart.
     */
    @POST("private/cart/deleteCartTransaction")
    Call<ResponseCartProcess> deleteCartTransaction(@Body RequestCartProcess body);

    /**
     * Public empty-body POST returning ResponseBranches.
     */
    @POST("public/branches")
    Call<ResponseBranches> getBranches(@Body RequestEmpty body);

    /**
     * Posts RequestActivateAndCustomizeAlias and returns ResponseGenericConfirmation.
     */
    @POST("private/security/activateAndCustomizeAlias")
    Call<ResponseGenericConfirmation> activateAndCustomizeAlias(@Body RequestActivateAndCustomizeAlias body);

    /**
     * Posts RequestManageDevices and returns ResponseGeneric.
     */
    @POST("private/DevicesManagement/ManageDevices")
    Call<ResponseGeneric> manageDevices(@Body RequestManageDevices body);

    /**
     * Uses interBankTransferTransaction, not the internal path shared by the two other transfer
     * calls.
     */
    @POST("private/transfers/interBankTransferTransaction")
    Call<ResponseGenericTransfer> otherBankTransfer(@Body RequestOtherBankTransfer body);

    /**
     * Posts RequestLoansAccountDetails and parses ResponseLoansAccountDetails.
     */
    @POST("private/loans/accountDetail")
    Call<ResponseLoansAccountDetails> getLoanAccountDetails(@Body RequestLoansAccountDetails body);

    /**
     * Parameterless GET returning ResponseGetNewAccount.
     */
    @GET("public/ProductSubscription/getNewAccount")
    Call<ResponseGetNewAccount> getNewAccount();

    /**
     * Shares RequestWithOperationId with cancelOperation and executeAuthorization.
     */
    @POST("private/operations/getOperationAuthorizeDetail")
    Call<ResponseOperationAuthorizeDetail> getOperationAuthorizeDetail(@Body RequestWithOperationId body);

    /**
     * Posts RequestGetConsentStatus and parses ResponseGetConsentStatus.
     */
    @POST("private/OpenBankingConnect/GetConsentStatus")
    Call<ResponseGetConsentStatus> getConsentStatus(@Body RequestGetConsentStatus body);

    /**
     * Posts RequestRegistration to private/customer/register.
     */
    @POST("private/customer/register")
    Call<ResponseGeneric> registration(@Body RequestRegistration body);

    /**
     * Parses the same ResponseGetOperations as getOperations but takes RequestRelatedOperations.
     */
    @POST("private/operations/GetRelatedOperations")
    Call<ResponseGetOperations> getRelatedOperations(@Body RequestRelatedOperations body);

    /**
     * Posts RequestSendOtpToken to private/transaction/sendOtp.
     */
    @POST("private/transaction/sendOtp")
    Call<ResponseSendOtpToken> sendOtpToken(@Body RequestSendOtpToken body);

    /**
     * The UUID goes out as its string form in ?cartTransactionId=. Parameter order does not matter
     * to Retrofit, and a null id omits the query.
     */
    @POST("private/cart/transacton/detail")
    Call<ResponseCartTransactionDetail> getCartTransactionDetail(@Body RequestCartTransactionDetail body, @Query("cartTransactionId") UUID cartTransactionId);

    /**
     * Posts RequestExchanges and parses ResponseExchanges.
     */
    @POST("private/customer/exchanges")
    Call<ResponseExchanges> getExchanges(@Body RequestExchanges body);

    /**
     * Third account listing that shares ResponseGenericAccounts.
     */
    @POST("private/currentAccount/currentAccounts")
    Call<ResponseGenericAccounts> getCurrentAccounts(@Body RequestEmpty body);

    /**
     * Posts RequestSubscribeNotificationsAccount and parses ResponseSubscribeNotification.
     */
    @POST("private/notifications/subscribe")
    Call<ResponseSubscribeNotification> subscribeNotifications(@Body RequestSubscribeNotificationsAccount body);

    /**
     * Posts RequestInsertUserConsent and returns ResponseGeneric.
     */
    @POST("private/OpenBankingConnect/InsertUserConsent")
    Call<ResponseGeneric> insertUserConsent(@Body RequestInsertUserConsent body);

    /**
     * Empty-body POST returning ResponseCustomerFavorites.
     */
    @POST("private/favorits/customerFavorits")
    Call<ResponseCustomerFavorites> getCustomerFavorites(@Body RequestEmpty body);

    /**
     * Posts RequestCustomerInterestRates and parses the matching response.
     */
    @POST("private/customer/interestRates")
    Call<ResponseCustomerInterestRates> getCustomerInterestRates(@Body RequestCustomerInterestRates body);

    /**
     * Empty-body POST returning ResponseOperationsCreators.
     */
    @POST("private/operations/operationCreators")
    Call<ResponseOperationsCreators> getOperationCreators(@Body RequestEmpty body);

    /**
     * Loan variant of the shared generic transactions call.
     */
    @POST("private/loans/accountTransactions")
    Call<ResponseGenericTransactions> getLoanAccountTransactions(@Body RequestGenericTransactions body);

    /**
     * Parameterless GET returning ResponseSetCookies.
     */
    @GET("public/onboarding/SetCookies")
    Call<ResponseSetCookies> getSetCookies();

    /**
     * Shares RequestProductGeneric with productAbort and ResponseProductCreate with createProduct.
     */
    @POST("private/ProductSubscription/resume")
    Call<ResponseProductCreate> resumeProduct(@Body RequestProductGeneric body);

    /**
     * Outbox variant of the shared messages call.
     */
    @POST("private/messaging/messagesOutbox")
    Call<ResponseMessages> getOutboxMessages(@Body RequestMessages body);

    /**
     * Posts RequestEmailWithAttachment and returns ResponseGeneric.
     */
    @POST("private/documents/sendEmailWithAttachment")
    Call<ResponseGeneric> sendEmailWithAttachment(@Body RequestEmailWithAttachment body);

    /**
     * The path is newLoginAlias; the request is RequestChangeOmnichannelCode.
     */
    @POST("private/security/newLoginAlias")
    Call<ResponseGeneric> changeOmnichannelCode(@Body RequestChangeOmnichannelCode body);

    /**
     * Public empty-body POST returning ResponseCurrencySettings.
     */
    @POST("public/currenciesSettings")
    Call<ResponseCurrencySettings> getCurrencySettings(@Body RequestEmpty body);

    /**
     * Empty-body POST returning ResponseReasons.
     */
    @POST("private/ForgetData/getReasons")
    Call<ResponseReasons> getForgetDataReasons(@Body RequestEmpty body);

    /**
     * accessCodeTypeId fills the path while the body carries the rest, so an id of 4 posts to
     * getAccessCodeTypeDeliveryChannels/4.
     */
    @POST("private/security/getAccessCodeTypeDeliveryChannels/{accessCodeTypeId}")
    Call<ResponseGetAccessCodeTypeDeliveryChannels> getAccessCodeTypeDeliveryChannels(@Path("accessCodeTypeId") Integer accessCodeTypeId, @Body RequestGetAccessCodeTypeDeliveryChannels body);

    /**
     * Public path returning ResponseProductExecute.
     */
    @POST("public/ProductSubscription/execute")
    Call<ResponseProductExecute> executeRequest(@Body RequestProductExecute body);

    /**
     * Third call that takes RequestWithOperationId.
     */
    @POST("private/transaction/executeAuthorization")
    Call<ResponseExecuteAuthorization> executeAuthorization(@Body RequestWithOperationId body);

    /**
     * Uses the GetConsentAcountTransactions path spelling exactly as written.
     */
    @POST("private/OpenBankingConnect/GetConsentAcountTransactions")
    Call<ResponseGetConsentAccountTransactions> getConsentAccountTransactions(@Body RequestGetConsentAccountTransactions body);

    /**
     * The path is operationsFilter, with RequestOperationsList as the body.
     */
    @POST("private/operations/operationsFilter")
    Call<ResponseOperationsList> getOperationsList(@Body RequestOperationsList body);

    /**
     * Posts RequestAlertSubscriptions and parses ResponseAlertSubscriptions.
     */
    @POST("private/notifications/getsubscriptions")
    Call<ResponseAlertSubscriptions> getAlertSubscriptions(@Body RequestAlertSubscriptions body);

    /**
     * Posts RequestCustomerProducts and parses ResponseCustomerProducts.
     */
    @POST("private/customer/getCustomerProducts")
    Call<ResponseCustomerProducts> getCustomerProducts(@Body RequestCustomerProducts body);

    /**
     * Empty-body POST returning ResponseAllUserAlias.
     */
    @POST("private/security/allUserAlias")
    Call<ResponseAllUserAlias> getAllUserAlias(@Body RequestEmpty body);

    /**
     * Public POST with RequestCampaignResponse.
     */
    @POST("public/CampaignResponse")
    Call<ResponseCampaignResponse> submitCampaignResponse(@Body RequestCampaignResponse body);

    /**
     * Card variant of the shared generic transactions call.
     */
    @POST("private/cards/accountTransactions")
    Call<ResponseGenericTransactions> getCardAccountTransactions(@Body RequestGenericTransactions body);

    /**
     * The path is manageAccessCode, with RequestRegisterNewBiometricAccessCode as the body.
     */
    @POST("private/security/manageAccessCode")
    Call<ResponseRegisterNewBiometricAccessCode> manageAccessCode(@Body RequestRegisterNewBiometricAccessCode body);

    /**
     * Delete counterpart of modifyWidget, with the same body type.
     */
    @POST("private/widgets/deleteWidget")
    Call<ResponsePreLoginWidgets> deleteWidget(@Body RequestPreLoginWidgetsModifyOrDelete body);

    /**
     * Posts RequestEntities and parses ResponseEntities.
     */
    @POST("private/entities")
    Call<ResponseEntities> getEntities(@Body RequestEntities body);

    /**
     * Posts RequestFavoriteDetail and parses ResponseFavoriteDetail.
     */
    @POST("private/favorits/favoritDetail")
    Call<ResponseFavoriteDetail> getFavoriteDetail(@Body RequestFavoriteDetail body);

    /**
     * Public path returning ResponseGeneric.
     */
    @POST("public/TwoFactorAuthentication")
    Call<ResponseGeneric> twoFactorAuthentication(@Body RequestTwoFactorAuthentication body);

    @POST("private/security/customer/Otp/getDeliveryType")
    Call<ResponseGetUserDefaultOtp> getDeliveryOtpType();

    /**
     * Empty-body POST returning ResponseMessageNewCount.
     */
    @POST("private/messaging/messageNewCount")
    Call<ResponseMessageNewCount> getMessageNewCount(@Body RequestEmpty body);

    /**
     * Empty-body POST returning ResponseLogout.
     */
    @POST("private/customer/logout")
    Call<ResponseLogout> logout(@Body RequestEmpty body);

    /**
     * Posts RequestUserCart and parses ResponseCartTransactions.
     */
    @POST("private/cart/detail")
    Call<ResponseCartTransactions> getCartDetail(@Body RequestUserCart body);

    /**
     * Write counterpart of getCardPaymentOptions.
     */
    @POST("private/cards/changePaymentOption")
    Call<ResponseChangeCardPaymentOptions> changeCardPaymentOption(@Body RequestChangeCardPaymentOptions body);

    /**
     * Write counterpart of getAlertCustomerData.
     */
    @POST("private/notifications/InsertCustomerData")
    Call<ResponseGeneric> insertAlertCustomerData(@Body RequestInsertAlertCustomerData body);

    /**
     * Public path returning ResponseGenericConfirmation.
     */
    @POST("public/ValidateSecurityQuestion")
    Call<ResponseGenericConfirmation> validateSecurityQuestion(@Body RequestValidateSecurityQuestion body);

}
