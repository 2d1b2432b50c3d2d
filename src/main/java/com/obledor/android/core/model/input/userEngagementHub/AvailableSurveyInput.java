/*
 * Request input with four filter values for asking about available surveys: a basedOn string, trx
 * and resultType integers, and an allAvailableSurveys flag. The constructor hands userId, extended
 * properties and headers to BaseInput and stores the four values. Getters and setters then read or
 * replace each value on its own.
 */
package com.obledor.android.core.model.input.userEngagementHub;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class AvailableSurveyInput extends BaseInput {

    private String              basedOn;
    private Integer             trx;
    private Integer             resultType;
    /**
     * All four fields are boxed and can be null, so readers must check before unboxing; for
     * example, if (getAllAvailableSurveys()) throws NullPointerException when the field holds
     * null.
     */
    private Boolean             allAvailableSurveys;

    public AvailableSurveyInput(Integer userId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, String basedOn, Integer trx, Integer resultType, Boolean allAvailableSurveys) {
        super(userId, extendedProperties, headers);
        this.basedOn = basedOn;
        this.trx = trx;
        this.resultType = resultType;
        this.allAvailableSurveys = allAvailableSurveys;
    }
    
    public Boolean getAllAvailableSurveys() {
        return allAvailableSurveys;
    }

    public String getBasedOn() {
        return basedOn;
    }
    
    public Integer getResultType() {
        return resultType;
    }

    public Integer getTrx() {
        return trx;
    }

    public void setAllAvailableSurveys(Boolean allAvailableSurveys) {
        this.allAvailableSurveys = allAvailableSurveys;
    }
    
    public void setBasedOn(String basedOn) {
        this.basedOn = basedOn;
    }

    public void setResultType(Integer resultType) {
        this.resultType = resultType;
    }

    public void setTrx(Integer trx) {
        this.trx = trx;
    }

    @Override
    public String toString() {
        // basedOn is wrapped in single quotes and the numbers are not, so a null basedOn prints as
        // basedOn='null'.
        return "AvailableSurveyInput{" +
												"basedOn='" + basedOn + '\'' +
												", trx=" + trx +
												", resultType=" + resultType +
												", allAvailableSurveys=" + allAvailableSurveys +
												'}';
    }
}
