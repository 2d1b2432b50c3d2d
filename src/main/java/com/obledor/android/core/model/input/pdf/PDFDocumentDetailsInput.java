/*
 * Describes a PDF of an operation's details: a list of detail values, a title, an operation number
 * and a print id. The constructor stores several of its arguments under two names.
 */
package com.obledor.android.core.model.input.pdf;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import java.util.List;
import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;
import java.util.ArrayList;

public class PDFDocumentDetailsInput extends BaseInput implements Serializable {

    private Object elements;

    private String title;

    private String operationNumber;

    private Object printId;

    private Integer integer;

    private ArrayList<ObjectDetailValue> arrayList;

    private String stringValue;

    public PDFDocumentDetailsInput() {
    }

    public PDFDocumentDetailsInput(Integer integer, Object elements, ArrayList<ObjectDetailValue> arrayList, String operationNumber, String title, String stringValue) {
        this.integer = integer;
        // The tag is kept both in integer and on the base class.
        setComponentTag(integer);
        // The callers pass (tag, extended properties, elements, operation number, title, print id).
        this.elements = arrayList;
        // elements and arrayList end up as the same list object, so getElements returns the
        // ObjectDetailValue list typed as Object.
        this.arrayList = arrayList;
        this.operationNumber = operationNumber;
        this.title = title;
        this.stringValue = stringValue;
        // printId copies stringValue, so getPrintId returns that same string.
        this.printId = stringValue;
    }

    public Object getElements() {
        return elements;
    }

    public String getTitle() {
        return title;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public Object getPrintId() {
        return printId;
    }

    @Override
    public String toString() {
        // Prints both names of each duplicated value, so the list and the print id each appear
        // twice.
        return "PDFDocumentDetailsInput{" +
                "elements=" + elements +
                ", title=" + title +
                ", operationNumber=" + operationNumber +
                ", printId=" + printId +
                ", integer=" + integer +
                ", arrayList=" + arrayList +
                ", stringValue=" + stringValue +
                '}';
    }

}
