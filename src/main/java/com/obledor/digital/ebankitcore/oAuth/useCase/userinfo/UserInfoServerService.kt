/*
 * Suspending abstraction over the user-info call; UserInfoUseCase depends on it and branches on
 * the DataResponse it returns.
 */
package com.obledor.digital.ebankitcore.oAuth.useCase.userinfo

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError

interface UserInfoServerService {
    suspend fun userInfo(userInfoInput: UserInfoInput): DataResponse<UserInfoResponse, ServiceError>
}
