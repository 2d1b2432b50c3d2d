/*
 * Binds ResponseObject to ProductListDTO in a named subclass with an empty body.
 */
package com.obledor.digital.ebankitbase.features.remote.responses.accounting.products

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductListDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponseProductsList: ResponseObject<ProductListDTO>() {

}
