/*
 * Request input for sending a survey answer, built in one of two shapes. The first constructor
 * records an actual answer through userResponse and userComment, and the second records only a
 * noResponse flag. Both also set surveyId, trx, resultType, resolution and appVersion, and both
 * hand userId, extended properties and headers to BaseInput. Every field has a getter and setter,
 * so a caller can still fill the fields that the chosen constructor left empty.
 */
package com.obledor.android.core.model.input.userEngagementHub;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class SetSurveyResponseInput extends BaseInput {

    private Integer             surveyId;
    private Integer             trx;
    private Integer             resultType;
    private String             	userResponse;
    private String              userComment;
    private String              resolution;
    private String              appVersion;
    /**
     * Stays null when the answering constructor is used, since only the second constructor assigns
     * it.
     */
    private Boolean             noResponse;

    /**
     * Leaves noResponse null, and userResponse or userComment may be null as well because nothing
     * here checks them.
     */
    public SetSurveyResponseInput(Integer userId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, Integer surveyId, Integer trx, Integer resultType,
                                  String userResponse, String userComment, String resolution, String appVersion) {
        super(userId, extendedProperties, headers);
        this.surveyId = surveyId;
        this.trx = trx;
        this.resultType = resultType;
        this.userResponse = userResponse;
        this.userComment = userComment;
        this.resolution = resolution;
        this.appVersion = appVersion;
    }
    
    /**
     * Leaves userResponse and userComment null, so which fields are set tells the two shapes apart
     * unless a setter fills the others later.
     */
    public SetSurveyResponseInput(Integer userId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, Integer surveyId, Integer trx, Integer resultType,
                                  Boolean noResponse, String resolution, String appVersion) {
        super(userId, extendedProperties, headers);
        this.surveyId = surveyId;
        this.trx = trx;
        this.resultType = resultType;
        this.noResponse = noResponse;
        this.resolution = resolution;
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Boolean getNoResponse() {
        return noResponse;
    }

    public String getResolution() {
        return resolution;
    }

    public Integer getResultType() {
        return resultType;
    }

    public Integer getSurveyId() {
        return surveyId;
    }
    
    public Integer getTrx() {
        return trx;
    }
    
    public String getUserComment() {
        return userComment;
    }

    public String getUserResponse() {
        return userResponse;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setNoResponse(Boolean noResponse) {
        this.noResponse = noResponse;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setResultType(Integer resultType) {
        this.resultType = resultType;
    }

    public void setSurveyId(Integer surveyId) {
        this.surveyId = surveyId;
    }

    public void setTrx(Integer trx) {
        this.trx = trx;
    }
    
    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }
    
    public void setUserResponse(String userResponse) {
        this.userResponse = userResponse;
    }

    @Override
    public String toString() {
        // Strings are quoted and the Integers and the Boolean are not; for the no-response shape
        // with true passed, the output contains userResponse='null', userComment='null' and
        // noResponse=true.
        return "SetSurveyResponseInput{" +
												"surveyId=" + surveyId +
												", trx=" + trx +
												", resultType=" + resultType +
												", userResponse='" + userResponse + '\'' +
												", userComment='" + userComment + '\'' +
												", resolution='" + resolution + '\'' +
												", appVersion='" + appVersion + '\'' +
												", noResponse=" + noResponse +
												'}';
    }
}
