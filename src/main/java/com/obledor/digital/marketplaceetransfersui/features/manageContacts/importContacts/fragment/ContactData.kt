/*
 * Holds one imported contact's name, optional header title and nullable email, phone and address
 * lists; Java-serializable.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment

import java.io.Serializable

data class ContactData(
    val name: String?,
    var emailList: List<ImportContactEmail>?,
    var phoneList: List<ImportContactPhone>?,
    var addressList: List<ImportContactAddress>?,
    val headerTitle: String? = null
) : Serializable
