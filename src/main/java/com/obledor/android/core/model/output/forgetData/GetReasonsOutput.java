package com.obledor.android.core.model.output.forgetData;

import com.obledor.android.core.model.network.objects.forgetData.ForgetReason;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

/**
 * The type Get reasons output.
 */
public class GetReasonsOutput extends BaseOutput {

    /**
     * Holds the caller's list by reference. Neither the constructor nor the setter copies it, so
     * changes made elsewhere show through. Null is stored as given.
     */
    private List<ForgetReason> listReasons;

    /**
     * Instantiates a new Get reasons output.
     *
     * @param baseError          the base error
     * @param baseStatus         the base status
     * @param extendedProperties the extended properties
     * @param headers            the headers
     * @param listReasons        the list reasons
     */
    public GetReasonsOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<ForgetReason> listReasons) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.listReasons = listReasons;
    }

    /**
     * Gets list reasons.
     *
     * @return the list reasons
     */
    public List<ForgetReason> getListReasons() {
        return listReasons;
    }

    /**
     * Sets list reasons.
     *
     * @param listReasons the list reasons
     */
    public void setListReasons(List<ForgetReason> listReasons) {
        this.listReasons = listReasons;
    }

    @Override
    public String toString() {
        // Each ForgetReason is printed with its own toString. The base fields are not included.
        return "GetReasonsOutput{" +
                "listReasons=" + listReasons +
                '}';
    }
}
