/*
 * Request body for one page of the user's cart, filtered by a date range, transaction type,
 * channel and account, and sorted by a named field with a descending flag. All nine values come
 * through the ten-argument constructor, which passes the extended properties to RequestObject
 * first. Gson then writes each value under its annotated key.
 */
package com.obledor.android.core.model.network.request.cart;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RequestUserCart extends RequestObject implements Serializable {

    /**
     * These are java.util.Date values, so their JSON text follows the date handling of whichever
     * Gson instance serializes this object.
     */
    @SerializedName("From")
    private Date from;

    @SerializedName("Until")
    private Date until;

    @SerializedName("TransactionType")
    private String transactionType;

    @SerializedName("Channel")
    private String channel;

    @SerializedName("Account")
    private String account;

    /**
     * PageSize and PageNumber are boxed, so a caller can leave either one null.
     */
    @SerializedName("PageSize")
    private Integer pageSize;

    @SerializedName("PageNumber")
    private Integer pageNumber;

    @SerializedName("OrderBy")
    private String orderBy;

    @SerializedName("OrderDescending")
    private Boolean orderDescending;

    public RequestUserCart() {
    }

    public RequestUserCart(List<ExtendedPropertie> extendedProperties, Date from, Date until, String transactionType, String channel, String account, Integer pageSize, Integer pageNumber, String orderBy, Boolean orderDescending) {
        super(extendedProperties);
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
     * Date fields print through Date.toString, in the device's default time zone, not in their
     * JSON form.
     */
    @Override
    public String toString() {
        return "RequestUserCart{" +
                "from=" + from +
                ", until=" + until +
                ", transactionType=" + transactionType +
                ", channel=" + channel +
                ", account=" + account +
                ", pageSize=" + pageSize +
                ", pageNumber=" + pageNumber +
                ", orderBy=" + orderBy +
                ", orderDescending=" + orderDescending +
                '}';
    }

}
