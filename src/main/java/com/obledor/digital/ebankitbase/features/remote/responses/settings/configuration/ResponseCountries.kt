package com.obledor.digital.ebankitbase.features.remote.responses.settings.configuration

import com.obledor.digital.ebankitbase.features.remote.objects.settings.configuration.CountryDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * Response with a list of the available countries
 *
 */
class ResponseCountries: ResponseObject<List<CountryDTO>>()
