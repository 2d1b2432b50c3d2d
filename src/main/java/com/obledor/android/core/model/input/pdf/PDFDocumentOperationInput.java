/*
 * Names the operation whose PDF document is wanted and the subject name to print on it. The full
 * constructor sets both once, and they are read through getters.
 */
package com.obledor.android.core.model.input.pdf;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class PDFDocumentOperationInput extends BaseInput implements Serializable {

    private String operationId;

    /**
     * The name printed on the document (the customer's name).
     */
    private String subjectName;

    /**
     * Leaves both fields null.
     */
    public PDFDocumentOperationInput() {
    }

    public PDFDocumentOperationInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String operationId, String subjectName) {
        // The tag and extended properties go to BaseInput, and toString prints only the two fields
        // declared here.
        super(componentTag, extendedProperties);
        this.operationId = operationId;
        this.subjectName = subjectName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getOperationId() {
        return operationId;
    }

    @Override
    public String toString() {
        return "PDFDocumentOperationInput{" +
                "operationId=" + operationId +
                ", subjectName=" + subjectName +
                '}';
    }
}
