/*
 * Collects the filters and paging for a query of operations and hands them on through getters. The
 * first constructor takes paging, ownership, a beneficiary and status ids, and stores each of
 * those under two fields. The second takes creation and expiration date ranges with paging and
 * status ids. The setters then adjust single filters on an object already built, and the
 * Object-typed getters return whatever was stored, so callers must cast.
 */
package com.obledor.android.core.model.input.operation.pendingOperations;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.operations.pendingOperations.AccountFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetOperationsInput extends BaseInput implements Serializable {

    private Object orderDescending;

    private Object orderBy;

    private Object pageNumber;

    private Object pageSize;

    private String beneficiaryAccount;

    private String endExpirationDate;

    private String beginExpirationDate;

    /**
     * The collection setters keep the caller's list object, not a copy, so a later change to that
     * list also changes this filter.
     */
    private List<String> currencies;

    private ArrayList<String> operationCreatorIds;

    private Object endExecutionDate;

    private Object beginExecutionDate;

    private Object allAccountsSelect;

    private String endDate;

    private String beginDate;

    private Object extendedPropertyValue;

    private Object extendedPropertyId;

    private Object ownOperation;

    private Object externalId;

    private Double maxTransactionValue;

    private Double minTransactionValue;

    private List<Integer> statusIds;

    /**
     * accountFilters, transactionIds and operationCreatorIds are declared as ArrayList, so their
     * setters accept only that class and not any List.
     */
    private ArrayList<AccountFilter> accountFilters;

    private ArrayList<Integer> transactionIds;

    private Object channelIds;

    private Object customerId;

    private Boolean booleanValue;

    private Integer integer;

    private Integer integer2;

    private List<Integer> currentStatusIds;

    public GetOperationsInput() {
    }

    /**
     * Worked case: the arguments (tag, props, true, "X", 2, "d", 20, ids) give ownOperation=true,
     * pageNumber=2, pageSize=20 and statusIds=ids. booleanValue, integer, integer2 and
     * currentStatusIds keep the same values under their own names.
     */
    public GetOperationsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, Boolean booleanValue, String beneficiaryAccount, Integer integer, String endExpirationDate, Integer integer2, List<Integer> currentStatusIds) {
        // Passes the tag and extended properties to BaseInput, whereas the second constructor sets
        // only the tag.
        super(componentTag, extendedProperties);
        this.booleanValue = booleanValue;
        this.beneficiaryAccount = beneficiaryAccount;
        this.integer = integer;
        this.endExpirationDate = endExpirationDate;
        this.integer2 = integer2;
        this.currentStatusIds = currentStatusIds;
        // The callers pass (tag, ext, own operation, beneficiary, page number, expiration, page size, status ids).
        this.ownOperation = booleanValue;
        this.pageNumber = integer;
        this.pageSize = integer2;
        // statusIds and currentStatusIds now point at one list. A later setStatusIds replaces only
        // statusIds, so the two can then differ.
        this.statusIds = currentStatusIds;
    }

    /** The operations with one of statusIds, created and expiring within the given dates, one page of them. */
    public GetOperationsInput(Integer componentTag, List<Integer> statusIds, String beginDate, String endDate,
                              String beginExpirationDate, String endExpirationDate, Integer pageSize, Integer pageNumber) {
        // Only the tag is set on the base class, and extended properties are left as BaseInput's
        // implicit no-argument construction gives them. ownOperation and beneficiaryAccount stay
        // null.
        setComponentTag(componentTag);
        this.statusIds = statusIds;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.beginExpirationDate = beginExpirationDate;
        this.endExpirationDate = endExpirationDate;
        // Here pageSize comes before pageNumber, the reverse of the first constructor's order, so
        // mixing up the two constructors swaps them.
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    public Object getOrderDescending() {
        return orderDescending;
    }

    public Object getOrderBy() {
        return orderBy;
    }

    /**
     * Holds an Integer or null from either constructor, despite the Object return type.
     */
    public Object getPageNumber() {
        return pageNumber;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public String getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    public String getEndExpirationDate() {
        return endExpirationDate;
    }

    public String getBeginExpirationDate() {
        return beginExpirationDate;
    }

    public List<String> getCurrencies() {
        return currencies;
    }

    public ArrayList<String> getOperationCreatorIds() {
        return operationCreatorIds;
    }

    public Object getEndExecutionDate() {
        return endExecutionDate;
    }

    public Object getBeginExecutionDate() {
        return beginExecutionDate;
    }

    public Object getAllAccountsSelect() {
        return allAccountsSelect;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public Object getExtendedPropertyValue() {
        return extendedPropertyValue;
    }

    public Object getExtendedPropertyId() {
        return extendedPropertyId;
    }

    public Object getOwnOperation() {
        return ownOperation;
    }

    public Object getExternalId() {
        return externalId;
    }

    public Double getMaxTransactionValue() {
        return maxTransactionValue;
    }

    public Double getMinTransactionValue() {
        return minTransactionValue;
    }

    public List<Integer> getStatusIds() {
        return statusIds;
    }

    public ArrayList<AccountFilter> getAccountFilters() {
        return accountFilters;
    }

    public ArrayList<Integer> getTransactionIds() {
        return transactionIds;
    }

    public Object getChannelIds() {
        return channelIds;
    }

    public Object getCustomerId() {
        return customerId;
    }

    /**
     * Each setter below overwrites one field and nothing else, so a value the first constructor
     * copied into a second field is not updated with it.
     */
    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setBeginExpirationDate(String beginExpirationDate) {
        this.beginExpirationDate = beginExpirationDate;
    }

    public void setEndExpirationDate(String endExpirationDate) {
        this.endExpirationDate = endExpirationDate;
    }

    public void setMinTransactionValue(Double minTransactionValue) {
        this.minTransactionValue = minTransactionValue;
    }

    public void setMaxTransactionValue(Double maxTransactionValue) {
        this.maxTransactionValue = maxTransactionValue;
    }

    public void setCurrencies(List<String> currencies) {
        this.currencies = currencies;
    }

    public void setOperationCreatorIds(ArrayList<String> operationCreatorIds) {
        this.operationCreatorIds = operationCreatorIds;
    }

    public void setAccountFilters(ArrayList<AccountFilter> accountFilters) {
        this.accountFilters = accountFilters;
    }

    public void setBeneficiaryAccount(String beneficiaryAccount) {
        this.beneficiaryAccount = beneficiaryAccount;
    }

    public void setTransactionIds(ArrayList<Integer> transactionIds) {
        this.transactionIds = transactionIds;
    }

    /**
     * Replaces statusIds only. currentStatusIds keeps the list from the first constructor, or null
     * after the second.
     */
    public void setStatusIds(List<Integer> statusIds) {
        this.statusIds = statusIds;
    }

    @Override
    public String toString() {
        // Prints every field, so a value from the first constructor appears twice, as in
        // pageNumber=2 and integer=2. Lists print through their own toString.
        return "GetOperationsInput{" +
                "orderDescending=" + orderDescending +
                ", orderBy=" + orderBy +
                ", pageNumber=" + pageNumber +
                ", pageSize=" + pageSize +
                ", beneficiaryAccount=" + beneficiaryAccount +
                ", endExpirationDate=" + endExpirationDate +
                ", beginExpirationDate=" + beginExpirationDate +
                ", currencies=" + currencies +
                ", operationCreatorIds=" + operationCreatorIds +
                ", endExecutionDate=" + endExecutionDate +
                ", beginExecutionDate=" + beginExecutionDate +
                ", allAccountsSelect=" + allAccountsSelect +
                ", endDate=" + endDate +
                ", beginDate=" + beginDate +
                ", extendedPropertyValue=" + extendedPropertyValue +
                ", extendedPropertyId=" + extendedPropertyId +
                ", ownOperation=" + ownOperation +
                ", externalId=" + externalId +
                ", maxTransactionValue=" + maxTransactionValue +
                ", minTransactionValue=" + minTransactionValue +
                ", statusIds=" + statusIds +
                ", accountFilters=" + accountFilters +
                ", transactionIds=" + transactionIds +
                ", channelIds=" + channelIds +
                ", customerId=" + customerId +
                ", booleanValue=" + booleanValue +
                ", integer=" + integer +
                ", integer2=" + integer2 +
                ", currentStatusIds=" + currentStatusIds +
                '}';
    }

}
