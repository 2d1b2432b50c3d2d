/*
 * Describes a paged query for the cheques issued on one account within a date range, serialized by
 * Gson with the keys in the annotations. It has a single constructor, taking the extended
 * properties for RequestObject and all five query values. Unlike the neighbouring request classes,
 * it is not built from an input object.
 */
package com.obledor.android.core.model.network.request.cheques;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestIssuedCheques extends RequestObject implements Serializable {

    /**
     * Page size and index are boxed Integers and may be null. No bounds check is made, so a zero
     * or negative value is passed on as given.
     */
    @SerializedName("PageSize")
    private Integer pageSize;
    @SerializedName("PageIndex")
    private Integer pageIndex;
    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * Both dates are plain strings with no format check, so callers must supply them already in
     * the format the service expects.
     */
    @SerializedName("DateFrom")
    private String dateFrom;
    @SerializedName("DateTo")
    private String dateTo;

    public RequestIssuedCheques(List<ExtendedPropertie> extendedPropertieList, Integer pageSize, Integer pageIndex, String accountNumber, String dateFrom, String dateTo) {
        super(extendedPropertieList);
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.accountNumber = accountNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    public String getAccountNumber() {
        return accountNumber;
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

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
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

    /**
     * Prints the five query values but not the extended properties.
     */
    @Override
    public String toString() {
        return "RequestIssuedCheques{" +
                "pageSize=" + pageSize +
                ", pageIndex=" + pageIndex +
                ", accountNumber='" + accountNumber + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                '}';
    }
}
