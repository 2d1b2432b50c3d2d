/*
 * Shows the booked transactions of one open-banking associated account in a pull-to-refresh list
 * grouped under sticky date headers, and opens a transaction's details when it is tapped. The
 * account arrives serialized in the fragment arguments, and onCreate sets a default six-month date
 * range. getAccountTransactions sends that range and the page index to the injected presenter,
 * which answers through the OpenBankingAccountDetailsView callbacks. Each successful page is
 * sorted, appended to associatedAccountTransactionsList and shown through populateList, which
 * rebuilds the row adapter, header adapter and sticky-header decoration over that list. Refresh,
 * the date filter and failure retries all reset state and call getAccountTransactions again.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2.details.transactionsList;

import com.eowise.recyclerview.stickyheaders.HeaderStore;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.alert.AlertButtonObject;

import decoration.ContactItemDecoration;

import com.obledor.android.core.features.presenters.openBanking.OpenBankingAccountDetailsPresenter;
import com.obledor.android.core.features.views.openBanking.OpenBankingAccountDetailsView;
import com.obledor.android.core.model.input.openBanking.details.GetConsentAccountTransactionDetailsInput;
import com.obledor.android.core.model.input.openBanking.details.GetConsentAccountTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.openBanking.details.AccountTransactionParameters;
import com.obledor.android.core.model.network.objects.openBanking.details.Transaction;
import com.obledor.android.core.model.output.openBanking.details.GetConsentAccountTransactionDetailsOutput;
import com.obledor.android.core.model.output.openBanking.details.GetConsentAccountTransactionsOutput;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericTransactionDetailObject;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountTransactionObject;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.components.bottomMenu.BottomTabsMenuShareFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.GenericFilterDialog;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.genericChooser.ListItemPositionInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.openBanking.AssociatedAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

public class AssociatedAccountTransactionsFragment extends BaseFragment implements OpenBankingAccountDetailsView,
        SwipeRefreshLayout.OnRefreshListener,
        GenericFilterDialog.GenericFilterDialogInterface {
    /**
     * Identifier passed in every request input built here; it is static and derived from the
     * class's hash code, so all instances share it.
     */
    public static final int COMPONENT_TAG = AssociatedAccountTransactionsFragment.class.hashCode();
    private static final String ASSOCIATED_ACCOUNT = "AssociatedAccount";
    private AssociatedAccount associatedAccount;

    @InjectPresenter
    OpenBankingAccountDetailsPresenter presenter;

    private SuperRecyclerView superRecyclerView;
    /**
     * Both range bounds are kept in display format; getAccountTransactions converts them to server
     * format for each request.
     */
    private String requestStartDate = null;
    private String requestEndDate = null;
    /**
     * Set by onRefresh and cleared in the success callback; while it is true, the next successful
     * page replaces the list instead of extending it and forces the adapters to be rebuilt.
     */
    private boolean isRefreshing = false;
    /**
     * Page sent with each request; every reset in this class puts it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Backing list handed to the adapters in populateList; because onRefresh replaces this field,
     * the existing adapters keep the old list until populateList creates new ones.
     */
    private List<Transaction> associatedAccountTransactionsList = new ArrayList<>();

    private SuperRelativeLayout rootView;
    private AssociatedAccountsTransactionsListViewAdapter adapter;
    private AssociatedAccountsTransactionsHeaderAdapter headerAdapter;
    private StickyHeadersItemDecoration stickyHeadersItemDecoration;

    /**
     * The PDF request carries the account resource id together with the current date range and
     * page index, so the shared statement covers the same range as the filter text.
     */
    private void createNavigateToBottomMenu() {
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> buttonTypes = new ArrayList<>();
        buttonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        buttonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        PDFAccountTransactionObject transactionObject = new PDFAccountTransactionObject(associatedAccount.getOpenBankingConsentAccount().getResourceId(), requestStartDate, requestEndDate, pageIndex, null, getResources().getString(R.string.menu_message), BottomTabsMenuShareFragment.PDFStatementsType.PDFStatementsTypeCheckingAccount);
        showFloatingActionButton(FloatingActionShortcutsManager.newInstance(
                new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(
                        buttonTypes, FloatingActionShortcutsManager.BottomBarPDFType.TransactionsPDF,
                        null, null, null,
                        transactionObject, null, null, null, null)));
    }

    public static AssociatedAccountTransactionsFragment newInstance(AssociatedAccount associatedAccount) {
        Bundle args = new Bundle();
        // The account is stored as a Serializable argument so onCreate can read it back, including
        // when the system recreates the fragment.
        args.putSerializable(ASSOCIATED_ACCOUNT, associatedAccount);
        AssociatedAccountTransactionsFragment fragment = new AssociatedAccountTransactionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default range ends now and starts six months earlier; both bounds are formatted for
        // display, as the filter text expects.
        DateTime now = new DateTime();
        requestEndDate = GlobalizationDateUtils.getDateStringToDisplay(now);
        requestStartDate = GlobalizationDateUtils.getDateStringToDisplay(now.minusMonths(6));

        // The fragment must be created through newInstance, because every request built later
        // dereferences associatedAccount.
        if (getArguments() != null) {
            associatedAccount = (AssociatedAccount) getArguments().getSerializable(ASSOCIATED_ACCOUNT);
        }
    }

    private void getAccountTransactions() {
        showLoading();
        AccountTransactionParameters input = new AccountTransactionParameters(DateUtils.convertDisplayDateToServer(requestStartDate),
                DateUtils.convertDisplayDateToServer(requestEndDate),
                null,
                null,
                true,
                true,
                pageIndex,
                null);
        GetConsentAccountTransactionsInput getConsentAccountTransactionsInput = new GetConsentAccountTransactionsInput(COMPONENT_TAG, null, null,
                associatedAccount.getOpenBankingConsentAccount().getResourceId(),
                associatedAccount.getConsentId(),
                input,
                associatedAccount.getSourceBankId(),
                associatedAccount.getSourceBankName());
        presenter.getConsentAccountTransactions(getConsentAccountTransactionsInput);
    }

    private ListItemPositionInterface getListItemPositionInterfaceImplementation() {
        return new ListItemPositionInterface() {
            @Override
            public void onItemClicked(int position) {
                // Positions past the end are ignored, which covers a tap that arrives after a
                // filter or refresh has emptied the list.
                if (position >= associatedAccountTransactionsList.size())
                    return;
                Transaction transaction = associatedAccountTransactionsList.get(position);
                // A new random UUID is generated for each details request.
                GetConsentAccountTransactionDetailsInput transactionDetailsInput = new GetConsentAccountTransactionDetailsInput(COMPONENT_TAG, null, null,
                        associatedAccount.getOpenBankingConsentAccount().getResourceId(), transaction.getTransactionId(), UUID.randomUUID(), associatedAccount.getConsentId(), associatedAccount.getSourceBankId(), associatedAccount.getSourceBankName());
                presenter.getConsentAccountTransactionDetails(transactionDetailsInput);
            }

            @Override
            public void onItemClickedValue(String uniqueValue) {

            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.associated_account_transactions_fragment, container, false);
        rootView.hideLoadingView();
        updateFilterText();
        superRecyclerView = rootView.findViewById(R.id.transactions_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        superRecyclerView.setLayoutManager(layoutManager);
        superRecyclerView.addItemDecoration(new ContactItemDecoration(getActivity()));
        superRecyclerView.setRefreshListener(this);
        superRecyclerView.setRefreshingColorResources(R.color.grey_border, R.color.grey_border, R.color.grey_border,
                R.color.grey_border);
        // The list field outlives the view, so a recreated view with data already loaded shows it
        // again without sending a new request.
        if (associatedAccountTransactionsList.isEmpty()) {
            getAccountTransactions();
        } else {
            populateList();
        }
        return rootView;
    }

    /**
     * The list is cleared and the adapter notified before the refetch, so stale rows disappear
     * while the request is running.
     */
    private void reloadAfterDetailsFailure() {
        associatedAccountTransactionsList.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        getAccountTransactions();
    }

    /**
     * Starts the fetch, then removes the error state view so the list area is free for the result.
     */
    private void reloadAfterTransactionsFailure() {
        getAccountTransactions();
        cleanStateView();
    }

    /** Accessor the state view listener calls: reload after a failure. */
    public static void onStateButtonClick(AssociatedAccountTransactionsFragment screen) {
        screen.reloadAfterTransactionsFailure();
    }

    private void populateList() {
        // Only a non-empty list gets new adapters; each call builds a fresh row adapter and header
        // adapter over the current list.
        if (associatedAccountTransactionsList != null && !associatedAccountTransactionsList.isEmpty()) {
            superRecyclerView.setVisibility(View.VISIBLE);
            cleanStateView();

            adapter = new AssociatedAccountsTransactionsListViewAdapter(associatedAccountTransactionsList, getListItemPositionInterfaceImplementation());
            adapter.setHasStableIds(true);
            superRecyclerView.setAdapter(adapter);
            headerAdapter = new AssociatedAccountsTransactionsHeaderAdapter(associatedAccountTransactionsList);
            // The previous sticky-header decoration is removed first, so headers for an earlier
            // adapter are not drawn a second time.
            if (stickyHeadersItemDecoration != null)
                superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
            if (!adapter.hasStableIds())
                throw new IllegalArgumentException("Adapter must have stable ids");
            StickyHeadersItemDecoration itemDecoration = new StickyHeadersItemDecoration(
                    new HeaderStore(superRecyclerView.getRecyclerView(), headerAdapter));
            // Keeps the sticky headers in sync with the list content
            adapter.registerAdapterDataObserver(itemDecoration.adapterDataObserver);
            stickyHeadersItemDecoration = itemDecoration;
            superRecyclerView.addItemDecoration(stickyHeadersItemDecoration);
            showRecyclerView();
        }
        // This check also runs after a non-empty build: the empty state appears only when no
        // adapter exists or the adapter reports zero items.
        if (adapter == null || adapter.getItemCount() == 0) {
            superRecyclerView.setVisibility(View.GONE);
            showStateView(ApplicationStatesUtils.getTransactionsEmptyState());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the floating shortcut when the fragment is destroyed.
        cleanFloatingActionButton();
    }

    private void showRecyclerView() {
        superRecyclerView.setVisibility(View.VISIBLE);
    }

    // Orders transactions by booking date, newest first
    static int compareByBookingDate(Transaction transactionA, Transaction transactionB) {
        BaseDateTime dateA = DateUtils.convertServerDateToDisplayDate(transactionA.getBookingDate());
        BaseDateTime dateB = DateUtils.convertServerDateToDisplayDate(transactionB.getBookingDate());
        // A booking date that fails to convert makes the pair compare as equal, so a stable sort
        // keeps their original relative order.
        if (dateA == null || dateB == null) {
            return 0;
        }

        // Reference equality is a shortcut and the millisecond comparison decides for distinct
        // objects. For example, A at 2000 ms and B at 1000 ms returns -1, so A, the later one,
        // sorts first.
        if (dateB == dateA || dateB.getMillis() == dateA.getMillis()) {
            return 0;
        } else if (dateB.getMillis() < dateA.getMillis()) {
            return -1;
        } else {
            return +1;
        }
    }

    @Override
    public void onGetConsentAccountTransactionsSuccess(GetConsentAccountTransactionsOutput output) {
        superRecyclerView.setVisibility(View.VISIBLE);
        cleanStateView();
        // A missing level in the response or an empty booked list counts as no transactions, so
        // the empty state replaces the list and the floating shortcut is removed.
        if (output == null || output.getAccountTransactions() == null || output.getAccountTransactions().getBookedTransactions() == null || output.getAccountTransactions().getBookedTransactions().isEmpty()) {
            superRecyclerView.setVisibility(View.GONE);
            showStateView(ApplicationStatesUtils.getTransactionsEmptyState());
            cleanFloatingActionButton();
        } else {
            // On refresh the accumulated list starts over, so this page becomes the whole content.
            if (isRefreshing)
                associatedAccountTransactionsList = new ArrayList<>();

            List<Transaction> currentPageTransactions = output.getAccountTransactions().getBookedTransactions();
            // Only the new page is sorted with TransactionComparator; pages are appended one after
            // another in arrival order.
            Collections.sort(currentPageTransactions, new TransactionComparator());

            associatedAccountTransactionsList.addAll(currentPageTransactions);

            // Every transaction in the accumulated list, not only the new page, has its value date
            // rewritten as a server-format string built from a DateTime.
            for (Transaction transaction : associatedAccountTransactionsList)
                transaction.setValueDate(GlobalizationDateUtils.convertDateTimeStringToServer(new DateTime(transaction.getValueDate())));

            // During normal paging the existing adapter was built over this same list, so a notify
            // is enough; a first load, where the adapter is still null, or a refresh takes the
            // else branch.
            if (adapter != null && !isRefreshing)
                adapter.notifyDataSetChanged();
            else {
                // The flag is reset before populateList, so the next page takes the append path.
                isRefreshing = false;
                if (stickyHeadersItemDecoration != null)
                    superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
                if (adapter != null) {
                    // The old adapter is cleared and notified before it is replaced, and
                    // hideProgress ends the pull-to-refresh spinner.
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
                superRecyclerView.hideProgress();
                populateList();
            }
            superRecyclerView.setVisibility(View.VISIBLE);
            // The empty-state view is also hidden by id, since an earlier empty response may have
            // shown it.
            rootView.findViewById(R.id.messages_list_empty_state).setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetConsentAccountTransactionsFailed(String message, ErrorObj error) {
        superRecyclerView.setVisibility(View.GONE);
        cleanFloatingActionButton();
        // The retry sends the current range and page again without clearing the list first, unlike
        // the details-failure path.
        showErrorState(message, () -> reloadAfterTransactionsFailure());
    }

    @Override
    public void onGetConsentAccountTransactionDetailsSuccess(GetConsentAccountTransactionDetailsOutput output) {
        // The details page receives the raw details output along with this fragment's class.
        GenericTransactionDetailObject object = new GenericTransactionDetailObject(output, getResources().getString(R.string.details), null, false, true, AssociatedAccountTransactionsFragment.class);
        goToPage(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, object, GenericTransactionDetailObject.class);
    }

    @Override
    public void onGetConsentAccountTransactionDetailsFailed(String message, ErrorObj error) {
        // Pressing OK clears the list and requests the current range and page again.
        showAlertWithOneButton(null,
                message,
                new AlertButtonObject(getString(R.string.ok_button_text),
                        () -> reloadAfterDetailsFailure()),
                1,
                true);
    }

    @Override
    public void onRefresh() {
        // The list is replaced here and again in the success callback; pageIndex goes back to 1 so
        // the refresh starts from the first page.
        isRefreshing = true;
        pageIndex = 1;
        associatedAccountTransactionsList = new ArrayList<>();
        getAccountTransactions();
    }

    public void openFilter() {
        ArrayList<GenericFilterDialog.GenericFilterObject> arguments = new ArrayList<>();
        // A single date filter prefilled with the current range; its type id 654986 is the value
        // onSearchClicked matches to read the chosen dates back.
        arguments.add(new GenericFilterDialog.GenericFilterObject(654986, "", getResources().getString(R.string.filter_date_title), getResources().getString(R.string.hint_choose_date), requestStartDate, requestEndDate));
        GenericFilterDialog.showGenericFilter(this, arguments).show(getChildFragmentManager(), GenericFilterDialog.TAG);
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterDialog.GenericFilterResult> result) {
        // A null result leaves the range and the list untouched.
        if (result == null)
            return;

        // The first result is expected to hold a list with the start date at index 0 and the end
        // date at index 1; any other first result clears both bounds.
        if (result.get(0) != null && result.get(0).getFilterType() == 654986) {
            ArrayList al = (ArrayList) result.get(0).getResult();
            requestStartDate = (String) al.get(0);
            requestEndDate = (String) al.get(1);
        } else {
            requestStartDate = null;
            requestEndDate = null;
        }

        // Both adapters and the list are emptied and the page is reset before the new request, so
        // results for the new range do not mix with the old ones.
        if (adapter != null)
            adapter.clear();
        if (headerAdapter != null)
            headerAdapter.clear();
        pageIndex = 1;
        if (associatedAccountTransactionsList != null)
            associatedAccountTransactionsList.clear();
        getAccountTransactions();

        // Runs after the request is sent and shows the newly chosen bounds in the filter title.
        updateFilterText();
    }

    private void updateFilterText() {
        // Skipped while the fragment is detached, because getResources needs a host; it also needs
        // rootView to be inflated already.
        if (getActivity() == null)
            return;

        TextView filterView = rootView.findViewById(R.id.filter_title);
        filterView.setText(getResources().getString(R.string.filter_date_from) + " " + requestStartDate + " " + getResources().getString(R.string.filter_date_to) + " " + requestEndDate);
        filterView.setVisibility(View.VISIBLE);
    }

    /**
     * Lets the shared listener classes reach the details-failure alert's action through a
     * fragment reference.
     */
    public static void onDialogButtonClicked(AssociatedAccountTransactionsFragment screen) {
        screen.reloadAfterDetailsFailure();
    }
}
