/*
 * Has the same shape as DeleteImageResponse: a ResponseObject with a Boolean payload.
 */
package com.obledor.digital.marketplaceChequesCore.remote.responses.voidCheque

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class SendEmailResponse : ResponseObject<Boolean>()
