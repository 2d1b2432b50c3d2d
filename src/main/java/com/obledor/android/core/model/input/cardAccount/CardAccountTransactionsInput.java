/*
 * Describes a paged query for the transactions of one card, filtered by a date range given as
 * strings. Both constructors store the same five values and differ only in whether an
 * additional-parameters map is passed on to BaseInput. Nothing is checked or parsed here: the
 * dates stay raw strings and the paging values stay boxed Integers, so any of them may be null,
 * and setters can replace each one later.
 */
package com.obledor.android.core.model.input.cardAccount;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class CardAccountTransactionsInput extends BaseInput {

    private String cardNumber;
    /**
     * Kept as a String with no format enforced, so the request carries exactly the text the caller
     * supplied.
     */
    private String dateFrom;
    private String dateTo;
    /**
     * Boxed, so it may hold null, and code that unboxes it to int must check for null first or it
     * throws NullPointerException.
     */
    private Integer pageIndex;
    private Integer pageSize;

    public CardAccountTransactionsInput(Integer requestId, List<ExtendedPropertie> extendedProperties, String cardNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(requestId, extendedProperties);
        this.cardNumber = cardNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public CardAccountTransactionsInput(Integer requestId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> additionalParameters, String cardNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(requestId, extendedProperties, additionalParameters);
        this.cardNumber = cardNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getCardNumber() {
        return cardNumber;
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

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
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
        // Lists the five fields declared here in declaration order, with the string values
        // single-quoted and the Integers printed as numbers or as null.
        return "CardAccountTransactionsInput{" +
                "cardNumber='" + cardNumber + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
