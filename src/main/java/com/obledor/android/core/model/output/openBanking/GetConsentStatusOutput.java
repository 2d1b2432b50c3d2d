/*
 * Turns a consent-status response into a typed OpenBankConsentStatus value, keeping the error,
 * status string, extended properties and headers in BaseOutput. Besides the response constructor,
 * callers can supply the typed status directly, with or without base values.
 */
package com.obledor.android.core.model.output.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.openBanking.connect.OpenBankConsentStatus;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetConsentStatus;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class GetConsentStatusOutput extends BaseOutput {

    /**
     * Distinct from the String status passed to BaseOutput: this field holds the consent state,
     * and getStatus() in this class returns it.
     */
    private OpenBankConsentStatus status;

    public GetConsentStatusOutput(ResponseGetConsentStatus response) {
        super(response.getError(), response.getStatus(), response.getResult().getExtendedProperties(), response.getHeaders());
        // The consent string is converted with OpenBankConsentStatus.valueOf, so it must be a
        // value that valueOf accepts; getResult() must also be non-null.
        this.status = OpenBankConsentStatus.valueOf(response.getResult().getConsentStatus());
    }

    public GetConsentStatusOutput(OpenBankConsentStatus status){
        this.status = status;
    }

    /**
     * obStatus fills the consent field while status goes to BaseOutput, because the two would
     * otherwise share a name.
     */
    public GetConsentStatusOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, OpenBankConsentStatus obStatus){
        super(error, status, extendedProperties, headers);
        this.status = obStatus;
    }

    public OpenBankConsentStatus getStatus() {
        return status;
    }

    public void setStatus(OpenBankConsentStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetConsentStatusOutput{");
        sb.append("status=").append(status);
        sb.append('}');
        return sb.toString();
    }
}
