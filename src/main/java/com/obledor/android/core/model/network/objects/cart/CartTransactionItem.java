/*
 * Read-only JSON model of one transaction in a cart. It holds an integer transaction id and a UUID
 * item id, the amount as a BigDecimal with its currency, the creation time, description, title,
 * source account and channel, and a list of labelled detail values. Gson fills it through the
 * no-argument constructor, parsing the UUID from its string form and the amount straight from the
 * JSON number. The values list holds CartTransactionItemValues entries, each a label with a value
 * and a visibility flag.
 */
package com.obledor.android.core.model.network.objects.cart;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class CartTransactionItem implements Serializable {

    @SerializedName("TransactionId")
    private Integer transactionId;

    @SerializedName("CartTransactionItemId")
    private UUID cartTransactionItemId;

    /**
     * BigDecimal keeps the amount exactly as written in the JSON, so 10.10 keeps its scale of 2
     * and is never rounded through a double.
     */
    @SerializedName("TransactionValue")
    private BigDecimal transactionValue;

    @SerializedName("TransactionCurrency")
    private String transactionCurrency;

    @SerializedName("Created")
    private String created;

    @SerializedName("TransactionDescription")
    private String transactionDescription;

    @SerializedName("Values")
    private List<CartTransactionItemValues> values;

    @SerializedName("SourceAccount")
    private String sourceAccount;

    /**
     * Typed Object, so Gson stores a JSON number here as a Double, text as a String, and nested
     * JSON as a map or list.
     */
    @SerializedName("Channel")
    private Object channel;

    @SerializedName("ChannelDescription")
    private String channelDescription;

    @SerializedName("TransactionTitle")
    private String transactionTitle;

    public CartTransactionItem() {
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public UUID getCartTransactionItemId() {
        return cartTransactionItemId;
    }

    public BigDecimal getTransactionValue() {
        return transactionValue;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public String getCreated() {
        return created;
    }

    public String getTransactionDescription() {
        return transactionDescription;
    }

    public List<CartTransactionItemValues> getValues() {
        return values;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public Object getChannel() {
        return channel;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public String getTransactionTitle() {
        return transactionTitle;
    }

    @Override
    public String toString() {
        return "CartTransactionItem{" +
                "transactionId=" + transactionId +
                ", cartTransactionItemId=" + cartTransactionItemId +
                ", transactionValue=" + transactionValue +
                ", transactionCurrency=" + transactionCurrency +
                ", created=" + created +
                ", transactionDescription=" + transactionDescription +
                ", values=" + values +
                ", sourceAccount=" + sourceAccount +
                ", channel=" + channel +
                ", channelDescription=" + channelDescription +
                ", transactionTitle=" + transactionTitle +
                '}';
    }

}
