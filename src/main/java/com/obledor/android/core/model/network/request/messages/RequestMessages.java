/*
 * Describes a paged query for messages: an optional type filter, a date range passed as
 * preformatted strings, and page and pageSize counters. The class does no parsing or checking. The
 * date format and whether page numbering starts at 0 or 1 are left to the caller and the server.
 */
package com.obledor.android.core.model.network.request.messages;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestMessages extends RequestObject {

    /**
     * An Integer rather than an int, so the filter can be null. With Gson's defaults a null value
     * leaves messageType out of the request entirely.
     */
    @SerializedName("messageType")
    private Integer messageType;
    /**
     * Both dates are plain Strings formatted by the caller. Nothing here checks that initialDate
     * comes before finalDate.
     */
    @SerializedName("initialDate")
    private String initialDate;
    @SerializedName("finalDate")
    private String finalDate;
    /**
     * page and pageSize are primitives, so both are always sent, as 0 if never set. No bounds are
     * enforced on either, so a negative or zero pageSize passes through unchanged.
     */
    @SerializedName("page")
    private int page;
    @SerializedName("pageSize")
    private int pageSize;

    public RequestMessages(List<ExtendedPropertie> extendedProperties, Integer messageType, String initialDate, String finalDate, int page, int pageSize) {
        super(extendedProperties);
        this.messageType = messageType;
        this.initialDate = initialDate;
        this.finalDate = finalDate;
        this.page = page;
        this.pageSize = pageSize;
    }

    public String getFinalDate() {
        return finalDate;
    }

    public String getInitialDate() {
        return initialDate;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setFinalDate(String finalDate) {
        this.finalDate = finalDate;
    }

    public void setInitialDate(String initialDate) {
        this.initialDate = initialDate;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Prints the filter, both dates and the paging values for reading. It has no effect on the
     * JSON Gson produces.
     */
    @Override
    public String toString() {
        return "RequestMessages{" +
                "messageType=" + messageType +
                ", initialDate='" + initialDate + '\'' +
                ", finalDate='" + finalDate + '\'' +
                ", page=" + page +
                ", pageSize=" + pageSize +
                '}';
    }
}
