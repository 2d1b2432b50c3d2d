/*
 * Pairs a parsed integrated position with the response it came from, plus the base error, status,
 * extended properties and headers. Every value comes from the caller through the six-argument
 * constructor; nothing is derived here. toString shows only the parsed object, not the raw
 * response.
 */
package com.obledor.android.core.model.output.integratedPosition;

import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionObject;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.integratedPosition.ResponseIntegratedPosition;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class IntegratedPositionOutput extends BaseOutput implements Serializable {

    /**
     * Parsed form of the position. The raw response kept beside it lets callers reach fields the
     * parsed object may not carry.
     */
    private IntegratedPositionObject integratedPositionObject;

    /**
     * The answer the position was parsed from.
     */
    private ResponseIntegratedPosition response;

    public IntegratedPositionOutput() {
    }

    /**
     * The first four arguments go to BaseOutput and the last two are stored as given, with no
     * consistency check between the object and the response.
     */
    public IntegratedPositionOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, IntegratedPositionObject integratedPositionObject, ResponseIntegratedPosition response) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.integratedPositionObject = integratedPositionObject;
        this.response = response;
    }

    public ResponseIntegratedPosition getResponse() {
        return response;
    }

    public IntegratedPositionObject getIntegratedPositionObject() {
        return integratedPositionObject;
    }

    @Override
    public String toString() {
        return "IntegratedPositionOutput{" +
                "integratedPositionObject=" + integratedPositionObject +
                '}';
    }

}
