/*
 * Request body for a paged, filtered list of scheduled transactions. The caller supplies paging
 * values (PageSize, PageIndex, PaginationDate), an account, four type or status filters and a date
 * range. Gson writes each value under its annotated key, next to the extended properties held by
 * RequestObject. All ten values are typed Object, so the class enforces no format, and each
 * value's runtime type decides its JSON type.
 */
package com.obledor.android.core.model.network.request.scheduled;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestScheduledTransactions extends RequestObject implements Serializable {

    @SerializedName("PageSize")
    private Object pageSize;

    @SerializedName("AccountNumber")
    private Object accountNumber;

    @SerializedName("PageIndex")
    private Object pageIndex;

    @SerializedName("ScheduleType")
    private Object scheduleType;

    @SerializedName("ScheduleStatus")
    private Object scheduleStatus;

    @SerializedName("RecurrenceType")
    private Object recurrenceType;

    @SerializedName("TransferType")
    private Object transferType;

    /**
     * The two dates are sent exactly as passed; nothing here parses them or checks that DateFrom
     * comes before DateTo.
     */
    @SerializedName("DateFrom")
    private Object dateFrom;

    @SerializedName("DateTo")
    private Object dateTo;

    /**
     * Like every field here, a null value is left out of the JSON under Gson's default settings
     * rather than being sent as null.
     */
    @SerializedName("PaginationDate")
    private Object paginationDate;

    public RequestScheduledTransactions() {
    }

    /**
     * The arguments are positional and all of type Object, so the compiler cannot catch two
     * swapped values. Call sites must keep the order pageSize, accountNumber, pageIndex,
     * scheduleType, scheduleStatus, recurrenceType, transferType, dateFrom, dateTo,
     * paginationDate.
     */
    public RequestScheduledTransactions(List<ExtendedPropertie> extendedProperties, Object pageSize, Object accountNumber, Object pageIndex, Object scheduleType, Object scheduleStatus, Object recurrenceType, Object transferType, Object dateFrom, Object dateTo, Object paginationDate) {
        super(extendedProperties);
        this.pageSize = pageSize;
        this.accountNumber = accountNumber;
        this.pageIndex = pageIndex;
        this.scheduleType = scheduleType;
        this.scheduleStatus = scheduleStatus;
        this.recurrenceType = recurrenceType;
        this.transferType = transferType;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.paginationDate = paginationDate;
    }

    @Override
    public String toString() {
        return "RequestScheduledTransactions{" +
                "pageSize=" + pageSize +
                ", accountNumber=" + accountNumber +
                ", pageIndex=" + pageIndex +
                ", scheduleType=" + scheduleType +
                ", scheduleStatus=" + scheduleStatus +
                ", recurrenceType=" + recurrenceType +
                ", transferType=" + transferType +
                ", dateFrom=" + dateFrom +
                ", dateTo=" + dateTo +
                ", paginationDate=" + paginationDate +
                '}';
    }

}
