/*
 * Serializable record of one image: nullable id, name, data text and side as an Int.
 */
package com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.getImage

import java.io.Serializable

class GetImage(
	var id: Int?,
	var imageName: String?,
	var imageData: String?,
	var side: Int?
) : Serializable
