/*
 * Serializable record of a remittance sender's name, email and address parts; every field is
 * nullable and mutable, so any of them may be missing.
 */
package com.obledor.digital.marketplaceetransfersui.components.remittanceDetails

import java.io.Serializable

data class Sender(
    var senderName: String?,
    var senderEmail: String?,
    var senderAddressLineOne: String?,
    var senderAddressLineTwo: String?,
    var senderCountry: String?,
    var senderProvince: String?,
    var senderCity: String?,
    var senderPostalCode: String?,
    var senderAddressType: String?,
    var senderAddressTypeDescription: String?
) : Serializable
