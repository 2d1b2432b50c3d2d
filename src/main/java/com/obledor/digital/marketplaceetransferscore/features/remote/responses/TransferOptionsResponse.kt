/*
 * Fixes the ResponseObject payload type to TransferOptionsDTO, giving a concrete class to parse
 * transfer-options replies into.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.responses

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferOptionsDTO

class TransferOptionsResponse : ResponseObject<TransferOptionsDTO>()
