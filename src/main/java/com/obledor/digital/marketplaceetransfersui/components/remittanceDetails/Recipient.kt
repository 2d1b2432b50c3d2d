/*
 * Carries a recipient's name, email and postal address as nullable, mutable strings.
 */
package com.obledor.digital.marketplaceetransfersui.components.remittanceDetails

import java.io.Serializable

/**
 * The address type is kept twice: once as recipientAddressType and again as its description text
 * in recipientAddressTypeDescription. Each copy is set on its own.
 */
data class Recipient(
    var recipientName: String?,
    var recipientEmail: String?,
    var recipientAddressLineOne: String?,
    var recipientAddressLineTwo: String?,
    var recipientCountry: String?,
    var recipientProvince: String?,
    var recipientCity: String?,
    var recipientPostalCode: String?,
    var recipientAddressType: String?,
    var recipientAddressTypeDescription: String?
) : Serializable
