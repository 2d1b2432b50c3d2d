package com.obledor.android.core.model.output.timeBasedOTP;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

/**
 * Holds time-based OTP generation data, with every value stored exactly as passed. Nothing here
 * derives one field from another or keeps uri consistent with secret, issuer, algorithm, digits
 * and period.
 */
public class TotpGenerationOutput extends BaseOutput {

    private String uri;
    private String secret;
    private String issuer;
    private String algorithm;
    /**
     * Digits and period are Integer, so a missing value stays null. Unboxing either one into an
     * int while it is null throws NullPointerException.
     */
    private Integer digits;
    private Integer period;

    /**
     * Instantiates a new Totp generation output.
     *
     * @param error            the error
     * @param status           the status
     * @param extendedProperties the extended properties
     * @param headers          the headers
     * @param uri              the uri
     * @param secret           the secret
     * @param issuer           the issuer
     * @param algorithm        the algorithm
     * @param digits           the digits
     * @param period           the period
     */
    public TotpGenerationOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties,
                                HashMap<String, List<String>> headers, String uri, String secret,
                                String issuer, String algorithm, Integer digits, Integer period) {
        // Error, status, extended properties and headers go to the base class first. None of the
        // arguments is checked.
        super(error, status, extendedProperties, headers);
        this.uri = uri;
        this.secret = secret;
        this.issuer = issuer;
        this.algorithm = algorithm;
        this.digits = digits;
        this.period = period;
    }

    /**
     * Gets algorithm.
     *
     * @return the algorithm
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Gets digits.
     *
     * @return the digits
     */
    public Integer getDigits() {
        return digits;
    }

    /**
     * Gets issuer.
     *
     * @return the issuer
     */
    public String getIssuer() {
        return issuer;
    }

    /**
     * Gets period.
     *
     * @return the period
     */
    public Integer getPeriod() {
        return period;
    }

    /**
     * Gets secret.
     *
     * @return the secret
     */
    public String getSecret() {
        return secret;
    }

    /**
     * Gets uri.
     *
     * @return the uri
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets algorithm.
     *
     * @param algorithm the algorithm
     */
    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * Sets digits.
     *
     * @param digits the digits
     */
    public void setDigits(Integer digits) {
        this.digits = digits;
    }

    /**
     * Sets issuer.
     *
     * @param issuer the issuer
     */
    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    /**
     * Sets period.
     *
     * @param period the period
     */
    public void setPeriod(Integer period) {
        this.period = period;
    }

    /**
     * Sets secret.
     *
     * @param secret the secret
     */
    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * Sets uri.
     *
     * @param uri the uri
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        // Lists every field, with strings in single quotes and the Integer values bare. String
        // concatenation turns any null field into the text null.
        return "TotpGenerationOutput{" +
                "uri='" + uri + '\'' +
                ", secret='" + secret + '\'' +
                ", issuer='" + issuer + '\'' +
                ", algorithm='" + algorithm + '\'' +
                ", digits=" + digits +
                ", period=" + period +
                '}';
    }
}
