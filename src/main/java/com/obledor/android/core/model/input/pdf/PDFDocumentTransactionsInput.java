package com.obledor.android.core.model.input.pdf;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class PDFDocumentTransactionsInput extends BaseInput implements Serializable {

    private Object input;

    private Object type;

    private Object title;

    public PDFDocumentTransactionsInput() {
    }

    public Object getInput() {
        return input;
    }

    public Object getType() {
        return type;
    }

    public Object getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "PDFDocumentTransactionsInput{" +
                "input=" + input +
                ", type=" + type +
                ", title=" + title +
                '}';
    }

}
