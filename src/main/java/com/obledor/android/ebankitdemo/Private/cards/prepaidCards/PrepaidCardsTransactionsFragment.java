/*
 * Shows a card's transactions for a date range in a paged, pull-to-refresh list with sticky date
 * headers. The range defaults to the last six months. getPrepaidCardsTransactions sends the
 * account number, the server-format dates, the page index and the page size to the presenter,
 * which answers through onGetCardTransactionsSuccess or onGetCardTransactionsFailed. A successful
 * response either replaces the list (first load or refresh) or appends a page, rewrites each
 * item's dates, and rebuilds the adapter and header decoration through populateList when needed.
 * onMoreAsked advances the page while more pages exist, onRefresh and onSearchClicked restart from
 * page 1, and the filter dialog sets the date range.
 */
package com.obledor.android.ebankitdemo.Private.cards.prepaidCards;

import com.eowise.recyclerview.stickyheaders.HeaderStore;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.helpers.DisplayUtils;

import com.obledor.android.core.features.presenters.cardTransactions.CardTransactionsPresenter;
import com.obledor.android.core.features.views.cardTransactions.CardTransactionsView;
import com.obledor.android.core.model.input.cardTransactions.CardTransactionsInput;
import com.obledor.android.core.model.network.objects.cards.CardTransaction;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cardTransactions.ResponseCardTransactions;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericTransactionDetailObject;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.CardTransactionsHeaderAdapter;
import com.obledor.android.ebankitdemo.adapters.CardTransactionsListViewAdapter;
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

public class PrepaidCardsTransactionsFragment extends BaseFragment implements CardTransactionsView, OnMoreListener, GenericFilterDialog.GenericFilterDialogInterface, SwipeRefreshLayout.OnRefreshListener {

    private static final String CARD_ACCOUNT_NUMBER_TAG = "CARD_ACCOUNT_NUMBER_TAG";
    private static final String PREPAID_CARD_ID_TAG = "PREPAID_CARD_ID_TAG";
    /**
     * Hash of the class, sent as the component tag in each request input.
     */
    private final static Integer COMPONENT_TAG = PrepaidCardsTransactionsFragment.class.hashCode();
    /**
     * Filled in by the presenter binder before use; every request goes through it.
     */
    @InjectPresenter
    CardTransactionsPresenter cardTransactionsPresenter;
    private SuperRelativeLayout rootView, superContainerView;
    private SuperRecyclerView superRecyclerView;
    /**
     * accountNumber goes into each request; prepaidCardId is used only for the PDF share object.
     */
    private String accountNumber, prepaidCardId;
    /**
     * Null until the first successful response and again after onRefresh, which makes the next
     * success replace the list instead of appending to it.
     */
    private ArrayList<CardTransaction> cardTransactions;
    /**
     * Dates kept in display format: they are shown in the filter text, prefilled in the filter
     * dialog, and converted to server format for each request.
     */
    private String requestStartDate = null, requestEndDate = null;
    /**
     * pageIndex starts at 1 and grows by one for each extra page; each page asks for 20 items.
     */
    private int pageIndex = 1, pageSize = 20;
    /**
     * Copied from the last non-empty response; onMoreAsked requests another page only while it is
     * true.
     */
    private boolean hasMorePages = false;
    /**
     * True from onRefresh until its response; it keeps the full loading view hidden and makes that
     * response replace the list.
     */
    private boolean isRefreshing = false;
    /**
     * Kept so the old decoration can be removed before a new one is added; otherwise headers would
     * be drawn twice.
     */
    private StickyHeadersItemDecoration stickyHeadersItemDecoration;
    private CardTransactionsListViewAdapter adapter;
    private CardTransactionsHeaderAdapter headerAdapter;
    /**
     * Set by a failed request; while it is set, no share shortcuts are created and the retry
     * action reloads.
     */
    private boolean serviceError = false;
    /**
     * Header view whose height was already scaled, so repeated calls to updateFilterText don't
     * scale it again.
     */
    private View scaledHeader;

    public PrepaidCardsTransactionsFragment() {
    }

    public static PrepaidCardsTransactionsFragment newInstance(String accNumber, String prepaidCardId) {
        PrepaidCardsTransactionsFragment prepaidCardsTransactionsFragment = new PrepaidCardsTransactionsFragment();

        Bundle bundle = new Bundle();
        bundle.putString(CARD_ACCOUNT_NUMBER_TAG, accNumber);
        bundle.putString(PREPAID_CARD_ID_TAG, prepaidCardId);
        prepaidCardsTransactionsFragment.setArguments(bundle);

        return prepaidCardsTransactionsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default range runs from six months ago to today, with both dates formatted for
        // display.
        DateTime dateTo = new DateTime();

        requestEndDate = GlobalizationDateUtils.getDateStringToDisplay(dateTo);
        requestStartDate = GlobalizationDateUtils.getDateStringToDisplay(dateTo.minusMonths(6));

        if (getArguments() != null) {
            this.accountNumber = getArguments().getString(CARD_ACCOUNT_NUMBER_TAG);
            this.prepaidCardId = getArguments().getString(PREPAID_CARD_ID_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_account_history, container, false);

        superContainerView = rootView.findViewById(R.id.superFragmentContainer);

        // Needs rootView, so it runs only after inflation.
        updateFilterText();

        superRecyclerView = rootView.findViewById(R.id.superRecyclerView);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // divider item decoration
        superRecyclerView.addItemDecoration(new ContactItemDecoration(getActivity()));
        // listener that loads more items on scroll
        superRecyclerView.onMoreListener = this;
        // Item threshold the list uses before asking for more through onMoreAsked.
        superRecyclerView.itemsBeforeMore = 10;
        superRecyclerView.setRefreshListener(this);
        superRecyclerView.setRefreshingColorResources(com.obledor.android.ebankitdemo.R.color.colorPrimary, com.obledor.android.ebankitdemo.R.color.colorPrimary, com.obledor.android.ebankitdemo.R.color.colorPrimary, com.obledor.android.ebankitdemo.R.color.colorPrimary);

        // When the view is recreated with data already loaded, the list is rebuilt from that data
        // without a new request.
        if (cardTransactions == null) {
            getPrepaidCardsTransactions();
        } else {
            populateList();
        }

        return rootView;
    }

    private void createNavigateToBottomMenu() {

        // Skipped once a request has failed.
        if(!serviceError) {
            ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> navigateTypes = new ArrayList<>();

            navigateTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
            navigateTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

            // The share object carries the card id, the current date range and the paging values.
            PDFAccountTransactionObject pdfAccountTransactionObject = new PDFAccountTransactionObject(prepaidCardId, requestStartDate, requestEndDate, pageIndex, pageSize,
                    getResources().getString(R.string.card_prepaid_transactions_screen_title),
                    BottomTabsMenuShareFragment.PDFStatementsType.PDFStatementsTypeCheckingAccount);

            FloatingActionShortcutsManager floatingActionShortcutsManager = FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(
                    navigateTypes, FloatingActionShortcutsManager.BottomBarPDFType.TransactionsPDF, null, null, null, pdfAccountTransactionObject, null, null,
                    null, null));
            floatingActionShortcutsManager.setContentDescription(getResources().getString(R.string.go_to_transactions_activity));
            showFloatingActionButton(floatingActionShortcutsManager);
        }
    }

    /**
     * Builds a fresh adapter and sticky header decoration over cardTransactions; with no data it
     * shows the empty state instead.
     */
    private void populateList() {

        if (cardTransactions != null && !cardTransactions.isEmpty()) {

            superRecyclerView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.emptyView).setVisibility(View.GONE);

            adapter = new CardTransactionsListViewAdapter(R.layout.list_item_single_text_2lines, cardTransactions, getListItemPositionInterfaceImplementation());

            // The sticky header library needs stable ids, which the check below enforces.
            adapter.setHasStableIds(true);
            superRecyclerView.setAdapter(adapter);

            headerAdapter = new CardTransactionsHeaderAdapter(getContext(), cardTransactions);
            // Removing the previous decoration first keeps a single set of headers.
            if (stickyHeadersItemDecoration != null) {
                superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
            }

            if (!adapter.hasStableIds()) {
                throw new IllegalArgumentException("Adapter must have stable ids");
            }
            RecyclerView recyclerView = superRecyclerView.getRecyclerView();
            HeaderStore stickyHeaderAdapter = new HeaderStore(recyclerView, headerAdapter);
            StickyHeadersItemDecoration stickyHeadersBuilder = new StickyHeadersItemDecoration(stickyHeaderAdapter);

            // The observer lets the header store follow later data changes, such as appended
            // pages.
            adapter.registerAdapterDataObserver(stickyHeadersBuilder.adapterDataObserver);
            this.stickyHeadersItemDecoration = stickyHeadersBuilder;
            superRecyclerView.addItemDecoration(stickyHeadersBuilder);


        }

        // Covers both a list that was never filled and an adapter that holds no rows.
        if (adapter == null || adapter.getItemCount() == 0) {

            superRecyclerView.setVisibility(View.GONE);
            cleanFloatingActionButton();
            rootView.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            showStateView(ApplicationStatesUtils.getTransactionsEmptyState());
        }
    }

    private ListItemPositionInterface getListItemPositionInterfaceImplementation() {
        return new ListItemPositionInterface() {
            @Override
            public void onItemClickedValue(String value) {

            }

            @Override
            public void onItemClicked(int position) {
                // Clicks can arrive after onRefresh has nulled the list.
                if (cardTransactions == null) {
                    return;
                }
                // The clicked position indexes cardTransactions directly, so adapter rows must
                // keep the list's order.
                GenericTransactionDetailObject genericTransactionDetailObject = new GenericTransactionDetailObject(cardTransactions.get(position), getResources().getString(R.string.card_transaction),
                        null, false, true, PrepaidCardsTransactionsFragment.class);
                goToPage(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, genericTransactionDetailObject, GenericTransactionDetailObject.class);
            }
        };
    }

    private void showRecyclerViewAndBottomMenu(){
        superRecyclerView.setVisibility(View.VISIBLE);
        createNavigateToBottomMenu();
    }

    public void getPrepaidCardsTransactions() {
        // Display dates are converted to server start and end form on each call; pageIndex and
        // pageSize select the page.
        CardTransactionsInput cardTransactionsInput = new CardTransactionsInput(COMPONENT_TAG, null, this.accountNumber, DateUtils.convertDisplayStartDateToServer(requestStartDate),
                DateUtils.convertDisplayEndDateToServer(requestEndDate), pageIndex, pageSize);

        cardTransactionsPresenter.getCardTransactions(cardTransactionsInput);
    }

    @Override
    public void hideLoading() {
        // During a pull refresh the loading view was never shown, so nothing is hidden.
        if (!isRefreshing) {
            rootView.hideLoadingView();
            if (superContainerView != null) {
                superContainerView.hideLoadingView();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanFloatingActionButton();
    }

    @Override
    public void onGetCardTransactionsFailed(String error, ErrorObj errorObj) {
        // A failure ends any refresh and hides the list and shortcuts behind an error state. Its
        // retry repeats the request with the current pageIndex, so a failed page 3 is retried as
        // page 3.
        serviceError = true;
        isRefreshing = false;
        cleanFloatingActionButton();
        superRecyclerView.setVisibility(View.GONE);
        showErrorState(error, () -> {
            if(serviceError) {
                getPrepaidCardsTransactions();
                // The error view is cleared once the new request has been sent.
                cleanStateView();
            }
        });
    }

    @Override
    public void onGetCardTransactionsSuccess(ResponseCardTransactions responseCardTransactions) {

        // Any missing part of the response shows the empty state and returns. An empty later page
        // keeps the loaded list and only ends paging.
        if (responseCardTransactions == null ||
                responseCardTransactions.getResult() == null ||
                responseCardTransactions.getResult().getHasMorePages() == null ||
                responseCardTransactions.getResult().getCardTransactions().isEmpty()) {

            isRefreshing = false;
            // Example: on page 3 with 40 items already shown, an empty page sets hasMorePages
            // false and keeps the 40 rows; on page 1 the empty state is shown instead.
            if (pageIndex > 1 && cardTransactions != null && !cardTransactions.isEmpty()) {
                hasMorePages = false;
                superRecyclerView.hideMoreProgress();
                return;
            }
            cleanFloatingActionButton();
            superRecyclerView.setVisibility(View.GONE);
            rootView.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            showStateView(ApplicationStatesUtils.getTransactionsEmptyState());
            return;
        }

        // A first load or a refresh takes the response list as it is; later pages are appended.
        if (cardTransactions == null || isRefreshing) {
            cardTransactions = (ArrayList<CardTransaction>) responseCardTransactions.getResult().getCardTransactions();
        } else {
            cardTransactions.addAll(responseCardTransactions.getResult().getCardTransactions());
        }

        // The whole list, earlier pages included, is walked each time; both date fields get the
        // date converted to server format.
        for (CardTransaction cardTransaction : cardTransactions) {
            String date = GlobalizationDateUtils.convertDateTimeStringToServer(new DateTime(cardTransaction.getDate()));
            cardTransaction.setValueDate(date);
            cardTransaction.setDate(date);
        }

        // Null was ruled out above, so this unboxing does not throw.
        hasMorePages = responseCardTransactions.getResult().getHasMorePages();

        // On a first load or refresh, the old adapter and decoration are cleared and populateList
        // builds new ones; for appended pages the existing adapter just redraws.
        if (adapter == null || isRefreshing) {
            isRefreshing = false;
            if (stickyHeadersItemDecoration != null) {
                superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
            }
            if (adapter != null) {
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
            // Stops the load-more spinner.
            superRecyclerView.hideMoreProgress();
            populateList();
        } else {
            adapter.notifyDataSetChanged();
        }
        // Runs on both paths, so the list becomes visible and the shortcuts carry the new paging
        // values.
        showRecyclerViewAndBottomMenu();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {

        // Example: after page 1 reports more pages, pageIndex becomes 2 and that response is
        // appended; with no more pages only the spinner is hidden.
        if (hasMorePages) {
            pageIndex = pageIndex + 1;
            getPrepaidCardsTransactions();
        } else {
            superRecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Paging resets and the list is nulled, so the response replaces the list from page 1.
        pageIndex = 1;
        hasMorePages = false;
        cardTransactions = null;
        getPrepaidCardsTransactions();
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterDialog.GenericFilterResult> results) {

        // Only the first result is read; a result with the date-range type id used in openFilter
        // sets both dates, and any other result clears them.
        if (results == null) return;

        if (results.get(0) != null && results.get(0).getFilterType() == 654986) {

            ArrayList<String> dates = (ArrayList<String>) results.get(0).getResult();
            requestStartDate = dates.get(0);
            requestEndDate = dates.get(1);
        } else {
            requestStartDate = null;
            requestEndDate = null;
        }

        // The adapter, headers and list are emptied and paging returns to page 1 before the new
        // request. Because the list is cleared rather than nulled, the response is appended to the
        // empty list and the existing adapter is notified.
        if (adapter != null)
            adapter.clear();

        if (headerAdapter != null)
            headerAdapter.clear();

        pageIndex = 1;
        hasMorePages = false;

        if (cardTransactions != null)
            cardTransactions.clear();

        getPrepaidCardsTransactions();
        // The filter text shows the new range.
        updateFilterText();
    }

    /**
     * Offers one date-range filter prefilled with the current dates; the dialog runs in the child
     * fragment manager and reports back through onSearchClicked.
     */
    public void openFilter() {
        ArrayList<GenericFilterDialog.GenericFilterObject> filters = new ArrayList<>();

        filters.add(new GenericFilterDialog.GenericFilterObject(654986, getString(R.string.dateFilter), getResources().getString(R.string.range_date_filter_from),
                getResources().getString(R.string.range_date_filter_to), requestStartDate, requestEndDate));

        GenericFilterDialog.showGenericFilter(PrepaidCardsTransactionsFragment.this, filters).show(PrepaidCardsTransactionsFragment.this.getChildFragmentManager(), GenericFilterDialog.TAG);
    }

    @Override
    public void showLoading() {
        // Skipped during a pull refresh, matching hideLoading.
        if (!isRefreshing) {
            rootView.showLoadingView();
        }
    }

    public void updateFilterText() {
        // Runs only while attached to an activity, because the font scale and resources are read
        // from it.
        if (getActivity() != null) {
            Float fontScale = DisplayUtils.getFontScale(getContext());

            // Header height is multiplied by the font scale, e.g. 48 px at 1.3 gives 62. Each header
            // view is scaled only once.
            View header = rootView.findViewById(R.id.header);
            if (fontScale > 1 && header != scaledHeader) {
                ViewGroup.LayoutParams params = header.getLayoutParams();
                int paddingBottom = params.height;

                params.height = (int) (paddingBottom * fontScale);
                scaledHeader = header;
            }

            TextView filterText = rootView.findViewById(R.id.filter_text);
            // The text reads the from label, the start date, the end label and the end date,
            // separated by spaces.
            filterText.setText(getResources().getString(R.string.recurring_payment_from) + " " + requestStartDate + " " + getResources().getString(R.string.end_date) + " " + requestEndDate);
            filterText.setVisibility(View.VISIBLE);
        }
    }
}
