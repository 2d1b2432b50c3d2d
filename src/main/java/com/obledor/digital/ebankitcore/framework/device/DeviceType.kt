package com.obledor.digital.ebankitcore.framework.device

/**
 * The kind of device, from the isPhone resource (false on screens of 600dp and wider).
 */
enum class DeviceType {
    PHONE, TABLET
}
