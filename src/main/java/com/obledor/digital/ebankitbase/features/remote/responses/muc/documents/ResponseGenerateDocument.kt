/*
 * Binds the generic ResponseObject to GeneratedDocumentDTO as a named response type, adding no
 * members of its own.
 */
package com.obledor.digital.ebankitbase.features.remote.responses.muc.documents

import com.obledor.digital.ebankitbase.features.remote.objects.muc.documents.GeneratedDocumentDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponseGenerateDocument: ResponseObject<GeneratedDocumentDTO>()
