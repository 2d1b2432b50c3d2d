/*
 * Holds a list of InternationalCodes next to the error, status, extended properties and headers
 * stored by BaseOutput. It can be built from explicit values, or straight from a
 * ResponseGetInternationalCodes, which supplies the error, status, headers and the list from its
 * result.
 */
package com.obledor.android.core.model.output.internationalCodes;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.internationalCodes.InternationalCodes;
import com.obledor.android.core.model.network.response.internationalCodes.ResponseGetInternationalCodes;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class InternationalCodesOutput extends BaseOutput {

    private List<InternationalCodes> internationalCodes;

    /**
     * Stores the given list reference as is, so the caller and this object share the same list.
     */
    public InternationalCodesOutput(ErrorObj errorObj, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<InternationalCodes> internationalCodes) {
        super(errorObj, status, extendedProperties, headers);
        this.internationalCodes = internationalCodes;
    }

    public InternationalCodesOutput(ResponseGetInternationalCodes responseGetInternationalCodes) {
        // Extended properties are not taken from the response; null is passed for them.
        super(responseGetInternationalCodes.getError(), responseGetInternationalCodes.getStatus(), null
                , responseGetInternationalCodes.getHeaders());

        // With no result the list stays null rather than empty, so callers of
        // getInternationalCodes must check for null.
        if (responseGetInternationalCodes.getResult() != null)
            internationalCodes = responseGetInternationalCodes.getResult().getInternationalCodes();
    }

    public List<InternationalCodes> getInternationalCodes() {
        return internationalCodes;
    }

    public void setInternationalCodes(List<InternationalCodes> internationalCodes) {
        this.internationalCodes = internationalCodes;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InternationalCodesOutput{");
        sb.append("internationalCodes=");
        return sb.append(internationalCodes).append('}').toString();
    }
}
