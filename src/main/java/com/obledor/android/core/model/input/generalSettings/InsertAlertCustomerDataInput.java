/*
 * Carries a culture string, plus the component tag, for a request that inserts alert customer
 * data. The constructor keeps the tag as integer and through setComponentTag, and stores two
 * Object values that only toString reads. The getter returns the culture unchanged, null included.
 */
package com.obledor.android.core.model.input.generalSettings;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class InsertAlertCustomerDataInput extends BaseInput implements Serializable {

    private String culture;

    private Integer integer;

    private Object objectValue;

    private Object objectValue2;

    public InsertAlertCustomerDataInput() {
    }

    public InsertAlertCustomerDataInput(Integer integer, Object objectValue, Object objectValue2, String culture) {
        this.integer = integer;
        setComponentTag(integer);
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
        this.culture = culture;
    }

    public String getCulture() {
        return culture;
    }

    @Override
    public String toString() {
        return "InsertAlertCustomerDataInput{" +
                "culture=" + culture +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                '}';
    }

}
