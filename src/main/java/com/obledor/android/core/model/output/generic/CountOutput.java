package com.obledor.android.core.model.output.generic;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperationsCount;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

/**
 * The type Count output.
 */
public class CountOutput extends BaseOutput {

    /**
     * This defaults to 0, and a null response leaves it there. A result of 0 therefore cannot tell
     * "no operations" apart from "no response".
     */
    private int result;

    /**
     * Instantiates a new Count output.
     *
     * @param baseError          the base error
     * @param baseStatus         the base status
     * @param extendedProperties the extended properties
     * @param headers            the headers
     * @param result             the result
     */
    public CountOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, int result) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.result = result;
    }

    /**
     * Instantiates a new Count output.
     *
     * @param response the response
     */
    public CountOutput(ResponseGetOperationsCount response) {
        // A null response gives an object holding only defaults instead of throwing. Base fields
        // are set through setters because a super call can't be made conditional.
        if (response != null) {
            this.setBaseError(response.getError());
            this.setBaseStatus(response.getStatus());
            this.setHeaders(response.getHeaders());
            // A non-null response with a null result keeps error, status and headers, and leaves
            // extended properties and result at their defaults.
            if (response.getResult() != null) {
                this.setExtendedProperties(response.getResult().getExtendedProperties());
                this.setResult(response.getResult().getOperationsCount());
            }
        }
    }

    /**
     * Gets result.
     *
     * @return the result
     */
    public int getResult() {
        return result;
    }

    /**
     * Sets result.
     *
     * @param result the result
     */
    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "CountOutput{" +
                "result=" + result +
                '}';
    }
}
