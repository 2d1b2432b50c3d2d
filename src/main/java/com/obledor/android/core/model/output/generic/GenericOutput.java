/*
 * Holds a single done/not-done flag beside the base data. It is built either from explicit values
 * or from a generic response whose result is reduced to a primitive boolean, so isResult never
 * returns null.
 */
package com.obledor.android.core.model.output.generic;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

/**
 * Output of the services that only answer whether the operation was done.
 */
public class GenericOutput extends BaseOutput {

    private boolean result;

    public GenericOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, boolean result) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.result = result;
    }

    /**
     * A null "Result" counts as not done.
     */
    public GenericOutput(ResponseGeneric response) {
        // Extended properties always go to the base as null here, whatever the response carries. A
        // null response throws on the first getter.
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Only a result equal to Boolean.TRUE yields true; false or any other value gives false.
        this.result = Boolean.TRUE.equals(response.getResult());
    }

    public boolean isResult() {
        return result;
    }

    /**
     * The flag stays mutable after construction, so a caller can override what the response said.
     */
    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "GenericOutput{" +
                "result=" + result +
                '}';
    }
}
