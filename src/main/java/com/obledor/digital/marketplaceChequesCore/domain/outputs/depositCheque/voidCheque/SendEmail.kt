/*
 * Serializable wrapper holding one nullable Boolean result, shaped like DeleteImage.
 */
package com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.voidCheque

import java.io.Serializable

class SendEmail(
	var result: Boolean?
) : Serializable
