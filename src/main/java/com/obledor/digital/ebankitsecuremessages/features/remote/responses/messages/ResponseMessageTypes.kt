/*
 * Names the ResponseObject type whose payload is a list of MessageTypeDTO.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages.MessageTypeDTO

class ResponseMessageTypes : ResponseObject<List<MessageTypeDTO>>()
