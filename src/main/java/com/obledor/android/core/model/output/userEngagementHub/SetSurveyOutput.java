/*
 * Holds the outcome of a set-survey request, a Boolean result and an Integer store action,
 * together with the error, status, extended properties and headers kept by BaseOutput. It is built
 * from explicit values or straight from a ResponseSetSurvey.
 */
package com.obledor.android.core.model.output.userEngagementHub;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.userEngagementHub.ResponseSetSurvey;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class SetSurveyOutput extends BaseOutput {

    private Boolean result;
    private Integer storeAction;

    public SetSurveyOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, Boolean result, Integer storeAction) {
        super(error, status, extendedProperties, headers);
        this.result = result;
        this.storeAction = storeAction;
    }

    /**
     * Error, status and headers are read from the response, while extended properties, result and
     * storeAction are read from its result object, so that object must be non-null here.
     */
    public SetSurveyOutput(ResponseSetSurvey responseSetBanner) {
        super(responseSetBanner.getError(), responseSetBanner.getStatus(), responseSetBanner.getResult().getExtendedProperties(), responseSetBanner.getHeaders());
        result = responseSetBanner.getResult().isResult();
        storeAction = responseSetBanner.getResult().getStoreAction();
    }

    public Boolean getResult() {
        return result;
    }

    public Integer getStoreAction() {
        return storeAction;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public void setStoreAction(Integer storeAction) {
        this.storeAction = storeAction;
    }

    /**
     * The BaseOutput fields are left out of this text; only result and storeAction appear.
     */
    @Override
    public String toString() {
        return "SetSurveyOutput{" +
                "result=" + result +
                ", storeAction=" + storeAction +
                '}';
    }
}
