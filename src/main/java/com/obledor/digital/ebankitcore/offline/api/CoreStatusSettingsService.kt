/*
 * Declares the suspending contract the use case calls to get the core's offline status, yielding
 * either the parsed status response or a ServiceError.
 */
package com.obledor.digital.ebankitcore.offline.api

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.offline.response.ResponseCoreStatusSettings
import com.obledor.digital.ebankitcore.offline.useCase.input.CoreStatusSettingsInput

internal interface CoreStatusSettingsService {

    suspend fun getOfflineStatusCore(
        coreStatusSettingsInput: CoreStatusSettingsInput
    ): DataResponse<ResponseCoreStatusSettings, ServiceError>
}
