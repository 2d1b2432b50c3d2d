/*
 * Declares a single no-argument callback for remittance document clicks.
 */
package com.obledor.digital.marketplaceetransfersui.components.remittanceDetails

interface RemittanceDetailsComponentInterface {
    fun onRemittanceDocumentClick()
}
