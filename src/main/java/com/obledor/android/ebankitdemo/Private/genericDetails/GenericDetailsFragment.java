/*
 * Shows the detail page for one banking item, such as an account, card or loan transaction, a cart
 * item, an operation, a cheque book, a loan installment, a loan simulation, a favourite or a
 * consent account transaction. onCreateView finds the views, then picks one of three update
 * methods from the page-args class; these store the item in one of the statement fields and call a
 * populate method. Each populate method fills the header image, description and amount, builds
 * detailsList, and ends in populateAccountsHeaders. formatBottomMenu then picks floating actions
 * from whichever item field is set, and populateDetailsTransactions hands the rows to a child
 * fragment.
 */
package com.obledor.android.ebankitdemo.Private.genericDetails;

import strings.StringJoiner;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;


import com.obledor.android.core.features.constants.AuthorizationStatusEnum;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.cards.CardTransaction;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItemValues;
import com.obledor.android.core.model.network.objects.cheques.ChequeBook;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.loans.LoanPayment;
import com.obledor.android.core.model.network.objects.loans.LoanProduct;
import com.obledor.android.core.model.network.objects.loans.loanSimulation.LoanSimulationPayment;
import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Combination;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationAuthorizationsDetail;
import com.obledor.android.core.model.network.objects.operations.OperationAuthorizer;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.output.openBanking.details.GetConsentAccountTransactionDetailsOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateDisplayType;
import com.obledor.android.core.utils.DateType;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.cards.creditCards.CreditCardsTransactionsFragment;
import com.obledor.android.ebankitdemo.Private.cards.debitCards.DebitCardsTransactionsFragment;
import com.obledor.android.ebankitdemo.Private.cards.prepaidCards.PrepaidCardsTransactionsFragment;
import com.obledor.android.ebankitdemo.Private.currentAccounts.CurrentAccountsTransactionsFragment;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericFavouriteDetailObject;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericLoanCalculationDetailObject;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericTransactionDetailObject;
import com.obledor.android.ebankitdemo.Private.loanAccounts.LoanAccountsTransactionsFragment;
import com.obledor.android.ebankitdemo.Private.savingAccounts.SavingAccountsTransactionsFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.DetailsTransactionsAdapterFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailAttachmentObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailOperationObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountDetailsObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountTransactionObject;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.components.shortcuts.ShortcutsFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.CancelOperationInterface;
import com.obledor.android.ebankitdemo.interfaces.TransactionCartDetailInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.CardAccountStatement;
import com.obledor.android.ebankitdemo.objects.CreditAccountStatement;
import com.obledor.android.ebankitdemo.objects.loanCalculation.LoanSimulationValues;
import com.obledor.android.ebankitdemo.utils.FavouriteDetailsHelper;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.FormatterClass;
import com.obledor.android.ebankitdemo.utils.OperationHelper;
import com.obledor.android.ebankitdemo.utils.ResourcesUtils;
import com.obledor.android.ebankitdemo.utils.TextUtils;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideCustomTargetBitmapListener;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import android.ebankit.com.uicomponents.button.FloatingMenuItem;

import strings.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the Glide bitmap listener for the loan product image, so the loading overlay and
 * header image react to that download. All state lives in fields that are filled once, during
 * onCreateView.
 */
public class GenericDetailsFragment extends BaseFragment implements EbkGlideCustomTargetBitmapListener {
    private static final String TAG = "GenericDetailsFragment";
    /**
     * Header views at the top of the page: an icon, a one-line description and a large amount.
     * Every populate method writes to some of them before building its rows.
     */
    private ImageView imageDescriptionOperationTransaction;
    private TextView descriptionOperationTransaction;
    private TextView amountOperationTransaction;
    /**
     * Views inside the status block. Only populateOperationWithHelper fills them, after making
     * status_layout visible.
     */
    private TextView transactionChannel;
    private TextView transactionDetailsStatus;
    private TextView transactionDetailsCreate;
    private TextView transactionDetailsUpdate;
    /**
     * headers and headersIndexes are parallel lists passed to the details adapter. Each page
     * builds exactly one untitled header whose index is the position of the last row.
     */
    private ArrayList<String> headers;
    /**
     * Label/value rows shown in the details list. The same list instance is also handed to the
     * email and PDF share objects, so it must be fully built before formatBottomMenu runs.
     */
    private ArrayList<ObjectDetailValue> detailsList;
    private ArrayList<Integer> headersIndexes;
    /**
     * Index of the last row in detailsList. It starts at -1 and is raised by one for each added
     * row, so an empty list leaves it at -1 and six rows leave it at 5.
     */
    private int items;
    /**
     * Root layout, set in onCreateView. It is used for view lookups and for the loading overlay;
     * before it is set, showLoading and hideLoading do nothing.
     */
    private SuperRelativeLayout rootView;
    /**
     * Flags that decide which share buttons createNavigateToBottomMenu adds. formatBottomMenu sets
     * them per item type.
     */
    private boolean isUseFavouriteButton = false, isSharePDF = false, isShareEmail = false, isShareSystem = false,
            isOperationsButton = false;
    /**
     * Values forwarded to the floating menu. operationID goes to the share args; accountNumber is
     * stored per item type in formatBottomMenu.
     */
    private String operationID, accountNumber;
    /**
     * Email and PDF modes plus their payload objects, given to the floating menu. Operation pages
     * use emailOperationObject, while detail-list pages use emailAttachmentObject and
     * pdfAccountDetailsObject.
     */
    private FloatingActionShortcutsManager.BottomBarEmailType emailType = null;
    private FloatingActionShortcutsManager.BottomBarPDFType pdfType = null;
    private EmailAttachmentObject emailAttachmentObject = null;
    private EmailOperationObject emailOperationObject = null;
    private PDFAccountDetailsObject pdfAccountDetailsObject = null;
    private PDFAccountTransactionObject pdfAccountTransactionObject = null;
    /**
     * Starts true and is only replaced by updateTransactionDetailUI. It gates the
     * operation-helper, scheduled-order and cart menus in formatBottomMenu, and the floating
     * button cleanup in onDestroy.
     */
    private Boolean hasBottomBar = true;
    /**
     * Class of the list screen that opened this page. It is compared by identity to choose the
     * share title for account and card transactions.
     */
    private Class parentFragmentClass = null;
    private OperationAuthorizeDetailOutput statementOperationAuthorizeDetailOutput;
    /**
     * Loan simulation inputs, set together by updateLoanCalculationUI before
     * populateLoanCalculationResult reads them all.
     */
    private ResponseLoanSimulation.ResponseLoanSimulationResult statementLoanCalculationResult;
    private LoanProduct loanProductSelected;
    private LoanSimulationValues loanSimulationValues;
    private String paymentFrequencyDescription;
    /**
     * Approval views shared between populateOperationWithHelper, which assigns them, and the first
     * populateAuthorizations overload, which hides or shows them. They must be assigned before
     * that overload runs.
     */
    private TextView textWithoutAuthorizations;
    private String goToTag;
    private LinearLayout previousAuthorizationsLayout;
    /**
     * At most one statement field is set per page, matching the type of the received item.
     * formatBottomMenu tests them in a fixed order and acts on the first non-null one.
     */
    private OperationDetail statementOperationDetail;
    private Operation statementOperation;
    private CartTransactionItem statementCartTransactionItem;
    private OperationHelper statementOperationHelper;
    private LoanPayment statementLoanPayment;
    private CreditAccountStatement statementLoan;
    private CardTransaction statementCard;
    private AccountTransaction statementAccount;
    private ChequeBook statementCheque;
    private CardAccountStatement statementCardAccount;
    private ResponseOperationDetail.ResponseOperationsDetailResult statementScheduledOrderOperationsDetail;
    /**
     * Optional callbacks taken from the transaction page args. They must be assigned before
     * updateTransactionDetailUI, because populateScheduledOrder reads cancelOperationInterface to
     * decide if the cancel button is shown.
     */
    private CancelOperationInterface cancelOperationInterface;
    private EbkButton cancelButton;
    private FavouriteDetailsHelper favouriteDetailsHelper;
    private TransactionCartDetailInterface transactionCartDetailInterface;
    private GetConsentAccountTransactionDetailsOutput getConsentAccountTransactionDetailsOutput;

    public GenericDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Adds one inflated approver row to approvalsLayout for each authorizer in the detail. The
     * status text is colored by its enum: red for cancelled or declined, orange for pending
     * authorization, and any other or unknown status keeps the layout's default color. If the
     * authorizer list is empty, the approvals block is hidden and the "no approvals" text is shown
     * instead. Nothing happens while the fragment is detached from an activity.
     */
    private void populateAuthorizations(ResponseOperationDetail.OperationAuthorizationDetails operationAuthorizationsDetail) {
        if (getActivity() != null) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();

            if (!operationAuthorizationsDetail.getAuthorizerList().isEmpty()) {
                for (OperationAuthorizer authorizer : operationAuthorizationsDetail.getAuthorizerList()) {

                    // Inflated without a parent, so the row takes no layout params from
                    // approvalsLayout until addView attaches it.
                    View listItemLayout = layoutInflater.inflate(R.layout.details_approval_authorizer, null);

                    TextView participantAliasTextView = listItemLayout.findViewById(R.id.participantAliasTextView);
                    TextView authDateTextView = listItemLayout.findViewById(R.id.authDateTextView);
                    TextView participantProfileTextView = listItemLayout.findViewById(R.id.participantProfileTextView);
                    TextView participantStatusTextView = listItemLayout.findViewById(R.id.participantStatusTextView);
                    TextView participantReasonTextView = listItemLayout.findViewById(R.id.participantReasonTextView);
                    participantStatusTextView.setText(authorizer.getOperationAuthorizationStatusDescription());
                    // getAuthorizationStatus can return null for an id it does not know, which is
                    // why the switch is guarded below.
                    AuthorizationStatusEnum operationAuthorizationStatus = AuthorizationStatusEnum.getAuthorizationStatus(authorizer.getOperationAuthorizationStatusId());

                    if (operationAuthorizationStatus != null) {
                        switch (operationAuthorizationStatus) {
                            case CANCELLED:
                            case DECLINED_AUTOMATICALLY:
                            case DECLINED:
                                participantStatusTextView.setTextColor(getResources().getColor(R.color.obledor_red));
                                break;
                            case AUTHORIZATION:
                                participantStatusTextView.setTextColor(getResources().getColor(R.color.obledor_orange));
                                break;
                        }
                    }

                    // A null or empty reason is shown as "-", so the row never shows a blank
                    // reason cell.
                    participantReasonTextView.setText((authorizer.getReason() != null) && (!authorizer.getReason().isEmpty()) ? authorizer.getReason() : "-");

                    participantAliasTextView.setText(authorizer.getAliasValue());
                    // The creation date is shown in medium format with both date and time.
                    authDateTextView.setText(GlobalizationDateUtils.getStringFromDateWithCustomFormat(authorizer.getCreationDate(), DateType.Medium, DateDisplayType.DateAndTime));
                    participantProfileTextView.setText(authorizer.getProfileValue());

                    // This is the same view that populateOperationWithHelper stores in
                    // previousAuthorizationsLayout, so hiding that field hides these rows too.
                    LinearLayout approvalsLayout = rootView.findViewById(R.id.approvalsLayout);
                    approvalsLayout.addView(listItemLayout);
                }
            } else {
                previousAuthorizationsLayout.setVisibility(View.GONE);
                textWithoutAuthorizations.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same row building as the overload above, but for authorization records from a
     * pending-operation output. The status is a yes/no flag: approved shows the approved text in
     * orange, and otherwise the rejected text in red. An empty list adds no rows here; the caller
     * has already chosen between the rows and the "no approvals" text.
     */
    private void populateAuthorizations(List<Authorization> authorizations) {
        if (getActivity() != null) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();

            for (Authorization authorization : authorizations) {
                View listItemLayout = layoutInflater.inflate(R.layout.details_approval_authorizer, null);

                TextView participantAliasTextView = listItemLayout.findViewById(R.id.participantAliasTextView);
                TextView authDateTextView = listItemLayout.findViewById(R.id.authDateTextView);
                TextView participantProfileTextView = listItemLayout.findViewById(R.id.participantProfileTextView);
                TextView participantStatusTextView = listItemLayout.findViewById(R.id.participantStatusTextView);
                TextView participantReasonTextView = listItemLayout.findViewById(R.id.participantReasonTextView);
                participantStatusTextView.setText(authorization.getAnAuthorization() ? R.string.transactionDetailApproved : R.string.transactionDetailRejected);
                participantStatusTextView.setTextColor(authorization.getAnAuthorization() ? getResources().getColor(R.color.obledor_orange):getResources().getColor(R.color.obledor_red));
                participantReasonTextView.setText((authorization.getReason() != null) && (!authorization.getReason().isEmpty()) ? authorization.getReason() : "-");
                participantAliasTextView.setText(authorization.getAuthorizationAliasValue());
                authDateTextView.setText(GlobalizationDateUtils.getStringFromDateWithCustomFormat(authorization.getAuthorizationCreationDate(), DateType.Medium, DateDisplayType.DateAndTime));
                participantProfileTextView.setText(authorization.getAuthorizationProfileValue());

                LinearLayout approvalsLayout = rootView.findViewById(R.id.approvalsLayout);
                approvalsLayout.addView(listItemLayout);
            }
        }
    }

    /**
     * Builds the share floating menu from the flags, in the fixed order PDF, email, system share,
     * use favourite. With all three share flags on, the menu gets three buttons in that order. The
     * last two share args are always null here.
     */
    private void createNavigateToBottomMenu() {
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> bottomBarButtonTypes = new ArrayList<>();
        if (isSharePDF) {
            bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        }
        if (isShareEmail) {
            bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail);
        }
        if (isShareSystem) {
            bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);
        }
        if (isUseFavouriteButton) {
            bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.UseFavourite);
        }

        FloatingActionShortcutsManager floatingActionButton = FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(bottomBarButtonTypes,
                pdfType, emailType, operationID, pdfAccountDetailsObject, pdfAccountTransactionObject,
                emailOperationObject, emailAttachmentObject, null, null));
        showFloatingActionButton(floatingActionButton);
    }

    /**
     * Chooses the floating actions for the single item type this page shows. The branches are
     * tested in order and only the first non-null item runs, so an operation helper page with
     * hasBottomBar false gets no menu, since no later branch matches. Share branches set the flags
     * and payloads and then call createNavigateToBottomMenu; other branches build a listed menu of
     * custom items. When no item field is set, no floating button is shown. It must run after the
     * populate methods, because the share payloads carry detailsList.
     */
    private void formatBottomMenu() {
        if (statementOperation != null) {
            isShareSystem = true;
            isShareEmail = true;
            isSharePDF = true;
            emailType = FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail;
            pdfType = FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF;
            operationID = statementOperation.getOperationId();
            accountNumber = statementOperation.getAccountNumber();
            // Operation shares are keyed by operation id, so the email object gets no detail rows.
            emailOperationObject = new EmailOperationObject(null, operationID);
            createNavigateToBottomMenu();
        } else if (statementCheque != null) {
            isShareSystem = true;
            isShareEmail = true;
            isSharePDF = true;
            emailType = FloatingActionShortcutsManager.BottomBarEmailType.AttachmentEmail;
            pdfType = FloatingActionShortcutsManager.BottomBarPDFType.DetailsPDF;
            // Cheque books are shared as a detail-list attachment with the cheques title. No
            // account number is passed to the PDF.
            emailAttachmentObject = new EmailAttachmentObject(null, getString(R.string.frequentPages_checks), detailsList);
            pdfAccountDetailsObject = new PDFAccountDetailsObject(detailsList, null, getString(R.string.frequentPages_checks));
            createNavigateToBottomMenu();
        } else if (statementOperationHelper != null && hasBottomBar) {
            isShareSystem = true;
            isShareEmail = true;
            isSharePDF = true;
            emailType = FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail;
            pdfType = FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF;
            operationID = statementOperationHelper.getOperationId();
            accountNumber = statementOperationHelper.getAccountNumber();
            emailOperationObject = new EmailOperationObject(null, operationID);
            createNavigateToBottomMenu();
        } else if (favouriteDetailsHelper != null) {
            // Favourites get a single "use favourite" action, which runs the stored favourite
            // through useButtonClick.
            ArrayList<FloatingMenuItem> items = new ArrayList<>();
            items.add(new FloatingMenuItem(R.drawable.icu_favourites_star, R.string.transactionDetailUseFavorite, () -> useButtonClick(favouriteDetailsHelper.getFavourite())));

            showFloatingActionButton(FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.ListedShortcutsPageArgs(items)));

        } else if (statementAccount != null) {
            // The share title defaults to the generic accounts text and is narrowed by the opening
            // list screen: current, saving or loan accounts. Any other parent keeps the default.
            String transactionFragmentName = getString(R.string.walletHome_accountsTile);
            if (parentFragmentClass == CurrentAccountsTransactionsFragment.class) {
                transactionFragmentName = getString(R.string.frequentPages_doActionsCurrentAccount);

            } else if (parentFragmentClass == SavingAccountsTransactionsFragment.class) {
                transactionFragmentName = getString(R.string.frequentPages_doActionsSavingAccount);

            } else if (parentFragmentClass == LoanAccountsTransactionsFragment.class) {
                transactionFragmentName = getString(R.string.frequentPages_doActionsLoanAccount);

            }
            isShareSystem = true;
            isShareEmail = true;
            isSharePDF = true;
            emailType = FloatingActionShortcutsManager.BottomBarEmailType.AttachmentEmail;
            pdfType = FloatingActionShortcutsManager.BottomBarPDFType.DetailsPDF;
            accountNumber = statementAccount.getTransactionalAccountNumber();
            emailAttachmentObject = new EmailAttachmentObject(null, transactionFragmentName, detailsList);
            // The transactional account number goes both to accountNumber and to the PDF object's
            // account slot.
            pdfAccountDetailsObject = new PDFAccountDetailsObject(detailsList, statementAccount.getTransactionalAccountNumber(), transactionFragmentName);
            createNavigateToBottomMenu();
        } else if (statementLoan != null) {
            isShareSystem = true;
            isShareEmail = true;
            isSharePDF = true;
            emailType = FloatingActionShortcutsManager.BottomBarEmailType.AttachmentEmail;
            pdfType = FloatingActionShortcutsManager.BottomBarPDFType.DetailsPDF;
            accountNumber = statementLoan.getNumber();
            emailAttachmentObject = new EmailAttachmentObject(null, getString(R.string.walletHome_accountsTile), detailsList);
            pdfAccountDetailsObject = new PDFAccountDetailsObject(detailsList, statementLoan.getNumber(), getString(R.string.walletHome_accountsTile));
            createNavigateToBottomMenu();
        } else if (statementCard != null) {
            // Same title choice as for accounts, mapped to credit, debit and prepaid card lists.
            // Card transactions pass no account number to the PDF.
            String transactionFragmentName = getString(R.string.walletHome_accountsTile);
            if (parentFragmentClass == CreditCardsTransactionsFragment.class) {
                transactionFragmentName = getString(R.string.frequentPages_doActionsCreditCardAccount);

            } else if (parentFragmentClass == DebitCardsTransactionsFragment.class) {
                transactionFragmentName = getString(R.string.frequentPages_doActionsDebitCardAccount);

            } else if (parentFragmentClass == PrepaidCardsTransactionsFragment.class) {
                transactionFragmentName = getString(R.string.frequentPages_doActionsPrepaidCardAccount);

            }

            isShareSystem = true;
            isShareEmail = true;
            isSharePDF = true;
            emailType = FloatingActionShortcutsManager.BottomBarEmailType.AttachmentEmail;
            pdfType = FloatingActionShortcutsManager.BottomBarPDFType.DetailsPDF;
            emailAttachmentObject = new EmailAttachmentObject(null, transactionFragmentName, detailsList);
            pdfAccountDetailsObject = new PDFAccountDetailsObject(detailsList, null, transactionFragmentName);
            createNavigateToBottomMenu();
        } else if (statementCardAccount != null) {
            isShareSystem = true;
            isShareEmail = true;
            isSharePDF = true;
            emailType = FloatingActionShortcutsManager.BottomBarEmailType.AttachmentEmail;
            pdfType = FloatingActionShortcutsManager.BottomBarPDFType.DetailsPDF;
            accountNumber = statementCardAccount.getNumber();
            emailAttachmentObject = new EmailAttachmentObject(null, getString(R.string.walletHome_accountsTile), detailsList);
            pdfAccountDetailsObject = new PDFAccountDetailsObject(detailsList, statementCardAccount.getNumber(), getString(R.string.walletHome_accountsTile));
            createNavigateToBottomMenu();
        } else if (statementLoanPayment != null) {
            isShareSystem = true;
            isShareEmail = true;
            isSharePDF = true;
            emailType = FloatingActionShortcutsManager.BottomBarEmailType.AttachmentEmail;
            pdfType = FloatingActionShortcutsManager.BottomBarPDFType.DetailsPDF;
            // Loan installments use the installment number in the account-number slot, so the PDF
            // and the stored accountNumber show the installment.
            accountNumber = statementLoanPayment.getInstallmentNumber();
            emailAttachmentObject = new EmailAttachmentObject(null, getString(R.string.menuTags_payment), detailsList);
            pdfAccountDetailsObject = new PDFAccountDetailsObject(detailsList, statementLoanPayment.getInstallmentNumber(), getString(R.string.menuTags_payment));
            createNavigateToBottomMenu();
        } else if (statementScheduledOrderOperationsDetail != null && hasBottomBar) {
            // A scheduled order gets a single delete action, which opens the cancel confirmation
            // instead of cancelling at once.
            ArrayList<FloatingMenuItem> items = new ArrayList<>();
            items.add(new FloatingMenuItem(R.drawable.icu_delete, R.string.scheduledOrderCancelOperationButton, () -> cancelTransfer()));

            showFloatingActionButton(FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.ListedShortcutsPageArgs(items)));

        } else if (statementLoanCalculationResult != null) {
            // The loan simulation menu offers an export action and a close action. The export
            // lambda builds the attachment and PDF payloads only when tapped, storing them in the
            // fields, and opens the share dialog with PDF, email and system share. The product id
            // fills the PDF's account-number slot.
            ArrayList<FloatingMenuItem> items = new ArrayList<>();
            items.add(new FloatingMenuItem(R.drawable.icu_print, R.string.activitySummary_exportPDF, () -> {
                emailAttachmentObject = new EmailAttachmentObject(null, getString(R.string.creditSimulation_title), detailsList);
                pdfAccountDetailsObject = new PDFAccountDetailsObject(detailsList, loanProductSelected.getProductId(), getString(R.string.creditSimulation_title));

                ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> bottomBarButtonTypes = new ArrayList<>();
                bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
                bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail);
                bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

                ShortcutsFragment.ShortcutsPageArgs shortcutsPageArgs = new ShortcutsFragment.ShortcutsPageArgs(ShortcutsFragment.MenuType.Share,
                        FloatingActionShortcutsManager.BottomBarPDFType.DetailsPDF,
                        FloatingActionShortcutsManager.BottomBarEmailType.AttachmentEmail, operationID, pdfAccountDetailsObject,
                        null, null, emailAttachmentObject, bottomBarButtonTypes);

                showDialogFragment(ApplicationPageTag.SHORTCUTS_PAGE_TAG, shortcutsPageArgs, ShortcutsFragment.ShortcutsPageArgs.class);
            }));
            // Close dismisses the dialog that holds this page.
            items.add(new FloatingMenuItem(R.drawable.icu_cancel, R.string.globalButtonClose, this::closeBaseDialog));

            showFloatingActionButton(FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.ListedShortcutsPageArgs(items)));

        } else if (statementCartTransactionItem != null && hasBottomBar) {

            ArrayList<FloatingMenuItem> items = new ArrayList<>();
            // Delete passes only the cart item id to the cart interface, and is skipped if the
            // fragment is detached. Unlike edit, it does not close the dialog here.
            items.add(new FloatingMenuItem(R.drawable.icu_delete, R.string.globalButtonDelete, () -> {
                if (getActivity() != null) {
                    transactionCartDetailInterface.onDelete(statementCartTransactionItem.getCartTransactionItemId());
                }
            }));

            // Edit is offered only when ShortcutsFragment.transactionHasAuthorization accepts the
            // item's transaction id. It hands the whole cart item to the interface and then closes
            // the dialog.
            if (ShortcutsFragment.transactionHasAuthorization(statementCartTransactionItem.getTransactionId())) {
                items.add(new FloatingMenuItem(R.drawable.icu_edit, R.string.beneficiariesEdit_title, () -> {
                    if (getActivity() != null) {
                        transactionCartDetailInterface.onEdit(statementCartTransactionItem);
                        closeBaseDialog();
                    }
                }));
            }
            showFloatingActionButton(FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.ListedShortcutsPageArgs(items)));

        } else if (getConsentAccountTransactionDetailsOutput != null) {
            String transactionFragmentName = getString(R.string.walletHome_accountsTile);
            isShareSystem = true;
            isShareEmail = true;
            isSharePDF = true;
            emailType = FloatingActionShortcutsManager.BottomBarEmailType.AttachmentEmail;
            pdfType = FloatingActionShortcutsManager.BottomBarPDFType.DetailsPDF;
            // The creditor IBAN is stored when a creditor account exists, and null otherwise. The
            // PDF gets an empty account value.
            accountNumber = getConsentAccountTransactionDetailsOutput.getCreditorAccount() != null
                    ? getConsentAccountTransactionDetailsOutput.getCreditorAccount().getIban() : null;
            emailAttachmentObject = new EmailAttachmentObject(null, transactionFragmentName, detailsList);
            pdfAccountDetailsObject = new PDFAccountDetailsObject(detailsList, "", transactionFragmentName);
            createNavigateToBottomMenu();
        }
    }

    /**
     * Confirmed cancel path. It calls onCancel first and only then goes back, so the callback runs
     * while this page is still current. Without a cancel interface it does nothing.
     */
    private void cancelTransferAndGoBack() {
        if (cancelOperationInterface != null) {
            cancelOperationInterface.onCancel();
            navigationGoBack();
        }
    }

    /** Accessor the alert listener calls. */
    public static void noOp() {
        doNothing();
    }

    /**
     * Empty body, so the accessor above has no effect when the alert calls it.
     */
    private static void doNothing() {

    }

    /**
     * Fills the header and six rows for an account transaction. Each row is always added, with "-"
     * when its value is missing, so items ends at 5. A value containing "-" picks the minus icon,
     * and otherwise the plus icon. Amount and balance are formatted with the transaction currency;
     * if parsing fails the raw text is kept. For example, "abc" stays "abc" and "-10.5" is
     * formatted as currency.
     */
    private void populateAccounts() {
        detailsList = new ArrayList<>();
        items = -1;
        String description = statementAccount.getDescription();
        String amount = statementAccount.getValue();
        String currencyId = statementAccount.getCurrency();

        // The sign is read from the raw server string before formatting, so "-0" still gets the
        // minus icon.
        if (statementAccount.getValue().contains("-")) {
            imageDescriptionOperationTransaction.setImageResource(R.drawable.card_minus);
        } else {
            imageDescriptionOperationTransaction.setImageResource(R.drawable.card_plus);
        }
        try {
            // On success the header shows the formatted amount in two text sizes. On a null or
            // unparsable value the catch shows the raw string in one size.
            amount = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(amount)));
            amountOperationTransaction.setText(TextUtils.convertAmountInTwoSizesString(amount, currencyId, getResources().getDimensionPixelSize(R.dimen.text_size_bigger), getResources().getDimensionPixelSize(R.dimen.text_size_medium)));

        } catch (NullPointerException | NumberFormatException e) {

            amountOperationTransaction.setText(amount);
        }

        descriptionOperationTransaction.setText(description);


        String convertedServerDateToDisplay = DateUtils.convertServerDateToDisplay(statementAccount.getDateTime());
        String transactionID = statementAccount.getAccountTransactionId();
        String transactionDescription = statementAccount.getDescription();
        String balance = statementAccount.getBalance();

        try {
            // When parsing fails, balance keeps the raw server value set just above.
            balance = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(statementAccount.getBalance())));
        } catch (NullPointerException | NumberFormatException e) {

        }

        // The value date is converted separately from the execution date and fills the last row.
        String convertedServerDateToDisplay2 = DateUtils.convertServerDateToDisplay(statementAccount.getValueDateTime());

        if (convertedServerDateToDisplay != null && !convertedServerDateToDisplay.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getString(R.string.frequentPages_detailsExecutionDate), convertedServerDateToDisplay));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsExecutionDate), "-"));
            items++;
        }

        if (transactionID != null && !transactionID.isEmpty()) {
            // Leading zeros are stripped from the transaction id before display.
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsTransactionId), FormatterClass.removeLeftZeros(transactionID)));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsTransactionId), "-"));
            items++;
        }

        if (transactionDescription != null && !transactionDescription.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsLabel), transactionDescription));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsLabel), "-"));
            items++;
        }

        // amount here is either the formatted text or the raw value kept by the catch above.
        if (!amount.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsAmount), amount));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsAmount), "-"));
            items++;
        }

        if (!balance.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsBalance), balance));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsBalance), "-"));
            items++;
        }

        if (convertedServerDateToDisplay2 != null && !convertedServerDateToDisplay2.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsDetailsDate), convertedServerDateToDisplay2));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsDetailsDate), "-"));
            items++;
        }

        populateAccountsHeaders();
    }

    /**
     * Shared last step of every populate method. It registers one header with empty text at index
     * items, the last row, and hides the loading overlay. For six rows the header list is [""] and
     * the index list is [5].
     */
    private void populateAccountsHeaders() {
        headersIndexes = new ArrayList<>();
        headers = new ArrayList<>();
        headersIndexes.add(items);
        headers.add("");
        hideLoading();
    }

    /**
     * Fills the page for a consent account transaction. The sign of the amount picks the side: a
     * value containing "-" shows the debtor name, the minus icon and the debtor IBAN row, and
     * otherwise the creditor name, the plus icon and the creditor IBAN row. Without an amount,
     * hasMinus stays false, so the creditor side is used and the header is left unchanged. Six
     * rows are always added, with "-" for missing parts, so items ends at 5.
     */
    private void populateAssociatedAccountTransactionDetails() {
        detailsList = new ArrayList<>();
        String description = "";
        String amount = null;
        boolean hasMinus = false;
        if (getConsentAccountTransactionDetailsOutput.getTransactionAmount() != null) {
            // String.valueOf of the amount is what the sign check reads. A negative amount such as
            // -25.00 gives text with a leading "-".
            amount = String.valueOf(getConsentAccountTransactionDetailsOutput.getTransactionAmount().getAmount());
            String currencyId = getConsentAccountTransactionDetailsOutput.getTransactionAmount().getCurrency();

            int drawableId;
            hasMinus = amount.contains("-");
            if (hasMinus) {
                description = getConsentAccountTransactionDetailsOutput.getDebtorName();
                drawableId = R.drawable.card_minus;
            } else {
                description = getConsentAccountTransactionDetailsOutput.getCreditorName();

                drawableId = R.drawable.card_plus;
            }

            imageDescriptionOperationTransaction.setImageResource(drawableId);
            descriptionOperationTransaction.setText(description);

            try {
                // Formatting uses the numeric amount directly rather than reparsing the string
                // built above.
                amount = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(getConsentAccountTransactionDetailsOutput.getTransactionAmount().getAmount().doubleValue()));
                amountOperationTransaction.setText(TextUtils.convertAmountInTwoSizesString(amount, currencyId, getResources().getDimensionPixelSize(R.dimen.text_size_bigger), getResources().getDimensionPixelSize(R.dimen.text_size_medium)));

            } catch (NullPointerException | NumberFormatException e) {

                amountOperationTransaction.setText(amount);
            }
        }
        if (getConsentAccountTransactionDetailsOutput.getBookingDate() == null) {
            detailsList.add(new ObjectDetailValue(getString(R.string.transactionDetailExecutionDate), "-"));
        } else {
            detailsList.add(new ObjectDetailValue(getString(R.string.transactionDetailExecutionDate), DateUtils.convertServerDateToDisplay(getConsentAccountTransactionDetailsOutput.getBookingDate())));
        }
        if (getConsentAccountTransactionDetailsOutput.getValueDate() == null) {
            detailsList.add(new ObjectDetailValue(getString(R.string.transactionDetailDetailsDate), "-"));
        } else {
            detailsList.add(new ObjectDetailValue(getString(R.string.transactionDetailDetailsDate), DateUtils.convertServerDateToDisplay(getConsentAccountTransactionDetailsOutput.getValueDate())));
        }
        if (getConsentAccountTransactionDetailsOutput.getTransactionId() == null) {
            detailsList.add(new ObjectDetailValue(getString(R.string.transactionDetailTransactionId), "-"));
        } else {
            detailsList.add(new ObjectDetailValue(getString(R.string.transactionDetailTransactionId), getConsentAccountTransactionDetailsOutput.getTransactionId()));
        }
        // The message row repeats the party name chosen by the sign, debtor or creditor.
        String account = hasMinus ? getConsentAccountTransactionDetailsOutput.getDebtorName() : getConsentAccountTransactionDetailsOutput.getCreditorName();
        if (account == null) {
            detailsList.add(new ObjectDetailValue(getString(R.string.message_label), "-"));
        } else {
            detailsList.add(new ObjectDetailValue(getString(R.string.message_label), account));
        }
        if (amount == null) {
            detailsList.add(new ObjectDetailValue(getString(R.string.amount_label), "-"));
        } else {
            detailsList.add(new ObjectDetailValue(getString(R.string.amount_label), amount));
        }
        if (hasMinus) {
            if (getConsentAccountTransactionDetailsOutput.getDebtorAccount() != null && getConsentAccountTransactionDetailsOutput.getDebtorAccount().getIban() != null) {
                detailsList.add(new ObjectDetailValue(getString(R.string.cardsPrepareDebitAccount), getConsentAccountTransactionDetailsOutput.getDebtorAccount().getIban()));
            } else {
                detailsList.add(new ObjectDetailValue(getString(R.string.cardsPrepareDebitAccount), "-"));
            }
        } else {
            if (getConsentAccountTransactionDetailsOutput.getCreditorAccount() != null && getConsentAccountTransactionDetailsOutput.getCreditorAccount().getIban() != null) {
                detailsList.add(new ObjectDetailValue(getString(R.string.cardsPrepareCreditAccount), getConsentAccountTransactionDetailsOutput.getCreditorAccount().getIban()));
            } else {
                detailsList.add(new ObjectDetailValue(getString(R.string.cardsPrepareCreditAccount), "-"));
            }
        }
        // Set from the list size rather than counted, giving the same last-row index as the other
        // methods.
        items = detailsList.size() - 1;
        populateAccountsHeaders();
    }

    /**
     * Fills the page for a card account statement entry. Unlike most populate methods, it adds a
     * row only for each value that is present, so items counts just the rows added; with only a
     * date and a description it ends at 1. Three amount-like values use the same amount label, and
     * each is formatted with the transaction currency when it parses. Dates are shown with date
     * and time.
     */
    private void populateCardAccounts() {
        detailsList = new ArrayList<>();
        items = -1;
        String description = statementCardAccount.getDescription();
        String amount = statementCardAccount.getValue();
        String currencyId = statementCardAccount.getTransactionCurrency();

        // The header amount falls back to the raw value when it is null or not numeric; no icon is
        // set for this type.
        descriptionOperationTransaction.setText(description);
        try {
            amount = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(amount)));
            amountOperationTransaction.setText(TextUtils.convertAmountInTwoSizesString(amount, currencyId, getResources().getDimensionPixelSize(R.dimen.text_size_bigger), getResources().getDimensionPixelSize(R.dimen.text_size_medium)));

        } catch (NullPointerException | NumberFormatException e) {

            amountOperationTransaction.setText(amount);
        }

        String date = statementCardAccount.getDate();
        String transactionId = statementCardAccount.getNumber();
        String paymentReference = statementCardAccount.getDocumentNumber();
        String transactionDescription = statementCardAccount.getDescription();
        String effectiveValue = statementCardAccount.getEfectiveValue();
        String transactionValue = statementCardAccount.getFormatedValue();
        String availableBalance = statementCardAccount.getFormatedValueAfterTransaction();
        String paymentDate = statementCardAccount.getValueDate();
        String invoiceDate = statementCardAccount.getExtractDate();
        String transactionOperationNumber = statementCardAccount.getOperationNumber();


        if (date != null && !date.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getString(R.string.cardsPrepareFilterDateAux), DateUtils.convertServerDateToDisplayDateTime(date)));
            items++;
        }

        if (transactionId != null && !transactionId.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getString(R.string.wallethome_list_transations_account_label), transactionId));
            items++;
        }
        if (paymentReference != null && !paymentReference.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getString(R.string.transactionDetailPaymentReference), paymentReference));
            items++;
        }
        if (transactionDescription != null && !transactionDescription.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getString(R.string.message_label), transactionDescription));
            items++;
        }
        if (effectiveValue != null && !effectiveValue.isEmpty()) {
            // If parsing fails, the unformatted server value is shown under the amount label.
            try {
                effectiveValue = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(effectiveValue)));
            } catch (NullPointerException | NumberFormatException e) {

            }
            detailsList.add(new ObjectDetailValue(getString(R.string.frequentPages_detailsAmount), effectiveValue));
            items++;
        }
        if (transactionValue != null && !transactionValue.isEmpty()) {
            try {
                transactionValue = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(transactionValue)));
            } catch (NullPointerException | NumberFormatException e) {

            }
            detailsList.add(new ObjectDetailValue(getString(R.string.frequentPages_detailsAmount), transactionValue));
            items++;
        }
        if (availableBalance != null && !availableBalance.isEmpty()) {
            try {
                availableBalance = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(availableBalance)));
            } catch (NullPointerException | NumberFormatException e) {

            }
            detailsList.add(new ObjectDetailValue(getString(R.string.frequentPages_detailsAmount), availableBalance));
            items++;
        }

        if (paymentDate != null && !paymentDate.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getString(R.string.cardsPrepareFilterDateAux), DateUtils.convertServerDateToDisplayDateTime(paymentDate)));
            items++;
        }

        if (invoiceDate != null && !invoiceDate.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getString(R.string.message_expiration_date), DateUtils.convertServerDateToDisplayDateTime(invoiceDate)));
            items++;
        }

        if (transactionOperationNumber != null && !transactionOperationNumber.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getString(R.string.transactionDetailOperationNumber), transactionOperationNumber));
            items++;
        }


        populateAccountsHeaders();
    }

    /**
     * Fills the page for a card transaction: date, description and amount, always three rows, so
     * items ends at 2. The icon follows the "-" sign in the raw amount. getAmount is called
     * directly for the sign check, so it must not be null there.
     */
    private void populateCards() {
        detailsList = new ArrayList<>();
        items = -1;
        String description = statementCard.getDescription();
        String amount = statementCard.getAmount();
        String currencyId = statementCard.getCurrency();

        if (statementCard.getAmount().contains("-")) {
            imageDescriptionOperationTransaction.setImageResource(R.drawable.card_minus);
        } else {
            imageDescriptionOperationTransaction.setImageResource(R.drawable.card_plus);
        }

        try {
            amount = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(amount)));
            amountOperationTransaction.setText(TextUtils.convertAmountInTwoSizesString(amount, currencyId, getResources().getDimensionPixelSize(R.dimen.text_size_bigger), getResources().getDimensionPixelSize(R.dimen.text_size_medium)));

        } catch (NullPointerException | NumberFormatException e) {

            amountOperationTransaction.setText(amount);
        }

        descriptionOperationTransaction.setText(description);
        String convertedServerDateToDisplay = DateUtils.convertServerDateToDisplay(statementCard.getDate());

        String transactionDescription = statementCard.getDescription();
        String transactionAmount = statementCard.getAmount();

        // A separate formatted copy for the amount row; it keeps the raw value when parsing fails.
        try {
            transactionAmount = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(statementCard.getAmount())));
        } catch (NullPointerException | NumberFormatException e) {

        }

        if (convertedServerDateToDisplay != null && !convertedServerDateToDisplay.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getString(R.string.cardsDetailsDate), convertedServerDateToDisplay));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cardsDetailsDate), "-"));
            items++;
        }

        if (transactionDescription != null && !transactionDescription.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cardsDetailsFieldDescription), transactionDescription));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cardsDetailsFieldDescription), "-"));
            items++;
        }

        if (!transactionAmount.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cardsDetailsFieldAmount), transactionAmount));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cardsDetailsFieldAmount), "-"));
            items++;
        }

        populateAccountsHeaders();
    }

    /**
     * Fills the page for a shopping-cart item. The description and icon come from the transaction
     * id through FavouriteOperationsHelper. The rows are the values marked customer-visible with a
     * non-empty label value, in server order. A zero transaction value shows "-" and hides the
     * amount from accessibility services. The combinations block is always hidden, and the toolbar
     * menu is refreshed at the end.
     */
    private void populateCart() {
        detailsList = new ArrayList<>();
        items = -1;
        String description = FavouriteOperationsHelper.getTransactionIdTypeName(MobileApplicationClass.getInstance().getContext(), statementCartTransactionItem.getTransactionId());
        String currencyId = statementCartTransactionItem.getTransactionCurrency();

        imageDescriptionOperationTransaction.setImageResource(FavouriteOperationsHelper.getOperationDefaultIconResId(null, statementCartTransactionItem.getTransactionId(), false, false));

        for (CartTransactionItemValues contactDetail : statementCartTransactionItem.getValues()
        ) {
            if (contactDetail.getCustomerVisible() && contactDetail.getLabelValue() != null && !contactDetail.getLabelValue().isEmpty()) {
                detailsList.add(new ObjectDetailValue(contactDetail.getTransactionLabelDescription(), contactDetail.getLabelValue()));
                items++;
            }
        }
        // signum() == 0 treats both 0 and 0.00 as zero.
        if (statementCartTransactionItem.getTransactionValue().signum() == 0) {
            amountOperationTransaction.setText("-");
            amountOperationTransaction.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            // toString is the fallback text if currency formatting throws.
            String transactionValue = statementCartTransactionItem.getTransactionValue().toString();
            try {
                transactionValue = CurrencyUtils.formatCurrencyWithPattern(currencyId,
                        Double.valueOf(statementCartTransactionItem.getTransactionValue().doubleValue()));

                amountOperationTransaction.setText(TextUtils.convertAmountInTwoSizesString(transactionValue, currencyId, getResources().getDimensionPixelSize(R.dimen.text_size_bigger), getResources().getDimensionPixelSize(R.dimen.text_size_medium)));

            } catch (NullPointerException | NumberFormatException ignored) {

                amountOperationTransaction.setText(transactionValue);
            }
        }

        descriptionOperationTransaction.setText(description);
        LinearLayout combinationsLayout = rootView.findViewById(R.id.combinationsLayout);
        combinationsLayout.setVisibility(View.GONE);
        populateAccountsHeaders();
        updateToolbarMenuForExistingFragment();
    }

    /**
     * Fills the page for a cheque book: the header shows the bank name and the range "first -
     * last", and six rows are always added, so items ends at 5. The type row shows the enum's text
     * when the type id matches a ChequeTypeEnum constant name, and otherwise the raw id.
     */
    private void populateCheque() {
        String firstCheque = statementCheque.getFirstChequeId();
        String lastCheque = statementCheque.getLastChequeId();
        String issueDate = statementCheque.getIssueDate();
        String bankName = statementCheque.getName();
        String expirationDate = statementCheque.getExpirationDate();
        String chequeBookType = null;
        try {
            // valueOf needs an exact constant name: "CB10" gives that constant's text, while an
            // unknown id throws IllegalArgumentException and the raw id is shown.
            chequeBookType = ChequeTypeEnum.valueOf(statementCheque.getChequebookTypeId()).getName();
        } catch (IllegalArgumentException ex) {
            chequeBookType = statementCheque.getChequebookTypeId();
        }

        detailsList = new ArrayList<>();
        items = -1;

        imageDescriptionOperationTransaction.setImageResource(FavouriteOperationsHelper.getOperationDefaultIconResId(null, 279, false, false));
        descriptionOperationTransaction.setText(bankName);
        // Concatenation turns a null cheque id into the text "null" in the header. The rows below
        // use "-" for empty ids.
        amountOperationTransaction.setText(firstCheque + " - " + lastCheque);

        if (!android.text.TextUtils.isEmpty(firstCheque)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.chequesBookIssuedFirstCheque), firstCheque));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.chequesBookIssuedFirstCheque), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(lastCheque)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.chequesBookIssuedLastCheque), lastCheque));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.chequesBookIssuedLastCheque), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(issueDate)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.chequesBookDate), DateUtils.convertServerDateToDisplay(issueDate)));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.chequesBookDate), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(bankName)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.chequesBookIssuedBank), bankName));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.chequesBookIssuedBank), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(expirationDate)) {
            expirationDate = DateUtils.convertServerDateToDisplay(expirationDate);
            // convertServerDateToDisplay can return null here, and that case is shown as "-".
            detailsList.add(new ObjectDetailValue(getString(R.string.chequesBookExpirationDate), expirationDate != null ? expirationDate : "-"));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.chequesBookExpirationDate), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(chequeBookType)) {

            detailsList.add(new ObjectDetailValue(getString(R.string.chequesBooksHomeTypeChequeBooksTitle), chequeBookType));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.chequesBooksHomeTypeChequeBooksTitle), "-"));
            items++;
        }


        populateAccountsHeaders();
    }

    /**
     * Attaches the child fragments that render the lists. A related-operations fragment is added
     * only for an operation-helper page whose detail flags related operations as true, and it gets
     * the outer scroll view. The details adapter always replaces the details container with the
     * headers and rows built earlier. It must run after the populate methods, or the adapter gets
     * empty or stale lists.
     */
    private void populateDetailsTransactions() {
        if (statementOperationHelper != null) {
            // getHasRelatedOperations returns a Boolean, so it is null-checked before unboxing;
            // null counts as no related operations.
            if (statementOperationHelper.getOperationDetail() != null && statementOperationHelper.getOperationDetail().getHasRelatedOperations() != null && statementOperationHelper.getOperationDetail().getHasRelatedOperations()) {
                NestedScrollView nestedScrollView = rootView.findViewById(R.id.details_nested_scrollview);
                RelatedOperationsFragment relatedOperationsFragment = RelatedOperationsFragment.newInstance(statementOperationHelper.getOperationId());
                relatedOperationsFragment.setParentNestedScrollView(nestedScrollView);
                FragmentManager fragmentManager = getChildFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.relatedOperationsContainer, relatedOperationsFragment, null);
                transaction.commit();
            }
        }

        // Uses the child fragment manager, so these fragments live and die with this page.
        DetailsTransactionsAdapterFragment detailsTransactionsAdapterFragment = DetailsTransactionsAdapterFragment.newInstance(headersIndexes, headers, detailsList, false);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.DetailsTransactions_container, detailsTransactionsAdapterFragment, null);
        transaction.commit();
    }

    /**
     * Fills the page for a favourite from its helper. The rows are the customer-visible contact
     * values with non-empty labels, and the icon is set from the favourite. The amount shows "-"
     * when it is exactly "0", formatted currency when it reads above zero, and empty text
     * otherwise. For example, "-5" or "0.00" leave the amount blank.
     */
    private void populateFavouriteWithHelper() {
        detailsList = new ArrayList<>();
        items = -1;
        String description = favouriteDetailsHelper.getFavourite().getName();
        String amount = favouriteDetailsHelper.getFavourite().getAmount();
        String currencyId = favouriteDetailsHelper.getFavourite().getCurrency();


        FavouriteOperationsHelper.setFavouriteImage(imageDescriptionOperationTransaction, getActivity(), favouriteDetailsHelper.getFavourite(), false, false);

        for (ContactDetailValue contactDetail : favouriteDetailsHelper.getOperationDetail().getContactDetailValues()
        ) {
            if (contactDetail.getCustomerVisible() && contactDetail.getLabelValue() != null && !contactDetail.getLabelValue().isEmpty()) {
                detailsList.add(new ObjectDetailValue(contactDetail.getTransactionLabelDescription(), contactDetail.getLabelValue()));
                items++;
            }
        }
        if (amount.equals("0")) {
            amountOperationTransaction.setText("-");
            amountOperationTransaction.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        } else if (!amount.isEmpty() && Double.parseDouble(amount.replaceFirst(",", ".")) > 0) {
            try {
                amount = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(amount)));
                amountOperationTransaction.setText(TextUtils.convertAmountInTwoSizesString(amount, currencyId, getResources().getDimensionPixelSize(R.dimen.text_size_bigger), getResources().getDimensionPixelSize(R.dimen.text_size_medium)));

            } catch (NullPointerException | NumberFormatException e) {
                amountOperationTransaction.setText(amount);
            }
        } else {
            amountOperationTransaction.setText("");
        }

        descriptionOperationTransaction.setText(description);
        populateAccountsHeaders();
    }

    /**
     * Fills the page for a loan account statement entry. Eleven rows are always added, with "-"
     * for missing values, so items ends at 10. The effective value, transaction value and balance
     * after transaction are each formatted with the transaction currency and keep their raw text
     * when parsing fails.
     */
    private void populateLoan() {
        detailsList = new ArrayList<>();
        items = -1;
        String description = statementLoan.getDescription();
        String amount = statementLoan.getValue();
        String currencyId = statementLoan.getTransactionCurrency();

        if (statementLoan.getValueIsPositive()) {
            imageDescriptionOperationTransaction.setImageResource(R.drawable.card_minus);
        } else {
            imageDescriptionOperationTransaction.setImageResource(R.drawable.card_plus);
        }
        try {
            amount = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(amount)));
            amountOperationTransaction.setText(TextUtils.convertAmountInTwoSizesString(amount, currencyId, getResources().getDimensionPixelSize(R.dimen.text_size_bigger), getResources().getDimensionPixelSize(R.dimen.text_size_medium)));

        } catch (NullPointerException | NumberFormatException e) {
            amountOperationTransaction.setText(amount);
        }

        descriptionOperationTransaction.setText(description);

        String convertedServerDateToDisplay = DateUtils.convertServerDateToDisplay(statementLoan.getDate());
        String transactionId = statementLoan.getNumber();
        String paymentReference = statementLoan.getDocumentNumber();
        String transactionDescription = statementLoan.getDescription();
        String effectiveValue = statementLoan.getEfectiveValue();

        try {
            effectiveValue = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(statementLoan.getEfectiveValue())));
        } catch (NullPointerException | NumberFormatException e) {
        }

        String transactionValue = statementLoan.getValue();

        try {
            transactionValue = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(statementLoan.getValue())));
        } catch (NullPointerException | NumberFormatException e) {
        }

        String availableBalance = statementLoan.getBalanceAfterTransaction();

        try {
            availableBalance = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(statementLoan.getBalanceAfterTransaction())));
        } catch (NullPointerException | NumberFormatException e) {
        }

        String valueDateFiltered = DateUtils.convertServerDateToDisplay(statementLoan.getValueDate());
        String extractDateFiltered = DateUtils.convertServerDateToDisplay(statementLoan.getExtractDate());
        boolean isEnabledForDomiciled = statementLoan.getAllowRecipientLookup();
        String operationNumber = statementLoan.getOperationNumber();

        // The domiciled row shows the localized yes or no text from getAllowRecipientLookup.
        String allowRecipient = "";
        if (isEnabledForDomiciled) {
            allowRecipient = getResources().getString(R.string.globalYes);
        } else {
            allowRecipient = getResources().getString(R.string.globalNo);
        }

        if (convertedServerDateToDisplay != null && !convertedServerDateToDisplay.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getString(R.string.cardsPrepareFilterDateAux), convertedServerDateToDisplay));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cardsPrepareFilterDateAux), "-"));
            items++;
        }

        if (transactionId != null && !transactionId.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsTransactionId), transactionId));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsTransactionId), "-"));
            items++;
        }

        if (paymentReference != null && !paymentReference.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.transactionDetailPaymentReference), paymentReference));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.transactionDetailPaymentReference), "-"));
            items++;
        }

        if (transactionDescription != null && !transactionDescription.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsLabel), transactionDescription));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsLabel), "-"));
            items++;
        }

        // These values stay raw when formatting fails, so they must not be null when checked here.
        if (!effectiveValue.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsAmount), effectiveValue));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsAmount), "-"));
            items++;
        }

        if (!transactionValue.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.transactionDetailLoanTransactionValue), transactionValue));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.transactionDetailLoanTransactionValue), "-"));
            items++;
        }

        if (!availableBalance.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsBalance), availableBalance));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsBalance), "-"));
            items++;
        }

        if (valueDateFiltered != null && !valueDateFiltered.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsDetailsDate), valueDateFiltered));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.frequentPages_detailsDetailsDate), "-"));
            items++;
        }

        if (extractDateFiltered != null && !extractDateFiltered.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.transactionDetailExtractDate), extractDateFiltered));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.transactionDetailExtractDate), "-"));
            items++;
        }

        if (!allowRecipient.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.transactionDetailLoanEnabledForDomiciled), allowRecipient));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.transactionDetailLoanEnabledForDomiciled), "-"));
            items++;
        }

        if (operationNumber != null && !operationNumber.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.transactionDetailOperationNumber), operationNumber));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.transactionDetailOperationNumber), "-"));
            items++;
        }


        populateAccountsHeaders();
    }

    /**
     * Fills the page for a loan simulation result. The due date comes from the last payment in the
     * plan and the debt from the first, so the plan must hold at least one payment. The amount
     * header shows that first payment followed by the frequency text in light grey. The product
     * image loads from its large URL when present, using this fragment as the Glide listener, and
     * otherwise the default loan icon is shown.
     */
    private void populateLoanCalculationResult() {
        String loanAmount = loanSimulationValues.getLoanAmount().toString();

        try {
            loanAmount = CurrencyUtils.formatCurrencyWithPattern(loanProductSelected.getCurrencyId(), Double.valueOf(Double.parseDouble(loanAmount)));
        } catch (NullPointerException | NumberFormatException e) {

        }

        String collateralValue = "";
        // intValue truncates, so a collateral of 0.5 counts as zero and no collateral row is
        // added. Any other value is formatted with the product currency.
        if (loanSimulationValues.getCollateralValue().intValue() != 0) {
            collateralValue = loanSimulationValues.getCollateralValue().toString();

            try {
                collateralValue = CurrencyUtils.formatCurrencyWithPattern(loanProductSelected.getCurrencyId(), Double.valueOf(loanSimulationValues.getCollateralValue().doubleValue()));
            } catch (NullPointerException | NumberFormatException e) {

            }
        }

        // The payments list is cast to LoanSimulationPayment and indexed at size minus one; with
        // three payments this reads index 2.
        String lastInstallmentValue = DateUtils.convertServerDateToDisplayOnlyDate(((LoanSimulationPayment) statementLoanCalculationResult.getLoanPayments().get(statementLoanCalculationResult.getLoanPayments().size() - 1)).getPaymentDate());
        String debtValue = ((LoanSimulationPayment) statementLoanCalculationResult.getLoanPayments().get(0)).getPaymentValue().toString();

        try {
            debtValue = CurrencyUtils.formatCurrencyWithPattern(loanProductSelected.getCurrencyId(), Double.valueOf(((LoanSimulationPayment) statementLoanCalculationResult.getLoanPayments().get(0)).getPaymentValue()));
        } catch (NullPointerException | NumberFormatException e) {

        }

        // The rates get a "%" suffix, for example 3.5 becomes "3.5%", so these strings are never
        // empty and always take the value branch below.
        String nominalInterestRate = statementLoanCalculationResult.getNominalInterestRate().toString() + "%";
        String effectiveAnnualRate = statementLoanCalculationResult.getEffectiveAnnualRate().toString() + "%";
        String globalEffectiveAnnualRate = statementLoanCalculationResult.getGlobalEffectiveAnnualRate().toString() + "%";
        String totalTaxValue = statementLoanCalculationResult.getTotalTaxValue().toString();

        try {
            totalTaxValue = CurrencyUtils.formatCurrencyWithPattern(loanProductSelected.getCurrencyId(), Double.valueOf(statementLoanCalculationResult.getTotalTaxValue().doubleValue()));
        } catch (NullPointerException | NumberFormatException e) {

        }

        String totalFixedCostValue = statementLoanCalculationResult.getTotalFixedCostValue().toString();

        try {
            totalFixedCostValue = CurrencyUtils.formatCurrencyWithPattern(loanProductSelected.getCurrencyId(), Double.valueOf(statementLoanCalculationResult.getTotalFixedCostValue().doubleValue()));
        } catch (NullPointerException | NumberFormatException e) {

        }

        String totalFeeValue = statementLoanCalculationResult.getTotalFeeValue().toString();

        try {
            totalFeeValue = CurrencyUtils.formatCurrencyWithPattern(loanProductSelected.getCurrencyId(), Double.valueOf(statementLoanCalculationResult.getTotalFeeValue().doubleValue()));
        } catch (NullPointerException | NumberFormatException e) {

        }


        detailsList = new ArrayList<>();
        items = -1;

        if (loanProductSelected.getContentImage() != null && loanProductSelected.getContentImage().getUrl() != null && loanProductSelected.getContentImage().getUrl().getLarge() != null && !android.text.TextUtils.isEmpty(loanProductSelected.getContentImage().getUrl().getLarge())) {
            EbkGlideHelper.loadBitmapFromResource(loanProductSelected.getContentImage().getUrl().getLarge(), this);
        } else {

            imageDescriptionOperationTransaction.setImageResource(R.drawable.ic_loan_product_etrans);
        }
        descriptionOperationTransaction.setText(loanProductSelected.getProductDescription());

        // For example, a formatted first payment joined with the frequency text gives something
        // like "250.00 € monthly".
        String amountString = StringJoiner.concat(debtValue, " ", paymentFrequencyDescription);

        amountOperationTransaction.setText(amountString);
        amountOperationTransaction.setTextColor(getResources().getColor(R.color.obledor_grey_light));
        if (!android.text.TextUtils.isEmpty(loanAmount)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_simulation_result_amount), loanAmount));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_simulation_result_amount), "-"));
            items++;
        }

        // Collateral has no "-" placeholder; without it the page has nine rows instead of ten.
        if (!android.text.TextUtils.isEmpty(collateralValue)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_simulation_result_collateral), collateralValue));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(lastInstallmentValue)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_simulation_result_due_date), lastInstallmentValue));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_simulation_result_due_date), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(debtValue)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_simulation_result_debt), debtValue));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_simulation_result_debt), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(nominalInterestRate)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_simulation_result_nominal_interest_rate), nominalInterestRate));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_simulation_result_nominal_interest_rate), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(effectiveAnnualRate)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_simulation_result_effective_annual_rate), effectiveAnnualRate));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_simulation_result_effective_annual_rate), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(globalEffectiveAnnualRate)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_simulation_result_global_annual_rate), globalEffectiveAnnualRate));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_simulation_result_global_annual_rate), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(totalTaxValue)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_simulation_result_total_tax), totalTaxValue));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_simulation_result_total_tax), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(totalFixedCostValue)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_simulation_result_fixed_cost), totalFixedCostValue));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_simulation_result_fixed_cost), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(totalFeeValue)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_simulation_result_fee), totalFeeValue));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_simulation_result_fee), "-"));
            items++;
        }

        populateAccountsHeaders();
    }

    /**
     * Fills the page for one loan installment. The currency defaults to an empty string when the
     * server sends none. Six rows are always added, so items ends at 5. Interest and debt values
     * are formatted when they parse and kept raw otherwise, and the dates are converted for
     * display.
     */
    private void populateLoanPaymentPlan() {
        String paymentDescription = statementLoanPayment.getPaymentTypeDescription();
        String installmentNumber = statementLoanPayment.getInstallmentNumber();
        String paymentValue = statementLoanPayment.getPaymentValue();
        String currencyId = "";
        if (statementLoanPayment.getCurrencyId() != null) {
            currencyId = statementLoanPayment.getCurrencyId();
        }
        String interesValue = statementLoanPayment.getInterestValue();
        String debtValue = statementLoanPayment.getDebtValue();
        String paymentDate = statementLoanPayment.getPaymentDate();
        String situationDescription = statementLoanPayment.getSituationDescription();
        String lastUpdateDate = statementLoanPayment.getSituationDate();

        detailsList = new ArrayList<>();
        items = -1;

        imageDescriptionOperationTransaction.setImageResource(R.drawable.ic_menu_loanpayments_etrans);

        try {
            // The header amount uses the same formatting; a null or non-numeric value shows the
            // raw text.
            paymentValue = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(paymentValue)));
            amountOperationTransaction.setText(TextUtils.convertAmountInTwoSizesString(paymentValue, currencyId, getResources().getDimensionPixelSize(R.dimen.text_size_bigger), getResources().getDimensionPixelSize(R.dimen.text_size_medium)));

        } catch (NullPointerException | NumberFormatException e) {

            amountOperationTransaction.setText(paymentValue);
        }

        descriptionOperationTransaction.setText(paymentDescription);

        if (!android.text.TextUtils.isEmpty(installmentNumber)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_plan_payment_number), installmentNumber));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_plan_payment_number), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(interesValue)) {
            try {
                interesValue = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(interesValue)));
            } catch (NullPointerException | NumberFormatException e) {

            }
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_plan_payment_interest), interesValue));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_plan_payment_interest), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(debtValue)) {
            try {
                debtValue = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(debtValue)));
            } catch (NullPointerException | NumberFormatException e) {

            }
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_plan_payment_debt_value), debtValue));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_plan_payment_debt_value), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(paymentDate)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_plan_payment_payment_date), DateUtils.convertServerDateToDisplay(paymentDate)));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_plan_payment_payment_date), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(situationDescription)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_plan_payment_situation_description), situationDescription));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_plan_payment_situation_description), "-"));
            items++;
        }

        if (!android.text.TextUtils.isEmpty(lastUpdateDate)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.loans_plan_payment_last_update_date), DateUtils.convertServerDateToDisplay(lastUpdateDate)));
            items++;
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_plan_payment_last_update_date), "-"));
            items++;
        }

        populateAccountsHeaders();
    }

    /**
     * Fills the page for an operation from an operation list. The icon comes from the operation
     * itself, and a zero transaction value shows "-" hidden from accessibility services. Up to
     * four rows are added (transaction id, formatted account number, expiration date, status),
     * each only when present.
     */
    private void populateOperation() {
        detailsList = new ArrayList<>();
        items = -1;
        String transactionDescription = statementOperation.getTransactionDescription();
        String currencyId = statementOperation.getTransactionCurrency();

        FavouriteOperationsHelper.setOperationImage(imageDescriptionOperationTransaction, statementOperation);

        if (statementOperation.getTransactionValue().signum() == 0) {
            amountOperationTransaction.setText("-");
            amountOperationTransaction.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        } else {
            // Kept as the plain decimal text in case currency formatting throws.
            String bigDecimalValue = statementOperation.getTransactionValue().toString();

            try {
                bigDecimalValue = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(statementOperation.getTransactionValue().doubleValue()));
                amountOperationTransaction.setText(TextUtils.convertAmountInTwoSizesString(bigDecimalValue, currencyId, getResources().getDimensionPixelSize(R.dimen.text_size_bigger), getResources().getDimensionPixelSize(R.dimen.text_size_medium)));

            } catch (NullPointerException | NumberFormatException e) {

                amountOperationTransaction.setText(bigDecimalValue);
            }
        }

        descriptionOperationTransaction.setText(transactionDescription);

        if (statementOperation.getTransactionId() != null && !statementOperation.getTransactionId().toString().isEmpty()) {

            detailsList.add(new ObjectDetailValue(getString(R.string.message_transaction_id), statementOperation.getTransactionId().toString()));
            items++;
        }
        if (statementOperation.getAccountNumber() != null && !statementOperation.getAccountNumber().isEmpty()) {

            // The account number is reformatted for bank-account display before it is shown.
            detailsList.add(new ObjectDetailValue(getString(R.string.wallethome_list_transations_account_label), FormatterClass.formatStringToBankAccount(statementOperation.getAccountNumber())));
            items++;
        }
        if (statementOperation.getExpirationDate() != null && !statementOperation.getExpirationDate().isEmpty()) {

            detailsList.add(new ObjectDetailValue(getString(R.string.message_expiration_date), DateUtils.convertServerDateToDisplay(statementOperation.getExpirationDate())));
            items++;
        }
        if (statementOperation.getOperationStatusDescription() != null && !statementOperation.getOperationStatusDescription().isEmpty()) {

            detailsList.add(new ObjectDetailValue(getString(R.string.message_operation_status_description), statementOperation.getOperationStatusDescription()));
            items++;
        }
        populateAccountsHeaders();
    }

    /**
     * Fills the page for an operation loaded with its full detail. The rows come from
     * customer-visible contact values, and the status block is shown with the channel, the status,
     * the created-by text and the updated text. A cancelled status replaces the plain status with
     * a sentence whose leading status word is red. When a combination group exists, the approval
     * rules and the approver rows or the "no approvals" text are shown. Finally the amount is
     * reparsed: zero or unreadable shows a grey "-".
     */
    private void populateOperationWithHelper() {
        detailsList = new ArrayList<>();
        items = -1;
        String description = statementOperationHelper.getOperationDetail().getTransactionDescription();
        String amount = statementOperationHelper.getOperationDetail().getTransactionValue();
        String currencyId = statementOperationHelper.getOperationDetail().getTransactionCurrency();


        // getTransactionId and getChannelId are unboxed with intValue, so the detail must carry
        // both.
        FavouriteOperationsHelper.setOperationImage(imageDescriptionOperationTransaction, statementOperationHelper.getOperationDetail().getTransactionId().intValue());

        for (ContactDetailValue contactDetail : statementOperationHelper.getOperationDetail().getContactDetailValues()
        ) {
            if (contactDetail.getCustomerVisible() && contactDetail.getLabelValue() != null && !contactDetail.getLabelValue().isEmpty()) {
                detailsList.add(new ObjectDetailValue(contactDetail.getTransactionLabelDescription(), contactDetail.getLabelValue()));
                items++;
            }
        }

        View statusLayout = rootView.findViewById(R.id.status_layout);
        statusLayout.setVisibility(View.VISIBLE);

        View statusCancelledByLayout = rootView.findViewById(R.id.status_cancelledby_layout);

        transactionChannel.setText(ResourcesUtils.getChannelDescription(statementOperationHelper.getOperationDetail().getChannelId().intValue()));

        if (statementOperationHelper.getOperationDetail().getOperationStatusDescription() != null) {
            Operation.OperationStatusType statusType = Operation.OperationStatusType.fromId(statementOperationHelper.getOperationDetail().getOperationStatusId());
            if (statusType == Operation.OperationStatusType.CancelledStatusType) {
                transactionDetailsStatus.setVisibility(View.GONE);
                statusCancelledByLayout.setVisibility(View.VISIBLE);
                String status = statementOperationHelper.getOperationDetail().getOperationStatusDescription();
                // Builds status, cancelled-by text, alias, conjunction and date and time. For the
                // status "Cancelled" the red span below covers characters 0 to 9, just that word.
                String onTransactionCancelledByText = new StringBuilder().append(status)
                        .append(getString(R.string.genericDetails_cancelledBy_text)).append(" ")
                        .append(statementOperationHelper.getCancelledByAliasValue()).append(" ")
                        .append(getString(R.string.with_conjuction)).append(" ")
                        .append(GlobalizationDateUtils.getStringFromDateWithCustomFormat(statementOperationHelper.getOperationDetail().getCreationDate(), DateType.Medium, DateDisplayType.DateAndTime))
                        .toString();

                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(onTransactionCancelledByText);
                stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.obledor_red)), 0, status.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView textview_cancelled_status = rootView.findViewById(R.id.textview_cancelled_status);
                textview_cancelled_status.setText(stringBuilder);
            } else {
                transactionDetailsStatus.setVisibility(View.VISIBLE);
                statusCancelledByLayout.setVisibility(View.GONE);
                transactionDetailsStatus.setText(statementOperationHelper.getOperationDetail().getOperationStatusDescription());
            }
            if (getActivity() != null) {
                // The color is applied in both branches, even when the plain status view has just
                // been hidden.
                transactionDetailsStatus.setTextColor(getActivity().getResources().getColor(OperationHelper.getOperationStatusColor(statementOperationHelper.getOperationDetail().getOperationStatusId().intValue())));
            }
        }

        ResponseOperationDetail.ResponseOperationsDetailResult operationDetail = statementOperationHelper.getOperationDetail();
        if (operationDetail != null) {
            // Created line: label, creator alias, conjunction and the creation date only. The
            // updated line uses the effective date.
            String createdByText = getString(R.string.transactionDetailCreated) + " " + operationDetail.getAliasValue() + " "
                    + getString(R.string.with_conjuction) + " "
                    + GlobalizationDateUtils.getStringFromDateWithCustomFormat(operationDetail.getCreationDate(), DateType.Medium, DateDisplayType.Date);
            transactionDetailsCreate.setText(createdByText);

            String updateByText = getString(R.string.reportsFilter_updated) + " " + getString(R.string.with_conjuction) + " "
                    + GlobalizationDateUtils.getStringFromDateWithCustomFormat(operationDetail.getTransactionEffectiveDate(), DateType.Medium, DateDisplayType.Date);
            transactionDetailsUpdate.setText(updateByText);

            LinearLayout combinationsLayout = rootView.findViewById(R.id.combinationsLayout);
            if (StringUtils2.isNotEmpty(operationDetail.getCombinationGroup())) {
                combinationsLayout.setVisibility(View.VISIBLE);
                TextView combinationsTextView = rootView.findViewById(R.id.combinationsTextView);

                // These fields must be set before populateAuthorizations(details) runs, because
                // its empty-list branch uses them.
                textWithoutAuthorizations = rootView.findViewById(R.id.no_approvals_text_view);
                previousAuthorizationsLayout = rootView.findViewById(R.id.approvalsLayout);

                // Commas are removed and semicolons become a localized " or ", so "A,B;C" is shown
                // as "AB or C".
                combinationsTextView.setText(operationDetail.getCombinationGroup().replace(",", "")
                        .replace(";", " " + getString(R.string.or) + " "));
                // Approver rows are drawn only when the server reports more than zero rows.
                // Otherwise the "no approvals" text is shown.
                if (operationDetail.getOperationAuthorizationDetails() != null && operationDetail.getOperationAuthorizationDetails().getTotalRows() > 0) {
                    previousAuthorizationsLayout.setVisibility(View.VISIBLE);
                    textWithoutAuthorizations.setVisibility(View.GONE);
                    populateAuthorizations(operationDetail.getOperationAuthorizationDetails());
                } else {
                    previousAuthorizationsLayout.setVisibility(View.GONE);
                    textWithoutAuthorizations.setVisibility(View.VISIBLE);
                }
            } else {
                combinationsLayout.setVisibility(View.GONE);
            }
        }

        double doubleAmount;
        try {
            if (statementOperationHelper.getOperationDetail() != null) {
                // A null or non-numeric value falls to 0, so the page shows "-" rather than
                // failing.
                doubleAmount = Double.parseDouble(statementOperationHelper.getOperationDetail().getTransactionValue());
            } else {
                doubleAmount = 0;
            }
        } catch (NullPointerException | NumberFormatException e) {
            doubleAmount = 0;
        }
        if (doubleAmount == 0) {
            amountOperationTransaction.setText("-");
            amountOperationTransaction.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            amountOperationTransaction.setTextColor(getResources().getColor(R.color.obledor_grey_medium));

        } else {
            // Formatting here has no try block; it only runs for a value that has already parsed
            // to a nonzero number.
            amount = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(doubleAmount));
            amountOperationTransaction.setText(TextUtils.convertAmountInTwoSizesString(amount, currencyId, getResources().getDimensionPixelSize(R.dimen.text_size_bigger), getResources().getDimensionPixelSize(R.dimen.text_size_medium)));

        }


        descriptionOperationTransaction.setText(description);
        populateAccountsHeaders();
    }

    /**
     * Fills only the rows for a pending operation detail: each contact value that has a label, a
     * value and is customer-visible becomes a row. The header views are left as the layout has
     * them.
     */
    private void populatePendingOperationDetails() {

        List<com.obledor.android.core.model.network.objects.customer.ContactDetailValue> transactionDetails = statementOperationDetail.getContactDetailValues();
        detailsList = new ArrayList<>();

        items = -1;

        for (com.obledor.android.core.model.network.objects.customer.ContactDetailValue object : transactionDetails) {
            if (!android.text.TextUtils.isEmpty(object.getTransactionLabelDescription()) && !android.text.TextUtils.isEmpty(object.getLabelValue()) && object.getCustomerVisible()) {
                detailsList.add(new ObjectDetailValue(object.getTransactionLabelDescription(), object.getLabelValue()));
                items++;
            }
        }
        populateAccountsHeaders();
    }

    /**
     * Fills the page for a pending operation together with its authorizations. The header comes
     * from the transaction id and value, and an amount of exactly "0" shows "-". The rows use the
     * same visibility filter as populatePendingOperationDetails, then setupPopulateAuthorizations
     * shows the combinations and approvers before the header index is recorded.
     */
    private void populatePendingOperationWithAuthorizationsDetails() {

        String description = FavouriteOperationsHelper.getTransactionIdTypeName(MobileApplicationClass.getInstance().getContext(), statementOperationAuthorizeDetailOutput.getOperationDetail().getTransactionId());
        String amount = statementOperationAuthorizeDetailOutput.getOperationDetail().getTransactionValue();
        String currencyId = statementOperationAuthorizeDetailOutput.getOperationDetail().getTransactionCurrency();

        imageDescriptionOperationTransaction.setImageResource(FavouriteOperationsHelper.getOperationDefaultIconResId(null, statementOperationAuthorizeDetailOutput.getOperationDetail().getTransactionId(), false, false));

        if (amount.equals("0")) {
            amountOperationTransaction.setText("-");
            amountOperationTransaction.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            try {
                amount = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(amount)));
                amountOperationTransaction.setText(TextUtils.convertAmountInTwoSizesString(amount, currencyId, getResources().getDimensionPixelSize(R.dimen.text_size_bigger), getResources().getDimensionPixelSize(R.dimen.text_size_medium)));

            } catch (NullPointerException | NumberFormatException e) {

                amountOperationTransaction.setText(amount);
            }
        }

        descriptionOperationTransaction.setText(description);

        List<com.obledor.android.core.model.network.objects.customer.ContactDetailValue> transactionDetails = statementOperationAuthorizeDetailOutput.getOperationDetail().getContactDetailValues();
        detailsList = new ArrayList<>();
        items = -1;

        for (com.obledor.android.core.model.network.objects.customer.ContactDetailValue object : transactionDetails) {
            if (!android.text.TextUtils.isEmpty(object.getTransactionLabelDescription()) && !android.text.TextUtils.isEmpty(object.getLabelValue()) && object.getCustomerVisible()) {
                detailsList.add(new ObjectDetailValue(object.getTransactionLabelDescription(), object.getLabelValue()));
                items++;
            }
        }

        setupPopulateAuthorizations();

        populateAccountsHeaders();


    }

    /**
     * Fills the page for a scheduled order: the formatted amount, the name and icon from the
     * transaction id, and the customer-visible rows. The combinations block is hidden. The cancel
     * button is shown and wired only when a cancel interface was passed in the page args.
     */
    private void populateScheduledOrder() {
        String amount = statementScheduledOrderOperationsDetail.getTransactionValue();
        String currencyId = statementScheduledOrderOperationsDetail.getTransactionCurrency();

        try {
            amount = CurrencyUtils.formatCurrencyWithPattern(currencyId, Double.valueOf(Double.parseDouble(amount)));
            amountOperationTransaction.setText(TextUtils.convertAmountInTwoSizesString(amount, currencyId, getResources().getDimensionPixelSize(R.dimen.text_size_bigger), getResources().getDimensionPixelSize(R.dimen.text_size_medium)));

        } catch (NullPointerException | NumberFormatException e) {
            amountOperationTransaction.setText(amount);
        }
        String description = FavouriteOperationsHelper.getTransactionIdTypeName(MobileApplicationClass.getInstance().getContext(), statementScheduledOrderOperationsDetail.getTransactionId());

        descriptionOperationTransaction.setText(description);

        imageDescriptionOperationTransaction.setImageResource(FavouriteOperationsHelper.getOperationDefaultIconResId(null, statementScheduledOrderOperationsDetail.getTransactionId(), false, false));

        detailsList = new ArrayList<>();
        items = -1;

        for (ContactDetailValue contactDetailValue : statementScheduledOrderOperationsDetail.getContactDetailValues()
        ) {
            if (contactDetailValue.getCustomerVisible() && contactDetailValue.getLabelValue() != null && !contactDetailValue.getLabelValue().isEmpty()) {
                detailsList.add(new ObjectDetailValue(contactDetailValue.getTransactionLabelDescription(), contactDetailValue.getLabelValue()));
                items++;
            }
        }

        View combinationsLayout = rootView.findViewById(R.id.combinationsLayout);
        combinationsLayout.setVisibility(View.GONE);

        cancelButton.setVisibility(cancelOperationInterface == null ? View.GONE : View.VISIBLE);
        if (cancelOperationInterface != null) {
            // The listener gets index 0 and this fragment. Without a cancel interface no listener
            // is set, so the hidden button has none.
            cancelButton.setOnClickListener(new ClickDispatcher(0, this));
        }

        populateAccountsHeaders();

    }

    /**
     * Shows the approval combinations for a pending operation. A null or empty list hides the
     * block. Otherwise the grade sets are joined with a localized " or ", for example three sets
     * A, B and C give "A or B or C". Then either the authorization rows or the "no approvals" text
     * is shown. These views are locals, not the shared fields.
     */
    private void setupPopulateAuthorizations() {

        List<Combination> combinations = statementOperationAuthorizeDetailOutput.getCombinations();

        View combinationsLayout = rootView.findViewById(R.id.combinationsLayout);
        if (combinations == null || combinations.isEmpty()) {
            combinationsLayout.setVisibility(View.GONE);
        } else {
            combinationsLayout.setVisibility(View.VISIBLE);
            TextView combinationsTextView = rootView.findViewById(R.id.combinationsTextView);

            TextView textWithoutAuthorizations = rootView.findViewById(R.id.no_approvals_text_view);
            LinearLayout previousAuthorizationsLayout = rootView.findViewById(R.id.approvalsLayout);

            StringBuilder combinationsText = new StringBuilder();

            for (int i = 0; i < combinations.size(); i++) {
                if (i == combinations.size() - 1) {
                    combinationsText.append(combinations.get(i).getGradeSet());
                } else {
                    combinationsText.append(combinations.get(i).getGradeSet()).append(" ").append(getString(R.string.or)).append(" ");
                }
            }
            combinationsTextView.setText(combinationsText);

            // getAuthorizations is called without a null check, so a non-empty combinations list
            // expects a non-null authorizations list.
            if (!statementOperationAuthorizeDetailOutput.getAuthorizations().isEmpty()) {
                previousAuthorizationsLayout.setVisibility(View.VISIBLE);
                textWithoutAuthorizations.setVisibility(View.GONE);

                populateAuthorizations(statementOperationAuthorizeDetailOutput.getAuthorizations());
            } else {
                previousAuthorizationsLayout.setVisibility(View.GONE);
                textWithoutAuthorizations.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the toolbar title and, only for a FavouriteDetailsHelper, stores it and fills the page.
     * Any other object leaves just the title.
     */
    private void updateFavouriteDetailUI(GenericFavouriteDetailObject object) {
        applicationPage.getToolbarPageConfigs().setCustomTitle(object.getPageTitle());

        if (object.getReceivedTransaction() instanceof FavouriteDetailsHelper) {
            favouriteDetailsHelper = (FavouriteDetailsHelper) object.getReceivedTransaction();
            populateFavouriteWithHelper();
        }
    }

    /**
     * Stores the simulation result and its inputs together, then fills the page. If the result is
     * not a ResponseLoanSimulationResult, only the title is set and the input fields stay null.
     */
    private void updateLoanCalculationUI(GenericLoanCalculationDetailObject object) {
        applicationPage.getToolbarPageConfigs().setCustomTitle(object.getPageTitle());

        if (object.getLoanCalculationResult() instanceof ResponseLoanSimulation.ResponseLoanSimulationResult) {
            statementLoanCalculationResult = (ResponseLoanSimulation.ResponseLoanSimulationResult) object.getLoanCalculationResult();
            loanProductSelected = object.getLoanProductSelected();
            loanSimulationValues = object.getLoanSimulationValues();
            paymentFrequencyDescription = object.getPaymentFrequencyDescription();
            populateLoanCalculationResult();
        }
    }

    /**
     * Entry point for transaction-like page args. It sets the title, refreshes the toolbar menu,
     * and records the bottom-bar flag and parent class before populating, since the populate and
     * menu steps read them. The received object is matched by instanceof in a fixed order, and the
     * first matching type stores the item and runs its populate method. An unmatched type leaves
     * every statement field null, so no rows or menu are built.
     */
    private void updateTransactionDetailUI(GenericTransactionDetailObject object) {
        applicationPage.getToolbarPageConfigs().setCustomTitle(object.getPageTitle());
        updateToolbarMenuForExistingFragment();

        hasBottomBar = object.isWithBottomBar();
        parentFragmentClass = object.getFragmentClass();

        if (object.getReceivedTransaction() instanceof AccountTransaction) {
            statementAccount = (AccountTransaction) object.getReceivedTransaction();
            // Loan account transactions hide the combinations block before the common account
            // population runs.
            if (parentFragmentClass == LoanAccountsTransactionsFragment.class) {
                View combinationsLayout = rootView.findViewById(R.id.combinationsLayout);
                combinationsLayout.setVisibility(View.GONE);
            }
            populateAccounts();

        } else if (object.getReceivedTransaction() instanceof CardTransaction) {
            statementCard = (CardTransaction) object.getReceivedTransaction();
            populateCards();

        } else if (object.getReceivedTransaction() instanceof CartTransactionItem) {
            statementCartTransactionItem = (CartTransactionItem) object.getReceivedTransaction();
            populateCart();

        } else if (object.getReceivedTransaction() instanceof Operation) {
            statementOperation = (Operation) object.getReceivedTransaction();
            populateOperation();

        } else if (object.getReceivedTransaction() instanceof CreditAccountStatement) {
            statementLoan = (CreditAccountStatement) object.getReceivedTransaction();
            populateLoan();

        } else if (object.getReceivedTransaction() instanceof OperationHelper) {
            statementOperationHelper = (OperationHelper) object.getReceivedTransaction();
            populateOperationWithHelper();

        } else if (object.getReceivedTransaction() instanceof CardAccountStatement) {
            statementCardAccount = (CardAccountStatement) object.getReceivedTransaction();
            populateCardAccounts();
        } else if (object.getReceivedTransaction() instanceof ChequeBook) {
            statementCheque = (ChequeBook) object.getReceivedTransaction();
            populateCheque();
        } else if (object.getReceivedTransaction() instanceof LoanPayment) {
            statementLoanPayment = (LoanPayment) object.getReceivedTransaction();
            populateLoanPaymentPlan();
        } else if (object.getReceivedTransaction() instanceof ResponseOperationDetail.ResponseOperationsDetailResult) {
            statementScheduledOrderOperationsDetail = (ResponseOperationDetail.ResponseOperationsDetailResult) object.getReceivedTransaction();
            populateScheduledOrder();
        } else if (object.getReceivedTransaction() instanceof OperationDetail) {
            statementOperationDetail = (OperationDetail) object.getReceivedTransaction();
            populatePendingOperationDetails();

        } else if (object.getReceivedTransaction() instanceof OperationAuthorizeDetailOutput) {
            statementOperationAuthorizeDetailOutput = (OperationAuthorizeDetailOutput) object.getReceivedTransaction();
            populatePendingOperationWithAuthorizationsDetails();

        } else if (object.getReceivedTransaction() instanceof GetConsentAccountTransactionDetailsOutput) {
            getConsentAccountTransactionDetailsOutput = (GetConsentAccountTransactionDetailsOutput) object.getReceivedTransaction();
            populateAssociatedAccountTransactionDetails();
        }
    }

    /**
     * Hands the favourite to FavouriteOperationsHelper.useFavourite, which is what the favourite
     * floating action runs.
     */
    private void useButtonClick(Favourite favourite) {
        FavouriteOperationsHelper.useFavourite(favourite);
    }

    /** Accessors the listeners call: the cancel button, and the confirmed cancel. */
    public static void onCancelScheduledOrderClick(GenericDetailsFragment fragment, View view) {
        // Static entry used by the cancel button's listener. It opens the confirmation alert
        // instead of cancelling at once.
        fragment.cancelTransfer();
    }

    /**
     * Static entry for the confirmed choice. It runs the cancel callback and then navigates back.
     */
    public static void runCancelTransfer(GenericDetailsFragment fragment) {
        fragment.cancelTransferAndGoBack();
    }

    /**
     * Asks the user to confirm cancelling the scheduled order. The right button carries the
     * confirm text and a dispatcher built with index 0 and this fragment; the left button shows
     * the "No" text.
     */
    public void cancelTransfer() {
        AlertButtonObject rightButton = new AlertButtonObject(getResources().getString(R.string.scheduledOrder_cancel_confirm), new CallbackDispatcher(0, this));
        AlertButtonObject leftButton = new AlertButtonObject(getResources().getString(R.string.globalNo), new FlacExtractorProvider());

        showAlertWithTwoButtons(getString(R.string.scheduledOrder_cancel_title), getResources().getString(R.string.scheduledOrder_cancel_description), rightButton, leftButton, 2, false);
    }

    @Override
    public void hideLoading() {
        // Null-guarded because Glide callbacks or populate steps can call this before rootView
        // exists.
        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }

    /**
     * Set only when onActivityCreated changed the status bar flags, so onDestroy clears the light
     * flag only in that case.
     */
    private boolean isToChangeStatusColorToWhite;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // The whole flag value is compared, so any combination other than exactly
            // LIGHT_STATUS_BAR, including one that already holds it plus other flags, is replaced
            // by just that flag.
            if (getActivity().getWindow().getDecorView().getSystemUiVisibility() != View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) {
                isToChangeStatusColorToWhite = true;
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root must be a SuperRelativeLayout; the cast fails for any other root type in the
        // layout.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.activity_transaction_details, container, false);

        imageDescriptionOperationTransaction = rootView.findViewById(R.id.imageDescriptionOperationTransaction);
        descriptionOperationTransaction = rootView.findViewById(R.id.descriptionOperationTransaction);
        amountOperationTransaction = rootView.findViewById(R.id.amountOperationTransaction);

        transactionChannel = rootView.findViewById(R.id.transaction_details_channel);
        transactionDetailsStatus = rootView.findViewById(R.id.transaction_details_status);
        transactionDetailsCreate = rootView.findViewById(R.id.transaction_details_create);
        transactionDetailsUpdate = rootView.findViewById(R.id.transaction_details_update);
        cancelButton = rootView.findViewById(R.id.scheduledOrder_btnCancel);

        // Dispatch depends on the page-args class registered for this page, not on the runtime
        // type of pageArgs. The transaction variant first copies its callbacks so population can
        // use them.
        if (pageArgs != null) {
            if (applicationPage.getPageArgsClass() == GenericFavouriteDetailObject.class) {
                updateFavouriteDetailUI((GenericFavouriteDetailObject) pageArgs);

            } else if (applicationPage.getPageArgsClass() == GenericLoanCalculationDetailObject.class) {
                updateLoanCalculationUI((GenericLoanCalculationDetailObject) pageArgs);

            } else if (applicationPage.getPageArgsClass() == GenericTransactionDetailObject.class) {
                GenericTransactionDetailObject currentPageObject = (GenericTransactionDetailObject) pageArgs;
                this.cancelOperationInterface = currentPageObject.getCancelOperationInterface();
                this.transactionCartDetailInterface = currentPageObject.getTransactionCartDetailInterface();
                updateTransactionDetailUI(currentPageObject);
            }
        }

        // Menu before list: both read the finished detailsList, and the share payloads must hold
        // that same list.
        formatBottomMenu();
        populateDetailsTransactions();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The floating button is cleared only for pages that had a bottom bar; a transaction page
        // opened without one skips the cleanup.
        if (hasBottomBar) {
            cleanFloatingActionButton();
        }

        if (isToChangeStatusColorToWhite) {
            if (getActivity() != null) {
                View decorView = getActivity().getWindow().getDecorView();
                // Clears only the light status bar bit and keeps any other flags that have been
                // set since.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        hideLoading();
        imageDescriptionOperationTransaction.setImageResource(R.drawable.ic_loan_product_etrans);
    }

    @Override
    public void onLoadingCancelled(Drawable cancelledDrawable) {
        hideLoading();
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        imageDescriptionOperationTransaction.setImageBitmap(bitmap);
    }

    @Override
    public void showLoading() {
        if (rootView != null) {
            rootView.showLoadingView();
        }
    }

    /**
     * Maps cheque book type ids to display text; populateCheque looks ids up by constant name
     * through valueOf, with one constant defined.
     */
    public enum ChequeTypeEnum {
        CB10("Checkbook with 10 checks");

        private String name;

        ChequeTypeEnum(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }
    }

}
