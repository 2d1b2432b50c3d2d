/*
 * Builds the application's page list from two sets of JSON files named in the app configurations:
 * custom page files and ebk page files. Each set is read file by file, mapped to
 * ApplicationPageInfo and joined into one list. A failed read of any file makes run return an
 * InternalError result. The custom files are read first, so a failure there stops run before any
 * ebk file is read. mergePages then drops each ebk page that clashes with a custom page and
 * appends the custom pages after the ebk pages that remain.
 */
package com.obledor.digital.ebankitcore.navigation.usecases

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.dto.ApplicationPageListDTO
import com.obledor.digital.ebankitcore.navigation.outputs.ApplicationPagesOutput
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.readJsonFiles.objects.ReadJsonResponseType
import kotlinx.coroutines.coroutineScope

class GetApplicationPagesInfoUseCase(
    private val readJsonService: ReadJsonService,
    private val coreConfigurations: CoreConfigurations
) : UseCaseInteractor<ServiceInput, ApplicationPagesOutput, UseCaseError<Any>>() {

    override suspend fun run(input: ServiceInput): UseCaseResult<ApplicationPagesOutput, UseCaseError<Any>> {
        val fileNamesCustom = coreConfigurations.appConfigurations.customApplicationPageFileNameList
        val customPages = readJsonFilesAndReturnResponsePair(fileNamesCustom).let {
            when (it) {
                is ReadJsonResponseType.Success -> it.data
                // Early return from run, so the ebk files are never read when a custom file fails.
                ReadJsonResponseType.Error -> return UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(ServiceError.InternalError())
                )
            }
        }

        val fileNames = coreConfigurations.appConfigurations.ebkApplicationPageFileNameList
        val ebkPages = readJsonFilesAndReturnResponsePair(fileNames).let {
            when (it) {
                is ReadJsonResponseType.Success -> it.data
                ReadJsonResponseType.Error -> return UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        ServiceError.InternalError()
                    )
                )
            }
        }
        // Ebk pages are passed first because mergePages filters only its first argument against
        // keys taken from the second.
        val mergedPages = mergePages(ebkPages, customPages)
        return UseCaseResult.Success(ApplicationPagesOutput(mergedPages))
    }

    // Reads every given file and joins their pages, failing if any file could not be read
    private suspend fun readJsonFilesAndReturnResponsePair(fileNames: List<String>) =
        coroutineScope {
            val pages = ArrayList<ApplicationPageInfo>()
            // Every file is read before any response is checked, so one failure still costs all
            // the reads. An empty list of file names gives a Success with no pages.
            for (response in readApplicationPageJsonFilesAndReturnResponsePair(fileNames)) {
                when (response) {
                    is DataResponse.Success -> pages.addAll(mapToApplicationPageInfo(response.data))
                    is DataResponse.Error -> return@coroutineScope ReadJsonResponseType.Error
                }
            }
            ReadJsonResponseType.Success(pages)
        }

    private suspend fun readApplicationPageJsonFilesAndReturnResponsePair(fileNames: List<String>) =
        coroutineScope {
            // The reads run one after another in list order, because map calls the suspending read
            // inline and starts no new coroutines.
            fileNames.map { fileName -> readJsonService.readApplicationPagesJson(ReadJsonInput(fileName)) }
        }

    private fun mapToApplicationPageInfo(applicationPageListDTO: ApplicationPageListDTO): List<ApplicationPageInfo> =
        applicationPageListDTO.pages.map {
            // The arguments are positional, so their order must match the parameter order of the
            // ApplicationPageInfo constructor.
            ApplicationPageInfo(
                it.target,
                it.id,
                it.alias,
                it.transactionSecurityCenterId,
                it.toolbarTitleResourceKey,
                it.accessibilityToolbarTitleResourceKey,
                it.iconResourceKey,
                it.deepLink,
                it.clientAction,
                it.isCollapsingToolbar,
                it.bottomNavigationInfo
            )
        }

    /**
     * Every input passes.
     */
    override suspend fun validateInput(input: ServiceInput): Boolean {
        return true
    }

    companion object {
        /**
         * Merges pages from two sources with custom pages taking precedence by target,
         * then by transactionSecurityCenterId
         */
        fun mergePages(
            ebkPages: List<ApplicationPageInfo>,
            customPages: List<ApplicationPageInfo>
        ): List<ApplicationPageInfo> {
            // A custom page's key is its target, or its transactionSecurityCenterId as a string
            // when the target is null. Example: a custom page with target null and id 42 gives the
            // key "42". An ebk page with target "home" and id 42 is then dropped because "42" is
            // in the set.
            val customKeys = customPages.map { it.target ?: "${it.transactionSecurityCenterId}" }.toSet()
            return ebkPages.asSequence().filter {
                // An ebk page is kept only if neither its target nor its id string is a key. The
                // result keeps the surviving ebk pages in their order, followed by all custom
                // pages in theirs.
                !customKeys.contains(it.target) &&
                        !customKeys.contains("${it.transactionSecurityCenterId}")
            }.toList() + customPages
        }
    }
}
