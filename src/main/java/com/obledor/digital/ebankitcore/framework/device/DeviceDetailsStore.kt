/*
 * Exposes read-only device identity fields plus a writable push token.
 */
package com.obledor.digital.ebankitcore.framework.device

interface DeviceDetailsStore {

    val deviceId: String?

    val deviceName: String?

    var pushToken: String?

    val deviceInfo: DeviceInfo?
}
