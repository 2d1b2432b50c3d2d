package com.obledor.digital.ebankitcore.session

import androidx.lifecycle.MutableLiveData

/**
 * The session of this run of the app; nothing of it survives the process.
 */
class SessionManagerStoreImpl : SessionManagerStore {
    override var interactionId: String = ""
    override var loginDetailsCleaned: Boolean = false
    override var onSessionStatusChanged: MutableLiveData<SessionStatus> = MutableLiveData()
    override var isLoggedIn: Boolean = false
    override var isMandatoryPinEnabled: Boolean = false
}
