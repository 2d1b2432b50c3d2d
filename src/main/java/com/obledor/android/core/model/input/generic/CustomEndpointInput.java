/*
 * Carries a service URL, with the component tag, for a request sent to a custom endpoint. The
 * constructor stores the URL as given, without checking its form or whether it is null, and keeps
 * the tag both in integer and through setComponentTag. It also holds two Object values that only
 * toString reads.
 */
package com.obledor.android.core.model.input.generic;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class CustomEndpointInput extends BaseInput implements Serializable {

    private String serviceURL;

    private Integer integer;

    private Object objectValue;

    private Object objectValue2;

    public CustomEndpointInput() {
    }

    public CustomEndpointInput(Integer integer, Object objectValue, Object objectValue2, String serviceURL) {
        this.integer = integer;
        setComponentTag(integer);
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
        this.serviceURL = serviceURL;
    }

    public String getServiceURL() {
        return serviceURL;
    }

    @Override
    public String toString() {
        return "CustomEndpointInput{" +
                "serviceURL=" + serviceURL +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                '}';
    }

}
