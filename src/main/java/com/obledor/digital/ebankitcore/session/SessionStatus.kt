/*
 * The four session states, the value type of SessionManagerStore's status LiveData.
 */
package com.obledor.digital.ebankitcore.session

enum class SessionStatus {
    CHANGED_PASSWORD_END, EXPIRED, OK, DATE_FORCED
}
