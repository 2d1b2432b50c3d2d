/*
 * Public suspend contract for the publishing calls. Each method takes one service input object
 * that bundles the request parameters with cache and header options. The result comes back
 * directly as a DataResponse, so callers never handle the Deferred of PublishingApi.
 */
package com.obledor.digital.ebankitpublishing.features.remote.api.publishing

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitpublishing.features.remote.responses.publishing.ResponseGetContentByContentId
import com.obledor.digital.ebankitpublishing.features.remote.responses.publishing.ResponseGetContentByModule
import com.obledor.digital.ebankitpublishing.features.remote.responses.publishing.ResponseGetReleaseNotes
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetContentByContentIdServiceInput
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetContentByModuleServiceInput
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetReleaseNotesServiceInput

interface PublishingApiService {

    /**
     * Returns either the module's content list or the error the call produced.
     */
    suspend fun getContentByModule(input: GetContentByModuleServiceInput):
            DataResponse<ResponseGetContentByModule, ServiceError>

    /**
     * Looks up one content item, which is identified by both module and id.
     */
    suspend fun getContentByContentId(input: GetContentByContentIdServiceInput):
            DataResponse<ResponseGetContentByContentId, ServiceError>

    /**
     * The platform is not part of the input; the implementation supplies it.
     */
    suspend fun getReleaseNotes(input: GetReleaseNotesServiceInput):
            DataResponse<ResponseGetReleaseNotes, ServiceError>
}
