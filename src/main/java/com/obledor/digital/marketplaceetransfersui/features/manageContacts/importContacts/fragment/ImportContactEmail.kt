/*
 * Pairs a nullable label with a nullable email value; Java-serializable.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment

import java.io.Serializable

data class ImportContactEmail(
    var label: String?,
    var contact: String?
) : Serializable
