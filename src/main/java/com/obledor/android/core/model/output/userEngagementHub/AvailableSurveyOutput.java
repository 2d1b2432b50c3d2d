/*
 * Holds the result of an available-surveys request, meaning the survey list and a total count,
 * alongside the error, status, extended properties and headers that BaseOutput keeps. Instances
 * are built either from explicit values or directly from a ResponseAvailableSurvey.
 */
package com.obledor.android.core.model.output.userEngagementHub;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.userEngagementHub.Survey;
import com.obledor.android.core.model.network.response.userEngagementHub.ResponseAvailableSurvey;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class AvailableSurveyOutput extends BaseOutput {

    private List<Survey> surveyList;
    /**
     * Taken as-is from the response and not computed from surveyList, so it can differ from the
     * list's size.
     */
    private Integer totalAvailable;

    public AvailableSurveyOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<Survey> surveyList, Integer totalAvailable) {
        super(error, status, extendedProperties, headers);
        this.surveyList = surveyList;
        this.totalAvailable = totalAvailable;
    }

    /**
     * Error, status and headers come from the response itself. Extended properties, surveys and
     * total come from its result object, which is dereferenced three times, so the response must
     * carry a non-null result.
     */
    public AvailableSurveyOutput(ResponseAvailableSurvey responseAvailableSurvey) {
        super(responseAvailableSurvey.getError(), responseAvailableSurvey.getStatus(), responseAvailableSurvey.getResult().getExtendedProperties(), responseAvailableSurvey.getHeaders());
        surveyList = responseAvailableSurvey.getResult().getSurveyList();
        totalAvailable = responseAvailableSurvey.getResult().getTotalAvailable();
    }

    public List<Survey> getSurveyList() {
        return surveyList;
    }

    public Integer getTotalAvailable() {
        return totalAvailable;
    }

    public void setSurveyList(List<Survey> surveyList) {
        this.surveyList = surveyList;
    }

    public void setTotalAvailable(Integer totalAvailable) {
        this.totalAvailable = totalAvailable;
    }

    /**
     * Only this class's two fields are printed, not the error, status, properties or headers held
     * by BaseOutput.
     */
    @Override
    public String toString() {
        return "AvailableSurveyOutput{" +
                "surveyList=" + surveyList +
                ", totalAvailable=" + totalAvailable +
                '}';
    }
}
