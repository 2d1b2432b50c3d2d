/*
 * Maps one device from the device list: its access code id, family, model, OS, application, device
 * id, creation date, and status as both id and text. Gson fills the fields, and the class exposes
 * them read-only. The nested DeviceStatusIdType gives the numeric ids a status takes, while
 * statusId itself arrives as a String.
 */
package com.obledor.android.core.model.network.objects.devicesManagement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceDetailInfo implements Serializable {

    /**
     * Object-typed: Gson stores a JSON number here as a Double, so 7 becomes 7.0, and a JSON
     * string as a String; compare by value after converting.
     */
    @SerializedName("AccessCodeId")
    private Object accessCodeId;

    @SerializedName("DeviceFamily")
    private String deviceFamily;

    @SerializedName("DeviceModel")
    private String deviceModel;

    /**
     * Also Object, left as whatever JSON type the server sends; no date parsing happens in this
     * class.
     */
    @SerializedName("CreationDate")
    private Object creationDate;

    @SerializedName("StatusDescription")
    private String statusDescription;

    /**
     * String, while getTypeId returns an int, so matching needs a conversion, for example
     * String.valueOf(Active.getTypeId()), which gives "1".
     */
    @SerializedName("StatusId")
    private String statusId;

    @SerializedName("DeviceId")
    private String deviceId;

    @SerializedName("DeviceOS")
    private String deviceOS;

    @SerializedName("DeviceApplication")
    private String deviceApplication;

    public DeviceDetailInfo() {
    }

    public Object getAccessCodeId() {
        return accessCodeId;
    }

    public String getDeviceFamily() {
        return deviceFamily;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public Object getCreationDate() {
        return creationDate;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public String getDeviceApplication() {
        return deviceApplication;
    }

    @Override
    public String toString() {
        return "DeviceDetailInfo{" +
                "accessCodeId=" + accessCodeId +
                ", deviceFamily=" + deviceFamily +
                ", deviceModel=" + deviceModel +
                ", creationDate=" + creationDate +
                ", statusDescription=" + statusDescription +
                ", statusId=" + statusId +
                ", deviceId=" + deviceId +
                ", deviceOS=" + deviceOS +
                ", deviceApplication=" + deviceApplication +
                '}';
    }

    /**
     * The status ids a device takes: Active devices may log in, Locked ones may not. manageDevice
     * sends the id of the status the customer chose.
     */
    public enum DeviceStatusIdType {
        Active(1),
        Locked(2);

        private final int typeId;

        DeviceStatusIdType(int typeId) {
            this.typeId = typeId;
        }

        /**
         * Returns the int fixed in the constant's constructor call; ordinal() would give 0 and 1
         * instead, so this is the value that matches the wire ids.
         */
        public int getTypeId() {
            return typeId;
        }
    }

}
