/*
 * Holds the selected disclaimer in a LiveData. The companion keeps one instance for the whole
 * process, so the use case that writes it and the screens that read it share the same object.
 */
package com.obledor.digital.marketplacebaseui.disclaimers.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class Disclaimer {
    var disclaimerScreen: MutableLiveData<DisclaimerDTO> =  MutableLiveData()

    fun saveDisclaimer(disclaimerObject: DisclaimerDTO?){
        // Assigning value must happen on the main thread; passing null clears what observers see.
        disclaimerScreen.value = disclaimerObject
    }

    fun getDisclaimer(): LiveData<DisclaimerDTO> {
        return disclaimerScreen
    }

    companion object {
        private val disclaimerForScreen = Disclaimer()

        fun getDisclaimer() = disclaimerForScreen
    }
}
