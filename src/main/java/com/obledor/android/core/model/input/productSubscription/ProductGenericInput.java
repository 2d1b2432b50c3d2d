/*
 * Parameters for a generic product request identified by a process id, which the constructor
 * resolves from two candidate arguments.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class ProductGenericInput extends BaseInput implements Serializable {

    private Object processId;

    private Integer integer;

    private Object objectValue;

    private Double doubleValue;

    public ProductGenericInput() {
    }

    /**
     * A non-null doubleValue replaces processId, so (4, null, null, 9.0) stores the Double 9.0 as
     * processId while (4, 8, null, null) keeps 8; getProcessId returns Object either way.
     */
    public ProductGenericInput(Integer integer, Object processId, Object objectValue, Double doubleValue) {
        this.integer = integer;
        setComponentTag(integer);
        // The screens pass the process id last (the two values before it are null).
        this.processId = doubleValue != null ? doubleValue : processId;
        this.objectValue = objectValue;
        this.doubleValue = doubleValue;
    }

    public Object getProcessId() {
        return processId;
    }

    @Override
    public String toString() {
        return "ProductGenericInput{" +
                "processId=" + processId +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", doubleValue=" + doubleValue +
                '}';
    }

}
