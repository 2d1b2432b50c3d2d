/*
 * Types the reply envelope for a module's content, so its result holds a List of ContentDTO
 * values.
 */
package com.obledor.digital.ebankitpublishing.features.remote.responses.publishing

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitpublishing.features.remote.objects.publishing.ContentDTO

class ResponseGetContentByModule: ResponseObject<List<ContentDTO>>()
