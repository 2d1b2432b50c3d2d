/*
 * Holds a one-time code and a secret string for checking a time-based one-time password, together
 * with the customer id, extended properties and headers passed to BaseInput. The single
 * constructor always takes headers, and the setters let either value be replaced afterwards.
 */
package com.obledor.android.core.model.input.timeBasedOTP;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class TotpValidateInput extends BaseInput {
    /**
     * The code is kept as a String, so any leading zeros the user typed are kept.
     */
    private String code;
    private String secret;

    public TotpValidateInput(Integer customerId, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String code, String secret) {
        super(customerId, extendedPropertiesList, headers);
        this.code = code;
        this.secret = secret;
    }

    public String getCode() {
        return code;
    }

    public String getSecret() {
        return secret;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    @Override
    public String toString() {
        return "TotpValidateInput{" +
                "code='" + code + '\'' +
                ", secret='" + secret + '\'' +
                '}';
    }
}
