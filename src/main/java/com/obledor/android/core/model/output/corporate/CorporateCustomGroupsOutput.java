/*
 * Carries a set of corporate custom groups together with a row total and the standard response
 * fields given to BaseOutput. The list and the total are independent values, and nothing here
 * checks that totalRows matches the list size. For example, totalRows may be 40 while the list
 * holds 10 groups.
 */
package com.obledor.android.core.model.output.corporate;

import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CorporateCustomGroupsOutput extends BaseOutput {

    /**
     * The constructor always overwrites this empty initial list with its argument, which may be
     * null.
     */
    private ArrayList<CorporateCustomGroup> corporateCustomGroupList = new ArrayList<>();
    /**
     * Kept as an Integer, so it can be null when the response gave no count.
     */
    private Integer totalRows;

    public CorporateCustomGroupsOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, ArrayList<CorporateCustomGroup> corporateCustomGroupList, Integer totalRows) {
        super(error, status, extendedProperties, headers);
        this.corporateCustomGroupList = corporateCustomGroupList;
        this.totalRows = totalRows;
    }

    public ArrayList<CorporateCustomGroup> getCorporateCustomGroupList() {
        return corporateCustomGroupList;
    }

    public Integer getTotalRows() {
        return totalRows;
    }

    public void setCorporateCustomGroupList(ArrayList<CorporateCustomGroup> corporateCustomGroupList) {
        this.corporateCustomGroupList = corporateCustomGroupList;
    }

    public void setTotalRows(Integer totalRows) {
        this.totalRows = totalRows;
    }

    @Override
    public String toString() {
        return "CorporateCustomGroupsOutput{" +
                "corporateCustomGroupList=" + corporateCustomGroupList +
                ", totalRows=" + totalRows +
                '}';
    }
}
