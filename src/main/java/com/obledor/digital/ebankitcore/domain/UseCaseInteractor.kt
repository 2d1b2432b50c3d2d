/*
 * Base class for use cases. invoke checks the input first and calls run only when validation
 * passes. A rejected input becomes an InvalidInput error.
 */
package com.obledor.digital.ebankitcore.domain

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

abstract class UseCaseInteractor<in I : ServiceInput, out O : BaseOutput, out E : UseCaseError<Any>> {

    abstract suspend fun validateInput(input: I): Boolean

    abstract suspend fun run(input: I): UseCaseResult<O, E>

    /**
     * The error type widens to UseCaseError<Any> because the InvalidInput branch is not
     * necessarily an E.
     */
    suspend operator fun invoke(input: I): UseCaseResult<O, out UseCaseError<Any>> {
        if (!validateInput(input)) {
            return UseCaseResult.Error(UseCaseError.InvalidInput)
        }

        return run(input)
    }
}
