/*
 * Supplies this installation's identity and bundles it into DeviceInfo. The id and push token live
 * in storage, and the name comes from Build.
 */
package com.obledor.digital.ebankitcore.framework.device

import android.os.Build
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage
import java.util.UUID

/**
 * This installation's identity: a random id made on first use and kept in [storage], the device's
 * model and the push token last received.
 */
class DeviceDetailsStoreImpl(
    private val storage: PersistentStorage,
    private val coreConfigurations: CoreConfigurations
) : DeviceDetailsStore {

    /**
     * The first read makes and stores a UUID, and later reads return it; an empty stored id also
     * gets a new one.
     */
    override val deviceId: String
        get() = storage.get(DEVICE_ID, "").ifEmpty {
            UUID.randomUUID().toString().also { storage.put(DEVICE_ID, it) }
        }

    override val deviceName: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    override var pushToken: String?
        get() = storage.get(PUSH_TOKEN, "").ifEmpty { null }
        set(value) {
            if (value == null) storage.remove(PUSH_TOKEN) else storage.put(PUSH_TOKEN, value)
        }

    /**
     * Built anew on each read, so it reflects the current push token, and a missing token goes in
     * as an empty string.
     */
    override val deviceInfo: DeviceInfo
        get() = DeviceInfo(
            deviceId,
            deviceName,
            DEVICE_FAMILY_ANDROID,
            pushToken.orEmpty(),
            coreConfigurations.apiConfigurations.deviceApplication
        )

    private companion object {
        const val DEVICE_ID = "deviceId"
        const val PUSH_TOKEN = "pushToken"
        const val DEVICE_FAMILY_ANDROID = 2
    }
}
