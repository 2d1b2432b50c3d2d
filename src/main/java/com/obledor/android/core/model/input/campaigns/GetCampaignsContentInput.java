/*
 * Holds a list of positions and a string-to-string filter map for a campaigns-content request,
 * alongside the base request data. The single constructor forwards the base arguments, stores both
 * values, and then calls validateFilterInputData, so the filter map is non-null right after
 * construction. The positions list is kept exactly as given, null included.
 */
package com.obledor.android.core.model.input.campaigns;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetCampaignsContentInput extends BaseInput {

    private List<Integer> positions;
    private Map<String, String> filterInputData;

    public GetCampaignsContentInput(Integer requestId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> additionalParameters, List<Integer> positions, Map<String, String> filterInputData) {
        super(requestId, extendedProperties, additionalParameters);
        this.positions = positions;
        this.filterInputData = filterInputData;
        validateFilterInputData();
    }

    /**
     * Replaces a null filter map with an empty HashMap. A map that is passed in is kept by
     * reference, so later changes the caller makes to it show through here.
     */
    private void validateFilterInputData() {
        if (this.filterInputData == null) this.filterInputData = new HashMap<>();
    }

    public Map<String, String> getFilterInputData() {
        return filterInputData;
    }

    public List<Integer> getPositions() {
        return positions;
    }

    /**
     * This setter applies no null default, so passing null here makes getFilterInputData return
     * null.
     */
    public void setFilterInputData(Map<String, String> filterInputData) {
        this.filterInputData = filterInputData;
    }

    public void setPositions(List<Integer> positions) {
        this.positions = positions;
    }

    @Override
    public String toString() {
        return "GetCampaignsContentInput{" +
                "positions=" + positions +
                ", filterInputData=" + filterInputData +
                "}";
    }
}
