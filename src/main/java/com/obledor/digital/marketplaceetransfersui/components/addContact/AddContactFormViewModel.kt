/*
 * Holds two LiveData values for adding a contact: the AddContactAdditionalData and the
 * ContactObject being worked on. Each setter replaces the whole value, so observers always receive
 * the latest object rather than a partial change.
 */
package com.obledor.digital.marketplaceetransfersui.components.addContact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class AddContactFormViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    //Variables
    private val additionalInfo = MutableLiveData<AddContactAdditionalData>()
    /**
     * Only a read-only LiveData is exposed, so values can change only through
     * setAdditionalInfoContact.
     */
    val additionalInfoContact: LiveData<AddContactAdditionalData> get() = additionalInfo

    private val contactInfo = MutableLiveData<ContactObject>()
    fun getContactInfo(): LiveData<ContactObject> = contactInfo

    fun setAdditionalInfoContact(additionalInfo: AddContactAdditionalData) {
        // Setting value directly means this must be called on the main thread.
        this.additionalInfo.value = additionalInfo
    }

    /**
     * Null is accepted and passed on to observers as a null contact.
     */
    fun setContactInfo(contactInfo: ContactObject?) {
        this.contactInfo.value = contactInfo
    }
}
