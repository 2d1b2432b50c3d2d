/*
 * Holds one labelled address split into nullable, mutable parts such as city and postcode;
 * Java-serializable.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment

import java.io.Serializable

data class ImportContactAddress(
    var label: String?,
    var formattedAddress: String?,
    var city: String?,
    var region: String?,
    var postCode: String?,
    var country: String?
) : Serializable
