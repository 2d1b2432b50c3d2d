/*
 * Holds one survey as exchanged in JSON, with each field bound to a capitalized key through Gson's
 * SerializedName, such as SurveyId to surveyId. The constructor sets every field at once, the
 * getters and setters read and replace single values, and toString builds a debug string. Every
 * field is a boxed or reference type, so any of them can be null and callers should check before
 * unboxing.
 */
package com.obledor.android.core.model.network.objects.userEngagementHub;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Survey implements Serializable {

    @SerializedName("SurveyId")
    private Integer surveyId;
    @SerializedName("Name")
    private String name;
    @SerializedName("SurveyType")
    private Integer surveyType;
    @SerializedName("AllowUserComment")
    private Boolean allowUserComment;
    @SerializedName("Question")
    private String question;
    @SerializedName("CallOut")
    private String callOut;

    public Survey(Integer surveyId, String name, Integer surveyType, Boolean allowUserComment, String question, String callOut) {
        this.surveyId = surveyId;
        this.name = name;
        this.surveyType = surveyType;
        this.allowUserComment = allowUserComment;
        this.question = question;
        this.callOut = callOut;
    }

    /**
     * May return null, and using the result directly in a condition unboxes it and throws
     * NullPointerException.
     */
    public Boolean getAllowUserComment() {
        return allowUserComment;
    }

    public String getCallOut() {
        return callOut;
    }

    public String getName() {
        return name;
    }

    public String getQuestion() {
        return question;
    }

    public Integer getSurveyId() {
        return surveyId;
    }

    public Integer getSurveyType() {
        return surveyType;
    }

    public void setAllowUserComment(Boolean allowUserComment) {
        this.allowUserComment = allowUserComment;
    }

    public void setCallOut(String callOut) {
        this.callOut = callOut;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSurveyId(Integer surveyId) {
        this.surveyId = surveyId;
    }

    public void setSurveyType(Integer surveyType) {
        this.surveyType = surveyType;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers and flags are not, so a null name
        // prints as 'null' while a null surveyId prints as null.
        final StringBuilder sb = new StringBuilder("Survey{");
        sb.append("surveyId=").append(surveyId);
        sb.append(", name='").append(name).append('\'');
        sb.append(", surveyType=").append(surveyType);
        sb.append(", allowUserComment=").append(allowUserComment);
        sb.append(", question='").append(question).append('\'');
        sb.append(", callOut='").append(callOut).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
