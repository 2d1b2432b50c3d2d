/*
 * Carries a GeneratedDocumentDTO result, null unless set, and passes the operation id, progress
 * object, refresh flag and headers unchanged to BaseOutput; the headers default to an empty map.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.muc.documents

import com.obledor.digital.ebankitbase.features.remote.objects.muc.documents.GeneratedDocumentDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class GenerateDocumentOutput(
        var result: GeneratedDocumentDTO? = null,
        operationId: String? = null,
        progressObj: ProgressObj? = null,
        refreshContext: Boolean? = null,
        headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
