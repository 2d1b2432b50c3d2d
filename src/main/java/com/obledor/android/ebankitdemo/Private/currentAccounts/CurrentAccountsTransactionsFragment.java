/*
 * Shows a paged, pull-to-refresh list of transactions for one account number, grouped under sticky
 * headers, with a date filter and a floating shortcut menu. getAccountTransactions sends requests
 * to the injected presenter. Results return through onCurrentAccountTransactionsSuccess or
 * onCurrentAccountTransactionsFailed, which replace or extend accountTransactions and then rebuild
 * or notify the adapter. Paging state lives in pageIndex, hasMorePages and isRefreshing:
 * onMoreAsked advances the page, while onRefresh and onSearchClicked reset it to page 1. The date
 * range starts as the last six months in display format and is converted to server format only
 * when a request is built.
 */
package com.obledor.android.ebankitdemo.Private.currentAccounts;

import com.eowise.recyclerview.stickyheaders.HeaderStore;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

import android.content.Context;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.helpers.DisplayUtils;

import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsTransactionsPresenter;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsTransactionsView;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericTransactionDetailObject;
import com.obledor.android.ebankitdemo.adapters.AccountTransactionsListViewAdapter;
import com.obledor.android.ebankitdemo.adapters.AccountsTransactionsHeaderAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountTransactionObject;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.components.bottomMenu.BottomTabsMenuShareFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.GenericFilterDialog;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.genericChooser.ListItemPositionInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import decoration.ContactItemDecoration;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;

import android.ebankit.com.uicomponents.superRecyclerView.OnMoreListener;

public class CurrentAccountsTransactionsFragment extends BaseFragment implements CurrentAccountsTransactionsView,
        OnMoreListener, GenericFilterDialog.GenericFilterDialogInterface, SwipeRefreshLayout.OnRefreshListener {

    private static final String ACCOUNT_NUMBER_TAG = "accountNumber";
    /**
     * The hash code of this class, passed into every request input.
     */
    private static final Integer COMPONENT_TAG = CurrentAccountsTransactionsFragment.class.hashCode();
    @InjectPresenter
    CurrentAccountsTransactionsPresenter currentAccountsTransactionsPresenter;
    private SuperRelativeLayout rootView;
    private String accountNumber;
    /**
     * Filter range in display format. The first request covers six months ago through today, and
     * the filter dialog can replace both dates or clear them to null.
     */
    private String requestStartDate = null;
    private String requestEndDate = null;
    private SuperRecyclerView superRecyclerView;
    private ArrayList<AccountTransaction> accountTransactions;
    private AccountTransactionsListViewAdapter adapter;
    private SuperRelativeLayout superContainerView;
    /**
     * Set when the last request failed. While true, both shortcut menu builders do nothing, and it
     * is the only state in which retryLoadingTransactions sends a request.
     */
    private boolean serviceError = false;
    /**
     * 1-based page number sent with each request. onMoreAsked increments it, and a refresh or a
     * new filter resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Copied from each successful response that has data; onMoreAsked requests another page only
     * while it is true.
     */
    private boolean hasMorePages = false;
    /**
     * True from onRefresh until the refreshed first page or a failure arrives. While it is set,
     * the loading overlays are skipped, and the next data page replaces the list instead of being
     * appended to it.
     */
    private boolean isRefreshing = false;

    private AccountsTransactionsHeaderAdapter headerAdapter;
    private StickyHeadersItemDecoration stickyHeadersItemDecoration;

    /**
     * Full shortcut menu with PDF share, system share and favourite, offered only when no error is
     * set. The PDF object receives the account, date range and paging values current at this call,
     * and the menu is rebuilt after each page with data.
     */
    private void createNavigateToBottomMenu() {
        if (!serviceError) {
            ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> bottomTypes = new ArrayList<>();
            bottomTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
            bottomTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);
            bottomTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.UseFavourite);

            PDFAccountTransactionObject pdfAccountTransactionObject =
                    new PDFAccountTransactionObject(accountNumber, requestStartDate, requestEndDate, pageIndex, pageSize, getResources().getString(R.string.click_to_download),
                            BottomTabsMenuShareFragment.PDFStatementsType.PDFStatementsTypeCheckingAccount);

            FloatingActionShortcutsManager shortcutManager = FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(bottomTypes, FloatingActionShortcutsManager.BottomBarPDFType.TransactionsPDF, null, null, null, pdfAccountTransactionObject, null, null, null, null));
            shortcutManager.setContentDescription(getResources().getString(R.string.descSecBtnHamburgerMenu));
            showFloatingActionButton(shortcutManager);
        }
    }

    /**
     * Reduced menu with only the favourite shortcut, used on the failure and empty paths where
     * there is nothing to share.
     */
    private void createNavigateToBottomMenuNoShare() {
        if (!serviceError) {
            ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> bottomTypes = new ArrayList<>();
            bottomTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.UseFavourite);

            FloatingActionShortcutsManager shortcutManager = FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(
                    bottomTypes, null, null, null, null, null, null, null, null, null));
            shortcutManager.setContentDescription(getResources().getString(R.string.descSecBtnHamburgerMenu));
            showFloatingActionButton(shortcutManager);
        }
    }

    /**
     * A row click indexes accountTransactions directly with the adapter position, so the adapter
     * must be built over that list in the same order.
     */
    private ListItemPositionInterface getListItemPositionInterfaceImplementation() {
        return new ListItemPositionInterface() {
            @Override
            public void onItemClicked(int position) {

                // Covers a click that arrives after onRefresh has set the list to null.
                if (accountTransactions == null) {
                    return;
                }
                AccountTransaction accountTransaction = accountTransactions.get(position);

                GenericTransactionDetailObject object = new GenericTransactionDetailObject(
                        accountTransaction, getResources().getString(R.string.label_current_accounts_details), null
                        , false, true, CurrentAccountsTransactionsFragment.class);

                // Opens the generic details page with the clicked transaction and a label; this
                // fragment's class is passed along in the object.
                goToPage(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, object, GenericTransactionDetailObject.class);

            }

            @Override
            public void onItemClickedValue(String mValue) {

            }
        };
    }

    /**
     * Acts only after a failure: it re-sends the request for the same page and range, then clears
     * the state view.
     */
    private void retryLoadingTransactions() {
        if (serviceError) {
            getAccountTransactions(accountNumber, requestStartDate, requestEndDate, pageIndex, pageSize);
            cleanStateView();
        }
    }

    /** Accessor the state view listener calls: retry of the transactions. */
    public static void retryAccountTransactions(CurrentAccountsTransactionsFragment screen) {
        screen.retryLoadingTransactions();
    }

    /**
     * Only the account number travels in the arguments; each new instance starts its own date
     * range and paging state.
     */
    public static CurrentAccountsTransactionsFragment newInstance(String accountNumber) {
        CurrentAccountsTransactionsFragment fragment = new CurrentAccountsTransactionsFragment();
        Bundle args = new Bundle();
        args.putString(ACCOUNT_NUMBER_TAG, accountNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a new adapter and header adapter over accountTransactions and attaches a new
     * sticky-header decoration. Any earlier decoration is removed first, so headers from the old
     * data are not drawn on top of the new ones. When there is no adapter or it has no items, the
     * list is hidden and the empty state is shown instead.
     */
    private void populateList() {
        if (accountTransactions != null && !accountTransactions.isEmpty()) {
            superRecyclerView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.emptyViewCurrentAccount).setVisibility(View.GONE);
            adapter = new AccountTransactionsListViewAdapter(R.layout.current_accounts_and_credit_cards_transactions_list_view_items, accountTransactions,
                    getListItemPositionInterfaceImplementation());
            adapter.setHasStableIds(true);
            superRecyclerView.setAdapter(adapter);

            headerAdapter = new AccountsTransactionsHeaderAdapter(getContext(), accountTransactions);

            // Drop the previous sticky header decoration before attaching a new one
            if (stickyHeadersItemDecoration != null) {
                superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
            }

            // Sticky headers depend on stable ids; an adapter without them is rejected before the
            // decoration is attached.
            if (!adapter.hasStableIds()) {
                throw new IllegalArgumentException("Adapter must have stable ids");
            }

            StickyHeadersItemDecoration stickyHeadersBuilder = new StickyHeadersItemDecoration(new HeaderStore(superRecyclerView.getRecyclerView(), headerAdapter));
            // The decoration observes the adapter, so it is told when rows change.
            adapter.registerAdapterDataObserver(stickyHeadersBuilder.adapterDataObserver);

            stickyHeadersItemDecoration = stickyHeadersBuilder;
            superRecyclerView.addItemDecoration(stickyHeadersItemDecoration);
        }

        // Also covers a null or empty accountTransactions when no earlier adapter exists.
        if (adapter == null || adapter.getItemCount() == 0) {
            superRecyclerView.setVisibility(View.GONE);
            rootView.findViewById(R.id.emptyViewCurrentAccount).setVisibility(View.VISIBLE);
            showStateView(ApplicationStatesUtils.getTransactionsEmptyState());
        }
    }

    /**
     * Runs after each successful page with data, which also rebuilds the share menu with the
     * latest range and page.
     */
    private void showRecyclerViewAndBottomMenu() {
        superRecyclerView.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.emptyViewCurrentAccount).setVisibility(View.GONE);
        createNavigateToBottomMenu();
    }

    /**
     * Takes dates in display format and converts them to server format for this request only; the
     * fields stay in display format for the filter text and the dialog. The cached response stored
     * under the transactions path is dropped, and any state view is cleared, before the presenter
     * is asked to load.
     */
    public void getAccountTransactions(String accountNumber, String startDate, String endDate, final int pageIndex, int pageSize) {
        NetworkService.cleanResponseFromCache("private/currentAccount/transactions");
        cleanStateView();
        String requestStartDate = null;

        // Start Convert Dates
        requestStartDate = GlobalizationDateUtils.convertDisplayStartDateToServer(startDate);
        endDate = GlobalizationDateUtils.convertDisplayEndDateToServer(endDate);
        // End Convert Dates

        CurrentAccountTransactionsInput currentAccountTransactionsInput =
                new CurrentAccountTransactionsInput(COMPONENT_TAG, null, accountNumber, requestStartDate, endDate, pageIndex, pageSize);
        currentAccountsTransactionsPresenter.getAccountTransactions(currentAccountTransactionsInput);
    }

    @Override
    public void hideLoading() {
        // Overlays are hidden only for a normal load, since showLoading skipped them during a
        // refresh. The inner container's overlay is hidden too when that view exists.
        if (!isRefreshing) {
            rootView.hideLoadingView();

            if (superContainerView != null) {
                superContainerView.hideLoadingView();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default range: for example, today as the end date and the same day six months earlier as
        // the start date, both in display format.
        DateTime dateTime = new DateTime();
        requestEndDate = GlobalizationDateUtils.getDateStringToDisplay(dateTime);
        requestStartDate = GlobalizationDateUtils.getDateStringToDisplay(dateTime.minusMonths(6));
        if (getArguments() != null) {
            accountNumber = getArguments().getString(ACCOUNT_NUMBER_TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.current_account_transactions_page, container, false);
        superContainerView = rootView.findViewById(R.id.superRecyclerContainer);
        updateFilterText();

        superRecyclerView = rootView.findViewById(R.id.superRecyclerView);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ContactItemDecoration horizontalDecoration = new ContactItemDecoration((Context) getActivity());
        superRecyclerView.addItemDecoration(horizontalDecoration);
        superRecyclerView.setOnMoreListener(this);
        superRecyclerView.itemsBeforeMore = 10;
        superRecyclerView.setRefreshListener(this);
        superRecyclerView.setRefreshingColorResources(R.color.appTheme_green,
                R.color.appTheme_green,
                R.color.appTheme_green,
                R.color.appTheme_green);

        // When the view is recreated while rows are still held, the list is rebuilt from memory
        // instead of being requested again.
        if (accountTransactions == null) {
            getAccountTransactions(accountNumber, requestStartDate, requestEndDate, pageIndex, pageSize);
        } else {
            populateList();
        }

        return rootView;
    }

    @Override
    public void onCurrentAccountTransactionsFailed(String message, ErrorObj error) {
        // Clearing isRefreshing lets the loading overlays work again on the next request, and the
        // list is hidden behind the error state.
        serviceError = true;
        isRefreshing = false;
        createNavigateToBottomMenuNoShare();
        superRecyclerView.setVisibility(View.GONE);

        FragmentClickListener onClickListener = new FragmentClickListener(this, 0);

        showErrorState(message, onClickListener);
    }

    @Override
    public void onCurrentAccountTransactionsSuccess(ResponseGenericTransactions responseGenericTransactions) {
        serviceError = false;
        // A response counts as data only if it has a result, a hasMorePages flag and at least one
        // transaction. An empty later page keeps the list; otherwise the empty state is shown.
        if (responseGenericTransactions != null
                && responseGenericTransactions.getResult() != null && responseGenericTransactions.getResult().getHasMorePages() != null
                && responseGenericTransactions.getResult().getAccountTransactions() != null && !responseGenericTransactions.getResult().getAccountTransactions().isEmpty()) {

            // The list is replaced on the first load and after a refresh, and extended for a later
            // page. For example, with 20 rows held, page 2 returning 20 more leaves 40 rows, and
            // the existing adapter is only notified.
            boolean listReplaced = accountTransactions == null || isRefreshing;
            if (listReplaced) {
                accountTransactions = (ArrayList<AccountTransaction>) responseGenericTransactions.getResult().getAccountTransactions();
            } else {
                accountTransactions.addAll(responseGenericTransactions.getResult().getAccountTransactions());
            }

            // Rewrites the date and the value date of each held row through
            // convertDateTimeStringToServer. The loop covers the whole list, including rows from
            // earlier pages.
            for (AccountTransaction accountTransaction : accountTransactions) {
                String dateTimeToReturn = GlobalizationDateUtils.convertDateTimeStringToServer(new DateTime(accountTransaction.getDateTime()));

                if (accountTransaction.getValueDateTime() != null)
                    accountTransaction.setValueDateTime(GlobalizationDateUtils.convertDateTimeStringToServer(new DateTime(accountTransaction.getValueDateTime())));
                accountTransaction.setDateTime(dateTimeToReturn);
            }

            hasMorePages = responseGenericTransactions.getResult().getHasMorePages();

            // A replaced list gets a fresh adapter and decoration: the old decoration is detached,
            // the old adapter is emptied and notified, and populateList builds new ones. An
            // appended page only notifies the existing adapter.
            if (adapter == null || listReplaced) {
                isRefreshing = false;
                if (stickyHeadersItemDecoration != null) {
                    superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
                }
                if (adapter != null) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
                superRecyclerView.hideMoreProgress();
                populateList();
            } else {
                adapter.notifyDataSetChanged();
            }
            showRecyclerViewAndBottomMenu();
        } else if (pageIndex > 1 && accountTransactions != null && !accountTransactions.isEmpty()) {
            hasMorePages = false;
            superRecyclerView.hideMoreProgress();
        } else {
            // Nothing to show on a first load, refresh or new filter: the list is hidden, and the
            // empty state is shown with the favourite-only menu.
            superRecyclerView.setVisibility(View.GONE);
            rootView.findViewById(R.id.emptyViewCurrentAccount).setVisibility(View.VISIBLE);

            isRefreshing = false;
            createNavigateToBottomMenuNoShare();

            showStateView(ApplicationStatesUtils.getTransactionsEmptyState());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the floating shortcut menu this fragment added.
        cleanFloatingActionButton();
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // For example, with pageIndex 1 and hasMorePages true, pageIndex becomes 2 and page 2 is
        // requested with the same range. Without more pages, the more-progress footer is only
        // hidden.
        if (hasMorePages) {
            pageIndex++;
            getAccountTransactions(accountNumber, requestStartDate, requestEndDate, pageIndex, pageSize);
        } else {
            superRecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and drops the list, so the coming response replaces it. The adapter
        // stays attached until that response arrives.
        isRefreshing = true;
        pageIndex = 1;
        hasMorePages = false;
        accountTransactions = null;
        getAccountTransactions(accountNumber, requestStartDate, requestEndDate, pageIndex, pageSize);
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterDialog.GenericFilterResult> filterResultList) {
        if (filterResultList == null) {
            return;
        }

        // Only a result with filter type 654986, the type openFilter sets, carries dates: index 0
        // is the start and index 1 the end. Any other first result clears the range to null.
        if (filterResultList.get(0) != null && filterResultList.get(0).getFilterType() == 654986) {
            ArrayList<String> dates = ((ArrayList<String>) filterResultList.get(0).getResult());

            requestStartDate = dates.get(0);
            requestEndDate = dates.get(1);
        } else {
            requestStartDate = null;
            requestEndDate = null;
        }

        // Rows are removed from both adapters and from the list, which is emptied rather than set
        // to null. The new first page is therefore appended to the empty list, and the existing
        // adapter is notified.
        if (adapter != null) {
            adapter.clear();
        }

        if (headerAdapter != null) {
            headerAdapter.clear();
        }

        pageIndex = 1;
        hasMorePages = false;
        if (accountTransactions != null) {
            accountTransactions.clear();
        }
        getAccountTransactions(accountNumber, requestStartDate, requestEndDate, pageIndex, pageSize);
        updateFilterText();
    }

    public void openFilter() {
        ArrayList<GenericFilterDialog.GenericFilterObject> list = new ArrayList<>();
        // The dialog opens with the current range and the service date format string, under type
        // 654986, which onSearchClicked checks.
        list.add(new GenericFilterDialog.GenericFilterObject(654986, "", getResources().getString(R.string.transfers_filter_by_date), (getResources().getString(R.string.globalization_dates_service_date_format)), requestStartDate, requestEndDate));
        GenericFilterDialog infoDialog = GenericFilterDialog.showGenericFilter(this, list);
        infoDialog.show(getChildFragmentManager(), GenericFilterDialog.TAG);
    }

    @Override
    public void showLoading() {
        // The overlay is skipped while a pull-to-refresh is running.
        if (!isRefreshing) {
            rootView.showLoadingView();
        }
    }

    /**
     * Reads rootView, so it only works once onCreateView has inflated the layout.
     */
    public void updateFilterText() {
        if (getActivity() != null) {
            Float fontScale = DisplayUtils.getFontScale(getContext());
            // With a font scale above 1, the filter bar height grows by that factor; for example,
            // 100 px at scale 1.3 becomes 130 px. The original height is stored as a tag and
            // checked first, so each view is scaled only once.
            if (fontScale > 1.0f) {
                View container = rootView.findViewById(R.id.filterTextContainer);
                ViewGroup.LayoutParams params = container.getLayoutParams();
                if (container.getTag(R.id.filterTextContainer) == null) {
                    container.setTag(R.id.filterTextContainer, params.height);
                    params.height = (int)((float)params.height * fontScale);
                }
            }
            TextView txtFilterText = rootView.findViewById(R.id.txtFilterText);
            // Shows the subtitle, the start date, the word for "to" and the end date, using the
            // display-format dates held in the fields.
            txtFilterText.setText(getResources().getString(R.string.date_filter_subtitle) + " " + requestStartDate + " " +
                    getResources().getString(R.string.date_filter_to) + " " + requestEndDate);
            txtFilterText.setVisibility(View.VISIBLE);
        }
    }
}
