/*
 * Ties ResponseObject to a GeneratePDFDTO payload; the class body is empty, so all fields and
 * behavior are inherited from ResponseObject.
 */
package com.obledor.digital.marketplaceChequesCore.remote.responses.voidCheque

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.marketplaceChequesCore.remote.objects.voidCheque.GeneratePDFDTO

class GeneratePDFResponse : ResponseObject<GeneratePDFDTO>()
