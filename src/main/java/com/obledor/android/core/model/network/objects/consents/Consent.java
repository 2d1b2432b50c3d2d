/*
 * Maps one consent from a service answer: its version and consent ids, mandatory and accepted
 * flags, a description, a type id, a sequence and a nested Content with the main body and the
 * accept and decline texts. Gson fills the fields through the no-arg constructor, and the class
 * offers only getters, so a parsed consent is read-only to callers.
 */
package com.obledor.android.core.model.network.objects.consents;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class Consent implements Serializable {

    @SerializedName("VersionId")
    private Integer versionId;

    @SerializedName("ConsentId")
    private Integer consentId;

    @SerializedName("Content")
    private Content content;

    @SerializedName("Mandatory")
    private Boolean mandatory;

    @SerializedName("Description")
    private String description;

    @SerializedName("Accepted")
    private Boolean accepted;

    /**
     * BigDecimal keeps the JSON number exactly as sent, so compare ids or sequences with
     * compareTo, because equals tells 3 and 3.0 apart.
     */
    @SerializedName("ConsentTypeId")
    private BigDecimal consentTypeId;

    @SerializedName("Sequence")
    private BigDecimal sequence;

    public Consent() {
    }

    public Integer getVersionId() {
        return versionId;
    }

    public Integer getConsentId() {
        return consentId;
    }

    public Content getContent() {
        return content;
    }

    /**
     * Boxed Boolean that is null when "Mandatory" is missing, so unboxing it in a condition throws
     * NullPointerException unless null is checked first.
     */
    public Boolean getMandatory() {
        return mandatory;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getAccepted() {
        return accepted;
    }

    public BigDecimal getConsentTypeId() {
        return consentTypeId;
    }

    public BigDecimal getSequence() {
        return sequence;
    }

    @Override
    public String toString() {
        return "Consent{" +
                "versionId=" + versionId +
                ", consentId=" + consentId +
                ", content=" + content +
                ", mandatory=" + mandatory +
                ", description=" + description +
                ", accepted=" + accepted +
                ", consentTypeId=" + consentTypeId +
                ", sequence=" + sequence +
                '}';
    }

    /**
     * The texts of one consent, read from Consent's own "Content" key: the main body under an
     * inner "Content" key plus the labels for accepting and declining.
     */
    public static class Content implements Serializable {

        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives: a String, a
         * Double for a number, a list, or a LinkedTreeMap for an object; check the type before
         * casting.
         */
        @SerializedName("Content")
        private Object content;

        @SerializedName("AcceptContent")
        private String acceptContent;

        @SerializedName("DeclineContent")
        private String declineContent;

        public Content() {
        }

        public Object getContent() {
            return content;
        }

        public String getAcceptContent() {
            return acceptContent;
        }

        public String getDeclineContent() {
            return declineContent;
        }

        @Override
        public String toString() {
            return "Content{" +
                    "content=" + content +
                    ", acceptContent=" + acceptContent +
                    ", declineContent=" + declineContent +
                    '}';
        }

    }

}
