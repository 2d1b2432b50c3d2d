/*
 * Feeds the switch-profile screen two results: the user's contracts as menu items, and the profile
 * images for the owner's contract. listProfiles uses contracts already cached in the data store
 * and calls the list use case only when that cache is null or empty. loadContractImages fetches
 * images for the owner contract's number. Both post Content or Error models to one-shot live
 * events that the view observes. loadMenu turns each contract into an item with an initials icon
 * and disables the entry that matches the current owner profile.
 */
package com.obledor.digital.ebankitbaseui.features.myProfile.switchProfile

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.profileImage.ContractProfileImage
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.objects.personalization.profileImage.ProfileImageType
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract.ListProfileServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.profileImage.ProfileImageServiceInput
import com.obledor.digital.ebankitbase.features.useCases.muc.contract.ListProfileUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.profileImage.ListAllProfileImagesUseCase
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.local.user.UserContract
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.processError
import java.io.Serializable
import kotlinx.coroutines.launch

open class SwitchProfileViewModel(
    private val mucService: MucService,
    private val personalizationService: PersonalizationService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * When true, loadMenu skips icon generation and every item's iconBitmap stays null.
     */
    var isTesting: Boolean = false

    /**
     * Backing event that subclasses can post to. It is exposed read-only below, and each posted
     * value is delivered as a single event.
     */
    protected val _listProfileOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val listProfileOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _listProfileOutput

    /**
     * Same pattern as the profile list, carrying SwitchProfileImagesListData on success.
     */
    protected val _listProfileImagesOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val listProfileImagesOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _listProfileImagesOutput

    /**
     * Images are requested in the Original size only.
     */
    private val imageSize: List<ProfileImageType> = listOf(ProfileImageType.Original)


    open fun listProfiles() {
        val userProfileList = coreModuleDataStore.userInformation.contractsList
        // Cached contracts are mapped straight to a menu with no network call. Both a null list
        // and an empty list fall through to the remote use case.
        if (!userProfileList.isNullOrEmpty()) {
            _listProfileOutput.postValue(
                ViewModelOutputUIModel.Content(
                    loadMenu(
                        userProfileList
                    )
                )
            )
        } else
            viewModelScope.launch {
                // A new use case is built on every call. Its result is either Success or Error.
                when (val result =
                    ListProfileUseCase(coreModuleDataStore, mucService).invoke(ListProfileServiceInput())) {
                    is UseCaseResult.Success -> {
                        // A Success whose result is null is treated as a failure and posts a fixed
                        // apology message instead of content.
                        result.data.result?.let { listProfileResult ->
                            _listProfileOutput.postValue(
                                ViewModelOutputUIModel.Content(
                                    loadMenu(
                                        listProfileResult
                                    )
                                )
                            )
                        } ?: run {
                            _listProfileOutput.postValue(ViewModelOutputUIModel.Error("We apologize but at the moment it is not possible to satisfy your request"))
                        }
                    }

                    is UseCaseResult.Error -> {
                        val error = result.error as UseCaseError
                        // With no view context, no error is posted, so observers get nothing for
                        // this request.
                        viewContext?.let {
                            _listProfileOutput.postValue(ViewModelOutputUIModel.Error(error.processError(it, null)?.errorMessage))
                        }
                    }
                }
            }
    }

    open fun loadContractImages() {
        // If there is no owner profile, no request is made and neither output is posted.
        coreModuleDataStore.userInformation.ownerUserProfile?.let { userProfile ->
            viewModelScope.launch {
                when (val result =
                    ListAllProfileImagesUseCase(
                        personalizationService,
                        coreModuleDataStore
                    ).invoke(
                        ProfileImageServiceInput(
                            userProfile.contractNumber,
                            imageSize
                        )
                    )) {
                    is UseCaseResult.Success -> {
                        // As with profiles, a null result on Success posts the fixed apology
                        // message.
                        result.data.result?.let { listProfileImagesResult ->
                            _listProfileImagesOutput.postValue(
                                ViewModelOutputUIModel.Content(
                                    SwitchProfileImagesListData(
                                        listProfileImagesResult
                                    )
                                )
                            )
                        } ?: run {
                            _listProfileImagesOutput.postValue(ViewModelOutputUIModel.Error("We apologize but at the moment it is not possible to satisfy your request"))
                        }
                    }

                    is UseCaseResult.Error -> {
                        val error = result.error as UseCaseError
                        // The error message needs a context to resolve, so it is posted only while
                        // viewContext is set.
                        viewContext?.let {
                            _listProfileImagesOutput.postValue(
                                ViewModelOutputUIModel.Error(error.processError(it, null)?.errorMessage
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Serializable payload for image Content, holding the images exactly as the use case returned
     * them.
     */
    open class SwitchProfileImagesListData(
        var images: List<ContractProfileImage>
    ) :
        Serializable

    /**
     * Serializable payload for profile Content, holding the ready-made adapter items.
     */
    open class SwitchProfileListData(
        var menus: List<SwitchProfileListItemAdapter.SwitchProfileListDataItem>
    ) :
        Serializable

    /**
     * Returns null when either viewContext or contractName is null. Otherwise it returns an
     * initials icon generated from the name with that context.
     */
    open fun getUserProfileImage(contractName: String?): Bitmap? {
        return viewContext?.let {
            return@let contractName?.let { name ->
                return@let IconConstructorHelper.generateInitialsIcon(
                    name, it
                )
            }
        }
    }

    /**
     * Items keep the input order. For example, if the owner's relation id is 7, a contract with id
     * 7 becomes disabled and one with id 9 stays enabled. If there is no owner profile, the
     * current id is null, so every contract with a non-null relation id is enabled.
     */
    protected open fun loadMenu(listProfileResult: List<UserContract>): SwitchProfileListData {
        return SwitchProfileListData(ArrayList<SwitchProfileListItemAdapter.SwitchProfileListDataItem>().apply {
            val currentUserContractRelationId =
                coreModuleDataStore.userInformation.ownerUserProfile?.contractUserRelationId
            listProfileResult.iterator().forEach {
                val image = if (!isTesting) getUserProfileImage(it.name) else null
                // Label and accessibility text both use the displayed name. mTag keeps the whole
                // UserContract so that a selected item can return its contract.
                add(
                    SwitchProfileListItemAdapter.SwitchProfileListDataItem(
                        label = it.name.toDisplay(),
                        accessibility = it.name.toDisplay(),
                        iconBitmap = image,
                        isEnabled = currentUserContractRelationId != it.contractUserRelationId,
                        mTag = it
                    )
                )
            }
        })
    }
}
