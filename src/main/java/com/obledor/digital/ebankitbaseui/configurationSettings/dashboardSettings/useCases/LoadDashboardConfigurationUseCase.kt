/*
 * Loads the dashboard configuration by picking a file name from the core configurations, asking
 * the JSON service to read it, then mapping the returned DTO into the local model. A successful
 * read becomes a Success holding LoadDashboardConfigurationOutput, and a service error becomes an
 * Error wrapping that error. Two private overloads do the mapping, one for each DTO level, and the
 * widget mapper calls the settings mapper for each widget that has settings.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.useCases

import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects.DashboardConfigurationDTO
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects.DashboardWidget
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects.DashboardWidgetSettings
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects.DashboardWidgetSettingsDTO
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects.LocalDashboardConfiguration
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.outputs.LoadDashboardConfigurationOutput
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.services.ReadDashboardConfigurationJsonService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput

class LoadDashboardConfigurationUseCase(
    private var readDashboardConfigurationJsonService: ReadDashboardConfigurationJsonService,
    private val coreConfigurations: CoreConfigurations
) : UseCaseInteractor<ServiceInput, LoadDashboardConfigurationOutput, UseCaseError<Any>>() {
    companion object {
        /**
         * Default file name, used when no custom one is configured.
         */
        private const val productListFilename = "baseUIDashboardSettings.json"
    }

    /**
     * Accepts every input, because run reads its file name from the configurations and not from
     * the input.
     */
    override suspend fun validateInput(input: ServiceInput): Boolean {
        return true
    }

    /**
     * Falls back to the default name both when generalSettings is null and when it has no custom
     * name, so a missing settings block still loads the default file.
     */
    override suspend fun run(input: ServiceInput): UseCaseResult<LoadDashboardConfigurationOutput, UseCaseError<Any>> {
        // A custom settings file from the general settings takes precedence over the default one
        val fileName =
            coreConfigurations.appConfigurations.generalSettings?.customDashboardSettingsFileName
                ?: productListFilename

        return when (val response =
            readDashboardConfigurationJsonService.readDashboardSettingsJson(ReadJsonInput(fileName))) {
            is DataResponse.Success -> {
                val localDashboardSettings = mapToDashboardSettings(response.data)

                UseCaseResult.Success(
                    LoadDashboardConfigurationOutput(
                        localDashboardConfiguration = localDashboardSettings
                    )
                )
            }

            is DataResponse.Error -> {
                // The service's error is passed on unchanged inside RemoteServiceError.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }

    /**
     * Maps each widget in list order, copying its fields one to one. A widget without settings
     * keeps null settings, and an empty widget list gives a configuration with no widgets.
     */
    private fun mapToDashboardSettings(dto: DashboardConfigurationDTO): LocalDashboardConfiguration {
        return LocalDashboardConfiguration(
            dashboardWidgets = dto.dashboardWidgets.map { dto ->
                DashboardWidget(
                    name = dto.name,
                    order = dto.order,
                    segmentIds = dto.segmentIds,
                    visibleByDefault = dto.visibleByDefault,
                    isMandatory = dto.isMandatory,
                    settings = dto.settings?.let { mapToDashboardSettings(it) }
                )
            },
        )
    }

    /**
     * Copies the two settings fields as they are, with no defaults or checks.
     */
    private fun mapToDashboardSettings(dto: DashboardWidgetSettingsDTO): DashboardWidgetSettings {
        return DashboardWidgetSettings(
            showMainFirst = dto.showMainFirst,
            maxAccountsToShow = dto.maxAccountsToShow
        )
    }
}
