/*
 * Wraps one boxed Boolean under the JSON key AcceptTermsConditions, so it can hold null as well as
 * true or false, and by default Gson omits a null field when serializing.
 */
package com.obledor.android.ebankitdemo.objects.accountOpening;

import com.google.gson.annotations.SerializedName;

public class TermsConditions {

    @SerializedName("AcceptTermsConditions")
    private Boolean acceptTermsConditions;

    public TermsConditions(Boolean acceptTermsConditions) {
        this.acceptTermsConditions = acceptTermsConditions;
    }

    public Boolean getAcceptTermsConditions() {
        return acceptTermsConditions;
    }
}
