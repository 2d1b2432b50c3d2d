/*
 * Builds the favourites customisation step of an orchestrator flow and sends its results to the
 * screen through LiveData. mapToOutput reads the step's additional info, sorts the favourites and
 * maps each one to a swipe and drag list item. It then posts either the list or an empty state to
 * _orchestratorStepOutput. Delete, reorder and copy each call a use case and post Loading, Content
 * or Error alert data to their own event stream. currentFilter is shared state: it picks the sort
 * order, the texts, the counter and which swipe actions are on, so it must be set before
 * mapToOutput or the counter methods run.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites.step

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.CopyFavouriteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.DeleteFavouriteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.EditItemFavouriteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.EditMultipleFavouritesServiceInput
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.CopyFavouriteUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.DeleteFavouriteUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.EditMultipleFavouritesUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric.CustomiseItemData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ItemSwipeInfo
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils
import com.obledor.digital.ebankitcoreui.utils.toCounterValue
import kotlinx.coroutines.launch

/**
 * Step view model whose body is BaseBody and whose additional info is TRX02040AdditionalInfo.
 * copyFavouriteUseCase is injected, while the delete and edit use cases are built anew on each
 * call from personalizationService and coreModuleDataStore.
 */
open class CustomiseFavouritesViewModel(
    private val personalizationService: PersonalizationService,
    protected val copyFavouriteUseCase: CopyFavouriteUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, TRX02040AdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Id of the selected FavouriteView tab. Null counts as MyFavourites for delete, manage,
     * description, subtitle and empty texts. Sorting and counters only test for SharedWithMe, so
     * any other id there is handled as the own list.
     */
    var currentFilter: Int? = null
    /**
     * Set from the additional info on each mapToOutput. It stays empty until then, so
     * getFavouritesViewTabs returns no tabs before the first mapping.
     */
    protected var favouritesTypes = listOf<FavouriteType>()

    /**
     * Result of deleteFavourite. Only Content or Error is posted here, never Loading.
     */
    protected val _modifyFavourite = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val modifyFavourite: LiveData<ViewModelOutputUIModel<*, *, *>>
        get() = _modifyFavourite

    /**
     * Result of updateFavourites: Loading first, then Content with a success alert or Error with
     * an error alert.
     */
    protected val _requestReorderOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val requestReorderOutput: LiveData<ViewModelOutputUIModel<*, *, *>>
        get() = _requestReorderOutput

    /**
     * Result of copyFavourite. Loading is posted at once on the calling thread, before the
     * coroutine starts.
     */
    protected val _copyFavouriteOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val copyFavouriteOutput: LiveData<ViewModelOutputUIModel<*, *, *>>
        get() = _copyFavouriteOutput


    /**
     * Nothing is posted when the additional info can't be parsed or viewContext is null, so
     * observers keep their last value.
     */
    override fun mapToOutput() {
        getParsedAdditionalInfo()?.let {
            favouritesTypes = it.favouritesTypes
            viewContext?.let { context ->
                if (it.favouritesList.isNotEmpty()) {
                    // Shared favourites are shown newest first, own favourites by their saved order
                    val sortedFavouritesList =
                        if (currentFilter == null || currentFilter != FavouriteView.SharedWithMe.id)
                            // Own favourites are sorted by order ascending, and equal orders keep
                            // their input order. Example: orders 2, 0, 1 come out as 0, 1, 2.
                            it.favouritesList.sortedBy { fav -> fav.order }
                        else it.favouritesList.sortedByDescending { fav ->
                            fav.creationDate.convertToDateTime()
                        }
                    // Each favourite becomes one list item whose swipe flags reflect currentFilter
                    // at this moment. Changing the filter later needs another mapToOutput call to
                    // refresh them.
                    val list =
                        sortedFavouritesList.map { fav ->
                            mapFavouriteToBaseSwipeDragNDropListItem(fav)
                        }
                    // The counter is built from the unsorted list, since only how many items there
                    // are and their visibility matter.
                    _orchestratorStepOutput.postValue(
                        ViewModelOutputUIModel.Content(
                            FavouritesListData(
                                favouritesOutput = FavouritesOutput(
                                    list = list,
                                    emptyData = null,
                                    canCopy = canCopy(),
                                    canDelete = canDelete()
                                ),
                                counter = getFavouriteCounter(context, it.favouritesList),
                                title = getFavouriteSubtitle(context),
                                description = getFavouriteDescription(context),
                                canManage = canManage()
                            )
                        )
                    )
                } else {
                    // An empty list turns copy, delete and manage off whatever the filter. The
                    // counter here always comes out as the empty string.
                    _orchestratorStepOutput.postValue(
                        ViewModelOutputUIModel.Content(
                            FavouritesListData(
                                favouritesOutput = FavouritesOutput(
                                    list = null,
                                    emptyData = createEmptyListData(),
                                    canCopy = false,
                                    canDelete = false
                                ),
                                counter = getFavouriteCounter(context, it.favouritesList),
                                title = getFavouriteSubtitle(context),
                                description = getFavouriteDescription(context),
                                canManage = false
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs only when coreModuleDataStore holds an owner user profile. Otherwise the call returns
     * and nothing is posted, so an observer waiting on modifyFavourite gets no event.
     */
    open fun deleteFavourite(favouriteId: Int) {
        coreModuleDataStore.userInformation.ownerUserProfile?.let {
            viewModelScope.launch {
                val result =
                    DeleteFavouriteUseCase(
                        personalizationService, coreModuleDataStore
                    ).invoke(
                        DeleteFavouriteServiceInput(favouriteId)
                    )
                when (result) {
                    is UseCaseResult.Success -> {
                        // A Success whose data.result is null is reported as an error. The list is
                        // not re-mapped here, so the caller has to reload it after a success.
                        result.data.result?.let {
                            _modifyFavourite.postValue(
                                ViewModelOutputUIModel.Content(
                                    getSuccessAlertData()
                                )
                            )
                        } ?: kotlin.run {
                            _modifyFavourite.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                        }
                    }

                    is UseCaseResult.Error -> {
                        _modifyFavourite.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                    }
                }
            }
        }
    }

    /**
     * Saves order and visibility for every item at once. Visible items are placed first and
     * invisible ones after, and each item's position in that joined list becomes its order.
     * Example: visible A, B and invisible C send A=0, B=1, C=2.
     */
    open fun updateFavourites(
        visibleItems: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>,
        invisibleItems: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>
    ) {
        viewModelScope.launch {
            // Loading is posted from inside the coroutine, unlike copyFavourite, which posts it
            // before launching.
            _requestReorderOutput.postValue(ViewModelOutputUIModel.Loading)
            val data = mutableListOf<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>().apply {
                addAll(visibleItems)
                addAll(invisibleItems)
            }
            // functionalityId is parsed from itemId, which
            // mapFavouriteToBaseSwipeDragNDropListItem fills from favourite.id. isShared is read
            // from the tag when it holds a FavouriteResponse and is false otherwise.
            val result =
                EditMultipleFavouritesUseCase(
                    personalizationService, coreModuleDataStore
                ).invoke(
                    EditMultipleFavouritesServiceInput(
                        listFavourites = data.mapIndexed { index, item ->
                            EditItemFavouriteServiceInput(
                                functionalityId = item.itemId.toInt(),
                                order = index,
                                visibility = item.itemContentData.visibility,
                                isShared = (item.tag as? FavouriteResponse)?.isShared
                                    ?: false
                            )
                        }
                    )
                )

            when (result) {
                is UseCaseResult.Success -> {
                    // As with delete, a Success with a null result is shown as the generic error
                    // alert.
                    result.data.result?.let {
                        _requestReorderOutput.postValue(
                            ViewModelOutputUIModel.Content(
                                getSuccessAlertData()
                            )
                        )
                    } ?: kotlin.run {
                        _requestReorderOutput.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                    }
                }

                is UseCaseResult.Error -> {
                    _requestReorderOutput.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }
            }
        }
    }

    /**
     * Makes one tab per entry of favouritesTypes, in the same order, by looking each entry up with
     * FavouriteView.valueOf.
     */
    open fun getFavouritesViewTabs() =
        favouritesTypes.map {
            getTab(FavouriteView.valueOf(it))
        }

    /**
     * Success needs a non-null id in the response; a Success without one is posted as the copy
     * error alert.
     */
    open fun copyFavourite(favouriteId: Int) {
        _copyFavouriteOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            val copyResult = copyFavouriteUseCase.invoke(CopyFavouriteServiceInput(favouriteId))
            when (copyResult) {
                is UseCaseResult.Success -> {
                    copyResult.data.id?.let {
                        _copyFavouriteOutput.postValue(
                            ViewModelOutputUIModel.Content(getCopyFavouriteSuccessData())
                        )
                    } ?: kotlin.run {
                        _copyFavouriteOutput.postValue(
                            ViewModelOutputUIModel.Error(getCopyFavouriteErrorData())
                        )
                    }
                }

                is UseCaseResult.Error -> {
                    _copyFavouriteOutput.postValue(
                        ViewModelOutputUIModel.Error(getCopyFavouriteErrorData())
                    )
                }
            }
        }
    }

    /**
     * Same rules as getFavouriteCounter, but it works on list items so the screen can recount
     * after local edits. Example: own filter, 5 items with 3 visible gives the own counter text
     * with 3, and 0 visible gives the empty string. SharedWithMe counts every item whatever its
     * visibility.
     */
    open fun getFavouriteCounterValue(
        context: Context,
        favouriteItems: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>
    ): String {
        return if (favouriteItems.isNotEmpty()) {
            if (currentFilter == null || currentFilter != FavouriteView.SharedWithMe.id) {
                if (favouriteItems.any { it.itemContentData.visibility }) {
                    context.getString(
                        R.string.myProfile_preferencesCustomiseFavouritesCounter,
                        favouriteItems.count { it.itemContentData.visibility }.toCounterValue()
                    )
                } else ""
            } else {
                context.getString(
                    R.string.myProfile_preferencesCustomiseSharedFavouritesCounter,
                    favouriteItems.size.toCounterValue()
                )
            }
        } else ""
    }

    /**
     * Delete and copy never both hold: null or MyFavourites allows delete only, and SharedWithMe
     * allows copy only.
     */
    protected open fun canDelete() =
        currentFilter == null || currentFilter == FavouriteView.MyFavourites.id

    /**
     * Needs an explicit SharedWithMe filter, so a null filter never allows copy.
     */
    protected fun canCopy() =
        currentFilter != null && currentFilter == FavouriteView.SharedWithMe.id

    /**
     * Same condition as canDelete. mapToOutput still forces it to false when the list is empty.
     */
    protected open fun canManage() =
        currentFilter == null || currentFilter == FavouriteView.MyFavourites.id

    /**
     * The own description is used for null or MyFavourites, and any other filter gets the shared
     * text.
     */
    protected open fun getFavouriteDescription(context: Context) =
        if (currentFilter == null || currentFilter == FavouriteView.MyFavourites.id) {
            context.getString(R.string.myProfile_preferencesCustomiseFavouritesInfoMessage)
        } else {
            context.getString(R.string.myProfile_preferencesCustomiseSharedFavouritesDescription)
        }

    /**
     * Same filter split as the description, here for the page subtitle.
     */
    protected open fun getFavouriteSubtitle(context: Context) =
        if (currentFilter == null || currentFilter == FavouriteView.MyFavourites.id) {
            context.getString(R.string.myProfile_preferencesCustomiseFavouritesPageSubtitle)
        } else {
            context.getString(R.string.myProfile_preferencesCustomiseSharedFavouritesPageSubtitle)
        }

    /**
     * Counter shown when the step is mapped, taken from the raw responses. It is empty for an
     * empty list, and also for own favourites when none is visible.
     */
    protected open fun getFavouriteCounter(
        context: Context,
        favList: List<FavouriteResponse>
    ): String {
        return if (favList.isNotEmpty()) {
            if (currentFilter == null || currentFilter != FavouriteView.SharedWithMe.id) {
                if (favList.any { it.visibility }) {
                    context.getString(
                        R.string.myProfile_preferencesCustomiseFavouritesCounter,
                        favList.count { it.visibility }.toCounterValue()
                    )
                } else ""
            } else {
                context.getString(
                    R.string.myProfile_preferencesCustomiseSharedFavouritesCounter,
                    favList.size.toCounterValue()
                )
            }
        } else ""
    }

    /**
     * Both texts are null when no view context is attached.
     */
    protected open fun getCopyFavouriteSuccessData() = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Success,
        iconVisibility = true,
        messageAccessibilityText = viewContext?.getString(R.string.myProfile_preferencesCustomiseSharedFavouritesCopySuccess),
        titleText = viewContext?.getString(R.string.myProfile_preferencesCustomiseSharedFavouritesCopySuccess)
    )

    /**
     * Error alert for a failed copy, or for a successful copy that has no id; its texts are null
     * without a view context.
     */
    protected open fun getCopyFavouriteErrorData() = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Error,
        iconVisibility = true,
        messageAccessibilityText = viewContext?.getString(R.string.myProfile_preferencesCustomiseSharedFavouritesCopyError),
        titleText = viewContext?.getString(R.string.myProfile_preferencesCustomiseSharedFavouritesCopyError)
    )

    /**
     * The title comes from titleResource when it is set. Otherwise it falls back to the view's
     * titleValue, and both go through toDisplay.
     */
    protected open fun getTab(view: FavouriteView) = FavouriteTab(
        view = view,
        titleValue = (view.titleResource?.let { viewContext?.getString(it).toDisplay() }
            ?: view.titleValue.toDisplay())
    )

    //region ListData
    protected open fun mapFavouriteToBaseSwipeDragNDropListItem(
        favourite: FavouriteResponse
    ): EbkBaseSwipeDragNDropListItem<CustomiseItemData> {
        // The first label is the transaction name looked up by functionalityId, and the second is
        // the name the user gave the favourite.
        val customiseItemData = CustomiseItemData(
            firstLabel = TextLabel(
                value = TransactionUtils.getTransactionName(
                    context = viewContext,
                    coreModuleDataStore = coreModuleDataStore,
                    transactionId = favourite.functionalityId
                )
            ),
            secondLabel = TextLabel(value = favourite.name),
            visibility = favourite.visibility,
            startIcon = getListIcon(favourite.functionalityId, favourite.image),
            isNew = favourite.isRecentlyShared
        )

        // itemId holds the favourite id as text. The accessibility text joins both labels and, for
        // recently shared items, the shared tag, separated by spaces. Swipe right is tied to
        // delete and swipe left to copy, each switched on by the current filter. The tag keeps the
        // whole response so updateFavourites can read isShared back.
        return EbkBaseSwipeDragNDropListItem(
            itemId = favourite.id.toString(),
            itemContentData = customiseItemData,
            itemAccessibilityText = "${customiseItemData.firstLabel?.value.toDisplay("")} ${
                customiseItemData.secondLabel?.value.toDisplay("")
            } ${
                if (favourite.isRecentlyShared) viewContext?.getString(R.string.myProfile_preferencesCustomiseSharedFavouritesTag).toDisplay(
                    ""
                ) else ""
            }",
            swipeActionsInfo = mutableListOf(
                ItemSwipeInfo(
                    swipeDirection = SwipeDirection.Right,
                    isEnabled = canDelete()
                ),
                ItemSwipeInfo(
                    swipeDirection = SwipeDirection.Left,
                    isEnabled = canCopy()
                )
            ),
            tag = favourite
        )
    }

    /**
     * A non-blank image string wins and is passed as base64. Otherwise the drawable is resolved
     * from the transaction's icon key.
     */
    protected open fun getListIcon(
        functionalityId: Int,
        image: String?
    ): ListIcon {
        // The drawable is resolved even when the image string is used, and it stays null without a
        // view context.
        val leadingIcon = viewContext?.let {
            TransactionUtils.getTransactionIcon(
                coreModuleDataStore = coreModuleDataStore,
                transactionId = functionalityId
            ).resourceFromKey(
                context = it,
                resourceType = ResourceType.DRAWABLE
            )
        }

        return if (image.isNullOrBlank().not()) {
            ListIcon(
                base64 = image
            )
        } else ListIcon(
            resourceId = leadingIcon
        )
    }

    /**
     * The empty state reuses the page alert with the Error type, a fixed empty-favourites icon and
     * fixed icon dimensions. Title and message come from the filter-aware getters below.
     */
    protected open fun createEmptyListData() = EbkPageAlertData(
        alertType = EbkPageAlertType.Error,
        iconVisibility = true,
        iconIdRes = R.drawable.ic_empty_favourites,
        titleText = getEmptyTitle(),
        titleAccessibilityText = getEmptyTitle(),
        messageText = getEmptyMessage(),
        messageAccessibilityText = getEmptyMessage(),
        buttonObj = null,
        tag = null,
        iconWidth = R.dimen.customiseEmptyStateIconWidth,
        iconHeight = R.dimen.customiseEmptyStateIconHeight)

    /**
     * Null without a view context. Otherwise it uses the own or the shared empty title, split the
     * same way as canManage.
     */
    protected open fun getEmptyTitle() = viewContext?.run {
        if (currentFilter == null || currentFilter == FavouriteView.MyFavourites.id)
            getString(R.string.myProfile_preferencesCustomiseFavouritesEmptyStateTitle)
        else getString(R.string.myProfile_preferencesCustomiseSharedFavouritesEmptyTitle)
    }

    /**
     * Same split as getEmptyTitle, for the empty-state message.
     */
    protected open fun getEmptyMessage() = viewContext?.run {
        if (currentFilter == null || currentFilter == FavouriteView.MyFavourites.id)
            getString(R.string.myProfile_preferencesCustomiseFavouritesEmptyStateMessage)
        else getString(R.string.myProfile_preferencesCustomiseSharedFavouritesEmptyMessage)
    }

    /**
     * Shared by delete and reorder, with one saved-changes text for both title and accessibility.
     */
    open fun getSuccessAlertData() = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Success,
        iconVisibility = true,
        messageAccessibilityText = viewContext?.getString(R.string.general_savedChangesSuccessMessage),
        titleText = viewContext?.getString(R.string.general_savedChangesSuccessMessage)
    )

    /**
     * Generic error alert used by delete and reorder, whether the use case failed or its result
     * was null.
     */
    open fun getErrorAlertData() = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Error,
        iconVisibility = true,
        messageAccessibilityText = viewContext?.getString(R.string.general_errorMessage),
        titleText = viewContext?.getString(R.string.general_errorMessage)
    )

    /**
     * Content posted by mapToOutput. title and description may be null only as far as the getters
     * return null.
     */
    open class FavouritesListData(
        val favouritesOutput: FavouritesOutput,
        val counter: String,
        val title: String?,
        val description: String?,
        val canManage: Boolean
    ) : BaseOrchestratorStepOutput

    /**
     * mapToOutput fills either list or emptyData, never both, and leaves the other null.
     */
    open class FavouritesOutput(
        val list: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>? = null,
        val emptyData: EbkPageAlertData? = null,
        val canCopy: Boolean = false,
        val canDelete: Boolean = false
    )
}
