/*
 * Models the body of a request that changes a credit card's limit. It sends card number, new
 * limit, previous limit and currency as strings under the Gson keys given in the annotations. It
 * is built either from explicit values with extended properties, or copied field by field from a
 * ChangeCreditCardLimitInput, whose extended properties are passed to RequestObject.
 */
package com.obledor.android.core.model.network.request.changeCreditLimit;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.creditCards.changeLimit.ChangeCreditCardLimitInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestChangeCreditLimit extends RequestObject implements Serializable {

    private static final long serialVersionUID = 8011947206374188885L;
    @SerializedName("CardNumber")
    private String cardNumber;
    /**
     * Limits are kept as strings, so no numeric parsing or range check happens here, and the text
     * is sent exactly as given.
     */
    @SerializedName("Limit")
    private String limit;
    /**
     * The previous limit travels next to the new one; nothing in this class compares the two.
     */
    @SerializedName("OldLimit")
    private String oldLimit;
    @SerializedName("Currency")
    private String currency;

    public RequestChangeCreditLimit(String cardNumber, String limit,
                                    String oldLimit, String currency,  List<ExtendedPropertie> extendedProperties) {
        super(extendedProperties);
        this.cardNumber = cardNumber;
        this.limit = limit;
        this.oldLimit = oldLimit;
        this.currency = currency;
    }

    /**
     * Copies each input value unchanged, so a null from the input stays null here.
     */
    public RequestChangeCreditLimit(ChangeCreditCardLimitInput changeCreditCardLimitInput) {
        super(changeCreditCardLimitInput.getExtendedProperties());
        this.cardNumber = changeCreditCardLimitInput.getCardNumber();
        this.limit = changeCreditCardLimitInput.getLimit();
        this.oldLimit = changeCreditCardLimitInput.getOldLimit();
        this.currency = changeCreditCardLimitInput.getCurrency();
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLimit() {
        return limit;
    }

    public String getOldLimit() {
        return oldLimit;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setOldLimit(String oldLimit) {
        this.oldLimit = oldLimit;
    }

    /**
     * Prints the four limit fields only; the extended properties are not included.
     */
    @Override
    public String toString() {
        return "RequestChangeCreditLimit{" +
                "cardNumber='" + cardNumber + '\'' +
                ", limit='" + limit + '\'' +
                ", oldLimit='" + oldLimit + '\'' +
                ", currency='" + currency + '\'' +
                '}';
    }
}
