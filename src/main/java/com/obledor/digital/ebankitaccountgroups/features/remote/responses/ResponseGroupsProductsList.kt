package com.obledor.digital.ebankitaccountgroups.features.remote.responses

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * ResponseObject whose payload is the list of products of one accounting group.
 */
class ResponseGroupsProductsList : ResponseObject<List<ProductDTO>>()
