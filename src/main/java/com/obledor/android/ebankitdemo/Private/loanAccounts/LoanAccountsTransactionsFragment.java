/*
 * Shows a loan account's transactions for a date range as a paged, pull-to-refresh list with
 * sticky date headers. onCreate sets a default range of the last six months and reads the account
 * number from the arguments. onCreateView builds the views and asks the presenter for page 1, and
 * the answer comes back through the view callbacks for success and failure. pageIndex,
 * hasMorePages, isRefreshing and productsTransactions are shared by paging, refresh, the filter
 * search and the success callback, which either appends a page or replaces the list. Once data
 * loads, a floating shortcut offers the current range and page for PDF or system sharing.
 */
package com.obledor.android.ebankitdemo.Private.loanAccounts;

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

import app.ui.helpers.DisplayUtils;

import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountTransactionsPresenter;
import com.obledor.android.core.features.views.loansAccounts.LoansAccountTransactionsView;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.core.utils.DateUtils;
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
import java.util.List;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;

import android.ebankit.com.uicomponents.superRecyclerView.OnMoreListener;

public class LoanAccountsTransactionsFragment extends BaseFragment
        implements OnMoreListener,
        GenericFilterDialog.GenericFilterDialogInterface,
        SwipeRefreshLayout.OnRefreshListener, LoansAccountTransactionsView {

    /**
     * Sent with every request input. It is the class object's hash, so all instances in one
     * process send the same value.
     */
    private static final Integer COMPONENT_TAG = LoanAccountsTransactionsFragment.class.hashCode();

    private static final String ACCOUNT_NUMBER_TAG = "accountNumber";

    /**
     * Both dates are kept in display format and converted to server format only when a request is
     * built. A filter search without a date result sets them to null.
     */
    private String requestStartDate = null;
    private String requestEndDate = null;

    /**
     * The page number sent with each request. onMoreAsked increments it, and refresh and a new
     * search reset it to 1. pageSize stays 20.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Taken from the last non-empty response. It decides whether onMoreAsked requests another page
     * or just hides the progress.
     */
    private boolean hasMorePages = false;
    /**
     * Set by a failure and cleared by any success. While it is set, the share shortcut is not
     * created, and the retry action only runs while it is still set.
     */
    private boolean serviceError = false;
    /**
     * True while a pull-to-refresh request is in progress. It keeps the full-screen loading view
     * hidden and makes the next success replace the list instead of appending to it.
     */
    private boolean isRefreshing = false;

    /**
     * Filled by the presenter binder through direct field assignment, so it must not be private.
     */
    @InjectPresenter
    LoansAccountTransactionsPresenter loansAccountTransactionsPresenter;

    private SuperRecyclerView superRecyclerView;
    private AccountTransactionsListViewAdapter accountTransactionsListViewAdapter;
    private AccountsTransactionsHeaderAdapter headerAdapter;

    private SuperRelativeLayout rootView;
    private SuperRelativeLayout superContainerView;

    private String accountNumber;

    /**
     * Every transaction loaded so far, across pages. Null means nothing is loaded yet, and
     * onCreateView uses that to choose between requesting data and redisplaying the list.
     */
    private List<AccountTransaction> productsTransactions;

    /**
     * Kept so the previous decoration can be removed before a new one is added. Without this,
     * decorations would pile up with each rebuild.
     */
    private StickyHeadersItemDecoration stickyHeadersItemDecoration;

    /**
     * The PDF object receives pageIndex and the date strings as they are at this moment. A later
     * page or filter change only reaches the shortcut when this runs again, which happens on every
     * successful load.
     */
    private void createNavigateToBottomMenu() {
        if (!serviceError) {
            ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> bottomBarButtonTypes = new ArrayList<FloatingActionShortcutsManager.BottomBarButtonType>();
            bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
            bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

            PDFAccountTransactionObject pdfAccountTransactionObjectNew = new PDFAccountTransactionObject(accountNumber, requestStartDate, requestEndDate, pageIndex, pageSize, getResources().getString(R.string.loan_transactions_pdf_title), BottomTabsMenuShareFragment.PDFStatementsType.PDFStatementsTypeCreditAccount);

            FloatingActionShortcutsManager fabManager = FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(bottomBarButtonTypes, FloatingActionShortcutsManager.BottomBarPDFType.TransactionsPDF, null, null, null, pdfAccountTransactionObjectNew, null, null, null,null));
            fabManager.setContentDescription(getResources().getString(R.string.loan_shortcuts_description));
            showFloatingActionButton(fabManager);

        }
    }

    private ListItemPositionInterface getListItemPositionInterfaceImplementation() {
        return new ListItemPositionInterface() {
            @Override
            public void onItemClickedValue(String label) {

            }

            // Opens the details page for the transaction at position i in productsTransactions.
            // The null check covers a click that arrives after a refresh has set the list to null.
            @Override
            public void onItemClicked(int i) {
                if (productsTransactions == null) {
                    return;
                }
                GenericTransactionDetailObject productTransactionObject = new GenericTransactionDetailObject(productsTransactions.get(i), getResources().getString(R.string.transaction_details_title), null, false, true, LoanAccountsTransactionsFragment.class);
                goToPage(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, productTransactionObject, GenericTransactionDetailObject.class);
            }
        };
    }

    /**
     * Clears the cached response stored under the transactions path, then sends the current
     * account, dates, page and size. Callers must update pageIndex and the dates before calling.
     */
    private void getLoanAccountTransactions() {
        NetworkService.cleanResponseFromCache("private/loans/accountTransactions");
        cleanStateView();
        // Start and end dates use separate converters from display format to server format.
        LoansAccountTransactionsInput loansAccountTransactionsInput = new LoansAccountTransactionsInput(COMPONENT_TAG, null, null, accountNumber, DateUtils.convertDisplayStartDateToServer(requestStartDate), DateUtils.convertDisplayEndDateToServer(requestEndDate), pageIndex, pageSize);
        loansAccountTransactionsPresenter.getLoansAccountTransactions(loansAccountTransactionsInput);
    }

    /**
     * The account number goes into the arguments so it is still there when the fragment is
     * re-created. onCreate reads it back.
     */
    public static LoanAccountsTransactionsFragment newInstance(String accountNumber) {
        LoanAccountsTransactionsFragment fragment = new LoanAccountsTransactionsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ACCOUNT_NUMBER_TAG, accountNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the list adapter, header adapter and sticky-header decoration from
     * productsTransactions, removing the old decoration first. The second check runs on its own:
     * if no adapter was ever built, or the adapter holds zero items, the empty state replaces the
     * list and the share shortcut is removed.
     */
    private void populateTransactionsList() {
        if (productsTransactions != null && !productsTransactions.isEmpty()) {
            superRecyclerView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rlEmptyStateContainer).setVisibility(View.GONE);

            accountTransactionsListViewAdapter = new AccountTransactionsListViewAdapter(R.layout.item_product_transaction,
                    productsTransactions, getListItemPositionInterfaceImplementation());
            accountTransactionsListViewAdapter.setHasStableIds(true);
            superRecyclerView.setAdapter(accountTransactionsListViewAdapter);

            headerAdapter = new AccountsTransactionsHeaderAdapter(getContext(), productsTransactions);

            if (stickyHeadersItemDecoration != null) {
                superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
            }

            if (!accountTransactionsListViewAdapter.hasStableIds()) {
                throw new IllegalArgumentException("Adapter must have stable ids");
            }

            // Sticky date headers, kept in sync with the list adapter's data changes
            StickyHeadersItemDecoration stickyHeadersBuilder = new StickyHeadersItemDecoration(new HeaderStore(superRecyclerView.getRecyclerView(),
                    headerAdapter));
            accountTransactionsListViewAdapter.registerAdapterDataObserver(stickyHeadersBuilder.adapterDataObserver);

            stickyHeadersItemDecoration = stickyHeadersBuilder;

            superRecyclerView.addItemDecoration(stickyHeadersItemDecoration);

        }
        // This is reached when the list is null or empty and no earlier adapter exists, for
        // example when the view is rebuilt over an empty result.
        if (accountTransactionsListViewAdapter == null || accountTransactionsListViewAdapter.getItemCount() == 0) {
            cleanFloatingActionButton();
            superRecyclerView.setVisibility(View.GONE);
            rootView.findViewById(R.id.rlEmptyStateContainer).setVisibility(View.VISIBLE);
            showStateView(ApplicationStatesUtils.getTransactionsEmptyState());
        }
    }

    /**
     * Recreates the share shortcut each time so it carries the current range and page.
     */
    private void showRecyclerViewAndBottomMenu() {
        superRecyclerView.setVisibility(View.VISIBLE);
        createNavigateToBottomMenu();
    }

    /**
     * Mirrors showLoading: during a refresh neither overlay was shown, so neither is hidden.
     * superContainerView is null-checked because the lookup in onCreateView may not find it.
     */
    @Override
    public void hideLoading() {
        if (!isRefreshing) {
            rootView.hideLoadingView();
            if (superContainerView != null) {
                superContainerView.hideLoadingView();
            }
        }
    }

    /**
     * Uses Joda's minusMonths, which clamps the day of the month. A run on 31 August gives a start
     * date of 28 or 29 February. Without arguments, accountNumber stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DateTime today = new DateTime();
        requestEndDate = GlobalizationDateUtils.getDateStringToDisplay(today);
        requestStartDate = GlobalizationDateUtils.getDateStringToDisplay(today.minusMonths(6));

        if (getArguments() != null) {
            accountNumber = getArguments().getString(ACCOUNT_NUMBER_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView has to be set before updateFilterText, which looks up views inside it.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_product_transactions, container, false);
        rootView.hideLoadingView();

        superContainerView = (SuperRelativeLayout) rootView.findViewById(R.id.ll_list_container);

        updateFilterText();

        superRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.cards_recycler_view);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        superRecyclerView.addItemDecoration(new ContactItemDecoration(getActivity()));
        superRecyclerView.onMoreListener = this;
        superRecyclerView.itemsBeforeMore = 10;
        superRecyclerView.setRefreshListener(this);
        superRecyclerView.setRefreshingColorResources(R.color.refresh_indicator, R.color.refresh_indicator, R.color.refresh_indicator, R.color.refresh_indicator);

        // If the fragment instance kept its list while its view was rebuilt, the list is
        // redisplayed without a new request.
        if(productsTransactions == null) {
            getLoanAccountTransactions();
        }else {
            populateTransactionsList();
        }
        return rootView;
    }

    /**
     * Removes the shortcut so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanFloatingActionButton();
    }

    /**
     * Ends any refresh, hides the list and shows an error with a retry action. The retry reuses
     * the current pageIndex, so a failed page 3 is requested again as page 3. Once a later success
     * has cleared serviceError, the retry does nothing.
     */
    @Override
    public void onLoansAccountTransactionsFailed(String errorMessage, ErrorObj error) {
        serviceError = true;
        isRefreshing = false;
        cleanFloatingActionButton();
        superRecyclerView.setVisibility(View.GONE);
        showErrorState(errorMessage, () -> {
            if (serviceError) {
                getLoanAccountTransactions();
                cleanStateView();
            }
        });
    }

    @Override
    public void onLoansAccountTransactionsSuccess(ResponseGenericTransactions responseObj) {
        serviceError = false;
        // getHasMorePages() must be non-null because it is unboxed further down. An empty later
        // page keeps the loaded items; any other empty page shows the empty state.
        if (responseObj != null && responseObj.getResult() != null && responseObj.getResult()
                .getHasMorePages() != null && responseObj.getResult()
                .getAccountTransactions() != null && !responseObj.getResult()
                .getAccountTransactions()
                .isEmpty()) {

            // The list is replaced when nothing has been loaded yet or a refresh is running;
            // otherwise the page is appended. For example, page 1 with 20 items followed by page 2
            // with 20 items gives 40 items. A search clears the list rather than setting it to
            // null, so its first page is appended to the emptied list.
            boolean listReplaced = productsTransactions == null || isRefreshing;
            if (!listReplaced) {
                productsTransactions.addAll(responseObj.getResult().getAccountTransactions());
            } else {
                productsTransactions = responseObj.getResult().getAccountTransactions();
            }

            // Normalize transaction dates to the server date-time format
            for (AccountTransaction tx :
                    productsTransactions) {
                // This loop covers the whole accumulated list, including earlier pages. Both date
                // fields end up in the server format, each from its own value.
                if (tx.getValueDateTime() != null)
                    tx.setValueDateTime(GlobalizationDateUtils.convertDateTimeStringToServer(new DateTime(tx.getValueDateTime())));
                tx.setDateTime(GlobalizationDateUtils.convertDateTimeStringToServer(new DateTime(tx.getDateTime())));
            }

            hasMorePages = responseObj.getResult().getHasMorePages();

            // When appending to an existing adapter, a notify is enough. Otherwise the old
            // decoration and adapter contents are dropped and populateTransactionsList builds
            // everything again.
            if (accountTransactionsListViewAdapter != null && !listReplaced) {
                accountTransactionsListViewAdapter.notifyDataSetChanged();
            } else {

                // isRefreshing is reset here, and on the failure and empty paths.
                isRefreshing = false;

                if (stickyHeadersItemDecoration != null) {
                    superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
                }

                if (accountTransactionsListViewAdapter != null) {
                    accountTransactionsListViewAdapter.clear();
                    accountTransactionsListViewAdapter.notifyDataSetChanged();
                }

                // The page request has finished, so the load-more progress from paging is hidden
                // before the rebuild.
                superRecyclerView.hideMoreProgress();

                populateTransactionsList();
            }

            superRecyclerView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rlEmptyStateContainer).setVisibility(View.GONE);
            // Shown again here because the failure and empty paths may have hidden the list and
            // removed the shortcut.
            showRecyclerViewAndBottomMenu();
        } else if (pageIndex > 1 && !isRefreshing && productsTransactions != null && !productsTransactions.isEmpty()) {
            hasMorePages = false;
            superRecyclerView.hideMoreProgress();
        } else {
            isRefreshing = false;
            cleanFloatingActionButton();
            superRecyclerView.setVisibility(View.GONE);
            rootView.findViewById(R.id.rlEmptyStateContainer).setVisibility(View.VISIBLE);
            showStateView(ApplicationStatesUtils.getTransactionsEmptyState());
        }
    }


    /**
     * pageIndex is incremented before the request and is not rolled back on failure, so the retry
     * asks for the same page.
     */
    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (hasMorePages) {
            pageIndex++;
            getLoanAccountTransactions();
        } else {
            superRecyclerView.hideMoreProgress();
        }
    }

    /**
     * Setting the list to null makes the next success replace it, and isRefreshing keeps the
     * full-screen loading view hidden.
     */
    @Override
    public void onRefresh() {
        isRefreshing = true;

        pageIndex = 1;
        hasMorePages = false;
        productsTransactions = null;

        getLoanAccountTransactions();
    }

    /**
     * Only the first result is read. When its type matches the one openFilter registers, its
     * result is a list holding the start date and then the end date, both in display format. Any
     * other result type clears both dates. The adapters and list are emptied and paging restarts
     * at page 1.
     */
    @Override
    public void onSearchClicked(ArrayList<GenericFilterDialog.GenericFilterResult> filterResults) {
        if (filterResults == null) {
            return;
        }
        if (filterResults.get(0) != null && filterResults.get(0).getFilterType() == 654986) {
            ArrayList<String> dates = (ArrayList) filterResults.get(0).getResult();
            requestStartDate = dates.get(0);
            requestEndDate = dates.get(1);
        } else {
            requestStartDate = null;
            requestEndDate = null;
        }
        if (accountTransactionsListViewAdapter != null) {
            accountTransactionsListViewAdapter.clear();
        }
        if (headerAdapter != null) {
            headerAdapter.clear();
        }
        pageIndex = 1;
        hasMorePages = false;

        if (productsTransactions != null) {
            productsTransactions.clear();
        }

        getLoanAccountTransactions();

        // The label is updated after the request so it shows the newly chosen range.
        updateFilterText();
    }

    /**
     * Offers a single date-range filter filled with the current dates. The chosen values come back
     * through onSearchClicked, because this fragment is passed to the dialog as its callback.
     */
    public void openFilter() {
        ArrayList<GenericFilterDialog.GenericFilterObject> filterObjs = new ArrayList<>();
        filterObjs.add(new GenericFilterDialog.GenericFilterObject(654986, "",
                getResources().getString(R.string.filter_dates_title),
                getResources().getString(R.string.filter_dates_label), requestStartDate, requestEndDate));

        GenericFilterDialog.showGenericFilter(this, filterObjs)
                .show(this.getChildFragmentManager(), GenericFilterDialog.TAG);
    }

    /**
     * During a refresh the full-screen loading view is skipped.
     */
    @Override
    public void showLoading() {
        if (!isRefreshing) {
            rootView.showLoadingView();
        }
    }

    /**
     * When the font scale is above 1, the filter bar's height is enlarged only once: the tag
     * stores the original height, so later calls leave it alone. For example, 100 px at scale 1.3
     * becomes 130 px, and a second call keeps 130. Each inflated view starts without the tag.
     * Nothing is done while the fragment has no activity.
     */
    public void updateFilterText() {
        if (getActivity() != null) {
            Float fontScale = DisplayUtils.getFontScale(getContext());
            if (fontScale > 1) {
                View filter = rootView.findViewById(R.id.transactions_filter_layout);
                ViewGroup.LayoutParams params = filter.getLayoutParams();
                if (filter.getTag(R.id.transactions_filter_layout) == null) {
                    filter.setTag(R.id.transactions_filter_layout, params.height);
                    params.height = (int) (params.height * fontScale);
                }
            }
            TextView filterText = (TextView) rootView.findViewById(R.id.tvFilterDate);
            filterText.setText(getResources().getString(R.string.filter_date_from) + " " + requestStartDate + " " + getResources().getString(R.string.filter_date_to) + " " + requestEndDate);
            filterText.setVisibility(View.VISIBLE);
        }
    }

}
