/*
 * Holds the period for a request that lists devices. The constructor chooses each bound: a
 * non-null Date argument wins, and otherwise the matching Object argument is kept. As a result,
 * getDateFrom and getDateTo return either a Date or whatever was passed in its place.
 */
package com.obledor.android.core.model.input.devicesManagement;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;
import java.util.Date;

public class GetDevicesInput extends BaseInput implements Serializable {

    private Object dateFrom;

    private Object dateTo;

    private Integer integer;

    private Date date;

    private Date date2;

    public GetDevicesInput() {
    }

    public GetDevicesInput(Integer integer, Object dateFrom, Object dateTo, Date date, Date date2) {
        this.integer = integer;
        setComponentTag(integer);
        // The screen passes its period as the two dates (the two values before them are null).
        this.dateFrom = date != null ? date : dateFrom;
        // Makes the same choice as for dateFrom, so with date2 null and dateTo "x" the upper bound
        // is "x", and with both null it stays null.
        this.dateTo = date2 != null ? date2 : dateTo;
        this.date = date;
        this.date2 = date2;
    }

    public Object getDateFrom() {
        return dateFrom;
    }

    public Object getDateTo() {
        return dateTo;
    }

    @Override
    public String toString() {
        return "GetDevicesInput{" +
                "dateFrom=" + dateFrom +
                ", dateTo=" + dateTo +
                ", integer=" + integer +
                ", date=" + date +
                ", date2=" + date2 +
                '}';
    }

}
