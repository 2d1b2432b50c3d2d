/*
 * Turns an orchestrator step's parsed body and additional info into the data for a
 * shared-favourite details screen, and lets the user copy the shown favourite through a use case.
 * mapToOutput posts Loading on the inherited step output, then either Content or Error.
 * copyFavourite reports on its own stream, copyFavouriteOutput, so copy results never replace the
 * details content. The label and detail mappers and the alert builders are open, so subclasses can
 * change what is shown without touching the flow.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.sharedFavouritesDetails.step

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.inputs.security.Label
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.CopyFavouriteOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.CopyFavouriteServiceInput
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.CopyFavouriteUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import kotlinx.coroutines.launch
import java.io.Serializable

open class SharedFavouritesDetailsViewModel(
    protected val copyFavouriteUseCase: CopyFavouriteUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<TRX03094ConsultBody, ISharedFavouritesDetailAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Output section
     */

    protected val _copyFavouriteOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    /**
     * Read-only view of the copy stream. Each copyFavourite call posts Loading, then one Content
     * or Error carrying top-alert data.
     */
    val copyFavouriteOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _copyFavouriteOutput

    /**
     * Data section
     */

    data class SharedFavouritesDetailsData(
        val sharedFavoriteDetails: SharedFavoriteDetails?,
        val labels: List<SharedFavouritesDetailsLabel>
    ) : BaseOrchestratorStepOutput

    /**
     * The screen's own Serializable form of a SharedFavoriteDetailsResponse.
     * mapToSharedFavouriteDetails fills it field for field.
     */
    data class SharedFavoriteDetails(
        val creationDate: String,
        val functionalityId: Int,
        val id: Int,
        val image: String?,
        val isShared: Boolean,
        val labels: List<Label>,
        val name: String,
        val order: Int,
        val originalFavouriteId: Int?,
        val sharedDate: String,
        val visibility: Boolean
    ) : Serializable

    /**
     * One label row on the screen. getLabelsList builds these only from labels whose name and
     * value are both non-null.
     */
    data class SharedFavouritesDetailsLabel(val labelTypeId: Int, val name: String, val value: String, val order: Int) : Serializable

    /**
     * Inner
     */

    override fun mapToOutput() {
        // Loading is posted before parsing starts, so observers see it on every call, even when
        // the result turns out to be an error.
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)

        val orchestratorStepAdditionalInfo = getParsedAdditionalInfo()

        // Missing additional info is the only failure case. A missing body still gives Content,
        // with sharedFavoriteDetails set to null and labels taken from the additional info.
        if (orchestratorStepAdditionalInfo != null) {
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    SharedFavouritesDetailsData(
                        sharedFavoriteDetails = if (getParsedBody() == null || getParsedBody()?.sharedFavoriteDetails == null) null else mapToSharedFavouriteDetails(getParsedBody()?.sharedFavoriteDetails),
                        labels = getLabelsList(orchestratorStepAdditionalInfo.labels)
                    )
                )
            )
        } else {
            // The true flag is handed to the Error model; what it controls is decided by
            // ViewModelOutputUIModel.
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    /**
     * Posts Loading, then runs the use case in viewModelScope, so the call ends if the view model
     * is cleared. A use-case Error gives the error alert. A Success gives the success alert only
     * when its data is a CopyFavouriteOutput with a non-null id.
     */
    open fun copyFavourite(favouriteId: Int) {
        _copyFavouriteOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            when (val result =
                copyFavouriteUseCase.invoke(CopyFavouriteServiceInput(favouriteId))) {
                is UseCaseResult.Error<*> -> {
                    _copyFavouriteOutput.postValue(
                        ViewModelOutputUIModel.Error(
                            getCopyFavouriteErrorData()
                        )
                    )
                }
                is UseCaseResult.Success<*> -> {
                    // The safe cast makes a Success that carries some other data type, or an
                    // output whose id is null, count as an error.
                    if ((result.data as? CopyFavouriteOutput)?.id != null) {
                        _copyFavouriteOutput.postValue(
                            ViewModelOutputUIModel.Content(
                                getCopyFavouriteSuccessData()
                            )
                        )
                    } else {
                        _copyFavouriteOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                getCopyFavouriteErrorData()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Title and message read the same string resource. If viewContext is null, both texts are null
     * and the alert is still built.
     */
    protected open fun getCopyFavouriteSuccessData(): EbkTopAlertData {
        val data = EbkTopAlertData(
            titleText = viewContext?.getString(R.string.myProfile_preferencesCustomiseSharedFavouritesCopySuccess),
            messageText = viewContext?.getString(R.string.myProfile_preferencesCustomiseSharedFavouritesCopySuccess),
            topAlertType = EbkTopAlertType.Success,
            iconVisibility = true
        )
        return data
    }

    /**
     * Mirrors the success builder with the error string and Error type. It is used both for
     * use-case errors and for successes without an id.
     */
    protected open fun getCopyFavouriteErrorData(): EbkTopAlertData {
        val data = EbkTopAlertData(
            titleText = viewContext?.getString(R.string.myProfile_preferencesCustomiseSharedFavouritesCopyError),
            messageText = viewContext?.getString(R.string.myProfile_preferencesCustomiseSharedFavouritesCopyError),
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true
        )
        return data
    }

    /**
     * Returns an empty list for a null input and keeps the input order without sorting by order.
     * For example, labels (A,"x",1) and (B,null,2) give a single row for A, because B has no
     * value.
     */
    protected open fun getLabelsList(labels: List<Label>?): ArrayList<SharedFavouritesDetailsLabel> {
        val valuesList = arrayListOf<SharedFavouritesDetailsLabel>()

        labels?.let {
            for (label in it) {
                if (label.name != null && label.value != null) {
                    valuesList.add(
                        SharedFavouritesDetailsLabel(
                            labelTypeId = label.labelId,
                            name = label.name!!.toDisplay(),
                            value = label.value!!.toDisplay(),
                            order = label.order
                        )
                    )
                }
            }
        }

        return valuesList
    }

    /**
     * Returns null for a null response. Otherwise it copies each field unchanged, with the labels
     * list passed through as the same list.
     */
    protected open fun mapToSharedFavouriteDetails(
        sharedFavoriteDetailsResponse: SharedFavoriteDetailsResponse?
    ): SharedFavoriteDetails? = sharedFavoriteDetailsResponse?.let {

        SharedFavoriteDetails(
            creationDate = it.creationDate,
            functionalityId = it.functionalityId,
            id = it.id,
            image = it.image,
            isShared = it.isShared,
            labels = it.labels,
            name = it.name,
            order = it.order,
            originalFavouriteId = it.originalFavouriteId,
            sharedDate = it.sharedDate,
            visibility = it.visibility
        )
    }

}
