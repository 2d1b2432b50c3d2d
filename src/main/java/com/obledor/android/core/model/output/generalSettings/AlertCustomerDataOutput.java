package com.obledor.android.core.model.output.generalSettings;

import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class AlertCustomerDataOutput extends BaseOutput implements Serializable {

    private String culture;

    public AlertCustomerDataOutput() {
    }

    public String getCulture() {
        return culture;
    }

    @Override
    public String toString() {
        return "AlertCustomerDataOutput{" +
                "culture=" + culture +
                '}';
    }

}
