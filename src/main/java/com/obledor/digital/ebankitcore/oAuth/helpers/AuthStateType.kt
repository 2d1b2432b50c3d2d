package com.obledor.digital.ebankitcore.oAuth.helpers

/**
 * Which AuthState a manager looks after: the signed-in user's (PRIVATE), the app's public one
 * (PUBLIC), or none kept on the device (INSTITUTION).
 */
enum class AuthStateType {
    PRIVATE, PUBLIC, INSTITUTION
}
