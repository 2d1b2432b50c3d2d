/*
 * Serializable wrapper holding a single nullable Boolean result value.
 */
package com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.deleteImage

import java.io.Serializable

class DeleteImage(
	var result: Boolean?
) : Serializable
