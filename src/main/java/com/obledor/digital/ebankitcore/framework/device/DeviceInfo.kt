/*
 * Models a device's identity for Gson, binding each field to a fixed JSON key taken from the
 * companion's constants. A separate builder writes the same keys into a JSON string for the OAuth
 * flow. The builder takes raw arguments rather than an instance, so it can leave out the push
 * token, which the class constructor requires.
 */
package com.obledor.digital.ebankitcore.framework.device

import com.obledor.digital.ebankitcore.util.json.JSONUtils.jsonPut
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class DeviceInfo(
    @field:SerializedName(DEVICE_ID_KEY) var deviceId: String,
    @field:SerializedName(DEVICE_MODEL_KEY) var deviceModel: String,
    @field:SerializedName(DEVICE_FAMILY_KEY) var deviceFamily: Int,
    @field:SerializedName(PUSH_TOKEN) var pushToken: String,
    @field:SerializedName(DEVICE_APPLICATION) var deviceApplication: String
) {

    /**
     * The application field is labelled DeviceApplication, capitalised unlike the other labels;
     * each quote mark is appended by turning a Char into a String.
     */
    override fun toString(): String {
        return "DeviceInfo{" +
                "deviceId='" + deviceId + '\''.toString() +
                ", deviceModel='" + deviceModel + '\''.toString() +
                ", deviceFamily=" + deviceFamily +
                ", pushToken='" + pushToken + '\''.toString() +
                ", DeviceApplication='" + deviceApplication + '\''.toString() +
                '}'.toString()
    }

    companion object {
        private const val DEVICE_FAMILY_KEY = "DeviceFamily"
        private const val DEVICE_MODEL_KEY = "DeviceModel"
        private const val DEVICE_ID_KEY = "DeviceId"
        private const val PUSH_TOKEN = "PushToken"
        private const val DEVICE_APPLICATION = "DeviceApplication"

        fun createJsonDeviceInfoForOAuth(
            deviceId: String, deviceModel: String,
            deviceFamily: Int, pushToken: String?,
            deviceApplication: String
        ): String {
            val jsonDeviceInfo = JSONObject()
            jsonPut(jsonDeviceInfo, DEVICE_ID_KEY, deviceId)
            jsonPut(jsonDeviceInfo, DEVICE_FAMILY_KEY, deviceFamily)
            jsonPut(jsonDeviceInfo, DEVICE_MODEL_KEY, deviceModel)
            // A null token is left out of the object entirely rather than written as a JSON null.
            if (pushToken != null) {
                jsonPut(jsonDeviceInfo, PUSH_TOKEN, pushToken)
            }
            jsonPut(jsonDeviceInfo, DEVICE_APPLICATION, deviceApplication)
            return jsonDeviceInfo.toString()
        }
    }
}
