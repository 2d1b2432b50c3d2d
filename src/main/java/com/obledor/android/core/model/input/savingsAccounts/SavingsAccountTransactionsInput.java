/*
 * Holds the query for one page of savings-account transactions: an account number, a transaction
 * type id, a from/to date pair kept as strings, and a page index and size, along with the customer
 * id and extended properties handed to BaseInput. The two constructors differ only in whether a
 * headers map is also passed to the parent, and both assign every local field. After construction
 * each field can be read or replaced through its getter and setter. toString renders only this
 * class's six fields, not those held by BaseInput.
 */
package com.obledor.android.core.model.input.savingsAccounts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class SavingsAccountTransactionsInput extends BaseInput {

    private String accountTransactionTypeId;
    private String accountNumber;
    /**
     * Dates stay as strings in whatever format the caller supplies; nothing here parses them or
     * compares dateFrom with dateTo.
     */
    private String dateFrom;
    private String dateTo;
    /**
     * pageIndex and pageSize are boxed Integers, so either may be null; toString then prints null
     * rather than failing.
     */
    private Integer pageIndex;
    private Integer pageSize;

    public SavingsAccountTransactionsInput(Integer customerId, List<ExtendedPropertie> extendedProperties, String accountTransactionTypeId, String accountNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(customerId, extendedProperties);
        this.accountTransactionTypeId = accountTransactionTypeId;
        this.accountNumber = accountNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Same as the constructor above, but uses the parent's three-argument constructor so a headers
     * map goes with the request.
     */
    public SavingsAccountTransactionsInput(Integer customerId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, String accountTransactionTypeId, String accountNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(customerId, extendedProperties, headers);
        this.accountTransactionTypeId = accountTransactionTypeId;
        this.accountNumber = accountNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountTransactionTypeId() {
        return accountTransactionTypeId;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountTransactionTypeId(String accountTransactionTypeId) {
        this.accountTransactionTypeId = accountTransactionTypeId;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the paging numbers are not, so a null
        // account number prints as 'null' and a null page size prints as null.
        return "SavingsAccountTransactionsInput{" +
                "accountTransactionTypeId='" + accountTransactionTypeId + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
