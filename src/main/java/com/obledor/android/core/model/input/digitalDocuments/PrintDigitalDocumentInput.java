/*
 * Identifies one digital document to print by its name, date and type, with the component tag. The
 * constructor copies each argument into the field of the same name and keeps the tag both as
 * integer and through setComponentTag. The getters return name and date as Object, so callers must
 * cast them back to whatever type they passed in.
 */
package com.obledor.android.core.model.input.digitalDocuments;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class PrintDigitalDocumentInput extends BaseInput implements Serializable {

    private String digitalDocumentType;

    private Object digitalDocumentDate;

    private Object digitalDocumentName;

    private Integer integer;

    private Object objectValue;

    public PrintDigitalDocumentInput() {
    }

    public PrintDigitalDocumentInput(Integer integer, Object objectValue, Object digitalDocumentName, Object digitalDocumentDate, String digitalDocumentType) {
        this.integer = integer;
        setComponentTag(integer);
        this.digitalDocumentDate = digitalDocumentDate;
        this.digitalDocumentName = digitalDocumentName;
        this.objectValue = objectValue;
        this.digitalDocumentType = digitalDocumentType;
    }

    /**
     * The type is the only value held as a String, and a null type is stored and returned
     * unchanged.
     */
    public String getDigitalDocumentType() {
        return digitalDocumentType;
    }

    public Object getDigitalDocumentDate() {
        return digitalDocumentDate;
    }

    public Object getDigitalDocumentName() {
        return digitalDocumentName;
    }

    @Override
    public String toString() {
        return "PrintDigitalDocumentInput{" +
                "digitalDocumentType=" + digitalDocumentType +
                ", digitalDocumentDate=" + digitalDocumentDate +
                ", digitalDocumentName=" + digitalDocumentName +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                '}';
    }

}
