/*
 * Creates a favourite for an operation through CreateFavouriteUseCase and reports the outcome
 * through the createFavourite LiveData. start must be called first, because it stores the
 * operation and functionality ids that createFavourite reads when building the request. The
 * request runs in viewModelScope. It posts Content(true) on success, or an Error carrying the same
 * top-alert data for either kind of failure.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.createFavourite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.CreateFavouriteOutput
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.CreateFavouriteServiceInput
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.CreateFavouriteUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.util.UUID
import kotlinx.coroutines.launch

open class CreateFavouriteViewModel(
    private val personalizationService: PersonalizationService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : EbkBaseViewModel(navigationUiInformation,coreConfigurations,coreModuleDataStore){

    /**
     * Set by start and later parsed with UUID.fromString, so it must hold a valid UUID string
     * before createFavourite runs.
     */
    private var operationId: String? = null
    var functionalityId: String? = null

    /**
     * Written with postValue from the coroutine. Observers see Content(true) or Error, and see
     * nothing when the owner profile check fails.
     */
    protected val _createFavourite = MutableLiveData<ViewModelOutputUIModel<*, *, *>>()
    val createFavourite: LiveData<ViewModelOutputUIModel<*, *, *>>
        get() = _createFavourite

    open fun start(operationId: String?, functionalityId: String?){
        this.operationId = operationId
        this.functionalityId = functionalityId
    }

    open fun createFavourite(name: String, image: String?, isShared: Boolean){
        // Without an owner user profile, the call returns silently: no request is made and no
        // value is posted.
        if(coreModuleDataStore.userInformation.ownerUserProfile != null){
                viewModelScope.launch {
                    var cfuc = CreateFavouriteUseCase(personalizationService, coreModuleDataStore)
                    // functionalityId maps null to 0 and, for example, "12" to 12. A non-numeric
                    // value throws NumberFormatException, and a null or malformed operationId
                    // makes UUID.fromString throw; both happen inside the launched coroutine.
                    val cfi = CreateFavouriteServiceInput(
                        functionalityId?.toInt() ?: 0,
                        name,
                        true,
                        image,
                        UUID.fromString(operationId),
                        isShared
                    )

                    when(val result = cfuc.invoke(cfi)){
                        is UseCaseResult.Success -> {
                            val output = result.data as CreateFavouriteOutput
                            // A Success whose output has a null result still counts as a failure
                            // and posts the error alert.
                            output.result?.let {
                                _createFavourite.postValue(ViewModelOutputUIModel.Content(true))
                            }?:kotlin.run {
                                _createFavourite.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                            }

                        }
                        is UseCaseResult.Error -> {
                            val error = result.error as UseCaseError
                            _createFavourite.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))

                        }
                    }
                }
        }
    }

    /**
     * Uses the same string resource for both title and message; if viewContext is null, both texts
     * are null. Subclasses can override this to supply different alert data.
     */
    protected open fun getErrorAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            true,
            titleText = viewContext?.getString(
                R.string.myAccountsConclusion_addFavouritesErrorMessage
            ),
            messageText = viewContext?.getString(
                R.string.myAccountsConclusion_addFavouritesErrorMessage
            )
        )
    }
}
