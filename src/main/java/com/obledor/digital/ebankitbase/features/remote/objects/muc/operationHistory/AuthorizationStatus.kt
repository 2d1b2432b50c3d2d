/*
 * Lists the authorization states of history operations, each tied to a numeric id that toString
 * returns, so DailyLimitOperationsReached prints as 108.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory

enum class AuthorizationStatus(
    val id: Int
) {
    Undefined(0),
    Approved(1),
    Withdrawal(2),
    Removed(3),
    Cancelled(4),
    Authorization(5),
    Execution(6),
    Change(7),
    DeclinedAutomatically(8),
    Declined(9),
    DailyLimitOperationsReached(108);

    override fun toString(): String {
        return id.toString()
    }

    companion object {
        /**
         * A linear search by id, where any id with no match, such as 10, yields Undefined instead
         * of throwing.
         */
        fun valueOf(id: Int): AuthorizationStatus {
            for (authorizationStatus in values())
                if (authorizationStatus.id == id)
                    return authorizationStatus
            return Undefined
        }
    }
}
