/*
 * Names the ResponseObject type whose payload is an IMessageItemTypedCollectionDTO, keeping that
 * type argument in the class signature.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages.IMessageItemTypedCollectionDTO

class ResponseSecureMessages : ResponseObject<IMessageItemTypedCollectionDTO>()
