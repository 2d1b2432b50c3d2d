/*
 * Describes a filtered, paged and ordered query over cart transactions. The filters are a
 * from/until date window plus transaction type, channel and account, followed by page size and
 * number, an order field and a descending flag. Every field is a reference type, so each may be
 * null, and nothing here checks that from comes before until or that the page values are positive.
 * The no-argument constructor leaves every field null so the setters can fill them, and toString
 * lists all nine fields in declaration order.
 */
package com.obledor.android.core.model.input.cart;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CartTransactionsPresenterGetCartInput extends BaseInput {

    /**
     * java.util.Date is mutable and is stored by reference, so a later change to the Date that was
     * passed in also changes this input's range.
     */
    private Date from;
    private Date until;
    private String transactionType;
    private String channel;
    private String account;
    /**
     * Boxed, so null is allowed, and unboxing it without a check throws NullPointerException.
     */
    private Integer pageSize;
    private Integer pageNumber;
    private String orderBy;
    /**
     * A Boolean rather than a boolean, so it has three states: true, false and null. Using a null
     * value directly in a condition unboxes it and throws NullPointerException.
     */
    private Boolean orderDescending;

    public CartTransactionsPresenterGetCartInput(Integer requestId, List<ExtendedPropertie> extendedProperties, Date from, Date until, String transactionType, String channel, String account, Integer pageSize, Integer pageNumber, String orderBy, Boolean orderDescending) {
        super(requestId, extendedProperties);
        this.from = from;
        this.until = until;
        this.transactionType = transactionType;
        this.channel = channel;
        this.account = account;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.orderDescending = orderDescending;
    }

    public CartTransactionsPresenterGetCartInput(Integer requestId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> additionalParameters, Date from, Date until, String transactionType, String channel, String account, Integer pageSize, Integer pageNumber, String orderBy, Boolean orderDescending) {
        super(requestId, extendedProperties, additionalParameters);
        this.from = from;
        this.until = until;
        this.transactionType = transactionType;
        this.channel = channel;
        this.account = account;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.orderDescending = orderDescending;
    }

    /**
     * Every field stays null here until the setters below fill them one at a time.
     */
    public CartTransactionsPresenterGetCartInput() {
    }

    public String getAccount() {
        return account;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Returns the stored Date itself, so a caller who modifies it also changes this object.
     */
    public Date getFrom() {
        return from;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public Boolean getOrderDescending() {
        return orderDescending;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public Date getUntil() {
        return until;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderDescending(Boolean orderDescending) {
        this.orderDescending = orderDescending;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setUntil(Date until) {
        this.until = until;
    }

    @Override
    public String toString() {
        // Dates print through Date.toString in the default time zone, strings are single-quoted,
        // and the boxed values print as numbers, true or false, or null.
        return "CartTransactionsPresenterGetCartInput{" +
                "from=" + from +
                ", until=" + until +
                ", transactionType='" + transactionType + '\'' +
                ", channel='" + channel + '\'' +
                ", account='" + account + '\'' +
                ", pageSize=" + pageSize +
                ", pageNumber=" + pageNumber +
                ", orderBy='" + orderBy + '\'' +
                ", orderDescending=" + orderDescending +
                '}';
    }
}
