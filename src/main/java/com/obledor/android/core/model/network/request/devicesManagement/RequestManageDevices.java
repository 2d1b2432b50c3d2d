/*
 * Request body for changing device access, carrying an access code status and the devices'
 * credentials under AccessCodeStatus and DevicesCredential.
 */
package com.obledor.android.core.model.network.request.devicesManagement;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestManageDevices extends RequestObject implements Serializable {

    @SerializedName("AccessCodeStatus")
    private Object accessCodeStatus;

    /**
     * Left null, this field is dropped from the JSON under Gson's default settings rather than
     * sent as null.
     */
    @SerializedName("DevicesCredential")
    private Object devicesCredential;

    public RequestManageDevices() {
    }

    /**
     * Extended properties go through the superclass constructor before the two payload fields are
     * assigned.
     */
    public RequestManageDevices(List<ExtendedPropertie> extendedProperties, Object accessCodeStatus, Object devicesCredential) {
        super(extendedProperties);
        this.accessCodeStatus = accessCodeStatus;
        this.devicesCredential = devicesCredential;
    }

    @Override
    public String toString() {
        return "RequestManageDevices{" +
                "accessCodeStatus=" + accessCodeStatus +
                ", devicesCredential=" + devicesCredential +
                '}';
    }

}
