/*
 * Holds three boxed flags read from the JSON keys Enabled, MultipleSurveys and NoResponse, with
 * getters, setters and a debug toString.
 */
package com.obledor.android.core.model.network.objects.userEngagementHub;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UEHConfiguration implements Serializable {

    /**
     * Boxed, so a flag absent from the payload stays null and callers that unbox it must check for
     * null first.
     */
    @SerializedName("Enabled")
    private Boolean enabled;
    @SerializedName("MultipleSurveys")
    private Boolean multipleSurveys;
    @SerializedName("NoResponse")
    private Boolean noResponse;

    /**
     * Stores the three flags as passed, nulls included.
     */
    public UEHConfiguration(Boolean enabled, Boolean multipleSurveys, Boolean noResponse, String message, String noResponseMessage) {
        this.enabled = enabled;
        this.multipleSurveys = multipleSurveys;
        this.noResponse = noResponse;
    }

    /**
     * May return null, and unboxing a null in a condition throws NullPointerException.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getMultipleSurveys() {
        return multipleSurveys;
    }

    public Boolean getNoResponse() {
        return noResponse;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setMultipleSurveys(Boolean multipleSurveys) {
        this.multipleSurveys = multipleSurveys;
    }

    public void setNoResponse(Boolean noResponse) {
        this.noResponse = noResponse;
    }

    @Override
    public String toString() {
        // Prints the three flags, with a null flag shown as the word null.
        final StringBuilder sb = new StringBuilder("UEHConfiguration{");
        sb.append("enabled=").append(enabled);
        sb.append(", multipleSurveys=").append(multipleSurveys);
        sb.append(", noResponse=").append(noResponse);
        sb.append('}');
        return sb.toString();
    }
}
