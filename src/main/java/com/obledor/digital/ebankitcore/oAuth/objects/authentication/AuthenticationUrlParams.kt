package com.obledor.digital.ebankitcore.oAuth.objects.authentication

import android.os.Build
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.framework.device.DeviceInfo
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.OAuthRequestHeaders.Companion.DEVICE_FAMILY_ANDROID
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.OAuthRequestHeaders.Companion.DEVICE_INFO
import com.obledor.digital.ebankitcore.services.LocationProvider
import com.obledor.digital.ebankitcore.services.ServiceErrorResult
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Collects the additional parameters of the browser sign-in request (device description,
 * location, ...); only non-blank values are kept.
 */
class AuthenticationUrlParams(val coreConfigurations: CoreConfigurations) {

    /**
     * Puts key=value into [validParams] when the value is not blank.
     */
    fun addValidValues(validParams: HashMap<String, String>, key: String, value: String?) {
        if (!value.isNullOrBlank()) {
            validParams[key] = value
        }
    }

    /**
     * Runs the parameter jobs together (the location, the device description and [additionalJobs])
     * and puts their values in [additionalParams]. A failed job leaves its reason in
     * [errorCallBack] and adds nothing.
     */
    suspend fun executeAsyncJobs(
        locationProvider: LocationProvider,
        coreDataStore: CoreModuleDataStore,
        errorCallBack: ServiceErrorResult,
        additionalParams: HashMap<String, String>,
        additionalJobs: List<suspend () -> Pair<String, String?>>
    ) = coroutineScope {
        val jobs: List<suspend () -> Pair<String, String?>> = listOf<suspend () -> Pair<String, String?>>(
            {
                val location = locationProvider.provideLocation()
                if (location.error != null) errorCallBack.error = location.error
                Pair(LOCATION, location.value)
            },
            {
                val deviceDetails = coreDataStore.deviceDetailsStore
                Pair(
                    DEVICE_INFO,
                    DeviceInfo.createJsonDeviceInfoForOAuth(
                        deviceDetails.deviceId.orEmpty(),
                        deviceDetails.deviceName ?: Build.MODEL,
                        DEVICE_FAMILY_ANDROID,
                        deviceDetails.pushToken?.takeIf { it.isNotEmpty() },
                        coreConfigurations.apiConfigurations.deviceApplication
                    )
                )
            }
        ) + additionalJobs
        jobs.map { job -> async { job() } }.awaitAll().forEach { (key, value) ->
            addValidValues(additionalParams, key, value)
        }
    }

    companion object {
        const val LOCATION = "location"
    }
}
