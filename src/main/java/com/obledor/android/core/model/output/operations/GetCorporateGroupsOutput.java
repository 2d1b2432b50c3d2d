/*
 * Carries a list of CorporateGroups together with the base error, status, extended properties and
 * headers. It has three constructors: one taking only the list, one reading everything from a
 * ResponseCorporateGroups, and one taking every value directly.
 */
package com.obledor.android.core.model.output.operations;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.operations.CorporateGroups;
import com.obledor.android.core.model.network.response.operations.ResponseCorporateGroups;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class GetCorporateGroupsOutput extends BaseOutput {

    private List<CorporateGroups> corporateGroupsList;

    public GetCorporateGroupsOutput(List<CorporateGroups> corporateGroupsList) {
        this.corporateGroupsList = corporateGroupsList;
    }

    /**
     * A null response is allowed. It leaves the list null and the base values as the no-arg
     * BaseOutput constructor sets them. A non-null response must still have a non-null result,
     * which is read twice below.
     */
    public GetCorporateGroupsOutput(ResponseCorporateGroups corporateGroups){
        if(corporateGroups!=null){
            // The base values go through inherited setters after the null check, since a
            // super(...) call would have to read the response before any check could run.
            setBaseError(corporateGroups.getError());
            setBaseStatus(corporateGroups.getStatus());
            setExtendedProperties(corporateGroups.getResult().getExtendedProperties());
            setHeaders(corporateGroups.getHeaders());
            this.corporateGroupsList = corporateGroups.getResult().getCorporateGroups();
        }
    }

    public GetCorporateGroupsOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<CorporateGroups> corporateGroupsList) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.corporateGroupsList = corporateGroupsList;
    }

    public List<CorporateGroups> getCorporateGroupsList() {
        return corporateGroupsList;
    }

    public void setCorporateGroupsList(List<CorporateGroups> corporateGroupsList) {
        this.corporateGroupsList = corporateGroupsList;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetCorporateGroupsOutput{");
        sb.append("corporateGroupsList=");
        return sb.append(corporateGroupsList).append('}').toString();
    }
}
