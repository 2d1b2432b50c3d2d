package com.obledor.android.core.model.input.pdf;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class PDFDocumentOperationInput extends BaseInput implements Serializable {

    private Object subjectName;

    private String operationId;

    private Integer integer;

    private String title;

    public PDFDocumentOperationInput() {
    }

    public PDFDocumentOperationInput(Integer integer, Object subjectName, String operationId, String title) {
        this.integer = integer;
        this.subjectName = subjectName;
        this.operationId = operationId;
        this.title = title;
    }

    public Object getSubjectName() {
        return subjectName;
    }

    public String getOperationId() {
        return operationId;
    }

    @Override
    public String toString() {
        return "PDFDocumentOperationInput{" +
                "subjectName=" + subjectName +
                ", operationId=" + operationId +
                ", integer=" + integer +
                ", title=" + title +
                '}';
    }

}
