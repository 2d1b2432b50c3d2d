package com.obledor.digital.ebankitcore.navigation.usecases

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.navigation.objects.orchestratorPage.OrchestratorPage
import com.obledor.digital.ebankitcore.navigation.objects.orchestratorPage.OrchestratorPageList
import com.obledor.digital.ebankitcore.navigation.outputs.LoadOrchestratorPagesOutput
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.readJsonFiles.objects.ReadJsonResponseType
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Builds the orchestrator page list from the custom and default page files named in the app
 * configuration.
 */
class LoadOrchestratorPagesUseCase(
    val readJsonService: ReadJsonService,
    val coreConfigurations: CoreConfigurations,
) : UseCaseInteractor<ServiceInput, LoadOrchestratorPagesOutput, UseCaseError<Any>>() {

    override suspend fun run(input: ServiceInput): UseCaseResult<LoadOrchestratorPagesOutput, UseCaseError<Any>> {

        val customPageFiles = coreConfigurations.appConfigurations.customOrchestratorPageFileNameList
        val readCustomPagesBlock = readJsonFilesAndReturnResponsePair(customPageFiles)

        return when (readCustomPagesBlock) {
            ReadJsonResponseType.Error -> {
                UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.InternalError()))
            }

            is ReadJsonResponseType.Success -> {
                // Default files are read only after the custom files succeed. A failure in either
                // set gives InternalError.
                val obledorPageFiles = coreConfigurations.appConfigurations.ebkOrchestratorPageFileNameList
                val readObledorPagesBlock = readJsonFilesAndReturnResponsePair(obledorPageFiles)

                when (readObledorPagesBlock) {
                    is ReadJsonResponseType.Error -> {
                        UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.InternalError()))
                    }

                    is ReadJsonResponseType.Success -> {
                        // Each Success holds the flattened List<OrchestratorPage> built in
                        // readJsonFilesAndReturnResponsePair.
                        val customPages = readCustomPagesBlock.data as List<OrchestratorPage>
                        val defaultPages = readObledorPagesBlock.data as List<OrchestratorPage>
                        val mergedPages = mergeOrchestratorPages(
                            customPages = customPages,
                            defaultPages = defaultPages
                        )
                        UseCaseResult.Success(LoadOrchestratorPagesOutput(
                            pages = mergedPages
                        ))
                    }
                }
            }
        }
    }

    // Reads the given page files in parallel and joins their pages into a single response
    private suspend fun readJsonFilesAndReturnResponsePair(fileNames: List<String>): ReadJsonResponseType<List<OrchestratorPage>> =
        coroutineScope {
            val responses = fileNames.map { fileName ->
                async { readJsonService.readJsonFile(fileName, OrchestratorPageList::class.java) }
            }.awaitAll()
            // One failed file fails the whole set. An empty file list gives Success with an empty
            // list.
            if (responses.any { it == ReadJsonResponseType.Error }) {
                ReadJsonResponseType.Error
            } else {
                // The async results are awaited in input order, so pages keep the order of the
                // file list.
                ReadJsonResponseType.Success(
                    responses.flatMap {
                        mapToOrchestratorPageList((it as ReadJsonResponseType.Success<*>).data as OrchestratorPageList)
                    }
                )
            }
        }

    private fun mapToOrchestratorPageList(pageList: OrchestratorPageList): List<OrchestratorPage> =
        pageList.pages.map { OrchestratorPage(it.pageName, it.className, it.functionalityIds) }

    override suspend fun validateInput(input: ServiceInput): Boolean {
        return true
    }

    companion object {
        /***
         * This method is responsible to merge two list of pages. When receive the customPages list and merge with defaultPages,
         * the resulting list ahs all custom pages plus all defaultPages not repeated. If a default page is repeated (has the same
         * pageName and functionalityIds of a custom page, this default page will be ignored (not considered).
         * @param defaultPages is a list of OrchestratorPage whose pages not repeated in customPages come first
         * @param customPages is a list of OrchestratorPage that will be appended to the remaining defaultPages
         * @return is a list with all default pages not repeated and custom pages
         */
        fun mergeOrchestratorPages(defaultPages: List<OrchestratorPage>, customPages: List<OrchestratorPage>): List<OrchestratorPage> =
            defaultPages
                .asSequence()
                .filter { isNotInList(customPages, it) }
                .toList() + customPages

        /**
         * A page matches only when both pageName and functionalityIds are equal. The same name
         * with different ids is treated as a different page.
         */
        fun isNotInList(customPages: List<OrchestratorPage>, page: OrchestratorPage): Boolean{
            return customPages.none {
                it.pageName == page.pageName && it.functionalityIds == page.functionalityIds
            }
        }
    }
}
