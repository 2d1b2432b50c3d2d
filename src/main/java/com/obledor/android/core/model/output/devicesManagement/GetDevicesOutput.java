package com.obledor.android.core.model.output.devicesManagement;

import com.obledor.android.core.model.network.objects.devicesManagement.DeviceDetailInfo;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

/**
 * The type Get devices output.
 */
public class GetDevicesOutput extends BaseOutput {

    /**
     * Holds the caller's list by reference. Neither the constructor nor the setter copies it, so
     * later changes to that list show through here. Whatever is passed, null included, is stored
     * as is.
     */
    private List<DeviceDetailInfo> listDevices;

    /**
     * Instantiates a new Get devices output.
     *
     * @param baseError          the base error
     * @param baseStatus         the base status
     * @param extendedProperties the extended properties
     * @param headers            the headers
     * @param listDevices        the list devices
     */
    public GetDevicesOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<DeviceDetailInfo> listDevices) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.listDevices = listDevices;
    }

    /**
     * Gets list devices.
     *
     * @return the list devices
     */
    public List<DeviceDetailInfo> getListDevices() {
        return listDevices;
    }

    /**
     * Sets list devices.
     *
     * @param listDevices the list devices
     */
    public void setListDevices(List<DeviceDetailInfo> listDevices) {
        this.listDevices = listDevices;
    }

    @Override
    public String toString() {
        // Each DeviceDetailInfo is printed with its own toString. The base error, status and
        // headers are not included.
        return "GetDevicesOutput{" +
                "listDevices=" + listDevices +
                '}';
    }
}
