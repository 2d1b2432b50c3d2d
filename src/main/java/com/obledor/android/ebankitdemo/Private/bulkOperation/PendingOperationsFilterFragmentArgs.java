/*
 * Holds the whole filter state for the pending operations filter as one Serializable object. That
 * state is the status choices, the creation and expiration date ranges with their allowed bounds,
 * the amount range, currencies, source accounts, beneficiary, creators, corporate groups,
 * transaction types and a filter callback. The constructor and setters store each reference as
 * given, and the getters hand the same references back, so a caller editing a returned list edits
 * this object's state. No field is checked, defaulted or copied, and any may be null. toString
 * prints every field.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation;

import com.obledor.android.core.model.network.objects.operations.OperationCreator;
import com.obledor.android.core.model.network.objects.operations.TransactionType;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import app.picker.ItemGroup;

public class PendingOperationsFilterFragmentArgs implements Serializable {
    /**
     * Kept and returned as passed in. As with every field, its runtime value must itself be
     * Serializable for Java serialization of this object to succeed.
     */
    private PendingOperationsFilterFragment.BulkOperationFilterInterface filterInterface;
    /**
     * The status operators and the status indices are held in separate lists, with no check that
     * their sizes or contents agree.
     */
    private List<ConstantsClass.PendingOperationsStatusFilterOperators> statusToFilter;
    private List<Integer> statusIndex;
    /**
     * A boxed Boolean, so it can be null; unboxing a null value to boolean throws
     * NullPointerException.
     */
    private Boolean showStatusPicker;
    /**
     * The chosen creation and expiration ranges. Nothing here checks that from comes before to, or
     * that the dates fall within the allowed bounds below.
     */
    private Date operationsCreationDateFromPicker;
    private Date operationsCreationDateToPicker;
    private Date operationsExpirationDateFromPicker;
    private Date operationsExpirationDateToPicker;
    /**
     * The amount bounds are kept as text and never parsed here, so empty or non-numeric input
     * reaches the reader unchanged.
     */
    private String operationsAmountFrom;
    private String operationsAmountTo;
    private List<String> selectedOperationsAmountCurrency;
    private List<String> selectedOperationsAccountSource;
    private String operationsAccountsBeneficiary;
    /**
     * The full list of creator objects; the selection below holds strings, and nothing here links
     * the two.
     */
    private List<OperationCreator> allOperationCreators;
    private List<String> selectedOperationsCreators;
    private List<ItemGroup> selectedCorporateGroupsEntries;
    private List<TransactionType> selectedOperationsTransactionTypePicker;
    /**
     * These bounds are stored independently of the chosen dates above, and no minimum is checked
     * against its maximum.
     */
    private Date minimumCreationAllowedDate;
    private Date maximumCreationAllowedDate;
    private Date minimumExpirationAllowedDate;
    private Date maximumExpirationAllowedDate;

    /**
     * Takes all 21 fields by position. Many parameters share a type: eight Dates, three Strings
     * and three List<String>. Swapping two of the same type therefore compiles without error.
     * Example: passing the creation "to" date first stores it in operationsCreationDateFromPicker.
     */
    public PendingOperationsFilterFragmentArgs(PendingOperationsFilterFragment.BulkOperationFilterInterface filterInterface,
                                               List<ConstantsClass.PendingOperationsStatusFilterOperators> statusToFilter,
                                               List<Integer> statusIndex, Boolean showStatusPicker,
                                               Date operationsCreationDateFromPicker, Date operationsCreationDateToPicker,
                                               Date operationsExpirationDateFromPicker, Date operationsExpirationDateToPicker,
                                               String operationsAmountFrom, String operationsAmountTo,
                                               List<String> selectedOperationsAmountCurrency,
                                               List<String> selectedOperationsAccountSource,
                                               String operationsAccountsBeneficiary, List<OperationCreator> allOperationCreators,
                                               List<String> selectedOperationsCreators, List<ItemGroup> selectedCorporateGroupsEntries,
                                               List<TransactionType> selectedOperationsTransactionTypePicker, Date minimumCreationAllowedDate,
                                               Date maximumCreationAllowedDate, Date minimumExpirationAllowedDate, Date maximumExpirationAllowedDate) {
        // Each assignment keeps the caller's object itself, so later changes to a passed list or
        // Date show up through this object.
        this.filterInterface = filterInterface;
        this.statusToFilter = statusToFilter;
        this.statusIndex = statusIndex;
        this.showStatusPicker = showStatusPicker;
        this.operationsCreationDateFromPicker = operationsCreationDateFromPicker;
        this.operationsCreationDateToPicker = operationsCreationDateToPicker;
        this.operationsExpirationDateFromPicker = operationsExpirationDateFromPicker;
        this.operationsExpirationDateToPicker = operationsExpirationDateToPicker;
        this.operationsAmountFrom = operationsAmountFrom;
        this.operationsAmountTo = operationsAmountTo;
        this.selectedOperationsAmountCurrency = selectedOperationsAmountCurrency;
        this.selectedOperationsAccountSource = selectedOperationsAccountSource;
        this.operationsAccountsBeneficiary = operationsAccountsBeneficiary;
        this.allOperationCreators = allOperationCreators;
        this.selectedOperationsCreators = selectedOperationsCreators;
        this.selectedCorporateGroupsEntries = selectedCorporateGroupsEntries;
        this.selectedOperationsTransactionTypePicker = selectedOperationsTransactionTypePicker;
        this.minimumCreationAllowedDate = minimumCreationAllowedDate;
        this.maximumCreationAllowedDate = maximumCreationAllowedDate;
        this.minimumExpirationAllowedDate = minimumExpirationAllowedDate;
        this.maximumExpirationAllowedDate = maximumExpirationAllowedDate;
    }

    /**
     * Getters return the stored references directly, including the Date and List instances.
     */
    public List<OperationCreator> getAllOperationCreators() {
        return allOperationCreators;
    }

    public PendingOperationsFilterFragment.BulkOperationFilterInterface getFilterInterface() {
        return filterInterface;
    }

    public Date getMaximumCreationAllowedDate() {
        return maximumCreationAllowedDate;
    }

    public Date getMaximumExpirationAllowedDate() {
        return maximumExpirationAllowedDate;
    }

    public Date getMinimumCreationAllowedDate() {
        return minimumCreationAllowedDate;
    }

    public Date getMinimumExpirationAllowedDate() {
        return minimumExpirationAllowedDate;
    }

    public String getOperationsAccountsBeneficiary() {
        return operationsAccountsBeneficiary;
    }

    public String getOperationsAmountFrom() {
        return operationsAmountFrom;
    }

    public String getOperationsAmountTo() {
        return operationsAmountTo;
    }

    public Date getOperationsCreationDateFromPicker() {
        return operationsCreationDateFromPicker;
    }

    public Date getOperationsCreationDateToPicker() {
        return operationsCreationDateToPicker;
    }

    public Date getOperationsExpirationDateFromPicker() {
        return operationsExpirationDateFromPicker;
    }

    public Date getOperationsExpirationDateToPicker() {
        return operationsExpirationDateToPicker;
    }

    public List<ItemGroup> getSelectedCorporateGroupsEntries() {
        return selectedCorporateGroupsEntries;
    }

    public List<String> getSelectedOperationsAccountSource() {
        return selectedOperationsAccountSource;
    }

    public List<String> getSelectedOperationsAmountCurrency() {
        return selectedOperationsAmountCurrency;
    }

    public List<String> getSelectedOperationsCreators() {
        return selectedOperationsCreators;
    }

    public List<TransactionType> getSelectedOperationsTransactionTypePicker() {
        return selectedOperationsTransactionTypePicker;
    }

    /**
     * May return null if null was stored.
     */
    public Boolean getShowStatusPicker() {
        return showStatusPicker;
    }

    /**
     * Returned independently of getStatusToFilter; nothing here keeps the two in step.
     */
    public List<Integer> getStatusIndex() {
        return statusIndex;
    }

    public List<ConstantsClass.PendingOperationsStatusFilterOperators> getStatusToFilter() {
        return statusToFilter;
    }

    /**
     * Each setter replaces one field with no validation. A setter can therefore leave a chosen
     * date outside its bounds, or leave statusIndex out of step with statusToFilter.
     */
    public void setAllOperationCreators(List<OperationCreator> allOperationCreators) {
        this.allOperationCreators = allOperationCreators;
    }

    public void setFilterInterface(PendingOperationsFilterFragment.BulkOperationFilterInterface filterInterface) {
        this.filterInterface = filterInterface;
    }

    /**
     * Changing a bound does not adjust chosen dates that now fall outside it.
     */
    public void setMaximumCreationAllowedDate(Date maximumCreationAllowedDate) {
        this.maximumCreationAllowedDate = maximumCreationAllowedDate;
    }

    public void setMaximumExpirationAllowedDate(Date maximumExpirationAllowedDate) {
        this.maximumExpirationAllowedDate = maximumExpirationAllowedDate;
    }

    public void setMinimumCreationAllowedDate(Date minimumCreationAllowedDate) {
        this.minimumCreationAllowedDate = minimumCreationAllowedDate;
    }

    public void setMinimumExpirationAllowedDate(Date minimumExpirationAllowedDate) {
        this.minimumExpirationAllowedDate = minimumExpirationAllowedDate;
    }

    public void setOperationsAccountsBeneficiary(String operationsAccountsBeneficiary) {
        this.operationsAccountsBeneficiary = operationsAccountsBeneficiary;
    }

    /**
     * Any string is stored as is, including empty or null.
     */
    public void setOperationsAmountFrom(String operationsAmountFrom) {
        this.operationsAmountFrom = operationsAmountFrom;
    }

    public void setOperationsAmountTo(String operationsAmountTo) {
        this.operationsAmountTo = operationsAmountTo;
    }

    public void setOperationsCreationDateFromPicker(Date operationsCreationDateFromPicker) {
        this.operationsCreationDateFromPicker = operationsCreationDateFromPicker;
    }

    public void setOperationsCreationDateToPicker(Date operationsCreationDateToPicker) {
        this.operationsCreationDateToPicker = operationsCreationDateToPicker;
    }

    public void setOperationsExpirationDateFromPicker(Date operationsExpirationDateFromPicker) {
        this.operationsExpirationDateFromPicker = operationsExpirationDateFromPicker;
    }

    public void setOperationsExpirationDateToPicker(Date operationsExpirationDateToPicker) {
        this.operationsExpirationDateToPicker = operationsExpirationDateToPicker;
    }

    public void setSelectedCorporateGroupsEntries(List<ItemGroup> selectedCorporateGroupsEntries) {
        this.selectedCorporateGroupsEntries = selectedCorporateGroupsEntries;
    }

    public void setSelectedOperationsAccountSource(List<String> selectedOperationsAccountSource) {
        this.selectedOperationsAccountSource = selectedOperationsAccountSource;
    }

    public void setSelectedOperationsAmountCurrency(List<String> selectedOperationsAmountCurrency) {
        this.selectedOperationsAmountCurrency = selectedOperationsAmountCurrency;
    }

    public void setSelectedOperationsCreators(List<String> selectedOperationsCreators) {
        this.selectedOperationsCreators = selectedOperationsCreators;
    }

    public void setSelectedOperationsTransactionTypePicker(List<TransactionType> selectedOperationsTransactionTypePicker) {
        this.selectedOperationsTransactionTypePicker = selectedOperationsTransactionTypePicker;
    }

    /**
     * Accepts null, which getShowStatusPicker then returns.
     */
    public void setShowStatusPicker(Boolean showStatusPicker) {
        this.showStatusPicker = showStatusPicker;
    }

    public void setStatusIndex(List<Integer> statusIndex) {
        this.statusIndex = statusIndex;
    }

    public void setStatusToFilter(List<ConstantsClass.PendingOperationsStatusFilterOperators> statusToFilter) {
        this.statusToFilter = statusToFilter;
    }

    /**
     * Lists every field in declaration order under the label BulkOperationFilterFragmentArgs. The
     * three String fields are wrapped in single quotes, the other fields use their own toString,
     * and nulls print as null. Example: amount from "10" and amount to null print as
     * operationsAmountFrom='10', operationsAmountTo='null'.
     */
    @Override
    public String toString() {
        return "BulkOperationFilterFragmentArgs{" +
                "filterInterface=" + filterInterface +
                ", statusToFilter=" + statusToFilter +
                ", statusIndex=" + statusIndex +
                ", showStatusPicker=" + showStatusPicker +
                ", operationsCreationDateFromPicker=" + operationsCreationDateFromPicker +
                ", operationsCreationDateToPicker=" + operationsCreationDateToPicker +
                ", operationsExpirationDateFromPicker=" + operationsExpirationDateFromPicker +
                ", operationsExpirationDateToPicker=" + operationsExpirationDateToPicker +
                ", operationsAmountFrom='" + operationsAmountFrom + '\'' +
                ", operationsAmountTo='" + operationsAmountTo + '\'' +
                ", selectedOperationsAmountCurrency=" + selectedOperationsAmountCurrency +
                ", selectedOperationsAccountSource=" + selectedOperationsAccountSource +
                ", operationsAccountsBeneficiary='" + operationsAccountsBeneficiary + '\'' +
                ", allOperationCreators=" + allOperationCreators +
                ", selectedOperationsCreators=" + selectedOperationsCreators +
                ", selectedCorporateGroupsEntries=" + selectedCorporateGroupsEntries +
                ", selectedOperationsTransactionTypePicker=" + selectedOperationsTransactionTypePicker +
                ", minimumCreationAllowedDate=" + minimumCreationAllowedDate +
                ", maximumCreationAllowedDate=" + maximumCreationAllowedDate +
                ", minimumExpirationAllowedDate=" + minimumExpirationAllowedDate +
                ", maximumExpirationAllowedDate=" + maximumExpirationAllowedDate +
                '}';
    }
}
