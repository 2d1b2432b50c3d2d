/*
 * Carries the four parts that every output shares: error, status, extended properties and headers.
 * A subclass either passes all four to the four-argument constructor from a response, as
 * AlertSubscriptionsOutput does, or uses the no-argument constructor and leaves them null until
 * the setters fill them. Getters and setters read and replace the references directly, with no
 * checks or copies.
 */
package com.obledor.android.core.model.output;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * What a presenter hands its view after a service call: the answer's error, status, extended
 * properties and HTTP headers; each XOutput adds the fields of its answer's result.
 */
public class BaseOutput implements Serializable {

    private ErrorObj baseError;

    private String baseStatus;

    private List<ExtendedPropertie> extendedProperties;

    /**
     * Each header name maps to a List of values, so a header sent several times can keep all its
     * values under one key.
     */
    private HashMap<String, List<String>> headers;

    public BaseOutput() {
    }

    public BaseOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers) {
        this.baseError = baseError;
        this.baseStatus = baseStatus;
        this.extendedProperties = extendedProperties;
        this.headers = headers;
    }

    public ErrorObj getBaseError() {
        return baseError;
    }

    public void setBaseError(ErrorObj baseError) {
        this.baseError = baseError;
    }

    public String getBaseStatus() {
        return baseStatus;
    }

    public void setBaseStatus(String baseStatus) {
        this.baseStatus = baseStatus;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    public HashMap<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap<String, List<String>> headers) {
        this.headers = headers;
    }

    /**
     * The subclasses here override toString with only their own fields, so their printed text
     * leaves these four values out.
     */
    @Override
    public String toString() {
        return "BaseOutput{" +
                "baseError=" + baseError +
                ", baseStatus='" + baseStatus + '\'' +
                ", extendedProperties=" + extendedProperties +
                ", headers=" + headers +
                '}';
    }
}
