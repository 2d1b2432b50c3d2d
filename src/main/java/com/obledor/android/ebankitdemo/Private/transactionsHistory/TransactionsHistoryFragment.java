/*
 * Shows a paged, filterable history of account operations in either a timeline or a list layout,
 * each with its own sticky header decoration. onActivityCreated asks the presenters for accounts,
 * operation statuses and a page of operations; the presenter callbacks fill
 * responseCheckingAccounts, operationStatusInList and operationHistoricList, and refreshAdapter
 * either notifies the adapter or rebuilds it through createAdapter. The paging fields page,
 * pageCount and refreshData are shared by onMoreAsked, onRefresh and onSearchClicked, which all
 * send their request through getOperationsHistoricList. Tapping a row requests its details and
 * opens the generic details page, and isOperationOpen blocks further taps until onCreateView or
 * onResume clears it.
 */
package com.obledor.android.ebankitdemo.Private.transactionsHistory;

import com.eowise.recyclerview.stickyheaders.HeaderStore;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.alert.AlertButtonObject;

import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsListPresenter;
import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsListView;
import com.obledor.android.core.features.views.operation.OperationHistoricView;
import com.obledor.android.core.model.database.ButtonClickDispatcher;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.operation.OperationHistoricFilterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationStatusIn;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.alerts.MultiActionHandler;
import com.obledor.android.ebankitdemo.Private.alerts.TabRootButtonClickHandler;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericTransactionDetailObject;
import com.obledor.android.ebankitdemo.adapters.transactionsHistory.TimelineHeaderAdapter;
import com.obledor.android.ebankitdemo.adapters.transactionsHistory.TransactionsHeaderAdapter;
import com.obledor.android.ebankitdemo.adapters.transactionsHistory.TransactionsHistoryListViewAdapter;
import com.obledor.android.ebankitdemo.adapters.transactionsHistory.TransactionsHistoryTimeLineAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.GenericFilterDialog;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.TransactionDetailsInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.OperationHelper;

import decoration.ContactItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;

import android.ebankit.com.uicomponents.superRecyclerView.OnMoreListener;

public class TransactionsHistoryFragment extends BaseFragment implements CurrentAccountsListView, OperationHistoricView, OnMoreListener, GenericFilterDialog.GenericFilterDialogInterface, TransactionDetailsInterface, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The generated presenters binder creates these presenters and assigns them to these
     * package-private fields directly, so they are set before the lifecycle methods use them.
     */
    @InjectPresenter
    OperationHistoricPresenter operationHistoricPresenter;

    @InjectPresenter
    CurrentAccountsListPresenter currentAccountsListPresenter;

    private static final String TAG = "TransactionsHistoryFragment";
    /**
     * Page size sent with each filter request; onMoreAsked requests a further page only while page
     * is below the server's pageCount.
     */
    private static final int RECORDS_PER_REQUEST = 30;
    /**
     * Tag passed with every presenter input, taken from the class object's hash, so all requests
     * made by this fragment carry the same tag.
     */
    private static final Integer COMPONENT_TAG = TransactionsHistoryFragment.class.hashCode();

    /**
     * Operations shown in the list; onGetOperationsFilterSuccess builds or extends it, and
     * getTransactionPosition indexes it by row position.
     */
    private List<Operation> operationHistoricList;
    /**
     * Status options from the server; their descriptions fill the filter dialog and their codes
     * become stateOption.
     */
    private List<OperationStatusIn> operationStatusInList;

    private SuperRecyclerView operationsListView;
    private RecyclerView.ItemDecoration dividerDecoration;
    private TransactionsHistoryListViewAdapter adapter;

    private TimelineHeaderAdapter timelineHeaderAdapter;
    private TransactionsHeaderAdapter transactionsHeaderAdapter;

    private List<GenericAccount> responseCheckingAccounts;
    /**
     * Transactional account number sent with the filter; null requests all accounts.
     */
    private String selectedAccount = null;
    private String operationId;
    /**
     * 1-based page for the next request; refresh, a new search and onActivityCreated (when rows
     * exist) reset it to 1.
     */
    private int page = 1;
    /**
     * Page total from the last response. It is null before any response and after a reset, and
     * while it is null onMoreAsked switches load-more off.
     */
    private Integer pageCount;
    private String requestStartDate = null;
    private String requestEndDate = null;
    /**
     * Status code sent with the filter; onSearchClicked replaces it with the chosen status code,
     * or with null when none is chosen.
     */
    private String stateOption = "H";
    private String initAmountString = null;
    private String finalAmountString = null;
    /**
     * Sent with the filter and shown as the last dialog option, as 1 when true and 0 when false.
     */
    private boolean noLogin = true;
    /**
     * true selects the timeline adapter and timeline headers, false the list adapter with dividers
     * and list headers.
     */
    private boolean isTimeline = true;
    private String[] statusInArray;
    /**
     * When true, the next response starts a new list and refreshAdapter rebuilds the adapters.
     * Refresh and search set it; paging clears it.
     */
    private boolean refreshData = false;
    /**
     * Guards against opening several detail requests from repeated taps. It also decides whether
     * onCreate and onDestroy run a view-mode handler.
     */
    private boolean isOperationOpen = false;

    private TextView filterTextView;
    private View filtersBarContainer;
    private SuperRelativeLayout rootView;
    private StickyHeadersItemDecoration timelineHeadersBuilder;
    private StickyHeadersItemDecoration stickyHeadersBuilder;
    private Operation selectedOperation;


    public TransactionsHistoryFragment() {
    }

    /**
     * Builds the adapter for the current mode and swaps decorations. List mode adds the divider
     * and a new list header decoration and removes the timeline one; timeline mode removes the
     * divider and list headers and adds a new timeline header decoration. Each new header
     * decoration is registered as a data observer on the new adapter.
     */
    private void createAdapter() {
        if (isTimeline) {
            int itemLayoutId = R.layout.row_last_operations_v2_list_fragment;
            adapter = new TransactionsHistoryTimeLineAdapter(itemLayoutId, operationHistoricList, this);
            operationsListView.removeItemDecoration(dividerDecoration);
            // Both branches show the filters bar, which onCreateView hides until an adapter
            // exists.
            filtersBarContainer.setVisibility(View.VISIBLE);

        } else {
            int itemLayoutId = R.layout.row_last_operations_list_v2_fragment;
            adapter = new TransactionsHistoryListViewAdapter(itemLayoutId, operationHistoricList, this);
            operationsListView.addItemDecoration(dividerDecoration);
            filtersBarContainer.setVisibility(View.VISIBLE);
        }

        // HeaderStore needs stable ids; the checks below throw IllegalArgumentException if the
        // adapter lacks them.
        adapter.setHasStableIds(true);
        operationsListView.setAdapter(adapter);

        if (!isTimeline) {
            transactionsHeaderAdapter = new TransactionsHeaderAdapter(operationHistoricList);
            RecyclerView.Adapter subAdapter = adapter;
            if (!subAdapter.hasStableIds()) {
                throw new IllegalArgumentException("Adapter must have stable ids");
            }
            stickyHeadersBuilder = new StickyHeadersItemDecoration(new HeaderStore(operationsListView.getRecyclerView(), transactionsHeaderAdapter));
            // The registered observer lets the header decoration follow data changes on this
            // adapter.
            subAdapter.registerAdapterDataObserver(stickyHeadersBuilder.adapterDataObserver);

            // use the sticky headers as view decorator
            operationsListView.removeItemDecoration(timelineHeadersBuilder);

            operationsListView.addItemDecoration(stickyHeadersBuilder);
        } else {
            // Takes the list headers off before adding the timeline headers, so only one header
            // decoration draws.
            operationsListView.removeItemDecoration(stickyHeadersBuilder);

            if (isTimeline) {
                timelineHeaderAdapter = new TimelineHeaderAdapter(operationHistoricList);
                RecyclerView.Adapter subAdapter = adapter;
                if (!subAdapter.hasStableIds()) {
                    throw new IllegalArgumentException("Adapter must have stable ids");
                }
                timelineHeadersBuilder = new StickyHeadersItemDecoration(new HeaderStore(operationsListView.getRecyclerView(), timelineHeaderAdapter));
                subAdapter.registerAdapterDataObserver(timelineHeadersBuilder.adapterDataObserver);

                // use the sticky headers as view decorator
                operationsListView.addItemDecoration(timelineHeadersBuilder);
            } else {
                operationsListView.removeItemDecoration(timelineHeadersBuilder);
            }
        }
    }

    private void getOperationDetail(String operationId) {
        // Kept so that reloadOperationDetail can repeat the same request after a failure.
        this.operationId = operationId;

        OperationDetailsInput input = new OperationDetailsInput(COMPONENT_TAG, null, operationId);

        // The answer arrives in onGetOperationDetailsSuccess or onGetOperationDetailsFailed.
        operationHistoricPresenter.getOperationDetails(input);
    }

    /**
     * Static entry point that repeats the last detail request on the given fragment.
     */
    public static void retryOperationDetail(TransactionsHistoryFragment transactionsHistoryFragment) {
        transactionsHistoryFragment.reloadOperationDetail();
    }

    private void reloadOperationDetail() {
        getOperationDetail(operationId);
    }

    public static TransactionsHistoryFragment newInstance() {
        TransactionsHistoryFragment transactionsHistoryFragment = new TransactionsHistoryFragment();
        return transactionsHistoryFragment;
    }

    //region Network callbacks
    @Override
    public void onGetLastOperationsSuccess(ResponseLastOperations response) {
    }

    @Override
    public void onGetLastOperationsFailed(String requestTag, ErrorObj error) {
    }

    /**
     * Chooses between three updates. A new list is made when the list is null or empty or
     * refreshData is set. Results are appended when there is no adapter, the adapter is empty, or
     * page is past 1. Otherwise the same list is cleared and refilled. For example, once
     * onMoreAsked moves page from 1 to 2 while 30 rows show, the next 30 rows are appended, giving
     * 60.
     */
    @Override
    public void onGetOperationsFilterSuccess(ResponseOperationsList response) {
        // Removes any empty or error state before deciding what to show.
        cleanStateView();

        if (response != null) {
            ResponseOperationsList.ResponseOperationHistoricResult result = response.getResult();

            // Stored before the record count is checked, so onMoreAsked knows the page total even
            // when this page holds no records.
            pageCount = result.getPageCount();
            if (result.getRecordCount().intValue() > 0) {
                operationsListView.setVisibility(View.VISIBLE);

                if (operationHistoricList == null || operationHistoricList.isEmpty() || refreshData) {
                    // start new list
                    operationHistoricList = new ArrayList<>(result.getOperationList());
                } else if (adapter == null || adapter.getItemCount() <= 0 || page != 1) {
                    // append
                    operationHistoricList.addAll(result.getOperationList());
                } else {
                    // clear and replace
                    operationHistoricList.clear();
                    operationHistoricList.addAll(result.getOperationList());
                }

                refreshAdapter();
            } else {
                // An empty result resets the list and runs refreshAdapter, then hides the list
                // behind the empty state view.
                operationHistoricList = new ArrayList<>();

                refreshAdapter();

                //Show empty state
                operationsListView.setVisibility(View.GONE);
                showStateView(ApplicationStatesUtils.getTransactionsEmptyState());
            }
        } else {
            // A null response shows the same empty state but leaves the list and adapter as they
            // were.
            operationsListView.setVisibility(View.GONE);
            showStateView(ApplicationStatesUtils.getTransactionsEmptyState());
        }
    }

    @Override
    public void onGetOperationsFilterFailed(String message, ErrorObj error) {
        // Hides the list and offers retry or cancel: the retry button uses a ButtonClickDispatcher
        // and the cancel button a TabRootButtonClickHandler, both built with 1.
        operationsListView.setVisibility(View.INVISIBLE);

        ButtonClickDispatcher multiActionHandler = new ButtonClickDispatcher(1, this);
        TabRootButtonClickHandler tabRootButtonClickHandler = new TabRootButtonClickHandler(this, 1);

        showAlertWithTwoButtons(null, message,
                new AlertButtonObject(getResources().getString(R.string.alert_try_again_button_text), multiActionHandler),
                new AlertButtonObject(getResources().getString(R.string.alert_cancel_button_text), tabRootButtonClickHandler), 1, true);

    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail response) {
        // Reads the account number and id from selectedOperation, which getTransactionPosition set
        // before sending the request.
        OperationHelper operationHelper = new OperationHelper(false, response.getResult(), selectedOperation.getAccountNumber(), selectedOperation.getOperationId());

        // The title string comes from the resources of the application's top activity.
        String mActivityName = MobileApplicationClass.getInstance().getTopActivity().getResources().getString(R.string.last_t_activity_name);

        GenericTransactionDetailObject mGenericTransactionDetailObject = new GenericTransactionDetailObject(operationHelper,
                mActivityName, null, false, true, this.getClass());

        // isOperationOpen stays true while the details page is open, so taps are ignored and
        // onDestroy skips the view-mode handler until onResume clears the flag.
        goToPage(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, mGenericTransactionDetailObject, GenericTransactionDetailObject.class);
    }

    @Override
    public void onGetOperationDetailsFailed(String message, ErrorObj error) {
        // Unlike the list failure alert, this one has a title and uses a MultiActionHandler for
        // retry.
        MultiActionHandler mMultiActionHandler = new MultiActionHandler(2, this);
        TabRootButtonClickHandler tabRootButtonClickHandler = new TabRootButtonClickHandler(this, 1);

        showAlertWithTwoButtons(getResources().getString(R.string.transactions_history_alert_title), message,
                new AlertButtonObject(getResources().getString(R.string.alert_try_again_button_text), mMultiActionHandler),
                new AlertButtonObject(getResources().getString(R.string.generic_details_cancel_button_text), tabRootButtonClickHandler), 1, true);

    }

    @Override
    public void onGetOperationStatusInSuccess(ResponseOperationStatusIn response) {
        // Fills statusInArray with one description per status, in the same order as
        // operationStatusInList; a null response or result leaves both fields as they were.
        if (response != null) {
            if (response.getResult() != null) {
                operationStatusInList = response.getResult().getOperations();

                statusInArray = new String[operationStatusInList.size()];
                for (int i = 0; i < operationStatusInList.size(); i++) {
                    statusInArray[i] = operationStatusInList.get(i).getDescription();
                }
            }
        }
    }

    @Override
    public void onGetOperationStatusInFailed(String requestTag, ErrorObj error) {
    }

    @Override
    public void onGetCurrentAccountsSuccess(ResponseGenericAccounts response) {
        if (response != null) {
            responseCheckingAccounts = new ArrayList<GenericAccount>();
            List<GenericAccount> checkingAccounts = response.getResult().getGenericAccount();
            // Sorts by the accounts' natural order, so the filter dialog lists them in that order
            // after the "All" option.
            Collections.sort(checkingAccounts);
            responseCheckingAccounts.addAll(checkingAccounts);

        }

    }

    @Override
    public void onGetCurrentAccountsFailed(String requestTag, ErrorObj error) {
    }
    //endregion

    private void refreshAdapter() {

        // During paging with an adapter present, only notify it. Otherwise remove both header
        // decorations, clear and notify the old adapter, stop the load-more spinner and rebuild
        // everything in createAdapter.
        if (adapter != null && !refreshData) {
            adapter.notifyDataSetChanged();
        } else {
            if (timelineHeadersBuilder != null)
                operationsListView.removeItemDecoration(timelineHeadersBuilder);
            if (stickyHeadersBuilder != null)
                operationsListView.removeItemDecoration(stickyHeadersBuilder);
            if (adapter != null) {
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
            operationsListView.hideMoreProgress();

            // Removed here so that the list branch of createAdapter adds the divider only once.
            operationsListView.removeItemDecoration(dividerDecoration);

            createAdapter();

        }
    }


    private void updateFilterText() {
        // Joins, with spaces, the label, the start date, the connecting word and the end date, all
        // in display format.
        String filterResume = getResources().getString(R.string.transactions_history_text_of_filter_text_view) + " "
                + requestStartDate + " "
                + getResources().getString(R.string.analyze_spending_filter_date_initial_word) + " "
                + requestEndDate;

        if (filterTextView != null) {
            filterTextView.setText(filterResume);
            filterTextView.setVisibility(View.VISIBLE);
        }
    }

    public void getOperationsHistoricList() {
        // Clears the cached response for the operations filter endpoint before every request,
        // including paging and refresh.
        NetworkService.cleanResponseFromCache("private/operations/operationsFilter");

        BigDecimal initialAmount = null;
        BigDecimal finalAmount = null;
        // Empty or null text sends no bound; any other text must parse as a decimal, because new
        // BigDecimal throws NumberFormatException otherwise.
        if (!TextUtils.isEmpty(initAmountString)) {
            initialAmount = new BigDecimal(initAmountString);
        }
        if (!TextUtils.isEmpty(finalAmountString)) {
            finalAmount = new BigDecimal(finalAmountString);
        }

        // Dates go from display format to server format here; page and RECORDS_PER_REQUEST select
        // which slice of 30 records comes back.
        OperationHistoricFilterInput input = new OperationHistoricFilterInput(COMPONENT_TAG, null,
                stateOption, GlobalizationDateUtils.convertDisplayStartDateToServer(requestStartDate),
                GlobalizationDateUtils.convertDisplayEndDateToServer(requestEndDate), page, RECORDS_PER_REQUEST,
                initialAmount, finalAmount, selectedAccount, noLogin);

        operationHistoricPresenter.getOperationHistoricFilter(input);
        // The filter text changes when the request is sent, not when its response arrives.
        updateFilterText();

    }

    //region Interface Methods
    @Override
    public void getTransactionPosition(int pos) {
        // Ignores taps while a detail request or detail page is open; pos must match the order of
        // operationHistoricList.
        if (!isOperationOpen) {
            isOperationOpen = true;
            selectedOperation = operationHistoricList.get(pos);
            getOperationDetail(selectedOperation.getOperationId());
        }
    }

    @Override
    public void handleSearchSelect() {
        openFilter();
    }

    @Override
    public void handleViewListSelect() {
        // Does nothing until accounts have loaded. It then flips isTimeline, puts the timeline
        // icon in place of the list icon in the toolbar, and rebuilds the adapter.
        if (responseCheckingAccounts != null) {
            isTimeline = !isTimeline;

            List<Integer> toolbarMenuItems = applicationPage.getToolbarPageConfigs().getListMenuIds();
            if (toolbarMenuItems.contains(R.id.action_switch_view_to_list)) {
                // Passing indexOf selects the remove(int) overload, so the id is removed by its
                // position; remove called with the id alone would treat the id as an index.
                toolbarMenuItems.remove(toolbarMenuItems.indexOf(R.id.action_switch_view_to_list));
            }

            if (!toolbarMenuItems.contains(R.id.action_switch_view_to_timeline)) {
                toolbarMenuItems.add(R.id.action_switch_view_to_timeline);
            }
            applicationPage.getToolbarPageConfigs().setListMenuIds(toolbarMenuItems);
            updateToolbarMenuForExistingFragment();
            createAdapter();
        }
    }

    @Override
    public void handleViewTimelineSelect() {
        // Mirror of handleViewListSelect. Both flip isTimeline rather than set it, so the
        // resulting mode depends on the current value.
        if (responseCheckingAccounts != null) {
            isTimeline = !isTimeline;

            List<Integer> toolbarMenuItems = applicationPage.getToolbarPageConfigs().getListMenuIds();
            if (toolbarMenuItems.contains(R.id.action_switch_view_to_timeline)) {
                toolbarMenuItems.remove(toolbarMenuItems.indexOf(R.id.action_switch_view_to_timeline));
            }


            if (!toolbarMenuItems.contains(R.id.action_switch_view_to_list)) {
                toolbarMenuItems.add(R.id.action_switch_view_to_list);
            }
            applicationPage.getToolbarPageConfigs().setListMenuIds(toolbarMenuItems);
            updateToolbarMenuForExistingFragment();

            createAdapter();
        }
    }

    @Override
    public void showLoading() {
        // rootView is null before onCreateView, so loading calls that come earlier are dropped.
        if (rootView != null){
            rootView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (rootView != null){
            rootView.hideLoadingView();
        }
    }
    //endregion

    //region Lifecycle Methods
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When a retained instance still holds operations, the adapter is rebuilt for the new view
        // before any reload.
        if (operationHistoricList != null) {
            createAdapter();
        }
        // One BaseInput carrying COMPONENT_TAG serves both the accounts request and the status
        // request.
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        currentAccountsListPresenter.getCurrentAccounts(input);
        operationHistoricPresenter.getOperationStatusIn(input);

        // With rows already shown, paging restarts at page 1 and the page total is forgotten
        // before the list reloads.
        if (adapter != null && adapter.getItemCount() > 0) {
            page = 1;
            pageCount = null;
        }
        getOperationsHistoricList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both handlers return at once while responseCheckingAccounts is null, as it is on a new
        // instance.
        if (!isOperationOpen) {
            if (isTimeline) {
                handleViewListSelect();
            } else {
                handleViewTimelineSelect();
            }
        }
        // Default dates apply only when a bound is unset, for example on a new instance.
        if (requestStartDate == null || requestEndDate == null) {
            // Default range runs from six months back up to today; Joda's minusMonths moves the
            // day back to the last day of a shorter month when needed.
            DateTime now = new DateTime();
            requestEndDate = GlobalizationDateUtils.getDateStringToDisplay(now);
            requestStartDate = GlobalizationDateUtils.getDateStringToDisplay(now.minusMonths(6));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.transactions_history_list_fragment_list_v2, container, false);
        operationsListView = rootView.findViewById(R.id.rvLastOperationsList);
        operationsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh calls onRefresh.
        operationsListView.setRefreshListener(this);

        operationsListView.setRefreshingColorResources(R.color.refresh_indicator, R.color.refresh_indicator, R.color.refresh_indicator, R.color.refresh_indicator);
        dividerDecoration = new ContactItemDecoration(getActivity());

        // this fragment loads further pages when the list asks for more
        operationsListView.onMoreListener = this;
        operationsListView.itemsBeforeMore = 10;

        filterTextView = rootView.findViewById(R.id.transactionsHistoryListRecyclerviewFilterTextview);
        filtersBarContainer = rootView.findViewById(R.id.filtersBarContainer);
        // The filters bar stays hidden until createAdapter shows it.
        filtersBarContainer.setVisibility(View.GONE);
        // Reset because the view is rebuilt when the user returns from the details page.
        isOperationOpen = false;

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retaining the instance keeps the filters, list and paging fields when the activity is
        // recreated.
        setRetainInstance(true);
        // Clears the tap guard after returning from the details page.
        isOperationOpen = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the handler only when the fragment is not being left for a detail page.
        if (!isOperationOpen) {
            handleViewTimelineSelect();
        }
    }
    //endregion

    //Show Filter Dialog
    public void openFilter() {
        // Builds the dialog entries in a fixed order: date range, amount range, account, status,
        // and the initiated-by option. onSearchClicked reads the results back by the same
        // positions 0 to 4.
        ArrayList<GenericFilterDialog.GenericFilterObject> data = new ArrayList<>();

        //Setup Date Filter Information
        data.add(new GenericFilterDialog.GenericFilterObject(654986, getString(R.string.date), getResources().getString(R.string.filter_dialog_date_filter_text), getResources().getString(R.string.filter_dialog_date_restriction), requestStartDate, requestEndDate));
        data.add(new GenericFilterDialog.GenericFilterObject(678968, "", getResources().getString(R.string.transactions_history_filter_title_label), getResources().getString(R.string.filter_dialog_date_restriction), initAmountString, finalAmountString));

        ArrayList<String> imageList = new ArrayList<>();
        int defaultValue = 0;
        imageList.add(getResources().getString(R.string.filter_dialog_all_account_option_text));

        if (responseCheckingAccounts != null) {
            for (int i1 = 0; i1 < responseCheckingAccounts.size(); i1++) {
                GenericAccount response = responseCheckingAccounts.get(i1);
                imageList.add(response.getDisplayAccountNumber());
                if (!TextUtils.isEmpty(selectedAccount) && selectedAccount.equals(response.getTransactionalAccountNumber())) {
                    defaultValue = i1 + 1; //Add one due to the "All" Accounts option default will be the selected account
                }
            }
        }

        // The same list serves as labels and values, so onSearchClicked receives either a display
        // account number or the "All" text.
        data.add(new GenericFilterDialog.GenericFilterObject(659874, getResources().getString(R.string.transactions_history_filter_account_label), imageList, imageList, defaultValue));

        int defaultStatusValue = 0;
        ArrayList<String> operationsStatus = new ArrayList<>();
        if (operationStatusInList != null) {
            for (int i1 = 0; i1 < operationStatusInList.size(); i1++) {
                operationsStatus.add(operationStatusInList.get(i1).getDescription());
                // Preselects the status whose code equals stateOption; with no match, the first
                // status is preselected.
                if (!TextUtils.isEmpty(stateOption) && stateOption.equals(operationStatusInList.get(i1).getOperationStatus())) {
                    defaultStatusValue = i1;
                }
            }
            data.add(new GenericFilterDialog.GenericFilterObject(659874, getResources().getString(R.string.transactions_history_filter_state_label), operationsStatus, operationsStatus, defaultStatusValue));
        } else {
            // Without statuses the dialog gets an empty status list, and a warning follows once
            // the dialog opens.
            data.add(new GenericFilterDialog.GenericFilterObject(659874, getResources().getString(R.string.transactions_history_filter_state_label), operationsStatus, operationsStatus, defaultStatusValue));
        }

        // noLogin is passed as 1 when true and 0 when false; onSearchClicked maps any nonzero
        // result back to true.
        data.add(new GenericFilterDialog.GenericFilterObject(235341, getResources().getString(R.string.customize_lists_main_filter_option_label), getString(R.string.transactions_history_filter_who_have_initiated_label), getString(R.string.generic_details_disable_button_text), noLogin ? 1 : 0));

        GenericFilterDialog filterDialog = GenericFilterDialog.showGenericFilter(this, data);
        filterDialog.show(getChildFragmentManager(), GenericFilterDialog.TAG);

        if (operationStatusInList == null || operationStatusInList.isEmpty()) {
            // The dialog still opens; this warning only says the status choices are missing.
            showDialogTopWarningMessage(getResources().getString(R.string.generic_error_message));
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsPerPage, int numberOfPages) {
        // Loads the next page while page is below pageCount. For example, with pageCount 3, the
        // calls made at pages 1 and 2 request pages 2 and 3, and a third call only hides the
        // progress. With no page total known, load-more is switched off.
        if (pageCount != null && pageCount > 0) {

            if (page < pageCount) {
                ++page;
                // Clearing refreshData makes the response append to the list instead of rebuilding
                // the adapters.
                refreshData = false;
                getOperationsHistoricList();
            } else {
                operationsListView.hideMoreProgress();
                return;
            }
        } else {
            operationsListView.setLoadingMore(false);
            return;
        }
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 with the current filters and forces a fresh list and new adapters.
        page = 1;
        pageCount = null;
        refreshData = true;
        getOperationsHistoricList();
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterDialog.GenericFilterResult> resultList) {
        // A null result list leaves every filter as it was.
        if (resultList == null) return;

        if (resultList.get(0).getResult() != null) {
            ArrayList<String> dateList = new ArrayList<>();
            // The date result holds the start date and then the end date, in display format.
            dateList = (ArrayList<String>) resultList.get(0).getResult();
            requestStartDate = dateList.get(0);
            requestEndDate = dateList.get(1);
        } else {
            requestStartDate = null;
            requestEndDate = null;
        }
        // A bound left empty gets its default date, as on a new instance; a chosen bound stays.
        DateTime now = new DateTime();
        // A bound left empty gets its default date, as on a new instance; a chosen bound is kept.
        if (requestEndDate == null) {
            requestEndDate = GlobalizationDateUtils.getDateStringToDisplay(now);
        }
        if (requestStartDate == null) {
            requestStartDate = GlobalizationDateUtils.getDateStringToDisplay(now.minusMonths(6));
        }

        if (resultList.get(1).getResult() != null) {
            ArrayList<String> amountList = new ArrayList<>();
            // The amount result holds the minimum and then the maximum as text;
            // getOperationsHistoricList parses them later.
            amountList = (ArrayList<String>) resultList.get(1).getResult();
            initAmountString = amountList.get(0);
            finalAmountString = amountList.get(1);
        } else {
            initAmountString = null;
            finalAmountString = null;
        }

        String chosenAccount = null;
        if (resultList.get(2).getResult() != null) {
            chosenAccount = (String) resultList.get(2).getResult();
        }

        // The "All" text clears selectedAccount. A display number is mapped to its transactional
        // number, while an empty choice or a number matching no account leaves selectedAccount as
        // it was.
        if (TextUtils.isEmpty(chosenAccount) || !chosenAccount.equals(getResources().getString(R.string.filter_dialog_all_account_option_text))) {
            if (!TextUtils.isEmpty(chosenAccount) && responseCheckingAccounts != null) {
                for (GenericAccount responseCheckingAccount : responseCheckingAccounts) {
                    if (chosenAccount.equals(responseCheckingAccount.getDisplayAccountNumber())) {
                        selectedAccount = responseCheckingAccount.getTransactionalAccountNumber();
                    }
                }
            }
        } else {
            selectedAccount = null;
        }

        String chosenOperationStatus = null;
        if (resultList.get(3).getResult() != null) {
            chosenOperationStatus = (String) resultList.get(3).getResult();
        }

        // Maps the chosen description back to its status code; with no choice stateOption becomes
        // null and the request passes null.
        if (!TextUtils.isEmpty(chosenOperationStatus)) {
            for (int i = 0; i < operationStatusInList.size(); i++) {
                if (operationStatusInList.get(i).getDescription().equals(chosenOperationStatus)) {
                    stateOption = operationStatusInList.get(i).getOperationStatus();
                }
            }
        } else {
            stateOption = null;
        }

        if (resultList.get(4).getResult() != null) {
            // Any nonzero result maps to true; a null result keeps the previous noLogin.
            noLogin = (int) resultList.get(4).getResult() == 0 ? false : true;
        }


        // A new search always starts at page 1 and forces the adapters to be rebuilt.
        page = 1;
        pageCount = null;
        refreshData = true;
        getOperationsHistoricList();
    }


}
