/*
 * Names the ResponseObject type whose payload is a list of MessageIsReadOutputDTO, keeping that
 * type argument in the class signature.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages.MessageIsReadOutputDTO

class ResponseSecureMessagesIsRead : ResponseObject<List<MessageIsReadOutputDTO>>()
