/*
 * Carries the result of a product-abort call. It keeps the response's result object as given, next
 * to the base error, status, extended properties and headers.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductAbort;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductAbortOutput extends BaseOutput implements Serializable {

    private ResponseProductAbort.ResponseProductAbortResult result;

    public ProductAbortOutput() {
    }

    /**
     * The result is stored as passed and may be null. getResult then returns null, so callers
     * should check it before reading it.
     */
    public ProductAbortOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, ResponseProductAbort.ResponseProductAbortResult result) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.result = result;
    }

    public ResponseProductAbort.ResponseProductAbortResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ProductAbortOutput{" +
                "result=" + result +
                '}';
    }
}
