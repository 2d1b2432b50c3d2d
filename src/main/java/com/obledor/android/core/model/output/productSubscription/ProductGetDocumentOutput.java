/*
 * Carries the document result of a product get-document call, with the error, status and headers
 * from the response.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class ProductGetDocumentOutput extends BaseOutput implements Serializable {

    private ResponseProductGetDocument.ResponseProductGetDocumentResult result;

    public ProductGetDocumentOutput() {
    }

    public ProductGetDocumentOutput(ResponseProductGetDocument response) {
        // The response is dereferenced without a check, so it must not be null. Extended
        // properties are always passed as null here.
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        this.result = response.getResult();
    }

    public ResponseProductGetDocument.ResponseProductGetDocumentResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ProductGetDocumentOutput{" +
                "result=" + result +
                '}';
    }

}
