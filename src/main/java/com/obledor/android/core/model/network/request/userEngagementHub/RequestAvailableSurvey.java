/*
 * The constructor takes the extended properties first, then the six survey fields in declaration
 * order. It passes the extended properties to RequestObject and keeps the other fields for Gson to
 * write under their annotated keys. No field has a getter, so the object is only built and
 * serialized.
 */
package com.obledor.android.core.model.network.request.userEngagementHub;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

/**
 * Which surveys the customer may be shown: the channel, what the choice is based on, the customer's
 * segment, the transaction that triggered it and whether every available survey is wanted.
 */
public class RequestAvailableSurvey extends RequestObject implements Serializable {

    @SerializedName("ChannelId")
    private Integer channelId;

    @SerializedName("BasedOn")
    private String basedOn;

    @SerializedName("SegmentId")
    private String segmentId;

    /**
     * Trx and ResultType are plain Integer codes; the class gives them no range or meaning, and a
     * null value is left out of the JSON by default.
     */
    @SerializedName("Trx")
    private Integer trx;

    @SerializedName("ResultType")
    private Integer resultType;

    /**
     * A Boolean object, so false and null differ: false is sent, while null is omitted unless the
     * Gson instance serializes nulls.
     */
    @SerializedName("AllAvailableSurveys")
    private Boolean allAvailableSurveys;

    public RequestAvailableSurvey() {
    }

    /**
     * The three Integer parameters (channelId, trx, resultType) are not adjacent, but segmentId
     * and basedOn are neighbouring Strings, so swapping them compiles without warning.
     */
    public RequestAvailableSurvey(List<ExtendedPropertie> extendedProperties, Integer channelId, String basedOn, String segmentId, Integer trx, Integer resultType, Boolean allAvailableSurveys) {
        super(extendedProperties);
        this.channelId = channelId;
        this.basedOn = basedOn;
        this.segmentId = segmentId;
        this.trx = trx;
        this.resultType = resultType;
        this.allAvailableSurveys = allAvailableSurveys;
    }

    @Override
    public String toString() {
        return "RequestAvailableSurvey{" +
                "channelId=" + channelId +
                ", basedOn=" + basedOn +
                ", segmentId=" + segmentId +
                ", trx=" + trx +
                ", resultType=" + resultType +
                ", allAvailableSurveys=" + allAvailableSurveys +
                '}';
    }
}
