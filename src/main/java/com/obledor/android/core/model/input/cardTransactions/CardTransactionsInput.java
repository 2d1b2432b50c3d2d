/*
 * Carries the same five fields as CardAccountTransactionsInput for a card transactions request:
 * card number, from and to date strings, page index and page size. The two constructors differ
 * only in forwarding an additional-parameters map to BaseInput. Nothing is validated, so any field
 * may be null and the date strings are passed on unparsed.
 */
package com.obledor.android.core.model.input.cardTransactions;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class CardTransactionsInput extends BaseInput {

    private String cardNumber;
    private String dateFrom;
    private String dateTo;
    /**
     * A boxed Integer like pageSize, so either one may be null and must be checked before it is
     * unboxed.
     */
    private Integer pageIndex;
    private Integer pageSize;

    public CardTransactionsInput(Integer requestId, List<ExtendedPropertie> extendedProperties, String cardNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(requestId, extendedProperties);
        this.cardNumber = cardNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public CardTransactionsInput(Integer requestId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> additionalParameters, String cardNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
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
        // Writes the five fields in declaration order and quotes the string values.
        return "CardAccountTransactionsInput{" +
                "cardNumber='" + cardNumber + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
