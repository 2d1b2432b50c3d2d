/*
 * Identifies a document within an instance by two Integer ids. Client id, extended properties and
 * headers are handed to BaseInput through the only constructor.
 */
package com.obledor.android.core.model.input.onBoarding;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class GetDocumentsInput extends BaseInput {

    private Integer instanceId;
    private Integer documentId;

    /**
     * instanceId comes before documentId and both are Integer, so swapping them compiles silently.
     */
    public GetDocumentsInput(Integer clientId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, Integer instanceId, Integer documentId) {
        super(clientId, extendedProperties, headers);
        this.instanceId = instanceId;
        this.documentId = documentId;
    }

    public Integer getDocumentId() {
        return documentId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setDocumentId(Integer documentId) {
        this.documentId = documentId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public String toString() {
        // Ids 5 and 7 print as GetDocumentsInput{instanceId=5, documentId=7}, without base fields.
        return "GetDocumentsInput{" +
                "instanceId=" + instanceId +
                ", documentId=" + documentId +
                '}';
    }
}
