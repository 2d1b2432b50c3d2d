/*
 * Serializable record of an uploaded image's nullable id, name and side.
 */
package com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.uploadImage

import java.io.Serializable

class ResultUpload(
	var id: Int?,
	var imageName: String?,
	var side: Int?
) : Serializable
