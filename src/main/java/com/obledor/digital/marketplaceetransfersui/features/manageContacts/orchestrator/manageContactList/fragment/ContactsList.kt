/*
 * Wraps the contact list response, typed as a BaseBody and mapped by Gson: whether a profile
 * exists, plus its contacts.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class ContactsList(

    @SerializedName("hasProfile")
    var hasProfile: Boolean,

    @SerializedName("contacts")
    var contacts: List<Contacts>,

    ) : BaseBody
