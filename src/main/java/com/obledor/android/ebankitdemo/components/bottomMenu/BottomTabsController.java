/*
 * Builds a bottom bar of action buttons for a screen and sends each tap to a menu dialog, an
 * external app or a favourite request. A static factory packs the page, button ids and document
 * objects into the fragment arguments. onCreateView unpacks them into fields and turns the button
 * list into BottomSheetItems, which it shows in a child fragment. Taps reach the private handlers
 * through small static helpers. Those helpers rebuild the operation shortcut list or read the
 * share ids before opening BottomTabsMenuGenericDialogFragment. Adding a favourite goes through
 * InsertFavoritePresenter, whose results and loading state come back through the
 * InsertFavoriteView callbacks.
 */
package com.obledor.android.ebankitdemo.components.bottomMenu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.ebankit.com.uicomponents.editTextView.EbkEditText;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bottomsheet.BottomSheetItem;
import bottomsheet.BottomSheetMenuDialogFragment;
import app.alert.ButtonClickListener;
import kotlin.collections.CollectionsKt;
import app.editdialog.EditTextDialogFragment;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;

import com.obledor.android.core.features.presenters.favouritesManagement.InsertFavoritePresenter;
import com.obledor.android.core.features.views.favouritesManagement.InsertFavoriteView;
import com.obledor.android.core.model.input.favouritesManagement.InsertFavouriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.branches.BranchAddress;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.ProgressDialogFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailAttachmentObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailOperationObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.InsertFavouriteObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountDetailsObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountTransactionObject;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.ApplicationPage;
import com.obledor.android.ebankitdemo.objects.OperationItem;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

/**
 * Serves as the view for InsertFavoritePresenter, and its presenter field is filled by the
 * matching presenters binder. Two pieces of state are shared between UI building and the click
 * listeners: the shortcut list operationsList and the share ids listShareOptions. Both are rebuilt
 * as new lists rather than appended to.
 */
@Deprecated
public class BottomTabsController extends BaseFragment implements InsertFavoriteView {

    /**
     * Bundle keys. Each key is written by a factory and read back in getBundleArguments, so
     * renaming a key on only one side leaves its field null.
     */
    private static final String CURRENT_PAGE_TAG = "CURRENT_PAGE_TAG";
    private static final String LIST_BOTTOM_BUTTON_TYPES_TAG = "LIST_BOTTOM_BUTTON_TYPES_TAG";
    private static final String PDF_TYPE_TAG = "PDF_TYPE_TAG";
    private static final String EMAIL_TYPE_TAG = "EMAIL_TYPE_TAG";
    private static final String OPERATION_ID_TAG = "OPERATION_ID_TAG";
    private static final String PDF_DETAILS_OBJECT_TAG = "PDF_DETAILS_OBJECT_TAG";
    private static final String PDF_TRANSACTION_OBJECT_TAG = "PDF_TRANSACTION_OBJECT_TAG";
    private static final String EMAIL_OPERATION_OBJECT_TAG = "EMAIL_OPERATION_OBJECT_TAG";
    private static final String EMAIL_ATTACHMENT_OBJECT_TAG = "EMAIL_ATTACHMENT_OBJECT_TAG";
    private static final String INSERT_FAVOURITE_OBJECT_TAG = "INSERT_FAVOURITE_OBJECT_TAG";
    private static final String EMAIL_TO_TEXT_TAG = "EMAIL_TO_TEXT_TAG";
    private static final String NUMBER_TO_CALL_TEXT_TAG = "NUMBER_TO_CALL_TEXT_TAG";
    private static final String ADDRESS_MAP_TAG = "ADDRESS_MAP_TAG";
    /**
     * Also used as the fragment tag when the menu dialog is shown.
     */
    public static final String TAG = BottomTabsController.class.getSimpleName();
    /**
     * Hash of the Class object, so all instances share one value within a process, though the
     * value need not match between runs. It is sent as the first value of each
     * InsertFavouriteInput.
     */
    private static final Integer COMPONENT_TAG = BottomTabsController.class.hashCode();

    /**
     * Null when the fragment came from the contact factory, which never stores CURRENT_PAGE_TAG.
     */
    private ApplicationPage currentPage;
    /**
     * Decoded from the integer ids in the arguments; any id without a matching type becomes
     * Unspecified.
     */
    private ArrayList<BottomBarButtonType> listBottomButtonTypes;
    private BottomBarPDFType pdfType;
    private BottomBarEmailType emailType;
    private String operationID;
    private PDFAccountDetailsObject detailsPDFObject;
    private PDFAccountTransactionObject transactionPDFObject;
    private EmailOperationObject operationEmailObject;
    private EmailAttachmentObject attachmentEmailObject;
    private InsertFavouriteObject insertFavouriteObject;
    /**
     * emailTo, numberToCall and addressToMap are set only by the contact factory, and they feed
     * the Call, SendEmailTo and GetDirections buttons.
     */
    private String emailTo;
    private String numberToCall;
    private BranchAddress addressToMap;
    /**
     * Replaced as a whole by whichever feedList method the page tag selects, then passed to the
     * menu dialog.
     */
    private ArrayList<OperationItem> operationsList = new ArrayList<>();

    /**
     * Ids of the share button types, in the order they appear in the button list. The list is
     * reset at the start of setBottomTabsUI.
     */
    private ArrayList<Integer> listShareOptions = new ArrayList<>();

    /**
     * Assigned by the presenters binder, not by this class. It also supplies the
     * ValidatePermissions object used to request the call permission.
     */
    @InjectPresenter
    InsertFavoritePresenter insertFavoritePresenter;

    /**
     * Created in onCreateView; showLoading and hideLoading expect it to exist by then.
     */
    private ProgressDialogFragment progressDialogFragment;

    /**
     * Factory for document and operation screens. Button types travel as integer ids and are
     * decoded later with BottomBarButtonType.fromId. Any other argument may be null, because each
     * one is read back behind a null check. The contact fields are left unset.
     */
    public static BottomTabsController newInstance(ApplicationPage currentPage, ArrayList<Integer> buttonTypes, BottomBarPDFType pdfType, BottomBarEmailType emailType, String operationID
            , PDFAccountDetailsObject detailsPDFObject, PDFAccountTransactionObject transactionPDFObject, EmailOperationObject operationEmailObject
            , EmailAttachmentObject attachmentEmailObject, InsertFavouriteObject insertFavouriteObject) {
        BottomTabsController fragment = new BottomTabsController();

        Bundle args = new Bundle();
        args.putSerializable(CURRENT_PAGE_TAG, currentPage);
        args.putSerializable(LIST_BOTTOM_BUTTON_TYPES_TAG, buttonTypes);
        args.putSerializable(PDF_TYPE_TAG, pdfType);
        args.putSerializable(EMAIL_TYPE_TAG, emailType);
        args.putString(OPERATION_ID_TAG, operationID);
        args.putSerializable(PDF_DETAILS_OBJECT_TAG, detailsPDFObject);
        args.putSerializable(PDF_TRANSACTION_OBJECT_TAG, transactionPDFObject);
        args.putSerializable(EMAIL_OPERATION_OBJECT_TAG, operationEmailObject);
        args.putSerializable(EMAIL_ATTACHMENT_OBJECT_TAG, attachmentEmailObject);
        args.putSerializable(INSERT_FAVOURITE_OBJECT_TAG, insertFavouriteObject);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Factory for contact screens. Only the button ids, e-mail address, phone number and branch
     * address are stored, so currentPage, the PDF and e-mail types and the favourite object stay
     * null.
     */
    public static BottomTabsController newInstance(ArrayList<Integer> buttonTypes, String emailTo, String numberToCall, BranchAddress addressBranch) {
        BottomTabsController fragment = new BottomTabsController();

        Bundle args = new Bundle();
        args.putSerializable(LIST_BOTTOM_BUTTON_TYPES_TAG, buttonTypes);
        args.putString(EMAIL_TO_TEXT_TAG, emailTo);
        args.putString(NUMBER_TO_CALL_TEXT_TAG, numberToCall);
        args.putSerializable(ADDRESS_MAP_TAG, addressBranch);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Shortcuts for the change payment option page. Like every feedList method, it starts from a
     * new list so entries from an earlier page never remain. Each entry is added only if
     * haveAuthorization passes, and the order of the adds is the order the menu receives. Here
     * there are up to three entries: change payment option, card details and dashboard.
     */
    private void feedListChangeCardPaymentOption() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.CARDS_CHANGE_PAYMENT_OPTION_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_change_cards, R.string.ChangePaymentOption, ApplicationPageTag.CARDS_CHANGE_PAYMENT_OPTION_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.CREDIT_CARD_DETAILS_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_credit_card_details, R.string.CardDetails, ApplicationPageTag.CREDIT_CARD_DETAILS_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Change credit limit page: limit change, card details and dashboard, each dropped when not
     * authorised. If none is authorised the list stays empty.
     */
    private void feedListCreditCardChangeLimit() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.CARDS_CHANGE_CREDIT_LIMIT_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_cards_credit_limit_change, R.string.ChangeCreditLimit, ApplicationPageTag.CARDS_CHANGE_CREDIT_LIMIT_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.CREDIT_CARD_DETAILS_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_credit_card_details, R.string.CardDetails, ApplicationPageTag.CREDIT_CARD_DETAILS_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Shared by the credit card details and credit card transactions pages: up to five entries,
     * with dashboard last.
     */
    private void feedListCreditCardDetails() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.CARDS_CANCEL_CARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_cards_cancel, R.string.CancelCard, ApplicationPageTag.CARDS_CANCEL_CARD_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.CARDS_CREDIT_CARD_PAYMENT_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_cards_standing_order, R.string.CreditCardPaymentLabelItem, ApplicationPageTag.CARDS_CREDIT_CARD_PAYMENT_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.CARDS_CHANGE_PAYMENT_OPTION_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_change_cards, R.string.ChangePaymentOption, ApplicationPageTag.CARDS_CHANGE_PAYMENT_OPTION_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.CARDS_CHANGE_CREDIT_LIMIT_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_cards_credit_limit_change, R.string.ChangeCreditLimit, ApplicationPageTag.CARDS_CHANGE_CREDIT_LIMIT_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Credit card payment page: payment, card details and dashboard.
     */
    private void feedListCreditCardPayment() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.CARDS_CREDIT_CARD_PAYMENT_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_cards_standing_order, R.string.CreditCardPaymentLabelItem, ApplicationPageTag.CARDS_CREDIT_CARD_PAYMENT_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.CREDIT_CARD_DETAILS_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_credit_card_details, R.string.CardDetails, ApplicationPageTag.CREDIT_CARD_DETAILS_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Holds only the dashboard entry. Used for the cancel card and general settings pages, and
     * empty when dashboard is not authorised.
     */
    private void feedListGoToDashboard() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Shared by the loan details and loan transactions pages: loan calculation, payment plan and
     * dashboard. Here the calculation entry uses the dashboard drawable as its icon.
     */
    private void feedListLoanAccountDetails() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.LOANS_CALCULATION_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.LoanCalculationNew, ApplicationPageTag.LOANS_CALCULATION_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.LOANS_PAYMENT_PLAN_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_loan_details, R.string.PaymentPlan, ApplicationPageTag.LOANS_PAYMENT_PLAN_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Payment plan page: loan calculation (with the calculation icon), loan details and dashboard.
     */
    private void feedListLoanPaymentPlan() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.LOANS_CALCULATION_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_calculation_icon, R.string.LoanCalculationNew, ApplicationPageTag.LOANS_CALCULATION_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.LOAN_ACCOUNT_DETAILS_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_current_accounts, R.string.LoanDetails, ApplicationPageTag.LOAN_ACCOUNT_DETAILS_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Mobile top-up page: top-up, account details and dashboard.
     */
    private void feedListMobileTopUp() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.PAYMENTS_MOBILE_TOP_UP_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_branch_details, R.string.MobileTopUpLabelItem, ApplicationPageTag.PAYMENTS_MOBILE_TOP_UP_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_current_accounts, R.string.accountDetails,
                    ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Current account transactions and details pages. This is the longest list, with up to ten
     * entries. Unlike most lists, dashboard is not last here, because personal data export follows
     * it.
     */
    private void feedListOperationsOrderAccounts() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_order_my_account, R.string.sideMenuOptionMyAccount, ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.TRANSFERS_SAME_BANK_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_order_same_bank, R.string.sameBankTransfer, ApplicationPageTag.TRANSFERS_SAME_BANK_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.TRANSFERS_OTHER_BANK_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_order_other_bank, R.string.otherBankTransfer, ApplicationPageTag.TRANSFERS_OTHER_BANK_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.TRANSFERS_SOCIAL_BANKING_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_order_social_banking, R.string.p2pTransferMenuTitle, ApplicationPageTag.TRANSFERS_SOCIAL_BANKING_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.PAYMENTS_UTILITY_PAYMENT_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_utility_payment, R.string.UtilityPayment, ApplicationPageTag.PAYMENTS_UTILITY_PAYMENT_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.PAYMENTS_MOBILE_TOP_UP_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_mobile_top_up, R.string.MobileTopUp, ApplicationPageTag.PAYMENTS_MOBILE_TOP_UP_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.CHEQUES_REQUEST_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_cheque, R.string.chequesIssuedSubMenuItem, ApplicationPageTag.CHEQUES_REQUEST_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.TERM_DEPOSITS_NEW_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_term_deposits_new, R.string.TermDepositNew, ApplicationPageTag.TERM_DEPOSITS_NEW_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.PERSONAL_DATA_EXPORT_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_export, R.string.sideMenuOptionPersonalDataExport, ApplicationPageTag.PERSONAL_DATA_EXPORT_PAGE_TAG.value()));
        }
    }

    /**
     * Shared by the four transfer pages (own account, same bank, other bank and social banking).
     * It holds the four transfer kinds, account details, dashboard and personal data export, so up
     * to seven entries.
     */
    private void feedListOperationsTransfer() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_order_my_account, R.string.sideMenuOptionMyAccount, ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.TRANSFERS_SAME_BANK_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_order_same_bank, R.string.sameBankTransfer, ApplicationPageTag.TRANSFERS_SAME_BANK_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.TRANSFERS_OTHER_BANK_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_order_other_bank, R.string.otherBankTransfer, ApplicationPageTag.TRANSFERS_OTHER_BANK_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.TRANSFERS_SOCIAL_BANKING_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_order_social_banking, R.string.p2pTransferMenuTitle, ApplicationPageTag.TRANSFERS_SOCIAL_BANKING_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_current_accounts, R.string.accountDetails, ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.PERSONAL_DATA_EXPORT_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_export, R.string.sideMenuOptionPersonalDataExport, ApplicationPageTag.PERSONAL_DATA_EXPORT_PAGE_TAG.value()));
        }
    }

    /**
     * My operations page: my operations and dashboard.
     */
    private void feedListPendingOperations() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.PENDING_OPERATIONS_MY_OPERATIONS_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_pending_user_operations, R.string.MyOperations, ApplicationPageTag.PENDING_OPERATIONS_MY_OPERATIONS_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Bulk approvals page: the bulk approvals entry, labelled with the same MyOperations string as
     * the single-operation list, then dashboard.
     */
    private void feedListPendingOperationsBulk() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.PENDING_OPERATIONS_MY_APPROVALS_BULK_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_pending_user_operations, R.string.MyOperations, ApplicationPageTag.PENDING_OPERATIONS_MY_APPROVALS_BULK_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Personal data export page: secure messages, data export and dashboard.
     */
    private void feedListPersonalData() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.SECURE_MESSAGES_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_secure_messages, R.string.secureMessages, ApplicationPageTag.SECURE_MESSAGES_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.PERSONAL_DATA_EXPORT_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_export, R.string.sideMenuOptionPersonalDataExport, ApplicationPageTag.PERSONAL_DATA_EXPORT_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Shared by the debit and prepaid card detail pages: cancel card and dashboard.
     */
    private void feedListPrepaidDebitCards() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.CARDS_CANCEL_CARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_cards_cancel, R.string.CancelCard, ApplicationPageTag.CARDS_CANCEL_CARD_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Cheque request page: request cheques, issued cheques and dashboard.
     */
    private void feedListRequestCheques() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.CHEQUES_REQUEST_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_cheque, R.string.chequesIssuedSubMenuItem, ApplicationPageTag.CHEQUES_REQUEST_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.CHEQUES_ISSUED_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_order_cheques, R.string.cheques, ApplicationPageTag.CHEQUES_ISSUED_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Saving account details page: a term deposit entry labelled with the simulation string, then
     * dashboard.
     */
    private void feedListSavingAccountDetails() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.TERM_DEPOSITS_NEW_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_term_deposits_new, R.string.termDepositSimulationMenuLabel, ApplicationPageTag.TERM_DEPOSITS_NEW_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Account opening terms page: new term deposit, saving account details and dashboard.
     */
    private void feedListSavingSubscription() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.TERM_DEPOSITS_NEW_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_term_deposits_new, R.string.TermDepositNew, ApplicationPageTag.TERM_DEPOSITS_NEW_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.SAVING_ACCOUNT_DETAILS_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_virtual_cart, R.string.savingAccountDetails, ApplicationPageTag.SAVING_ACCOUNT_DETAILS_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Transaction cart page: cart, own-account transfer, the current account entry, new term
     * deposit and dashboard. Here the current account entry is labelled with the currentAccounts
     * string instead of accountDetails.
     */
    private void feedListTransactionsCart() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.TRANSACTION_CART_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_transaction_cart, R.string.myTransactionsCart, ApplicationPageTag.TRANSACTION_CART_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_order_my_account, R.string.sideMenuOptionMyAccount, ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_current_accounts, R.string.currentAccounts, ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.TERM_DEPOSITS_NEW_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_term_deposits_new, R.string.TermDepositNew, ApplicationPageTag.TERM_DEPOSITS_NEW_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }

    }

    /**
     * Utility payment page: utility payment, account details and dashboard.
     */
    private void feedListUtilityPayment() {
        operationsList = new ArrayList<>();
        if (haveAuthorization(ApplicationPageTag.PAYMENTS_UTILITY_PAYMENT_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_utility_payment, R.string.UtilityPayment, ApplicationPageTag.PAYMENTS_UTILITY_PAYMENT_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_current_accounts, R.string.accountDetails, ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG.value()));
        }
        if (haveAuthorization(ApplicationPageTag.DASHBOARD_PAGE_TAG)) {
            operationsList.add(new OperationItem(R.drawable.operation_dashboard, R.string.sideMenuOptionDashboard, ApplicationPageTag.DASHBOARD_PAGE_TAG.value()));
        }
    }

    /**
     * Opens a text dialog that asks for a favourite description. On confirm, the typed text is
     * combined with the operation id, account number, own-account value and destination from
     * insertFavouriteObject. These become an InsertFavouriteInput, which is sent to the presenter.
     * The outcome arrives in onInsertFavoriteSuccess or onInsertFavoriteFailed. onConfirm
     * dereferences insertFavouriteObject, which only the document factory sets.
     */
    private void formatAddFavouriteClick() {
        EditTextDialogFragment.ConfirmListener listener = new EditTextDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm(String text) {
                InsertFavouriteInput input = new InsertFavouriteInput(getComponentTag(), null, insertFavouriteObject.getOperationId(),
                        insertFavouriteObject.getNumberAccount(), insertFavouriteObject.getOwnAccount(), text, insertFavouriteObject.getDestin());
                insertFavoritePresenter.insertCustomerFavorite(input);
            }

            // Cancelling sends no request.
            @Override
            public void onCancel() {

            }
        };

        EditTextDialogFragment editTextDialogFragment = EditTextDialogFragment.newInstance(EbkEditText.InputType.anyString, getResources().getString(R.string.FavouriteDoYouWantAddFavourite), null,
                getResources().getString(R.string.Add), getResources().getString(R.string.Cancel), getResources().getString(R.string.genericErrorTitle),
                getResources().getString(R.string.FavouriteDescription), listener);
        // The single rule requires a text length greater than 0, so an empty description does not
        // satisfy the validator.
        ArrayList listRules = CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null));
        editTextDialogFragment.validator = new GenericValidator(listRules);

        editTextDialogFragment.show(getFragmentManager(), "a");
    }

    /**
     * Maps a page tag to its feedList method, which fills operationsList. Several tags share one
     * list; for example, TRANSFERS_OTHER_BANK_PAGE_TAG and TRANSFERS_MY_ACCOUNT_PAGE_TAG both call
     * feedListOperationsTransfer. A tag with no case reaches default, which leaves operationsList
     * unchanged. That list is either the initial empty one or the one built by an earlier call.
     */
    private void generateListShortcutsByClass(ApplicationPageTag pageClass) {
        switch (pageClass) {
            case PENDING_OPERATIONS_MY_OPERATIONS_PAGE_TAG:
                feedListPendingOperations();
                break;
            case PENDING_OPERATIONS_MY_APPROVALS_BULK_PAGE_TAG:
                feedListPendingOperationsBulk();
                break;
            case TRANSACTION_CART_PAGE_TAG:
                feedListTransactionsCart();
                break;
            case TRANSFERS_SAME_BANK_PAGE_TAG:
                feedListOperationsTransfer();
                break;
            case TRANSFERS_OTHER_BANK_PAGE_TAG:
                feedListOperationsTransfer();
                break;
            case TRANSFERS_SOCIAL_BANKING_PAGE_TAG:
                feedListOperationsTransfer();
                break;
            case PAYMENTS_UTILITY_PAYMENT_PAGE_TAG:
                feedListUtilityPayment();
                break;
            case PAYMENTS_MOBILE_TOP_UP_PAGE_TAG:
                feedListMobileTopUp();
                break;
            case TRANSFERS_MY_ACCOUNT_PAGE_TAG:
                feedListOperationsTransfer();
                break;
            case PERSONAL_DATA_EXPORT_PAGE_TAG:
                feedListPersonalData();
                break;
            case CURRENT_ACCOUNT_TRANSACTIONS_PAGE_TAG:
                feedListOperationsOrderAccounts();
                break;
            case CURRENT_ACCOUNT_DETAILS_PAGE_TAG:
                feedListOperationsOrderAccounts();
                break;
            case SAVING_ACCOUNT_DETAILS_PAGE_TAG:
                feedListSavingAccountDetails();
                break;
            case CHEQUES_REQUEST_PAGE_TAG:
                feedListRequestCheques();
                break;
            case LOAN_ACCOUNT_DETAILS_PAGE_TAG:
                feedListLoanAccountDetails();
                break;
            case LOAN_ACCOUNT_TRANSACTIONS_PAGE_TAG:
                feedListLoanAccountDetails();
                break;
            case CREDIT_CARD_TRANSACTIONS_PAGE_TAG:
                feedListCreditCardDetails();
                break;
            case CREDIT_CARD_DETAILS_PAGE_TAG:
                feedListCreditCardDetails();
                break;
            case DEBIT_CARD_DETAILS_PAGE_TAG:
                feedListPrepaidDebitCards();
                break;
            case PREPAID_CARD_DETAILS_PAGE_TAG:
                feedListPrepaidDebitCards();
                break;
            case CARDS_CANCEL_CARD_PAGE_TAG:
                feedListGoToDashboard();
                break;
            case CARDS_CHANGE_PAYMENT_OPTION_PAGE_TAG:
                feedListChangeCardPaymentOption();
                break;
            case CARDS_CREDIT_CARD_PAYMENT_PAGE_TAG:
                feedListCreditCardPayment();
                break;
            case CARDS_CHANGE_CREDIT_LIMIT_PAGE_TAG:
                feedListCreditCardChangeLimit();
                break;
            case LOANS_PAYMENT_PLAN_PAGE_TAG:
                feedListLoanPaymentPlan();
                break;
            case ACCOUNT_OPENING_TERMS_CONDITIONS_PAGE_TAG:
                feedListSavingSubscription();
                break;
            case GENERAL_SETTINGS_PAGE_TAG:
                feedListGoToDashboard();
                break;
            default:
                break;
        }
    }

    /**
     * Copies argument values into fields. Button ids are decoded one by one; for example, [1, 7,
     * 42] becomes [Operations, Call, Unspecified]. Unspecified matches no branch in
     * setBottomTabsUI, so it adds no button. A missing id list leaves listBottomButtonTypes empty
     * rather than null.
     */
    private void getBundleArguments(Bundle arguments) {
        currentPage = (ApplicationPage) arguments.getSerializable(CURRENT_PAGE_TAG);

        listBottomButtonTypes = new ArrayList<>();
        ArrayList<Integer> listButtonsTypeIds = (ArrayList<Integer>) arguments.getSerializable(LIST_BOTTOM_BUTTON_TYPES_TAG);
        if (listButtonsTypeIds != null) {
            for (Integer i : listButtonsTypeIds) {
                listBottomButtonTypes.add(BottomBarButtonType.fromId(i));
            }
        }
        // Each remaining key is copied only when present. An absent key leaves its field at the
        // prior value, which is null on a new fragment.
        if (arguments.getSerializable(PDF_TYPE_TAG) != null)
            pdfType = (BottomBarPDFType) arguments.getSerializable(PDF_TYPE_TAG);

        if (arguments.getSerializable(EMAIL_TYPE_TAG) != null)
            emailType = (BottomBarEmailType) arguments.getSerializable(EMAIL_TYPE_TAG);

        if (arguments.getString(OPERATION_ID_TAG) != null) {
            operationID = arguments.getString(OPERATION_ID_TAG);
        }

        if (arguments.getSerializable(PDF_DETAILS_OBJECT_TAG) != null) {
            detailsPDFObject = (PDFAccountDetailsObject) arguments.getSerializable(PDF_DETAILS_OBJECT_TAG);
        }

        if (arguments.getSerializable(PDF_TRANSACTION_OBJECT_TAG) != null) {
            transactionPDFObject = (PDFAccountTransactionObject) arguments.getSerializable(PDF_TRANSACTION_OBJECT_TAG);
        }

        if (arguments.getSerializable(EMAIL_OPERATION_OBJECT_TAG) != null) {
            operationEmailObject = (EmailOperationObject) arguments.getSerializable(EMAIL_OPERATION_OBJECT_TAG);
        }

        if (arguments.getSerializable(EMAIL_ATTACHMENT_OBJECT_TAG) != null) {
            attachmentEmailObject = (EmailAttachmentObject) arguments.getSerializable(EMAIL_ATTACHMENT_OBJECT_TAG);
        }

        if (arguments.getSerializable(INSERT_FAVOURITE_OBJECT_TAG) != null) {
            insertFavouriteObject = (InsertFavouriteObject) arguments.getSerializable(INSERT_FAVOURITE_OBJECT_TAG);
        }

        if(arguments.getString(EMAIL_TO_TEXT_TAG) != null){
            emailTo = arguments.getString(EMAIL_TO_TEXT_TAG);
        }

        if(arguments.getString(NUMBER_TO_CALL_TEXT_TAG) != null){
            numberToCall = arguments.getString(NUMBER_TO_CALL_TEXT_TAG);
        }

        if(arguments.getSerializable(ADDRESS_MAP_TAG) != null){
            addressToMap = (BranchAddress) arguments.getSerializable(ADDRESS_MAP_TAG);
        }
    }

    /**
     * Launches a chooser for a geo: map query built from street, city and zip code. Spaces inside
     * each part become '+', which Uri.encode keeps because it is passed as allowed, while the ', '
     * separators get encoded. For street "Street A", city "City B" and zip "1000", the query is
     * "Street+A%2C%20City+B%2C%201000". With no address nothing happens.
     */
    private void getDirections() {
        if (addressToMap != null) {
            String uriAddress = addressToMap.getStreet().replace(" ", "+") + ", "
                    + addressToMap.getCity().replace(" ", "+") + ", "
                    + addressToMap.getZipCode().replace(" ", "+");
            String uri = "geo:0,0?q=" + Uri.encode(uriAddress, "+");
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(uri));
            startActivity(Intent.createChooser(intent, "Get directions"));
        }
    }

    /**
     * False when the page manager has no page for the tag. Otherwise the result depends only on
     * whether the returned page carries the no-access tag.
     */
    private boolean haveAuthorization(ApplicationPageTag applicationPageTag) {

        ApplicationPage shortcutTag = getApplicationPageManager().getApplicationPage(applicationPageTag);
        // A page absent from the manager counts as unauthorised, so its shortcut is left out.
        if (shortcutTag == null) {
            return false;
        } else {
            return !ApplicationPageTag.NO_ACCESS_PAGE_TAG.equals(shortcutTag.getPageTag());
        }
    }

    /**
     * Acts only when a number is set. If CALL_PHONE is granted, ACTION_CALL starts at once.
     * Otherwise the presenter's ValidatePermissions is asked to check the permission, and in that
     * branch this method starts no call.
     */
    @SuppressLint("MissingPermission")
    private void makeCall() {
        if (numberToCall != null && !numberToCall.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + numberToCall));
            if (ValidatePermissions
                    .permissionsAreAllowed(Manifest.permission.CALL_PHONE)) {
                getContext().startActivity(intent);
            } else {
                insertFavoritePresenter.getValidatePermissions().setOptionalPermissions(Manifest.permission.CALL_PHONE)
                        .checkPermissions();
            }
        }
    }

    /**
     * Shows the generic menu dialog with the current page, the document objects and the shortcut
     * list. listOptions is null for the operations and favourite menus and holds the share ids for
     * the share menu. operationsList is current only if it was rebuilt just before, as the
     * operations listener does.
     */
    private void openGenericMenuDialogFragment(Integer menuType, ArrayList<Integer> listOptions) {
        BottomTabsMenuGenericDialogFragment fragment = BottomTabsMenuGenericDialogFragment.newInstance(currentPage, menuType, pdfType,
                emailType, operationID, detailsPDFObject, transactionPDFObject, operationEmailObject,
                attachmentEmailObject, listOptions, operationsList);
        fragment.show(getFragmentManager(), TAG);
    }

    /**
     * Opens a chooser for a send intent addressed to emailTo; a null or empty address does
     * nothing. EXTRA_EMAIL takes a String array, hence the one-element array.
     */
    private void sendEmail() {
        if (emailTo != null && !emailTo.isEmpty()) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        }
    }

    /**
     * Turns listBottomButtonTypes into bottom sheet items, in list order. SharePDF, ShareEmail and
     * ShareSystem collapse into one share button, while each id is still recorded in
     * listShareOptions. AddFavourite and UseFavourite share one flag, so only whichever appears
     * first yields a button. Operations, Call, SendEmailTo and GetDirections add an item for each
     * occurrence. For example, [ShareEmail, Operations, SharePDF] gives a share item, then an
     * operations item, with listShareOptions [3, 2].
     */
    private void setBottomTabsUI() {

        ArrayList<BottomSheetItem> listItems = new ArrayList<>();
        listShareOptions = new ArrayList<>();
        boolean addedShare = false;
        boolean addedFavourite = false;

        for (BottomBarButtonType buttonType : listBottomButtonTypes) {
            if (buttonType == BottomBarButtonType.Operations) {
                ButtonClickListener buttonClickListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        // The shortcut list is rebuilt at tap time from the page manager's current
                        // answers. This needs currentPage, so it only works for fragments built by
                        // the document factory.
                        generateShortcuts(BottomTabsController.this, getCurrentPage(BottomTabsController.this).getPageTag());
                        openMenuDialog(BottomTabsController.this, BottomTabsMenuGenericDialogFragment.MenuType.Operations.id(), null);
                    }
                };
                listItems.add(new BottomSheetItem(getResources().getString(R.string.MenuOperationsLabel), buttonClickListener, R.drawable.ic_menu_operations_icon));
            }

            if (buttonType == BottomBarButtonType.SharePDF || buttonType == BottomBarButtonType.ShareEmail || buttonType == BottomBarButtonType.ShareSystem) {
                // Every share type is recorded, even after the single share button exists.
                listShareOptions.add(buttonType.id());
                if (!addedShare) {
                    ButtonClickListener buttonClickListener = new ButtonClickListener() {
                        @Override
                        public void buttonClicked() {
                            // Reads listShareOptions at tap time, after the loop has collected
                            // every share id.
                            openMenuDialog(BottomTabsController.this, BottomTabsMenuGenericDialogFragment.MenuType.Share.id(), getListShareOptions(BottomTabsController.this));
                        }
                    };
                    listItems.add(new BottomSheetItem(getResources().getString(R.string.SharedDocumentLabel), buttonClickListener, R.drawable.ic_menu_share_icon));
                    addedShare = true;
                }
            }

            // The flag set here also stops a later UseFavourite from adding a button, and the
            // UseFavourite branch below does the same for AddFavourite.
            if (buttonType == BottomBarButtonType.AddFavourite & !addedFavourite) {
                ButtonClickListener buttonClickListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        addFavouriteClick(BottomTabsController.this);
                    }
                };
                listItems.add(new BottomSheetItem(getResources().getString(R.string.AddAsFavoriteButton), buttonClickListener, R.drawable.ic_add_to_favourites));
                addedFavourite = true;
            }

            if (buttonType == BottomBarButtonType.UseFavourite & !addedFavourite) {
                ButtonClickListener buttonClickListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        openMenuDialog(BottomTabsController.this, BottomTabsMenuGenericDialogFragment.MenuType.Favourite.id(), null);
                    }
                };
                listItems.add(new BottomSheetItem(getResources().getString(R.string.FavouritesButton), buttonClickListener, R.drawable.ic_add_to_favourites));
                addedFavourite = true;
            }

            if (buttonType == BottomBarButtonType.Call) {
                ButtonClickListener buttonClickListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        callNumber(BottomTabsController.this);
                    }
                };

                listItems.add(new BottomSheetItem(getResources().getString(R.string.Call), buttonClickListener, R.drawable.ic_call_bottom_menu));
            }

            if (buttonType == BottomBarButtonType.SendEmailTo) {
                ButtonClickListener buttonClickListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        triggerSendEmail(BottomTabsController.this);
                    }
                };

                listItems.add(new BottomSheetItem(getResources().getString(R.string.SendEmailLabel), buttonClickListener, R.drawable.ic_email_bottom_menu));
            }

            if (buttonType == BottomBarButtonType.GetDirections) {
                ButtonClickListener buttonClickListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        showDirections(BottomTabsController.this);
                    }
                };

                listItems.add(new BottomSheetItem(getResources().getString(R.string.GetDirectionsLabel), buttonClickListener, R.drawable.ic_directions_bottom_menu));
            }
        }

        BottomSheetMenuDialogFragment fragment = BottomSheetMenuDialogFragment.newInstance(listItems);

        // Using replace instead of add keeps a single menu fragment in the container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.bottomNavigationContainer, fragment)
                .commit();

    }

    /**
     * The static helpers below give the anonymous listeners a way to reach this instance's private
     * state and methods. Each helper just forwards to the given tab.
     */
    public static ApplicationPage getCurrentPage(BottomTabsController tab) {
        return tab.currentPage;
    }

    public static void generateShortcuts(BottomTabsController tab, ApplicationPageTag pageTag) {
        tab.generateListShortcutsByClass(pageTag);
    }

    public static void openMenuDialog(BottomTabsController tab, Integer menuType, ArrayList listOptions) {
        tab.openGenericMenuDialogFragment(menuType, listOptions);
    }

    public static ArrayList getListShareOptions(BottomTabsController tab) {
        return tab.listShareOptions;
    }

    public static void addFavouriteClick(BottomTabsController tab) {
        tab.formatAddFavouriteClick();
    }

    public static InsertFavouriteObject getInsertFavouriteObject(BottomTabsController tab) {
        return tab.insertFavouriteObject;
    }

    public static void callNumber(BottomTabsController tab) {
        tab.makeCall();
    }

    public static void triggerSendEmail(BottomTabsController tab) {
        tab.sendEmail();
    }

    public static void showDirections(BottomTabsController tab) {
        tab.getDirections();
    }

    /**
     * Returns the same value for every instance, because COMPONENT_TAG is static.
     */
    public static Integer getComponentTag() {
        return COMPONENT_TAG;
    }

    /**
     * The progress dialog is created before anything else. The arguments must then be read before
     * setBottomTabsUI, because it iterates the button list that getBundleArguments fills.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bottom_tabs_layout, container, false);

        progressDialogFragment = ProgressDialogFragment.newInstance();
        if (getArguments() != null) {
            getBundleArguments(getArguments());
        }

        setBottomTabsUI();

        return v;
    }

    @Override
    public void onInsertFavoriteFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessage(errorMessage);
    }

    /**
     * getResult separates an accepted insert from a rejected one. On success, the cached response
     * for the favourites path is dropped, so a later favourites load is not served from that
     * cache. Otherwise a generic favourite error is shown.
     */
    @Override
    public void onInsertFavoriteSuccess(ResponseGeneric responseObj) {
        if (responseObj.getResult()) {
            NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
            showDialogTopSuccessMessage(getResources().getString(R.string.FavoriteSuccess));
        } else
            showDialogTopErrorMessage(getResources().getString(R.string.FavoriteError));
    }

    @Override
    public void showLoading() {
        // The dialog is shown on the activity's fragment manager, not on this fragment's child
        // manager.
        progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
    }

    @Override
    public void hideLoading() {
        progressDialogFragment.dismiss();
    }


    /**
     * Button kinds, whose integer ids are what callers pass to the factories. fromId searches
     * linearly; for example, fromId(7) is Call, and fromId(42) falls back to Unspecified, which
     * setBottomTabsUI ignores.
     */
    public enum BottomBarButtonType {

        Unspecified(0),
        Operations(1),
        SharePDF(2),
        ShareEmail(3),
        ShareSystem(4),
        AddFavourite(5),
        UseFavourite(6),
        Call(7),
        SendEmailTo(8),
        GetDirections(9);

        private int mValue;

        BottomBarButtonType(int value) {
            mValue = value;
        }

        public static BottomBarButtonType fromId(int value) {
            for (BottomBarButtonType type : BottomBarButtonType.values()) {
                if (type.mValue == value) return type;
            }
            return Unspecified;
        }

        public int id() {
            return mValue;
        }
    }

    /**
     * PDF kinds forwarded to the menu dialog. This class stores the enum value itself in the
     * bundle, so fromId is not needed here. Unknown ids map to Unspecified.
     */
    public enum BottomBarPDFType {

        Unspecified(0),
        DetailsPDF(1),
        TransactionsPDF(2),
        OperationPDF(3);

        private int mValue;

        BottomBarPDFType(int value) {
            mValue = value;
        }

        public static BottomBarPDFType fromId(int value) {
            for (BottomBarPDFType type : BottomBarPDFType.values()) {
                if (type.mValue == value) return type;
            }
            return Unspecified;
        }

        public int id() {
            return mValue;
        }
    }

    /**
     * E-mail kinds, stored and forwarded like BottomBarPDFType, with the same Unspecified fallback
     * in fromId.
     */
    public enum BottomBarEmailType {

        Unspecified(0),
        AttachmentEmail(1),
        OperationEmail(2);

        private int mValue;

        BottomBarEmailType(int value) {
            mValue = value;
        }

        public static BottomBarEmailType fromId(int value) {
            for (BottomBarEmailType type : BottomBarEmailType.values()) {
                if (type.mValue == value) return type;
            }
            return Unspecified;
        }

        public int id() {
            return mValue;
        }
    }
}
