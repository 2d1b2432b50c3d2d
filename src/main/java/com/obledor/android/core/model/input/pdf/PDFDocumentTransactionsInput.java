/*
 * Asks for a PDF statement of account transactions. The transaction query itself is the wrapped
 * CoreAccountTransactionsInput, with a title and a statement type id alongside. The full
 * constructor sets all three, and they are only read afterwards.
 */
package com.obledor.android.core.model.input.pdf;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.CoreAccountTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class PDFDocumentTransactionsInput extends BaseInput implements Serializable {

    /**
     * Held by reference, so later edits to the query object change what this input describes.
     */
    private CoreAccountTransactionsInput input;

    private Integer type;

    private String title;

    public PDFDocumentTransactionsInput() {
    }

    /**
     * type is the id of the statement type (BottomTabsMenuShareFragment.PDFStatementsType.id()).
     */
    public PDFDocumentTransactionsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String title, Integer type, CoreAccountTransactionsInput input) {
        // The tag and extended properties go to BaseInput and are not part of toString.
        super(componentTag, extendedProperties);
        this.title = title;
        this.type = type;
        this.input = input;
    }

    public CoreAccountTransactionsInput getInput() {
        return input;
    }

    public Integer getType() {
        return type;
    }

    public String getTitle() {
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
