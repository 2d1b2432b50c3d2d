/*
 * Pairs a nullable label with a nullable phone value; Java-serializable.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment

import java.io.Serializable

data class ImportContactPhone(
    var label: String?,
    var contact: String?
) : Serializable
