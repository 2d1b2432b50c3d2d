package com.obledor.android.core.model.output.generic;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

/**
 * The type Generic result output.
 */
public class GenericResultOutput extends BaseOutput {

    /**
     * This defaults to false when no constructor sets it.
     */
    private boolean result;

    /**
     * Instantiates a new Generic result output.
     *
     * @param baseError          the base error
     * @param baseStatus         the base status
     * @param extendedProperties the extended properties
     * @param headers            the headers
     * @param result             the result
     */
    public GenericResultOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, boolean result) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.result = result;
    }

    /**
     * Headers come from the argument, not from the response, and extended properties are always
     * null on this path. response must be non-null.
     */
    public GenericResultOutput(ResponseGeneric response, HashMap<String, List<String>> headers){
        super(response.getError(), response.getStatus(), null,headers);
        this.result = response.getResult();
    }

    /**
     * Is result boolean.
     *
     * @return the boolean
     */
    public boolean isResult() {
        return result;
    }

    /**
     * Sets result.
     *
     * @param result the result
     */
    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "GenericResultOutput{" +
                "result=" + result +
                '}';
    }
}
