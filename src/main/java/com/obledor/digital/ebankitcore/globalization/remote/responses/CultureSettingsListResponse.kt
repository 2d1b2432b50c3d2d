package com.obledor.digital.ebankitcore.globalization.remote.responses

import com.obledor.digital.ebankitcore.datastore.local.globalization.CultureSettingsEntity
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * GET /v1/settings/globalization/list: the cultures the app may use; each item has the columns of
 * the stored culture settings.
 */
class CultureSettingsListResponse : ResponseObject<List<CultureSettingsEntity>>()
