/*
 * Read-only JSON model of a payment card as the server sends it: status and id as integers, card
 * and account numbers, embossing text and currency, with every date and money amount kept as a raw
 * string. Nothing here parses or validates those strings, so callers must convert them and handle
 * their formats. Because usedTimesCount is typed Object, Gson stores whatever JSON shape arrives
 * there. Gson fills every field through the no-argument constructor, and there are no setters.
 */
package com.obledor.android.core.model.network.objects.cards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Card implements Serializable {

    @SerializedName("CardStatus")
    private Integer cardStatus;

    @SerializedName("CardNumber")
    private String cardNumber;

    @SerializedName("Id")
    private Integer id;

    @SerializedName("Embossing")
    private String embossing;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("IssueDate")
    private String issueDate;

    @SerializedName("ExpirationDate")
    private String expirationDate;

    @SerializedName("CurrentAccountNumber")
    private String currentAccountNumber;

    @SerializedName("CardProductName")
    private String cardProductName;

    @SerializedName("SituationDate")
    private String situationDate;

    /**
     * As an Object field, Gson fills this with a Double for a JSON number (3 reads back as 3.0), a
     * String for text, or a map or list for nested JSON.
     */
    @SerializedName("UsedTimesCount")
    private Object usedTimesCount;

    @SerializedName("LastUseDate")
    private String lastUseDate;

    @SerializedName("CardAccountNumber")
    private String cardAccountNumber;

    @SerializedName("CreditLimit")
    private String creditLimit;

    @SerializedName("Balance")
    private String balance;

    /**
     * The key must match the JSON spelling exactly; any other spelling leaves this field null
     * without an error.
     */
    @SerializedName("AvaibleBalance")
    private String avaibleBalance;

    @SerializedName("StatementsValue")
    private String statementsValue;

    public Card() {
    }

    public Integer getCardStatus() {
        return cardStatus;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Integer getId() {
        return id;
    }

    public String getEmbossing() {
        return embossing;
    }

    public String getCurrency() {
        return currency;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getCurrentAccountNumber() {
        return currentAccountNumber;
    }

    public String getCardProductName() {
        return cardProductName;
    }

    public String getSituationDate() {
        return situationDate;
    }

    public Object getUsedTimesCount() {
        return usedTimesCount;
    }

    public String getLastUseDate() {
        return lastUseDate;
    }

    public String getCardAccountNumber() {
        return cardAccountNumber;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public String getBalance() {
        return balance;
    }

    public String getAvaibleBalance() {
        return avaibleBalance;
    }

    public String getStatementsValue() {
        return statementsValue;
    }

    @Override
    public String toString() {
        // Prints all seventeen fields in declaration order, with amounts and dates exactly as
        // received.
        return "Card{" +
                "cardStatus=" + cardStatus +
                ", cardNumber=" + cardNumber +
                ", id=" + id +
                ", embossing=" + embossing +
                ", currency=" + currency +
                ", issueDate=" + issueDate +
                ", expirationDate=" + expirationDate +
                ", currentAccountNumber=" + currentAccountNumber +
                ", cardProductName=" + cardProductName +
                ", situationDate=" + situationDate +
                ", usedTimesCount=" + usedTimesCount +
                ", lastUseDate=" + lastUseDate +
                ", cardAccountNumber=" + cardAccountNumber +
                ", creditLimit=" + creditLimit +
                ", balance=" + balance +
                ", avaibleBalance=" + avaibleBalance +
                ", statementsValue=" + statementsValue +
                '}';
    }

}
