/*
 * Groups the lists and flags used to set up adding a contact: field rules, notification methods,
 * phone codes, languages, countries, an edit-mode flag and a feature string.
 */
package com.obledor.digital.marketplaceetransfersui.components.addContact

import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.NotificationMethods
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PhoneNumberInternationalCode
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PreferredLanguages

import java.io.Serializable
import java.util.ArrayList

/**
 * Every property is a nullable var with no default, so callers pass all seven values and readers
 * must handle null. Java serialization also needs every list element type to be Serializable.
 */
data class AddContactAdditionalData (
    var fieldRules: ArrayList<Field>?,
    var notificationMethods: ArrayList<NotificationMethods>?,
    var phoneInternationalCode: ArrayList<PhoneNumberInternationalCode>?,
    var preferredLanguages: ArrayList<PreferredLanguages>?,
    var countries: ArrayList<Countries>?,
    var editMode: Boolean?,
    var feature: String?
) : Serializable
