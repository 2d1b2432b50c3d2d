/*
 * A screen that lists one credit card account's transactions page by page, with a date-range
 * filter that defaults to the last six months, swipe to refresh, load-on-scroll, sticky date
 * headers and a PDF/share shortcut. Each request goes through getCreditCardTransactions to the
 * injected presenter, which answers through the CardTransactionsView callbacks
 * onGetCardTransactionsSuccess or onGetCardTransactionsFailed. Those callbacks merge the page into
 * creditCardTransactions and rebuild or notify the adapters via populateTransactionsList.
 * pageIndex, hasMorePages, isRefreshing and serviceError are shared across these callbacks and
 * decide whether a response appends, replaces or ends paging.
 */
package com.obledor.android.ebankitdemo.Private.cards.creditCards;

import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.eowise.recyclerview.stickyheaders.HeaderStore;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericTransactionDetailObject;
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

public class CreditCardsTransactionsFragment extends BaseFragment implements OnMoreListener, GenericFilterDialog.GenericFilterDialogInterface, SwipeRefreshLayout.OnRefreshListener, CardTransactionsView {

    /**
     * Passed as the first argument of every CardTransactionsInput this fragment builds.
     */
    private static final Integer COMPONENT_TAG = CreditCardsTransactionsFragment.class.hashCode();
    private static final String CARD_ACCOUNT_NUMBER_TAG = "CARD_ACCOUNT_NUMBER_TAG";
    private static final String CREDIT_CARD_ID_TAG = "CREDIT_CARD_ID_TAG";

    private SuperRelativeLayout rootView;
    private String accountNumber;
    private String creditCardId;
    private SuperRelativeLayout superContainerView;
    private SuperRecyclerView superRecyclerView;
    private CardTransactionsListViewAdapter creditCardTransactionsListViewAdapter;
    private ArrayList<CardTransaction> creditCardTransactions;
    private CardTransactionsHeaderAdapter cardTransactionsHeaderAdapter;
    private StickyHeadersItemDecoration stickyHeadersItemDecoration;
    private String requestStartDate = null;
    private String requestEndDate = null;
    /**
     * One-based page number sent with each request; onMoreAsked raises it and a refresh or new
     * filter resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private boolean hasMorePages = false;
    /**
     * True from a swipe refresh until the response or failure arrives. While it is set, the
     * loading overlay stays hidden and the next response replaces the list instead of appending to
     * it.
     */
    private boolean isRefreshing = false;
    /**
     * Set by a failed request and cleared by any success; it blocks the share shortcut and lets
     * the retry action run only while the error still stands.
     */
    private boolean serviceError = false;
    /**
     * The filter wrapper view whose height was already scaled, so repeated updateFilterText calls
     * on the same view don't multiply it again.
     */
    private View scaledFilterWrapper;

    @InjectPresenter
    CardTransactionsPresenter cardTransactionsPresenter;

    public CreditCardsTransactionsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CreditCardsTransactionsFragment.
     */
    public static CreditCardsTransactionsFragment newInstance(String accountNumber, String creditCardId) {
        CreditCardsTransactionsFragment fragment = new CreditCardsTransactionsFragment();
        Bundle args = new Bundle();
        args.putString(CARD_ACCOUNT_NUMBER_TAG, accountNumber);
        args.putString(CREDIT_CARD_ID_TAG, creditCardId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default range: the end date is today and the start date is six months earlier, both kept
        // as display-format strings.
        DateTime todayDate = new DateTime();
        requestEndDate = GlobalizationDateUtils.getDateStringToDisplay(todayDate);
        requestStartDate = GlobalizationDateUtils.getDateStringToDisplay(todayDate.minusMonths(6));

        if (getArguments() != null) {
            accountNumber = getArguments().getString(CARD_ACCOUNT_NUMBER_TAG);
            creditCardId = getArguments().getString(CREDIT_CARD_ID_TAG);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_product_transactions, container, false);
        rootView.hideLoadingView();

        superContainerView = rootView.findViewById(R.id.list_card_view_container_page);

        // Needs rootView, so it must run after the inflate above.
        updateFilterText();

        superRecyclerView = rootView.findViewById(R.id.cardTransactionsRecyclerView);

        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        superRecyclerView.addItemDecoration(new ContactItemDecoration(getActivity()));
        superRecyclerView.onMoreListener = this;
        // Threshold handed to the recycler for asking this fragment for more items.
        superRecyclerView.itemsBeforeMore = 10;
        superRecyclerView.setRefreshListener(this);
        superRecyclerView.setRefreshingColorResources(R.color.refresh_indicator, R.color.refresh_indicator, R.color.refresh_indicator, R.color.refresh_indicator);

        // A fragment instance that already holds a list, for example when its view is rebuilt,
        // rebinds that list without a new request.
        if (creditCardTransactions == null) {
            getCreditCardTransactions();
        } else {
            populateTransactionsList();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the floating shortcut button that a successful load shows.
        cleanFloatingActionButton();
    }

    private void createNavigateToBottomMenu() {
        if (!serviceError) {
            ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> allowedBtnTypes = new ArrayList<>();
            allowedBtnTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
            allowedBtnTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

            // The PDF request carries the card id, the current date range, pageIndex and pageSize,
            // so it follows whatever filter and page the list is on when the button is built.
            PDFAccountTransactionObject pdfAccountTransactionObject = new PDFAccountTransactionObject(creditCardId, requestStartDate, requestEndDate, pageIndex, pageSize, getResources().getString(R.string.credit_card_transactions_pdf_title), BottomTabsMenuShareFragment.PDFStatementsType.PDFStatementsTypeCard);
            FloatingActionShortcutsManager floatingActionShortcutsManager = FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(allowedBtnTypes, FloatingActionShortcutsManager.BottomBarPDFType.TransactionsPDF, null, null, null, pdfAccountTransactionObject, null, null, null, null));
            floatingActionShortcutsManager.setContentDescription(getResources().getString(R.string.credit_card_shortcuts_description));
            showFloatingActionButton(floatingActionShortcutsManager);
        }
    }

    private ListItemPositionInterface getListItemPositionInterfaceImplementation() {
        return new ListItemPositionInterface() {
            @Override
            public void onItemClicked(int position) {
                if (creditCardTransactions == null) {
                    return;
                }
                // The clicked position indexes directly into creditCardTransactions, the same list
                // given to the adapter.
                GenericTransactionDetailObject object = new GenericTransactionDetailObject(creditCardTransactions.get(position),getResources().getString(R.string.transaction_details_title), null, false, true, CreditCardsTransactionsFragment.class);
                goToPage(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, object, GenericTransactionDetailObject.class);
            }

            @Override
            public void onItemClickedValue(String itemValue) {
            }
        };
    }

    @Override
    public void showLoading() {
        // During a swipe refresh the recycler's own indicator shows progress, so the full-screen
        // overlay is skipped.
        if (!isRefreshing) {
            rootView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (!isRefreshing) {
            rootView.hideLoadingView();
            // The container may also show its own loading view, so both are hidden.
            if (superContainerView != null) {
                superContainerView.hideLoadingView();
            }
        }
    }


    private void showRecyclerViewAndBottomMenu(){
        superRecyclerView.setVisibility(View.VISIBLE);
        createNavigateToBottomMenu();
    }

    private void populateTransactionsList() {

        if (creditCardTransactions != null && !creditCardTransactions.isEmpty()) {
            superRecyclerView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.stateViewLayout).setVisibility(View.GONE);
            // A new adapter is built each time over the current list; sticky headers below require
            // stable ids, hence setHasStableIds(true).
            creditCardTransactionsListViewAdapter = new CardTransactionsListViewAdapter(R.layout.item_product_transaction, creditCardTransactions, getListItemPositionInterfaceImplementation());
            creditCardTransactionsListViewAdapter.setHasStableIds(true);
            superRecyclerView.setAdapter(creditCardTransactionsListViewAdapter);

            cardTransactionsHeaderAdapter = new CardTransactionsHeaderAdapter(getContext(), creditCardTransactions);
            // The previous header decoration is removed first, otherwise each rebuild would stack
            // another set of headers.
            if (stickyHeadersItemDecoration != null) {
                superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
            }

            if (!creditCardTransactionsListViewAdapter.hasStableIds()) {
                throw new IllegalArgumentException("Adapter must have stable ids");
            }

            HeaderStore headerStore = new HeaderStore(superRecyclerView.getRecyclerView(), cardTransactionsHeaderAdapter);
            StickyHeadersItemDecoration headerDecoration = new StickyHeadersItemDecoration(headerStore);
            // Keeps the sticky headers in sync with changes of the list adapter
            creditCardTransactionsListViewAdapter.registerAdapterDataObserver(headerDecoration.adapterDataObserver);
            stickyHeadersItemDecoration = headerDecoration;

            superRecyclerView.addItemDecoration(stickyHeadersItemDecoration);
        }

        // Covers both an empty or null list and an adapter with no items: the shortcut is removed
        // and the empty-transactions state replaces the recycler.
        if (creditCardTransactionsListViewAdapter == null || creditCardTransactionsListViewAdapter.getItemCount() == 0) {
            cleanFloatingActionButton();
            superRecyclerView.setVisibility(View.GONE);
            rootView.findViewById(R.id.stateViewLayout).setVisibility(View.VISIBLE);
            showStateView(ApplicationStatesUtils.getTransactionsEmptyState());
        }
    }

    public void openFilter() {

        ArrayList<GenericFilterDialog.GenericFilterObject> genericFilterObjectsArrayList = new ArrayList<>();
        // The filter dialog opens with the current start and end dates; the id 654986 is what
        // onSearchClicked matches to read the dates back.
        genericFilterObjectsArrayList.add(new GenericFilterDialog.GenericFilterObject(654986, "", getResources().getString(R.string.filter_dates_title), getResources().getString(R.string.filter_dates_label), requestStartDate, requestEndDate));
        GenericFilterDialog alertDialog = GenericFilterDialog.showGenericFilter(this, genericFilterObjectsArrayList);
        alertDialog.show(getChildFragmentManager(), GenericFilterDialog.TAG);
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterDialog.GenericFilterResult> results) {
        if (results == null) return;

        if (results.get(0) != null && results.get(0).getFilterType() == 654986) {
            // The date result is read as a two-element list, start date then end date.
            ArrayList<String> dates = (ArrayList<String>) results.get(0).getResult();
            requestStartDate = dates.get(0);
            requestEndDate = dates.get(1);
        } else {
            // Any other result clears both dates.
            requestStartDate = null;
            requestEndDate = null;
        }

        // Old rows, headers and paging state are cleared before the new query, so the first
        // response for the new range starts a fresh list at page 1.
        if (creditCardTransactionsListViewAdapter != null) {
            creditCardTransactionsListViewAdapter.clear();
        }
        if(cardTransactionsHeaderAdapter != null){
            cardTransactionsHeaderAdapter.clear();
        }
        pageIndex = 1;
        hasMorePages = false;
        if (creditCardTransactions != null) {
            creditCardTransactions.clear();
        }
        getCreditCardTransactions();
        updateFilterText();
    }

    public void updateFilterText() {
        if (getActivity() == null) {
            return;
        }

        Float fontScale = DisplayUtils.getFontScale(getContext());
        // Only enlarged font scales resize the wrapper; for example a height of 40 with scale 1.3
        // becomes 52, once per view instance.
        if (fontScale > 1) {
            View layoutLoadingWrapper = rootView.findViewById(R.id.cardAccountTransactionFilterWrapper);
            ViewGroup.LayoutParams layoutParams = layoutLoadingWrapper.getLayoutParams();
            if (layoutLoadingWrapper != scaledFilterWrapper) {
                layoutParams.height = (int) (layoutParams.height * fontScale);
                scaledFilterWrapper = layoutLoadingWrapper;
            }
        }
        TextView filterTextView = (TextView) rootView.findViewById(R.id.cardTransactionsFilterTextView);
        // Shows e.g. "<from> 01/01 <to> 30/06" built from the display-format dates held in the
        // fields.
        filterTextView.setText(getResources().getString(R.string.filter_date_from) + " " + requestStartDate + " " + getResources().getString(R.string.filter_date_to) + " " + requestEndDate);
        filterTextView.setVisibility(View.VISIBLE);
    }

    private void getCreditCardTransactions() {
        cleanStateView();

        // Display dates are converted to the server format here, and the request always uses the
        // fields' current page and size.
        CardTransactionsInput input = new CardTransactionsInput(
                COMPONENT_TAG,
                null,
                accountNumber,
                DateUtils.convertDisplayStartDateToServer(requestStartDate),
                DateUtils.convertDisplayEndDateToServer(requestEndDate),
                Integer.valueOf(pageIndex),
                Integer.valueOf(pageSize));
        cardTransactionsPresenter.getCardTransactions(input);
    }


    @Override
    public void onGetCardTransactionsFailed(String message, ErrorObj errorObj) {
        serviceError = true;
        isRefreshing = false;
        cleanFloatingActionButton();
        superRecyclerView.setVisibility(View.GONE);
        // The retry re-requests the same page only if no success arrived in the meantime.
        showErrorState(message, () -> {
            if (serviceError) {
                getCreditCardTransactions();
                cleanStateView();
            }
        });
    }

    @Override
    public void onGetCardTransactionsSuccess(ResponseCardTransactions response) {
        serviceError = false;
        // A null at any level, or an empty list, is treated as no transactions. An empty later
        // page keeps the loaded list and only ends paging.
        if (response == null || response.getResult() == null ||
                response.getResult().getHasMorePages() == null || response.getResult().getCardTransactions() == null
                || response.getResult().getCardTransactions().isEmpty()) {
            // A later page that comes back empty keeps the list already shown and just stops
            // paging.
            if (pageIndex > 1 && creditCardTransactions != null && !creditCardTransactions.isEmpty()) {
                hasMorePages = false;
                superRecyclerView.hideMoreProgress();
                return;
            }
            // A first-page empty answer, including after a refresh, shows the empty state instead
            // of the list.
            isRefreshing = false;
            superRecyclerView.setVisibility(View.GONE);
            rootView.findViewById(R.id.stateViewLayout).setVisibility(View.VISIBLE);
            cleanFloatingActionButton();
            showStateView(ApplicationStatesUtils.getTransactionsEmptyState());
            return;
        }

        // A normal page is appended to the existing list; after a refresh, or when nothing was
        // loaded yet, the response list becomes the list itself.
        if (creditCardTransactions != null && !isRefreshing) {
            creditCardTransactions.addAll(response.getResult().getCardTransactions());
        } else {
            creditCardTransactions = (ArrayList<CardTransaction>) response.getResult().getCardTransactions();
        }

        // Runs over the whole list, so entries from earlier pages go through the date conversion
        // again on every new page; both date and value date are set from the transaction date.
        for (CardTransaction cardTransaction : creditCardTransactions) {
            String date = GlobalizationDateUtils.convertDateTimeStringToServer(new DateTime(cardTransaction.getDate()));
            cardTransaction.setValueDate(date);
            cardTransaction.setDate(date);
        }

        // getHasMorePages was checked non-null above, so unboxing here cannot throw.
        hasMorePages = response.getResult().getHasMorePages();
        // With an adapter already bound and no refresh, a notify is enough because the new rows
        // were appended to the list held by the fragment.
        if (creditCardTransactionsListViewAdapter != null && !isRefreshing) {
            creditCardTransactionsListViewAdapter.notifyDataSetChanged();
        } else {
            // A first load or refresh drops the old header decoration and adapter rows, then
            // populateTransactionsList builds a new adapter over the replaced list.
            isRefreshing = false;
            if (stickyHeadersItemDecoration != null) {
                superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
            }
            if (creditCardTransactionsListViewAdapter != null) {
                creditCardTransactionsListViewAdapter.clear();
                creditCardTransactionsListViewAdapter.notifyDataSetChanged();
            }
            superRecyclerView.hideMoreProgress();
            populateTransactionsList();
        }
        // Every successful non-empty response shows the recycler and rebuilds the share shortcut
        // with the current paging values.
        showRecyclerViewAndBottomMenu();
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItem) {
        // With more pages pending, e.g. after page 1 of 20 items, page 2 is requested; otherwise
        // only the progress row is hidden.
        if (hasMorePages) {
            pageIndex++;
            getCreditCardTransactions();
        } else {
            superRecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        pageIndex = 1;
        hasMorePages = false;
        // Dropping the list makes the next success replace rather than append, and the
        // isRefreshing flag keeps the loading overlay hidden until then.
        creditCardTransactions = null;
        getCreditCardTransactions();
    }

}
