/*
 * Describes this phone: an instance is built directly or by createDeviceInfoFromSession. It is
 * then written as JSON either by Gson through the field annotations or by jsonSerializable through
 * JSONUtils. Both paths take their key names from the same constants, so the two JSON forms agree
 * on names.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.DeviceIdentificationUtils;
import com.obledor.android.core.utils.JSONUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The phone a request comes from, as the login services and the OAuth device header expect it.
 */
public class DeviceInfo implements Serializable {

    /**
     * The device family id of Android phones.
     */
    public static final int ANDROID_DEVICE_FAMILY = 2;

    private static final String DEVICE_ID_KEY = "DeviceId";
    private static final String DEVICE_MODEL_KEY = "DeviceModel";
    private static final String DEVICE_FAMILY_KEY = "DeviceFamily";
    private static final String PUSH_TOKEN_KEY = "PushToken";
    private static final String DEVICE_APPLICATION_KEY = "DeviceApplication";

    @SerializedName(DEVICE_ID_KEY)
    private String deviceId;

    @SerializedName(DEVICE_MODEL_KEY)
    private String deviceModel;

    @SerializedName(DEVICE_FAMILY_KEY)
    private Integer deviceFamily;

    @SerializedName(PUSH_TOKEN_KEY)
    private String pushToken;

    @SerializedName(DEVICE_APPLICATION_KEY)
    private String deviceApplication;

    public DeviceInfo(String deviceId, String deviceModel, Integer deviceFamily, String pushToken, String deviceApplication) {
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.deviceFamily = deviceFamily;
        this.pushToken = pushToken;
        this.deviceApplication = deviceApplication;
    }

    /**
     * This phone: its app-generated id, its maker and model, the push token last stored and the
     * app's name.
     */
    public static DeviceInfo createDeviceInfoFromSession() {
        // Reads from static stores at call time: the push token and app name are whatever
        // ConfigData and the SessionInformation singleton hold then. An instance built before a
        // new token is stored keeps the old one.
        return new DeviceInfo(DeviceIdentificationUtils.generateUniqueDeviceId(),
                DeviceIdentificationUtils.getDeviceName(),
                ANDROID_DEVICE_FAMILY,
                ConfigData.getSyncPushToken(),
                SessionInformation.getSingleton().getAppName());
    }

    /**
     * The same fields as a JSON text; an unset push token is left out.
     */
    public String jsonSerializable() {
        // Built with org.json rather than Gson, so Gson settings used elsewhere do not shape this
        // text.
        JSONObject json = new JSONObject();
        JSONUtils.jsonPut(json, DEVICE_ID_KEY, deviceId);
        JSONUtils.jsonPut(json, DEVICE_MODEL_KEY, deviceModel);
        JSONUtils.jsonPut(json, DEVICE_FAMILY_KEY, deviceFamily);
        JSONUtils.jsonPut(json, PUSH_TOKEN_KEY, pushToken);
        JSONUtils.jsonPut(json, DEVICE_APPLICATION_KEY, deviceApplication);
        return json.toString();
    }

    @Override
    public String toString() {
        // Unlike jsonSerializable, this prints every field, including a null push token, and puts
        // string values in single quotes.
        return "DeviceInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceFamily=" + deviceFamily +
                ", pushToken='" + pushToken + '\'' +
                ", deviceApplication='" + deviceApplication + '\'' +
                '}';
    }
}
