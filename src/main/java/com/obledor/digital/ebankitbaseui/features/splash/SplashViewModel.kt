/*
 * Runs the splash screen's start-up loading. On creation it makes sure culture and currency
 * settings exist, and fetches and awaits them only when the local cache is empty. It then hands
 * off to helper tasks that load the remaining settings through the loader methods here. Loader
 * failures are posted as page alerts on one single-event stream, while the release notes check
 * posts an update type, an empty result or an error on a second stream. The cache-empty flag set
 * at start later decides whether a background globalization refresh is still needed, and token and
 * system date checks gate both the release notes result and any retry.
 */
package com.obledor.digital.ebankitbaseui.features.splash

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.useCases.LoadDashboardConfigurationUseCase
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.services.ReadProductShortcutsJsonService
import com.obledor.digital.ebankitbaseui.storage.BaseUIInformation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.globalization.remote.api.GlobalizationService
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CultureSettingsListServiceInput
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CurrencySettingsListServiceInput
import com.obledor.digital.ebankitcore.globalization.useCases.GlobalizationUseCase
import com.obledor.digital.ebankitcore.globalization.useCases.inputs.GlobalizationInput
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationMenuUseCase
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationPagesInfoUseCase
import com.obledor.digital.ebankitcore.oAuth.helpers.PublicAuthStateManager
import com.obledor.digital.ebankitcore.settings.productsSettings.services.ProductsSettingsReadJsonService
import com.obledor.digital.ebankitcore.settings.transactions.services.TransactionsSettingsReadJsonService
import com.obledor.digital.ebankitcore.util.getAppVersionName
import com.obledor.digital.ebankitcore.util.getCurrentVersion
import com.obledor.digital.ebankitcore.util.isSystemDateInvalid
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.regexValidation.useCases.LoadRegexValidationSettingsUseCase
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.ErrorCodes
import com.obledor.digital.ebankitcoreui.utils.processError
import com.obledor.digital.ebankitpublishing.features.remote.api.publishing.PublishingApiService
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetReleaseNotesServiceInput
import com.obledor.digital.ebankitpublishing.features.useCases.GetReleaseNotesUseCase
import com.obledor.digital.ebankitpublishing.utils.UpdateType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The class is open, so subclasses can override the loader steps, the error builders and the
 * release notes segment. Because the constructor is internal, only code in this module can
 * construct or extend it. The dependencies kept as public vals stay reachable from the helper
 * tasks that are handed this view model.
 */
open class SplashViewModel internal constructor(
    val globalizationService: GlobalizationService,
    val readJsonService: ReadJsonService,
    val baseUIInformation: BaseUIInformation,
    val coreUiInformation: CoreUiInformation,
    val readProductShortcutsJsonService: ReadProductShortcutsJsonService,
    private val publishingApiService: PublishingApiService,
    val productsSettingsReadJsonService: ProductsSettingsReadJsonService,
    val transactionsSettingsReadJsonService: TransactionsSettingsReadJsonService,
    val loadDashboardConfigurationUseCase: LoadDashboardConfigurationUseCase,
    private val loadRegexValidationSettingsUseCase: LoadRegexValidationSettingsUseCase,
    val getApplicationMenuUseCase: GetApplicationMenuUseCase,
    val getApplicationPagesInfoUseCase: GetApplicationPagesInfoUseCase,
    coreModuleDataStore: CoreModuleDataStore,
    coreConfigurations: CoreConfigurations,
    navigationUiInformation: NavigationUiInformation,
) : EbkBaseViewModel(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Carries start-up failures as Error page alerts, either generic or date-forced. Being a
     * single-event stream, each alert is meant to reach the observer once, not again after a
     * configuration change.
     */
    protected val _loadAppSettingsOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()

    /**
     * Carries the release notes outcome: Content with the update type, Empty when the splash may
     * go on, or Error from the release notes error builder.
     */
    protected val _updateCheckerOutput = SingleLiveEvent<ViewModelOutputUIModel<UpdateType, EbkPageAlertData, Unit>>()

    /**
     * This and the next property are read-only views, so observers cannot post into the streams.
     */
    val loadAppSettingsOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _loadAppSettingsOutput

    val updateCheckerOutput: LiveData<ViewModelOutputUIModel<UpdateType, EbkPageAlertData, Unit>> =
        _updateCheckerOutput

    /**
     * Set inside the start coroutine, so it stays false until that coroutine has read the storage.
     * Once set, it tells the later refresh in callGlobalizationWithoutWait whether the splash ran
     * on cached settings.
     */
    private var isCurrencyOrCultureEmpty: Boolean = false

    init {
        // Loading starts as soon as the view model is built. A subclass override of
        // startGlobalization runs here, before that subclass's own property initializers have run.
        startGlobalization()
    }

    companion object {
        /**
         * Both keys share one value, so the view matches the same string for the alert result and
         * the button click of the generic and date errors.
         */
        private const val ERROR_BUTTON_ALERT_RESULT_KEY = "SplashServicesError"
        private const val ERROR_BUTTON_CLICK_KEY = "SplashServicesError"
    }

    open fun startGlobalization() {
        val cultureSettingsListServiceInput = CultureSettingsListServiceInput()
        val currencySettingsListServiceInput = CurrencySettingsListServiceInput()
        viewModelScope.launch {
            // The fetch is needed when either storage is empty. For example, cached currencies
            // with no cultures still count as empty and force a fetch.
            isCurrencyOrCultureEmpty =
                coreModuleDataStore.currencySettingsStorage.isEmpty() || coreModuleDataStore.cultureSettingsStorage.isEmpty()
            if (isCurrencyOrCultureEmpty) {
                val task = async(Dispatchers.IO) {
                    when (
                        GlobalizationUseCase(coreModuleDataStore, globalizationService).invoke(
                            GlobalizationInput(
                                cultureSettingsListServiceInput,
                                currencySettingsListServiceInput
                            )
                        )
                    ) {
                        is UseCaseResult.Success -> {
                            // The culture's date, number and amount patterns are saved, then the menu
                            // and pages loader starts the other loaders in turn.
                            PatternsSaveAsyncTask(this@SplashViewModel).execute()
                        }

                        is UseCaseResult.Error -> {
                            // A failed fetch with an empty cache leaves nothing to work with, so
                            // the chain stops here and the generic alert is shown.
                            returnError()
                        }
                    }
                }
                // The outer coroutine suspends until the fetch and the pattern save finish.
                // Nothing follows, so this only ties the outer job's completion to the inner task.
                task.await()
            } else {
                // Cached settings exist: go on without waiting for the globalization call
                launch(Dispatchers.IO) {
                    // The culture's patterns are saved, then the menu and pages loader starts the
                    // other loaders in turn: regex validations and product shortcuts, then products
                    // settings, transactions settings and the release notes check.
                    PatternsSaveAsyncTask(this@SplashViewModel).execute()
                }
            }
        }
    }

    open fun checkReleaseNotes(): Job = viewModelScope.launch {
        // Without a view context the coroutine ends without posting anything, so neither stream
        // receives a result for this check.
        val context = viewContext ?: return@launch

        val appName = getAppVersionName(context)
        // If the version name cannot be read, the version passed to the use case is null.
        val currentVersion = if (appName != null) appName.getCurrentVersion() else null


        val getReleaseNotesUseCase =
            GetReleaseNotesUseCase(publishingApiService, coreModuleDataStore, context)
        // The segment comes from the overridable getReleaseNotesSegment, so a subclass can ask for
        // another segment's notes without changing this flow.
        val result = getReleaseNotesUseCase(GetReleaseNotesServiceInput(getReleaseNotesSegment(), currentVersion))
        when (result) {
            is UseCaseResult.Success -> {
                val response = result.data

                // Even when the call succeeds, the start-up is stopped with the date alert if the
                // token's date check fails. That alert goes to the settings stream, not the update
                // stream.
                if ((PublicAuthStateManager.getInstance()?.current?.accessToken).isSystemDateInvalid(coreModuleDataStore
                    )
                ) {
                    returnDateForcedError()
                    return@launch
                } else {
                    // A null update type skips this block and reaches the final Empty post.
                    response.updateType?.let {
                        _updateCheckerOutput.postValue(
                            ViewModelOutputUIModel.Content(it)
                        )
                        // This suspends until the refresh returns. A mandatory update is therefore
                        // only posted-and-returned after any background globalization refresh
                        // completes.
                        callGlobalizationWithoutWait()
                        // A required update must reach the view, so no Empty follows to replace it.
                        if (it == UpdateType.MandatoryUpdateType) return@launch
                    }
                }

            }

            is UseCaseResult.Error -> {

                val error = result.error
                // A null generalSettings makes this false, so the bypass applies only when it is
                // explicitly enabled. With the bypass, a failed call just lets the splash
                // continue.
                if (coreConfigurations.appConfigurations.generalSettings?.releaseNotesErrorBypass == true) {
                    _updateCheckerOutput.postValue(ViewModelOutputUIModel.Empty(Unit))
                } else {
                    // The order of outcomes follows validateErrors. A date-forced error wins over
                    // token problems, and only the fall-through case also refreshes globalization.
                    when (
                        validateErrors(
                            context,
                            error,
                            PublicAuthStateManager.getInstance()?.current?.accessToken
                        )
                    ) {
                        TokenOrDateErrorStatus.TOKEN_OR_SYSTEM_DATE_INVALID -> {
                            returnDateForcedError()
                        }

                        TokenOrDateErrorStatus.TOKEN_EMPTY_INVALID -> {
                            returnError()
                        }

                        else -> {
                            // Here the token and date are both fine, so the failure is treated as
                            // a plain service error. The cached settings are still refreshed in
                            // the background.
                            returnError()
                            callGlobalizationWithoutWait()
                        }
                    }
                }
                return@launch
            }
        }

        // Reached only on success when the date check passes and no required update was present;
        // every error branch returns before this line.
        _updateCheckerOutput.postValue(ViewModelOutputUIModel.Empty(Unit))
    }

    /**
     * The default segment is "Private". Subclasses override this to request release notes for a
     * different segment.
     */
    protected open fun getReleaseNotesSegment(): String {
        return "Private"
    }

    // Refreshes globalization settings only when cached ones are already present
    protected suspend fun callGlobalizationWithoutWait() {
        // With an empty cache at start, startGlobalization already fetched and awaited fresh
        // settings, so a second call is skipped. The use case result is ignored, and a failed
        // refresh posts no alert.
        if (!isCurrencyOrCultureEmpty) {
            val cultureSettingsListServiceInput = CultureSettingsListServiceInput()
            val currencySettingsListServiceInput = CurrencySettingsListServiceInput()
            GlobalizationUseCase(coreModuleDataStore, globalizationService).invoke(
                GlobalizationInput(
                    cultureSettingsListServiceInput,
                    currencySettingsListServiceInput
                )
            )
        }
    }

    open fun retryServiceCall() {
        // The date is checked before anything else, so a retry with an invalid system date shows
        // the date alert again instead of restarting the chain.
        if ((PublicAuthStateManager.getInstance()?.current?.accessToken).isSystemDateInvalid(coreModuleDataStore
            )
        ) {
            returnDateForcedError()
        } else {
            // Re-reads the cache state and restarts the whole loading chain from globalization.
            startGlobalization()
        }
    }

    /**
     * Like the other task-based loaders below, this runs its step on the IO dispatcher and awaits
     * it. A failure inside the task propagates to the view model's coroutine.
     */
    open fun loadMenuAndApplicationPages() {
        viewModelScope.launch {
            val task = async(Dispatchers.IO) {
                // Menu, page info and orchestrator pages are loaded in sequence and stored in navigationUiInformation.
                loadMenuAndApplicationPagesAsyncTask()
            }
            task.await()
        }
    }

    open fun loadRegexValidations() {
        viewModelScope.launch {

            // Unlike the other loaders, the use case is called directly in the view model's scope,
            // with no switch to the IO dispatcher.
            when (val result = loadRegexValidationSettingsUseCase(ServiceInput())) {
                is UseCaseResult.Success -> {
                    val response = result.data
                    // The settings are kept in coreUiInformation, where later screens can read the
                    // regex validation settings.
                    coreUiInformation.regexValidationSettings = response.regexValidationSettings
                }

                is UseCaseResult.Error -> {
                    // A failure posts the generic alert. The view's retry then goes back through
                    // retryServiceCall.
                    returnError()
                }
            }
        }
    }

    open fun loadProductShortcutsList() {
        viewModelScope.launch {
            val task = async(Dispatchers.IO) {
                // The dashboard configuration and the product shortcuts are stored, then the products settings load.
                loadProductShortcutsListAsyncTask()
            }
            task.await()
        }
    }

    open fun loadProductsSettings() {
        viewModelScope.launch {
            val task = async(Dispatchers.IO) {
                // The products settings are stored, then the transactions settings load.
                loadProductsSettingsAsyncTask()
            }
            task.await()
        }
    }

    open fun loadTransactionsSettings() {
        viewModelScope.launch {
            val task = async(Dispatchers.IO) {
                // The transactions settings (core file and the app's), then the release notes check that ends the splash.
                LoadTransactionsSettingsAsyncTask(this@SplashViewModel).execute()
            }
            task.await()
        }
    }

    /**
     * Text lookups depend on viewContext; when it is null, the message and title are null, and the
     * button text is whatever toDisplay makes of null.
     */
    open fun returnError() {
        val pageAlertData = EbkPageAlertData(
            alertType = EbkPageAlertType.Error,
            iconVisibility = true,
            iconAnimationIdRes = com.obledor.digital.ebankitbaseui.R.raw.alert_error_animation,
            messageText = viewContext?.getString(R.string.general_errorMessage),
            titleText = viewContext?.getString(R.string.general_errorMessage),
            buttonObj = EbkAlertButtonObj(
                text = viewContext?.getString(R.string.openApp_errorButtonLabel).toDisplay(),
                accessibilityText = viewContext?.getString(R.string.openApp_errorButtonLabel)
                    .toDisplay(),
                alertResultKey = ERROR_BUTTON_ALERT_RESULT_KEY,
                buttonClickKey = ERROR_BUTTON_CLICK_KEY
            ),
            tag = ErrorType.Generic
        )
        _loadAppSettingsOutput.postValue(ViewModelOutputUIModel.Error(pageAlertData))
    }

    /**
     * Unlike the other error builders, this one has no button and posts to the update stream, so
     * it reaches the observer of the release notes outcome rather than the settings observer.
     */
    protected open fun returnReleaseNotesError() {
        val pageAlertData = EbkPageAlertData(
            alertType = EbkPageAlertType.Error,
            iconVisibility = true,
            iconAnimationIdRes = com.obledor.digital.ebankitbaseui.R.raw.alert_error_animation,
            messageText = viewContext?.getString(R.string.general_errorMessage),
            titleText = viewContext?.getString(R.string.general_errorMessage),
        )
        _updateCheckerOutput.postValue(ViewModelOutputUIModel.Error(pageAlertData))
    }

    /**
     * This has the same shape as returnError, but with the date error text and the DateForced tag.
     */
    open fun returnDateForcedError() {
        val pageAlertData = EbkPageAlertData(
            alertType = EbkPageAlertType.Error,
            iconVisibility = true,
            iconAnimationIdRes = com.obledor.digital.ebankitbaseui.R.raw.alert_error_animation,
            messageText = viewContext?.getString(R.string.general_dateError),
            titleText = viewContext?.getString(R.string.general_dateError),
            buttonObj = EbkAlertButtonObj(
                text = viewContext?.getString(R.string.openApp_errorButtonLabel).toDisplay(),
                accessibilityText = viewContext?.getString(R.string.openApp_errorButtonLabel)
                    .toDisplay(),
                alertResultKey = ERROR_BUTTON_ALERT_RESULT_KEY,
                buttonClickKey = ERROR_BUTTON_CLICK_KEY
            ),
            tag = ErrorType.DateForced
        )
        _loadAppSettingsOutput.postValue(ViewModelOutputUIModel.Error(pageAlertData))
    }

    /**
     * With the default arguments, there is no processed error and the token is null, so the result
     * is TOKEN_EMPTY_INVALID.
     */
    open fun validateErrors(
        contextWrapper: Context? = null,
        useCaseError: UseCaseError<*>? = null,
        token: String? = null
    ): TokenOrDateErrorStatus {
        // The service error is only processed when both a context and an error are given.
        // Otherwise only the token is checked.
        val processedError = if (contextWrapper != null && useCaseError != null) {
            useCaseError.processError(
                contextWrapper,
                null
            )
        } else {
            null
        }
        // The order of checks sets precedence. For example, a date-forced service error with a
        // blank token returns TOKEN_OR_SYSTEM_DATE_INVALID, while a non-date error with token ""
        // returns TOKEN_EMPTY_INVALID.
        if (processedError?.code == ErrorCodes.DateForced) {
            return TokenOrDateErrorStatus.TOKEN_OR_SYSTEM_DATE_INVALID
        } else if (token.isNullOrBlank()) {
            return TokenOrDateErrorStatus.TOKEN_EMPTY_INVALID
        } else if (token.isSystemDateInvalid(coreModuleDataStore
            )
        ) {
            return TokenOrDateErrorStatus.TOKEN_OR_SYSTEM_DATE_INVALID
        }
        // The token is present and its date check passes, so the caller treats the failure as a
        // plain service error.
        return TokenOrDateErrorStatus.TOKEN_VALID
    }

    /**
     * These values are set as the alert tag, so the view can choose what to do when the shared
     * error button is pressed.
     */
    enum class ErrorType {
        Generic,
        DateForced,
    }

    /**
     * These are the outcomes of validateErrors that checkReleaseNotes maps to the date alert, the
     * generic alert, or the generic alert plus a refresh.
     */
    enum class TokenOrDateErrorStatus {
        TOKEN_VALID,
        TOKEN_OR_SYSTEM_DATE_INVALID,
        TOKEN_EMPTY_INVALID
    }
}
