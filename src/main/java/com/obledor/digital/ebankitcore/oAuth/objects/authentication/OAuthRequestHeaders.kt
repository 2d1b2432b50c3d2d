package com.obledor.digital.ebankitcore.oAuth.objects.authentication

import android.os.Build
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.framework.device.DeviceDetailsStore
import com.obledor.digital.ebankitcore.framework.device.DeviceInfo

/**
 * The extra parameters sent with a token refresh: the device's description (the same JSON the
 * sign-in sends) and whether the refresh is part of an authentication.
 */
class OAuthRequestHeaders(
    private val pushToken: String?,
    private val isAuthentication: Boolean,
    private val deviceDetailsStore: DeviceDetailsStore,
    private val coreConfigurations: CoreConfigurations
) {

    fun getAuthorizationHeadersRequest(): Map<String, String> {
        val params = HashMap<String, String>()
        params[DEVICE_INFO] = DeviceInfo.createJsonDeviceInfoForOAuth(
            deviceDetailsStore.deviceId.orEmpty(),
            deviceDetailsStore.deviceName ?: Build.MODEL,
            DEVICE_FAMILY_ANDROID,
            pushToken?.takeIf { it.isNotEmpty() },
            coreConfigurations.apiConfigurations.deviceApplication
        )
        params[IS_AUTHENTICATION] = isAuthentication.toString()
        return params
    }

    companion object {
        const val DEVICE_INFO = "deviceInfo"
        const val IS_AUTHENTICATION = "isAuthentication"
        const val DEVICE_FAMILY_ANDROID = 2
    }
}
