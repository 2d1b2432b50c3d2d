/*
 * Loads deep-link definitions from a bundled JSON file and, when the app configuration names a
 * custom deep-link file, appends that file's entries as well. run reads the core file first and
 * only then decides whether a second read is needed. Both reads go through
 * readJsonFilesAndReturnResponsePair, which turns the service's DataResponse into a success or a
 * bare error. The merged or core-only list is wrapped in a DeepLinkInfoOutput, and any read
 * failure becomes the same internal service error.
 */
package com.obledor.digital.ebankitcoreui.deepLinks.usecase

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.readJsonFiles.objects.ReadJsonResponseType
import com.obledor.digital.ebankitcoreui.deepLinks.objects.DeepLink
import com.obledor.digital.ebankitcoreui.deepLinks.objects.DeepLinkInfoInput
import com.obledor.digital.ebankitcoreui.deepLinks.objects.output.DeepLinkInfoOutput
import com.obledor.digital.ebankitcoreui.deepLinks.service.CoreUIReadJsonService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class ReadDeepLinkInformationUseCase constructor(
    internal val coreUIReadJsonService: CoreUIReadJsonService,
    private val coreConfigurations: CoreConfigurations
): UseCaseInteractor<DeepLinkInfoInput, DeepLinkInfoOutput, UseCaseError<Any>>() {

    companion object {
        private const val CORE_DEEPLINKS_JSON = "coreDeepLinksInfo.json"
    }

    /**
     * Every input is accepted, and run never reads the input, so the result depends only on the
     * JSON files and the configuration.
     */
    override suspend fun validateInput(input: DeepLinkInfoInput): Boolean {
        return true
    }

    override suspend fun run(input: DeepLinkInfoInput): UseCaseResult<DeepLinkInfoOutput, UseCaseError<Any>> {
        val deepLinks = readJsonFilesAndReturnResponsePair(CORE_DEEPLINKS_JSON)

        return when (deepLinks) {
            ReadJsonResponseType.Error -> returnUseCaseError()

            is ReadJsonResponseType.Success -> {
                // The elvis return ends run early with only the core links when generalSettings or
                // its custom filename is null.
                val customDeeplinkListFileName =
                    coreConfigurations.appConfigurations.generalSettings?.customDeeplinksListFilename
                        ?: return returnUseCaseSuccess(deepLinks.data)
                // If the custom file fails to read, the whole result is an error and the core
                // links already read are discarded.
                loadCustomValues(customDeeplinkListFileName, deepLinks.data)
            }
        }
    }

    private suspend fun readJsonFilesAndReturnResponsePair(jsonFilePath: String): ReadJsonResponseType<List<DeepLink>> =
        coroutineScope {
            // The read runs on the IO dispatcher. Any DataResponse.Error becomes the data-less
            // ReadJsonResponseType.Error, so the service's error details are dropped here.
            withContext(Dispatchers.IO) {
                return@withContext when (val deepLinksInfo =
                    coreUIReadJsonService.readDeepLinkInformation(
                        ReadJsonInput(jsonFilePath)
                    )
                ) {
                    is DataResponse.Success -> {
                        ReadJsonResponseType.Success(deepLinksInfo.data.deepLinks)
                    }
                    is DataResponse.Error -> ReadJsonResponseType.Error
                }
            }
        }

    private suspend fun loadCustomValues(
        customDeeplinkListFileName: String,
        initialValues: List<DeepLink>
    ): UseCaseResult<DeepLinkInfoOutput, UseCaseError<Any>> {
        return when(val customDeepLinks = readJsonFilesAndReturnResponsePair(customDeeplinkListFileName)) {
            is ReadJsonResponseType.Success -> returnUseCaseSuccess(mergeDeeplink(initialValues, customDeepLinks.data))
            is ReadJsonResponseType.Error -> returnUseCaseError()
        }

    }

    private fun mergeDeeplink(
        initialValues: List<DeepLink>,
        customValues: List<DeepLink>
    ): List<DeepLink> {
        // Core entries come first and distinct keeps the first of equal items, so core [A, B] and
        // custom [B, C] give [A, B, C]. Duplicates within one file also collapse.
        return (initialValues + customValues).distinct()
    }

    /**
     * Both read failures map to the same internal service error, so callers cannot tell which file
     * failed.
     */
    private fun returnUseCaseError(): UseCaseResult<DeepLinkInfoOutput, UseCaseError<Any>> {
        return UseCaseResult.Error(
            UseCaseError.RemoteServiceError(
                ServiceError.InternalError()
            )
        )
    }

    private fun returnUseCaseSuccess(list: List<DeepLink>): UseCaseResult<DeepLinkInfoOutput,UseCaseError<Any>> {
        // The list is copied into a new mutable list before it is wrapped in the output.
        return UseCaseResult.Success(DeepLinkInfoOutput(list.toMutableList()))
    }

}
