/*
 * Shows a savings account's transactions as a paged, pull-to-refresh list with sticky date
 * headers, a date-range filter and a share menu. Every request goes through getAccountTransactions
 * to the injected presenter, and results come back through onGetSavingsAccountTransactionsSuccess
 * or onGetSavingsAccountTransactionsFailed. On success the held list is replaced on a first load
 * or refresh and appended to on a later page. The fields pageIndex, hasMorePages, isRefreshing and
 * serviceError are shared between these callbacks and the user actions: onMoreAsked advances the
 * page, onRefresh and onSearchClicked reset it to 1, and a failure enables the retry path.
 */
package com.obledor.android.ebankitdemo.Private.savingAccounts;

import com.eowise.recyclerview.stickyheaders.HeaderStore;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.helpers.DisplayUtils;

import com.obledor.android.core.features.presenters.savingsAccounts.SavingsAccountTransactionsPresenter;
import com.obledor.android.core.features.views.savingsAccounts.SavingsAccountTransactionsView;
import com.obledor.android.core.model.input.savingsAccounts.SavingsAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericTransactionDetailObject;
import com.obledor.android.ebankitdemo.R;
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

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;

import android.ebankit.com.uicomponents.superRecyclerView.OnMoreListener;

import decoration.ContactItemDecoration;

public class SavingAccountsTransactionsFragment extends BaseFragment implements SavingsAccountTransactionsView, OnMoreListener, GenericFilterDialog.GenericFilterDialogInterface, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Taken from the Class object, so every instance of this fragment sends the same tag with its
     * requests.
     */
    private static final Integer COMPONENT_TAG = SavingAccountsTransactionsFragment.class.hashCode();
    @InjectPresenter
    SavingsAccountTransactionsPresenter savingsAccountTransactionsPresenter;
    /**
     * Both dates are held in display format and converted to server format only when a request is
     * built; onCreate sets them to a six-month window ending today.
     */
    private String requestStartDate = null;
    private String requestEndDate = null;
    /**
     * One-based page number: onMoreAsked increments it, while onRefresh and onSearchClicked set it
     * back to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private SuperRecyclerView superRecyclerView;
    private int itemsCount = 0;
    private boolean hasMorePages = false;
    /**
     * Null means nothing has loaded yet; onCreateView uses this to choose between fetching and
     * repopulating from the held items.
     */
    private ArrayList<AccountTransaction> accountTransactions;
    private AccountTransactionsListViewAdapter adapter;
    private AccountsTransactionsHeaderAdapter headerAdapter;
    private StickyHeadersItemDecoration stickyHeadersItemDecoration;
    private SuperRelativeLayout rootView;
    /**
     * True during a pull-to-refresh, so showLoading and hideLoading leave the overlay alone while
     * the swipe indicator shows progress.
     */
    private boolean isRefreshing = false;
    private String accountNumber;
    /**
     * Set by the failure callback and cleared on success; it gates both the share menu and the
     * retry action.
     */
    private boolean serviceError = false;
    private static final String ACCOUNT_NUMBER_TAG = "accountNumber";
    private SuperRelativeLayout superContainerView;

    private ListItemPositionInterface getListItemPositionInterfaceImplementation() {
        return new ListItemPositionInterface() {
            @Override
            public void onItemClicked(int position) {
                // A click that arrives after onRefresh has nulled the list is ignored rather than
                // indexing into nothing.
                if (accountTransactions == null) {
                    return;
                }
                GenericTransactionDetailObject genericTransactionDetailObject = new GenericTransactionDetailObject(accountTransactions.get(position),
                        getResources().getString(R.string.account_transation_details_header_tittle),
                        null, false, true, SavingAccountsTransactionsFragment.class);
                goToPage(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, genericTransactionDetailObject, GenericTransactionDetailObject.class);
            }

            @Override
            public void onItemClickedValue(String value) {
            }
        };
    }

    private void createNavigateToBottomMenu() {
        // The share menu is only built after a successful response, since it exports the same
        // query that was just shown.
        if (!serviceError) {
            final ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> types = new ArrayList<>();
            types.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
            types.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

            // Captures the account, date window, page index and page size current at this moment,
            // so the export matches the query state when the menu was built.
            PDFAccountTransactionObject pdfAccountTransactionObject = new PDFAccountTransactionObject(accountNumber, requestStartDate, requestEndDate, pageIndex, pageSize, getResources().getString(R.string.account_transation_header_tittle), BottomTabsMenuShareFragment.PDFStatementsType.PDFStatementsTypeSavingAccount);
            FloatingActionShortcutsManager generalShortcutsPage = FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(
                    types, FloatingActionShortcutsManager.BottomBarPDFType.TransactionsPDF,
                    null, null, null,
                    pdfAccountTransactionObject, null, null,
                    null, null));
            generalShortcutsPage.setContentDescription(getResources().getString(R.string.general_menu));
            showFloatingActionButton(generalShortcutsPage);
        }
    }

    private void reloadAfterFailure() {
        // Retries with the current page index, so a failure while loading page 3 retries page 3
        // and not page 1.
        if (serviceError) {
            getAccountTransactions(accountNumber, requestStartDate, requestEndDate, pageIndex, pageSize);
            cleanStateView();
        }
    }

    /**
     * The account number travels in the arguments Bundle so it survives fragment recreation;
     * onCreate reads it back under the same key.
     */
    public static SavingAccountsTransactionsFragment newInstance(String accountNumber) {
        SavingAccountsTransactionsFragment fragment = new SavingAccountsTransactionsFragment();
        Bundle args = new Bundle();
        args.putString(ACCOUNT_NUMBER_TAG, accountNumber);
        fragment.setArguments(args);
        return fragment;
    }

    private void populateList() {
        // Builds a fresh adapter and header decoration over the held list whenever it has items.
        if (accountTransactions != null && !accountTransactions.isEmpty()) {
            superRecyclerView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.empty_dashboard_item_container).setVisibility(View.GONE);
            adapter = new AccountTransactionsListViewAdapter(R.layout.list_item_generic_transactions_template, accountTransactions, getListItemPositionInterfaceImplementation());
            adapter.setHasStableIds(true);
            superRecyclerView.setAdapter(adapter);
            headerAdapter = new AccountsTransactionsHeaderAdapter(getContext(), accountTransactions);

            // Replace the previous sticky headers decoration with one bound to the new adapter
            if (stickyHeadersItemDecoration != null)
                superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
            if (!adapter.hasStableIds()) {
                throw new IllegalArgumentException("Adapter must have stable ids");
            }

            // The header store ties the header adapter to the inner RecyclerView the sticky-header
            // decoration draws over.
            final HeaderStore stickyHeaderAdapter = new HeaderStore(superRecyclerView.getRecyclerView(), headerAdapter);

            final StickyHeadersItemDecoration builder = new StickyHeadersItemDecoration(stickyHeaderAdapter);

            // Registering the decoration's observer lets its cached headers follow later data
            // changes, such as the append path's notifyDataSetChanged.
            adapter.registerAdapterDataObserver(builder.adapterDataObserver);
            stickyHeadersItemDecoration = builder;

            this.superRecyclerView.addItemDecoration(builder);
        }

        // Stops here whenever an adapter with items exists; otherwise the list is hidden and the
        // empty-transactions state is shown.
        if (adapter != null && adapter.getItemCount() != 0) {
            return;
        }
        cleanFloatingActionButton();
        superRecyclerView.setVisibility(View.GONE);
        rootView.findViewById(R.id.empty_dashboard_item_container).setVisibility(View.VISIBLE);
        showStateView(ApplicationStatesUtils.getTransactionsEmptyState());
    }

    private void showRecyclerViewAndBottomMenu() {
        superRecyclerView.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.empty_dashboard_item_container).setVisibility(View.GONE);
        createNavigateToBottomMenu();
    }

    /**
     * Every load (first page, next page, refresh, filter or retry) goes through here.
     */
    public void getAccountTransactions(String accountNumber, String startDate, String endDate, int pageIndex, int count) {

        // Drops any cached response for this endpoint so the request is answered with fresh data.
        NetworkService.cleanResponseFromCache("private/savings/AccountTransactions");
        cleanStateView();

        // count is the page size, so page 2 with a size of 20 asks for items 21 to 40.
        SavingsAccountTransactionsInput data = new SavingsAccountTransactionsInput(COMPONENT_TAG, null, null, accountNumber, DateUtils.convertDisplayStartDateToServer(startDate), DateUtils.convertDisplayEndDateToServer(endDate), pageIndex, count);
        savingsAccountTransactionsPresenter.getSavingsAccountTransactions(data);
    }

    @Override
    public void hideLoading() {
        if (!isRefreshing) {
            rootView.hideLoadingView();
            if (superContainerView != null)
                superContainerView.hideLoadingView();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default window: the end date is today and the start date is exactly six months earlier,
        // both formatted for display.
        DateTime now = new DateTime();
        requestEndDate = GlobalizationDateUtils.getDateStringToDisplay(now);
        requestStartDate = GlobalizationDateUtils.getDateStringToDisplay(now.minusMonths(6));
        if (getArguments() != null) {
            accountNumber = getArguments().getString(ACCOUNT_NUMBER_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.activity_savings_account_transactions_list_view, container, false);
        // This inner container gets its own loading view, which hideLoading also hides when it
        // exists.
        View view = rootView.findViewById(R.id.restrict_view_touch_on_loading);
        superContainerView = (SuperRelativeLayout) view;

        // Must run after rootView is inflated, because it looks up the filter views inside it.
        updateFilterText();
        superRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.listOfTransactions);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        superRecyclerView.addItemDecoration(new ContactItemDecoration(getActivity()));
        // The fragment itself answers both load-more and pull-to-refresh events from the list.
        superRecyclerView.onMoreListener = this;
        superRecyclerView.itemsBeforeMore = 10;
        superRecyclerView.setRefreshListener(this);
        superRecyclerView.setRefreshingColorResources(R.color.primary_dark, R.color.primary_dark, R.color.primary_dark, R.color.primary_dark);
        // On view recreation the held items are shown again without a network call.
        if (accountTransactions == null) {
            getAccountTransactions(accountNumber, requestStartDate, requestEndDate, pageIndex, pageSize);
        } else {
            populateList();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The floating share button lives outside this fragment's view, so it is removed when the
        // fragment goes away.
        cleanFloatingActionButton();
    }

    @Override
    public void onGetSavingsAccountTransactionsFailed(String message, ErrorObj error) {
        serviceError = true;
        isRefreshing = false;
        cleanFloatingActionButton();
        superRecyclerView.setVisibility(View.GONE);
        // The error state's retry action calls reloadAfterFailure, which acts only while
        // serviceError is still true.
        showErrorState(message, this::reloadAfterFailure);
    }

    @Override
    public void onGetSavingsAccountTransactionsSuccess(ResponseGenericTransactions responseSavingsAccountsTransactions) {
        serviceError = false;
        // The list is only used when the result and its more-pages flag are present and the page
        // holds at least one transaction.
        if (responseSavingsAccountsTransactions != null && responseSavingsAccountsTransactions.getResult() != null
                && responseSavingsAccountsTransactions.getResult().getHasMorePages() != null && !responseSavingsAccountsTransactions.getResult().getAccountTransactions().isEmpty()) {
            // True on a first load or after onRefresh, which sets the list to null. After a filter
            // search the list is emptied but not nulled, so those results take the append path.
            boolean listReplaced = accountTransactions == null || isRefreshing;
            if (!listReplaced) {
                accountTransactions.addAll(responseSavingsAccountsTransactions.getResult().getAccountTransactions());
            } else {
                accountTransactions = (ArrayList<AccountTransaction>) responseSavingsAccountsTransactions.getResult().getAccountTransactions();
            }

            // This runs over every held item, earlier pages included, and rewrites both date
            // fields, each from its own value, in the server format.
            for (AccountTransaction accountTransaction : accountTransactions) {
                String converted = GlobalizationDateUtils.convertDateTimeStringToServer(new DateTime(accountTransaction.getDateTime()));
                if (accountTransaction.getValueDateTime() != null)
                    accountTransaction.setValueDateTime(GlobalizationDateUtils.convertDateTimeStringToServer(new DateTime(accountTransaction.getValueDateTime())));
                accountTransaction.setDateTime(converted);
            }
            // Total count and the more-pages flag come from the latest response, so each page
            // overwrites the previous values.
            itemsCount = responseSavingsAccountsTransactions.getResult().getCount();
            hasMorePages = responseSavingsAccountsTransactions.getResult().getHasMorePages();
            // A first load or a refresh rebuilds everything. isRefreshing is cleared here, and on
            // the failure and empty paths, so later loads show the loading overlay again.
            if (adapter == null || listReplaced) {
                isRefreshing = false;
                if (stickyHeadersItemDecoration != null)
                    superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
                if (adapter != null) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
                // Stops any load-more spinner before the list is rebuilt.
                superRecyclerView.hideMoreProgress();
                populateList();
            } else {
                // A later page only needs the existing adapter told that its data grew.
                adapter.notifyDataSetChanged();
            }

            showRecyclerViewAndBottomMenu();
        } else if (pageIndex > 1 && !isRefreshing && accountTransactions != null && !accountTransactions.isEmpty()) {
            // An empty later page keeps the loaded items.
            hasMorePages = false;
            // Turning off hasMorePages keeps onMoreAsked from asking again.
            superRecyclerView.hideMoreProgress();
        } else {
            // Reached for a null or incomplete response, or for an empty first page or refresh:
            // the list is hidden and the empty state is shown.
            isRefreshing = false;
            cleanFloatingActionButton();
            superRecyclerView.setVisibility(View.GONE);
            rootView.findViewById(R.id.empty_dashboard_item_container).setVisibility(View.VISIBLE);
            showStateView(ApplicationStatesUtils.getTransactionsEmptyState());
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // With more pages, page 1 becomes page 2 and is requested with the same dates and size;
        // otherwise only the spinner is stopped.
        if (hasMorePages) {
            ++pageIndex;
            getAccountTransactions(accountNumber, requestStartDate, requestEndDate, pageIndex, pageSize);
        } else {
            superRecyclerView.hideMoreProgress();
        }

    }

    @Override
    public void onRefresh() {
        // Nulling the list makes the success callback take the replace path, and the flag keeps
        // the full-screen loading overlay hidden.
        isRefreshing = true;
        pageIndex = 1;
        hasMorePages = false;
        accountTransactions = null;
        getAccountTransactions(accountNumber, requestStartDate, requestEndDate, pageIndex, pageSize);
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterDialog.GenericFilterResult> filterResult) {
        if (filterResult == null) {
            return;
        }
        // 654986 identifies the date range filter created in openFilter()
        if (filterResult.get(0) != null && filterResult.get(0).getFilterType() == 654986) {
            ArrayList result = new ArrayList<>();
            // Index 0 holds the start date and index 1 the end date, matching the order passed to
            // the filter in openFilter.
            result = (ArrayList) filterResult.get(0).getResult();
            requestStartDate = (String) result.get(0);
            requestEndDate = (String) result.get(1);
        } else {
            requestStartDate = null;
            requestEndDate = null;
        }
        if (adapter != null) {
            adapter.clear();
        }

        if (headerAdapter != null) {
            headerAdapter.clear();
        }
        // Resetting paging and emptying the held items makes the new range load from its first
        // page.
        pageIndex = 1;
        hasMorePages = false;
        if (accountTransactions != null)
            accountTransactions.clear();
        getAccountTransactions(accountNumber, requestStartDate, requestEndDate, pageIndex, pageSize);

        // Runs after the request is sent so the label shows the newly chosen range.
        updateFilterText();
    }

    public void openFilter() {
        ArrayList<GenericFilterDialog.GenericFilterObject> filters = new ArrayList<>();
        // Seeds the dialog with the current dates; the chosen values come back through
        // onSearchClicked, as this fragment is the dialog's listener.
        filters.add(new GenericFilterDialog.GenericFilterObject(654986, "",
                getResources().getString(R.string.filter_header_tittle),
                getResources().getString(R.string.filter_date_range_hint),
                requestStartDate, requestEndDate));
        GenericFilterDialog.showGenericFilter(this, filters).show(getChildFragmentManager(), GenericFilterDialog.TAG);
    }

    @Override
    public void showLoading() {
        if (!isRefreshing) {
            rootView.showLoadingView();
        }
    }

    public void updateFilterText() {
        // Skipped while the fragment has no activity, since the lookups below need resources and
        // the inflated view.
        if (getActivity() != null) {
            Float fontScale = DisplayUtils.getFontScale(getContext());
            // With large fonts the filter bar's height grows by the scale, for example 48 px at
            // 1.25 becomes 60 px.
            if (fontScale > 1) {
                View container = rootView.findViewById(R.id.filter_container);
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                // The tag stores the original height and marks that scaling was done, so repeated
                // calls never enlarge it twice.
                if (container.getTag(R.id.filter_container) == null) {
                    container.setTag(R.id.filter_container, layoutParams.height);
                    layoutParams.height = (int) (layoutParams.height * fontScale);
                }
            }
            TextView textView = (TextView) rootView.findViewById(R.id.filter_tittle);
            textView.setText((getResources().getString(R.string.filter_current) + " " + requestStartDate + " " + getResources().getString(R.string.filter_to_tittle) + " " + requestEndDate));
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets the shared listener classes reach this private action through a fragment reference.
     */
    public static void retryAfterFailure(SavingAccountsTransactionsFragment fragment) {
        // Does nothing unless the last request failed, because reloadAfterFailure checks
        // serviceError.
        fragment.reloadAfterFailure();
    }
}
