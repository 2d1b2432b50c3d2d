/*
 * Request body reporting a customer's answer to a survey. It carries the survey and channel ids,
 * the trx code, the result type, the response and comment text, a no-response flag, and Resolution
 * and AppVersion strings. The extended properties are held by RequestObject, and Gson writes each
 * field under its annotated key.
 */
package com.obledor.android.core.model.network.request.userEngagementHub;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestSetSurveyResponse extends RequestObject implements Serializable {

    @SerializedName("SurveyId")
    private Integer surveyId;

    /**
     * ChannelId is typed Object here, while RequestAvailableSurvey sends the same key as an
     * Integer. Whatever runtime type is passed is written as is, so the two requests can differ in
     * JSON type.
     */
    @SerializedName("ChannelId")
    private Object channelId;

    @SerializedName("Trx")
    private Integer trx;

    @SerializedName("ResultType")
    private Integer resultType;

    @SerializedName("UserResponse")
    private String userResponse;

    @SerializedName("UserComment")
    private String userComment;

    /**
     * A Boolean object: null is omitted from the JSON by default, which is not the same as sending
     * false.
     */
    @SerializedName("NoResponse")
    private Boolean noResponse;

    @SerializedName("Resolution")
    private String resolution;

    @SerializedName("AppVersion")
    private String appVersion;

    public RequestSetSurveyResponse() {
    }

    /**
     * Nine positional arguments with adjacent Integers (trx, resultType) and adjacent Strings
     * (userResponse, userComment) make swaps compile unnoticed. channelId accepts any type, so the
     * compiler checks nothing for it.
     */
    public RequestSetSurveyResponse(List<ExtendedPropertie> extendedProperties, Integer surveyId, Object channelId, Integer trx, Integer resultType, String userResponse, String userComment, Boolean noResponse, String resolution, String appVersion) {
        super(extendedProperties);
        this.surveyId = surveyId;
        this.channelId = channelId;
        this.trx = trx;
        this.resultType = resultType;
        this.userResponse = userResponse;
        this.userComment = userComment;
        this.noResponse = noResponse;
        this.resolution = resolution;
        this.appVersion = appVersion;
    }

    @Override
    public String toString() {
        return "RequestSetSurveyResponse{" +
                "surveyId=" + surveyId +
                ", channelId=" + channelId +
                ", trx=" + trx +
                ", resultType=" + resultType +
                ", userResponse=" + userResponse +
                ", userComment=" + userComment +
                ", noResponse=" + noResponse +
                ", resolution=" + resolution +
                ", appVersion=" + appVersion +
                '}';
    }

}
