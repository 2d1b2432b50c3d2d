/*
 * Carries one balance entry for display: a type text, a value, a currency, and an int kind code
 * meant to come from the TYPE_ constants. The value and the currency are kept as strings, so no
 * parsing, arithmetic or formatting happens here. The class is Serializable with a fixed version
 * id.
 */
package com.obledor.android.ebankitdemo.objects;

import java.io.Serializable;

public class BalanceObject implements Serializable {

    /**
     * A fixed id keeps earlier serialized instances readable for as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 8273011286801656860L;

    /**
     * These are codes 0 to 4 for balanceObjectType. The constructor and setBalanceObjectType
     * accept any int without checking it against them.
     */
    public static final int TYPE_NIB_IBAN = 0;
    public static final int TYPE_CHECKING_ACCOUNT = 1;
    public static final int TYPE_CREDIT_ACCOUNT = 2;
    public static final int TYPE_CREDIT_CARD = 3;
    public static final int TYPE_TERM_ACCOUNT = 4;

    /**
     * This text type is stored separately and is not derived from balanceObjectType.
     */
    private String type;
    private String value;
    private String currency;
    private int balanceObjectType;

    public BalanceObject(String type, String value, String currency, int balanceObjectType) {
        this.type = type;
        this.value = value;
        this.currency = currency;
        this.balanceObjectType = balanceObjectType;
    }

    public int getBalanceObjectType() {
        return balanceObjectType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setBalanceObjectType(int balanceObjectType) {
        this.balanceObjectType = balanceObjectType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "BalanceObject{" +
                "type='" + type + '\'' +
                ", value='" + value + '\'' +
                ", currency='" + currency + '\'' +
                ", balanceObjectType=" + balanceObjectType +
                '}';
    }
}
