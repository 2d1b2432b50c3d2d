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

    public ScheduledOrdersInput(Integer integer, Object paginationDate, Integer integer2, String accountNumber, Integer integer3, Integer filterScheduleType, Integer filterTransferStatus, String recurrenceType, Boolean booleanValue, Date date, Date date2, Object dateTo) {
        this.integer = integer;
        setComponentTag(integer);
        this.paginationDate = paginationDate;
        this.integer2 = integer2;
        this.accountNumber = accountNumber;
        this.integer3 = integer3;
        this.filterScheduleType = filterScheduleType;
        this.filterTransferStatus = filterTransferStatus;
        this.recurrenceType = recurrenceType;
        this.booleanValue = booleanValue;
        this.date = date;
        this.date2 = date2;
        this.dateTo = dateTo;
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
