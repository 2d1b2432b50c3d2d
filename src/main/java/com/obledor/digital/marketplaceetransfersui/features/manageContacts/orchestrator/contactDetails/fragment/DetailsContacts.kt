package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.fragment

import java.io.Serializable

/**
 * Data class representing a contact's details.
 *
 * @property contactId The unique identifier of the contact.
 * @property contactName The name of the contact.
 */
data class DetailsContacts(
    val contactId: String?,
    val contactName: String?
) : Serializable
