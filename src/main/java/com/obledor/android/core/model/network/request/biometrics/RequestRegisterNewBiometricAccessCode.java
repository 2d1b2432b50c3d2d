/*
 * Request body registering a new biometric access code: the device id, a security key and a type
 * id, serialized by Gson under the annotated keys after the extended properties are handed to
 * RequestObject.
 */
package com.obledor.android.core.model.network.request.biometrics;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestRegisterNewBiometricAccessCode extends RequestObject implements Serializable {

    @SerializedName("DeviceId")
    private Object deviceId;

    @SerializedName("SecurityKey")
    private Object securityKey;

    @SerializedName("TypeId")
    private Integer typeId;

    public RequestRegisterNewBiometricAccessCode() {
    }

    /**
     * Arguments follow the order device id, security key, then type id; the first two are typed
     * Object, so Gson writes them by their runtime type.
     */
    public RequestRegisterNewBiometricAccessCode(List<ExtendedPropertie> extendedProperties, Object deviceId, Object securityKey, Integer typeId) {
        super(extendedProperties);
        this.deviceId = deviceId;
        this.securityKey = securityKey;
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        return "RequestRegisterNewBiometricAccessCode{" +
                "deviceId=" + deviceId +
                ", securityKey=" + securityKey +
                ", typeId=" + typeId +
                '}';
    }

}
