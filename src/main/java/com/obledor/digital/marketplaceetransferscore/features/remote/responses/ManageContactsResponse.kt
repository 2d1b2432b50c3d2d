/*
 * Binds the shared ResponseObject wrapper to a ManageContactDTO payload, giving a concrete class
 * to parse into.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.responses

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.ManageContactDTO

class ManageContactsResponse : ResponseObject<ManageContactDTO>()
