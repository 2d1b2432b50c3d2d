/*
 * Shows the details of one banking product as label/value rows with sticky headers. The product
 * can be a saving account, a credit, debit or prepaid card, a current account, a loan or an
 * open-banking associated account, picked by the type that newInstance stores. onCreate reads the
 * arguments, and onCreateView starts the matching presenter request or, for associated accounts,
 * builds rows at once. A success callback stores the response and calls its createDetailsList
 * method, which fills detailsList and calls populateView to install the adapter, headers and
 * sharing shortcut menu. A failure callback sets serviceError and shows an error state whose
 * button repeats the request.
 */
package com.obledor.android.ebankitdemo.components;

import com.eowise.recyclerview.stickyheaders.HeaderStore;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.creditCards.CreditCardsListPresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsDetailsPresenter;
import com.obledor.android.core.features.presenters.debitCards.DebitCardsListPresenter;
import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountsDetailsPresenter;
import com.obledor.android.core.features.presenters.prepaidCards.PrepaidCardsListPresenter;
import com.obledor.android.core.features.presenters.savingsAccounts.SavingsAccountsListPresenter;
import com.obledor.android.core.features.views.creditCards.CreditCardsListView;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsDetailsView;
import com.obledor.android.core.features.views.debitCards.DebitCardsListView;
import com.obledor.android.core.features.views.loansAccounts.LoansAccountsDetailsView;
import com.obledor.android.core.features.views.prepaidCards.PrepaidCardsListView;
import com.obledor.android.core.features.views.savingsAccounts.SavingsAccountsListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountsDetailsInput;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountsDetailsInput;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.accounts.SavingAccountDetail;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.openBanking.AccountBalance;
import com.obledor.android.core.model.network.objects.openBanking.AccountBalanceAmount;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.core.utils.GlobalizationNumberUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.StringUtils;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.DetailsGenericAdapter;
import com.obledor.android.ebankitdemo.adapters.genericProducts.ProductDetailsHeaderAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailAttachmentObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountDetailsObject;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.components.stateView.StateClickListener;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.CardInterface;
import com.obledor.android.ebankitdemo.objects.DetailValueTooltipObject;
import com.obledor.android.ebankitdemo.objects.openBanking.AssociatedAccount;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Implements all six presenter view interfaces so one fragment can serve whichever product type it
 * was opened for. Only the presenter matching productType is asked for data; the other callbacks
 * stay unused for that instance.
 */
public class DetailsAdapterFragment extends BaseFragment implements CurrentAccountsDetailsView, SavingsAccountsListView,
        LoansAccountsDetailsView, DebitCardsListView, CreditCardsListView, PrepaidCardsListView   {

    private static final String TAG = DetailsAdapterFragment.class.getSimpleName();
    /**
     * The class hash code is the first argument of every request input built here. It is the same
     * value for every instance of this fragment.
     */
    private static final Integer COMPONENT_TAG = DetailsAdapterFragment.class.hashCode();

    /**
     * Bundle keys shared by the newInstance factories and onCreate. Changing a key on one side
     * only leaves the matching field unset after creation.
     */
    private static String PRODUCT_TYPE = "PRODUCT_TYPE";
    private static String ACCOUNT = "ACCOUNT";
    private static String ASSOCIATED_ACCOUNT = "ASSOCIATED_ACCOUNT";
    /**
     * Stored only by the three-argument factory; the card branches read it back through
     * cardInterface.
     */
    private static String CARD_INTERFACE = "CARD_INTERFACE";

    /**
     * Moxy fills these six fields through DetailsAdapterFragment$$PresentersBinder, which assigns
     * them by name. They must therefore stay package-visible, and renaming one requires changing
     * the binder's tag and assignment too.
     */
    @InjectPresenter
    CurrentAccountsDetailsPresenter currentAccountsDetailsPresenter;
    @InjectPresenter
    SavingsAccountsListPresenter savingsAccountsListPresenter;
    @InjectPresenter
    LoansAccountsDetailsPresenter loansAccountsDetailsPresenter;
    @InjectPresenter
    DebitCardsListPresenter debitCardsListPresenter;
    @InjectPresenter
    CreditCardsListPresenter creditCardsListPresenter;
    @InjectPresenter
    PrepaidCardsListPresenter prepaidCardsListPresenter;

    /**
     * Rows for the current screen. Each createDetailsList method replaces it with a fresh list
     * before filling it, and populateView and the share menu both read it.
     */
    protected ArrayList<ObjectDetailValue> detailsList;
    protected ResponseCurrentAccountDetails.ResponseCurrentAccountDetailsResult responseAccountDetails;
    /**
     * Product read from ACCOUNT. Its number identifies current accounts, loans and the saving
     * account to match, and its id is compared with card numbers when picking a card.
     */
    private CustomerProduct productSelected;
    protected SavingAccountDetail savingAccountDetailSelected;
    protected List<GenericAccount> savingProductsList;
    protected ResponseLoansAccountDetails.ResponseCreditAccountDetailsResult responseLoanDetails;
    protected List<Card> debitCardsProductList;
    protected Card debitCardSelected;
    protected List<Card> creditCardsProductList;
    protected Card creditCardSelected;
    protected List<Card> prepaidCardsProductList;
    protected Card prepaidCardSelected;
    private String bottomMenuTitle;
    private SuperRelativeLayout rootView;
    private RecyclerView contentView;
    /**
     * Set from PRODUCT_TYPE in onCreate. onCreateView unboxes it in a switch, so the fragment must
     * be created with this argument; it is also passed to ProductDetailsHeaderAdapter.
     */
    private Integer productType;
    /**
     * True only in the current account branch (case 18); both menu builders add the UseFavourite
     * shortcut when it is set.
     */
    private boolean isUseFavourite;
    /**
     * Set true by every failure callback and false by every success callback. Retry listeners and
     * retryDebitCards only re-request while it is true, and both shortcut-menu builders return
     * without effect while it is true.
     */
    private boolean serviceError = false;
    /**
     * Read from ASSOCIATED_ACCOUNT. It is the data source for case 99 and the fallback number for
     * the PDF share when productSelected is null.
     */
    private AssociatedAccount associatedAccount;
    /**
     * Receives the id of the matched card in the three card branches. Only the three-argument
     * factory sets it.
     */
    private CardInterface cardInterface;
    /**
     * Set in every onCreateView branch except case 99, so it stays null for associated accounts.
     */
    private String menuFabContentDescription;

    /**
     * Factory for products opened without a card callback; the product is stored under ACCOUNT. A
     * card type opened this way leaves cardInterface null.
     */
    public static DetailsAdapterFragment newInstance(Integer type, CustomerProduct customerProduct) {
        DetailsAdapterFragment detailsAdapterFragment = new DetailsAdapterFragment();
        // A fresh Bundle is attached through setArguments, so the values survive fragment
        // recreation and are read back in onCreate.
        Bundle args = new Bundle();
        args.putInt(PRODUCT_TYPE, type);
        args.putSerializable(ACCOUNT, customerProduct);
        detailsAdapterFragment.setArguments(args);
        return detailsAdapterFragment;
    }

    /**
     * Factory for the open-banking view. No ACCOUNT is stored, so productSelected stays null and
     * the share number comes from the associated account's resource id.
     */
    public static DetailsAdapterFragment newInstance(Integer type, AssociatedAccount account) {
        DetailsAdapterFragment detailsAdapterFragment = new DetailsAdapterFragment();
        Bundle args = new Bundle();
        args.putInt(PRODUCT_TYPE, type);
        args.putSerializable(ASSOCIATED_ACCOUNT, account);
        detailsAdapterFragment.setArguments(args);
        return detailsAdapterFragment;
    }

    /**
     * Factory for card products. The card branches call cardInterface once a matching card is
     * found, so they need this overload.
     */
    public static DetailsAdapterFragment newInstance(Integer type, CustomerProduct customerProduct, CardInterface cardInterface) {
        DetailsAdapterFragment detailsAdapterFragment = new DetailsAdapterFragment();
        Bundle args = new Bundle();
        args.putInt(PRODUCT_TYPE, type);
        args.putSerializable(ACCOUNT, customerProduct);
        args.putSerializable(CARD_INTERFACE, cardInterface);
        detailsAdapterFragment.setArguments(args);
        return detailsAdapterFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each argument is read only when its key is present. A missing key leaves the field null;
        // for PRODUCT_TYPE that means productType stays null.
        if (getArguments() != null) {
            if (getArguments().containsKey(ACCOUNT)) {
                productSelected = (CustomerProduct) getArguments().getSerializable(ACCOUNT);
            }
            if (getArguments().containsKey(PRODUCT_TYPE)) {
                productType = getArguments().getInt(PRODUCT_TYPE);
            }
            if (getArguments().containsKey(CARD_INTERFACE)) {
                cardInterface = (CardInterface) getArguments().getSerializable(CARD_INTERFACE);
            }
            if (getArguments().containsKey(ASSOCIATED_ACCOUNT)) {
                associatedAccount = (AssociatedAccount) getArguments().getSerializable(ASSOCIATED_ACCOUNT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before the switch, because the loading helpers and
        // showAssociatedAccountDetails's hideLoading call go through it.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.details_adapter_fragment, container, false);
        contentView = rootView.findViewById(R.id.rv_content);
        // A vertical LinearLayoutManager is set before any adapter exists; populateView later only
        // swaps the adapter and adds decorations.
        contentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each branch sets the share title, whether the favourite shortcut appears and the
        // floating button's content description, then starts loading its data. A value matching no
        // case loads nothing, and the list stays empty.
        switch (productType) {
            //Saving
            case 1:
                bottomMenuTitle = getString(R.string.account_position_title_saving);
                isUseFavourite = false;
                // Savings fetch the whole account list; the selected account is matched later, in
                // createDetailsListSavings.
                getSavingAccountDetails();
                menuFabContentDescription = getResources().getString(R.string.menu_fab_savings_details_screen_id);
                break;
            //Credit
            case 2:
                bottomMenuTitle = getString(R.string.credit_cards_title);
                isUseFavourite = false;
                // The credit card request is sent here, and the matching card is picked from the
                // returned list in createDetailsListCreditCards.
                getCreditCardDetails();
                menuFabContentDescription = getResources().getString(R.string.menu_fab_credit_cards_details_screen_id);
                break;
            //Debit
            case 3:
                bottomMenuTitle = getString(R.string.debit_cards_details_title);
                isUseFavourite = false;
                getDebitCardDetails();
                menuFabContentDescription = getResources().getString(R.string.menu_fab_debit_cards_details_screen_id);
                break;
            //Current
            case 18:
                bottomMenuTitle = getString(R.string.account_position_title_current);
                isUseFavourite = true;
                // The current account branch is the only one that enables UseFavourite.
                getCurrentAccountDetails();
                menuFabContentDescription = getResources().getString(R.string.menu_fab_current_accounts_details_screen_id);
                break;
            case 19:
                bottomMenuTitle = getString(R.string.prepaid_cards_title);
                isUseFavourite = false;
                // Case 19 fetches prepaid cards with the same list-then-match flow as debit cards.
                getPrepaidCardDetails();
                menuFabContentDescription = getResources().getString(R.string.menu_fab_prepaid_cards_details_screen_id);
                break;
            //Loans
            case 12:
                bottomMenuTitle = getString(R.string.account_loan_body);
                isUseFavourite = false;
                // Loans are requested by product number, so productSelected must be non-null here.
                getLoanAccountDetails();
                menuFabContentDescription = getResources().getString(R.string.menu_fab_loans_details_screen_id);
                break;
            // The associated account already arrived in the arguments, so its rows are built at
            // once without a presenter call. menuFabContentDescription is not set in this branch.
            case 99:
                bottomMenuTitle = getString(R.string.psd2_associated_accounts_detail_title);
                isUseFavourite = false;
                showAssociatedAccountDetails();
                break;
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the floating shortcut button that populateView added, after the base class's own
        // teardown.
        cleanFloatingActionButton();
    }

    /**
     * Finds the saving account whose display number equals the selected product's number, then
     * builds ten rows in fixed order. The scan has no break, so when several accounts match, the
     * last one wins. If none matches and none was selected before, savingAccountDetailSelected is
     * null, the first read inside the try throws a NullPointerException that is logged, and no
     * rows are shown.
     */
    private void createDetailsListSavings() {

        for (int i = 0; i < savingProductsList.size(); i++) {
            // equals is called on each account's display number, so every account in the list
            // needs a non-null number.
            if (savingProductsList.get(i).getDisplayAccountNumber().equals(productSelected.getNumber())) {
                savingAccountDetailSelected = savingProductsList.get(i).getSavingAccountDetail();
            }
        }

        // A fresh list each time, so a later call never appends to rows from an earlier response.
        detailsList = new ArrayList<>();

        try {

            // Description and currency come from the product passed in; the rest comes from the
            // matched account detail.
            String description = productSelected.getName();
            String accountNumber = savingAccountDetailSelected.getAccountNumber();
            String currency = productSelected.getCurrency();
            // Dates are converted from server format for display; an empty result produces a "-"
            // row below.
            String beginDate = DateUtils.convertServerDateToDisplay(savingAccountDetailSelected.getBeginDate());
            String expiryDate = DateUtils.convertServerDateToDisplay(savingAccountDetailSelected.getNextMaturityDate());
            Integer settlementDays = savingAccountDetailSelected.getSettlementDays();
            String interestRate = savingAccountDetailSelected.getInterestRate();
            // Falls back to the raw rate string when it is null or not a number. A value like
            // "2.5" is formatted with the currency's amount format, while "n/a" is shown
            // unchanged.
            try {
                interestRate = CurrencyUtils.formatValueToAmount(currency, Double.parseDouble(savingAccountDetailSelected.getInterestRate()));
            } catch (NullPointerException | NumberFormatException npe) {
                //do Nothing
            }
            // Defaults to the localized "no" text and switches to "yes" below when the account
            // capitalizes interest.
            String capitalization = getString(R.string.common_no);
            String actualValue = productSelected.getBalance();
            // Same fallback as the rate: a balance that fails to parse is shown as its raw string.
            try {
                actualValue = CurrencyUtils.formatCurrencyWithPattern(productSelected.getCurrency(), Double.parseDouble(productSelected.getBalance()));
            } catch (NullPointerException | NumberFormatException npe) {
                //do Nothing
            }

            // Every field yields exactly one row, its value when non-empty and "-" otherwise.
            // TextUtils.isEmpty treats null like "", so the row count and order stay constant for
            // this product type.
            if (!TextUtils.isEmpty(description)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_description), description));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_description), "-"));
            }
            if (!TextUtils.isEmpty(accountNumber)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_number), accountNumber));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_number), "-"));
            }
            if (!TextUtils.isEmpty(currency)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_currency), currency));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_currency), "-"));
            }
            if (!TextUtils.isEmpty(beginDate)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_start_date), beginDate));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_start_date), "-"));
            }
            // A present expiry date uses DetailValueTooltipObject with its own label resource as
            // tooltip, while the "-" case uses a plain row without a tooltip.
            if (!TextUtils.isEmpty(expiryDate)) {
                detailsList.add(new DetailValueTooltipObject(getResources().getString(R.string.account_position_detail_tv_expire_date), expiryDate, R.string.account_position_detail_tv_expire_date));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_expire_date), "-"));
            }
            // Settlement days is an Integer, so it is checked for null rather than emptiness and
            // converted with toString.
            if (settlementDays != null) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_settlement_days), settlementDays.toString()));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_settlement_days), "-"));
            }
            if (!TextUtils.isEmpty(actualValue)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_value), actualValue));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_value), "-"));
            }
            if (!TextUtils.isEmpty(interestRate)) {
                // The already formatted rate is passed through formatNumberToDisplay and suffixed
                // with " %".
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_interest_rate), GlobalizationNumberUtils.formatNumberToDisplay(interestRate) + " %"));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_interest_rate), "-"));
            }

            // The interest row is constant text from resources, whatever the account data says.
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_interest), getResources().getString(R.string.account_position_detail_tv_interest_value)));

            if (savingAccountDetailSelected.getCapitalizeInterest()) {
                capitalization = getString(R.string.common_yes);
            }
            if (!capitalization.isEmpty()) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_capitalization), capitalization));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_capitalization), "-"));
            }
            // Reached only when no NullPointerException occurred, so a partly built list is never
            // displayed.
            populateView();
        } catch (NullPointerException npe) {
            // Any missing nested object aborts the whole list; the screen then stays empty and
            // only the exception message is logged.
            LogUtils.e(TAG, "NullPointerException: " + npe.getMessage());
        }
    }

    /**
     * Builds eleven rows from the loan response in fixed order, each falling back to "-". There is
     * no inner try around the formatting, so any NullPointerException raised while computing the
     * values below ends the method before a single row is added.
     */
    private void createDetailsListLoans() {

        detailsList = new ArrayList<>();

        try {

            String currency = responseLoanDetails.getCurrencyId();
            // The rate gets the currency's amount format here and is then passed through
            // formatNumberToDisplay with " %" when its row is added.
            String interestRate = CurrencyUtils.formatValueToAmount(currency, responseLoanDetails.getRate());
            String startingDate = DateUtils.convertServerDateToDisplay(responseLoanDetails.getStartDate());
            String expiryDate = DateUtils.convertServerDateToDisplay(responseLoanDetails.getEndDate());
            String lastPaymentDate = DateUtils.convertServerDateToDisplay(responseLoanDetails.getLastPaymentDate());
            String nextPaymentDate = DateUtils.convertServerDateToDisplay(responseLoanDetails.getNextPaymentDate());
            // Loan amounts go to formatCurrencyWithPattern as the response returns them, without
            // the string parsing used for account balances.
            String initialCapital = CurrencyUtils.formatCurrencyWithPattern(currency, responseLoanDetails.getStartingValue());
            String remainingCapital = CurrencyUtils.formatCurrencyWithPattern(currency, responseLoanDetails.getRemainingBalance());
            String nextPaymentValue = CurrencyUtils.formatCurrencyWithPattern(currency, responseLoanDetails.getNextPaymentValue());
            String irregularCapital = CurrencyUtils.formatCurrencyWithPattern(currency, responseLoanDetails.getIrregularCapital());
            String overdueInterest = CurrencyUtils.formatCurrencyWithPattern(currency, responseLoanDetails.getUnpaidInterest());

            // Currency comes first for loans, while saving and current accounts start with the
            // description.
            if (!TextUtils.isEmpty(currency)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_currency), currency));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_currency), "-"));
            }
            if (!TextUtils.isEmpty(interestRate)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_interest_rate), GlobalizationNumberUtils.formatNumberToDisplay(interestRate) + " %"));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_interest_rate), "-"));
            }
            if (!TextUtils.isEmpty(startingDate)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_start_date), startingDate));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_start_date), "-"));
            }
            if (!TextUtils.isEmpty(expiryDate)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_expiry_date), expiryDate));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_expire_date), "-"));
            }
            if (!TextUtils.isEmpty(lastPaymentDate)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_last_payment_date), lastPaymentDate));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_last_payment_date), "-"));
            }
            if (!TextUtils.isEmpty(nextPaymentDate)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_next_payment_date), nextPaymentDate));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_next_payment_date), "-"));
            }
            if (!TextUtils.isEmpty(initialCapital)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_initial_capital), initialCapital));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_initial_capital), "-"));
            }
            if (!TextUtils.isEmpty(remainingCapital)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_remaining_capital), remainingCapital));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_remaining_capital), "-"));
            }
            if (!TextUtils.isEmpty(nextPaymentValue)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_next_payment), nextPaymentValue));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_next_payment), "-"));
            }
            if (!TextUtils.isEmpty(irregularCapital)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_irregular_capital), irregularCapital));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_irregular_capital), "-"));
            }
            if (!TextUtils.isEmpty(overdueInterest)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_unpaid_interest), overdueInterest));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_loan_detail_tv_unpaid_interest), "-"));
            }

            // Rows are shown only when every value above was computed without a
            // NullPointerException.
            populateView();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe.getMessage());
        }
    }

    /**
     * Builds the full shortcut menu: PDF, email and system sharing, plus favourite for current
     * accounts. The PDF and email objects take the current detailsList and bottomMenuTitle, so
     * this must run after the list is built, as populateView ensures. It does nothing while
     * serviceError is true.
     */
    private void createNavigateToBottomMenu() {
        if (!serviceError) {
            ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> arrButtons = new ArrayList<>();
            arrButtons.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
            arrButtons.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail);
            arrButtons.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);
            if (isUseFavourite) {
                arrButtons.add(FloatingActionShortcutsManager.BottomBarButtonType.UseFavourite);
            }

            // Number for the PDF: the product number, else the associated account's resource id,
            // else an empty string.
            String number = "";
            if (productSelected != null) {
                number = productSelected.getNumber();
            } else if (associatedAccount != null) {
                number = associatedAccount.getOpenBankingConsentAccount().getResourceId();
            }
            // Both share payloads keep a reference to detailsList as it is now; a later builder
            // replaces the field with a new list rather than changing this one.
            PDFAccountDetailsObject pdfAccountDetailsObject = new PDFAccountDetailsObject(detailsList, number, bottomMenuTitle);
            EmailAttachmentObject emailAttachmentObject = new EmailAttachmentObject(null, bottomMenuTitle, detailsList);
            // The button list, PDF type and email type come first, then the payloads; here only
            // the PDF details object and the email attachment are non-null.
            FloatingActionShortcutsManager floatingActionShortcutsManager = FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(arrButtons,
                    FloatingActionShortcutsManager.BottomBarPDFType.DetailsPDF, FloatingActionShortcutsManager.BottomBarEmailType.AttachmentEmail, null, pdfAccountDetailsObject,
                    null, null, emailAttachmentObject, null, null));
            floatingActionShortcutsManager.setContentDescription(menuFabContentDescription);
            // Hands the configured manager to BaseFragment for display; onDestroy removes it
            // through cleanFloatingActionButton.
            showFloatingActionButton(floatingActionShortcutsManager);
        }
    }

    /**
     * Variant without sharing actions. The button list holds only UseFavourite for current
     * accounts and is empty otherwise, and every payload is null. Like the full menu, it returns
     * without effect while serviceError is true.
     */
    private void createNavigateToBottomMenuNoShare() {
        if (!serviceError) {
            ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> arrButtons = new ArrayList<>();
            if (isUseFavourite) {
                arrButtons.add(FloatingActionShortcutsManager.BottomBarButtonType.UseFavourite);
            }
            FloatingActionShortcutsManager floatingActionShortcutsManager = FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(arrButtons,
                    null, null, null, null, null, null, null, null, null));
            floatingActionShortcutsManager.setContentDescription(menuFabContentDescription);
            showFloatingActionButton(floatingActionShortcutsManager);
        }
    }

    /**
     * Requests the current account's details by product number, so productSelected must be
     * non-null. The answer arrives in onGetCurrentAccountDetailsSuccess or
     * onGetCurrentAccountDetailsFailed.
     */
    public void getCurrentAccountDetails() {
        CurrentAccountsDetailsInput accountDetailsInput = new CurrentAccountsDetailsInput(COMPONENT_TAG, null, productSelected.getNumber());
        currentAccountsDetailsPresenter.getCurrentAccountDetails(accountDetailsInput);
    }

    /**
     * Savings are not requested by number: the whole saving account list is fetched, and
     * createDetailsListSavings picks the one matching productSelected.
     */
    public void getSavingAccountDetails() {
        BaseInput listInput = new BaseInput(COMPONENT_TAG, null);
        savingsAccountsListPresenter.getSavingsAccounts(listInput);
    }

    /**
     * Loan details are requested by product number and come back in
     * onGetLoansAccountDetailsSuccess or onGetLoansAccountDetailsFailed.
     */
    private void getLoanAccountDetails() {
        LoansAccountsDetailsInput loansAccountsDetailsInput = new LoansAccountsDetailsInput(COMPONENT_TAG, null, productSelected.getNumber());
        loansAccountsDetailsPresenter.getLoansAccountDetails(loansAccountsDetailsInput);
    }

    /**
     * Fetches all debit cards; the card shown is chosen later by comparing card numbers with the
     * product id.
     */
    private void getDebitCardDetails() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        debitCardsListPresenter.getDebitCards(input);
    }

    /** Accessor the listeners call: retry of the debit card details after a failure. */
    public static void retryDebitCards(DetailsAdapterFragment fragment) {
        // Does nothing unless the last request failed. The new request is sent before the error
        // state view is cleared.
        if (fragment.serviceError) {
            fragment.getDebitCardDetails();
            fragment.cleanStateView();
        }
    }

    private void getCreditCardDetails() {
        // Fetches the credit card list. Unlike the other card requests, the success callback
        // receives the cards as a plain List instead of a response wrapper.
        CardListInput input = new CardListInput(COMPONENT_TAG, null, false);
        creditCardsListPresenter.getCreditCards(input);
    }

    /**
     * Fetches all prepaid cards; the match to the selected product happens in
     * createDetailsListPrepaidCards.
     */
    private void getPrepaidCardDetails() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        prepaidCardsListPresenter.getPrepaidCards(input);
    }

    /**
     * Shows detailsList and does nothing when it is null. The rows are copied into an Object list
     * for DetailsGenericAdapter, while ProductDetailsHeaderAdapter gets the typed list and
     * productType to produce headers. The full shortcut menu is created only after the adapter and
     * decoration are installed, so sharing uses the rows just displayed.
     */
    private void populateView() {
        if(detailsList != null) {
            ArrayList<Object> detailsObjectList = new ArrayList<>();
            detailsObjectList.addAll(detailsList);
            DetailsGenericAdapter adapter = new DetailsGenericAdapter(getActivity(), detailsObjectList);
            // Stable ids are enabled before the check below and before the header store is built
            // on this adapter.
            adapter.setHasStableIds(true);
            contentView.setAdapter(adapter);
            ProductDetailsHeaderAdapter detailsAdapter = new ProductDetailsHeaderAdapter(productType, detailsList);
            // Throws IllegalArgumentException if the adapter still reports no stable ids after the
            // call above, before any header decoration is attached.
            if (!adapter.hasStableIds()) {
                throw new IllegalArgumentException("Adapter must have stable ids");
            }
            // Headers are drawn as an item decoration that follows the adapter's data changes
            HeaderStore headerStore = new HeaderStore(contentView, detailsAdapter);
            // The decoration draws headers from headerStore, which pairs the RecyclerView with the
            // header adapter built from the same rows.
            StickyHeadersItemDecoration headersDecoration = new StickyHeadersItemDecoration(headerStore);
            adapter.registerAdapterDataObserver(headersDecoration.adapterDataObserver);
            contentView.addItemDecoration(headersDecoration);
            createNavigateToBottomMenu();
        }
    }

    /**
     * Pattern shared by all six success callbacks: hide loading, clear serviceError, store the
     * result, then build and show the rows.
     */
    @Override
    public void onGetCurrentAccountDetailsSuccess(ResponseCurrentAccountDetails responseCurrentAccountDetails) {
        hideLoading();
        serviceError = false;
        responseAccountDetails = responseCurrentAccountDetails.getResult();
        // Building the rows also calls populateView, which installs the share menu now that
        // serviceError is false.
        createDetailsListAccounts();
    }

    /**
     * Pattern shared by all six failure callbacks: hide loading, set serviceError, call the
     * no-share menu builder, and show the error state with a retry button.
     */
    @Override
    public void onGetCurrentAccountDetailsFailed(String error, ErrorObj errorObj) {
        hideLoading();
        serviceError = true;
        createNavigateToBottomMenuNoShare();
        // The listener checks serviceError again at click time, so a click after a later success
        // sends nothing. The request goes out before the error view is cleared.
        showErrorState(error, new StateClickListener() {
            @Override
            public void onButtonClick() {
                if (serviceError) {
                    getCurrentAccountDetails();
                    cleanStateView();
                }
            }
        });
    }

    /**
     * Keeps the full list of saving accounts from the response; the match to the selected product
     * happens in createDetailsListSavings.
     */
    @Override
    public void onGetSavingsAccountsSuccess(ResponseGenericAccounts responseGenericAccounts) {
        hideLoading();
        serviceError = false;
        savingProductsList = responseGenericAccounts.getResult().getGenericAccount();
        createDetailsListSavings();
    }

    /**
     * Same failure handling as for current accounts; the retry button calls
     * getSavingAccountDetails.
     */
    @Override
    public void onGetSavingsAccountsFailed(String error, ErrorObj errorObj) {
        hideLoading();
        serviceError = true;
        createNavigateToBottomMenuNoShare();
        showErrorState(error, new StateClickListener() {
            @Override
            public void onButtonClick() {
                if (serviceError) {
                    getSavingAccountDetails();
                    cleanStateView();
                }
            }
        });
    }

    /**
     * Stores the loan result before building, since createDetailsListLoans reads only
     * responseLoanDetails.
     */
    @Override
    public void onGetLoansAccountDetailsSuccess(ResponseLoansAccountDetails responseLoansAccountDetails) {
        hideLoading();
        serviceError = false;
        responseLoanDetails = responseLoansAccountDetails.getResult();
        createDetailsListLoans();
    }

    /**
     * Same failure handling as for current accounts; the retry button calls getLoanAccountDetails.
     */
    @Override
    public void onGetLoansAccountDetailsFailed(String error, ErrorObj errorObj) {
        hideLoading();
        serviceError = true;
        createNavigateToBottomMenuNoShare();
        showErrorState(error, new StateClickListener() {
            @Override
            public void onButtonClick() {
                if (serviceError) {
                    getLoanAccountDetails();
                    cleanStateView();
                }
            }
        });
    }

    /**
     * Stores the cards list from the response; createDetailsListDebitCards skips the search when
     * it is null or empty.
     */
    @Override
    public void onGetDebitCardsSuccess(ResponseGenericCards responseGenericCards) {
        hideLoading();
        serviceError = false;
        debitCardsProductList = responseGenericCards.getResult().getCards();
        createDetailsListDebitCards();
    }

    /**
     * The retry button here repeats the same steps as the static retryDebitCards accessor.
     */
    @Override
    public void onGetDebitCardsFailed(String error, ErrorObj errorObj) {
        hideLoading();
        serviceError = true;
        createNavigateToBottomMenuNoShare();
        showErrorState(error, new StateClickListener() {
            @Override
            public void onButtonClick() {
                if (serviceError) {
                    getDebitCardDetails();
                    cleanStateView();
                }
            }
        });
    }

    /**
     * The credit presenter delivers the cards directly, so the list is stored without unwrapping a
     * response.
     */
    @Override
    public void onGetCreditCardsSuccess(List<Card> arr) {
        hideLoading();
        serviceError = false;
        creditCardsProductList = arr;
        createDetailsListCreditCards();
    }

    /**
     * Same failure handling as for current accounts; the retry button calls getCreditCardDetails.
     */
    @Override
    public void onGetCreditCardsFailed(String error, ErrorObj errorObj) {
        hideLoading();
        serviceError = true;
        createNavigateToBottomMenuNoShare();
        showErrorState(error, new StateClickListener() {
            @Override
            public void onButtonClick() {
                if (serviceError) {
                    getCreditCardDetails();
                    cleanStateView();
                }
            }
        });
    }

    /**
     * Stores the prepaid cards from the response before picking the selected one.
     */
    @Override
    public void onGetPrepaidCardsSuccess(ResponseGenericCards responseGenericCards) {
        hideLoading();
        serviceError = false;
        prepaidCardsProductList = responseGenericCards.getResult().getCards();
        createDetailsListPrepaidCards();
    }

    /**
     * Same failure handling as for current accounts; the retry button calls getPrepaidCardDetails.
     */
    @Override
    public void onGetPrepaidCardsFailed(String error, ErrorObj errorObj) {
        hideLoading();
        serviceError = true;
        createNavigateToBottomMenuNoShare();
        showErrorState(error, new StateClickListener() {
            @Override
            public void onButtonClick() {
                if (serviceError) {
                    getPrepaidCardDetails();
                    cleanStateView();
                }
            }
        });
    }

    /**
     * Builds seven rows: the description from productSelected, then number, IBAN, SWIFT, branch,
     * balance and available balance from the response. IBAN and SWIFT rows are always tooltip
     * objects. Balance and available balance get a tooltip object only when their value is
     * missing.
     */
    public void createDetailsListAccounts() {

        detailsList = new ArrayList<>();
        try {

            String description = productSelected.getName();
            // A null account or account IBAN object in the response throws here or just below,
            // ending the method through the catch.
            String accountNumber = responseAccountDetails.getAccount().getDisplayAccountNumber();
            String accountIbanTemp = "";
            // Spaces are removed before measuring. An IBAN stored as 29 characters including four
            // spaces counts as 25 and goes to formatStringToIban; any other length goes to
            // formatNumberGroupingByN with group size 4. A null IBAN leaves accountIbanTemp empty,
            // and the row shows "-".
            if (responseAccountDetails.getAccountIban().getIban() != null) {
                if (responseAccountDetails.getAccountIban().getIban().replace(" ", "").length() == 25) {
                    // The fully qualified name is needed because the imported FormatterClass from
                    // core.utils already holds that simple name.
                    accountIbanTemp = com.obledor.android.ebankitdemo.utils.FormatterClass.formatStringToIban(responseAccountDetails.getAccountIban().getIban().replace(" ", ""));
                } else {
                    accountIbanTemp = com.obledor.android.ebankitdemo.utils.FormatterClass.formatNumberGroupingByN(responseAccountDetails.getAccountIban().getIban().replace(" ", ""), 4);
                }
            }
            String swift = responseAccountDetails.getAccountIban().getSwift();
            String company = responseAccountDetails.getAccount().getBranchName();
            String currency = responseAccountDetails.getAccount().getCurrency();
            String actualValue = responseAccountDetails.getAccount().getBalance();
            // A balance that is null or not numeric is shown as its raw string; the same fallback
            // applies to the available balance below.
            try {
                actualValue = CurrencyUtils.formatCurrencyWithPattern(currency, Double.parseDouble(responseAccountDetails.getAccount().getBalance()));
            } catch (NullPointerException | NumberFormatException npe) {
                //do Nothing
            }
            String availableBalance = responseAccountDetails.getAccount().getAvailableBalance();
            try {
                availableBalance = CurrencyUtils.formatCurrencyWithPattern(currency, Double.parseDouble(responseAccountDetails.getAccount().getAvailableBalance()));
            } catch (NullPointerException | NumberFormatException npe) {
                //do Nothing
            }

            if (!TextUtils.isEmpty(description)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.current_account_detail_tv_description), description));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.current_account_detail_tv_description), "-"));
            }
            if (!TextUtils.isEmpty(accountNumber)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.current_account_detail_tv_number), accountNumber));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.current_account_detail_tv_number), "-"));
            }
            // Empty or not, the IBAN row keeps its label resource as tooltip; only the shown value
            // changes to "-".
            if (!TextUtils.isEmpty(accountIbanTemp)) {
                detailsList.add(new DetailValueTooltipObject(getResources().getString(R.string.account_position_detail_tv_iban), accountIbanTemp, R.string.account_position_detail_tv_iban));
            } else {
                detailsList.add(new DetailValueTooltipObject(getResources().getString(R.string.account_position_detail_tv_iban), "-", R.string.account_position_detail_tv_iban));
            }
            if (!TextUtils.isEmpty(swift)) {
                detailsList.add(new DetailValueTooltipObject(getResources().getString(R.string.account_position_detail_tv_swift), swift, R.string.account_position_detail_tv_swift));
            } else {
                detailsList.add(new DetailValueTooltipObject(getResources().getString(R.string.account_position_detail_tv_swift), "-", R.string.account_position_detail_tv_swift));
            }
            if (!TextUtils.isEmpty(company)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_company), company));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_company), "-"));
            }
            if (!TextUtils.isEmpty(actualValue)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_actual_value), actualValue));
            } else {
                // When the balance is missing, the row carries a separate tooltip text resource.
                // The available balance uses its own label as tooltip instead.
                detailsList.add(new DetailValueTooltipObject(getResources().getString(R.string.account_position_detail_tv_actual_value), "-", R.string.account_position_detail_tv_actual_value_tooltip));
            }
            if (!TextUtils.isEmpty(availableBalance)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_available_balance), availableBalance));
            } else {
                detailsList.add(new DetailValueTooltipObject(getResources().getString(R.string.account_position_detail_tv_available_balance), "-", R.string.account_position_detail_tv_available_balance));
            }

            // Shows the rows and, through populateView, the share menu that includes UseFavourite
            // for this product type.
            populateView();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe.getMessage());
        }
    }

    /**
     * Picks the first card whose card number equals the selected product's id, reports its id to
     * cardInterface, and builds up to seven rows. The search is skipped for a null or empty list.
     * If no card matches and none was selected before, debitCardSelected stays null, the first
     * read inside the try throws a NullPointerException that is logged, and no rows are shown.
     */
    private void createDetailsListDebitCards() {

        if (CollectionUtils.isNotEmpty(debitCardsProductList)) {
            for (Card dc : debitCardsProductList) {
                // The card number is compared with the product's id, not its number, and the loop
                // stops at the first match.
                if (dc.getCardNumber().equals(productSelected.getId())) {
                    debitCardSelected = dc;
                    break;
                }
            }
        }

        detailsList = new ArrayList<>();
        if (debitCardSelected != null) {
            // This call sits outside the try, so cardInterface must be non-null whenever a card is
            // selected; only the factory that takes a CardInterface sets it.
            cardInterface.onGetCardId(String.valueOf(debitCardSelected.getId()));
        }

        try {

            // debitCardSelected keeps its value between calls, so after a retry an earlier
            // selection is used when the new list has no match.
            String nameOnCard = debitCardSelected.getEmbossing();
            String cardNumber = debitCardSelected.getCardNumber();
            String currency = debitCardSelected.getCurrency();
            // The status is turned into text here and parsed back into an integer for the switch
            // below; a null status aborts the list through the catch.
            String status = debitCardSelected.getCardStatus().toString();
            String issueDate = DateUtils.convertServerDateToDisplay(debitCardSelected.getIssueDate());
            String expiryDate = DateUtils.convertServerDateToDisplay(debitCardSelected.getExpirationDate());
            String currentAccount = debitCardSelected.getCurrentAccountNumber();

            if (!TextUtils.isEmpty(nameOnCard)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_name), nameOnCard));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_name), "-"));
            }
            if (!TextUtils.isEmpty(cardNumber)) {
                // The card number is shown through StringUtils.maskValue, never in full.
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_number), StringUtils.maskValue(cardNumber)));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_number), "-"));
            }
            if (!TextUtils.isEmpty(status)) {
                // Codes 0 to 5 map to localized status labels, and any other code adds no status
                // row, leaving the list one row shorter. For example, status 3 adds the text of
                // R.string.card_status_bloqueada.
                switch (Integer.valueOf(status)) {
                    case 0:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_para_adquirir)));
                        break;
                    case 1:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_adquirida)));
                        break;
                    case 2:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_anulada)));
                        break;
                    case 3:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_bloqueada)));
                        break;
                    case 4:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_expirada)));
                        break;
                    case 5:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_roubada)));
                        break;
                }
            } else {
                // Reached only for an empty status string, since a null status has already failed
                // at toString.
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), "-"));
            }
            if (!TextUtils.isEmpty(issueDate)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_issue_date), issueDate));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_issue_date), "-"));
            }
            if (!TextUtils.isEmpty(expiryDate)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_expiry_date), expiryDate));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_expiry_date), "-"));
            }
            if (!TextUtils.isEmpty(currentAccount)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_current_account), currentAccount));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_current_account), "-"));
            }
            // Currency is the last debit row, while credit cards show it second.
            if (!TextUtils.isEmpty(currency)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_currency), currency));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_currency), "-"));
            }

            populateView();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe.getMessage());
        }
    }

    /**
     * Same selection rule as the debit cards, but builds up to fifteen rows, including usage
     * counts and limits. cardInterface is notified before detailsList is reset, and only when a
     * card was selected.
     */
    private void createDetailsListCreditCards() {

        if (CollectionUtils.isNotEmpty(creditCardsProductList)) {
            for (Card cc : creditCardsProductList) {
                if (cc.getCardNumber().equals(productSelected.getId())) {
                    creditCardSelected = cc;
                    break;
                }
            }
        }

        // Outside the try, so the three-argument factory must have supplied cardInterface for any
        // matched card.
        if (creditCardSelected != null) {
            cardInterface.onGetCardId(String.valueOf(creditCardSelected.getId()));
        }
        detailsList = new ArrayList<>();

        try {

            // A null creditCardSelected throws here, which the catch logs, leaving the screen
            // empty.
            String cardNumber = creditCardSelected.getCardNumber();
            String currency = creditCardSelected.getCurrency();
            String nameOnCard = creditCardSelected.getEmbossing();
            String cardDescription = creditCardSelected.getCardProductName();
            String status = creditCardSelected.getCardStatus().toString();
            String situationDate = DateUtils.convertServerDateToDisplay(creditCardSelected.getSituationDate());
            String issueDate = DateUtils.convertServerDateToDisplay(creditCardSelected.getIssueDate());
            String expiryDate = DateUtils.convertServerDateToDisplay(creditCardSelected.getExpirationDate());
            // toString on the usage count means a null count ends the whole list through the catch
            // below.
            String usedTimes = creditCardSelected.getUsedTimesCount().toString();
            String lastUse = DateUtils.convertServerDateToDisplay(creditCardSelected.getLastUseDate());
            String currentAccount = creditCardSelected.getCardAccountNumber();
            String expendableLimit = creditCardSelected.getCreditLimit();
            // Each of the four amounts falls back to its raw string when it is null or not a
            // number, so a value like "1500" is formatted with the currency while an unparsable
            // one is shown as is.
            try {
                expendableLimit = CurrencyUtils.formatCurrencyWithPattern(currency, Double.parseDouble(creditCardSelected.getCreditLimit()));
            } catch (NullPointerException | NumberFormatException npe) {
                //do Nothing
            }
            String usedLimit = creditCardSelected.getBalance();
            try {
                usedLimit = CurrencyUtils.formatCurrencyWithPattern(currency, Double.parseDouble(creditCardSelected.getBalance()));
            } catch (NullPointerException | NumberFormatException npe) {
                //do Nothing
            }
            String redutableLimit = creditCardSelected.getAvaibleBalance();
            try {
                redutableLimit = CurrencyUtils.formatCurrencyWithPattern(currency, Double.parseDouble(creditCardSelected.getAvaibleBalance()));
            } catch (NullPointerException | NumberFormatException npe) {
                //do Nothing
            }
            String statementValue = creditCardSelected.getStatementsValue();
            try {
                statementValue = CurrencyUtils.formatCurrencyWithPattern(currency, Double.parseDouble(creditCardSelected.getStatementsValue()));
            } catch (NullPointerException | NumberFormatException npe) {
                //do Nothing
            }

            if (!TextUtils.isEmpty(cardNumber)) {
                // Credit card numbers are masked with
                // FormatterClass.formatStringToMaskedCardNumber, not with the
                // StringUtils.maskValue used for debit and prepaid cards.
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_number), FormatterClass.formatStringToMaskedCardNumber(cardNumber)));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_number), "-"));
            }
            if (!TextUtils.isEmpty(currency)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_currency), currency));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_currency), "-"));
            }
            if (!TextUtils.isEmpty(nameOnCard)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_name), nameOnCard));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_name), "-"));
            }
            if (!TextUtils.isEmpty(cardDescription)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_desc), cardDescription));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_desc), "-"));
            }
            if (!TextUtils.isEmpty(status)) {
                // Same status mapping as the debit cards: codes 0 to 5 become localized labels,
                // and other codes add no row.
                switch (Integer.valueOf(status)) {
                    case 0:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_para_adquirir)));
                        break;
                    case 1:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_adquirida)));
                        break;
                    case 2:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_anulada)));
                        break;
                    case 3:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_bloqueada)));
                        break;
                    case 4:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_expirada)));
                        break;
                    case 5:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_roubada)));
                        break;
                }
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), "-"));
            }
            if (!TextUtils.isEmpty(situationDate)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_situation_date), situationDate));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_situation_date), "-"));
            }
            if (!TextUtils.isEmpty(issueDate)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_issue_date), issueDate));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_issue_date), "-"));
            }
            if (!TextUtils.isEmpty(expiryDate)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_expiry_date), expiryDate));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_expiry_date), "-"));
            }
            if (!TextUtils.isEmpty(usedTimes)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_charged_times), usedTimes));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_charged_times), "-"));
            }
            if (!TextUtils.isEmpty(lastUse)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_last_use_date), lastUse));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_last_use_date), "-"));
            }
            // The card account number is labelled with the funds-to-reimburse title.
            if (!TextUtils.isEmpty(currentAccount)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_funds_to_reimburse_title), currentAccount));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_funds_to_reimburse_title), "-"));
            }
            if (!TextUtils.isEmpty(expendableLimit)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_expendable_limit), expendableLimit));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_expendable_limit), "-"));
            }
            if (!TextUtils.isEmpty(usedLimit)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_used_limit), usedLimit));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_used_limit), "-"));
            }
            if (!TextUtils.isEmpty(redutableLimit)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_redutable_limit), redutableLimit));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_redutable_limit), "-"));
            }
            if (!TextUtils.isEmpty(statementValue)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_statement_value), statementValue));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_statement_value), "-"));
            }

            // Rows are shown only when the whole list was built without a NullPointerException.
            populateView();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe.getMessage());
        }
    }

    /**
     * Follows the debit card builder with the same labels, status mapping and row order. The
     * explicit null-and-empty checks behave like TextUtils.isEmpty.
     */
    private void createDetailsListPrepaidCards() {

        if (CollectionUtils.isNotEmpty(prepaidCardsProductList)) {
            for (Card pp : prepaidCardsProductList) {
                // Matches on the product's id with the first hit winning; a card with a null
                // number in the list throws here, before the try.
                if (pp.getCardNumber().equals(productSelected.getId())) {
                    prepaidCardSelected = pp;
                    break;
                }
            }
        }

        if (prepaidCardSelected != null) {
            // Like the other card branches, this needs cardInterface from the three-argument
            // factory whenever a card matches.
            cardInterface.onGetCardId(String.valueOf(prepaidCardSelected.getId()));
        }
        detailsList = new ArrayList<>();

        try {

            String nameOnCard = prepaidCardSelected.getEmbossing();
            String cardNumber = prepaidCardSelected.getCardNumber();
            String currency = prepaidCardSelected.getCurrency();
            // A null status ends the list here through the catch, so no partial prepaid rows are
            // shown.
            String status = prepaidCardSelected.getCardStatus().toString();
            String issueDate = DateUtils.convertServerDateToDisplay(prepaidCardSelected.getIssueDate());
            String expiryDate = DateUtils.convertServerDateToDisplay(prepaidCardSelected.getExpirationDate());
            String currentAccount = prepaidCardSelected.getCurrentAccountNumber();

            if (nameOnCard != null && !nameOnCard.isEmpty()) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_name), nameOnCard));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_name), "-"));
            }
            if (cardNumber != null && !cardNumber.isEmpty()) {
                // Masked with StringUtils.maskValue, as for debit cards.
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_number), StringUtils.maskValue(cardNumber)));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_number), "-"));
            }
            if (!TextUtils.isEmpty(status)) {
                // Codes 0 to 5 become localized labels, and other codes add no status row.
                switch (Integer.valueOf(status)) {
                    case 0:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_para_adquirir)));
                        break;
                    case 1:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_adquirida)));
                        break;
                    case 2:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_anulada)));
                        break;
                    case 3:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_bloqueada)));
                        break;
                    case 4:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_expirada)));
                        break;
                    case 5:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), getString(R.string.card_status_roubada)));
                        break;
                }
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.card_status), "-"));
            }
            if (issueDate != null && !issueDate.isEmpty()) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_issue_date), issueDate));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_issue_date), "-"));
            }
            if (expiryDate != null && !expiryDate.isEmpty()) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_expiry_date), expiryDate));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_expiry_date), "-"));
            }
            if (currentAccount != null && !currentAccount.isEmpty()) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_current_account), currentAccount));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.debit_card_current_account), "-"));
            }
            if (currency != null && !currency.isEmpty()) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_currency), currency));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_currency), "-"));
            }

            populateView();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe.getMessage());
        }
    }

    /**
     * Builds rows straight from the associated account in the arguments, without a request. Unlike
     * the other builders, missing values are left out instead of shown as "-", so the row count
     * varies. The amount row is the exception, because amount starts as "-".
     */
    private void showAssociatedAccountDetails() {
        // Runs inside onCreateView after rootView is set, so hiding the loading view is safe to
        // call here.
        hideLoading();
        detailsList = new ArrayList<>();
        try {
            // A null getOpenBankingConsentAccount() throws on this first read, and the catch logs
            // it with no rows shown.
            String description = associatedAccount.getOpenBankingConsentAccount().getName();
            String accountNumber = associatedAccount.getOpenBankingConsentAccount().getResourceId();
            String iban = associatedAccount.getOpenBankingConsentAccount().getiBAN();
            String type = associatedAccount.getOpenBankingConsentAccount().getCashAccountType();

            String amount = "-";
            ArrayList<AccountBalance> lstBalance = associatedAccount.getOpenBankingConsentAccount().getLstBalance();
            // Only the first balance entry is shown, as amount and currency joined by a space; an
            // amount of 150.00 with currency EUR gives "150.00 EUR".
            if (!(lstBalance == null || lstBalance.isEmpty())) {
                AccountBalanceAmount accountBalanceAmount = lstBalance.get(0).getBalanceAmount();
                amount = accountBalanceAmount.getAmount() + " " + accountBalanceAmount.getCurrency();
            }

            String expiryDate = DateUtils.convertServerDateToDisplay(associatedAccount.getExpiryDate());

            // Each row is added only when its value is non-empty; no "-" placeholder is used in
            // this view.
            if (!TextUtils.isEmpty(description)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.psd2_associated_accounts_detail_name), description));
            }
            if (!TextUtils.isEmpty(accountNumber)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.psd2_associated_accounts_detail_account), accountNumber));
            }
            if (!TextUtils.isEmpty(iban)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.account_position_detail_tv_iban), iban));
            }
            if (!TextUtils.isEmpty(type)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.psd2_associated_accounts_detail_type), type));
            }
            if (!TextUtils.isEmpty(amount)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.psd2_associated_accounts_detail_amount), amount));
            }
            if (!TextUtils.isEmpty(expiryDate)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.psd2_associated_accounts_item_expire_at), expiryDate));
            }
            // Also installs the full share menu, whose PDF number falls back to the associated
            // account's resource id.
            populateView();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe.getMessage());
        }
    }

    @Override
    public void showLoading() {
        // Delegates to the root layout, which exists only after onCreateView has inflated it.
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        // Called first by every presenter callback and by showAssociatedAccountDetails, before any
        // rows are built.
        rootView.hideLoadingView();
    }
}
