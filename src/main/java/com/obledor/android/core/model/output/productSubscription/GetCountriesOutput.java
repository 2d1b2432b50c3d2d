/*
 * Wraps the country list returned by the country-list service together with the base error,
 * status, extended properties and headers.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList.CoreCountry;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class GetCountriesOutput extends BaseOutput implements Serializable {

    private List<ResponseCountriesList.CoreCountry> result;

    /**
     * This field has no getter, so its only reader here is toString.
     */
    private List<CoreCountry> coreCountries;

    public GetCountriesOutput() {
    }

    public GetCountriesOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<CoreCountry> coreCountries) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.coreCountries = coreCountries;
        // Both fields point to the same list instance. getResult therefore returns the list passed
        // in as coreCountries, and toString prints it twice.
        this.result = coreCountries;
    }

    public List<ResponseCountriesList.CoreCountry> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "GetCountriesOutput{" +
                "result=" + result +
                ", coreCountries=" + coreCountries +
                '}';
    }

}
