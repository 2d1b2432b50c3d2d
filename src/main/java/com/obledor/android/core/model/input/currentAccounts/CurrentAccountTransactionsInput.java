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

    private String productId;

    private Integer numberIntervalDays;

    private Integer numberPeriodDays;

    public CurrentAccountTransactionsInput() {
    }

    public CurrentAccountTransactionsInput(Integer pageSize, Object objectValue, String productId, String dateFrom, String dateTo, Integer numberIntervalDays, Integer numberPeriodDays) {
        this.pageSize = pageSize;
        this.objectValue = objectValue;
        this.productId = productId;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.numberIntervalDays = numberIntervalDays;
        this.numberPeriodDays = numberPeriodDays;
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
                ", productId=" + productId +
                ", numberIntervalDays=" + numberIntervalDays +
                ", numberPeriodDays=" + numberPeriodDays +
                '}';
    }

}
