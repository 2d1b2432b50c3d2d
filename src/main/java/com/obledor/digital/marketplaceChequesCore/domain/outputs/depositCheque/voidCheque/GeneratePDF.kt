package com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.voidCheque

import java.io.Serializable

/**
 * The generated void cheque document: its file name and its content (the PDF, Base64-encoded).
 * Both are null when the response carried no result.
 */
class GeneratePDF(
	var filename: String?,
	var content: String?
) : Serializable
