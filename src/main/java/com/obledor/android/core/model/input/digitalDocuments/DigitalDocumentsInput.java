/*
 * Holds the filter for listing digital documents: a document type, a date range, and a page index
 * and size, with the component tag. The constructor keeps each string twice: the type in
 * documentType and type, and the dates in dateFrom/dateTo and stringValue/stringValue2. The
 * getters expose the Object-typed copies. The extendedProperties argument is not stored.
 */
package com.obledor.android.core.model.input.digitalDocuments;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class DigitalDocumentsInput extends BaseInput implements Serializable {

    private Object pageSize;

    private Object pageIndex;

    private Object dateTo;

    private Object dateFrom;

    private Object type;

    private Integer integer;

    private String documentType;

    private String stringValue;

    private String stringValue2;

    public DigitalDocumentsInput() {
    }

    /**
     * Nothing is parsed or checked here, so a date string in any format, a null type or a null
     * page value is passed on as it came.
     */
    public DigitalDocumentsInput(Integer integer, Object extendedProperties, String documentType, String dateFrom, String dateTo, Object pageIndex, Object pageSize) {
        this.integer = integer;
        setComponentTag(integer);
        this.pageSize = pageSize;
        this.documentType = documentType;
        this.type = documentType;
        this.stringValue = dateFrom;
        this.stringValue2 = dateTo;
        this.dateFrom = dateFrom;
        this.pageIndex = pageIndex;
        this.dateTo = dateTo;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public Object getPageIndex() {
        return pageIndex;
    }

    public Object getDateTo() {
        return dateTo;
    }

    public Object getDateFrom() {
        return dateFrom;
    }

    public Object getType() {
        return type;
    }

    @Override
    public String toString() {
        return "DigitalDocumentsInput{" +
                "pageSize=" + pageSize +
                ", pageIndex=" + pageIndex +
                ", dateTo=" + dateTo +
                ", dateFrom=" + dateFrom +
                ", type=" + type +
                ", integer=" + integer +
                ", documentType=" + documentType +
                ", stringValue=" + stringValue +
                ", stringValue2=" + stringValue2 +
                '}';
    }

}
