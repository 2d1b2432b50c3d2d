/*
 * Retrofit endpoint for user info: a GET to a full URL given per call, with caller headers,
 * returning a Deferred DataResponse of UserInfoResponse or ServiceError.
 */
package com.obledor.digital.ebankitcore.oAuth.useCase.userinfo

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface UserInfoServerAPI {
	@GET
	fun userInfo(
		@Url url: String,
		@HeaderMap headerMap: Map<String, String>
	): Deferred<DataResponse<UserInfoResponse, ServiceError>>
}
