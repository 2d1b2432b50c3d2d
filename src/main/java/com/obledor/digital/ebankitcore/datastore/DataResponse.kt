/*
 * Holds either data or an error; Nothing plus covariance lets each case fit any DataResponse.
 */
package com.obledor.digital.ebankitcore.datastore

sealed class DataResponse<out D : Any?, out E : Any?> {

    class Error<out E : Any?>(val error: E) : DataResponse<Nothing, E>()

    class Success<out D : Any?>(val data: D) : DataResponse<D, Nothing>()
}
