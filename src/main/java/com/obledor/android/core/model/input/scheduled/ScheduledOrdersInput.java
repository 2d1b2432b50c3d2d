/*
 * Parameters for a paged, filtered list of scheduled orders for one account. The constructor
 * copies most arguments into two fields each, a typed one and an Object one, and the getters
 * expose only the Object copies, the account number and the recurrence type.
 */
package com.obledor.android.core.model.input.scheduled;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;
import java.util.Date;

public class ScheduledOrdersInput extends BaseInput implements Serializable {

    private Object paginationDate;

    private Object dateTo;

    private Object dateFrom;

    private Object transferType;

    private String recurrenceType;

    private Object scheduleStatus;

    private Object scheduleType;

    private Object pageIndex;

    private String accountNumber;

    private Object pageSize;

    /**
     * integer, integer2, integer3, filterScheduleType, filterTransferStatus, booleanValue, date
     * and date2 have no getters and are reached only through toString.
     */
    private Integer integer;

    private Integer integer2;

    private Integer integer3;

    private Integer filterScheduleType;

    private Integer filterTransferStatus;

    private Boolean booleanValue;

    private Date date;

    private Date date2;

    public ScheduledOrdersInput() {
    }

    // The callers pass (tag, extended properties, page size, account, page index, schedule type, status,
    // recurrence, transfer type, date from, date to, pagination date), the request's order.
    public ScheduledOrdersInput(Integer integer, Object extendedProperties, Integer integer2, String accountNumber, Integer integer3, Integer filterScheduleType, Integer filterTransferStatus, String recurrenceType, Boolean booleanValue, Date date, Date date2, Object paginationDate) {
        // The extendedProperties argument is not stored anywhere, and the tag is kept both locally
        // and in BaseInput.
        this.integer = integer;
        setComponentTag(integer);
        // paginationDate is stored as given and has no typed twin.
        this.paginationDate = paginationDate;
        this.integer2 = integer2;
        // Each pair below holds one value twice: for example (3, null, 20, "A", 0, 1, 2, "M",
        // true, from, to, null) gives pageSize 20, pageIndex 0, scheduleType 1, scheduleStatus 2
        // and transferType true.
        this.pageSize = integer2;
        this.accountNumber = accountNumber;
        this.integer3 = integer3;
        this.pageIndex = integer3;
        this.filterScheduleType = filterScheduleType;
        this.scheduleType = filterScheduleType;
        this.filterTransferStatus = filterTransferStatus;
        this.scheduleStatus = filterTransferStatus;
        this.recurrenceType = recurrenceType;
        this.booleanValue = booleanValue;
        // transferType receives the Boolean argument, so getTransferType returns a Boolean or null
        // despite its Object type.
        this.transferType = booleanValue;
        this.date = date;
        // dateFrom and dateTo hold the same Date objects as date and date2, not copies, so
        // mutating a Date after construction changes what both fields show.
        this.dateFrom = date;
        this.date2 = date2;
        this.dateTo = date2;
    }

    public Object getPaginationDate() {
        return paginationDate;
    }

    public Object getDateTo() {
        return dateTo;
    }

    public Object getDateFrom() {
        return dateFrom;
    }

    public Object getTransferType() {
        return transferType;
    }

    public String getRecurrenceType() {
        return recurrenceType;
    }

    public Object getScheduleStatus() {
        return scheduleStatus;
    }

    public Object getScheduleType() {
        return scheduleType;
    }

    public Object getPageIndex() {
        return pageIndex;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Object getPageSize() {
        return pageSize;
    }

    @Override
    public String toString() {
        return "ScheduledOrdersInput{" +
                "paginationDate=" + paginationDate +
                ", dateTo=" + dateTo +
                ", dateFrom=" + dateFrom +
                ", transferType=" + transferType +
                ", recurrenceType=" + recurrenceType +
                ", scheduleStatus=" + scheduleStatus +
                ", scheduleType=" + scheduleType +
                ", pageIndex=" + pageIndex +
                ", accountNumber=" + accountNumber +
                ", pageSize=" + pageSize +
                ", integer=" + integer +
                ", integer2=" + integer2 +
                ", integer3=" + integer3 +
                ", filterScheduleType=" + filterScheduleType +
                ", filterTransferStatus=" + filterTransferStatus +
                ", booleanValue=" + booleanValue +
                ", date=" + date +
                ", date2=" + date2 +
                '}';
    }

}
