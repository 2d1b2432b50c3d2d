/*
 * Deletes or edits one favourite through its use case and reports the outcome as a single stream
 * of UI states. Each operation first posts Loading, then runs the use case in viewModelScope only
 * when the data store holds an owner user profile. A success whose payload result is non-null
 * becomes Content carrying a success alert. A null payload result, a use case Error or a missing
 * profile becomes Error carrying an alert from one of the open builders, which subclasses can
 * override.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites.editFavourite

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.DeleteFavouriteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.EditFavouriteServiceInput
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.DeleteFavouriteUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.EditFavouriteUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import kotlinx.coroutines.launch

open class EditSingleFavouriteViewModel(
    private val deleteFavouriteUseCase: DeleteFavouriteUseCase,
    private val editFavouriteUseCase: EditFavouriteUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Protected so subclasses can post their own states to the same stream the UI observes.
     */
    protected val _modifyFavourite = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()

    /**
     * Read-only view of the stream, so the UI can observe states but cannot post them.
     */
    val modifyFavourite: LiveData<ViewModelOutputUIModel<*, *, *>>
        get() = _modifyFavourite

    /**
     * Posts Loading at once, then exactly one of Content or Error later. On failure it uses the
     * generic error alert, not the saved-changes one that editFavourite uses.
     */
    open fun deleteFavourite(favouriteId: Int) {
        _modifyFavourite.postValue(ViewModelOutputUIModel.Loading)
        // Without an owner profile the use case is never called and the result is an immediate
        // Error.
        if (coreModuleDataStore.userInformation.ownerUserProfile != null) {
            // The launched coroutine is cancelled when the ViewModel is cleared, so a result
            // arriving after that is never posted.
            viewModelScope.launch {
                when (val result = deleteFavouriteUseCase(
                    DeleteFavouriteServiceInput(
                        favouriteId = favouriteId
                    ),
                )) {
                    is UseCaseResult.Success -> {
                        // A Success wrapper alone is not enough: the payload's result must also be
                        // non-null to count as a successful delete.
                        if (result.data.result != null)
                            _modifyFavourite.postValue(
                                ViewModelOutputUIModel.Content(getSaveSuccessAlertDataData())
                            )
                        else
                            _modifyFavourite.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                    }

                    is UseCaseResult.Error -> {
                        val error = (result).error
                        _modifyFavourite.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                    }
                }
            }
        } else {
            _modifyFavourite.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
        }
    }

    /**
     * Only favouriteId, name, image, visibility and isShared are copied into the service input.
     * Nullable fields are forwarded as given, so the use case decides how a null is treated.
     */
    open fun editFavourite(
        favouriteId: Int,
        name: String?,
        image: String?,
        order: Int?,
        visibility: Boolean?,
        isShared: Boolean?
    ) {
        _modifyFavourite.postValue(ViewModelOutputUIModel.Loading)
        // Same profile guard as deleteFavourite, but every failure path here, including this one,
        // uses the saved-changes error alert.
        if (coreModuleDataStore.userInformation.ownerUserProfile != null) {
            viewModelScope.launch {
                when (val result = editFavouriteUseCase(
                    EditFavouriteServiceInput(
                        favouriteId = favouriteId,
                        name = name,
                        image = image,
                        visibility = visibility,
                        isShared = isShared
                    )
                )) {
                    is UseCaseResult.Success -> {
                        // As in deleteFavourite, a Success whose payload result is null is
                        // reported as an error.
                        if (result.data.result != null) {
                            _modifyFavourite.postValue(
                                ViewModelOutputUIModel.Content(
                                    getSaveSuccessAlertDataData()
                                )
                            )
                        } else {
                            _modifyFavourite.postValue(ViewModelOutputUIModel.Error(getEditFavouriteErrorAlertData()))
                        }
                    }

                    is UseCaseResult.Error -> {
                        val error = (result).error
                        _modifyFavourite.postValue(ViewModelOutputUIModel.Error(getEditFavouriteErrorAlertData()))
                    }
                }
            }
        } else {
            _modifyFavourite.postValue(ViewModelOutputUIModel.Error(getEditFavouriteErrorAlertData()))
        }
    }

    /**
     * The title and message both resolve from viewContext, so both are null when no context is
     * attached.
     */
    open fun getSaveSuccessAlertDataData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Success,
            iconVisibility = true,
            titleText = viewContext?.getString(R.string.general_savedChangesSuccessMessage),
            messageText = viewContext?.getString(R.string.general_savedChangesSuccessMessage)
        )
    }

    /**
     * Generic error alert, used by every failure path of deleteFavourite.
     */
    open fun getErrorAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            titleText = viewContext?.getString(R.string.general_errorMessage),
            messageText = viewContext?.getString(R.string.general_errorMessage)
        )
    }

    /**
     * Error alert used by every failure path of editFavourite, worded about saving changes rather
     * than a generic error.
     */
    open fun getEditFavouriteErrorAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            titleText = viewContext?.getString(R.string.general_savedChangesErrorMessage),
            messageText = viewContext?.getString(R.string.general_savedChangesErrorMessage)
        )
    }
}
