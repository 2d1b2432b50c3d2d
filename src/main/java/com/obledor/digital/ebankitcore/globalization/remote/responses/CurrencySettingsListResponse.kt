package com.obledor.digital.ebankitcore.globalization.remote.responses

import com.obledor.digital.ebankitcore.datastore.local.globalization.CurrencySettingsEntity
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * GET /v1/settings/globalization/currencies: the currencies and how each is written.
 */
class CurrencySettingsListResponse : ResponseObject<List<CurrencySettingsEntity>>()
