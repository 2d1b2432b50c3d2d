/*
 * Packages a list of cultures with the standard response fields passed to BaseOutput, and exposes
 * the list through a getter and a setter.
 */
package com.obledor.android.core.model.output.cultures;

import com.obledor.android.core.model.network.objects.cultures.Culture;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class CulturesOutput extends BaseOutput {

    /**
     * Kept as the reference given to the constructor or setter, with no copy or empty default, so
     * it is null when null was supplied.
     */
    private List<Culture> cultureList;

    public CulturesOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<Culture> cultureList) {
        super(error, status, extendedProperties, headers);
        this.cultureList = cultureList;
    }

    public List<Culture> getCultureList() {
        return cultureList;
    }

    public void setCultureList(List<Culture> cultureList) {
        this.cultureList = cultureList;
    }

    @Override
    public String toString() {
        return "CulturesOutput{" +
                "cultureList=" + cultureList +
                '}';
    }
}
