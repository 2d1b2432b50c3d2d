/*
 * Holds what an open-banking create-consent call returns: the consent status and id, an
 * OpenBankLinks object and a token, with error, status, headers and extended properties in
 * BaseOutput. It can be built from the four values alone, from those plus the base values, or from
 * a ResponseGetUrlOpenBanking, whose OpenBankingCreateConsentResult is read field by field. The
 * consent status stays a raw String here, unlike GetConsentStatusOutput, which converts it to
 * OpenBankConsentStatus.
 */
package com.obledor.android.core.model.output.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.openBanking.connect.OpenBankLinks;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetUrlOpenBanking;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class GetUrlOpenBankingOutput extends BaseOutput {

    private String consentStatus;
    private String consentId;
    private OpenBankLinks links;
    private String token;

    /**
     * Leaves the base fields to BaseOutput's no-argument constructor.
     */
    public GetUrlOpenBankingOutput(String consentStatus, String consentId, OpenBankLinks links, String token) {
        this.consentStatus = consentStatus;
        this.consentId = consentId;
        this.links = links;
        this.token = token;
    }

    public GetUrlOpenBankingOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers,String consentStatus, String consentId, OpenBankLinks links, String token) {
        super(error, status, extendedProperties, headers);
        this.consentStatus = consentStatus;
        this.consentId = consentId;
        this.links = links;
        this.token = token;
    }

    /**
     * The result is read once for the base call and again into res; both reads require getResult()
     * to be non-null, and the four fields are copied as returned, without checks.
     */
    public GetUrlOpenBankingOutput(ResponseGetUrlOpenBanking response){
        super(response.getError(), response.getStatus(), response.getResult().getExtendedProperties(), response.getHeaders());
        ResponseGetUrlOpenBanking.OpenBankingCreateConsentResult res = response.getResult();
        this.consentStatus = res.getConsentStatus();
        this.consentId = res.getConsentId();
        this.links = res.getLinks();
        this.token = res.getToken();
    }

    public String getConsentId() {
        return consentId;
    }

    public String getConsentStatus() {
        return consentStatus;
    }

    public OpenBankLinks getLinks() {
        return links;
    }

    public String getToken() {
        return token;
    }

    public void setConsentId(String consentId) {
        this.consentId = consentId;
    }

    public void setConsentStatus(String consentStatus) {
        this.consentStatus = consentStatus;
    }

    public void setLinks(OpenBankLinks links) {
        this.links = links;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetUrlOpenBankingOutput{");
        sb.append("consentStatus='").append(consentStatus).append('\'');
        sb.append(", consentId='").append(consentId).append('\'');
        sb.append(", links=").append(links);
        sb.append(", token='").append(token).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
