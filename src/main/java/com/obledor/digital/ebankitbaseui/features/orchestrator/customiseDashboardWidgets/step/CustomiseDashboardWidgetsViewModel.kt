/*
 * Backs a step where the user reorders dashboard widgets and toggles their visibility, then saves
 * the result to the local data store. mapToOutput builds the working list by merging the
 * segment-filtered widgets from baseUIInformation with any saved local configuration, then posts
 * either list items or an empty-state alert. The UI sends edited lists back through
 * updateWidgetList, and saveConfigurationChanges renumbers and persists them, then posts a success
 * top alert and the refreshed list. Two lists are kept: listWidgets is the working list, and
 * currentListWidgets holds copies taken whenever the list is set or saved.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseDashboardWidgets.step

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects.DashboardWidget
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric.CustomiseItemData
import com.obledor.digital.ebankitbaseui.features.util.DashboardWidgetConfig
import com.obledor.digital.ebankitbaseui.features.util.dashboardWidgetsMergeLocalConfigWithJsonConfig
import com.obledor.digital.ebankitbaseui.storage.BaseUIInformation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dashboardConfiguration.DashboardLocalConfig
import com.obledor.digital.ebankitcore.datastore.local.dashboardConfiguration.DashboardLocalWidget
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import kotlinx.coroutines.launch

/**
 * baseUIInformation is the only constructor dependency kept by this class, as the source of the
 * widget definitions; the others are passed to the base step.
 */
open class CustomiseDashboardWidgetsViewModel(
    private val baseUIInformation: BaseUIInformation,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : OrchestratorStepBaseViewModel<BaseBody, TRX02097EndAdditionalInfo>(
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore
) {

    /**
     * Only setDashboardWidgets posts here, once the configuration has been written, so the save
     * alert is observed apart from the list content.
     */
    private var _saveChangesTopAlertOutput:  SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val saveChangesTopAlertOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _saveChangesTopAlertOutput


    /**
     * Each list item's tag is the DashboardWidgetConfig it was built from, and updateWidgetList
     * reads the widget data back from it.
     */
    open class CustomiseDashboardWidgetsData(
        val customiseDashboardWidgetsListOutput: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>
    ) : BaseOrchestratorStepOutput

    /**
     * Holds the exact objects passed to setWidgetsList, and saveConfigurationChanges changes their
     * order in place.
     */
    private val listWidgets: MutableList<DashboardWidgetConfig> = mutableListOf()
    /**
     * Holds copies, so in-place edits to listWidgets do not reach it; it is refreshed on every
     * setWidgetsList and after each save.
     */
    private val currentListWidgets: MutableList<DashboardWidgetConfig> = mutableListOf()


    override fun mapToOutput() {
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)


        // Without a view context nothing is merged, and listWidgets keeps its previous contents,
        // which then decide between Content and Empty below.
        viewContext?.let { context ->
            val dashboardLocalConfig = coreModuleDataStore.dashboardConfiguration.dashboardLocalConfig
            // Saved order and visibility are merged in only when a local config with a widgets
            // list exists; both fallbacks merge with no local widgets.
            dashboardLocalConfig?.let {dashboardLocalConfig ->
                dashboardLocalConfig.widgetsConfiguration?.let { localWidgets ->
                    setWidgetsList(dashboardWidgetsMergeLocalConfigWithJsonConfig(context,
                        getWidgetsFromJson(),
                        localWidgets,
                        isCorporateGroup()
                    ))
                } ?:   run {
                    setWidgetsList(dashboardWidgetsMergeLocalConfigWithJsonConfig(context,
                        getWidgetsFromJson(),
                        isCorporateGroup = isCorporateGroup()
                    ))
                }
            } ?: run {
                setWidgetsList(dashboardWidgetsMergeLocalConfigWithJsonConfig(context,
                    getWidgetsFromJson(),
                    isCorporateGroup = isCorporateGroup()
                ))
            }
        }



        // An empty merge result, for example when no widget matches the user's segment, gives the
        // empty-state alert instead of a list.
        _orchestratorStepOutput.postValue(
            if (listWidgets.isNotEmpty()) {
                ViewModelOutputUIModel.Content(mapToCustomiseDashboardWidgetsData(listWidgets))
            } else
                ViewModelOutputUIModel.Empty(createEmptyDashboardAlert())
        )
    }


    /**
     * Visible items come first, so an item's position in the combined list becomes its order. For
     * example, visible [A, B] and hidden [C] give orders 0, 1, 2, with each visibility taken from
     * the item's content. Every tag must be a DashboardWidgetConfig, or the cast throws. Because
     * this goes through setWidgetsList, the currentListWidgets copies are replaced as well.
     */
    open fun updateWidgetList(visibleList: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>,
                         notVisibleList: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>
    ) {

                setWidgetsList(
                    mutableListOf<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>().apply {
                        addAll(visibleList)
                        addAll(notVisibleList)
                    }
                        .mapIndexed { index,  listItem ->
                        DashboardWidgetConfig(
                            widgetId = (listItem.tag as DashboardWidgetConfig).widgetId,
                            title = (listItem.tag as DashboardWidgetConfig).title,
                            subtitle = (listItem.tag as DashboardWidgetConfig).subtitle,
                            order = index,
                            isVisible = listItem.itemContentData.visibility,
                            isMandatory = (listItem.tag as DashboardWidgetConfig).isMandatory
                        )
                    }
                )

        }


    open fun saveConfigurationChanges(){
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)
        // Spaces the orders in steps of 100 by position, so indices 0, 1, 2 become 100, 200, 300.
        // The objects in listWidgets change in place, while the copies in currentListWidgets do
        // not.
        listWidgets.forEachIndexed { index, widgetItem ->
            widgetItem.order = (index + 1) * 100
        }
        // Persisting runs in a coroutine, so Loading stays posted until setDashboardWidgets posts
        // Content.
        setDashboardWidgets()
    }


    /**
     * Maps again on each call, so the end-icon states match the current visibility.
     */
    open fun getWidgetsList(): List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>> {
        return mapToCustomiseDashboardWidgetsData(listWidgets).customiseDashboardWidgetsListOutput
    }

    open fun getCurrentWidgetsList(): CustomiseDashboardWidgetsData {
        return mapToCustomiseDashboardWidgetsData(currentListWidgets)
    }

    /**
     * listWidgets keeps references to the given objects, while currentListWidgets gets copies made
     * with copy(), so later changes to one list do not show in the other.
     */
    open fun setWidgetsList(dashboardItemsList: List<DashboardWidgetConfig>) {
        listWidgets.clear()
        listWidgets.addAll(dashboardItemsList)

        currentListWidgets.clear()
        dashboardItemsList.forEach {
            currentListWidgets.add(it.copy())

        }
    }
    /**
     * Each text is null when viewContext is absent.
     */
    protected open fun createEmptyDashboardAlert(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.EmptyState,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_empty_large,
            titleText = viewContext?.getString(R.string.customiseDashboard_noWidgetsEmptyTitle),
            titleAccessibilityText = viewContext?.getString(R.string.customiseDashboard_noWidgetsEmptyTitle),
            messageText = viewContext?.getString(R.string.customiseDashboard_noWidgetsEmptyMessage),
            messageAccessibilityText = viewContext?.getString(R.string.customiseDashboard_noWidgetsEmptyMessage))
    }

    /**
     * Keeps only the widgets whose segmentIds include the owner profile's segmentId.
     */
    protected open fun getWidgetsFromJson(): List<DashboardWidget> {
        return baseUIInformation.localDashboardConfiguration.dashboardWidgets.filter { widgetItem ->
            widgetItem.segmentIds.contains(coreModuleDataStore.userInformation.ownerUserProfile?.segmentId)
        }
    }

    protected open fun setDashboardWidgets() {
            viewModelScope.launch {
                // For each widget only className, order and isVisible are stored; titles,
                // subtitles and mandatory flags are not.
                listWidgets.let { items ->
                        val localDashboardConfig = DashboardLocalConfig(
                            widgetsConfiguration = items.map { item ->
                                DashboardLocalWidget(
                                    className = item.widgetId.id,
                                    order = item.order,
                                    isVisible = item.isVisible
                                )
                            }.toMutableList()
                        )
                        // Replaces the whole saved configuration instead of patching it.
                        coreModuleDataStore.dashboardConfiguration.dashboardLocalConfig =
                            localDashboardConfig

                        _saveChangesTopAlertOutput.postValue(
                            ViewModelOutputUIModel.Content(
                                EbkTopAlertData(
                                    topAlertType = EbkTopAlertType.Success,
                                    iconVisibility = true,
                                    messageText = viewContext?.getString(R.string.general_savedChangesSuccessMessage),
                                    messageAccessibilityText = viewContext?.getString(R.string.general_savedChangesSuccessMessage)
                                )
                            )
                        )

                        // The copies are refreshed only after the store is written, so
                        // getCurrentWidgetsList then reports the saved state.
                        currentListWidgets.clear()
                        listWidgets.forEach{
                            currentListWidgets.add(it.copy())
                        }


                        // This Content replaces the Loading posted by saveConfigurationChanges.
                        _orchestratorStepOutput.postValue(
                            ViewModelOutputUIModel.Content(
                                mapToCustomiseDashboardWidgetsData(listWidgets)
                            )
                        )

                }
            }
        }



    protected open fun mapToCustomiseDashboardWidgetsData(
        dashboardItemsList: List<DashboardWidgetConfig>
    ): CustomiseDashboardWidgetsData {

        // The index passed to isEndIconEnabled is the position in dashboardItemsList, while that
        // method compares it against positions in listWidgets. Each item is kept whole as the tag.
        var dashboardWidgetsList = dashboardItemsList.mapIndexed { index , item ->
            EbkBaseSwipeDragNDropListItem(
                itemId = item.widgetId.id,
                itemContentData = CustomiseItemData(
                    firstLabel = TextLabel(
                        value = item.title
                    ),
                    secondLabel = TextLabel(
                        value = item.subtitle
                    ),
                    visibility = item.isVisible,
                    endIconIsEnabled = isEndIconEnabled(index, item)
                ),
                tag = item
            )
        }.toMutableList()

        return CustomiseDashboardWidgetsData(
            customiseDashboardWidgetsListOutput = dashboardWidgetsList
        )
    }

    // Mandatory widgets and the only remaining visible widget cannot be toggled
    protected open fun isEndIconEnabled(index: Int, dashBoardItem: DashboardWidgetConfig ): Boolean {
        // With visibilities [false, true, false] only index 1 is visible, so lastOnlyVisible is 1
        // and that item gets false. With two or more visible items it stays null, and only
        // isMandatory decides.
        val lastOnlyVisible: Int? =  if (listWidgets.filter { it.isVisible }.count() == 1) listWidgets.indexOf(listWidgets.first { it.isVisible }) else null
        return (lastOnlyVisible == null || lastOnlyVisible != index) && !dashBoardItem.isMandatory
    }

}
