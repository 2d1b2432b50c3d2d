/*
 * Holds a device-list reply: the inherited ResponseObject envelope plus a "Result" object whose
 * "ListDevices" array is read into a list of DeviceDetailInfo. The inner ResponseGetDevicesResult
 * is non-static, so building it in code needs an existing ResponseGetDevices. Callers reach the
 * devices through getResult().getListDevices().
 */
package com.obledor.android.core.model.network.response.devicesManagement;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.devicesManagement.DeviceDetailInfo;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGetDevices extends ResponseObject implements Serializable {

    @SerializedName(value = "Result")
    private ResponseGetDevicesResult result;

    /**
     * Forwards the envelope values to ResponseObject in the order error, messages, success, meta
     * info, request id; nothing here checks result for null.
     */
    public ResponseGetDevices(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseGetDevicesResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseGetDevicesResult getResult() {
        return result;
    }

    public void setResult(ResponseGetDevicesResult result) {
        this.result = result;
    }


    public class ResponseGetDevicesResult extends ResponseResultObject implements Serializable {

        @SerializedName(value = "ListDevices")
        private List<DeviceDetailInfo> listDevices;

        public ResponseGetDevicesResult(List<ExtendedPropertie> extendedProperties, List<DeviceDetailInfo> listDevices) {
            super(extendedProperties);
            this.listDevices = listDevices;
        }

        public List<DeviceDetailInfo> getListDevices() {
            return listDevices;
        }

        /**
         * Replaces the list reference, so passing null makes getListDevices return null.
         */
        public void setListDevices(List<DeviceDetailInfo> listDevices) {
            this.listDevices = listDevices;
        }

        @Override
        public String toString() {
            // A null list appends as the text null, giving
            // ResponseGetDevicesResult{listDevices=null}.
            return new StringBuilder("ResponseGetDevicesResult{listDevices=").append(listDevices).append('}').toString();
        }
    }

    @Override
    public String toString() {
        // Shows only the result and leaves out the inherited envelope fields.
        return "ResponseGetDevices{" +
                "result=" + result +
                '}';
    }
}
