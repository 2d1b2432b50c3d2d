/*
 * Names the ResponseObject type whose payload is a single Int.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.responses.messages

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponseSecureMessagesCounter : ResponseObject<Int>()
