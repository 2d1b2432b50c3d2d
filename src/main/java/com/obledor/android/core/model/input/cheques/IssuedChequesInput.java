/*
 * Describes one page of an issued-cheques query: page size and index, the account, and a date
 * range kept as strings. The constructor also stores the product number as accountNumber, which is
 * what getAccountNumber returns, and hands the Integer tag to setComponentTag.
 */
package com.obledor.android.core.model.input.cheques;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class IssuedChequesInput extends BaseInput implements Serializable {

    private Integer pageSize;

    private Integer pageIndex;

    private String accountNumber;

    private String dateFrom;

    private String dateTo;

    private Object objectValue;

    private Integer integer;

    private String productNumber;

    public IssuedChequesInput() {
    }

    /**
     * Values are stored without range checks or conversion. Whether the first page is index 0 or 1
     * depends on whoever reads pageIndex, and the dates keep whatever format the caller used.
     */
    public IssuedChequesInput(Integer integer, Object objectValue, Integer pageSize, Integer pageIndex, String productNumber, String dateFrom, String dateTo) {
        this.pageSize = pageSize;
        this.objectValue = objectValue;
        this.pageIndex = pageIndex;
        this.integer = integer;
        setComponentTag(integer);
        this.productNumber = productNumber;
        this.accountNumber = productNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    @Override
    public String toString() {
        return "IssuedChequesInput{" +
                "pageSize=" + pageSize +
                ", pageIndex=" + pageIndex +
                ", accountNumber=" + accountNumber +
                ", dateFrom=" + dateFrom +
                ", dateTo=" + dateTo +
                ", objectValue=" + objectValue +
                ", integer=" + integer +
                ", productNumber=" + productNumber +
                '}';
    }

}
