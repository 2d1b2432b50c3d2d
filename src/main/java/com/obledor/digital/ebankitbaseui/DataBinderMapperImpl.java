/*
 * Turns Android layout resource ids into data-binding objects for this module's screens and list
 * rows, and answers the other lookups the androidx DataBinderMapper contract asks for. A static
 * SparseIntArray maps each R.layout id to a dense internal number from 1 to 104. getDataBinder
 * reads the root view's tag, picks one of three switch helpers from that number, and builds the
 * matching binding only when the tag string agrees. getLayoutId maps a tag string back to an
 * R.layout id, convertBrIdToString names bindable property ids, and collectDependencies returns
 * three further mappers for layouts defined elsewhere.
 */
package com.obledor.digital.ebankitbaseui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.databinding.AdapterAccountTransactionsListItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.AdapterCreditCardTransactionsListItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.AdapterCustomiseItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.AdapterDebitCardTransactionsListItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.AdapterEbkScheduledOperationsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.AdapterFavouritesListBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.AdapterLastOperationsItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.AdapterLoanAccountTransactionsListItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.AdapterOperationsHistoryItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.AdapterSavingAccountTransactionsListItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.AdapterScheduledOperationsItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentAlertWidgetBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentBiometricAuthenticationBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentBiometricLoginBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentChangePasswordInputFormBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentConclusionDetailsDialogBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentContractChangeLimitsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentContractManageLimitsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentContractManagementDetailsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentContractManagementEndBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentContractSettingsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentCreditCardsWidgetBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentCustomiseDashboardWidgetsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentCustomiseFavouritesBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentCustomiseProductsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentCustomiseProductsListBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentDashboardCampaignBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentDashboardFavouritesBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentEditSingleFavouriteBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentEditSingleProductBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentFavouritesBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentFavouritesCreateBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentFavouritesListBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentLastOperationsWidgetBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentManageConsentsMainPageBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentManageDevicesBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentManageUserAccessMainPageBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentManageUserAccessResetPasswordBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentManageUserAccessTabBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentManageUserAccessUnlockCredentialsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentMyProductsWidgetBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentMyProfileBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentMyProfileHeaderBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentMyProfileSwitchProfileBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentOneTimePasswordBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentOperationDetailsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentOperationsHistoryBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentOperationsHistoryFiltersBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentOrchestratorStepGenericBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentPendingOperationsConfirmationBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentPendingOperationsDeclineBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentPendingOperationsEndBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentPendingOperationsFiltersBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentPendingOperationsInputFormBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentPendingOperationsOverviewBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentPendingOperationsViewDetailsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentPersonalDataBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentPinAndBiometricsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentPinSettingsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentPreLoginBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentPreferencesBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentProductDetailsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentProductDetailsMainBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentProductDetailsTransactionsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentProductListBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentProductTransactionDetailBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentProductsOverviewBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentProductsOverviewChartBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentScheduleOptionsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentScheduleOptionsOneOffBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentScheduleOptionsRecurrentBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentScheduledOperationsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentScheduledOperationsListBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentScheduledOperationsListFiltersBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentSecurityAssessmentBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentSecurityBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentSendDocumentBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentSharedFavouritesDetailsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentSplashBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentThemeBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentTransactionConfirmationPageBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentTransactionCredentialsPageBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentTransactionGenericEndPageBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentTransactionOneTimePasswordBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentTransactionStoreAndForwardBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentUpdateConsentBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentWizardBiometricsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentWizardCampaignBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentWizardConsentsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentWizardNotificationsBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.FragmentWizardPersonalizationStepBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.GridLayoutKeyboardItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.OperationDetailsAuthorizationItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.OperationDetailsGroupItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.OperationDetailsRelatedOperationItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.OrchestratorProductListItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.PendingOperationDetailsGroupBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.PendingOperationsOverviewTotalItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.PreLoginEmptyWidgetLayoutBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.ProductDetailsItemLayoutBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.SharedFavouritesDetailsLabelsItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.StartWizardToggleItemLayoutBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.SwitchProfileListItemBindingImpl;
import com.obledor.digital.ebankitbaseui.databinding.TransactionDetailsGroupItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup table is static and is filled once during class initialisation, so instances have
 * no fields and any number of them answer identically. The outer static block runs when the class
 * loads. The two nested holder classes are initialised later, by standard Java rules, the first
 * time getLayoutId or convertBrIdToString touches them. Creating a mapper therefore always pays
 * for the layout-id SparseIntArray, and pays for the string tables only if they are used.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it
   * does not hold, and getDataBinder treats any value of 0 or below as "not listed here". If this
   * constant were 0, the first layout could not be told apart from an unknown id, and inflating it
   * would silently produce a null binding instead of an
   * AdapterAccountTransactionsListItemBindingImpl.
   */
  private static final int LAYOUT_ADAPTERACCOUNTTRANSACTIONSLISTITEM = 1;

  private static final int LAYOUT_ADAPTERCREDITCARDTRANSACTIONSLISTITEM = 2;

  private static final int LAYOUT_ADAPTERCUSTOMISEITEM = 3;

  private static final int LAYOUT_ADAPTERDEBITCARDTRANSACTIONSLISTITEM = 4;

  private static final int LAYOUT_ADAPTEREBKSCHEDULEDOPERATIONS = 5;

  private static final int LAYOUT_ADAPTERFAVOURITESLIST = 6;

  private static final int LAYOUT_ADAPTERLASTOPERATIONSITEM = 7;

  private static final int LAYOUT_ADAPTERLOANACCOUNTTRANSACTIONSLISTITEM = 8;

  private static final int LAYOUT_ADAPTEROPERATIONSHISTORYITEM = 9;

  private static final int LAYOUT_ADAPTERSAVINGACCOUNTTRANSACTIONSLISTITEM = 10;

  private static final int LAYOUT_ADAPTERSCHEDULEDOPERATIONSITEM = 11;

  /**
   * The numbering is one running sequence: the adapter_ rows take 1 to 11, the fragment_ screens
   * follow from 12, and the remaining item layouts come last. The order matters only through
   * getDataBinder's arithmetic. Numbers 1 to 50 go to internalGetViewDataBinding0, 51 to 100 to
   * internalGetViewDataBinding1, and 101 upward to internalGetViewDataBinding2. Each constant's
   * case must therefore sit in the helper its value selects.
   */
  private static final int LAYOUT_FRAGMENTALERTWIDGET = 12;

  private static final int LAYOUT_FRAGMENTBIOMETRICAUTHENTICATION = 13;

  private static final int LAYOUT_FRAGMENTBIOMETRICLOGIN = 14;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORDINPUTFORM = 15;

  private static final int LAYOUT_FRAGMENTCONCLUSIONDETAILSDIALOG = 16;

  private static final int LAYOUT_FRAGMENTCONTRACTCHANGELIMITS = 17;

  private static final int LAYOUT_FRAGMENTCONTRACTMANAGELIMITS = 18;

  private static final int LAYOUT_FRAGMENTCONTRACTMANAGEMENTDETAILS = 19;

  private static final int LAYOUT_FRAGMENTCONTRACTMANAGEMENTEND = 20;

  private static final int LAYOUT_FRAGMENTCONTRACTSETTINGS = 21;

  private static final int LAYOUT_FRAGMENTCREDITCARDSWIDGET = 22;

  private static final int LAYOUT_FRAGMENTCUSTOMISEDASHBOARDWIDGETS = 23;

  private static final int LAYOUT_FRAGMENTCUSTOMISEFAVOURITES = 24;

  private static final int LAYOUT_FRAGMENTCUSTOMISEPRODUCTS = 25;

  private static final int LAYOUT_FRAGMENTCUSTOMISEPRODUCTSLIST = 26;

  private static final int LAYOUT_FRAGMENTDASHBOARDCAMPAIGN = 27;

  private static final int LAYOUT_FRAGMENTDASHBOARDFAVOURITES = 28;

  private static final int LAYOUT_FRAGMENTEDITSINGLEFAVOURITE = 29;

  private static final int LAYOUT_FRAGMENTEDITSINGLEPRODUCT = 30;

  private static final int LAYOUT_FRAGMENTFAVOURITES = 31;

  private static final int LAYOUT_FRAGMENTFAVOURITESCREATE = 32;

  private static final int LAYOUT_FRAGMENTFAVOURITESLIST = 33;

  private static final int LAYOUT_FRAGMENTLASTOPERATIONSWIDGET = 34;

  private static final int LAYOUT_FRAGMENTMANAGECONSENTSMAINPAGE = 35;

  private static final int LAYOUT_FRAGMENTMANAGEDEVICES = 36;

  private static final int LAYOUT_FRAGMENTMANAGEUSERACCESSMAINPAGE = 37;

  private static final int LAYOUT_FRAGMENTMANAGEUSERACCESSRESETPASSWORD = 38;

  private static final int LAYOUT_FRAGMENTMANAGEUSERACCESSTAB = 39;

  private static final int LAYOUT_FRAGMENTMANAGEUSERACCESSUNLOCKCREDENTIALS = 40;

  private static final int LAYOUT_FRAGMENTMYPRODUCTSWIDGET = 41;

  private static final int LAYOUT_FRAGMENTMYPROFILE = 42;

  private static final int LAYOUT_FRAGMENTMYPROFILEHEADER = 43;

  private static final int LAYOUT_FRAGMENTMYPROFILESWITCHPROFILE = 44;

  private static final int LAYOUT_FRAGMENTONETIMEPASSWORD = 45;

  private static final int LAYOUT_FRAGMENTOPERATIONDETAILS = 46;

  private static final int LAYOUT_FRAGMENTOPERATIONSHISTORY = 47;

  private static final int LAYOUT_FRAGMENTOPERATIONSHISTORYFILTERS = 48;

  private static final int LAYOUT_FRAGMENTORCHESTRATORSTEPGENERIC = 49;

  /**
   * 50 is the last number the first helper handles: (50 - 1) / 50 = 0. Inserting a new layout
   * anywhere above this line pushes this constant to 51. Its case would then have to move into
   * internalGetViewDataBinding1; otherwise getDataBinder would send it to a helper with no
   * matching case, and that helper's trailing return null would hide the error.
   */
  private static final int LAYOUT_FRAGMENTPENDINGOPERATIONSCONFIRMATION = 50;

  /**
   * 51 opens the second bucket: (51 - 1) / 50 = 1. That is why internalGetViewDataBinding1's
   * switch begins with this constant's case and not with the one numbered 50.
   */
  private static final int LAYOUT_FRAGMENTPENDINGOPERATIONSDECLINE = 51;

  private static final int LAYOUT_FRAGMENTPENDINGOPERATIONSEND = 52;

  private static final int LAYOUT_FRAGMENTPENDINGOPERATIONSFILTERS = 53;

  private static final int LAYOUT_FRAGMENTPENDINGOPERATIONSINPUTFORM = 54;

  private static final int LAYOUT_FRAGMENTPENDINGOPERATIONSOVERVIEW = 55;

  private static final int LAYOUT_FRAGMENTPENDINGOPERATIONSVIEWDETAILS = 56;

  private static final int LAYOUT_FRAGMENTPERSONALDATA = 57;

  private static final int LAYOUT_FRAGMENTPINANDBIOMETRICS = 58;

  private static final int LAYOUT_FRAGMENTPINSETTINGS = 59;

  private static final int LAYOUT_FRAGMENTPRELOGIN = 60;

  private static final int LAYOUT_FRAGMENTPREFERENCES = 61;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAILS = 62;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAILSMAIN = 63;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAILSTRANSACTIONS = 64;

  private static final int LAYOUT_FRAGMENTPRODUCTLIST = 65;

  private static final int LAYOUT_FRAGMENTPRODUCTTRANSACTIONDETAIL = 66;

  private static final int LAYOUT_FRAGMENTPRODUCTSOVERVIEW = 67;

  private static final int LAYOUT_FRAGMENTPRODUCTSOVERVIEWCHART = 68;

  private static final int LAYOUT_FRAGMENTSCHEDULEOPTIONS = 69;

  private static final int LAYOUT_FRAGMENTSCHEDULEOPTIONSONEOFF = 70;

  private static final int LAYOUT_FRAGMENTSCHEDULEOPTIONSRECURRENT = 71;

  private static final int LAYOUT_FRAGMENTSCHEDULEDOPERATIONS = 72;

  private static final int LAYOUT_FRAGMENTSCHEDULEDOPERATIONSLIST = 73;

  private static final int LAYOUT_FRAGMENTSCHEDULEDOPERATIONSLISTFILTERS = 74;

  private static final int LAYOUT_FRAGMENTSECURITY = 75;

  private static final int LAYOUT_FRAGMENTSECURITYASSESSMENT = 76;

  private static final int LAYOUT_FRAGMENTSENDDOCUMENT = 77;

  private static final int LAYOUT_FRAGMENTSHAREDFAVOURITESDETAILS = 78;

  private static final int LAYOUT_FRAGMENTSPLASH = 79;

  private static final int LAYOUT_FRAGMENTTHEME = 80;

  private static final int LAYOUT_FRAGMENTTRANSACTIONCONFIRMATIONPAGE = 81;

  private static final int LAYOUT_FRAGMENTTRANSACTIONCREDENTIALSPAGE = 82;

  private static final int LAYOUT_FRAGMENTTRANSACTIONGENERICENDPAGE = 83;

  private static final int LAYOUT_FRAGMENTTRANSACTIONONETIMEPASSWORD = 84;

  private static final int LAYOUT_FRAGMENTTRANSACTIONSTOREANDFORWARD = 85;

  private static final int LAYOUT_FRAGMENTUPDATECONSENT = 86;

  private static final int LAYOUT_FRAGMENTWIZARDBIOMETRICS = 87;

  private static final int LAYOUT_FRAGMENTWIZARDCAMPAIGN = 88;

  private static final int LAYOUT_FRAGMENTWIZARDCONSENTS = 89;

  private static final int LAYOUT_FRAGMENTWIZARDNOTIFICATIONS = 90;

  private static final int LAYOUT_FRAGMENTWIZARDPERSONALIZATIONSTEP = 91;

  private static final int LAYOUT_GRIDLAYOUTKEYBOARDITEM = 92;

  /**
   * The binding classes for 94, 97, 99, 100, 101 and 104 are constructed from a View[] instead of
   * a single View. These six are the only numbers that also appear in the View[] overload of
   * getDataBinder. In the single-view helpers they are reached by wrapping the one root view in a
   * one-element array.
   */
  private static final int LAYOUT_OPERATIONDETAILSAUTHORIZATIONITEM = 93;

  private static final int LAYOUT_OPERATIONDETAILSGROUPITEM = 94;

  private static final int LAYOUT_OPERATIONDETAILSRELATEDOPERATIONITEM = 95;

  private static final int LAYOUT_ORCHESTRATORPRODUCTLISTITEM = 96;

  private static final int LAYOUT_PENDINGOPERATIONDETAILSGROUP = 97;

  private static final int LAYOUT_PENDINGOPERATIONSOVERVIEWTOTALITEM = 98;

  private static final int LAYOUT_PRELOGINEMPTYWIDGETLAYOUT = 99;

  /**
   * 100 is the last value of the second bucket: (100 - 1) / 50 = 99 / 50 = 1. Its case, like 94,
   * 97 and 99, wraps the view into an array before constructing
   * ProductDetailsItemLayoutBindingImpl.
   */
  private static final int LAYOUT_PRODUCTDETAILSITEMLAYOUT = 100;

  /**
   * 101 is the first value routed to the third helper: (101 - 1) / 50 = 2. That helper currently
   * holds only 101 to 104, so it has room for 46 more constants before a fourth bucket and a
   * matching case in getDataBinder's switch would be needed.
   */
  private static final int LAYOUT_SHAREDFAVOURITESDETAILSLABELSITEM = 101;

  private static final int LAYOUT_STARTWIZARDTOGGLEITEMLAYOUT = 102;

  private static final int LAYOUT_SWITCHPROFILELISTITEM = 103;

  /**
   * 104 is the highest internal number. It also equals the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to the tag-string HashMap, because both hold exactly one entry
   * per constant.
   */
  private static final int LAYOUT_TRANSACTIONDETAILSGROUPITEM = 104;

  /**
   * Maps R.layout id to internal number. The capacity of 104 equals the number of put calls in the
   * static block below, so the array is sized for its full contents from the start. Lookups here
   * run on every getDataBinder call, and a missing key yields 0, which the caller reads as
   * "unknown layout".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(104);

  static {
    // Each put pairs a layout id with the constant of the same spelling. If one layout were paired
    // with the wrong constant, getDataBinder would reach the wrong case, whose tag comparison
    // would then fail and throw IllegalArgumentException rather than build a mismatched binding.
    // If two R.layout ids were equal, the later put would replace the earlier, because
    // SparseIntArray.put overwrites an existing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_account_transactions_list_item, LAYOUT_ADAPTERACCOUNTTRANSACTIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_credit_card_transactions_list_item, LAYOUT_ADAPTERCREDITCARDTRANSACTIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_customise_item, LAYOUT_ADAPTERCUSTOMISEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_debit_card_transactions_list_item, LAYOUT_ADAPTERDEBITCARDTRANSACTIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_ebk_scheduled_operations, LAYOUT_ADAPTEREBKSCHEDULEDOPERATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_favourites_list, LAYOUT_ADAPTERFAVOURITESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_last_operations_item, LAYOUT_ADAPTERLASTOPERATIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_loan_account_transactions_list_item, LAYOUT_ADAPTERLOANACCOUNTTRANSACTIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_operations_history_item, LAYOUT_ADAPTEROPERATIONSHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_saving_account_transactions_list_item, LAYOUT_ADAPTERSAVINGACCOUNTTRANSACTIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_scheduled_operations_item, LAYOUT_ADAPTERSCHEDULEDOPERATIONSITEM);
    // The fragment_ entries begin here and run through number 91. Their order mirrors the
    // constants above, but only the key/value pairing matters: SparseIntArray keeps its keys
    // sorted internally, whatever order the puts arrive in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alert_widget, LAYOUT_FRAGMENTALERTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_biometric_authentication, LAYOUT_FRAGMENTBIOMETRICAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_biometric_login, LAYOUT_FRAGMENTBIOMETRICLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password_input_form, LAYOUT_FRAGMENTCHANGEPASSWORDINPUTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conclusion_details_dialog, LAYOUT_FRAGMENTCONCLUSIONDETAILSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contract_change_limits, LAYOUT_FRAGMENTCONTRACTCHANGELIMITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contract_manage_limits, LAYOUT_FRAGMENTCONTRACTMANAGELIMITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contract_management_details, LAYOUT_FRAGMENTCONTRACTMANAGEMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contract_management_end, LAYOUT_FRAGMENTCONTRACTMANAGEMENTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contract_settings, LAYOUT_FRAGMENTCONTRACTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_cards_widget, LAYOUT_FRAGMENTCREDITCARDSWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customise_dashboard_widgets, LAYOUT_FRAGMENTCUSTOMISEDASHBOARDWIDGETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customise_favourites, LAYOUT_FRAGMENTCUSTOMISEFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customise_products, LAYOUT_FRAGMENTCUSTOMISEPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customise_products_list, LAYOUT_FRAGMENTCUSTOMISEPRODUCTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_campaign, LAYOUT_FRAGMENTDASHBOARDCAMPAIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_favourites, LAYOUT_FRAGMENTDASHBOARDFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_single_favourite, LAYOUT_FRAGMENTEDITSINGLEFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_single_product, LAYOUT_FRAGMENTEDITSINGLEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favourites, LAYOUT_FRAGMENTFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favourites_create, LAYOUT_FRAGMENTFAVOURITESCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favourites_list, LAYOUT_FRAGMENTFAVOURITESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_last_operations_widget, LAYOUT_FRAGMENTLASTOPERATIONSWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_consents_main_page, LAYOUT_FRAGMENTMANAGECONSENTSMAINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_devices, LAYOUT_FRAGMENTMANAGEDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_user_access_main_page, LAYOUT_FRAGMENTMANAGEUSERACCESSMAINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_user_access_reset_password, LAYOUT_FRAGMENTMANAGEUSERACCESSRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_user_access_tab, LAYOUT_FRAGMENTMANAGEUSERACCESSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_user_access_unlock_credentials, LAYOUT_FRAGMENTMANAGEUSERACCESSUNLOCKCREDENTIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_products_widget, LAYOUT_FRAGMENTMYPRODUCTSWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_profile, LAYOUT_FRAGMENTMYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_profile_header, LAYOUT_FRAGMENTMYPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_profile_switch_profile, LAYOUT_FRAGMENTMYPROFILESWITCHPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_time_password, LAYOUT_FRAGMENTONETIMEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_operation_details, LAYOUT_FRAGMENTOPERATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_operations_history, LAYOUT_FRAGMENTOPERATIONSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_operations_history_filters, LAYOUT_FRAGMENTOPERATIONSHISTORYFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orchestrator_step_generic, LAYOUT_FRAGMENTORCHESTRATORSTEPGENERIC);
    // This entry is the boundary of the first bucket. A layout id that resolves to 50 is handled
    // by internalGetViewDataBinding0, while the very next entry, resolving to 51, is handled by
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_operations_confirmation, LAYOUT_FRAGMENTPENDINGOPERATIONSCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_operations_decline, LAYOUT_FRAGMENTPENDINGOPERATIONSDECLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_operations_end, LAYOUT_FRAGMENTPENDINGOPERATIONSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_operations_filters, LAYOUT_FRAGMENTPENDINGOPERATIONSFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_operations_input_form, LAYOUT_FRAGMENTPENDINGOPERATIONSINPUTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_operations_overview, LAYOUT_FRAGMENTPENDINGOPERATIONSOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_operations_view_details, LAYOUT_FRAGMENTPENDINGOPERATIONSVIEWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_data, LAYOUT_FRAGMENTPERSONALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_and_biometrics, LAYOUT_FRAGMENTPINANDBIOMETRICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_settings, LAYOUT_FRAGMENTPINSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pre_login, LAYOUT_FRAGMENTPRELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preferences, LAYOUT_FRAGMENTPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_details, LAYOUT_FRAGMENTPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_details_main, LAYOUT_FRAGMENTPRODUCTDETAILSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_details_transactions, LAYOUT_FRAGMENTPRODUCTDETAILSTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_list, LAYOUT_FRAGMENTPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_transaction_detail, LAYOUT_FRAGMENTPRODUCTTRANSACTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products_overview, LAYOUT_FRAGMENTPRODUCTSOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products_overview_chart, LAYOUT_FRAGMENTPRODUCTSOVERVIEWCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_options, LAYOUT_FRAGMENTSCHEDULEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_options_one_off, LAYOUT_FRAGMENTSCHEDULEOPTIONSONEOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_options_recurrent, LAYOUT_FRAGMENTSCHEDULEOPTIONSRECURRENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scheduled_operations, LAYOUT_FRAGMENTSCHEDULEDOPERATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scheduled_operations_list, LAYOUT_FRAGMENTSCHEDULEDOPERATIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scheduled_operations_list_filters, LAYOUT_FRAGMENTSCHEDULEDOPERATIONSLISTFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_security, LAYOUT_FRAGMENTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_security_assessment, LAYOUT_FRAGMENTSECURITYASSESSMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_document, LAYOUT_FRAGMENTSENDDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shared_favourites_details, LAYOUT_FRAGMENTSHAREDFAVOURITESDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_theme, LAYOUT_FRAGMENTTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_confirmation_page, LAYOUT_FRAGMENTTRANSACTIONCONFIRMATIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_credentials_page, LAYOUT_FRAGMENTTRANSACTIONCREDENTIALSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_generic_end_page, LAYOUT_FRAGMENTTRANSACTIONGENERICENDPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_one_time_password, LAYOUT_FRAGMENTTRANSACTIONONETIMEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_store_and_forward, LAYOUT_FRAGMENTTRANSACTIONSTOREANDFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_consent, LAYOUT_FRAGMENTUPDATECONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wizard_biometrics, LAYOUT_FRAGMENTWIZARDBIOMETRICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wizard_campaign, LAYOUT_FRAGMENTWIZARDCAMPAIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wizard_consents, LAYOUT_FRAGMENTWIZARDCONSENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wizard_notifications, LAYOUT_FRAGMENTWIZARDNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wizard_personalization_step, LAYOUT_FRAGMENTWIZARDPERSONALIZATIONSTEP);
    // From here the entries cover layouts without an adapter_ or fragment_ prefix. Six of them,
    // numbers 94, 97, 99, 100, 101 and 104, belong to binding classes that accept an array of root
    // views. Those six are the only ones the View[] overload of getDataBinder can return a binding
    // for.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_layout_keyboard_item, LAYOUT_GRIDLAYOUTKEYBOARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.operation_details_authorization_item, LAYOUT_OPERATIONDETAILSAUTHORIZATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.operation_details_group_item, LAYOUT_OPERATIONDETAILSGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.operation_details_related_operation_item, LAYOUT_OPERATIONDETAILSRELATEDOPERATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.orchestrator_product_list_item, LAYOUT_ORCHESTRATORPRODUCTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pending_operation_details_group, LAYOUT_PENDINGOPERATIONDETAILSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pending_operations_overview_total_item, LAYOUT_PENDINGOPERATIONSOVERVIEWTOTALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pre_login_empty_widget_layout, LAYOUT_PRELOGINEMPTYWIDGETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_details_item_layout, LAYOUT_PRODUCTDETAILSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shared_favourites_details_labels_item, LAYOUT_SHAREDFAVOURITESDETAILSLABELSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_wizard_toggle_item_layout, LAYOUT_STARTWIZARDTOGGLEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.switch_profile_list_item, LAYOUT_SWITCHPROFILELISTITEM);
    // The final entry fills the 104th slot. After this block runs, every constant from 1 to 104 is
    // reachable from exactly one R.layout key, unless two of those resource ids collide.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_details_group_item, LAYOUT_TRANSACTIONDETAILSGROUPITEM);
  }

  /**
   * Builds bindings for internal numbers 1 through 50. For the number given, the tag must equal
   * "layout/<layout name>_0" for that layout. A match returns a new binding built from the
   * component and the view; any other tag throws IllegalArgumentException naming the expected
   * layout and echoing the received tag. The tag is never null here, because getDataBinder throws
   * before delegating when it is. A null return means the number has no case in this helper.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The switch uses the dense private constants rather than R.layout ids. Case labels must be
    // compile-time constants, and these stay fixed whatever values the resource ids are given.
    switch(internalId) {
      case  LAYOUT_ADAPTERACCOUNTTRANSACTIONSLISTITEM: {
        // equals is called on the string literal, not on the tag, so a tag of any type is safe to
        // compare. A non-String tag simply fails to match and reaches the exception. Example: a
        // root tagged "layout/adapter_account_transactions_list_item_0" yields an
        // AdapterAccountTransactionsListItemBindingImpl. The same layout id with a root tagged
        // "layout/adapter_customise_item_0" throws, because the view did not come from the layout
        // the caller claimed.
        if ("layout/adapter_account_transactions_list_item_0".equals(tag)) {
          return new AdapterAccountTransactionsListItemBindingImpl(component, view);
        }
        // String concatenation renders the received tag through its toString, so the message shows
        // whatever object was attached to the root. Throwing here, rather than returning null,
        // keeps a mismatched tag from being mistaken for an unlisted layout.
        throw new IllegalArgumentException("The tag for adapter_account_transactions_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCREDITCARDTRANSACTIONSLISTITEM: {
        if ("layout/adapter_credit_card_transactions_list_item_0".equals(tag)) {
          return new AdapterCreditCardTransactionsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_credit_card_transactions_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCUSTOMISEITEM: {
        if ("layout/adapter_customise_item_0".equals(tag)) {
          return new AdapterCustomiseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_customise_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDEBITCARDTRANSACTIONSLISTITEM: {
        if ("layout/adapter_debit_card_transactions_list_item_0".equals(tag)) {
          return new AdapterDebitCardTransactionsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_debit_card_transactions_list_item is invalid. Received: " + tag);
      }
      // Same shape as every other case: one exact tag string, one binding class, one exception
      // text. Adding a layout means adding a constant, a lookup entry, a case in the helper its
      // number selects, and a matching key in InnerLayoutIdLookup.
      case  LAYOUT_ADAPTEREBKSCHEDULEDOPERATIONS: {
        if ("layout/adapter_ebk_scheduled_operations_0".equals(tag)) {
          return new AdapterEbkScheduledOperationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_ebk_scheduled_operations is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERFAVOURITESLIST: {
        if ("layout/adapter_favourites_list_0".equals(tag)) {
          return new AdapterFavouritesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_favourites_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERLASTOPERATIONSITEM: {
        if ("layout/adapter_last_operations_item_0".equals(tag)) {
          return new AdapterLastOperationsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_last_operations_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERLOANACCOUNTTRANSACTIONSLISTITEM: {
        if ("layout/adapter_loan_account_transactions_list_item_0".equals(tag)) {
          return new AdapterLoanAccountTransactionsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_loan_account_transactions_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTEROPERATIONSHISTORYITEM: {
        if ("layout/adapter_operations_history_item_0".equals(tag)) {
          return new AdapterOperationsHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_operations_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSAVINGACCOUNTTRANSACTIONSLISTITEM: {
        if ("layout/adapter_saving_account_transactions_list_item_0".equals(tag)) {
          return new AdapterSavingAccountTransactionsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_saving_account_transactions_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSCHEDULEDOPERATIONSITEM: {
        if ("layout/adapter_scheduled_operations_item_0".equals(tag)) {
          return new AdapterScheduledOperationsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_scheduled_operations_item is invalid. Received: " + tag);
      }
      // First fragment case. Fragment layouts follow the same rule as list rows: the binding is
      // built over the single inflated root view, and the "_0" suffix must be present in the tag
      // for the comparison to succeed.
      case  LAYOUT_FRAGMENTALERTWIDGET: {
        if ("layout/fragment_alert_widget_0".equals(tag)) {
          return new FragmentAlertWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alert_widget is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBIOMETRICAUTHENTICATION: {
        if ("layout/fragment_biometric_authentication_0".equals(tag)) {
          return new FragmentBiometricAuthenticationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_biometric_authentication is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBIOMETRICLOGIN: {
        if ("layout/fragment_biometric_login_0".equals(tag)) {
          return new FragmentBiometricLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_biometric_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPASSWORDINPUTFORM: {
        if ("layout/fragment_change_password_input_form_0".equals(tag)) {
          return new FragmentChangePasswordInputFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password_input_form is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONCLUSIONDETAILSDIALOG: {
        if ("layout/fragment_conclusion_details_dialog_0".equals(tag)) {
          return new FragmentConclusionDetailsDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conclusion_details_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTRACTCHANGELIMITS: {
        if ("layout/fragment_contract_change_limits_0".equals(tag)) {
          return new FragmentContractChangeLimitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contract_change_limits is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTRACTMANAGELIMITS: {
        if ("layout/fragment_contract_manage_limits_0".equals(tag)) {
          return new FragmentContractManageLimitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contract_manage_limits is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTRACTMANAGEMENTDETAILS: {
        if ("layout/fragment_contract_management_details_0".equals(tag)) {
          return new FragmentContractManagementDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contract_management_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTRACTMANAGEMENTEND: {
        if ("layout/fragment_contract_management_end_0".equals(tag)) {
          return new FragmentContractManagementEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contract_management_end is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTRACTSETTINGS: {
        if ("layout/fragment_contract_settings_0".equals(tag)) {
          return new FragmentContractSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contract_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREDITCARDSWIDGET: {
        if ("layout/fragment_credit_cards_widget_0".equals(tag)) {
          return new FragmentCreditCardsWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_credit_cards_widget is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMISEDASHBOARDWIDGETS: {
        if ("layout/fragment_customise_dashboard_widgets_0".equals(tag)) {
          return new FragmentCustomiseDashboardWidgetsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customise_dashboard_widgets is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMISEFAVOURITES: {
        if ("layout/fragment_customise_favourites_0".equals(tag)) {
          return new FragmentCustomiseFavouritesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customise_favourites is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMISEPRODUCTS: {
        if ("layout/fragment_customise_products_0".equals(tag)) {
          return new FragmentCustomiseProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customise_products is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMISEPRODUCTSLIST: {
        if ("layout/fragment_customise_products_list_0".equals(tag)) {
          return new FragmentCustomiseProductsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customise_products_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDCAMPAIGN: {
        if ("layout/fragment_dashboard_campaign_0".equals(tag)) {
          return new FragmentDashboardCampaignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_campaign is invalid. Received: " + tag);
      }
      // Example trace: inflating R.layout.fragment_dashboard_favourites resolves to 28. (28 - 1) /
      // 50 = 0 selects this helper, and the case accepts only the tag
      // "layout/fragment_dashboard_favourites_0".
      case  LAYOUT_FRAGMENTDASHBOARDFAVOURITES: {
        if ("layout/fragment_dashboard_favourites_0".equals(tag)) {
          return new FragmentDashboardFavouritesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_favourites is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITSINGLEFAVOURITE: {
        if ("layout/fragment_edit_single_favourite_0".equals(tag)) {
          return new FragmentEditSingleFavouriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_single_favourite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITSINGLEPRODUCT: {
        if ("layout/fragment_edit_single_product_0".equals(tag)) {
          return new FragmentEditSingleProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_single_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVOURITES: {
        if ("layout/fragment_favourites_0".equals(tag)) {
          return new FragmentFavouritesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favourites is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVOURITESCREATE: {
        if ("layout/fragment_favourites_create_0".equals(tag)) {
          return new FragmentFavouritesCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favourites_create is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVOURITESLIST: {
        if ("layout/fragment_favourites_list_0".equals(tag)) {
          return new FragmentFavouritesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favourites_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLASTOPERATIONSWIDGET: {
        if ("layout/fragment_last_operations_widget_0".equals(tag)) {
          return new FragmentLastOperationsWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_last_operations_widget is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGECONSENTSMAINPAGE: {
        if ("layout/fragment_manage_consents_main_page_0".equals(tag)) {
          return new FragmentManageConsentsMainPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_consents_main_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGEDEVICES: {
        if ("layout/fragment_manage_devices_0".equals(tag)) {
          return new FragmentManageDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGEUSERACCESSMAINPAGE: {
        if ("layout/fragment_manage_user_access_main_page_0".equals(tag)) {
          return new FragmentManageUserAccessMainPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_user_access_main_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGEUSERACCESSRESETPASSWORD: {
        if ("layout/fragment_manage_user_access_reset_password_0".equals(tag)) {
          return new FragmentManageUserAccessResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_user_access_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGEUSERACCESSTAB: {
        if ("layout/fragment_manage_user_access_tab_0".equals(tag)) {
          return new FragmentManageUserAccessTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_user_access_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGEUSERACCESSUNLOCKCREDENTIALS: {
        if ("layout/fragment_manage_user_access_unlock_credentials_0".equals(tag)) {
          return new FragmentManageUserAccessUnlockCredentialsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_user_access_unlock_credentials is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPRODUCTSWIDGET: {
        if ("layout/fragment_my_products_widget_0".equals(tag)) {
          return new FragmentMyProductsWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_products_widget is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPROFILE: {
        if ("layout/fragment_my_profile_0".equals(tag)) {
          return new FragmentMyProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPROFILEHEADER: {
        if ("layout/fragment_my_profile_header_0".equals(tag)) {
          return new FragmentMyProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_profile_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPROFILESWITCHPROFILE: {
        if ("layout/fragment_my_profile_switch_profile_0".equals(tag)) {
          return new FragmentMyProfileSwitchProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_profile_switch_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONETIMEPASSWORD: {
        if ("layout/fragment_one_time_password_0".equals(tag)) {
          return new FragmentOneTimePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_time_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPERATIONDETAILS: {
        if ("layout/fragment_operation_details_0".equals(tag)) {
          return new FragmentOperationDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_operation_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPERATIONSHISTORY: {
        if ("layout/fragment_operations_history_0".equals(tag)) {
          return new FragmentOperationsHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_operations_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPERATIONSHISTORYFILTERS: {
        if ("layout/fragment_operations_history_filters_0".equals(tag)) {
          return new FragmentOperationsHistoryFiltersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_operations_history_filters is invalid. Received: " + tag);
      }
      // A root tagged for a different layout, even a closely related one, fails here. The
      // comparison is exact, with no prefix or pattern matching.
      case  LAYOUT_FRAGMENTORCHESTRATORSTEPGENERIC: {
        if ("layout/fragment_orchestrator_step_generic_0".equals(tag)) {
          return new FragmentOrchestratorStepGenericBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_orchestrator_step_generic is invalid. Received: " + tag);
      }
      // Case 50 is the last in this helper. Any number above 50 that reaches this switch, which
      // getDataBinder's bucket arithmetic rules out, falls through to the null return below.
      case  LAYOUT_FRAGMENTPENDINGOPERATIONSCONFIRMATION: {
        if ("layout/fragment_pending_operations_confirmation_0".equals(tag)) {
          return new FragmentPendingOperationsConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pending_operations_confirmation is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in this switch. getDataBinder routes just 1 to 50
    // here and each has a case, so this path is taken only if the constants and cases get out of
    // step after an edit.
    return null;
  }

  /**
   * Builds bindings for internal numbers 51 through 100, using the same tag check and exception
   * rule as internalGetViewDataBinding0. Four of its cases (94, 97, 99 and 100) construct their
   * bindings from a one-element View[] because those classes take an array of roots. The remaining
   * cases pass the single view directly.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example trace: R.layout.fragment_pending_operations_decline resolves to 51, and (51 - 1) /
      // 50 = 1 lands here. Its case comes first only because 51 is the lowest value in this
      // bucket.
      case  LAYOUT_FRAGMENTPENDINGOPERATIONSDECLINE: {
        if ("layout/fragment_pending_operations_decline_0".equals(tag)) {
          return new FragmentPendingOperationsDeclineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pending_operations_decline is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPENDINGOPERATIONSEND: {
        if ("layout/fragment_pending_operations_end_0".equals(tag)) {
          return new FragmentPendingOperationsEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pending_operations_end is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPENDINGOPERATIONSFILTERS: {
        if ("layout/fragment_pending_operations_filters_0".equals(tag)) {
          return new FragmentPendingOperationsFiltersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pending_operations_filters is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPENDINGOPERATIONSINPUTFORM: {
        if ("layout/fragment_pending_operations_input_form_0".equals(tag)) {
          return new FragmentPendingOperationsInputFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pending_operations_input_form is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPENDINGOPERATIONSOVERVIEW: {
        if ("layout/fragment_pending_operations_overview_0".equals(tag)) {
          return new FragmentPendingOperationsOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pending_operations_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPENDINGOPERATIONSVIEWDETAILS: {
        if ("layout/fragment_pending_operations_view_details_0".equals(tag)) {
          return new FragmentPendingOperationsViewDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pending_operations_view_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONALDATA: {
        if ("layout/fragment_personal_data_0".equals(tag)) {
          return new FragmentPersonalDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPINANDBIOMETRICS: {
        if ("layout/fragment_pin_and_biometrics_0".equals(tag)) {
          return new FragmentPinAndBiometricsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pin_and_biometrics is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPINSETTINGS: {
        if ("layout/fragment_pin_settings_0".equals(tag)) {
          return new FragmentPinSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pin_settings is invalid. Received: " + tag);
      }
      // Example trace: internal number 60 gives (60 - 1) / 50 = 59 / 50 = 1, so this case is
      // reached through the second helper even though the constant sits near the middle of the
      // list.
      case  LAYOUT_FRAGMENTPRELOGIN: {
        if ("layout/fragment_pre_login_0".equals(tag)) {
          return new FragmentPreLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREFERENCES: {
        if ("layout/fragment_preferences_0".equals(tag)) {
          return new FragmentPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTDETAILS: {
        if ("layout/fragment_product_details_0".equals(tag)) {
          return new FragmentProductDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTDETAILSMAIN: {
        if ("layout/fragment_product_details_main_0".equals(tag)) {
          return new FragmentProductDetailsMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_details_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTDETAILSTRANSACTIONS: {
        if ("layout/fragment_product_details_transactions_0".equals(tag)) {
          return new FragmentProductDetailsTransactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_details_transactions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTLIST: {
        if ("layout/fragment_product_list_0".equals(tag)) {
          return new FragmentProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTTRANSACTIONDETAIL: {
        if ("layout/fragment_product_transaction_detail_0".equals(tag)) {
          return new FragmentProductTransactionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_transaction_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTSOVERVIEW: {
        if ("layout/fragment_products_overview_0".equals(tag)) {
          return new FragmentProductsOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_products_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTSOVERVIEWCHART: {
        if ("layout/fragment_products_overview_chart_0".equals(tag)) {
          return new FragmentProductsOverviewChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_products_overview_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHEDULEOPTIONS: {
        if ("layout/fragment_schedule_options_0".equals(tag)) {
          return new FragmentScheduleOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_options is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHEDULEOPTIONSONEOFF: {
        if ("layout/fragment_schedule_options_one_off_0".equals(tag)) {
          return new FragmentScheduleOptionsOneOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_options_one_off is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHEDULEOPTIONSRECURRENT: {
        if ("layout/fragment_schedule_options_recurrent_0".equals(tag)) {
          return new FragmentScheduleOptionsRecurrentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_options_recurrent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHEDULEDOPERATIONS: {
        if ("layout/fragment_scheduled_operations_0".equals(tag)) {
          return new FragmentScheduledOperationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scheduled_operations is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHEDULEDOPERATIONSLIST: {
        if ("layout/fragment_scheduled_operations_list_0".equals(tag)) {
          return new FragmentScheduledOperationsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scheduled_operations_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHEDULEDOPERATIONSLISTFILTERS: {
        if ("layout/fragment_scheduled_operations_list_filters_0".equals(tag)) {
          return new FragmentScheduledOperationsListFiltersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scheduled_operations_list_filters is invalid. Received: " + tag);
      }
      // The ordering of LAYOUT_FRAGMENTSECURITY (75) before LAYOUT_FRAGMENTSECURITYASSESSMENT (76)
      // matches the ordering of their case blocks. Keeping cases in numeric order is convention
      // only; the switch would dispatch correctly in any order.
      case  LAYOUT_FRAGMENTSECURITY: {
        if ("layout/fragment_security_0".equals(tag)) {
          return new FragmentSecurityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_security is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSECURITYASSESSMENT: {
        if ("layout/fragment_security_assessment_0".equals(tag)) {
          return new FragmentSecurityAssessmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_security_assessment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSENDDOCUMENT: {
        if ("layout/fragment_send_document_0".equals(tag)) {
          return new FragmentSendDocumentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_document is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHAREDFAVOURITESDETAILS: {
        if ("layout/fragment_shared_favourites_details_0".equals(tag)) {
          return new FragmentSharedFavouritesDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shared_favourites_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHEME: {
        if ("layout/fragment_theme_0".equals(tag)) {
          return new FragmentThemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_theme is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSACTIONCONFIRMATIONPAGE: {
        if ("layout/fragment_transaction_confirmation_page_0".equals(tag)) {
          return new FragmentTransactionConfirmationPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transaction_confirmation_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSACTIONCREDENTIALSPAGE: {
        if ("layout/fragment_transaction_credentials_page_0".equals(tag)) {
          return new FragmentTransactionCredentialsPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transaction_credentials_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSACTIONGENERICENDPAGE: {
        if ("layout/fragment_transaction_generic_end_page_0".equals(tag)) {
          return new FragmentTransactionGenericEndPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transaction_generic_end_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSACTIONONETIMEPASSWORD: {
        if ("layout/fragment_transaction_one_time_password_0".equals(tag)) {
          return new FragmentTransactionOneTimePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transaction_one_time_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSACTIONSTOREANDFORWARD: {
        if ("layout/fragment_transaction_store_and_forward_0".equals(tag)) {
          return new FragmentTransactionStoreAndForwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transaction_store_and_forward is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPDATECONSENT: {
        if ("layout/fragment_update_consent_0".equals(tag)) {
          return new FragmentUpdateConsentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_consent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWIZARDBIOMETRICS: {
        if ("layout/fragment_wizard_biometrics_0".equals(tag)) {
          return new FragmentWizardBiometricsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wizard_biometrics is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWIZARDCAMPAIGN: {
        if ("layout/fragment_wizard_campaign_0".equals(tag)) {
          return new FragmentWizardCampaignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wizard_campaign is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWIZARDCONSENTS: {
        if ("layout/fragment_wizard_consents_0".equals(tag)) {
          return new FragmentWizardConsentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wizard_consents is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWIZARDNOTIFICATIONS: {
        if ("layout/fragment_wizard_notifications_0".equals(tag)) {
          return new FragmentWizardNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wizard_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWIZARDPERSONALIZATIONSTEP: {
        if ("layout/fragment_wizard_personalization_step_0".equals(tag)) {
          return new FragmentWizardPersonalizationStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wizard_personalization_step is invalid. Received: " + tag);
      }
      // First case without an adapter_ or fragment_ prefix. Tag matching does not depend on the
      // prefix; the whole layout name, plus the "layout/" prefix and the "_0" suffix, must match
      // exactly.
      case  LAYOUT_GRIDLAYOUTKEYBOARDITEM: {
        if ("layout/grid_layout_keyboard_item_0".equals(tag)) {
          return new GridLayoutKeyboardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_layout_keyboard_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OPERATIONDETAILSAUTHORIZATIONITEM: {
        if ("layout/operation_details_authorization_item_0".equals(tag)) {
          return new OperationDetailsAuthorizationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for operation_details_authorization_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OPERATIONDETAILSGROUPITEM: {
        if ("layout/operation_details_group_item_0".equals(tag)) {
          // OperationDetailsGroupItemBindingImpl is constructed from a View[], so the single root
          // is wrapped in an array of length 1. The View[] overload of getDataBinder builds the
          // same class from the caller's array unchanged, and both paths accept the same tag
          // string.
          return new OperationDetailsGroupItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for operation_details_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OPERATIONDETAILSRELATEDOPERATIONITEM: {
        if ("layout/operation_details_related_operation_item_0".equals(tag)) {
          return new OperationDetailsRelatedOperationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for operation_details_related_operation_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORCHESTRATORPRODUCTLISTITEM: {
        if ("layout/orchestrator_product_list_item_0".equals(tag)) {
          return new OrchestratorProductListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for orchestrator_product_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PENDINGOPERATIONDETAILSGROUP: {
        if ("layout/pending_operation_details_group_0".equals(tag)) {
          // PendingOperationDetailsGroupBindingImpl also takes a View[]. Here the array always
          // holds exactly one view, whereas the array overload may pass several roots, of which
          // only the first has its tag checked.
          return new PendingOperationDetailsGroupBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for pending_operation_details_group is invalid. Received: " + tag);
      }
      case  LAYOUT_PENDINGOPERATIONSOVERVIEWTOTALITEM: {
        if ("layout/pending_operations_overview_total_item_0".equals(tag)) {
          return new PendingOperationsOverviewTotalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pending_operations_overview_total_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PRELOGINEMPTYWIDGETLAYOUT: {
        if ("layout/pre_login_empty_widget_layout_0".equals(tag)) {
          // Third of the array-constructed classes in this helper. A caller with one inflated root
          // gets the wrapped form; a caller holding several roots must use the View[] overload to
          // keep all of them in the binding.
          return new PreLoginEmptyWidgetLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for pre_login_empty_widget_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTDETAILSITEMLAYOUT: {
        if ("layout/product_details_item_layout_0".equals(tag)) {
          // 100 is the last case of the second bucket, and it too uses the one-element array form.
          // Any new constant numbered 101 or higher belongs in internalGetViewDataBinding2
          // instead.
          return new ProductDetailsItemLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for product_details_item_layout is invalid. Received: " + tag);
      }
    }
    // As in the first helper, this null is reached only if a number between 51 and 100 lacks a
    // case, or if the helper is called directly with a number outside its range.
    return null;
  }

  /**
   * Builds bindings for internal numbers 101 to 104, with the same tag rule as the other helpers.
   * Two of its four cases (101 and 104) use the one-element View[] form. The bucket covers values
   * up to 150, so new constants numbered 105 to 150 get their cases here.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_SHAREDFAVOURITESDETAILSLABELSITEM: {
        if ("layout/shared_favourites_details_labels_item_0".equals(tag)) {
          // SharedFavouritesDetailsLabelsItemBindingImpl takes an array of roots. Wrapping the
          // single view keeps this path consistent with the View[] overload, which accepts the
          // same tag and passes its own array.
          return new SharedFavouritesDetailsLabelsItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for shared_favourites_details_labels_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STARTWIZARDTOGGLEITEMLAYOUT: {
        if ("layout/start_wizard_toggle_item_layout_0".equals(tag)) {
          return new StartWizardToggleItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for start_wizard_toggle_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SWITCHPROFILELISTITEM: {
        if ("layout/switch_profile_list_item_0".equals(tag)) {
          return new SwitchProfileListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for switch_profile_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSACTIONDETAILSGROUPITEM: {
        if ("layout/transaction_details_group_item_0".equals(tag)) {
          // The highest constant, 104, is also array-constructed. (104 - 1) / 50 = 103 / 50 = 2,
          // which is why it lives in this helper.
          return new TransactionDetailsGroupItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for transaction_details_group_item is invalid. Received: " + tag);
      }
    }
    // Only a number without a case in this switch reaches here. Given the current constants, that
    // can happen only if the helper is called directly with a value outside 101 to 104.
    return null;
  }

  /**
   * Entry point for a layout inflated to a single root view. It translates layoutId to the
   * internal number, requires the root to carry a tag, and delegates to the helper chosen by
   * (internalId - 1) / 50. A layout id missing from INTERNAL_LAYOUT_ID_LOOKUP returns null without
   * reading the tag. A listed id with a mismatched tag throws IllegalArgumentException from the
   * helper, and a listed id whose root has no tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key. That is why every internal number is at
    // least 1 and why the next line tests for a positive value rather than for presence.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // The tag is read only after the layout id is known to be listed, so views from unlisted
      // layouts are never inspected. A null view still throws NullPointerException at this call.
      Object tag = view.getTag();
      if(tag == null) {
        // Rejecting a null tag once here lets every helper compare against the tag without
        // checking for null again. The exception type is the plain RuntimeException, unlike the
        // IllegalArgumentException the helpers throw for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Subtracting 1 maps 1 to 50 onto bucket 0, 51 to 100 onto 1, and 101 to 150 onto 2. Without
      // the subtraction, 50 would give 1 and 100 would give 2, sending the last constant of each
      // block to a helper with no case for it. Example: internal number 97 gives 96 / 50 = 1, the
      // second helper; 104 gives 103 / 50 = 2, the third. The switch has no default, so a result
      // above 2 falls through to the final return.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
      }
    }
    // Reached when the layout id is unlisted, giving an internal number of 0, or when the bucket
    // falls outside 0 to 2. The second case requires an internal number of 151 or more, which no
    // constant here has.
    return null;
  }

  /**
   * Entry point for layouts that produce several root views. Only the six array-constructed
   * bindings (94, 97, 99, 100, 101, 104) are handled. Any other listed layout passes the tag
   * check, falls out of the switch and returns null, and an unlisted layout id returns null before
   * any tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so the views[0] access below always
    // has an element to read.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first root's tag is consulted. Tags on views[1] onward are neither required nor
      // compared, so a mismatch there goes unnoticed by this method.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch uses the internal number directly, without the bucket division, because it
      // lists only six cases. Their order here differs from numeric order, which has no effect on
      // dispatch.
      switch(internalId) {
        case  LAYOUT_OPERATIONDETAILSGROUPITEM: {
          if ("layout/operation_details_group_item_0".equals(tag)) {
            // The caller's whole array is handed to the binding, whereas the single-view overload
            // wraps its one root into a fresh array. Both paths require the same tag string for
            // this layout.
            return new OperationDetailsGroupItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for operation_details_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PENDINGOPERATIONDETAILSGROUP: {
          if ("layout/pending_operation_details_group_0".equals(tag)) {
            return new PendingOperationDetailsGroupBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for pending_operation_details_group is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONDETAILSGROUPITEM: {
          if ("layout/transaction_details_group_item_0".equals(tag)) {
            return new TransactionDetailsGroupItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for transaction_details_group_item is invalid. Received: " + tag);
        }
        // Same pattern as the three cases above. A wrong tag on views[0] throws
        // IllegalArgumentException with the received tag in its message, matching the single-view
        // path's wording for this layout.
        case  LAYOUT_PRELOGINEMPTYWIDGETLAYOUT: {
          if ("layout/pre_login_empty_widget_layout_0".equals(tag)) {
            return new PreLoginEmptyWidgetLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for pre_login_empty_widget_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTDETAILSITEMLAYOUT: {
          if ("layout/product_details_item_layout_0".equals(tag)) {
            return new ProductDetailsItemLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for product_details_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDFAVOURITESDETAILSLABELSITEM: {
          if ("layout/shared_favourites_details_labels_item_0".equals(tag)) {
            return new SharedFavouritesDetailsLabelsItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for shared_favourites_details_labels_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unlisted layout id, and for any listed layout outside the six
    // array-constructed ones, even when its tag is correct.
    return null;
  }

  /**
   * The reverse of the helpers' tag checks: a root tag such as "layout/fragment_splash_0" resolves
   * to R.layout.fragment_splash. A null tag and an unknown tag both return 0, the same value the
   * forward SparseIntArray lookup uses for "absent", so callers can test one sentinel for both
   * cases.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This line first loads InnerLayoutIdLookup and fills its map. HashMap.get returns null for a
    // missing key, and that null must be tested before the value is returned as an int, because
    // unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a bindable property id. Ids 0 through 29 map to names. Any other id, negative ones
   * included, gets the null that SparseArray.get returns for a missing key, and that null is
   * passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers for layouts and property ids outside this module: the androidx base adapters
   * and two sibling modules' mappers. Each call creates a new list and new mapper instances. The
   * initial capacity of 3 matches the three add calls, and the order of those calls is the order
   * of the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
    return result;
  }

  /**
   * The property-id-to-name table sits in a nested class so that it is built only when
   * convertBrIdToString first runs, not when DataBinderMapperImpl loads. The capacity of 30
   * matches its thirty entries, whose keys run from 0 to 29 without gaps.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Key 0 holds "_all". The names then follow in ascending character order, "_all" first
      // because the underscore sorts below lowercase letters. Each key is the position of its name
      // in that sorted sequence, from "alertData" at 1 to "wizardCampaignData" at 29.
      sKeys.put(0, "_all");
      sKeys.put(1, "alertData");
      sKeys.put(2, "areAllSelected");
      sKeys.put(3, "biometricsData");
      sKeys.put(4, "campaignData");
      sKeys.put(5, "consent");
      sKeys.put(6, "detail");
      sKeys.put(7, "hasClearOption");
      sKeys.put(8, "hasPendingOperations");
      sKeys.put(9, "hasSelectedElements");
      sKeys.put(10, "hoursInterval");
      sKeys.put(11, "isExpanded");
      sKeys.put(12, "isMultiPicker");
      sKeys.put(13, "isSearching");
      sKeys.put(14, "itemData");
      sKeys.put(15, "login");
      sKeys.put(16, "message");
      sKeys.put(17, "myProfile");
      sKeys.put(18, "myProfileHeader");
      sKeys.put(19, "notExecutedPendingOperations");
      sKeys.put(20, "notificationsData");
      sKeys.put(21, "orchestratorErrorData");
      sKeys.put(22, "personalizationData");
      sKeys.put(23, "popupData");
      sKeys.put(24, "storeAndForwardDetail");
      sKeys.put(25, "thirdPartyPendingOperations");
      sKeys.put(26, "title");
      sKeys.put(27, "totalPendingOperations");
      sKeys.put(28, "totalQuantity");
      sKeys.put(29, "wizardCampaignData");
    }
  }

  /**
   * Tag-string-to-R.layout table used only by getLayoutId, and built lazily for the same reason as
   * InnerBrLookup. java.util.HashMap rounds the requested 104 up to 128 buckets with a threshold
   * of 96 at the default load factor of 0.75. Adding the 97th entry therefore causes one resize
   * while the block runs; later lookups are unaffected.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(104);

    static {
      // Each key is exactly the literal the matching case compares against. getLayoutId(tag)
      // followed by getDataBinder with the result therefore reaches the one case that accepts that
      // same tag. Changing a tag string in only one of the two places breaks that round trip: the
      // view would resolve to the layout but then fail the helper's comparison.
      sKeys.put("layout/adapter_account_transactions_list_item_0", R.layout.adapter_account_transactions_list_item);
      sKeys.put("layout/adapter_credit_card_transactions_list_item_0", R.layout.adapter_credit_card_transactions_list_item);
      sKeys.put("layout/adapter_customise_item_0", R.layout.adapter_customise_item);
      sKeys.put("layout/adapter_debit_card_transactions_list_item_0", R.layout.adapter_debit_card_transactions_list_item);
      sKeys.put("layout/adapter_ebk_scheduled_operations_0", R.layout.adapter_ebk_scheduled_operations);
      sKeys.put("layout/adapter_favourites_list_0", R.layout.adapter_favourites_list);
      sKeys.put("layout/adapter_last_operations_item_0", R.layout.adapter_last_operations_item);
      sKeys.put("layout/adapter_loan_account_transactions_list_item_0", R.layout.adapter_loan_account_transactions_list_item);
      sKeys.put("layout/adapter_operations_history_item_0", R.layout.adapter_operations_history_item);
      sKeys.put("layout/adapter_saving_account_transactions_list_item_0", R.layout.adapter_saving_account_transactions_list_item);
      sKeys.put("layout/adapter_scheduled_operations_item_0", R.layout.adapter_scheduled_operations_item);
      // The fragment_ keys begin here, in the same order as the constants. A HashMap keeps no
      // order, so this ordering only eases comparison with the lists above.
      sKeys.put("layout/fragment_alert_widget_0", R.layout.fragment_alert_widget);
      sKeys.put("layout/fragment_biometric_authentication_0", R.layout.fragment_biometric_authentication);
      sKeys.put("layout/fragment_biometric_login_0", R.layout.fragment_biometric_login);
      sKeys.put("layout/fragment_change_password_input_form_0", R.layout.fragment_change_password_input_form);
      sKeys.put("layout/fragment_conclusion_details_dialog_0", R.layout.fragment_conclusion_details_dialog);
      sKeys.put("layout/fragment_contract_change_limits_0", R.layout.fragment_contract_change_limits);
      sKeys.put("layout/fragment_contract_manage_limits_0", R.layout.fragment_contract_manage_limits);
      sKeys.put("layout/fragment_contract_management_details_0", R.layout.fragment_contract_management_details);
      sKeys.put("layout/fragment_contract_management_end_0", R.layout.fragment_contract_management_end);
      sKeys.put("layout/fragment_contract_settings_0", R.layout.fragment_contract_settings);
      sKeys.put("layout/fragment_credit_cards_widget_0", R.layout.fragment_credit_cards_widget);
      sKeys.put("layout/fragment_customise_dashboard_widgets_0", R.layout.fragment_customise_dashboard_widgets);
      sKeys.put("layout/fragment_customise_favourites_0", R.layout.fragment_customise_favourites);
      sKeys.put("layout/fragment_customise_products_0", R.layout.fragment_customise_products);
      sKeys.put("layout/fragment_customise_products_list_0", R.layout.fragment_customise_products_list);
      sKeys.put("layout/fragment_dashboard_campaign_0", R.layout.fragment_dashboard_campaign);
      sKeys.put("layout/fragment_dashboard_favourites_0", R.layout.fragment_dashboard_favourites);
      sKeys.put("layout/fragment_edit_single_favourite_0", R.layout.fragment_edit_single_favourite);
      sKeys.put("layout/fragment_edit_single_product_0", R.layout.fragment_edit_single_product);
      sKeys.put("layout/fragment_favourites_0", R.layout.fragment_favourites);
      sKeys.put("layout/fragment_favourites_create_0", R.layout.fragment_favourites_create);
      sKeys.put("layout/fragment_favourites_list_0", R.layout.fragment_favourites_list);
      sKeys.put("layout/fragment_last_operations_widget_0", R.layout.fragment_last_operations_widget);
      sKeys.put("layout/fragment_manage_consents_main_page_0", R.layout.fragment_manage_consents_main_page);
      sKeys.put("layout/fragment_manage_devices_0", R.layout.fragment_manage_devices);
      sKeys.put("layout/fragment_manage_user_access_main_page_0", R.layout.fragment_manage_user_access_main_page);
      sKeys.put("layout/fragment_manage_user_access_reset_password_0", R.layout.fragment_manage_user_access_reset_password);
      sKeys.put("layout/fragment_manage_user_access_tab_0", R.layout.fragment_manage_user_access_tab);
      sKeys.put("layout/fragment_manage_user_access_unlock_credentials_0", R.layout.fragment_manage_user_access_unlock_credentials);
      sKeys.put("layout/fragment_my_products_widget_0", R.layout.fragment_my_products_widget);
      sKeys.put("layout/fragment_my_profile_0", R.layout.fragment_my_profile);
      sKeys.put("layout/fragment_my_profile_header_0", R.layout.fragment_my_profile_header);
      sKeys.put("layout/fragment_my_profile_switch_profile_0", R.layout.fragment_my_profile_switch_profile);
      sKeys.put("layout/fragment_one_time_password_0", R.layout.fragment_one_time_password);
      sKeys.put("layout/fragment_operation_details_0", R.layout.fragment_operation_details);
      sKeys.put("layout/fragment_operations_history_0", R.layout.fragment_operations_history);
      sKeys.put("layout/fragment_operations_history_filters_0", R.layout.fragment_operations_history_filters);
      sKeys.put("layout/fragment_orchestrator_step_generic_0", R.layout.fragment_orchestrator_step_generic);
      sKeys.put("layout/fragment_pending_operations_confirmation_0", R.layout.fragment_pending_operations_confirmation);
      sKeys.put("layout/fragment_pending_operations_decline_0", R.layout.fragment_pending_operations_decline);
      sKeys.put("layout/fragment_pending_operations_end_0", R.layout.fragment_pending_operations_end);
      sKeys.put("layout/fragment_pending_operations_filters_0", R.layout.fragment_pending_operations_filters);
      sKeys.put("layout/fragment_pending_operations_input_form_0", R.layout.fragment_pending_operations_input_form);
      sKeys.put("layout/fragment_pending_operations_overview_0", R.layout.fragment_pending_operations_overview);
      sKeys.put("layout/fragment_pending_operations_view_details_0", R.layout.fragment_pending_operations_view_details);
      sKeys.put("layout/fragment_personal_data_0", R.layout.fragment_personal_data);
      sKeys.put("layout/fragment_pin_and_biometrics_0", R.layout.fragment_pin_and_biometrics);
      sKeys.put("layout/fragment_pin_settings_0", R.layout.fragment_pin_settings);
      sKeys.put("layout/fragment_pre_login_0", R.layout.fragment_pre_login);
      sKeys.put("layout/fragment_preferences_0", R.layout.fragment_preferences);
      sKeys.put("layout/fragment_product_details_0", R.layout.fragment_product_details);
      sKeys.put("layout/fragment_product_details_main_0", R.layout.fragment_product_details_main);
      sKeys.put("layout/fragment_product_details_transactions_0", R.layout.fragment_product_details_transactions);
      sKeys.put("layout/fragment_product_list_0", R.layout.fragment_product_list);
      sKeys.put("layout/fragment_product_transaction_detail_0", R.layout.fragment_product_transaction_detail);
      sKeys.put("layout/fragment_products_overview_0", R.layout.fragment_products_overview);
      sKeys.put("layout/fragment_products_overview_chart_0", R.layout.fragment_products_overview_chart);
      sKeys.put("layout/fragment_schedule_options_0", R.layout.fragment_schedule_options);
      sKeys.put("layout/fragment_schedule_options_one_off_0", R.layout.fragment_schedule_options_one_off);
      sKeys.put("layout/fragment_schedule_options_recurrent_0", R.layout.fragment_schedule_options_recurrent);
      sKeys.put("layout/fragment_scheduled_operations_0", R.layout.fragment_scheduled_operations);
      sKeys.put("layout/fragment_scheduled_operations_list_0", R.layout.fragment_scheduled_operations_list);
      sKeys.put("layout/fragment_scheduled_operations_list_filters_0", R.layout.fragment_scheduled_operations_list_filters);
      sKeys.put("layout/fragment_security_0", R.layout.fragment_security);
      sKeys.put("layout/fragment_security_assessment_0", R.layout.fragment_security_assessment);
      sKeys.put("layout/fragment_send_document_0", R.layout.fragment_send_document);
      sKeys.put("layout/fragment_shared_favourites_details_0", R.layout.fragment_shared_favourites_details);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_theme_0", R.layout.fragment_theme);
      sKeys.put("layout/fragment_transaction_confirmation_page_0", R.layout.fragment_transaction_confirmation_page);
      sKeys.put("layout/fragment_transaction_credentials_page_0", R.layout.fragment_transaction_credentials_page);
      sKeys.put("layout/fragment_transaction_generic_end_page_0", R.layout.fragment_transaction_generic_end_page);
      sKeys.put("layout/fragment_transaction_one_time_password_0", R.layout.fragment_transaction_one_time_password);
      sKeys.put("layout/fragment_transaction_store_and_forward_0", R.layout.fragment_transaction_store_and_forward);
      sKeys.put("layout/fragment_update_consent_0", R.layout.fragment_update_consent);
      sKeys.put("layout/fragment_wizard_biometrics_0", R.layout.fragment_wizard_biometrics);
      sKeys.put("layout/fragment_wizard_campaign_0", R.layout.fragment_wizard_campaign);
      sKeys.put("layout/fragment_wizard_consents_0", R.layout.fragment_wizard_consents);
      sKeys.put("layout/fragment_wizard_notifications_0", R.layout.fragment_wizard_notifications);
      sKeys.put("layout/fragment_wizard_personalization_step_0", R.layout.fragment_wizard_personalization_step);
      sKeys.put("layout/grid_layout_keyboard_item_0", R.layout.grid_layout_keyboard_item);
      sKeys.put("layout/operation_details_authorization_item_0", R.layout.operation_details_authorization_item);
      // This tag, like those at 1321, 1323, 1324, 1325 and 1328, belongs to an array-constructed
      // binding. getLayoutId treats them no differently, returning the plain R.layout id either
      // way.
      sKeys.put("layout/operation_details_group_item_0", R.layout.operation_details_group_item);
      sKeys.put("layout/operation_details_related_operation_item_0", R.layout.operation_details_related_operation_item);
      sKeys.put("layout/orchestrator_product_list_item_0", R.layout.orchestrator_product_list_item);
      sKeys.put("layout/pending_operation_details_group_0", R.layout.pending_operation_details_group);
      sKeys.put("layout/pending_operations_overview_total_item_0", R.layout.pending_operations_overview_total_item);
      sKeys.put("layout/pre_login_empty_widget_layout_0", R.layout.pre_login_empty_widget_layout);
      sKeys.put("layout/product_details_item_layout_0", R.layout.product_details_item_layout);
      sKeys.put("layout/shared_favourites_details_labels_item_0", R.layout.shared_favourites_details_labels_item);
      sKeys.put("layout/start_wizard_toggle_item_layout_0", R.layout.start_wizard_toggle_item_layout);
      sKeys.put("layout/switch_profile_list_item_0", R.layout.switch_profile_list_item);
      // The 104th and last key. If a layout is added, this map, the SparseIntArray, the constant
      // list and the helper switches each need a matching entry, and both capacities should rise
      // with the count.
      sKeys.put("layout/transaction_details_group_item_0", R.layout.transaction_details_group_item);
    }
  }
}
