/*
 * Request body asking for campaign content at a list of positions, narrowed by string filter
 * pairs, with the extended properties passed to RequestObject.
 */
package com.obledor.android.core.model.network.request.campaigns;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RequestCampaignContent extends RequestObject implements Serializable {

    @SerializedName("Positions")
    private List<Integer> positions;

    /**
     * Gson writes the map as a JSON object and the positions list as a JSON array. For example, a
     * map with key "a" and value "b" becomes {"a":"b"}, and positions 1 and 2 become [1,2].
     */
    @SerializedName("FilterInputData")
    private Map<String,String> filterInputData;

    public RequestCampaignContent() {
    }

    public RequestCampaignContent(List<ExtendedPropertie> extendedProperties, List<Integer> positions, Map<String,String> filterInputData) {
        super(extendedProperties);
        this.positions = positions;
        this.filterInputData = filterInputData;
    }

    @Override
    public String toString() {
        return "RequestCampaignContent{" +
                "positions=" + positions +
                ", filterInputData=" + filterInputData +
                '}';
    }

}
