/*
 * Holds the filter and paging values for one loan-account transactions request: a transaction type
 * id, an account number, a date range, and a page index and size. These sit on top of the profile
 * id and property list handed to the superclass. Either constructor fills every own field, and the
 * second also passes a dynamic parameter map up. Each field has a plain getter and setter, and no
 * value is checked, so nulls and any date text pass through as given.
 */
package com.obledor.android.core.model.input.loansAccounts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class LoansAccountTransactionsInput extends BaseInput {

    private String accountTransactionTypeId;
    private String accountNumber;
    private String dateFrom;
    private String dateTo;
    /**
     * Paging uses boxed Integer rather than int, so it can be left null, and the values are stored
     * with no range check.
     */
    private Integer pageIndex;
    private Integer pageSize;

    public LoansAccountTransactionsInput(Integer profileId, List<ExtendedPropertie> extendedProperties, String accountTransactionTypeId, String accountNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(profileId, extendedProperties);
        this.accountTransactionTypeId = accountTransactionTypeId;
        this.accountNumber = accountNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Same as the first constructor, plus the dynamic parameter map, which only the superclass
     * receives.
     */
    public LoansAccountTransactionsInput(Integer profileId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> dynamicParamList, String accountTransactionTypeId, String accountNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(profileId, extendedProperties, dynamicParamList);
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
        // Lists only this class's own fields, not the inherited ones. String fields are quoted, so
        // a null one prints as 'null' in quotes, while the paging numbers print bare. For example,
        // pageIndex 0 and pageSize 20 end the text with ", pageIndex=0, pageSize=20}".
        final StringBuilder sb = new StringBuilder("LoansAccountTransactionsInput{");
        sb.append("accountTransactionTypeId='").append(accountTransactionTypeId).append('\'');
        sb.append(", accountNumber='").append(accountNumber).append('\'');
        sb.append(", dateFrom='").append(dateFrom).append('\'');
        sb.append(", dateTo='").append(dateTo).append('\'');
        sb.append(", pageIndex=").append(pageIndex);
        sb.append(", pageSize=").append(pageSize);
        sb.append('}');
        return sb.toString();
    }
}
