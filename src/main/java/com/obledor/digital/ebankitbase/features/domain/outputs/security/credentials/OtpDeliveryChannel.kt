/*
 * Data class describing one delivery channel, whose generated equality and copy() cover all five
 * fields.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.security.credentials

data class OtpDeliveryChannel(
        var deliveryTypeId: Int,
        var priorityLevel: Int,
        var code: String? = null,
        var isActive: Boolean,
        var description: String? = null
)
