/*
 * Serializable holder for an image's data, extension and size, all nullable strings.
 */
package com.obledor.digital.marketplaceChequesCore.domain.outputs.chequeImage.transactionImages

import java.io.Serializable

class GetTransactionImages(
	var imageData: String?,
	var fileExtension: String?,
	var fileSize: String?
) : Serializable
