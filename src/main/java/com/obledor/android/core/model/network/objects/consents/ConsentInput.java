/*
 * Request body for answering one consent: the consent id, its version id and whether an answer was
 * given, written by Gson under the annotated keys.
 */
package com.obledor.android.core.model.network.objects.consents;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConsentInput implements Serializable {

    @SerializedName("ConsentId")
    private Integer consentId;

    @SerializedName("ConsentVersionId")
    private Integer consentVersionId;

    @SerializedName("IsAnswerGiven")
    private Boolean isAnswerGiven;

    public ConsentInput() {
    }

    /**
     * The fields are set only here; there are no getters or setters, so an instance made through
     * the no-arg constructor holds all three values as null.
     */
    public ConsentInput(Integer consentId, Integer consentVersionId, Boolean isAnswerGiven) {
        this.consentId = consentId;
        this.consentVersionId = consentVersionId;
        this.isAnswerGiven = isAnswerGiven;
    }

    @Override
    public String toString() {
        return "ConsentInput{" +
                "consentId=" + consentId +
                ", consentVersionId=" + consentVersionId +
                ", isAnswerGiven=" + isAnswerGiven +
                '}';
    }

}
