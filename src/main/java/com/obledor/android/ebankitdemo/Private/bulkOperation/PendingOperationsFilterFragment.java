/*
 * Shows a filter form for pending operations, fills it from the page arguments, and returns the
 * chosen criteria to the caller. onCreateView reads the arguments into the filtered* fields,
 * builds every picker from them, and then asks three presenters for creators, transaction types
 * and either products or corporate groups. Each success callback stores its option list and
 * rebuilds the matching picker, keeping earlier selections checked. When the apply button is
 * pressed, the current picker state is copied back into the filtered* fields and the date and
 * amount ranges are checked. A valid filter is wrapped in FilteredValues and passed to the
 * caller's interface before the dialog closes. Corporate-group users get grouped source accounts
 * in place of a flat account list.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.features.presenters.operation.OperationsFilterPresenter;
import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsFilterPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.operation.OperationsFilterView;
import com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsFilterView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.CorporateGroups;
import com.obledor.android.core.model.network.objects.operations.OperationCreator;
import com.obledor.android.core.model.network.objects.operations.TransactionType;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.output.operations.GetCorporateGroupsOutput;
import com.obledor.android.core.model.output.operations.GetOperationsCreatorsOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.PendingTransactionTypesOutput;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import moxy.presenter.InjectPresenter;

import app.picker.ItemGroup;
import app.picker.PickerItem;

public class PendingOperationsFilterFragment extends BaseFragment implements
        OperationsFilterView, PendingOperationsFilterView, ProductsView {

    /**
     * This tag is passed in every request input built here, in both BaseInput and ProductsInput.
     */
    private static final Integer COMPONENT_TAG = PendingOperationsFilterFragment.class.hashCode();

    /**
     * Filled by the generated presenter binder, which assigns this field from another class in the
     * same package, so none of these three fields can be private.
     */
    @InjectPresenter
    OperationsFilterPresenter operationsFilterPresenter;

    @InjectPresenter
    PendingOperationsFilterPresenter pendingOperationsFilterPresenter;

    @InjectPresenter
    ProductsPresenter productsPresenter;

    /**
     * Comes from the page arguments and is the only place where applyFilter delivers its result.
     */
    private BulkOperationFilterInterface operationFilterInterface;

    /**
     * Read once in onCreateView. It decides whether the source-account picker shows corporate
     * groups or plain account numbers, and whether groups or products are requested.
     */
    private boolean isCorporateGroup;

    private SuperRelativeLayout rootView;

    private EbkPickerView operationsStatusPicker;
    private EbkPickerView operationsCreationDateFromPicker;
    private EbkPickerView operationsCreationDateToPicker;
    private EbkPickerView operationsExpirationDateFromPicker;
    private EbkPickerView operationsExpirationDateToPicker;
    private EbkEditTextView operationsAmountFrom;
    private EbkEditTextView operationsAmountTo;
    private EbkPickerView operationsAmountCurrency;
    private EbkPickerView operationsAccountsSource;
    private EbkEditTextView operationsAccountsBeneficiary;
    private EbkPickerView operationsCreatorPicker;
    private EbkPickerView operationsTransactionTypePicker;
    private EbkButton applyFilterButton;

    /**
     * The filtered* fields hold the current selection. They are seeded from the page arguments,
     * used to pre-check the pickers, and overwritten by getDataFromPickers on each apply.
     */
    private Date filteredCreationFromDate;
    private Date filteredCreationToDate;
    private Date filteredExpirationFromDate;
    private Date filteredExpirationToDate;
    private String filteredRangeFrom;
    private String filteredRangeTo;
    private List<String> filteredAmountCurrencyList;
    private List<String> filteredSourceAccountList;
    private String filteredBeneficiaryAccount;
    private List<String> filteredOperationsCreatorsList;
    private List<ItemGroup> filteredCorporateGroupsEntriesList;
    private List<TransactionType> filteredTransactionTypeList;
    /**
     * Option lists stay null until the matching presenter callback fills them, so pickers built
     * before then start empty.
     */
    private List<String> sourceAccountList;
    private List<String> amountCurrencyList;
    private List<OperationCreator> operationsCreatorsList;
    private List<TransactionType> transactionTypeList;
    private Date minimumCreationAllowedDate;
    private Date maximumCreationAllowedDate;
    private Date minimumExpirationAllowedDate;
    private Date maximumExpirationAllowedDate;
    /**
     * When this is false, the status picker is hidden and every status in operationsStatusList is
     * sent.
     */
    private Boolean showOperationsStatusPicker;
    private List<ConstantsClass.PendingOperationsStatusFilterOperators> operationsStatusList;
    /**
     * Holds status value ids, not picker positions; they are compared with getValueId when the
     * status items are checked.
     */
    private List<Integer> selectedOperationsStatus;
    /**
     * The positions a picker reports as selected index into the list that was handed to that
     * picker, so each of these lists must keep the order it was built in.
     */
    private ArrayList<PickerItem> pickerSourceAccountList;
    private ArrayList<PickerItem> pickerAmountCurrencyList;
    private ArrayList<PickerItem> pickerOperatorCreatorList;
    private ArrayList<PickerItem> pickerTransactionTypesList;
    private ArrayList<PickerItem> pickerOperationsStatusList;
    private ArrayList<ItemGroup> pickerCorporateGroupsList;
    private List<CorporateGroups> corporateGroupsList;
    /**
     * Rebuilt on each apply from the selected status positions, or from all initial statuses when
     * the picker is hidden.
     */
    private List<Integer> filteredStatusIds;

    /**
     * Static entry point used by the apply button's click listener.
     */
    public static void onApplyFilterClicked(PendingOperationsFilterFragment myFragment, View v) {
        myFragment.applyFilter(v);
    }

    /**
     * The pickers are read first because isInputValid checks the filtered* fields. If validation
     * fails, the dialog stays open with the error states shown and the callback is not called.
     */
    private void applyFilter(View v) {

        getDataFromPickers();

        if (isInputValid()) {
            operationFilterInterface.onSearchConfirmClicked(getFilteredDataFromPickers());
            closeBaseDialog();
        }

    }

    /**
     * Turns each selected status position into a status value id, using the matching description.
     */
    private void loopSelectedStatusIds() {
        for (Integer sIds : operationsStatusPicker.getSelectedPositions()) {

            loopOperatorsWithStatusId(sIds);

        }
    }

    /**
     * Stops at the first operator whose description matches, so each selected position adds at
     * most one id.
     */
    private void loopOperatorsWithStatusId(Integer sIds) {
        for (ConstantsClass.PendingOperationsStatusFilterOperators operators : ConstantsClass.PendingOperationsStatusFilterOperators.values()) {

            if (compareOperatorsWithStatusIds(sIds, operators))
                break;
        }
    }

    /**
     * Matching uses the localized description text. A picker item "Pending" adds the id of the
     * enum constant whose getDescription(context) is also "Pending". With no context attached, no
     * id is added for that position.
     */
    private Boolean compareOperatorsWithStatusIds(Integer sIds, ConstantsClass.PendingOperationsStatusFilterOperators operators) {
        if (getContext() != null && pickerOperationsStatusList.get(sIds).description.equals(operators.getDescription(getContext()))) {
            filteredStatusIds.add(operators.getValueId());
            return true;
        }
        return false;
    }

    /**
     * True when no selection was passed in (null), and also when the selection holds exactly the
     * ids of operationsStatusList. For statuses with ids [1, 2], a selection of [2, 1] gives true
     * and [1] gives false. An empty, non-null selection gives false when the list has entries, so
     * no item starts checked.
     */
    private boolean isAllInitialValuesSelected() {
        if (selectedOperationsStatus == null) {
            return true;
        }
        if (operationsStatusList.size() != selectedOperationsStatus.size()) {
            return false;
        }

        for (ConstantsClass.PendingOperationsStatusFilterOperators operators : operationsStatusList) {
            if (!selectedOperationsStatus.contains(operators.getValueId()))
                return false;
        }

        return true;
    }

    /**
     * Returns the value ids of every status offered, in operationsStatusList order.
     */
    private List<Integer> getInitialStatusIds() {
        List<Integer> statusIdsList = new LinkedList<>();
        for (ConstantsClass.PendingOperationsStatusFilterOperators operators : operationsStatusList) {
            statusIdsList.add(operators.getValueId());
        }
        return statusIdsList;
    }

    /**
     * Each failing range marks both of its fields and shows a top error, so more than one message
     * can appear. A range with either bound missing is not checked.
     */
    private Boolean isInputValid() {

        boolean isInputValid = true;

        boolean isCreationDateValid = true;
        // Date.before is false for equal dates, so a range that starts and ends on the same
        // instant is valid.
        if (filteredCreationFromDate != null && filteredCreationToDate != null) {
            isCreationDateValid = !filteredCreationToDate.before(filteredCreationFromDate);
        }

        boolean isExpirationDateValid = true;
        if (filteredExpirationFromDate != null && filteredExpirationToDate != null) {
            isExpirationDateValid = !filteredExpirationToDate.before(filteredExpirationFromDate);
        }

        boolean isAmountRangeValid = true;
        if (filteredRangeFrom != null && filteredRangeTo != null && !filteredRangeFrom.isEmpty() && !filteredRangeTo.isEmpty()) {
            // BigDecimal comparison is numeric: "100" to "20" fails, while "10.0" to "10" passes
            // because compareTo ignores scale.
            if (new BigDecimal(filteredRangeFrom).compareTo(new BigDecimal(filteredRangeTo)) > 0) {
                isAmountRangeValid = false;
            }
        }

        if (!isCreationDateValid) {
            operationsCreationDateFromPicker.showError();
            operationsCreationDateToPicker.showError();

            showDialogTopErrorMessage(getString(R.string.pending_operations_filter_dates_error));
        }

        if (!isExpirationDateValid) {
            operationsExpirationDateFromPicker.showError();
            operationsExpirationDateToPicker.showError();

            showDialogTopErrorMessage(getString(R.string.pending_operations_filter_dates_error));
        }

        if (!isAmountRangeValid) {
            operationsAmountFrom.setErrorState();
            operationsAmountTo.setErrorState();

            showDialogTopErrorMessage(getString(R.string.pending_operations_filter_error));
        }

        // The result is true only when all three checks passed.
        isInputValid = isCreationDateValid && isExpirationDateValid && isAmountRangeValid;

        return isInputValid;
    }

    /**
     * The lists are created fresh so that a repeated apply does not add entries on top of the
     * previous ones.
     */
    private void getDataFromPickers() {

        filteredStatusIds = new LinkedList<>();
        if (showOperationsStatusPicker)
            loopSelectedStatusIds();
        else
            filteredStatusIds = getInitialStatusIds();

        filteredCreationFromDate = operationsCreationDateFromPicker.getSelectedDate();
        filteredCreationToDate = operationsCreationDateToPicker.getSelectedDate();
        filteredExpirationFromDate = operationsExpirationDateFromPicker.getSelectedDate();
        filteredExpirationToDate = operationsExpirationDateToPicker.getSelectedDate();
        filteredRangeFrom = operationsAmountFrom.getText();
        filteredRangeTo = operationsAmountTo.getText();
        filteredAmountCurrencyList = new LinkedList<>();
        // The selected positions index pickerAmountCurrencyList, which holds the currencies in the
        // order they were given to the picker.
        for (Integer acIds : operationsAmountCurrency.getSelectedPositions()) {
            filteredAmountCurrencyList.add(pickerAmountCurrencyList.get(acIds).description);
        }
        // Corporate users return the whole group structure with its check states.
        // filteredSourceAccountList is not touched in that branch and keeps its earlier value.
        if (isCorporateGroup) {
            filteredCorporateGroupsEntriesList = operationsAccountsSource.getAllGroups();
        } else {
            filteredSourceAccountList = new LinkedList<>();

            for (Integer saIds : operationsAccountsSource.getSelectedPositions()) {
                filteredSourceAccountList.add(pickerSourceAccountList.get(saIds).description);
            }
        }

        filteredBeneficiaryAccount = operationsAccountsBeneficiary.getText();
        filteredOperationsCreatorsList = new LinkedList<>();
        for (Integer ocIds : operationsCreatorPicker.getSelectedPositions()) {
            filteredOperationsCreatorsList.add(pickerOperatorCreatorList.get(ocIds).description);
        }
        filteredTransactionTypeList = new LinkedList<>();
        for (Integer ttIds : operationsTransactionTypePicker.getSelectedPositions()) {
            // Types are taken from transactionTypeList by position, which works because
            // pickerTransactionTypesList was built from it in the same order.
            filteredTransactionTypeList.add(transactionTypeList.get(ttIds));
        }

    }

    /**
     * Bundles the values read by getDataFromPickers together with the full creator list.
     */
    private FilteredValues getFilteredDataFromPickers() {
        FilteredValues filteredValues;

        List<Integer> finalStatusIds = filteredStatusIds != null && !filteredStatusIds.isEmpty() ? filteredStatusIds : getInitialStatusIds();//when no status is selected, use all statuses

        filteredValues = new FilteredValues(finalStatusIds, filteredCreationFromDate, filteredCreationToDate, filteredExpirationFromDate,
                filteredExpirationToDate, filteredRangeFrom, filteredRangeTo, filteredAmountCurrencyList, filteredSourceAccountList,
                filteredBeneficiaryAccount, operationsCreatorsList, filteredOperationsCreatorsList, filteredCorporateGroupsEntriesList,
                filteredTransactionTypeList);

        return filteredValues;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root layout must be a SuperRelativeLayout, which also provides the loading overlay
        // used by showLoading and hideLoading.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_pending_operations_filter, container, false);

        applicationPage.getToolbarPageConfigs().setCustomTitle(getString(R.string.pending_operations_filter_title));
        updateToolbarMenuForExistingFragment();

        // Must be set before constructView and requestFiltersData, since both branch on it.
        isCorporateGroup = CorporateGroupsPresenter.isCorporateGroupUser();

        // Order matters: initViews also reads the arguments, constructView fills the pickers from
        // them, and only then are the option lists requested; their callbacks rebuild the pickers.
        initViews();
        constructView();
        setListeners();

        requestFiltersData();

        return rootView;
    }

    private void initViews() {
        operationsStatusPicker = rootView.findViewById(R.id.operationsStatusPicker);
        operationsCreationDateFromPicker = rootView.findViewById(R.id.operationsCreationDateFromPicker);
        operationsCreationDateToPicker = rootView.findViewById(R.id.operationsCreationDateToPicker);
        operationsExpirationDateFromPicker = rootView.findViewById(R.id.operationsExpirationDateFromPicker);
        operationsExpirationDateToPicker = rootView.findViewById(R.id.operationsExpirationDateToPicker);
        operationsAmountFrom = rootView.findViewById(R.id.operationsAmountFrom);
        operationsAmountTo = rootView.findViewById(R.id.operationsAmountTo);
        operationsAmountCurrency = rootView.findViewById(R.id.operationsAmountCurrency);
        operationsAccountsSource = rootView.findViewById(R.id.operationsAccountsSource);
        operationsAccountsBeneficiary = rootView.findViewById(R.id.operationsAccountsBeneficiary);
        operationsCreatorPicker = rootView.findViewById(R.id.operationsCreatorPicker);
        operationsTransactionTypePicker = rootView.findViewById(R.id.operationsTransactionTypePicker);
        applyFilterButton = rootView.findViewById(R.id.apply_filter_button);

        // The beneficiary account text is capped at 26 characters.
        operationsAccountsBeneficiary.setFilters(new InputFilter[]{new InputFilter.LengthFilter(26)});

        // pageArgs is expected to be a PendingOperationsFilterFragmentArgs; any other type fails
        // the cast.
        getArguments((PendingOperationsFilterFragmentArgs) pageArgs);
    }

    /**
     * Copies every argument into a field. operationsCreatorsList may be replaced later by
     * onGetOperationsCreatorsSuccess.
     */
    private void getArguments(PendingOperationsFilterFragmentArgs pageArgs) {
        operationFilterInterface = pageArgs.getFilterInterface();
        operationsStatusList = pageArgs.getStatusToFilter();
        selectedOperationsStatus = pageArgs.getStatusIndex();
        showOperationsStatusPicker = pageArgs.getShowStatusPicker();
        filteredCreationFromDate = pageArgs.getOperationsCreationDateFromPicker();
        filteredCreationToDate = pageArgs.getOperationsCreationDateToPicker();
        filteredExpirationFromDate = pageArgs.getOperationsExpirationDateFromPicker();
        filteredExpirationToDate = pageArgs.getOperationsExpirationDateToPicker();
        filteredRangeFrom = pageArgs.getOperationsAmountFrom();
        filteredRangeTo = pageArgs.getOperationsAmountTo();
        filteredAmountCurrencyList = pageArgs.getSelectedOperationsAmountCurrency();
        filteredSourceAccountList = pageArgs.getSelectedOperationsAccountSource();
        filteredBeneficiaryAccount = pageArgs.getOperationsAccountsBeneficiary();
        operationsCreatorsList = pageArgs.getAllOperationCreators();
        filteredOperationsCreatorsList = pageArgs.getSelectedOperationsCreators();
        filteredCorporateGroupsEntriesList = pageArgs.getSelectedCorporateGroupsEntries();
        filteredTransactionTypeList = pageArgs.getSelectedOperationsTransactionTypePicker();
        minimumCreationAllowedDate = pageArgs.getMinimumCreationAllowedDate();
        maximumCreationAllowedDate = pageArgs.getMaximumCreationAllowedDate();
        minimumExpirationAllowedDate = pageArgs.getMinimumExpirationAllowedDate();
        maximumExpirationAllowedDate = pageArgs.getMaximumExpirationAllowedDate();
    }

    /**
     * On this first pass the currency, account and transaction-type option lists are still null.
     * Currency and account pickers return early, and transaction types are disabled until their
     * data arrives.
     */
    private void constructView() {

        setOperationsStatusPickerValues();
        setCreationDatePickerValues();
        setExpirationDatePickerValues();
        setRangeAmountPickerValues();
        setCurrencyPickerValues();
        setBeneficiaryAccountPickerValues();
        setOperationsCreatorsPickerValues();
        setTransactionTypePickerValues();

        if (isCorporateGroup) {
            setCorporateGroupsPickerValues();
        } else {
            setSourceAccountPickerValues();
        }
    }

    /**
     * When a selection was passed in, only items whose id appears in it are checked. Otherwise
     * every item takes the result of isAllInitialValuesSelected.
     */
    private void setOperationsStatusPickerValues() {

        if (showOperationsStatusPicker) {
            operationsStatusPicker.setVisibility(View.VISIBLE);
            pickerOperationsStatusList = new ArrayList<>();

            boolean isInitialSelected = isAllInitialValuesSelected();

            for (ConstantsClass.PendingOperationsStatusFilterOperators operators : operationsStatusList) {
                PickerItem pickerItem = new PickerItem(operators.getDescription(getContext()));

                if (selectedOperationsStatus != null && !selectedOperationsStatus.isEmpty()) {
                    for (Integer index : selectedOperationsStatus) {
                        if (index == operators.getValueId())
                            pickerItem.isChecked = true;
                    }
                } else {
                    pickerItem.isChecked = isInitialSelected;
                }
                pickerOperationsStatusList.add(pickerItem);
            }

            operationsStatusPicker.setListItems(pickerOperationsStatusList);
            operationsStatusPicker.setFragmentManager(getChildFragmentManager());
            operationsStatusPicker.enable();
        } else {
            operationsStatusPicker.setVisibility(View.GONE);
        }
    }

    private void setCreationDatePickerValues() {

        // The creation "to" date defaults to today when none was passed; the "from" date is left
        // unset.
        Date today = new Date();

        if (minimumCreationAllowedDate != null) {
            operationsCreationDateFromPicker.setMinDate(minimumCreationAllowedDate);
            operationsCreationDateToPicker.setMinDate(minimumCreationAllowedDate);
        }

        if (maximumCreationAllowedDate != null) {
            operationsCreationDateFromPicker.setMaxDate(maximumCreationAllowedDate);
            operationsCreationDateToPicker.setMaxDate(maximumCreationAllowedDate);
        }

        if (filteredCreationFromDate != null) {
            operationsCreationDateFromPicker.setSelectedDate(filteredCreationFromDate);
        }

        if (filteredCreationToDate != null) {
            operationsCreationDateToPicker.setSelectedDate(filteredCreationToDate);
        } else {
            operationsCreationDateToPicker.setSelectedDate(today);
        }

        operationsCreationDateFromPicker.enable();
        operationsCreationDateToPicker.enable();
    }

    /**
     * Unlike creation dates, expiration dates get no default, so both may stay empty.
     */
    private void setExpirationDatePickerValues() {

        if (minimumExpirationAllowedDate != null) {
            operationsExpirationDateFromPicker.setMinDate(minimumExpirationAllowedDate);
            operationsExpirationDateToPicker.setMinDate(minimumExpirationAllowedDate);
        }

        if (maximumExpirationAllowedDate != null) {
            operationsExpirationDateFromPicker.setMaxDate(maximumExpirationAllowedDate);
            operationsExpirationDateToPicker.setMaxDate(maximumExpirationAllowedDate);
        }

        if (filteredExpirationFromDate != null) {
            operationsExpirationDateFromPicker.setSelectedDate(filteredExpirationFromDate);
        }

        if (filteredExpirationToDate != null) {
            operationsExpirationDateToPicker.setSelectedDate(filteredExpirationToDate);
        }

        operationsExpirationDateFromPicker.enable();
        operationsExpirationDateToPicker.enable();
    }

    /**
     * Restores the amount range text; the values stay as strings until isInputValid parses them.
     */
    private void setRangeAmountPickerValues() {

        if (filteredRangeFrom != null)
            operationsAmountFrom.setText(filteredRangeFrom);

        if (filteredRangeTo != null)
            operationsAmountTo.setText(filteredRangeTo);

    }

    /**
     * The picker list is reset before the early return, so getDataFromPickers never sees null.
     * With no currencies, the picker itself is left as it was.
     */
    private void setCurrencyPickerValues() {

        pickerAmountCurrencyList = new ArrayList<>();

        if (CollectionUtils.isEmpty(amountCurrencyList)) {
            return;
        }

        for (String currency : amountCurrencyList) {
            PickerItem pickerItem = new PickerItem(currency);
            // Items are checked only when a previous currency selection exists; otherwise they
            // keep PickerItem's default state.
            if (CollectionUtils.isNotEmpty(filteredAmountCurrencyList))
                pickerItem.isChecked = filteredAmountCurrencyList.contains(currency);
            pickerAmountCurrencyList.add(pickerItem);
        }

        if (CollectionUtils.isNotEmpty(pickerAmountCurrencyList)) {
            operationsAmountCurrency.setListItems(pickerAmountCurrencyList);
            operationsAmountCurrency.setFragmentManager(getChildFragmentManager());
            operationsAmountCurrency.enable();
        } else {
            operationsAmountCurrency.disable();
        }
    }

    /**
     * Mirrors the currency picker, using the deduplicated account numbers from
     * onGetProductsSuccess.
     */
    private void setSourceAccountPickerValues() {

        pickerSourceAccountList = new ArrayList<>();

        if (CollectionUtils.isEmpty(sourceAccountList)) {
            return;
        }

        for (String sourceAccount : sourceAccountList) {
            PickerItem pickerItem = new PickerItem(sourceAccount);
            if (CollectionUtils.isNotEmpty(filteredSourceAccountList))
                pickerItem.isChecked = filteredSourceAccountList.contains(sourceAccount);
            pickerSourceAccountList.add(pickerItem);
        }

        if (CollectionUtils.isNotEmpty(pickerSourceAccountList)) {
            operationsAccountsSource.setListItems(pickerSourceAccountList);
            operationsAccountsSource.setFragmentManager(getChildFragmentManager());
            operationsAccountsSource.enable();
        } else {
            operationsAccountsSource.disable();
        }
    }

    private void setBeneficiaryAccountPickerValues() {

        if (filteredBeneficiaryAccount != null)
            operationsAccountsBeneficiary.setText(filteredBeneficiaryAccount);

    }

    /**
     * Creators are labelled and matched by alias, and the selection is stored as alias strings.
     * Two creators with the same alias therefore check and select together.
     */
    private void setOperationsCreatorsPickerValues() {

        pickerOperatorCreatorList = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(operationsCreatorsList)) {
            PickerItem pickerItem;

            for (OperationCreator creator : operationsCreatorsList) {
                pickerItem = new PickerItem(creator.getAliasValue());
                if (CollectionUtils.isNotEmpty(filteredOperationsCreatorsList))
                    pickerItem.isChecked = filteredOperationsCreatorsList.contains(creator.getAliasValue());
                pickerOperatorCreatorList.add(pickerItem);
            }


        }

        if (CollectionUtils.isNotEmpty(pickerOperatorCreatorList)) {
            operationsCreatorPicker.setListItems(pickerOperatorCreatorList);
            operationsCreatorPicker.setFragmentManager(getChildFragmentManager());
            operationsCreatorPicker.enable();
        } else {
            operationsCreatorPicker.disable();
        }
    }

    /**
     * Earlier selections are matched with TransactionType equality, while items are labelled with
     * getName.
     */
    private void setTransactionTypePickerValues() {

        pickerTransactionTypesList = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(transactionTypeList)) {
            PickerItem pickerItem;

            for (TransactionType transactionType : transactionTypeList) {

                pickerItem = new PickerItem(transactionType.getName());
                if (CollectionUtils.isNotEmpty(filteredTransactionTypeList))
                    pickerItem.isChecked = filteredTransactionTypeList.contains(transactionType);
                pickerTransactionTypesList.add(pickerItem);
            }


        }

        if (CollectionUtils.isNotEmpty(pickerTransactionTypesList)) {
            operationsTransactionTypePicker.setListItems(pickerTransactionTypesList);
            operationsTransactionTypePicker.setFragmentManager(getChildFragmentManager());
            operationsTransactionTypePicker.enable();
        } else {
            operationsTransactionTypePicker.disable();
        }
    }

    /**
     * Builds one ItemGroup per distinct corporate group, listing each group's account ids.
     */
    private void setCorporateGroupsPickerValues() {

        pickerCorporateGroupsList = new ArrayList<>();

        if (CollectionUtils.isEmpty(corporateGroupsList)) {
            return;
        }

        // Keeps the first occurrence of each group, as decided by CorporateGroups equality, in
        // server order.
        ArrayList<CorporateGroups> noRepeatingCorporateGroupsList = new ArrayList<>();

        for (CorporateGroups corporateGroups : corporateGroupsList) {

            if (noRepeatingCorporateGroupsList.isEmpty()) {
                noRepeatingCorporateGroupsList.add(corporateGroups);
            } else if (!noRepeatingCorporateGroupsList.contains(corporateGroups)) {
                noRepeatingCorporateGroupsList.add(corporateGroups);
            }

        }

        for (CorporateGroups corporateGroups : noRepeatingCorporateGroupsList) {

            ArrayList<PickerItem> pickerItems = new ArrayList<>();
            for (CustomerProduct product : corporateGroups.getLstAccounts()) {
                pickerItems.add(new PickerItem(product.getId()));
            }
            //removing repeating accounts
            ArrayList<PickerItem> pickerItemsNoRepeating = new ArrayList<>(new LinkedHashSet<>(pickerItems));

            pickerCorporateGroupsList.add(new ItemGroup(corporateGroups.getName(), pickerItemsNoRepeating));
        }


        // A previous selection replaces the freshly built groups entirely, so earlier check states
        // survive but the server's group content is not used.
        if (CollectionUtils.isNotEmpty(filteredCorporateGroupsEntriesList)) {
            pickerCorporateGroupsList = new ArrayList<>(filteredCorporateGroupsEntriesList);
        }


        if (CollectionUtils.isNotEmpty(pickerCorporateGroupsList)) {
            operationsAccountsSource.setListGroupItems(pickerCorporateGroupsList);
            operationsAccountsSource.setFragmentManager(getChildFragmentManager());
            operationsAccountsSource.enable();
        } else {
            operationsAccountsSource.disable();
        }
    }

    /**
     * Creators without an alias are dropped, because the alias is both the picker label and the
     * selection key.
     */
    @Override
    public void onGetOperationsCreatorsSuccess(GetOperationsCreatorsOutput getOperationsCreatorsOutput) {

        operationsCreatorsList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(getOperationsCreatorsOutput.getOperationCreatorList())) {
            for (OperationCreator operationCreator : getOperationsCreatorsOutput.getOperationCreatorList()) {
                if (operationCreator.getAliasValue() != null) {
                    operationsCreatorsList.add(operationCreator);
                }
            }
        }

        // Rebuilds the creator picker, replacing any creator list that came from the arguments.
        setOperationsCreatorsPickerValues();
    }

    @Override
    public void onGetOperationsCreatorsFailed(String failMessage, ErrorObj error) {

    }

    /**
     * Collects each product's number and currency, then removes duplicates while keeping
     * first-seen order. For products (A1, EUR), (A2, EUR), (A1, USD), accounts become [A1, A2] and
     * currencies [EUR, USD]. With no products, the lists are emptied but the pickers are not
     * rebuilt.
     */
    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {
        sourceAccountList = new ArrayList<>();
        amountCurrencyList = new ArrayList<>();


        if (CollectionUtils.isNotEmpty(responseCustomerProducts.getResult().getListCustomerProducts())) {
            for (CustomerProduct product : responseCustomerProducts.getResult().getListCustomerProducts()) {
                sourceAccountList.add(product.getNumber());
                amountCurrencyList.add(product.getCurrency());
            }
            sourceAccountList = new ArrayList<>(new LinkedHashSet<>(sourceAccountList));
            amountCurrencyList = new ArrayList<>(new LinkedHashSet<>(amountCurrencyList));

            setSourceAccountPickerValues();
            setCurrencyPickerValues();
        }
    }

    @Override
    public void onGetProductsFailed(String errorMessage, ErrorObj error) {

    }

    /**
     * A null or empty response leaves the picker unchanged and resets transactionTypeList to an
     * empty list.
     */
    @Override
    public void onGetPendingTransactionTypesSuccess(PendingTransactionTypesOutput pendingTransactionTypesOutput) {
        transactionTypeList = new ArrayList<>();
        if (pendingTransactionTypesOutput != null && CollectionUtils.isNotEmpty(pendingTransactionTypesOutput.getPendingTransactionTypes())) {
            transactionTypeList = pendingTransactionTypesOutput.getPendingTransactionTypes();
            setTransactionTypePickerValues();
        }

    }

    @Override
    public void onGetPendingTransactionTypesFailed(String errorMessage, ErrorObj error) {

    }

    /**
     * Currencies are gathered from every account of every group and deduplicated in first-seen
     * order; the currency picker is rebuilt after the groups.
     */
    @Override
    public void onGetCorporateGroupsSuccess(GetCorporateGroupsOutput getCorporateGroupsOutput) {

        amountCurrencyList = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(getCorporateGroupsOutput.getCorporateGroupsList())) {
            corporateGroupsList = getCorporateGroupsOutput.getCorporateGroupsList();

            for (CorporateGroups corporateGroups : corporateGroupsList) {
                for (CustomerProduct product : corporateGroups.getLstAccounts()) {
                    amountCurrencyList.add(product.getCurrency());
                }
            }

            amountCurrencyList = new ArrayList<>(new LinkedHashSet<>(amountCurrencyList));

            setCorporateGroupsPickerValues();
            setCurrencyPickerValues();
        }
    }

    @Override
    public void onGetCorporateGroupsFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    public void getOperationsCreators(BaseInput input) {
        operationsFilterPresenter.getOperationsCreators(input);
    }

    public void getCorporateGroups(BaseInput input) {
        operationsFilterPresenter.getCorporateGroups(input);
    }

    /**
     * A single BaseInput is shared by the creators, transaction-types and corporate-groups
     * requests.
     */
    private void requestFiltersData() {

        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        getOperationsCreators(baseInput);
        getTransactionTypes(baseInput);

        if (isCorporateGroup) {
            getCorporateGroups(baseInput);
        } else {
            getProducts();
        }

    }

    /**
     * Requests products with one fixed product status and one fixed subtype, tagged with this
     * fragment's tag.
     */
    public void getProducts() {
        List<Integer> subTypes = new ArrayList<>();
        List<Integer> customerProductStatuses = new ArrayList<>();
        customerProductStatuses.add(1);
        subTypes.add(18);

        ProductsInput productsInput = new ProductsInput(
                COMPONENT_TAG,
                null,
                subTypes,
                customerProductStatuses,
                false,
                null);

        productsPresenter.getProducts(productsInput);
    }

    public void getTransactionTypes(BaseInput baseInput) {
        pendingOperationsFilterPresenter.getTransactionTypes(baseInput);
    }

    /**
     * The lambda routes clicks through the static onApplyFilterClicked.
     */
    private void setListeners() {
        applyFilterButton.setOnClickListener(v -> onApplyFilterClicked(PendingOperationsFilterFragment.this, v));
    }

    /**
     * Clears the loading overlay when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
    }


    /**
     * Extends Serializable, so every implementation must also be serializable.
     */
    public interface BulkOperationFilterInterface extends Serializable {
        void onSearchConfirmClicked(FilteredValues filteredValues);
    }

    /**
     * Holds the criteria sent to the caller. Any field may be null, since getDataFromPickers fills
     * only the source list or the group list, depending on the user type.
     */
    public static class FilteredValues implements Serializable {
        private List<Integer> filteredOperationsStatusIds;
        private Date filteredFromCreationDate;
        private Date filteredToCreationDate;
        private Date filteredFromExpirationDate;
        private Date filteredToExpirationDate;
        private String filteredRangeFrom;
        private String filteredRangeTo;
        private List<String> filteredCurrency;
        private List<String> filteredSource;
        private String filteredBeneficiary;
        private List<OperationCreator> allOperatorCreators;
        private List<String> filteredOperatorCreators;
        private List<ItemGroup> filteredCorporateGroups;
        private List<TransactionType> filteredTransactionType;

        /**
         * Sets only the status ids and date ranges and leaves every other criterion null.
         */
        public FilteredValues(List<Integer> filteredOperationsStatusIds, Date filteredFromCreationDate, Date filteredToCreationDate, Date filteredFromExpirationDate, Date filteredToExpirationDate) {
            this.filteredOperationsStatusIds = filteredOperationsStatusIds;
            this.filteredFromCreationDate = filteredFromCreationDate;
            this.filteredToCreationDate = filteredToCreationDate;
            this.filteredFromExpirationDate = filteredFromExpirationDate;
            this.filteredToExpirationDate = filteredToExpirationDate;
        }

        /**
         * allOperatorCreators carries the full creator list alongside the selected aliases in
         * filteredOperatorCreators.
         */
        public FilteredValues(List<Integer> filteredOperationsStatusIds,
                              Date filteredFromCreationDate,
                              Date filteredToCreationDate,
                              Date filteredFromExpirationDate,
                              Date filteredToExpirationDate,
                              String filteredRangeFrom,
                              String filteredRangeTo,
                              List<String> filteredCurrency,
                              List<String> filteredSource,
                              String filteredBeneficiary,
                              List<OperationCreator> allOperatorCreators,
                              List<String> filteredOperatorCreators,
                              List<ItemGroup> filteredCorporateGroups,
                              List<TransactionType> filteredTransactionType) {

            this.filteredOperationsStatusIds = filteredOperationsStatusIds;
            this.filteredFromCreationDate = filteredFromCreationDate;
            this.filteredToCreationDate = filteredToCreationDate;
            this.filteredFromExpirationDate = filteredFromExpirationDate;
            this.filteredToExpirationDate = filteredToExpirationDate;
            this.filteredRangeFrom = filteredRangeFrom;
            this.filteredRangeTo = filteredRangeTo;
            this.filteredCurrency = filteredCurrency;
            this.filteredSource = filteredSource;
            this.filteredBeneficiary = filteredBeneficiary;
            this.allOperatorCreators = allOperatorCreators;
            this.filteredOperatorCreators = filteredOperatorCreators;
            this.filteredCorporateGroups = filteredCorporateGroups;
            this.filteredTransactionType = filteredTransactionType;
        }

        public List<OperationCreator> getAllOperatorCreators() {
            return allOperatorCreators;
        }

        public String getFilteredBeneficiary() {
            return filteredBeneficiary;
        }

        public List<ItemGroup> getFilteredCorporateGroups() {
            return filteredCorporateGroups;
        }

        public List<String> getFilteredCurrency() {
            return filteredCurrency;
        }

        public Date getFilteredFromCreationDate() {
            return filteredFromCreationDate;
        }

        public Date getFilteredFromExpirationDate() {
            return filteredFromExpirationDate;
        }

        public List<Integer> getFilteredOperationsStatusIds() {
            return filteredOperationsStatusIds;
        }

        public List<String> getFilteredOperatorCreators() {
            return filteredOperatorCreators;
        }

        public String getFilteredRangeFrom() {
            return filteredRangeFrom;
        }

        public String getFilteredRangeTo() {
            return filteredRangeTo;
        }

        public List<String> getFilteredSource() {
            return filteredSource;
        }

        public Date getFilteredToCreationDate() {
            return filteredToCreationDate;
        }

        public Date getFilteredToExpirationDate() {
            return filteredToExpirationDate;
        }

        public List<TransactionType> getFilteredTransactionType() {
            return filteredTransactionType;
        }

        public void setAllOperatorCreators(List<OperationCreator> allOperatorCreators) {
            this.allOperatorCreators = allOperatorCreators;
        }

        public void setFilteredBeneficiary(String filteredBeneficiary) {
            this.filteredBeneficiary = filteredBeneficiary;
        }

        public void setFilteredCorporateGroups(List<ItemGroup> filteredCorporateGroups) {
            this.filteredCorporateGroups = filteredCorporateGroups;
        }

        public void setFilteredCurrency(List<String> filteredCurrency) {
            this.filteredCurrency = filteredCurrency;
        }

        public void setFilteredFromCreationDate(Date filteredFromCreationDate) {
            this.filteredFromCreationDate = filteredFromCreationDate;
        }

        public void setFilteredFromExpirationDate(Date filteredFromExpirationDate) {
            this.filteredFromExpirationDate = filteredFromExpirationDate;
        }

        public void setFilteredOperationsStatusIds(List<Integer> filteredOperationsStatusIds) {
            this.filteredOperationsStatusIds = filteredOperationsStatusIds;
        }

        public void setFilteredOperatorCreators(List<String> filteredOperatorCreators) {
            this.filteredOperatorCreators = filteredOperatorCreators;
        }

        public void setFilteredRangeFrom(String filteredRangeFrom) {
            this.filteredRangeFrom = filteredRangeFrom;
        }

        public void setFilteredRangeTo(String filteredRangeTo) {
            this.filteredRangeTo = filteredRangeTo;
        }

        public void setFilteredSource(List<String> filteredSource) {
            this.filteredSource = filteredSource;
        }

        public void setFilteredToCreationDate(Date filteredToCreationDate) {
            this.filteredToCreationDate = filteredToCreationDate;
        }

        public void setFilteredToExpirationDate(Date filteredToExpirationDate) {
            this.filteredToExpirationDate = filteredToExpirationDate;
        }

        public void setFilteredTransactionType(List<TransactionType> filteredTransactionType) {
            this.filteredTransactionType = filteredTransactionType;
        }
    }
}
