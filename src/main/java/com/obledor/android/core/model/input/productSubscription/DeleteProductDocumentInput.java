/*
 * Identifies one product document to delete by document id and instance id. When either id is
 * null, it is filled from a fallback argument.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class DeleteProductDocumentInput extends BaseInput implements Serializable {

    private Object documentId;

    private Object instanceId;

    /**
     * integer keeps the same tag that setComponentTag also receives.
     */
    private Integer integer;

    private Integer integer2;

    private Integer integer3;

    public DeleteProductDocumentInput() {
    }

    public DeleteProductDocumentInput(Integer integer, Object documentId, Object instanceId, Integer integer2, Integer integer3) {
        this.integer = integer;
        setComponentTag(integer);
        this.documentId = documentId;
        this.instanceId = instanceId;
        this.integer2 = integer2;
        this.integer3 = integer3;
        // The screens pass the instance and document ids last (the two values before them are null).
        if (instanceId == null) this.instanceId = integer2;
        if (documentId == null) this.documentId = integer3;
    }

    public Object getDocumentId() {
        return documentId;
    }

    public Object getInstanceId() {
        return instanceId;
    }

    @Override
    public String toString() {
        return "DeleteProductDocumentInput{" +
                "documentId=" + documentId +
                ", instanceId=" + instanceId +
                ", integer=" + integer +
                ", integer2=" + integer2 +
                ", integer3=" + integer3 +
                '}';
    }

}
