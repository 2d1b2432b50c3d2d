/*
 * Fetches the Android download link for the release notes that match the running app version and
 * delivers it, or a generic error alert, to the UI as one-shot events. Public authentication is
 * started when the view model is created, and a failure there posts the same error alert. A call
 * to getUpdateLink runs the use case on the injected dispatcher and posts the outcome to
 * releaseNotesOutput. Subclasses can change which segment is requested and how the error alert is
 * built.
 */
package com.obledor.digital.ebankitpublishingui.features.releasenotes

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.helpers.AuthStateManager
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.StartAuthStateListener
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.StartAuthManagerInput
import com.obledor.digital.ebankitcore.util.getAppVersionName
import com.obledor.digital.ebankitcore.util.getCurrentVersion
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitpublishing.features.remote.api.publishing.PublishingApiService
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetReleaseNotesServiceInput
import com.obledor.digital.ebankitpublishing.features.useCases.GetReleaseNotesUseCase
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitpublishingui.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

open class ReleaseNotesViewModel(
    private val publishingApiService: PublishingApiService,
    private val dispatcher: CoroutineContext,
    authManagerService: AuthManagerService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Set only by the start-auth listener on success, so it stays null until then and also after
     * an auth failure.
     */
    private var authStateManagerFinal: AuthStateManager? = null
    /**
     * Protected so subclasses can post to it; postValue is used because results arrive from
     * listener callbacks and from the injected dispatcher.
     */
    protected val _releaseNotesOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val releaseNotesOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _releaseNotesOutput

    /**
     * Auth starts as soon as the view model is constructed, before any getUpdateLink call.
     */
    init {
        val startAuthStateListener = object : StartAuthStateListener {
            override fun onSuccess(authStateManager: AuthStateManager?) {
                authStateManagerFinal = authStateManager
            }

            // An auth failure reaches the UI through the same release-notes stream, as the same
            // alert a failed fetch produces.
            override fun onError(errorObj: ErrorObj?, errorMessage: String?) {
                _releaseNotesOutput.postValue(
                    ViewModelOutputUIModel.Error(
                        returnError()
                    )
                )
            }
        }
        authManagerService.startAuthManager(
            StartAuthManagerInput(
                AuthenticationType.Public,
                startAuthStateListener
            )
        )
    }

    /**
     * Does nothing when viewContext is null. If the version name cannot be read, currentVersion is
     * null and is still sent in the request.
     */
    open fun getUpdateLink() {
        // The launched coroutine suspends at await until the use case finishes on the dispatcher.
        viewModelScope.launch {
            viewContext?.let { viewContext ->
                getAppVersionName(viewContext)?.let { appVersionName: String ->
                    appVersionName.getCurrentVersion()
                }.let { currentVersion ->
                    async(dispatcher) {
                        // A new use case instance is built on every call.
                        GetReleaseNotesUseCase(
                            publishingApiService,
                            coreModuleDataStore,
                            viewContext
                        ).invoke(
                            GetReleaseNotesServiceInput(
                                getReleaseNotesSegment(),
                                currentVersion
                            )
                        ).also { useCaseResult ->
                            when (useCaseResult) {
                                is UseCaseResult.Success -> {
                                    // If releaseNotes or its androidDownloadLink is null, nothing
                                    // is posted and observers receive no event.
                                    useCaseResult.data.releaseNotes?.androidDownloadLink?.let { releaseNotesDownloadLink ->
                                        _releaseNotesOutput.postValue(
                                            ViewModelOutputUIModel.Content(
                                                releaseNotesDownloadLink
                                            )
                                        )
                                    }
                                }
                                is UseCaseResult.Error -> {
                                    useCaseResult.error
                                    // Every use case error leads to the same generic alert,
                                    // whatever its details are.
                                    _releaseNotesOutput.postValue(
                                        ViewModelOutputUIModel.Error(
                                            returnError()
                                        )
                                    )
                                }
                            }
                        }
                    }
                }.await()
            }
        }
    }

    /**
     * Builds an error alert with the error animation and the general error message in both text
     * slots; both texts are null when viewContext is null.
     */
    open fun returnError(): EbkPageAlertData {
        return EbkPageAlertData(
            EbkPageAlertType.Error,
            true,
            null,
            R.raw.alert_error_animation,
            null,
            null,
            viewContext?.getString(R.string.general_errorMessage),
            viewContext?.getString(R.string.general_errorMessage)
        )
    }

    /**
     * Supplies the segment sent in the release notes request, "Private" unless a subclass
     * overrides it.
     */
    protected open fun getReleaseNotesSegment(): String{
        return "Private"
    }
}
