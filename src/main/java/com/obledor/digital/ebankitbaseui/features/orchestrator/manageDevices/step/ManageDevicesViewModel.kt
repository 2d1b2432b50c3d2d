/*
 * Builds the manage-devices list from an orchestrator step body and handles logging out a single
 * device. mapToOutput reads the parsed body, keeps the devices in mDevicesList, rebuilds itemsList
 * through mapOrchestratorResponse, and posts either content or an error to the step output.
 * logoutDevice runs the logout use case in viewModelScope and posts a success or error top alert
 * to a separate event stream. getDeviceExternalId searches mDevicesList, so it only finds devices
 * after mapToOutput has stored them. List labels and alert texts are read through viewContext, so
 * a missing context leaves items unbuilt and alert messages null.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageDevices.step

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.security.manageDevices.RequestDeviceLogoutServiceInput
import com.obledor.digital.ebankitbase.features.useCases.security.manageDevices.RequestDeviceLogoutUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageDevices.step.adapter.EbkManageDevicesContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.convertToDateAndTimeFormat
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.google.android.material.color.MaterialColors
import kotlinx.coroutines.launch

open class ManageDevicesViewModel(
    private val requestDeviceLogoutUseCase: RequestDeviceLogoutUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
): OrchestratorStepBaseViewModel<DeviceListBody, ManageDevicesDTO>(
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore
) {
    /**
     * Step output that holds a reference to the view model's own itemsList rather than a copy, so
     * a later rebuild clears and refills the list already handed out in earlier content.
     */
    open class ManageDevicesData(val devicesList: ArrayList<EbkBaseSwipeDragNDropListItem<EbkManageDevicesContentData>>): BaseOrchestratorStepOutput
    
    /**
     * Last device list taken from the step body; stays null until mapToOutput finds a parsed body,
     * and getDeviceExternalId reads from it.
     */
    protected var mDevicesList: List<DeviceInfoDTO>? = null
    /**
     * Reused list that backs every ManageDevicesData; it is cleared at the start of each mapping,
     * not replaced.
     */
    protected val itemsList = ArrayList<EbkBaseSwipeDragNDropListItem<EbkManageDevicesContentData>>()
    
    /**
     * A missing body and an empty or null contents list both end in Error(true); only a non-empty
     * list produces content.
     */
    override fun mapToOutput() {
        getParsedBody()?.let {
            mDevicesList = it.devicePaginationResult.contents
            if (mDevicesList.isNullOrEmpty().not()) {
                mapOrchestratorResponse(mDevicesList)
                
                // postValue queues the value for the main thread, so this is allowed from any
                // thread.
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        ManageDevicesData(itemsList)
                    )
                )
            } else {
                _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
            }
        } ?: _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
    }
    
    protected open fun mapOrchestratorResponse(devicesList: List<DeviceInfoDTO>?) {
        // Clearing first keeps a repeated mapping from adding each device twice.
        itemsList.clear()
        devicesList?.forEach {
            // Without a view context no item is added, yet mapToOutput still posts Content with an
            // empty list.
            viewContext?.let { context ->
                // check if device is current device
                if (coreModuleDataStore.deviceDetailsStore.deviceId == it.deviceExternalId) {
                    // The same string resource is used for both the top label and the item's
                    // accessibility text.
                    val currentDeviceLabel = context.getString(R.string.security_manageDevicesThisDeviceLabel)
                    itemsList.add(
                        0,
                        EbkBaseSwipeDragNDropListItem(
                            itemId = it.deviceId ?: "",
                            itemContentData = EbkManageDevicesContentData(
                                topLabel = TextLabel(
                                    value = currentDeviceLabel,
                                    color = MaterialColors.getColor(
                                        context,
                                        R.attr.colorSuccess,
                                        Color.YELLOW
                                    )
                                ),
                                middleLabel = TextLabel(value = it.model.toDisplay("")),
                                bottomLabel = TextLabel(
                                    value = it.operatingSystemDescription,
                                    textStyle = R.style.ManageDevicesListSecondText
                                )
                            ),
                            itemAccessibilityText = context.getString(R.string.security_manageDevicesThisDeviceLabel)
                        )
                    )
                } else {
                    // Other devices are appended in their received order and show a formatted
                    // short last-login date plus a logout icon.
                    itemsList.add(
                        EbkBaseSwipeDragNDropListItem(
                            itemId = it.deviceId ?: "",
                            itemContentData = EbkManageDevicesContentData(
                                topLabel = TextLabel(
                                    value = context.getString(
                                        R.string.security_manageDevicesLastLoginLabel,
                                        it.lastLoginDate?.convertToDateAndTimeFormat(coreModuleDataStore, DateType.Short)
                                    ),
                                    color = MaterialColors.getColor(
                                        context,
                                        R.attr.colorOnSurface,
                                        Color.YELLOW
                                    )
                                ),
                                middleLabel = TextLabel(value = it.model.toDisplay("")),
                                bottomLabel = TextLabel(
                                    value = it.operatingSystemDescription,
                                    textStyle = R.style.ManageDevicesListSecondText
                                ),
                                endIcon = ListIcon(
                                    resourceId = R.drawable.ic_manage_devices_logout,
                                    accessibilityText = context.getString(R.string.accessibilitySecurity_manageDevicesLogoutIcon)
                                )
                            ),
                            itemAccessibilityText = context.getString(
                                R.string.accessibilitySecurity_manageDevicesLastLoginItem,
                                it.model,
                                it.operatingSystemDescription,
                                it.lastLoginDate?.convertToDateAndTimeFormat(coreModuleDataStore, DateType.Short)
                            )
                        )
                    )
                }
            }
        }
    }
    
    /**
     * Logout results go to their own stream, separate from the step output, and are exposed
     * read-only through deviceLogoutOutput.
     */
    protected var _deviceLogoutOutput: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val deviceLogoutOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _deviceLogoutOutput
    
    /**
     * The caller passes both ids; deviceExternalId is normally found with getDeviceExternalId from
     * the tapped item's id.
     */
    open fun logoutDevice(deviceId: String, deviceExternalId: String) {
        viewModelScope.launch {
            requestDeviceLogoutUseCase.invoke(
                input = RequestDeviceLogoutServiceInput(
                    deviceId = deviceId,
                    deviceExternalId = deviceExternalId
                )
            ).run {
                // Each outcome posts exactly one value to _deviceLogoutOutput, either error alert
                // data or success alert data.
                when (this) {
                    is UseCaseResult.Error -> {
                        val error = this.error as UseCaseError
                        _deviceLogoutOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                getErrorAlertData()
                            )
                        )
                    }
                    
                    is UseCaseResult.Success -> {
                        // A success whose result is null is still reported with the error alert,
                        // so only a non-null result shows the success message.
                        val output = this.data as GenericOutput
                        output.result?.let {
                            _deviceLogoutOutput.postValue(
                                ViewModelOutputUIModel.Content(
                                    getSuccessAlertData()
                                )
                            )
                        } ?: _deviceLogoutOutput.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                    }
                }
            }
        }
    }
    
    /**
     * Returns an empty string when no list is stored or no device has this id. If the matching
     * device has a null deviceExternalId, the !! throws a NullPointerException instead of falling
     * back to the empty string.
     */
    open fun getDeviceExternalId(itemDeviceId: String): String = mDevicesList?.firstOrNull {
        it.deviceId == itemDeviceId
    }?.let { it.deviceExternalId!! } ?: ""
    
    /**
     * The message and its accessibility text come from the same string resource and are null when
     * viewContext is missing.
     */
    open fun getSuccessAlertData() = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Success,
        iconVisibility = true,
        messageText = viewContext?.getString(R.string.security_manageDevicesSuccessMessage),
        messageAccessibilityText = viewContext?.getString(R.string.security_manageDevicesSuccessMessage)
    )
    
    /**
     * The error alert used for both a failed use case and a success without a result; texts are
     * null without a view context.
     */
    open fun getErrorAlertData() = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Error,
        iconVisibility = true,
        messageText = viewContext?.getString(R.string.security_manageDevicesErrorMessage),
        messageAccessibilityText = viewContext?.getString(R.string.security_manageDevicesErrorMessage)
    )
}
