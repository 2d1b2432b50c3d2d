/*
 * Loads the disclaimers.json configuration through the injected reader and picks the record whose
 * transaction ID equals the one given at construction. It returns that record as the use case
 * result. The match is also written to the shared Disclaimer holder, so screens observing it
 * receive the same record. A read failure becomes a RemoteServiceError and leaves the holder
 * untouched.
 */
package com.obledor.digital.marketplacebaseui.disclaimers.navigation

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput

class GetDisclaimersUseCase (
private val jsonService: ReadDisclaimersConfigurationJson,
private val transactionId: String?
) : UseCaseInteractor<ServiceInput, DisclaimerOutput, UseCaseError<Any>>() {
    /**
     * Accepts every input, because the ServiceInput is never consulted and the file name is fixed.
     */
    override suspend fun validateInput(input: ServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: ServiceInput): UseCaseResult<DisclaimerOutput, UseCaseError<Any>> {
        when (val response = jsonService.readDisclaimersConfigurationJson(
            ReadJsonInput(
                FILE_NAME
            )
        )) {
            is DataResponse.Success -> {
                val result = response.data
                return UseCaseResult.Success(
                    DisclaimerOutput(
                        returnDisclaimersKeysForScreen(result)
                    )
                )
            }
            is DataResponse.Error -> {
                return UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }

    // Picks the disclaimer for this transaction and publishes it to the shared Disclaimer holder
    private fun returnDisclaimersKeysForScreen(disclaimers: DisclaimersDTO): DisclaimerDTO? {
        var infoKeys: DisclaimerDTO? = null
        for(key in mapToDisclaimersInformation(disclaimers)){
            // The loop never stops early, so with duplicate IDs the last match wins; with no match
            // infoKeys stays null and null is published. Kotlin's null-safe String? equals treats
            // two nulls as equal, so a null transactionId matches records that lack an ID.
            if(key.transactionId.equals(transactionId)){
                infoKeys = key
            }
        }
        Disclaimer.getDisclaimer().saveDisclaimer(infoKeys)
        return infoKeys
    }

    private fun mapToDisclaimersInformation(disclaimersDTO: DisclaimersDTO): List<DisclaimerDTO>{
        return disclaimersDTO.disclaimers.map { disclaimer -> DisclaimerDTO(
            disclaimer.transactionId,
            disclaimer.global,
            disclaimer.input,
            disclaimer.confirmation,
            disclaimer.conclusion) }
    }
    companion object {
        private const val FILE_NAME = "disclaimers.json"
    }
}
