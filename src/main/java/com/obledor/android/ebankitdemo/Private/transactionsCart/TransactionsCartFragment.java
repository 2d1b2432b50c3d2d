/*
 * Shows the user's transaction cart as a selectable list and lets them filter, sort, delete or
 * execute the selected entries through the parent TransactionsCartManagerFragment.
 * getCartTransactionsList turns the current filter fields into a request, and the result callback
 * stores the items, wraps each one in a TransactionCartSelectedItem, builds the picker lists and
 * creates or refreshes the adapter. openFilter builds the filter dialog, whose choices come back
 * to onSearchClicked, which updates the filter fields and reloads. Selection state lives in
 * transactionCartSelectedItemList, which the adapter shares. The flags manuallyItemSelection and
 * refreshData stop the select-all controls from reacting while single rows are toggled or a reload
 * runs. The parent fragment is taken in onCreate and is dereferenced by the view and toolbar code,
 * so it must be a TransactionsCartManagerFragment.
 */
package com.obledor.android.ebankitdemo.Private.transactionsCart;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.checkBox.EbkCheckBox;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.alert.AlertButtonObject;
import app.picker.PickerItem;
import app.ui.helpers.DebouncedClickListener;
import ui.dispatch.FragmentActionDispatcher;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.adapters.transactionsCart.TransactionsCartListViewPhoneAdapter;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.GenericFilterDialog;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.interfaces.ToolbarFilterInterface;
import com.obledor.android.ebankitdemo.interfaces.TransactionsCartInterface;
import com.obledor.android.ebankitdemo.objects.TransactionCartSelectedItem;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import decoration.ContactItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import android.ebankit.com.uicomponents.superRecyclerView.OnMoreListener;

import org.joda.time.DateTime;

public class TransactionsCartFragment extends BaseTransactionStep1Fragment implements GenericFilterDialog.GenericFilterDialogInterface, TransactionsCartInterface, SwipeRefreshLayout.OnRefreshListener, OnMoreListener, ToolbarFilterInterface {
    /**
     * Only the initial value of orderBy comes from these strings; the request takes its sort field
     * and direction from CartSortValues through orderByIndex.
     */
    private static final String ORDER_BY_ID_0_MOST_RECENT = "MostRecent";
    private static final String ORDER_BY_ID_1_OLDEST = "Oldest";
    private static final String ORDER_BY_ID_2_LOWEST_AMOUNT = "LowestAmount";
    private static final String ORDER_BY_ID_3_HIGHEST_AMOUNT = "HighestAmount";

    /**
     * The identity hash of the class object, so every instance in a process passes the same value
     * to getCartTransactions and showDetail.
     */
    private static final Integer COMPONENT_TAG = TransactionsCartFragment.class.hashCode();

    private TextView transactionsCounterTv;
    private TextView transactionsDateTv;

    private SuperRecyclerView operationsListView;

    private EbkButton deleteItems;
    private EbkButton executeItems;

    private EbkButton selectAllButton;
    private EbkCheckBox selectAllCheckbox;

    private LinearLayout countMessageLl;

    /**
     * orderByIndex is a position in orderByList, and the same number is handed to
     * CartSortValues.getValueOf when the request is built.
     */
    private ArrayList<PickerItem> orderByList;
    private String orderBy = ORDER_BY_ID_0_MOST_RECENT;
    private int orderByIndex = 0;
    /**
     * Date strings in display format. onCreate sets a six-month window ending now when either is
     * null, and getCartTransactionsList parses them back with GlobalizationDateUtils.
     */
    private String startDateTime = null;
    private String endDateTime = null;
    /**
     * A null value sends no filter for that field; onSearchClicked sets these from the dialog.
     */
    private String transactionTypeId = null;
    private String channelId = null;
    private String sourceAccount = null;

    /**
     * Picker lists for the filter dialog; position 0 of each holds the "all" entry.
     */
    private ArrayList<PickerItem> sourceAccountList;
    private ArrayList<PickerItem> channelsList;
    private ArrayList<PickerItem> transactionsTypeList;

    /**
     * Positions in the matching picker lists. openFilter marks the item at each position as
     * checked, and position 0 means the filter is cleared.
     */
    private int sourceAccountIndex = 0;
    private int selectedChannelIndex = 0;
    private int selectedTransactionTypeIndex = 0;

    private TransactionsCartManagerFragment transactionsCartManagerFragment;

    /**
     * The wrapper list is the instance handed to the adapter. It is cleared and refilled in place,
     * so the adapter keeps seeing current data without being rebuilt.
     */
    private List<CartTransactionItem> cartTransactionItemList;
    private List<TransactionCartSelectedItem> transactionCartSelectedItemList;

    private RecyclerView.Adapter adapter;
    private SuperRelativeLayout rootView;

    /**
     * Item count of the last successful response. It is reset to 0 at the start of every success
     * callback and shown in the counter text.
     */
    private int cartCounter = 0;

    /**
     * manuallyItemSelection is true only while selectionChanged runs, so the setChecked calls
     * there do not trigger a bulk select or deselect. refreshData is true from onRefresh until the
     * success callback ends, and the select-all handlers do nothing while it is set.
     */
    private boolean manuallyItemSelection = false;
    private boolean selectAllButtonClicked = false;
    /**
     * The channel and type pickers are built once, after the first non-empty response, from the
     * manager's hash maps.
     */
    private boolean needToFillChannelsList = true;
    private boolean needToFillTransactionsTypeList = true;
    private boolean refreshData = false;

    public TransactionsCartFragment() {
    }


    public static TransactionsCartFragment newInstance() {
        return new TransactionsCartFragment();
    }

    @Override
    public void onRefresh() {
        refreshData = true;
        getCartTransactionsList();
    }

    /**
     * Sets one selection flag on every wrapper and redraws the list. Before the first load the
     * list is null and nothing happens.
     */
    private void changeAllTransactionsCartSelectedItemList(boolean selected) {
        if(transactionCartSelectedItemList == null){
            return;
        }
        for (TransactionCartSelectedItem transactionCartSelectedItem : transactionCartSelectedItemList) {
            transactionCartSelectedItem.setSelected(selected);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Position 0 is "all"; the other positions follow the key-set iteration order of the manager's
     * channel map. onSearchClicked maps a selection back to a key by matching the description
     * text, not by position.
     */
    private void fillChannelsList() {

        channelsList = new ArrayList<>();
        channelsList.add(new PickerItem(getResources().getString(R.string.filter_all)));

        for (String channelKeyHashMap : transactionsCartManagerFragment.getChannelHashMap().keySet()) {
            channelsList.add(new PickerItem(transactionsCartManagerFragment.getChannelHashMap().get(channelKeyHashMap), false));
        }

        needToFillChannelsList = false;
    }

    /**
     * Built the same way as the channel list, from the manager's transaction type map.
     */
    private void fillTransactionsTypeList() {
        transactionsTypeList = new ArrayList<>();
        transactionsTypeList.add(new PickerItem(getResources().getString(R.string.filter_all)));

        for (String transactionsTypeKeyHashMap : transactionsCartManagerFragment.getTransactionTypeHashMap().keySet()) {
            transactionsTypeList.add(new PickerItem(transactionsCartManagerFragment.getTransactionTypeHashMap().get(transactionsTypeKeyHashMap), false));
        }
        needToFillTransactionsTypeList = false;
    }

    /**
     * Collects the ids of the selected wrappers in list order; an empty selection gives an empty
     * list.
     */
    private ArrayList<UUID> getUUIDListAllSelected() {

        ArrayList<UUID> cartTransactionItemUUIDList = new ArrayList<>();
        for (TransactionCartSelectedItem transactionCartSelectedItem : transactionCartSelectedItemList) {
            if (transactionCartSelectedItem.isSelected()) {
                cartTransactionItemUUIDList.add(transactionCartSelectedItem.getCartTransactionItem().getCartTransactionItemId());
            }
        }
        return cartTransactionItemUUIDList;
    }

    /**
     * Same walk as getUUIDListAllSelected, returning the items instead, so both lists keep the
     * same order.
     */
    private ArrayList<CartTransactionItem> getCartTransactionItemListAllSelected() {

        ArrayList<CartTransactionItem> cartTransactionItemListSelected = new ArrayList<>();
        for (TransactionCartSelectedItem transactionCartSelectedItem : transactionCartSelectedItemList) {
            if (transactionCartSelectedItem.isSelected()) {
                cartTransactionItemListSelected.add(transactionCartSelectedItem.getCartTransactionItem());
            }
        }
        return cartTransactionItemListSelected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent is stored here and given this fragment as its base view; the later view and
        // toolbar calls rely on it.
        transactionsCartManagerFragment = (TransactionsCartManagerFragment) getParentFragment();
        if (transactionsCartManagerFragment != null) {
            transactionsCartManagerFragment.setBaseView(this);
        }

        // Defaults the date window to the last six months, both ends formatted for display. Dates
        // that were already set are kept.
        if(startDateTime == null || endDateTime == null){
            DateTime dateTime = new DateTime();
            endDateTime = GlobalizationDateUtils.getDateStringToDisplay(dateTime);
            startDateTime = GlobalizationDateUtils.getDateStringToDisplay(dateTime.minusMonths(6));
        }

        // The labels are rebuilt on each onCreate. The chosen position is kept in orderByIndex and
        // passed to CartSortValues.getValueOf.
        orderByList = new ArrayList<>();
        orderByList.add(new PickerItem(getString(R.string.transactions_cart_order_highest_amount)));
        orderByList.add(new PickerItem(getString(R.string.transactions_cart_order_lowest_amount)));
        orderByList.add(new PickerItem(getString(R.string.transactions_cart_order_oldest)));
        orderByList.add(new PickerItem(getString(R.string.transactions_cart_order_newest)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_transactions_cart, container, false);

        rootView.hideLoadingView();

        // Registers this fragment so the parent's toolbar filter action reaches openFilter.
        transactionsCartManagerFragment.setToolbarFilterInterface(this);

        executeItems = (EbkButton) rootView.findViewById(R.id.executeItems);
        executeItems.setOnClickListener(view -> {
             onExecuteAllSelectedButtonClick();
        });

        deleteItems = (EbkButton) rootView.findViewById(R.id.deleteItems);
        // Delete and execute stay hidden until at least one row is selected.
        changeVisibility(false);
        deleteItems.setOnClickListener(view -> {
             onDeleteAllSelectedButtonClick();
        });

        transactionsCounterTv = rootView.findViewById(R.id.transactionsCounterTv);
        transactionsDateTv = rootView.findViewById(R.id.transactionsDateTv);

        // Before the first load cartCounter is 0, so the counter text shows zero.
        fillTransactionsCounterTv();
        fillTransactionsDateTv();

        selectAllCheckbox = (EbkCheckBox) rootView.findViewById(R.id.selectAllCheckbox);
        // Reacts only to changes that come neither from selectionChanged nor during a reload.
        // Checking selects every row. Unchecking clears every row, hides the actions and swaps the
        // checkbox back for the select-all button.
        selectAllCheckbox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if(!refreshData){
                if(!manuallyItemSelection) {
                    selectAllButtonClicked = true;
                    if (isChecked) {
                        changeAllTransactionsCartSelectedItemList(true);
                    } else {
                        changeAllTransactionsCartSelectedItemList(false);
                        changeVisibility(false);
                        selectAllButton.setVisibility(View.VISIBLE);
                        selectAllCheckbox.setVisibility(View.GONE);
                    }
                }
            }
        });

        selectAllButton = (EbkButton) rootView.findViewById(R.id.selectAllButton);
        // The button is shown first and the checkbox stays hidden until something is selected.
        selectAllCheckbox.setVisibility(View.GONE);
        // Selects every row, shows the actions and swaps in a checked checkbox. The
        // setChecked(true) call also reaches the checkbox listener, which selects all again and
        // leaves the same state.
        selectAllButton.setOnClickListener(view -> {
             if(!refreshData){
                 if(!manuallyItemSelection) {
                     selectAllButtonClicked = true;
                     changeAllTransactionsCartSelectedItemList(true);
                     selectAllButtonClicked = false;
                     changeVisibility(true);
                     selectAllButton.setVisibility(View.GONE);
                     selectAllCheckbox.setVisibility(View.VISIBLE);
                     selectAllCheckbox.setChecked(true);
                     selectAllButtonClicked = false;
                 }
             }
        });

        operationsListView = (SuperRecyclerView) rootView.findViewById(R.id.operationsListView);
        operationsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        operationsListView.setRefreshListener(this);
        operationsListView.setRefreshingColorResources(R.color.text_secondary, R.color.text_secondary,
                R.color.text_secondary, R.color.text_secondary);
        // onMoreAsked only stops the loading indicator, so scrolling near the end loads no further
        // page.
        operationsListView.onMoreListener = this;
        operationsListView.itemsBeforeMore = 10;
        operationsListView.addItemDecoration(new ContactItemDecoration(getActivity()));
        countMessageLl = rootView.findViewById(R.id.countMessageLl);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (adapter != null) {
            operationsListView.setAdapter(adapter);
        } else {
            if (transactionCartSelectedItemList != null) {
                createAdapter();
            }
            getCartTransactionsList();
        }
    }

    public void getCartTransactionsList(){
        // Maps the order position to a sort field and direction. For example, index 3 gives
        // HighestAmount, which means "Amount" descending; an index outside 0 to 3 gives Unknown,
        // whose field and direction are both null.
        CartSortValues cartSortValues = CartSortValues.getValueOf(orderByIndex);

        transactionsCartManagerFragment.getCartTransactions(COMPONENT_TAG, null,
                GlobalizationDateUtils.convertStringToDateTime(startDateTime).toDate(), GlobalizationDateUtils.convertStringToDateTime(endDateTime).toDate(),
                transactionTypeId, channelId, sourceAccount, null, null, CartSortValues.getOrderBy(cartSortValues), CartSortValues.getOrderDescending(cartSortValues), onGetCartTransactionsResult());

        // The loading view is shown after the request is issued, and both callbacks hide it.
        rootView.showLoadingView();
    }

    private ResponseManagerResult<ResponseCartTransactions> onGetCartTransactionsResult() {
        return new ResponseManagerResult<ResponseCartTransactions>() {
            @Override
            public void onInterfaceResultSuccess(ResponseCartTransactions result) {
                // Hides the empty state before the branches below decide whether it must be shown
                // again.
                rootView.hideLoadingView();
                hideEmptyView();
                fillTransactionsDateTv();

                cartCounter = 0;

                // A null result leaves the counter at 0 and the list views as hideEmptyView left
                // them.
                if((result != null)){

                    cartTransactionItemList = result.getResult().getTransactionsAvailable(); // lista de TransactionsAvailable

                    // The manager gets the full list here; onExecuteAllSelectedButtonClick later
                    // replaces it with the selected subset.
                    transactionsCartManagerFragment.setCartTransactionItemsList(cartTransactionItemList);
                    if(cartTransactionItemList != null){
                        if (!cartTransactionItemList.isEmpty()) {

                            // The count is also stored in the SessionInformation singleton, where
                            // other screens can read it.
                            cartCounter = cartTransactionItemList.size();
                            SessionInformation sessionInformation = SessionInformation.getSingleton();
                            sessionInformation.setCartCounter(cartCounter);

                            operationsListView.setVisibility(View.VISIBLE);

                            // Rebuilds the wrappers with every row unselected, so a reload drops
                            // any earlier selection.
                            fillTransactionsCartSelectedItemList();

                            if (needToFillChannelsList) {
                                fillChannelsList();
                            }
                            if (needToFillTransactionsTypeList) {
                                fillTransactionsTypeList();
                            }

                            // The first non-empty load creates the adapter. Later loads only
                            // redraw it, because it holds the same wrapper list that was just
                            // refilled.
                            if(adapter == null){
                                operationsListView.hideMoreProgress();
                                createAdapter();
                            }else{
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            // Replaces the list with an empty one so the wrapper rebuild has a
                            // list to walk, then clears the adapter and shows the empty-cart
                            // state.
                            cartTransactionItemList = new ArrayList<>();
                            SessionInformation.getSingleton().setCartCounter(cartCounter);
                            fillTransactionsCartSelectedItemList();
                            if(adapter != null) {
                                ((TransactionsCartListViewPhoneAdapter) adapter).clear();
                            }
                            showEmptyView();
                        }
                    }else{
                        showEmptyView();
                    }
                }

                // Runs after every branch, and releases the refreshData guard for the select-all
                // controls.
                fillTransactionsCounterTv();
                refreshData = false;

            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                // On failure the list is hidden and an alert offers a retry, dispatched through
                // this fragment, or OK, which navigates to the root page.
                rootView.hideLoadingView();

                operationsListView.setVisibility(View.GONE);
                fillTransactionsCounterTv();

                showAlertWithTwoButtons(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.alert_retry_button), new FragmentActionDispatcher(5, TransactionsCartFragment.this)),
                        new AlertButtonObject(getResources().getString(R.string.alert_ok), () -> navigateToRoot()), 1, true);
            }
        };
    }


    /**
     * Clears in place rather than replacing the list, to keep the adapter's reference valid. The
     * source account picker is built only on the first call, while it is null, from that load's
     * distinct accounts; later loads leave it unchanged.
     */
    private void fillTransactionsCartSelectedItemList() {

        if (transactionCartSelectedItemList != null) {
            transactionCartSelectedItemList.clear();
        } else {
            transactionCartSelectedItemList = new ArrayList<>();
        }

        boolean all = false;
        if (sourceAccountList == null) {
            sourceAccountList = new ArrayList<>();
            sourceAccountList.add(new PickerItem(getResources().getString(R.string.filter_all)));
            all = true;
        }

        ArrayList<String> sourceAccountNumberList = new ArrayList<>();

        for (CartTransactionItem cartTransactionItem : cartTransactionItemList) {
            transactionCartSelectedItemList.add(new TransactionCartSelectedItem(cartTransactionItem, false));
            if (all) {
                sourceAccountNumberList.add(cartTransactionItem.getSourceAccount());
            }
        }

        // Duplicates are removed through a HashSet, so the order is the set's iteration order. For
        // example, accounts A, B, A give "all" followed by A and B in set order.
        HashSet<String> sourceAccountNumberHashSet = new HashSet<>(sourceAccountNumberList);
        sourceAccountNumberList.clear();
        sourceAccountNumberList.addAll(sourceAccountNumberHashSet);

        for (String sourceAccount : sourceAccountNumberList) {
            sourceAccountList.add(new PickerItem(sourceAccount));
        }
    }


    private void createAdapter() {
        // Stable ids let the RecyclerView match rows across the notifyDataSetChanged calls that
        // follow each reload.
        adapter = new TransactionsCartListViewPhoneAdapter(transactionCartSelectedItemList, this);
        adapter.setHasStableIds(true);
        operationsListView.setAdapter(adapter);
    }


    private void fillTransactionsCounterTv() {
        String operationsCount;
        // A count of exactly 1 selects one string resource and any other count, 0 included,
        // selects the other. The number is then bolded inside the text.
        if (cartCounter == 1) {
            operationsCount = MobileApplicationClass.getInstance().getContext().getString(R.string.transactions_cart_operations_count, String.valueOf(cartCounter));
        } else {
            operationsCount = MobileApplicationClass.getInstance().getContext().getString(R.string.transactions_cart_operation_count, String.valueOf(cartCounter));
        }

        transactionsCounterTv.setText(TextUtils.boldString(operationsCount, String.valueOf(cartCounter)));
    }

    private void fillTransactionsDateTv() {
        // Fills the message with the current start and end strings exactly as stored.
        String transactionDateMessage = MobileApplicationClass.getInstance().getContext().getString(R.string.transactions_cart_transaction_date_message,
                startDateTime, endDateTime);
        transactionsDateTv.setText(transactionDateMessage);
    }

    /**
     * Shows the select-all button, the list and the count message, and clears any state view.
     */
    private void hideEmptyView() {
        selectAllButton.setVisibility(View.VISIBLE);
        operationsListView.setVisibility(View.VISIBLE);
        countMessageLl.setVisibility(View.VISIBLE);
        cleanStateView();
    }

    /**
     * Hides the select-all button, the list and the count message, and shows the empty-cart state.
     */
    private void showEmptyView() {
        selectAllButton.setVisibility(View.GONE);
        operationsListView.setVisibility(View.GONE);
        countMessageLl.setVisibility(View.GONE);
        showStateView(ApplicationStatesUtils.getEmptyCartState());
    }

    @Override
    public void fillWithData(BaseTransactionInput baseTransactionInput) {

    }

    @Override
    public void formatSchedulingFragment(List categories) {

    }

    @Override
    public void onDeleteButtonClick(int position) {

    }

    @Override
    public void onEditButtonClick(int transactionPosition) {

    }

    @Override
    public void onDeleteAllSelectedButtonClick() {
        // The manager shows the delete confirmation for the selected ids; its success callback
        // reloads the cart.
        transactionsCartManagerFragment.showDeleteAlert(getUUIDListAllSelected(), false, getDeleteAlertSuccessInterface());
    }

    @Override
    public void onExecuteAllSelectedButtonClick() {
        // Both selected lists are handed over before nextPage, so the next step sees only the
        // chosen items, in the same order.
        transactionsCartManagerFragment.setCartTransactionItemsList(getCartTransactionItemListAllSelected());
        transactionsCartManagerFragment.setCartTransactionUUIDList(getUUIDListAllSelected());
        transactionsCartManagerFragment.nextPage();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // No paging is done; this just stops the load-more indicator.
        operationsListView.hideMoreProgress();
        operationsListView.setLoadingMore(false);
    }

    /**
     * The delete and execute buttons are always shown or hidden together.
     */
    private void changeVisibility(boolean visible) {
        if (visible) {
            deleteItems.setVisibility(View.VISIBLE);
            executeItems.setVisibility(View.VISIBLE);
        } else {
            deleteItems.setVisibility(View.GONE);
            executeItems.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is reconfigured on every resume, because the parent's toolbar settings may
        // have changed while this fragment was hidden.
        updateToolbar();
    }

    private void updateToolbar() {
        // All configs are set before updateToolbarMenuForExistingFragment applies them. The
        // debounced navigation icon returns to the root page.
        transactionsCartManagerFragment.getApplicationPage().getToolbarPageConfigs().setCustomTitle(getResources().getString(R.string.transactions_cart_title));
        ArrayList<Integer> menuIds = new ArrayList<>();
        menuIds.add(R.id.menu_default_search);
        transactionsCartManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(menuIds);
        transactionsCartManagerFragment.getApplicationPage().getToolbarPageConfigs().setHasElevation(true);
        transactionsCartManagerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
        transactionsCartManagerFragment.updateToolbarMenuForExistingFragment();
        setCustomNavigationIconClickListener(new DebouncedClickListener(view -> navigateToRoot()));
    }

    @Override
    public void openFilter() {

        // The order in which items are added fixes the result positions read in onSearchClicked: 0
        // is a header, 1 sort order, 2 a header, 3 dates, 4 channel, 5 type and 6 account.
        ArrayList<GenericFilterDialog.GenericFilterObject> items = new ArrayList<>();
        items.add(new GenericFilterDialog.GenericFilterObject(679025, R.color.filter_section_header, getString(R.string.transactions_cart_filter_section_1)));
        EbkPickerView.PickerType pickerType = EbkPickerView.PickerType.singleOption;
        // The shared picker items are modified here so that only the stored position shows as
        // checked when the dialog opens.
        for (PickerItem item : orderByList) {
            item.isChecked = false;
        }
        orderByList.get(orderByIndex).isChecked = true;
        items.add(new GenericFilterDialog.GenericFilterObject(getString(R.string.transactions_cart_order_by), "", pickerType, 679023, getString(R.string.transactions_cart_order_by), orderByList, orderByList));
        items.add(new GenericFilterDialog.GenericFilterObject(679025, R.color.filter_section_dates, getString(R.string.transactions_cart_filter_section_2)));
        items.add(new GenericFilterDialog.GenericFilterObject(654986, getString(R.string.transactions_cart_dates_filter), getResources().getString(R.string.transactions_cart_dates_filter), getResources().getString(R.string.filter_dates_label), startDateTime, endDateTime));
        // Before the first non-empty load these lists are still null and are passed to the dialog
        // as null.
        if(channelsList != null){
            for (PickerItem channelItem : channelsList) {
                channelItem.isChecked = false;
            }
            channelsList.get(selectedChannelIndex).isChecked = true;
        }

        items.add(new GenericFilterDialog.GenericFilterObject(getString(R.string.transactions_cart_channel_filter), "", pickerType, 679023, getString(R.string.transactions_cart_channel_filter), channelsList, channelsList));
        if(transactionsTypeList != null){
            for (PickerItem typeItem : transactionsTypeList) {
                typeItem.isChecked = false;
            }
            transactionsTypeList.get(selectedTransactionTypeIndex).isChecked = true;
        }
        items.add(new GenericFilterDialog.GenericFilterObject(getString(R.string.transactions_cart_type_filter), "", pickerType, 679023, getString(R.string.transactions_cart_type_filter), transactionsTypeList, transactionsTypeList));
        if(sourceAccountList != null){
            for (PickerItem sourceAccountItem : sourceAccountList) {
                sourceAccountItem.isChecked = false;
            }
            sourceAccountList.get(sourceAccountIndex).isChecked = true;
        }
        items.add(new GenericFilterDialog.GenericFilterObject(getString(R.string.transactions_cart_account_filter), "", pickerType, 679023, getString(R.string.transactions_cart_account_filter), sourceAccountList, sourceAccountList));
        GenericFilterDialog.showGenericFilter(this, getString(R.string.transactions_cart_filter_title), items)
                .show(getChildFragmentManager(), GenericFilterDialog.TAG);

    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterDialog.GenericFilterResult> filterResults) {
        if(filterResults == null){
            return;
        }

        // result positions follow the order of the items built in openFilter
        if ((filterResults.get(1).getResult() != null) && (filterResults.get(1).getResultIndex() != null)) {
            orderByIndex = (Integer) filterResults.get(1).getResultIndex();
        }

        // A date result carries start then end. A null result clears both fields.
        if (filterResults.get(3).getResult() != null) {
            ArrayList<String> selectedDates = (ArrayList<String>) filterResults.get(3).getResult();
            startDateTime = selectedDates.get(0);
            endDateTime = selectedDates.get(1);
        } else {
            startDateTime = null;
            endDateTime = null;
        }

        if ((filterResults.get(4).getResult() != null) && (filterResults.get(4).getResultIndex() != null)) {
            // Position 0 clears the channel filter. Otherwise the map is scanned for the key whose
            // description equals the chosen text, and if several keys share one description the
            // last one in iteration order wins.
            selectedChannelIndex = (int) filterResults.get(4).getResultIndex();
            if (selectedChannelIndex == 0) {
                channelId = null;
            } else {
                String selectedChannelDescription = (String) filterResults.get(4).getResult();
                for (String channelKeyHashMap : transactionsCartManagerFragment.getChannelHashMap().keySet()) {

                    String value = transactionsCartManagerFragment.getChannelHashMap().get(channelKeyHashMap);

                    if(value.equals(selectedChannelDescription)){
                        channelId = channelKeyHashMap;
                    }
                }
            }
        }

        if ((filterResults.get(5).getResult() != null) && (filterResults.get(5).getResultIndex() != null)) {
            // Resolved the same way as the channel, against the transaction type map.
            selectedTransactionTypeIndex = (int) filterResults.get(5).getResultIndex();
            if (selectedTransactionTypeIndex == 0) {
                transactionTypeId = null;
            } else {
                String selectedTransactionTypeDescription = (String) filterResults.get(5).getResult();
                for (String transactionTypeKeyHashMap : transactionsCartManagerFragment.getTransactionTypeHashMap().keySet()) {

                    String value = transactionsCartManagerFragment.getTransactionTypeHashMap().get(transactionTypeKeyHashMap);

                    if(value.equals(selectedTransactionTypeDescription)){
                        transactionTypeId = transactionTypeKeyHashMap;
                    }
                }
            }
        }

        if ((filterResults.get(6).getResult() != null) && (filterResults.get(6).getResultIndex() != null)) {
            // Account picker entries hold the account string itself, so the chosen text is used
            // directly as the filter.
            sourceAccountIndex = (int) filterResults.get(6).getResultIndex();
            if (sourceAccountIndex == 0) {
                sourceAccount = null;
            } else {
                sourceAccount = (String) filterResults.get(6).getResult();
            }
        }

        // Reloads with the updated fields; the success callback rebuilds every selection as
        // unselected.
        getCartTransactionsList();
    }

    @Override
    public void getTransactionPosition(int position) {
        // Opens the detail for the tapped row through the manager, with the same reload callback
        // used after a delete.
        transactionsCartManagerFragment.showDetail(COMPONENT_TAG, position, true, getDeleteAlertSuccessInterface());
    }

    @Override
    public void selectionChanged(int position, boolean isChecked) {
        if(transactionCartSelectedItemList == null){
            return;
        }
        manuallyItemSelection = true;

        int counterMarked = 0;

        transactionCartSelectedItemList.get(position).setSelected(isChecked);

        for(int i = 0; i < transactionCartSelectedItemList.size(); i++){
            if(transactionCartSelectedItemList.get(i).isSelected()){
                counterMarked++;
            }
        }
        if(counterMarked == transactionCartSelectedItemList.size()){
            selectAllCheckbox.setChecked(true);
        }

        boolean selected = false;
        for (TransactionCartSelectedItem transactionCartSelectedItem : transactionCartSelectedItemList) {
            if(transactionCartSelectedItem.isSelected()){
                selected = true;
            }else {
                selectAllCheckbox.setChecked(false);
            }
        }

        if(selected) {
            changeVisibility(true);
            selectAllButton.setVisibility(View.GONE);
            selectAllCheckbox.setVisibility(View.VISIBLE);
        }else{
            changeVisibility(false);
            selectAllButton.setVisibility(View.VISIBLE);
            selectAllCheckbox.setVisibility(View.GONE);
        }

        // The adapter's footer alpha follows whether any row is selected.
        TransactionsCartListViewPhoneAdapter adapter1 = (TransactionsCartListViewPhoneAdapter) adapter;
        if(selected) {
            adapter1.changeFooterViewAlpha(true);
        }else{
            adapter1.changeFooterViewAlpha(false);
        }

        // Clearing the flag lets later user taps on the checkbox act again.
        manuallyItemSelection = false;
    }

    /**
     * Callback that the manager runs after a confirmed delete or a detail action.
     */
    public interface ShowDeleteAlertInterface {
        void onSuccess();
    }

    private ShowDeleteAlertInterface getDeleteAlertSuccessInterface() {
        // Reloads the cart and hides the actions and the checkbox. The select-all button comes
        // back through hideEmptyView when the reload succeeds.
        return () -> {
            getCartTransactionsList();
            changeVisibility(false);
            selectAllCheckbox.setVisibility(View.GONE);
        };
    }

    /** Accessor the listeners call: a delete was confirmed, so the cart is reloaded. */
    public static void handleDeleteAlertSuccess(TransactionsCartFragment fragment) {
        fragment.getDeleteAlertSuccessInterface().onSuccess();
    }

    /**
     * Maps a sort position to the request's sort field and direction; Unknown covers any other
     * position.
     */
    public enum CartSortValues {
        MostRecent(0, "CreationDate", true),
        Oldest(1, "CreationDate", false),
        LowestAmount(2, "Amount", false),
        HighestAmount(3, "Amount", true),
        Unknown(-1, null, null);

        private int index;
        private String orderBy;
        private Boolean orderDescending;

        CartSortValues(int index, String orderBy, Boolean orderDescending){
            this.index = index;
            this.orderBy = orderBy;
            this.orderDescending = orderDescending;
        }

        /**
         * Linear search by index. For example, 1 gives Oldest and 7 gives Unknown.
         */
        public static CartSortValues getValueOf(int index) {
            for (CartSortValues e : values()) {
                if (e.index == index) return e;
            }
            return Unknown;
        }

        public static String getOrderBy(CartSortValues cartSortValues){
            return cartSortValues.orderBy;
        }

        /**
         * Returns a Boolean, which is null rather than false for Unknown.
         */
        public static Boolean getOrderDescending(CartSortValues cartSortValues){
            return cartSortValues.orderDescending;
        }

    }

    /**
     * Lets the shared listener classes reach this private action through a fragment reference.
     */
    public static void handleSelectAllClick(TransactionsCartFragment fragment, View view) {
        // Runs the select-all button's click listener directly, so its refreshData and
        // manuallyItemSelection guards still apply; the view argument is not used.
        fragment.selectAllButton.callOnClick();
    }
}
