/*
 * Typed response whose payload is a CoreStatusSettingsObject; the use case reads its errorObj,
 * result and headers.
 */
package com.obledor.digital.ebankitcore.offline.response

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitcore.offline.objects.CoreStatusSettingsObject

internal class ResponseCoreStatusSettings : ResponseObject<CoreStatusSettingsObject>()
