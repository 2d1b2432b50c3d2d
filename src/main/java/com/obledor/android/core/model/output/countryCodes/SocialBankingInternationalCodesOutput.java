/*
 * Holds a list of international codes with the standard response fields, and is marked deprecated.
 * One constructor takes the fields directly. The other copies error, status and headers out of a
 * get-international-codes response, passes null for extended properties, and takes the codes from
 * the response's result.
 */
package com.obledor.android.core.model.output.countryCodes;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.internationalCodes.InternationalCodes;
import com.obledor.android.core.model.network.response.internationalCodes.ResponseGetInternationalCodes;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

@Deprecated
public class SocialBankingInternationalCodesOutput extends BaseOutput {

    private List<InternationalCodes> internationalCodes;

    public SocialBankingInternationalCodesOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<InternationalCodes> internationalCodes) {
        super(error, status, extendedProperties, headers);
        this.internationalCodes = internationalCodes;
    }

    public SocialBankingInternationalCodesOutput(ResponseGetInternationalCodes responseGetInternationalCodes) {
        // The response must not be null, because its getters are called before any check. Only its
        // result is null-checked below.
        super(responseGetInternationalCodes.getError(), responseGetInternationalCodes.getStatus(), null, responseGetInternationalCodes.getHeaders());

        // With no result, the codes stay null rather than becoming an empty list.
        if (responseGetInternationalCodes.getResult() != null) {
            this.internationalCodes = responseGetInternationalCodes.getResult().getInternationalCodes();
        }
    }

    public List<InternationalCodes> getInternationalCodes() {
        return internationalCodes;
    }

    @Override
    public String toString() {
        return "SocialBankingInternationalCodesOutput{" +
                "internationalCodes=" + internationalCodes +
                '}';
    }
}
