/*
 * Types the reply envelope for release notes, binding the shared ResponseObject result to a
 * ReleaseNotesDTO value.
 */
package com.obledor.digital.ebankitpublishing.features.remote.responses.publishing

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitpublishing.features.remote.objects.publishing.ReleaseNotesDTO

class ResponseGetReleaseNotes: ResponseObject<ReleaseNotesDTO>()
