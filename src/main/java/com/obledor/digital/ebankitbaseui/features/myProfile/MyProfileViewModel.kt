package com.obledor.digital.ebankitbaseui.features.myProfile

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.outputs.logout.LogoutSessionOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.interaction.MucContractListProfileOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.interaction.MucContractSelectProfileOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.profileImage.ContractProfileImage
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.profileImage.ProfileImagesListOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.objects.personalization.profileImage.ProfileImageType
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.logout.LogoutServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract.ListProfileServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract.SelectProfileServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.profileImage.ProfileImageServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.profileImage.SetProfileImageServiceInput
import com.obledor.digital.ebankitbase.features.useCases.logout.LogoutSessionUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.contract.ListProfileUseCase
import com.obledor.digital.ebankitbase.features.useCases.muc.contract.SelectProfileUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.profileImage.GetProfileImageUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.profileImage.SetProfileImageUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.getBitmapFromBase64
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.local.user.UserContract
import com.obledor.digital.ebankitcore.datastore.local.user.UserProfile
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.MenuItemInfo
import com.obledor.digital.ebankitcore.navigation.outputs.ApplicationPagesOutput
import com.obledor.digital.ebankitcore.navigation.outputs.MenuInfoOutput
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationPagesInfoUseCase
import com.obledor.digital.ebankitcore.navigation.usecases.GetAuthorizedApplicationPagesUseCase
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.OAuthRequestResultListener
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.PerformCpAuthorizationRequestInput
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.base64ImageConverter.Base64ImageConverter
import com.obledor.digital.ebankitcore.util.convertToDateAndTimeFormat
import com.obledor.digital.ebankitcore.util.getAppVersionName
import com.obledor.digital.ebankitcore.util.getCurrentVersion
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.storage.objects.PublicActivityData
import com.obledor.digital.ebankitcoreui.utils.filterEbkAuthorizedPages
import com.obledor.digital.ebankitcoreui.utils.getListEbkMenuItems
import com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing.GetReleaseNotesOutput
import com.obledor.digital.ebankitpublishing.features.remote.api.publishing.PublishingApiService
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetReleaseNotesServiceInput
import com.obledor.digital.ebankitpublishing.features.useCases.GetReleaseNotesUseCase
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * This is the ViewModel class for the My Profile View.
 * It holds the data that should be shown on the UI.
 */
open class MyProfileViewModel(
    internal val personalizationService: PersonalizationService,
    private val base64ImageConverter: Base64ImageConverter,
    private val coreUiInformation: CoreUiInformation,
    private val mucService: MucService,
    internal val readJsonService: ReadJsonService,
    private val accountingService: AccountingService,
    private val publishingApiService: PublishingApiService,
    private val authManagerService: AuthManagerService,
    internal val getApplicationPagesInfoUseCase: GetApplicationPagesInfoUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Object to pass the myProfile data to the UI.
     */
    open class MyProfileData(
        var profileName: String,
        var contractName: String,
        var profilePicture: Bitmap?,
        var hasMultipleContracts: Boolean,
        var menuItems: List<EbkGenericListItem>,
        var lastAccess: String?,
        var version: String?
    ) : Serializable

    /**
     * Object to pass the userImage data to the UI.
     */
    open class MyProfileImageData(
        var image: Bitmap
    ) : Serializable

    /**
     * Object to pass the select profile result.
     */
    open class SelectProfileData(
        var success: Boolean
    ) : Serializable

    /**
     * Object to pass the change profile result.
     */
    open class UpdateProfileData(
        var success: Boolean,
        var image: Bitmap
    ) : Serializable

    /**
     * Set headers to send in http request.
     */
    protected val extraHeaders = HashMap<String,String>()

    /**
     * Set the field to send to get the image size.
     */
    protected val imageSize = listOf(ProfileImageType.Original)

    /**
     * This is the protected SingleLiveEvent that we use to pass our select profile
     * output model to the observers.
     * Our observers will be in the UI Components (views) and will be triggered by the livedata.
     */
    protected val _selectProfileOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()

    /**
     * This is the public LiveData passed to the observers.
     * It is assigned to the ViewModel protected one that is passed with the data.
     */
    val selectProfileOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _selectProfileOutput

    /**
     * This is the protected SingleLiveEvent that we use to pass our
     * output model to the observers.
     * Our observers will be in the UI Components (views) and will be triggered by the livedata.
     */
    protected val _myProfileOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()

    /**
     * This is the public LiveData passed to the observers.
     * It is assigned to the ViewModel protected one that is passed with the data.
     */
    val myProfileOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _myProfileOutput

    /**
     * This is the protected SingleLiveEvent that we use to pass our
     * error output model to the observers.
     * Our observers will be in the UI Components (views) and will be triggered by the livedata.
     */
    protected val _myProfileErrorOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()

    /**
     * This is the public LiveData passed to the observers.
     * It is assigned to the ViewModel protected one that is passed with the data.
     */
    val myProfileErrorOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _myProfileErrorOutput

    /**
     * This is the protected SingleLiveEvent that we use to pass our
     * output model to the observers that will trigger the picture observers in the UI Components
     * (views).
     */
    protected val _myProfileImageOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()

    /**
     * This is the public LiveData passed to the observers.
     * It is assigned to the ViewModel protected one that is passed with the data.
     */
    val myProfileImageOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _myProfileImageOutput

    /**
     * This is the MutableLiveData that we use to pass our update photo output model to the observers
     * Our observers will be in the UI Components (views) and will be triggered by the livedata.
     *
     * @set to protected to ensure it is an event that can only be triggered inside this class.
     * @get to public to ensure it can be observed.
     */
    protected var _myProfileUpdatePhotoOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    /**
     * Both fields are var and this one is only a copy of the reference. Reassigning
     * _myProfileUpdatePhotoOutput alone leaves observers attached to the old event, so the two
     * must be reassigned together.
     */
    var myProfileUpdatePhotoOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _myProfileUpdatePhotoOutput

    /**
     * This is the MutableLiveData that we use to pass our logout output model to the observers
     * Our observers will be in the UI Components (views) and will be triggered by the livedata.
     *
     * @set to protected to ensure it is an event that can only be triggered inside this class.
     * @get to public to ensure it can be observed.
     */
    protected var _logoutOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    /**
     * Same rule as the photo output: this public reference is captured once. Reassigning
     * _logoutOutput on its own stops the events from reaching existing observers.
     */
    var logoutOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _logoutOutput

    /**
     * This is the protected SingleLiveEvent that we use to pass our
     * output model to the observers on update checker.
     * Our observers will be in the UI Components (views) and will be triggered by the livedata.
     */
    protected val _updateCheckerOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()

    /**
     * This is the public LiveData passed to the observers.
     * It is assigned to the ViewModel protected one that is passed with the data.
     */
    val updateCheckerOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _updateCheckerOutput

    /**
     * This is the private list that we use to keep the list of
     * available profiles and check if the user has multiple contracts.
     */
    private var listContracts: List<UserContract> = ArrayList()

    /**
     * This the private list that we use to keep the list of menu
     * items, used on the profile options list.
     */
    private var menuItems: List<EbkGenericListItem> = ArrayList()

    /**
     * This stores the android download link to be able to redirect the user to the store from the phone.
     * It will be updated by the check release notes function.
     */
    private var androidDownloadLink: String? = null

    /**
     * Function that starts the view model information.
     */
    open fun start(menuItemInfo: MenuItemInfo?) {
        val filteredNavigationPages = getFilteredNavigationPages(menuItemInfo)
        _myProfileOutput.postValue(ViewModelOutputUIModel.Loading)

        // menuItems must be filled before getProfileList runs, because getMyProfileData reads it
        // when building the content. Without a viewContext the options list is empty.
        menuItems = viewContext?.let {
            it.getListEbkMenuItems(
                filteredNavigationPages,
                TAG,
                navigationUiInformation.allApplicationPages ?: arrayListOf()
            )
        } ?: arrayListOf()
        // The profile list drives the rest of the load: content, error and image all follow from
        // its result.
        getProfileList()
    }

    /**
     * Function to get the list of profiles available to the user.
     */
    protected open fun getProfileList() {
        viewModelScope.launch {
            val useCase = ListProfileUseCase(coreModuleDataStore, mucService)
            val input = ListProfileServiceInput()
            val result = useCase.invoke(input)

            // loadProfileImage only runs when the list is returned. Both failure paths still call
            // loadData, so the cached profile is shown alongside the error.
            when (result) {
                is UseCaseResult.Success -> {
                    val output = result.data as MucContractListProfileOutput
                    if (output.result != null) {
                        // listContracts is replaced only on success. After a failure it keeps its
                        // earlier value, which starts empty, so hasMultipleContracts stays false
                        // until a list loads.
                        listContracts = output.result!!
                        loadData(false)
                        loadProfileImage()

                    } else {
                        loadData(true)
                    }
                }
                is UseCaseResult.Error -> {
                    loadData(true)
                }
            }
        }
    }

    /**
     * Function to load all data in myProfile screen. It handles the result of the profile list call,
     * called from getProfileList.
     */
    protected open fun loadData(hasError: Boolean) {

        // A null result posts no Content. When hasError is also false, nothing follows the Loading
        // posted by start.
        val myProfileData = getMyProfileData()
        myProfileData?.let {
            _myProfileOutput.postValue(
                ViewModelOutputUIModel.Content(
                    it
                )
            )
        }

        if (hasError)
            // The error is posted after any content, so the alert appears over the data that was
            // still loaded.
            _myProfileErrorOutput.postValue(ViewModelOutputUIModel.Error(getLoadProfileError()))
    }

    /**
     * Function to populate myProfileData object, called from loadData.
     *
     * @return myProfileData object
     */
    protected open fun getMyProfileData(): MyProfileData? {
        val userInfo = coreModuleDataStore.userInformation
        val ownerUserInfo = userInfo.ownerUserInfo
        val ownerUserProfile = userInfo.ownerUserProfile

        // Null is returned when there is no viewContext, or when the owner info, owner profile or
        // contract name is missing.
        viewContext?.let { context ->
            if (ownerUserInfo != null && ownerUserProfile != null && ownerUserProfile.contractName != null) {

                val formattedLastAccessDate = getLastAccessDateStr(
                    ownerUserProfile.lastAccessDate,
                    ownerUserProfile.lastAccessChannel.getValue(context)
                )

                // If no version can be read, the version field is null and the formatted version
                // string is skipped.
                val version = getAppVersionName(context)?.getCurrentVersion()

                // The contract name's !! cannot throw because the check above rejects a null
                // contractName. A missing user name is shown as "-".
                return MyProfileData (
                    ownerUserInfo.name ?: "-",
                    ownerUserProfile.contractName!!,
                    userInfo.customerPicture,
                    listContracts.size > 1,
                    menuItems,
                    formattedLastAccessDate,
                    version?.let {
                        context.getString(
                            R.string.myProfile_appVersion,
                            it
                        )
                    }
                )
            }
        }

        return null
    }

    /**
     * Function to load profile image in myProfile screen. It is called from getProfileList
     * after the profile list is loaded.
     */
    protected open fun loadProfileImage() {
        val userInfo = coreModuleDataStore.userInformation
        userInfo.ownerUserProfile?.let { userProfile ->
            singleIOScope.launch {
                launch {
                    val useCase = GetProfileImageUseCase(personalizationService,coreModuleDataStore)
                    val input = ProfileImageServiceInput(
                        userProfile.contractNumber,
                        imageSize,
                        mutableListOf(),
                        extraHeaders,
                        false
                    )
                    val result = useCase.invoke(input)

                    when (result) {
                        is UseCaseResult.Success -> {
                            val output = result.data as ProfileImagesListOutput
                            if (output.result != null)
                                processProfileImage(output.result!!)
                            else {
                                // With no image list, the initials icon from the contract name is
                                // used. customerPicture is overwritten even when that icon is
                                // null, because there is no name or no context.
                                val defaultImage = getDefaultUserImage(userInfo.ownerUserProfile?.contractName)
                                userInfo.customerPicture = defaultImage
                                // The Content payload is null when no default image could be
                                // built, so observers must accept a null image.
                                _myProfileImageOutput.postValue(
                                    ViewModelOutputUIModel.Content(
                                        defaultImage?.let { MyProfileImageData(defaultImage) }
                                    ))
                            }
                        }
                        else -> {
                            // Any non-success result falls back to the same initials image as an
                            // empty list.
                            val defaultImage = getDefaultUserImage(userInfo.ownerUserProfile?.contractName)
                            userInfo.customerPicture = defaultImage
                            _myProfileImageOutput.postValue(
                                ViewModelOutputUIModel.Content(
                                    defaultImage?.let { MyProfileImageData(defaultImage) }
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Function to generate the default user image with the initials of the given name.
     *
     * @param name the name used to build the initials
     *
     * @return the bitmap with the initials, or null if there is no name or context
     */
    open fun getDefaultUserImage(name: String?): Bitmap? {
        // This stays null when either the viewContext or the name is missing.
        var image: Bitmap? = null
        viewContext?.let { context ->
            name?.let {
                image = IconConstructorHelper.generateInitialsIcon(it, context)
            }
        }

        return image
    }

    /**
     * Function to get user profile image object and select user profile image to be shown.
     * It checks if a user profile image is available. If not, default image will be used.
     *
     * @param imageList is the list of profile images to be processed
     */
    protected open fun processProfileImage(imageList: List<ContractProfileImage>) {
        val userInfo = coreModuleDataStore.userInformation
        // Only the first returned image is used, and any others are ignored. An empty list falls
        // through to the initials image.
        val imageToBeUsed = imageList.firstOrNull()

        // Without a viewContext neither branch runs, so nothing is posted and customerPicture is
        // left unchanged.
        viewContext?.let { context ->
            if (imageToBeUsed != null &&
                imageToBeUsed.profileImage != null) {

                // customerPicture and the output are only updated inside the decode callback, not
                // before it.
                imageToBeUsed.profileImage!!.getBitmapFromBase64(context){ bitmapImage ->
                    userInfo.customerPicture = bitmapImage
                    _myProfileImageOutput.postValue(ViewModelOutputUIModel.Content(
                        MyProfileImageData(bitmapImage)
                    ))
                }
            } else {
                val defaultImage = getDefaultUserImage(userInfo.ownerUserProfile?.contractName)
                userInfo.customerPicture = defaultImage
                _myProfileImageOutput.postValue(ViewModelOutputUIModel.Content(
                    defaultImage?.let { MyProfileImageData(defaultImage) }
                ))
            }
        }
    }

    /**
     * Function trigged from the view on select profile item click.
     * Call the select profile inside. If the operation is success
     * , update the profile authorization.
     *
     * @param contract is the contract that will be selected
     */
    open fun selectProfile(contract: UserContract) {
        // Loading is posted before the coroutine starts, so the UI reacts before the request is
        // made.
        _selectProfileOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            val useCase = SelectProfileUseCase(
                coreModuleDataStore,
                personalizationService,
                base64ImageConverter,
                mucService
            )
            val input = SelectProfileServiceInput(contract.id)
            val result = useCase.invoke(input)
            // The result is handled on the IO dispatcher. Everything called from here signals the
            // UI through postValue, so it can run off the main thread.
            val job = async(Dispatchers.IO) {
                when (result) {
                    is UseCaseResult.Success -> {
                        val output = result.data as MucContractSelectProfileOutput
                        if (output.result != null) {
                            // A successful selection does not post to selectProfileOutput here. It
                            // continues with a new authorization for the contract, and the final
                            // signal is restartPrivateActivity, or processAndSetErrorResponse on
                            // failure.
                            updateProfile(contract.id)
                        } else
                            processAndSetErrorResponse()
                    }
                    is UseCaseResult.Error -> {
                        processAndSetErrorResponse()
                    }
                }
            }
            job.await()
        }
    }

    /**
     * Function to get the authorized application pages.
     */
    protected open fun getAuthorizedApplicationPages() {
        viewModelScope.launch {
            async(Dispatchers.IO) {
                val useCase = GetAuthorizedApplicationPagesUseCase(
                    coreModuleDataStore,
                    readJsonService,
                    coreConfigurations
                )

                val input = ServiceInput()
                val result = useCase.invoke(input)

                when (result) {
                    is UseCaseResult.Success -> {
                        val output = result.data as MenuInfoOutput

                        // allMenuItemsInfo is stored before the second call. If the pages call
                        // fails, the menu info is already replaced while allApplicationPages keeps
                        // its previous value.
                        navigationUiInformation.allMenuItemsInfo = output.menuItems
                        val otherResult = getApplicationPagesInfoUseCase.invoke(ServiceInput())

                        when (otherResult) {
                            is UseCaseResult.Success -> {
                                val otherOutput = otherResult.data as ApplicationPagesOutput
                                navigationUiInformation.allApplicationPages = output.menuItems.filterEbkAuthorizedPages(otherOutput.pages
                                )
                                // The pages are stored first so the restarted private activity
                                // reads the pages authorized for the newly selected contract.
                                restartPrivateActivity()
                            }
                            is UseCaseResult.Error -> processAndSetErrorResponse()
                        }
                    }
                    is UseCaseResult.Error -> {
                        processAndSetErrorResponse()
                    }
                }
            }.await()
        }
    }

    /**
     * Function to logout session
     */
    open fun logout() {
        _logoutOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            val useCase = LogoutSessionUseCase(coreModuleDataStore, mucService)
            val input = LogoutServiceInput(true)
            val result = useCase.invoke(input)
            when(result) {
                is UseCaseResult.Success -> {
                    val output = result.data as LogoutSessionOutput
                    // A success without a result is reported as a logout error, and the app stays
                    // where it is. Content(true) is posted before switching to the public
                    // activity.
                    output.result?.let {
                        _logoutOutput.postValue(ViewModelOutputUIModel.Content(true))
                        goToPublicApp()
                    } ?: _logoutOutput.postValue(ViewModelOutputUIModel.Error(getLogoutError()))
                }
                is UseCaseResult.Error -> {
                    _logoutOutput.postValue(ViewModelOutputUIModel.Error(getLogoutError()))
                }
            }
        }
    }

    /**
     * Function to get the error object for the load profile fail.
     *
     * @return the error object
     */
    protected open fun getLoadProfileError(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            titleText = null,
            messageText = viewContext?.getString(R.string.myProfile_contractListAlertMessage),
            messageAccessibilityText = viewContext?.getString(R.string.myProfile_contractListAlertMessage))
    }

    /**
     * Function to get the error object for the logout fail.
     *
     * @return the error object
     */
    protected open fun getLogoutError(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            titleText = null,
            messageText = viewContext?.getString(R.string.myProfile_logoutErrorMessage),
            messageAccessibilityText = viewContext?.getString(R.string.myProfile_logoutErrorMessage))
    }

    /**
     * Function to get the error object for the switch profile fail.
     *
     * @return the error object
     */
    open fun getSwitchProfileError(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            titleText = null,
            messageText = viewContext?.getString(R.string.switchProfile_selectAlertMessage),
            messageAccessibilityText = viewContext?.getString(R.string.switchProfile_selectAlertMessage))
    }

    /**
     * Function to change user profile photo.
     *
     * @param imageBitmap the new photo to update user profile photo
     */
    open fun updateProfilePhoto(imageBitmap: Bitmap) {
        val userInfo = coreModuleDataStore.userInformation

        viewModelScope.launch {
            val useCase = SetProfileImageUseCase(personalizationService, coreModuleDataStore)
            val input = SetProfileImageServiceInput(
                userInfo.ownerUserProfile!!.contractUserRelationId,
                imageBitmap
            )

            when (val result = useCase.invoke(input)) {
                is UseCaseResult.Success -> {
                    val output = result.data as GenericOutput
                    if (output.result != null) {
                        // The cached picture is replaced only after the server returns a result,
                        // so a failed upload keeps the previous image.
                        userInfo.customerPicture = imageBitmap
                        _myProfileUpdatePhotoOutput.postValue(
                            ViewModelOutputUIModel.Content(
                                UpdateProfileData(
                                    true,
                                    imageBitmap
                                )
                            )
                        )
                    } else
                        setPhotoErrorResponse()
                }
                is UseCaseResult.Error -> setPhotoErrorResponse()
            }
        }
    }

    /**
     * Function invoked on any error that may happen while trying to update the user profile image.
     */
    private fun setPhotoErrorResponse() {
        _myProfileUpdatePhotoOutput.postValue(
            ViewModelOutputUIModel.Error(
                getUpdatePhotoError()
            )
        )
    }

    /**
     * Function to get the error object for the update profile photo fail.
     *
     * @return the error object
     */
    open fun getUpdatePhotoError(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            titleText = null,
            messageText = viewContext?.getString(R.string.myProfile_changeProfilePhotoErrorMessage),
            messageAccessibilityText = viewContext?.getString(R.string.myProfile_changeProfilePhotoErrorMessage))
    }

    /**
     * Function to get last access date to display it at the profile.
     *
     * @param lastAccessDate is a string with the date.
     *
     * @return the formatted access date to be presented at the screen.
     */
    private fun getLastAccessDateStr(lastAccessDate: String, lastAccessChannel: String): String? {
        // A date that starts with "0" is treated as no recorded access, and no last-access text is
        // shown.
        if (lastAccessDate.startsWith("0"))
            return null

        // The result is null when the conversion yields nothing or there is no viewContext.
        return lastAccessDate.convertToDateAndTimeFormat(
            coreModuleDataStore,
            DateType.Short
        ) ?.let {
            viewContext?.getString(R.string.myProfile_lastAccessDateChannel, it, lastAccessChannel)
        }
    }

    /**
     * Function to get selected contract name of the user
     *
     * @return contractName
     */
    open fun getSelectedContractName(): String? {
        val userProfile: UserProfile? = coreModuleDataStore.userInformation.ownerUserProfile

        return userProfile?.contractName
    }

    /**
     * Function to check if a release notes version is available on Publishing.
     * It handles the result of the get release notes call.
     */
    open fun checkReleaseNotes() {
        viewModelScope.launch {
            // Without a viewContext the check is abandoned and updateCheckerOutput receives
            // nothing.
            val context = viewContext ?: return@launch
            val appVersionName = getAppVersionName(context)
            val versionNumber = appVersionName?.getCurrentVersion()

            val useCase = GetReleaseNotesUseCase(
                publishingApiService,
                coreModuleDataStore,
                context
            )

            val input = GetReleaseNotesServiceInput(getReleaseNotesSegment(), versionNumber)
            val result = useCase.invoke(input)

            when (result) {
                is UseCaseResult.Success -> {
                    val output = result.data as GetReleaseNotesOutput
                    // The link is stored even when no update type is returned. It stays null until
                    // a successful call provides one.
                    androidDownloadLink = output.releaseNotes?.androidDownloadLink

                    if (output.updateType != null) {
                        // The update type itself is passed to observers as the content.
                        _updateCheckerOutput.postValue(ViewModelOutputUIModel.Content(output.updateType!!))
                    } else {
                        // A missing update type and a failed call both post Error(true), so
                        // observers cannot tell them apart.
                        _updateCheckerOutput.postValue(ViewModelOutputUIModel.Error(true))
                    }
                }
                is UseCaseResult.Error -> {
                    _updateCheckerOutput.postValue(ViewModelOutputUIModel.Error(true))
                }
            }
        }
    }

    /**
     * Function to request a new authorization for the selected contract.
     * On success, the authorized application pages are loaded again.
     */
    protected open fun updateProfile(contractId: Int) {
        val listener = object : OAuthRequestResultListener {
            // The username and token are not used. Success only triggers a reload of the
            // authorized pages for the new contract.
            override fun onSuccess(username: String?, token: String?) {
                getAuthorizedApplicationPages()
            }

            override fun onError(errorObj: ErrorObj?, errorMessage: String?) {
                processAndSetErrorResponse()
            }
        }

        val input = PerformCpAuthorizationRequestInput(
            AuthenticationType.Private,
            coreModuleDataStore.sessionManagerStore.interactionId,
            contractId,
            listener
        )
        authManagerService.performCpAuthorizationRequest(input)
    }

    /**
     * Function invoked on any error that may happen while trying to switch the selected profile.
     * It updates the corresponding liveData, that holds the view model output, with the corresponding events.
     */
    internal fun processAndSetErrorResponse() {
        // Both values go through postValue. If they are posted before the main thread runs,
        // LiveData dispatches only the last one, so observers must be able to handle the Error
        // without first seeing the Content(false).
        _selectProfileOutput.postValue(
            ViewModelOutputUIModel.Content(
                SelectProfileData(false)
            ))
        _selectProfileOutput.postValue(ViewModelOutputUIModel.Error(
            getSwitchProfileError()
        ))
        // Bottom navigation is enabled again on every error path of the profile switch.
        coreUiInformation.enableBottomNavigation.postValue(true)
    }

    /**
     * Function to get the android download link to be able to redirect the user to the store from the phone
     *
     * @return androidDownloadLink
     */
    fun getUpdateLink(): String? {
        return androidDownloadLink
    }

    /**
     * Get Release Notes segment
     *
     * @return Private segment
     */
    protected open fun getReleaseNotesSegment(): String {
        // Subclasses override this to request release notes for another segment.
        return "Private"
    }

    /**
     * Forces the private activity to restart.
     */
    internal fun restartPrivateActivity() {
        // This posts the loading value, then starts the private activity, then enables bottom
        // navigation, always in that order.
        coreUiInformation.activityBackgroundLoading.postValue(0)
        coreUiInformation.isStartPrivateActivity.postValue(true)
        coreUiInformation.enableBottomNavigation.postValue(true)
    }

    private fun goToPublicApp() {
        // Logout and the profile switch both re-enable bottom navigation when they leave the
        // current activity.
        coreUiInformation.isStartPublicActivity.postValue(PublicActivityData())
        coreUiInformation.enableBottomNavigation.postValue(true)
    }

    companion object {

        /**
         * Tag used to identify this screen
         */
        private const val TAG = "MyProfileViewModel"
    }
}
