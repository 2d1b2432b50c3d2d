/*
 * Request body for one page of an account's movements. All six values are set once through the
 * constructor and written by Gson under their keys; there are no getters or setters, so an
 * instance cannot be changed after it is built.
 */
package com.obledor.android.core.model.network.objects.generic;


import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The movements of an account that a transactions document lists: the account, the date range
 * (server format), the page and, optionally, one movement type.
 */
public class CoreAccountTransactionsInput implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * The dates are Strings that go out unchanged; this class checks neither their format nor
     * their order, so a dateFrom later than dateTo is sent as is.
     */
    @SerializedName("DateFrom")
    private String dateFrom;

    @SerializedName("DateTo")
    private String dateTo;

    /**
     * Boxed, so null is allowed; this class does not check that the page size is positive or that
     * the index is in range.
     */
    @SerializedName("PageIndex")
    private Integer pageIndex;

    @SerializedName("PageSize")
    private Integer pageSize;

    /**
     * Optional filter: passing null leaves it unset, and with default Gson settings the key is
     * then left out of the JSON.
     */
    @SerializedName("AccountTransactionTypeId")
    private String accountTransactionTypeId;

    public CoreAccountTransactionsInput() {
    }

    public CoreAccountTransactionsInput(String accountNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize, String accountTransactionTypeId) {
        this.accountNumber = accountNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.accountTransactionTypeId = accountTransactionTypeId;
    }

    @Override
    public String toString() {
        return "CoreAccountTransactionsInput{" +
                "accountNumber=" + accountNumber +
                ", dateFrom=" + dateFrom +
                ", dateTo=" + dateTo +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", accountTransactionTypeId=" + accountTransactionTypeId +
                '}';
    }
}
