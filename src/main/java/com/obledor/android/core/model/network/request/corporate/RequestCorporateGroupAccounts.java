/*
 * Request body asking for the accounts of one corporate group, given by its Integer id, with the
 * extended properties passed to RequestObject.
 */
package com.obledor.android.core.model.network.request.corporate;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCorporateGroupAccounts extends RequestObject implements Serializable {

    /**
     * Boxed Integer, so null is accepted and toString then shows idGroup=null; for id 7 it shows
     * RequestCorporateGroupAccounts{idGroup=7}.
     */
    @SerializedName("IdGroup")
    private Integer idGroup;

    public RequestCorporateGroupAccounts() {
    }

    public RequestCorporateGroupAccounts(List<ExtendedPropertie> extendedProperties, Integer idGroup) {
        super(extendedProperties);
        this.idGroup = idGroup;
    }

    @Override
    public String toString() {
        return "RequestCorporateGroupAccounts{" +
                "idGroup=" + idGroup +
                '}';
    }

}
