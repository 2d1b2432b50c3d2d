/*
 * Gives suspendable use cases a fixed order: calling one validates the input, then runs the
 * subclass logic.
 */
package com.obledor.digital.ebankitapiauthentication.useCases

import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult

abstract class AuthorizationUseCaseInteractor<I, O : Any?, E : UseCaseError<*>> {

    suspend operator fun invoke(input: I): UseCaseResult<O, UseCaseError<*>> {
        // Failed validation returns InvalidInput and never calls run.
        if (!validateInput(input)) return UseCaseResult.Error(UseCaseError.InvalidInput)
        return run(input)
    }

    protected abstract suspend fun validateInput(input: I): Boolean

    protected abstract suspend fun run(input: I): UseCaseResult<O, E>
}
