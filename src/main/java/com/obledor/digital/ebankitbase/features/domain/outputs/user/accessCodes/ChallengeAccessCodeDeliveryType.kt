/*
 * Enumerates the two delivery channels for an access code challenge, each tied to a numeric id.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.user.accessCodes

enum class ChallengeAccessCodeDeliveryType(val id:Int) {
    PHONE(1),
    EMAIL(2);

    companion object {
        fun valueOf(id: Int): ChallengeAccessCodeDeliveryType {
            for (deliveryType in values()) {
                if (deliveryType.id == id) {
                    return deliveryType
                }
            }
            // Any unmatched id, such as 3, yields PHONE instead of throwing.
            return PHONE
        }
    }
}
