/*
 * Output carrying a culture value beside the usual base data. Nothing is read from a response: the
 * caller supplies the error, status, extended properties and headers, which go to BaseOutput as
 * given, plus the culture string, which is stored here.
 */
package com.obledor.android.core.model.output.generalSettings;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AlertCustomerDataOutput extends BaseOutput implements Serializable {

    private String culture;

    public AlertCustomerDataOutput() {
    }

    /**
     * All five values are taken as passed, with no null checks, so a null culture stays null.
     */
    public AlertCustomerDataOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, String culture) {
        super(error, status, extendedProperties, headers);
        this.culture = culture;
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
