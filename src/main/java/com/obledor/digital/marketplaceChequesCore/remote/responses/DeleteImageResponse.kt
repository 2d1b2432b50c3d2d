/*
 * Binds the generic ResponseObject to a Boolean payload, so the type argument stays readable
 * through reflection on the superclass.
 */
package com.obledor.digital.marketplaceChequesCore.remote.responses

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class DeleteImageResponse: ResponseObject<Boolean>()
