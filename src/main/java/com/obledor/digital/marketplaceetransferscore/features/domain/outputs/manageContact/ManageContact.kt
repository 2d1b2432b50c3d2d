/*
 * Holds one contact's details as mutable, nullable properties with no defaults, so each of the
 * fourteen arguments must be passed, even when it is null. The class implements
 * java.io.Serializable, but serializing an instance works only if the Group, AvailableRules,
 * TransferMethods, TransferMethodOptions and Address values it holds are serializable too.
 */
package com.obledor.digital.marketplaceetransferscore.features.domain.outputs.manageContact

import com.obledor.digital.marketplaceetransferscore.features.remote.objects.Address
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.AvailableRules
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.Group
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferMethodOptions
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferMethods

import java.io.Serializable

/**
 * transferMethod holds a single TransferMethods value, and transferMethods holds a separate list
 * of TransferMethodOptions; no code here keeps the two in step.
 */
class ManageContact(
    var confirmationNumber: String?,
    var groups: List<Group>?,
    var availableRules: AvailableRules?,
    var id: String?,
    var profileId: String?,
    var registrationName: String?,
    var preferredLanguageId: String?,
    var transferMethod: TransferMethods?,
    var notificationMethodId: String?,
    var secretQuestion: String?,
    var secretAnswer: String?,
    var oneTime: Boolean?,
    var address: Address?,
    var transferMethods: List<TransferMethodOptions>?
): Serializable
