/*
 * Holds one contact's details (identity, notification and language choices, address, email,
 * account numbers, security question and answer, phone) in a mutable data class. Every field has a
 * default, so an empty instance can be built and filled in later.
 */
package com.obledor.digital.marketplaceetransfersui.components.addContact

import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Phone
import java.io.Serializable

/**
 * Generated equals and hashCode use all these var fields, so changing a field alters the hash.
 * Java serialization also needs a non-null phone's type to be serializable.
 */
data class ContactObject (
        var contactId : String? = null,
        var contactName : String? =null,
        var notificationMethodId : String? = null,
        var notificationMethodDescription : String? = null,
        var preferredLanguageId : String? = null,
        var preferredLanguageDescription : String? = null,
        var address1 : String? = null,
        var address2 : String? = null,
        var country : String? = null,
        var province : String? = null,
        var city : String? = null,
        var postalCode : String? = null,
        var email : String? = null,
        var contactAccountNumber : String? = null,
        var displayContactAccountNumber : String? = null,
        var question : String? = null,
        var answer : String? = null,
        var phone: Phone? = null,
        var oneTime: Boolean? = false,
        var isAddContactSend : Boolean?= false
) : Serializable
