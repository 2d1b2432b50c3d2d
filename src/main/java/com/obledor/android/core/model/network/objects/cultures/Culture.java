/*
 * Carries one culture entry that Gson reads from or writes to JSON: a numeric id, a description, a
 * display text and two flags, with the "RTLEnabled" key mapped to the rTLEnabled field. It is
 * Serializable but declares no serialVersionUID, so the runtime derives one from the class layout,
 * and adding or changing members changes that value.
 */
package com.obledor.android.core.model.network.objects.cultures;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Culture implements Serializable {

    @SerializedName("IdCulture")
    private Integer idCulture;

    @SerializedName("Description")
    private String description;

    /**
     * The getter and setter keep the field's lower-case r, giving getrTLEnabled and setrTLEnabled,
     * and callers must use those exact names.
     */
    @SerializedName("RTLEnabled")
    private Boolean rTLEnabled;

    @SerializedName("Enabled")
    private Boolean enabled;

    @SerializedName("Text")
    private String text;

    public Culture(Integer idCulture, String description, Boolean rTLEnabled, Boolean enabled, String text) {
        this.idCulture = idCulture;
        this.description = description;
        this.rTLEnabled = rTLEnabled;
        this.enabled = enabled;
        this.text = text;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getIdCulture() {
        return idCulture;
    }

    public String getText() {
        return text;
    }

    public Boolean getrTLEnabled() {
        return rTLEnabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setIdCulture(Integer idCulture) {
        this.idCulture = idCulture;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setrTLEnabled(Boolean rTLEnabled) {
        this.rTLEnabled = rTLEnabled;
    }

    /**
     * String fields are wrapped in single quotes and nulls print as the word null, so a missing
     * description appears as description='null'.
     */
    @Override
    public String toString() {
        return "Culture{" +
                "idCulture=" + idCulture +
                ", description='" + description + '\'' +
                ", rTLEnabled=" + rTLEnabled +
                ", enabled=" + enabled +
                ", text='" + text + '\'' +
                '}';
    }
}
