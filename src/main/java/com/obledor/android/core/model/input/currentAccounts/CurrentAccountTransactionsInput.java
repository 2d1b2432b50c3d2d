/*
 * Carries the parameters of a request for one page of a current account's transactions: the
 * account number, a date range held as strings, and a page index and size, along with the
 * component tag kept by BaseInput. The constructor copies each argument into its own field, and
 * the getters return those fields unchanged. objectValue is stored and printed by toString but has
 * no getter.
 */
package com.obledor.android.core.model.input.currentAccounts;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class CurrentAccountTransactionsInput extends BaseInput implements Serializable {

    private Integer pageSize;

    private Integer pageIndex;

    private String dateTo;

    private String dateFrom;

    private String accountNumber;

    private Object objectValue;

    public CurrentAccountTransactionsInput() {
    }

    /**
     * Stores the arguments exactly as given, without checks, so a null account, an inverted date
     * range or a negative page reaches whatever reads the getters.
     */
    public CurrentAccountTransactionsInput(Integer componentTag, Object objectValue, String accountNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        // The callers pass the component tag, the account number, the date range and the page (index, size).
        setComponentTag(componentTag);
        this.objectValue = objectValue;
        this.accountNumber = accountNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public String toString() {
        return "CurrentAccountTransactionsInput{" +
                "pageSize=" + pageSize +
                ", pageIndex=" + pageIndex +
                ", dateTo=" + dateTo +
                ", dateFrom=" + dateFrom +
                ", accountNumber=" + accountNumber +
                ", objectValue=" + objectValue +
                '}';
    }

}
