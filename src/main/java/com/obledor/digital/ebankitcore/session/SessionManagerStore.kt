/*
 * Declares mutable session state: login and PIN flags, an interaction id, and observable
 * SessionStatus changes.
 */
package com.obledor.digital.ebankitcore.session

import androidx.lifecycle.MutableLiveData

interface SessionManagerStore {
    var interactionId: String
    var loginDetailsCleaned: Boolean
    var onSessionStatusChanged: MutableLiveData<SessionStatus>
    var isLoggedIn: Boolean
    var isMandatoryPinEnabled: Boolean
}
