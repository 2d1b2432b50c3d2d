/*
 * Shows the scheduled orders of the account picked in an embedded product chooser. The user can
 * filter them by date range, order type, periodicity and status, open an order's details, and
 * cancel one. onCreate reads a preselected account, adds the chooser, requests the periodicity
 * list and sets a default date range. A product selection runs updateContent, then getConsultList,
 * then the scheduled orders presenter, and its callbacks either fill the RecyclerView or show an
 * empty or error state. The filter dialog reports back through onSearchClicked, which turns the
 * chosen labels into server filter codes and dialog indices. Cancelling takes two steps: onCancel
 * only records the order id, and the next onCreateView sends the request, which reloads the list
 * when it succeeds.
 */
package com.obledor.android.ebankitdemo.Private.transfers.scheduledOrders;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alert.AlertButtonObject;

import com.obledor.android.core.features.constants.ScheduleStatusEnum;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.core.features.presenters.scheduled.ScheduledOrdersPresenter;
import com.obledor.android.core.features.presenters.transfer.TransfersPeriodicitiesPresenter;
import com.obledor.android.core.features.views.operation.OperationDetailView;
import com.obledor.android.core.features.views.scheduled.ScheduledOrdersView;
import com.obledor.android.core.features.views.transfer.TransfersPeriodicitiesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.scheduled.CancelScheduledOrdersInput;
import com.obledor.android.core.model.input.scheduled.ScheduledOrdersInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.scheduled.ScheduledItem;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;
import com.obledor.android.core.model.output.operations.RelatedOperationsOutput;
import com.obledor.android.core.model.output.scheduled.ScheduledOrdersDetailOutput;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.financialOverview.RouteClickListener;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericTransactionDetailObject;
import com.obledor.android.ebankitdemo.adapters.scheduledOrders.ScheduledOrdersListViewAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPickerPageArgs;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.CancelOperationInterface;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;

import decoration.ContactItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;

/**
 * Acts as the view for three presenters, and as the listener for the product chooser, the filter
 * dialog and cancellation. All screen state lives in the fields below.
 */
public class ScheduledOrdersFragment extends BaseFragment implements ProductChooserInterface, ScheduledOrdersView, TransfersPeriodicitiesView,
        ScheduledOrdersFilterFragment.ScheduledOrderFilterDialogInterface, OperationDetailView, CancelOperationInterface, ProductChooserPicker.OnEmptyGroupSelectListener {

    /**
     * Every instance gets the same value. It is passed as the component tag in every request input
     * built here.
     */
    private static final Integer COMPONENT_TAG = ScheduledOrdersFragment.class.hashCode();
    private static final String TAG = "ScheduledOrdersFragment";
    private SuperRelativeLayout mainContainerView;
    private TextView statementsFilterMessage;
    /**
     * Both range bounds are kept as display-format strings. They are turned into server dates only
     * when a request is built.
     */
    private String startDate = null;
    private String endDate = null;
    /**
     * recurrenceType stays null unless the recurring order type is chosen in the filter.
     */
    private String recurrenceType, accountNumber;
    private ScheduledItem scheduledItem;
    private RecyclerView transfersListView;
    private ScheduledOrdersListViewAdapter adapter;
    private ResponseScheduledTransactions responseTransfersList;
    /**
     * Holds the items of the last successful load. onCancel and showDetail index into it with the
     * adapter position, so it must keep the same order as the adapter's items.
     */
    private ArrayList<ScheduledItem> responseScheduledTransfersList = new ArrayList<>();
    private List<GenericItem> periodicityList;
    private ArrayList<GenericItem> responsePeriodicitiesList = new ArrayList<>();
    /**
     * filterScheduleType and filterTransferStatus are the codes sent to the server.
     * scheduledTypeIndex, filterPeriodicityIndex and stateIndex are the positions preselected in
     * the filter dialog. The defaults are the single type and the accepted status.
     */
    private int filterScheduleType = 0, filterTransferStatus = 1, filterPeriodicityIndex = 0, scheduledTypeIndex = 0, stateIndex = 1;
    private ArrayList<String> periodicityListNames = new ArrayList<>();
    /**
     * Set by onCancel and used and cleared by cancelScheduledOrder once the view is created again.
     */
    private BigDecimal cancelScheduledId;
    private View rootView;
    /**
     * Checked by the error state's retry action, so retrying only reloads while the last load is
     * still marked failed.
     */
    private boolean serviceError = false;
    /**
     * The last product delivered by the chooser. It is reused to reload the list after a cancel
     * succeeds.
     */
    private Object product;

    @InjectPresenter
    OperationDetailPresenter operationDetailPresenter;

    @InjectPresenter
    ScheduledOrdersPresenter scheduledOrdersPresenter;

    @InjectPresenter
    TransfersPeriodicitiesPresenter transfersPeriodicitiesPresenter;

    public static ScheduledOrdersFragment newInstance() {
        ScheduledOrdersFragment scheduledOrdersFragment = new ScheduledOrdersFragment();
        return scheduledOrdersFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scheduled_orders, container, false);
        mainContainerView = rootView.findViewById(R.id.mainContainerView);
        statementsFilterMessage = rootView.findViewById(R.id.statementsFilterMessage);
        // Shows the generic results message until a filter with both dates is applied.
        formatInitialFilterText();
        transfersListView = rootView.findViewById(R.id.transferList);
        if (getActivity() != null) {
            // The divider is added only while attached to an activity, because its sizes are read
            // from the activity's resources.
            ContactItemDecoration dividerItemDecoration = new ContactItemDecoration(getActivity(), getActivity().getResources().getDimensionPixelSize(R.dimen.operations_list_divider_height),
                    getActivity().getResources().getDimensionPixelSize(R.dimen.operations_list_divider_height));
            transfersListView.addItemDecoration(dividerItemDecoration);
        }

        // A cancel recorded by onCancel while the view did not exist is sent as soon as the view
        // is built again.
        if (cancelScheduledId != null)
            cancelScheduledOrder();
        return rootView;
    }

    private void formatInitialFilterText() {
        statementsFilterMessage.setText(getResources().getString(R.string.filter_details_results));
        statementsFilterMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page data can carry a preselected product number, which becomes the initial account
        // filter.
        PageData pageData = applicationPage.getPageData();
        if (pageData != null) {
            accountNumber = pageData.getSelectedProductNumber();
        }
        // The chooser is set up after accountNumber is read so that it can receive the preselected
        // account.
        initiateProductChooser();
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        // Periodicities are requested once, at creation. They fill the recurrence list that the
        // filter dialog offers.
        transfersPeriodicitiesPresenter.getTransferPeriodicities(baseInput);

        // Default range: from today to six days ahead
        if (startDate == null && endDate == null) {
            // The current time goes through the server conversion before it is cut to midnight, so
            // the default range starts from the converted date.
            DateTime dateTime = new DateTime(GlobalizationDateUtils.convertDateTimeStringToServer(new DateTime()));
            // The local names are reversed. Local endDate is today at midnight and becomes
            // this.startDate, and local startDate is six days later and becomes this.endDate. So a
            // day-10 start gives the range day 10 to day 16.
            DateTime endDate = dateTime.withTime(0, 0, 0, 0);
            DateTime startDate = endDate.plusDays(6);
            this.startDate = GlobalizationDateUtils.getDateStringToDisplay(endDate);
            this.endDate = GlobalizationDateUtils.getDateStringToDisplay(startDate);
        }
    }

    private void initiateProductChooser() {

        // accountNumber lets the chooser preselect the account. This reads the first of the page's
        // transaction ids, so that array must not be empty.
        ProductChooserPickerPageArgs args = new ProductChooserPickerPageArgs(accountNumber,
                18,
                null,
                applicationPage.getTransactionIds()[0],
                getResources().getString(R.string.accounts),
                true,
                null);
        ProductChooserPicker fragment = ProductChooserPicker.newInstance();
        fragment.setPageArgs(args);
        fragment.setProductChooserInterface(this);
        fragment.setOnEmptyGroupSelectedListener(this);

        // The chooser is added through the child fragment manager, so it lives inside this
        // fragment's lifecycle.
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.productChooserPickerContainer, fragment);
        ft.commit();

    }

    @Override
    public void onProductSelected(Object product) {
        // The cast relies on the chooser always delivering a ProductInfo.
        accountNumber = ((ProductInfo) product).getNumber();

        // updateContent reads the accountNumber field set just above, so the order of these steps
        // matters. The product is kept afterwards for later reloads.
        updateContent(product);
        this.product = product;
    }

    /**
     * The parameter hides the field of the same name; every caller passes that field.
     */
    private void getConsultList(String accountNumber) {

        // Clears any earlier empty or error state before the new request shows its own result.
        cleanStateView();
        // The type, status and recurrence codes come from the fields set by onSearchClicked. The
        // display date strings are turned into server dates here.
        ScheduledOrdersInput scheduledOrdersInput = new ScheduledOrdersInput(COMPONENT_TAG, null, 1000,
                accountNumber,//AccountNumber
                0,
                filterScheduleType, //TypeFilter
                filterTransferStatus, //StateFilter
                this.recurrenceType,//RecurrenceType
                true,
                DateUtils.getDateFromString(GlobalizationDateUtils.convertDisplayStartDateToServer(startDate)), //StartDate
                DateUtils.getDateFromString(GlobalizationDateUtils.convertDisplayStartDateToServer(endDate)), //EndDate
                null);

        scheduledOrdersPresenter.getScheduledOrders(scheduledOrdersInput);
    }

    @Override
    public void showLoading() {
        mainContainerView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        mainContainerView.hideLoadingView();
    }

    @Override
    public void handleSearchSelect() {
        // The current indices and dates are passed so the dialog reopens with the last choices.
        // periodicityListNames stays empty until the periodicities have loaded.
        ScheduledOrdersFilterPageArgs args = new ScheduledOrdersFilterPageArgs(this, periodicityListNames,
                this.scheduledTypeIndex, this.filterPeriodicityIndex, this.stateIndex, startDate, endDate);
        showDialogFragment(ApplicationPageTag.SCHEDULED_OPERATIONS_FILTER_PAGE_TAG, args, ScheduledOrdersFilterPageArgs.class);
    }

    @Override
    public void onSearchClicked(ArrayList<ScheduledOrdersFilterFragment.GenericFilterResult> genericFilterArray) {

        // A null array leaves every filter and the current list unchanged.
        if (genericFilterArray == null)
            return;

        //DateRange
        if (genericFilterArray.get(0).getResult() != null) {
            // The filter results are read by position: 0 is the date range, 1 the type, 2 the
            // periodicity and 3 the status. The date result is taken as a two-element list of
            // display strings.
            ArrayList<String> dates = (ArrayList<String>) genericFilterArray.get(0).getResult();
            this.startDate = dates.get(0);
            this.endDate = dates.get(1);
        } else {
            // Clearing the range gives null dates, which later brings back the initial filter
            // message.
            this.startDate = null;
            this.endDate = null;
        }


        //filter Scheduled type
        if (genericFilterArray.get(1).getResult() != null) {
            String transferType = (String) genericFilterArray.get(1).getResult();
            // The label is matched against the same string resources the dialog shows. An
            // unmatched label keeps the previous type. Type codes are 0, 2 and 3, while their
            // dialog indices are 0, 1 and 2.
            if (transferType.equals(this.getString(R.string.operation_type_filter_single))) {
                this.filterScheduleType = 0;
                this.scheduledTypeIndex = 0;
            } else if (transferType.equals(this.getString(R.string.operation_type_filter_multiple))) {
                this.filterScheduleType = 2;
                this.scheduledTypeIndex = 1;
            } else if (transferType.equals(this.getString(R.string.operation_type_filter_recurring))) {
                this.filterScheduleType = 3;
                this.scheduledTypeIndex = 2;
            }
        }
        //filter selected Periodicity
        if (this.filterScheduleType == 3) {
            if (genericFilterArray.get(2).getResult() != null) {
                String periodicity = (String) genericFilterArray.get(2).getResult();
                // The loop has no break, so if several descriptions match, the last one wins.
                // Entry 0 is the inserted single entry with a null id, so choosing it sends no
                // recurrence type.
                for (int i = 0; i < periodicityList.size(); i++) {
                    if (periodicityList.get(i).getDescription().equalsIgnoreCase(periodicity)) {
                        this.filterPeriodicityIndex = i;
                        this.recurrenceType = periodicityList.get(i).getEntityId();
                    }
                }
            }
        } else
            this.recurrenceType = null;

        //filter Scheduled status
        if (genericFilterArray.get(3).getResult() != null) {
            String status = (String) genericFilterArray.get(3).getResult();
            // Status codes and dialog indices coincide: all is 0, accepted is 1 and rejected is 2.
            if (status.equals(this.getString(R.string.filter_status_all))) {
                //Todos
                this.filterTransferStatus = 0;
                this.stateIndex = 0;
            } else if (status.equals(this.getString(R.string.filter_status_accepted))) {
                //Aceite
                this.filterTransferStatus = 1;
                this.stateIndex = 1;
            } else if (status.equals(this.getString(R.string.filter_status_rejected))) {
                //Rejeitados
                this.filterTransferStatus = 2;
                this.stateIndex = 2;
            }
        }

        // Old rows are removed before the request so they are not shown while the new load runs.
        if (this.adapter != null)
            this.adapter.clear();
        getConsultList(accountNumber);
        // The message follows the dates. With both set, it reads as the period label, the start
        // date, the "and" word and then the end date.
        if (startDate == null || endDate == null)
            formatInitialFilterText();
        else
            formatFilterText();
    }

    private void formatFilterText() {
        String filterText = getResources().getString(R.string.filter_details_period) + " " + startDate + " " + getResources().getString(R.string.and) + " " + endDate;
        statementsFilterMessage.setText(filterText);
    }

    @Override
    public void onGetScheduledOrdersSuccess(ResponseScheduledTransactions responseScheduledTransactions) {
        // Reset so that a retry action left over from an earlier failure does nothing.
        serviceError = false;
        // hasMorePages must be non-null for the list to be accepted, although its value is never
        // read. A null or empty item list counts as the empty state.
        if (responseScheduledTransactions != null && responseScheduledTransactions.getResult() != null
                && responseScheduledTransactions.getResult().getHasMorePages() != null && responseScheduledTransactions.getResult().getScheduledItems() != null
                && !responseScheduledTransactions.getResult().getScheduledItems().isEmpty()) {
            responseTransfersList = responseScheduledTransactions;
            // The previous items are replaced, not appended, so each request shows only one page
            // of results.
            responseScheduledTransfersList.clear();
            responseScheduledTransfersList.addAll(responseTransfersList.getResult().getScheduledItems());
            populateList();
        } else {
            transfersListView.setVisibility(View.GONE);
            showStateView(ApplicationStatesUtils.getScheduledOrdersEmptyState());
        }
    }

    @Override
    public void onGetScheduledOrdersFailed(String errorMessage, ErrorObj error) {

        serviceError = true;
        // The retry closure checks serviceError when it is clicked, not when it is created.
        showErrorState(errorMessage, () -> {
            if (serviceError) {
                getConsultList(accountNumber);
                cleanStateView();
            }
        });
    }

    @Override
    public void onGetScheduledOrdersDetailSuccess(ScheduledOrdersDetailOutput scheduledOrdersDetailOutput) {

    }

    @Override
    public void onGetScheduledOrdersDetailFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onCancelScheduledOrdersSuccess(ResponseCancelScheduledOrders response) {
        // A null response shows no message and does not reload.
        if (response != null) {
            showDialogTopSuccessMessage(this.getResources().getString(R.string.cancel_scheduled_message_success));
            // Reloads with the stored product. If none has been chosen yet, updateContent only
            // clears the list.
            updateContent(product);
        }
    }

    @Override
    public void onCancelScheduledOrdersFailed(String errorMessage, ErrorObj error) {
        showDialogTopErrorMessage(errorMessage);
    }

    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter response) {
        if (response.getResult() != null) {
            // The copy is taken before the single entry is inserted, so responsePeriodicitiesList
            // does not contain that entry.
            responsePeriodicitiesList.addAll(response.getResult().getGenericItems());
            // periodicityList is the response's own item list, so the insertion below also changes
            // that list.
            this.periodicityList = response.getResult().getGenericItems();
            // The single label is put at position 0 with a null id, so dialog index 0 means no
            // recurrence type.
            periodicityList.add(0, new GenericItem(null, this.getResources().getString(R.string.operation_type_filter_single)));
            // Names are appended without clearing, so a second success would list every name
            // twice.
            for (int i = 0; i < periodicityList.size(); i++) {
                periodicityListNames.add(periodicityList.get(i).getDescription());
            }
        }
    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj error) {

    }

    public void updateContent(Object product) {

        // The loaded items are cleared even for a null product. A null product leaves the adapter
        // alone and sends no request.
        if (responseScheduledTransfersList != null)
            responseScheduledTransfersList.clear();

        if (product != null) {
            if (adapter != null)
                adapter.clear();
            // The old response is dropped so that populateList cannot rebuild rows from it.
            responseTransfersList = null;
            getConsultList(accountNumber);
        }
    }


    private void populateList() {
        // This repeats the success handler's check because populateList reads the field, not the
        // callback argument.
        if (responseTransfersList != null && responseTransfersList.getResult() != null
                && responseTransfersList.getResult().getScheduledItems() != null && !responseTransfersList.getResult().getScheduledItems().isEmpty()) {

            transfersListView.setVisibility(View.VISIBLE);

            // A new adapter is built over the response's items on every load, replacing the
            // previous one.
            adapter = new ScheduledOrdersListViewAdapter(R.layout.list_row_operations_checker, responseTransfersList.getResult().getScheduledItems(), this);
            // Stable ids are enabled before the adapter is attached; RecyclerView rejects this
            // change once an adapter has observers.
            adapter.setHasStableIds(true);
            transfersListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            transfersListView.setAdapter(adapter);
        } else {
            transfersListView.setVisibility(View.GONE);
            showStateView(ApplicationStatesUtils.getScheduledOrdersEmptyState());
        }
    }


    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail responseOperationDetail) {
        callGenericDetailsScreen(responseOperationDetail);
    }

    @Override
    public void onGetOperationDetailsFailed(String errorMessage, ErrorObj error) {

        // The retry button uses PickerOptions and the cancel button uses RouteClickListener, both
        // bound to this fragment.
        PickerOptions retry = new PickerOptions(this);
        RouteClickListener contact = new RouteClickListener(this, 1);
        AlertButtonObject positiveButton = new AlertButtonObject(this.getResources().getString(R.string.instapay_speed_transfer_popup_button_retry), retry);
        AlertButtonObject negativeButton = new AlertButtonObject(this.getResources().getString(R.string.cancel_button_text), contact);
        showAlertWithTwoButtons(this.getResources().getString(R.string.generic_dialog_title),
                errorMessage,
                positiveButton,
                negativeButton,
                1, true);
    }

    @Override
    public void onGetRelatedOperationsSuccess(RelatedOperationsOutput relatedOperationsOutput) {

    }

    @Override
    public void onGetRelatedOperationsFailed(String errorMessage, ErrorObj error) {

    }

    private void callOperationDetailsService() {

        // scheduledItem must already be set, by showDetail, before this runs; the static
        // callOperationDetailsFor relies on the same state.
        OperationDetailsInput input = new OperationDetailsInput(COMPONENT_TAG, null, scheduledItem.getOperationReference());
        operationDetailPresenter.getOperationDetails(input);
    }

    private void callGenericDetailsScreen(ResponseOperationDetail responseOperationDetail) {

        ScheduledOrdersFragment cancelFragment = null;
        // The null check comes first because isScheduledOrderCancelable calls equals on the
        // status. Only cancelable orders pass this fragment as the detail page's cancel target;
        // all others pass null.
        if (scheduledItem.getStatus() != null && isScheduledOrderCancelable().booleanValue()) {
            cancelFragment = this;
        }

        // The page title is read from the application's top activity resources, not from this
        // fragment.
        GenericTransactionDetailObject genericTransactionDetailObject = new GenericTransactionDetailObject(responseOperationDetail.getResult(),
                MobileApplicationClass.getInstance().getTopActivity().getResources().getString(R.string.pag_details),
                null,
                false,
                false,
                this.getClass(),
                cancelFragment);
        goToPage(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, genericTransactionDetailObject,GenericTransactionDetailObject.class);
    }

    @Override
    public void onCancel() {
        // Looks up the order at the adapter's current position in the loaded list and only records
        // its id. The request itself is sent later by cancelScheduledOrder.
        cancelScheduledId = responseScheduledTransfersList.get(adapter.getPosition()).getScheduledId();
    }

    private void cancelScheduledOrder() {

        CancelScheduledOrdersInput cancelScheduledOrdersInput = new CancelScheduledOrdersInput(COMPONENT_TAG, null, cancelScheduledId);
        scheduledOrdersPresenter.cancelScheduledOrders(cancelScheduledOrdersInput);
        // Cleared so that a later view recreation does not send the same cancel again.
        cancelScheduledId = null;
    }

    /**
     * Static entry point that reruns the details request for the fragment's current scheduledItem.
     */
    public static void callOperationDetailsFor(ScheduledOrdersFragment fragment) {
        fragment.callOperationDetailsService();
    }

    public void showDetail() {
        // The item at the adapter position becomes scheduledItem, which the details request and
        // the cancel check both read.
        scheduledItem = responseScheduledTransfersList.get(adapter.getPosition());
        callOperationDetailsService();
    }

    private Boolean isScheduledOrderCancelable() {

        String opStatus = scheduledItem.getStatus();
        // Status is text, so each enum code is converted with String.valueOf before the
        // comparison. Only the waiting-scheduling and scheduled states count as cancelable.
        return opStatus.equals(String.valueOf(ScheduleStatusEnum.WAITING_SCHEDULING.getCode())) ||
                opStatus.equals(String.valueOf(ScheduleStatusEnum.SCHEDULED.getCode()));
    }

    @Override
    public void onEmptyGroupSelected() {
        // When the chooser reports an empty group, the spinner stops and the empty state shows
        // without any request being sent.
        hideLoading();
        showStateView(ApplicationStatesUtils.getScheduledOrdersEmptyState());
    }
}
