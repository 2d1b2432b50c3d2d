/*
 * Loads the signed-in user's favourites through a use case on an IO scope and turns the outcome
 * into loading, content, empty or error states that the widget observes through one LiveData.
 * getFavourites builds the service input, runs the use case, and on completion hands successful
 * data to processFavourites. processFavourites either posts an empty state or calls
 * createResultList, which maps each favourite to a horizontal list item. An item shows either its
 * base64 image or a drawable icon looked up from its functionality id, and it is enabled only when
 * a matching application page exists. The showViewAll flag is written by processFavourites and
 * read by shouldEnableViewAllButton, so it reflects only the latest processed result.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.favourites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouritesListOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.ListFavouritesServiceInput
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.ListFavouritesUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.util.extensions.getApplicationPage
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkHorizontalList.EbkHorizontalListItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils

import java.io.Serializable

import kotlinx.coroutines.launch

open class FavouritesWidgetViewModel(
    private val listFavouritesUseCase: ListFavouritesUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {
    /**
     * Stays false until a non-empty favourites list has been processed, and is reset to false
     * whenever a later result is empty or missing.
     */
    private var showViewAll: Boolean = false
    /**
     * Every update goes through postValue, so states can be published from the IO coroutine's
     * completion handler as well as from the main thread.
     */
    protected val _listFavouritesOutput =
        MutableLiveData<ViewModelOutputUIModel<FavouritesWidgetListData, EbkPageAlertData, EbkPageAlertData>>()
    val listFavouritesOutput: LiveData<ViewModelOutputUIModel<FavouritesWidgetListData, EbkPageAlertData, EbkPageAlertData>> =
        _listFavouritesOutput

    /**
     * Loading is posted before the input is built. If getListFavouritesServiceInput returns null,
     * no coroutine is launched and the output is left in the Loading state.
     */
    open fun getFavourites(numberOfFavourites: Int? = null) {
        _listFavouritesOutput.postValue(ViewModelOutputUIModel.Loading)
        // The coroutine writes the use-case result here so the completion handler can read it. It
        // stays null if the job is cancelled or throws before the assignment, and that case falls
        // through to the error state.
        var result: UseCaseResult<FavouritesListOutput, UseCaseError<Any>>? = null

        val listFavouritesServiceInputValue = getListFavouritesServiceInput(numberOfFavourites)
        listFavouritesServiceInputValue?.let {
            singleIOScope.launch {
                result = listFavouritesUseCase.invoke(listFavouritesServiceInputValue)
            }.invokeOnCompletion {
                result?.let {
                    when (it) {
                        is UseCaseResult.Success -> processFavourites(it.data)
                        is UseCaseResult.Error -> {
                            _listFavouritesOutput.postValue(
                                ViewModelOutputUIModel.Error(
                                    createErrorListError()
                                )
                            )
                        }
                    }
                } ?: _listFavouritesOutput.postValue(
                    ViewModelOutputUIModel.Error(
                        createErrorListError()
                    )
                )
            }
        }
    }

    /**
     * A non-null but empty list posts Empty with the no-favourites alert. A null result also posts
     * Empty, but with the generic error alert.
     */
    open fun processFavourites(output: FavouritesListOutput) {
        output.result?.let { favourites ->
            if (favourites.isEmpty()) {
                showViewAll = false
                _listFavouritesOutput.postValue(ViewModelOutputUIModel.Empty(createEmptyListError()))
            } else {
                // The server total takes precedence over the returned page size. For example, 4
                // items returned with a total of 12 gives a count of 12, while 4 items with a null
                // total gives 4.
                var total = output.total ?: favourites.size
                showViewAll = true
                createResultList(favourites, total)
            }
        } ?: run {
            showViewAll = false
            _listFavouritesOutput.postValue(ViewModelOutputUIModel.Empty(createErrorListError()))
        }
    }

    open fun shouldEnableViewAllButton() = showViewAll

    /**
     * The count is passed through unchanged, so it can be larger than the number of items actually
     * built here.
     */
    open fun createResultList(visibleList: List<FavouriteItem>, count: Int) {
        val visibleFavouritesList = mutableListOf<EbkHorizontalListItem>()
        visibleList.forEach {
            // Null and blank images are both treated as missing, so an image of " " falls back to
            // the icon branch.
            val image = it.image.takeUnless { value -> value.isNullOrBlank() }
            // In this branch the item is built only when viewContext exists, because resolving the
            // drawable and the accessibility text needs a context. Without a context the result is
            // null and the favourite is dropped.
            val ebkItem = if (image == null) {
                // Without an image the transaction's drawable icon is shown instead
                viewContext?.let { context ->
                    EbkHorizontalListItem(
                        iconResource = TransactionUtils.getTransactionIcon(
                            coreModuleDataStore,
                            it.functionalityId
                        ).resourceFromKey(context, ResourceType.DRAWABLE),
                        label = it.name.orEmpty(),
                        accessibility = context.getString(
                            R.string.accessibilityDashboardWidget_favouritesContentLabel,
                            it.name.orEmpty()
                        ),
                        enabled = it.getApplicationPage(
                            navigationUiInformation.allMenuItemsInfo,
                            navigationUiInformation.allApplicationPages
                        ) != null,
                        tag = it
                    )
                }
            } else {
                // The image branch builds an item even without a context. In that case its
                // accessibility text comes from a null string passed through toDisplay.
                EbkHorizontalListItem(
                    mIconBase64 = image,
                    mLabel = it.name.orEmpty(),
                    mAccessibility = viewContext?.getString(
                        R.string.accessibilityDashboardWidget_favouritesContentLabel,
                        it.name.orEmpty()
                    ).toDisplay(),
                    enabled = it.getApplicationPage(
                        navigationUiInformation.allMenuItemsInfo,
                        navigationUiInformation.allApplicationPages
                    ) != null,
                    tag = it
                )
            }

            // Dropped items make the posted list shorter than the source list, and it can even be
            // empty while the state is still Content.
            if (ebkItem != null) visibleFavouritesList.add(ebkItem)
        }

        val widgetItem = FavouritesWidgetListData(visibleFavouritesList, count)

        _listFavouritesOutput.postValue(
            ViewModelOutputUIModel.Content(widgetItem)
        )
    }

    /**
     * This alert is used when the service succeeded but returned no favourites. All of its texts
     * are null when no view is attached.
     */
    protected open fun createEmptyListError(): EbkPageAlertData = EbkPageAlertData(
        alertType = EbkPageAlertType.Error,
        iconVisibility = true,
        iconIdRes = R.drawable.ic_empty_favourites,
        tag = null,
        titleText = viewContext?.getString(R.string.dashboardWidget_favouritesNoFavouritesErrorTitle),
        titleAccessibilityText = viewContext?.getString(R.string.dashboardWidget_favouritesNoFavouritesErrorTitle),
        messageText = viewContext?.getString(R.string.dashboardWidget_favouritesNoFavouritesErrorMessage),
        messageAccessibilityText = viewContext?.getString(R.string.dashboardWidget_favouritesNoFavouritesErrorMessage)
    )

    /**
     * Same layout and icon as the empty-list alert, but with the texts for favourites that exist
     * yet are not visible.
     */
    protected open fun createEmptyVisibleListError(): EbkPageAlertData = EbkPageAlertData(
        alertType = EbkPageAlertType.Error,
        iconVisibility = true,
        iconIdRes = R.drawable.ic_empty_favourites,
        tag = null,
        titleText = viewContext?.getString(R.string.dashboardWidget_favouritesNoVisibleFavouritesErrorTitle),
        titleAccessibilityText = viewContext?.getString(R.string.dashboardWidget_favouritesNoVisibleFavouritesErrorTitle),
        messageText = viewContext?.getString(R.string.dashboardWidget_favouritesNoVisibleFavouritesErrorMessage),
        messageAccessibilityText = viewContext?.getString(R.string.dashboardWidget_favouritesNoVisibleFavouritesErrorMessage)
    )

    /**
     * Used for use-case errors, a missing result and a null favourites list. It has only a
     * message, no title, and uses the warning icon.
     */
    protected open fun createErrorListError(): EbkPageAlertData = EbkPageAlertData(
        alertType = EbkPageAlertType.Error,
        iconVisibility = true,
        iconIdRes = R.drawable.ic_warning_error,
        titleText = null,
        messageText = viewContext?.getString(R.string.general_errorMessage),
        messageAccessibilityText = viewContext?.getString(R.string.general_errorMessage)
    )

    /**
     * Returns null when there is no owner profile or contract-user relation id. A page size of 5
     * gives pageSize 5 with pagination on, while null gives no page size and ignorePagination
     * true, which fetches everything. Results are sorted by "order" descending and limited to
     * visible favourites with images.
     */
    protected open fun getListFavouritesServiceInput(numberOfFavourites: Int?): ListFavouritesServiceInput? {
        coreModuleDataStore.userInformation.ownerUserProfile?.contractUserRelationId?.let { contractUserRelationId ->
            return ListFavouritesServiceInput(
                contractUserRelationId = contractUserRelationId,
                orderBy = "order",
                orderDescending = true,
                pageSize = numberOfFavourites,
                showImage = true,
                visibility = true,
                ignorePagination = numberOfFavourites == null
            )
        } ?: return null
    }

    /**
     * Serializable payload for the Content state. Its count holds the total, not the size of the
     * favourites list.
     */
    open class FavouritesWidgetListData(var favourites: List<EbkHorizontalListItem>, var count: Int) : Serializable
}
