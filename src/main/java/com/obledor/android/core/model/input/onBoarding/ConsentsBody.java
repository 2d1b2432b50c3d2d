/*
 * Request body for consents that Gson serializes under the keys Consents and Consent, for example
 * {"Consents":[...],"Consent":true}. It does not extend BaseInput and has no getters.
 */
package com.obledor.android.core.model.input.onBoarding;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.consents.ConsentInput;

import java.util.List;

public class ConsentsBody {

    @SerializedName("Consents")
    private List<ConsentInput> consentInput;

    @SerializedName("Consent")
    private Boolean consent;

    public ConsentsBody(List<ConsentInput> consentInput, Boolean consent) {
        this.consentInput = consentInput;
        this.consent = consent;
    }

    @Override
    public String toString() {
        // Printed under the label ConsentAnswer, with the list inside quotes.
        return "ConsentAnswer{" +
                "Consents='" + consentInput + '\'' +
                ", Consent=" + consent +
                '}';
    }
}
