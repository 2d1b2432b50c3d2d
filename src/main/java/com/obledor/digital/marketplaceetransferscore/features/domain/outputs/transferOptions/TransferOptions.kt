/*
 * Holds transfer option data as mutable, nullable properties, and transferOptions is a plain list
 * of strings. Java serialization of an instance works only if its Group and AvailableRules values
 * are serializable as well.
 */
package com.obledor.digital.marketplaceetransferscore.features.domain.outputs.transferOptions

import com.obledor.digital.marketplaceetransferscore.features.remote.objects.AvailableRules
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.Group

import java.io.Serializable

class TransferOptions(
    var confirmationNumber: String?,
    var groups: List<Group>?,
    var availableRules: AvailableRules?,
    var hasAutodeposit: Boolean?,
    var accountNumber: String?,
    var registrationName: String?,
    var legalName: String?,
    var businessName: String?,
    var transferMethodId: String?,
    var transferMethodDescription: String?,
    var transferOptions: List<String>?
) : Serializable
