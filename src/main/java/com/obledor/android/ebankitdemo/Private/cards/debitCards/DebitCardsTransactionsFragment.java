/*
 * Shows a card's transactions as a paged, pull-to-refresh list with sticky headers. Requests go
 * through the injected CardTransactionsPresenter, which answers through
 * onGetCardTransactionsSuccess or onGetCardTransactionsFailed. The flow shares state in pageIndex,
 * hasMorePages, isRefreshing and the cardTransactions list. Scrolling near the end raises
 * pageIndex and appends, while a refresh or a new date filter starts again at page 1. The date
 * range defaults to the last six months and can be changed in the dialog opened by openFilter;
 * after a successful load, a share shortcut carrying the range and paging is shown.
 */
package com.obledor.android.ebankitdemo.Private.cards.debitCards;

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

import android.ebankit.com.uicomponents.superRecyclerView.OnMoreListener;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;

import com.eowise.recyclerview.stickyheaders.HeaderStore;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

public class DebitCardsTransactionsFragment extends BaseFragment implements CardTransactionsView, OnMoreListener,
        GenericFilterDialog.GenericFilterDialogInterface, SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Tags every request input from this screen; it comes from the Class object's hashCode, so it
     * stays constant for one process run.
     */
    private final static Integer COMPONENT_TAG = DebitCardsTransactionsFragment.class.hashCode();
    private static final String CARD_ACCOUNT_NUMBER_TAG = "CARD_ACCOUNT_NUMBER_TAG";
    private static final String DEBIT_CARD_ID_TAG = "DEBIT_CARD_ID_TAG";

    /**
     * Moxy creates and binds this; it is package-private so the presenters binder can assign it.
     */
    @InjectPresenter
    CardTransactionsPresenter cardTransactionsPresenter;

    private SuperRelativeLayout rootView, superContainerView;
    private SuperRecyclerView superRecyclerView;
    private ArrayList<CardTransaction> cardTransactions;
    private CardTransactionsListViewAdapter adapter;
    private CardTransactionsHeaderAdapter headerAdapter;

    private String accountNumber;
    private String debitCardId;

    /**
     * Dates are kept in display format and converted to server format only when a request is
     * built; they also feed the filter text and the PDF share object.
     */
    private String requestStartDate = null, requestEndDate = null;
    /**
     * pageIndex is 1-based, and each request asks for pageSize items at pageIndex.
     */
    private int pageIndex = 1, pageSize = 20;
    /**
     * Taken from the last successful response; onMoreAsked checks it before asking for the next
     * page.
     */
    private boolean hasMorePages = false;
    /**
     * True from onRefresh until the next response. It suppresses the full-screen loader and makes
     * the next result replace the list instead of appending to it.
     */
    private boolean isRefreshing = false;
    /**
     * Set by a failed request and cleared by a success; the retry action and the share shortcut
     * both check it.
     */
    private boolean serviceError = false;
    private StickyHeadersItemDecoration stickyHeadersItemDecoration;
    /**
     * Height of the filter bar before any font scaling, captured once so that repeated scaling
     * starts from the base and does not compound.
     */
    private Integer filterLayoutBaseHeight = null;

    public static DebitCardsTransactionsFragment newInstance(String accountNumber, String debitCardId)
    {
        DebitCardsTransactionsFragment fragment = new DebitCardsTransactionsFragment();
        Bundle args = new Bundle();
        args.putString(CARD_ACCOUNT_NUMBER_TAG, accountNumber);
        args.putString(DEBIT_CARD_ID_TAG, debitCardId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The default range ends today and starts six months earlier, both formatted for display.
        DateTime currentDateTime = new DateTime();
        requestEndDate = GlobalizationDateUtils.getDateStringToDisplay(currentDateTime);
        requestStartDate = GlobalizationDateUtils.getDateStringToDisplay(currentDateTime.minusMonths(6));

        if(getArguments() != null)
        {
            accountNumber = getArguments().getString(CARD_ACCOUNT_NUMBER_TAG);
            debitCardId = getArguments().getString(DEBIT_CARD_ID_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.essential_theme_card_transactions_tab_expandable_tab, container, false);
        rootView = (SuperRelativeLayout) v;
        superContainerView = rootView.findViewById(R.id.super_relative_layout_card_transactions);

        // The filter text is set before the list so the bar shows the current range while the
        // first page loads.
        updateFilterText();

        superRecyclerView = rootView.findViewById(R.id.super_recycler_view);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        superRecyclerView.addItemDecoration(new ContactItemDecoration(getActivity()));
        // onMoreAsked fires once the user scrolls to within 10 items of the end.
        superRecyclerView.onMoreListener = this;
        superRecyclerView.itemsBeforeMore = 10;
        superRecyclerView.setRefreshListener(this);
        superRecyclerView.setRefreshColors(R.color.uccw_secondary, R.color.uccw_secondary, R.color.uccw_secondary, R.color.uccw_secondary);

        // cardTransactions is a field, so if only the view is recreated the list is rebuilt from
        // memory and not fetched again.
        if(cardTransactions == null)
        {
            getDebitCardsTransactions();
        }
        else
        {
            populateList();
        }

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Removes the share shortcut installed by createNavigateToBottomMenu.
        cleanFloatingActionButton();
    }

    @Override
    public void showLoading()
    {
        // During pull-to-refresh the swipe indicator already shows progress, so the full-screen
        // loader is skipped.
        if(!isRefreshing)
        {
            rootView.showLoadingView();
        }
    }

    @Override
    public void hideLoading()
    {
        if(!isRefreshing)
        {
            rootView.hideLoadingView();
            // The null check covers a layout where findViewById found no such view.
            if(superContainerView != null)
                superContainerView.hideLoadingView();
        }
    }

    private void populateList()
    {
        // A null or empty list shows the empty state and removes the share shortcut.
        if(this.cardTransactions == null || this.cardTransactions.isEmpty())
        {
            cleanFloatingActionButton();

            superRecyclerView.setVisibility(View.GONE);
            rootView.findViewById(R.id.emptyStateView).setVisibility(View.VISIBLE);
            showStateView(ApplicationStatesUtils.getTransactionsEmptyState());

            return;
        }

        superRecyclerView.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.emptyStateView).setVisibility(View.GONE);
        // The adapter and the header adapter are built over the same list object as
        // cardTransactions, so later addAll calls appear after notifyDataSetChanged.
        adapter = new CardTransactionsListViewAdapter(R.layout.essential_theme_debit_transactions_row, this.cardTransactions, getListItemPositionInterfaceImplementation());
        // The sticky header decoration needs stable ids, and the check below throws if this
        // setting is dropped.
        adapter.setHasStableIds(true);
        superRecyclerView.setAdapter(adapter);
        headerAdapter = new CardTransactionsHeaderAdapter(getContext(),this.cardTransactions);

        // Drops the previous header decoration so headers are not drawn twice after a rebuild.
        if(stickyHeadersItemDecoration != null)
        {
            superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
        }

        RecyclerView.Adapter onlyAdapter = adapter;
        if(!onlyAdapter.hasStableIds())
        {
            throw new IllegalArgumentException("Adapter must have stable ids");
        }

        RecyclerView view = superRecyclerView.getRecyclerView();
        CardTransactionsHeaderAdapter headerAdapter = this.headerAdapter;
        HeaderStore headerGenerator = new HeaderStore(view, headerAdapter);
        StickyHeadersItemDecoration decoration = new StickyHeadersItemDecoration(headerGenerator);
        // Registering the decoration's observer lets it hear about the adapter's data changes.
        onlyAdapter.registerAdapterDataObserver(decoration.adapterDataObserver);
        stickyHeadersItemDecoration = decoration;

        superRecyclerView.addItemDecoration(decoration);
    }

    private void createNavigateToBottomMenu()
    {
        // Skipped after a failed request. The PDF object takes the card id, date range and paging
        // as they are at this moment.
        if(!serviceError)
        {
            ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> shortcutButtons = new ArrayList<>();
            shortcutButtons.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
            shortcutButtons.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);
            PDFAccountTransactionObject pdfAccountTransactionObject = new PDFAccountTransactionObject(debitCardId, requestStartDate, requestEndDate, pageIndex, pageSize, getResources().getString(R.string.statement), BottomTabsMenuShareFragment.PDFStatementsType.PDFStatementsTypeCard);

            FloatingActionShortcutsManager.GeneralShortcutsPageArgs pageArgs = new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(shortcutButtons, FloatingActionShortcutsManager.BottomBarPDFType.TransactionsPDF, null, null, null, pdfAccountTransactionObject, null, null, null, null);
            FloatingActionShortcutsManager fab = FloatingActionShortcutsManager.newInstance(pageArgs);
            fab.setContentDescription(getResources().getString(R.string.app_page_share_title));
            showFloatingActionButton(fab);
        }
    }

    private ListItemPositionInterface getListItemPositionInterfaceImplementation()
    {
        return new ListItemPositionInterface()
        {
            @Override
            public void onItemClickedValue(String value)
            {
            }

            @Override
            public void onItemClicked(int position)
            {
                // Guards clicks that arrive after a refresh has set the list to null.
                if(cardTransactions == null)
                {
                    return;
                }
                // position indexes straight into cardTransactions, the same list the adapter
                // shows.
                GenericTransactionDetailObject genericTransactionDetailObject = new GenericTransactionDetailObject(cardTransactions.get(position), getResources().getString(R.string.activity_card_transaction_detail_title_detailed), null, false, true, DebitCardsTransactionsFragment.class);
                goToPage(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, genericTransactionDetailObject, GenericTransactionDetailObject.class);
            }
        };
    }

    private void showRecyclerViewAndBottomMenu()
    {
        superRecyclerView.setVisibility(View.VISIBLE);
        createNavigateToBottomMenu();
    }

    @Override
    public void onGetCardTransactionsSuccess(ResponseCardTransactions response)
    {
        serviceError = false;
        // A page counts as a result only if hasMorePages is present and the list is non-empty.
        // An empty later page keeps the loaded items. Anything else shows the empty state.
        if(response != null && response.getResult() != null && response.getResult().getHasMorePages() != null && !response.getResult().getCardTransactions().isEmpty())
        {
            // A first load or a refresh takes the response's own list, and a later page is
            // appended to it; the cast needs the response list to be an ArrayList.
            if(cardTransactions == null || isRefreshing)
            {
                cardTransactions = (ArrayList<CardTransaction>) response.getResult().getCardTransactions();
            }
            else
            {
                cardTransactions.addAll(response.getResult().getCardTransactions());
            }

            hasMorePages = response.getResult().getHasMorePages();

            // Runs over the whole list, including items from earlier pages, and rewrites both the
            // date and the value date from the parsed date.
            for(CardTransaction transaction : cardTransactions)
            {
                DateTime dateTime = new DateTime(transaction.getDate());
                transaction.setValueDate(GlobalizationDateUtils.convertDateTimeStringToServer(dateTime));
                transaction.setDate(GlobalizationDateUtils.convertDateTimeStringToServer(dateTime));
            }

            // A first load or a refresh rebuilds the adapter and the header decoration, while a
            // later page only notifies the existing adapter, which shares the list.
            if(adapter == null || isRefreshing)
            {
                // Cleared here, and also by a failed or empty response.
                isRefreshing = false;

                if(stickyHeadersItemDecoration != null)
                {
                    superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
                }
                if(adapter != null)
                {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
                // Stops the load-more spinner before the list is rebuilt.
                superRecyclerView.hideMoreProgress();
                populateList();
            }
            else
            {
                adapter.notifyDataSetChanged();
            }

            showRecyclerViewAndBottomMenu();
        }
        else if(pageIndex > 1 && !isRefreshing && cardTransactions != null && !cardTransactions.isEmpty())
        {
            // Stops further paging; isRefreshing is already false on this branch, so nothing else
            // needs resetting.
            hasMorePages = false;
            superRecyclerView.hideMoreProgress();
        }
        else
        {
            // Hides the list and swaps in the empty-state view, and removes the share shortcut
            // because no items are loaded.
            isRefreshing = false;
            cleanFloatingActionButton();

            superRecyclerView.setVisibility(View.GONE);
            rootView.findViewById(R.id.emptyStateView).setVisibility(View.VISIBLE);
            showStateView(ApplicationStatesUtils.getTransactionsEmptyState());
        }
    }

    @Override
    public void onGetCardTransactionsFailed(String errorMessage, ErrorObj errorObject)
    {
        serviceError = true;
        isRefreshing = false;
        cleanFloatingActionButton();

        superRecyclerView.setVisibility(View.GONE);
        // The retry reissues the request with the same page and dates, but only while serviceError
        // is still set, that is, while no success has arrived since the failure.
        showErrorState(errorMessage, () ->
        {
            if(serviceError)
            {
                getDebitCardsTransactions();
                cleanStateView();
            }
        });
    }

    public void getDebitCardsTransactions()
    {
        cleanStateView();
        // The display dates are converted to their server start and end forms here.
        CardTransactionsInput input = new CardTransactionsInput(COMPONENT_TAG, null, accountNumber, DateUtils.convertDisplayStartDateToServer(requestStartDate), DateUtils.convertDisplayEndDateToServer(requestEndDate),pageIndex, pageSize);
        cardTransactionsPresenter.getCardTransactions(input);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition)
    {
        if(hasMorePages)
        {
            // pageIndex is raised before the request. For example, after two pages of 20 items (40
            // shown), the next request asks for page 3.
            pageIndex++;
            getDebitCardsTransactions();
        }
        else
        {
            superRecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void onRefresh()
    {
        // Starting again at page 1 with a null list, and with isRefreshing set, makes the next
        // success replace the list and rebuild the adapter.
        isRefreshing = true;
        pageIndex = 1;
        hasMorePages = false;
        cardTransactions = null;
        getDebitCardsTransactions();
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterDialog.GenericFilterResult> result)
    {
        // A null result changes nothing. Otherwise the first entry decides: the date filter type
        // sets the range from its first two values, and any other result clears both dates.
        if(result == null)
        {
            return;
        }
        // This is the same filter type that openFilter registers, which ties the dialog entry to
        // the date range.
        if(result.get(0) != null && result.get(0).getFilterType() == 654986)
        {
            ArrayList<Object> resultsObj = (ArrayList<Object>) result.get(0).getResult();
            requestStartDate = (String) resultsObj.get(0);
            requestEndDate = (String) resultsObj.get(1);
        }
        else
        {
            requestStartDate = null;
            requestEndDate = null;
        }
        // The reload starts at page 1 with an empty list. cardTransactions is emptied in place,
        // not set to null, so the next success appends to it, and with an adapter present it only
        // notifies that adapter.
        if(adapter != null)
        {
            adapter.clear();
        }
        if(headerAdapter != null)
        {
            headerAdapter.clear();
        }
        pageIndex = 1;
        hasMorePages = false;
        if(cardTransactions != null)
        {
            cardTransactions.clear();
        }
        getDebitCardsTransactions();
        updateFilterText();
    }

    public void openFilter()
    {
        ArrayList<GenericFilterDialog.GenericFilterObject> filtersList = new ArrayList<>();
        // Pre-fills the dialog with the current range; the dialog reports back through
        // onSearchClicked.
        filtersList.add(new GenericFilterDialog.GenericFilterObject(654986, getString(R.string.transfer_date_filter_title), getResources().getString(R.string.from), getResources().getString(R.string.to), requestStartDate, requestEndDate));
        GenericFilterDialog.showGenericFilter(this, filtersList).show(getChildFragmentManager(), GenericFilterDialog.TAG);
    }

    public void updateFilterText()
    {
        if(getActivity() != null)
        {
            Float fontScale = DisplayUtils.getFontScale(getContext());
            // Only font scales above 1 change the bar height. For example, a base of 40 px at
            // scale 1.3 becomes 52 px, recomputed from the saved base each time.
            if(fontScale > 1.0f)
            {
                ViewGroup.LayoutParams params = rootView.findViewById(R.id.filter_layout).getLayoutParams();
                if(filterLayoutBaseHeight == null)
                {
                    filterLayoutBaseHeight = params.height;
                }
                params.height = (int) (filterLayoutBaseHeight * fontScale);
            }

            TextView filterTextView = rootView.findViewById(R.id.filter_text_view);
            filterTextView.setText(getResources().getString(R.string.transaction_list_filtered_by_date) + " " + requestStartDate + " " + getResources().getString(R.string.and) + " " + requestEndDate);
            filterTextView.setVisibility(View.VISIBLE);
        }
    }
}
