/*
 * Serializable upload response: nullable message list and success flag, plus a non-null
 * ResultUpload.
 */
package com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.uploadImage

import java.io.Serializable

class UploadImage(
	var messages: ArrayList<String>?,
	var success: Boolean?,
	var result: ResultUpload
) : Serializable
