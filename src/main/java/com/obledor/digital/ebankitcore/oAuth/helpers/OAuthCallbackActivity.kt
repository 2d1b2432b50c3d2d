/*
 * Runs one OAuth step inside a short-lived activity, chosen by the request type passed in its
 * intent extras. The step is either an AppAuth authorization request, an AppAuth end-session
 * request, or opening an identity web page in a browser. Outcomes are reported through the shared
 * PrivateAuthStateManager's result listener. onCreate reads the extras and runs launchRequest on
 * an IO coroutine; the IoCoroutine path may first ask for fine location permission, and
 * onRequestPermissionsResult then resumes the flow. Each outgoing intent goes through one of three
 * result launchers, whose companion-object handlers process the returned result and finish the
 * activity.
 */
package com.obledor.digital.ebankitcore.oAuth.helpers

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.oAuth.helpers.OAuthRequestType.EndSession
import com.obledor.digital.ebankitcore.oAuth.helpers.OAuthRequestType.IoCoroutine
import com.obledor.digital.ebankitcore.oAuth.helpers.OAuthRequestType.Unknown
import com.obledor.digital.ebankitcore.oAuth.helpers.OAuthRequestType.Web
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.AuthenticationUrlParams
import com.obledor.digital.ebankitcore.services.LocationProvider
import com.obledor.digital.ebankitcore.services.ServiceErrorResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.browser.AnyBrowserMatcher
import net.openid.appauth.browser.BrowserSelector
import net.openid.appauth.browser.CustomTabManager
import org.koin.android.ext.android.inject
import java.util.HashMap

internal class OAuthCallbackActivity : AppCompatActivity() {

    /**
     * Set only in onCreate from the "OAUTH_DATA_TAG" extra, and read only by the Web branch to
     * build the page path.
     */
    private lateinit var oAuthData: OAuthData
    /**
     * Taken from PrivateAuthStateManager.getInstance() in onCreate; every use goes through ?. so a
     * null manager silently skips listener callbacks.
     */
    private var authStateManager: PrivateAuthStateManager? = null
    private val locationProvider by inject<LocationProvider>()
    private val coreConfigurations by inject<CoreConfigurations>()
    private val coreDataStore by inject<CoreModuleDataStore>()

    /**
     * Defaults to Unknown, for which launchRequest does nothing, so nothing is launched until
     * onCreate reads a type from the extras.
     */
    private var requestType: OAuthRequestType = Unknown

    /**
     * Result launchers must be registered before the activity reaches STARTED, which is why all
     * three are property initializers rather than being created when a request is sent.
     */
    private val authorizationResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        handleAuthorizationResult(this, it)
    }


    private val endSessionResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        handleEndSessionResult(this, it)
    }


    private val browserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        handleBrowserResult(this, it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and screen recordings unless the
        // tampering configuration allows capture.
        if (!coreConfigurations.tamperingConfigurations.allowScreenCapture)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        // Only when extras are present is any state read or any request launched; both casts
        // require their keys to hold values of exactly these types.
        intent.extras?.let { extras ->
            oAuthData = extras.get("OAUTH_DATA_TAG") as OAuthData
            requestType = extras.get("requestType") as OAuthRequestType
            authStateManager = PrivateAuthStateManager.getInstance()

            // The request runs on a fresh IO scope, and anything it throws is routed to
            // coroutineErrorHandler, which reports the error and finishes.
            CoroutineScope(Dispatchers.IO).launch(coroutineErrorHandler()) {
                launchRequest(this@OAuthCallbackActivity)
            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 0x01 is the request code that launchRequest passes to requestPermissions. A denied or
        // empty result (for example, an interrupted dialog) still starts authorization without
        // location. A grant re-enters launchRequest, which checks location availability again.
        if (requestCode == 0x01) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                CoroutineScope(Dispatchers.IO).launch(coroutineErrorHandler()) { startAuthorization(ServiceErrorResult(null, null)) }
            } else {
                CoroutineScope(Dispatchers.IO).launch(coroutineErrorHandler()) { launchRequest(this@OAuthCallbackActivity) }
            }
        }
    }

    /**
     * Wraps any uncaught coroutine failure in an ErrorObj carrying the throwable's message and the
     * code "NecessaryConfigsMissing", notifies the listener if one exists, and closes the
     * activity.
     */
    private fun coroutineErrorHandler() = CoroutineExceptionHandler { _, throwable ->
        ErrorObj(throwable.message, "NecessaryConfigsMissing", null).let { errorObj ->
            authStateManager?.requestResultListener?.onError(errorObj, errorObj.message)
        }
        finish()
    }

    /**
     * Builds an AppAuth authorization request from the manager's current auth state and the OAuth
     * configuration, then launches it through authorizationResultLauncher. If the manager is null,
     * no error is reported and the activity just finishes. If its current state is null, an error
     * is reported first and then the activity finishes.
     */
    fun startAuthorization(error: ServiceErrorResult) {
        var intent: Intent? = null
        authStateManager?.let{ stateManager->
            stateManager.current?.let { authState ->
                var additionalParamsToFillOauth = HashMap<String, String>()

                // Blocks until the additional parameters have been collected
                CoroutineScope(Dispatchers.IO).launch {
                    with(AuthenticationUrlParams(coreConfigurations = coreConfigurations)) {
                        executeAsyncJobs(
                            locationProvider = locationProvider,
                            coreDataStore = coreDataStore,
                            errorCallBack = error,
                            additionalParams = additionalParamsToFillOauth,
                            additionalJobs = listOf()
                        )
                    }
                }.run {
                    // Both callers of startAuthorization already run on Dispatchers.IO, so
                    // blocking here holds an IO thread, not the main thread, until
                    // executeAsyncJobs has filled the map used by setAdditionalParameters.
                    runBlocking{ join() }
                }

                // The !! on authorizationServiceConfiguration throws when it is missing; that
                // exception reaches coroutineErrorHandler. userScopes are joined with spaces, so
                // ["openid", "profile"] becomes "openid profile", and prompt=login asks the server
                // to show its login screen.
                val authRequest =
                    AuthorizationRequest.Builder(
                        authState.authorizationServiceConfiguration!!,
                        coreConfigurations.oAuthConfigurations.clientId,
                        coreConfigurations.oAuthConfigurations.responseType,
                        coreConfigurations.oAuthConfigurations.clientRedirectUri.toUri()
                    )
                        .setScope(TextUtils.join(" ", coreConfigurations.oAuthConfigurations.userScopes))
                        .setPrompt("login")
                        .setAdditionalParameters(additionalParamsToFillOauth)
                        .build()

                // The custom tab intent built here is handed to AppAuth, which opens the
                // authorization page in it.
                val authIntent = stateManager.authorizationService!!
                    .createCustomTabsIntentBuilder().build()

                authIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                // AppAuth wraps the request and the tab intent into one intent, whose outcome
                // comes back to handleAuthorizationResult.
                intent =
                    stateManager.authorizationService?.getAuthorizationRequestIntent(
                        authRequest,
                        authIntent
                    )
            } ?: run {
                // Reached when the manager exists but has no current auth state.
                ErrorObj(
                    String.format(
                        "Is necessary define %s to use oauth",
                        "serviceConfiguration"
                    ), "NecessaryConfigsMissing", null
                ).let { errorObj ->
                    stateManager.requestResultListener?.onError(errorObj, errorObj.message)
                }
            }
        }

        // With no intent (missing manager or state), the activity closes without launching
        // anything.
        intent?.let { authorizationResultLauncher.launch(it) } ?: finish()
    }

    companion object{
        const val NONE = 0

        /**
         * Dispatches on the activity's requestType. It is called from onCreate and after a granted
         * location permission, both times inside an IO coroutine with coroutineErrorHandler.
         */
        suspend fun launchRequest(activity: OAuthCallbackActivity) {
            when (activity.requestType) {
                IoCoroutine -> {
                    withContext(Dispatchers.IO) {
                        // Location permission is requested first; the flow continues in onRequestPermissionsResult
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !activity.locationProvider.isLocationInfoAvailable()) {
                            // On API levels below M, or when location info is already available,
                            // this request is skipped and authorization starts directly.
                            ActivityCompat.requestPermissions(
                                activity,
                                listOf(Manifest.permission.ACCESS_FINE_LOCATION).toTypedArray(),
                                0x01
                            )
                        } else {
                            activity.startAuthorization(ServiceErrorResult(null, null))
                        }
                    }
                }
                // Logs out through AppAuth, passing the post-logout redirect URI and the current
                // ID token as hint. The !! on idToken throws if there is no ID token, and
                // coroutineErrorHandler catches it. A missing current state or a missing service
                // configuration both fall through to the error at the end of this branch.
                EndSession -> {
                    activity.authStateManager?.let { stateManager ->
                        stateManager.current?.let { authState ->
                            authState.authorizationServiceConfiguration?.let { authConfig ->
                                val request = EndSessionRequest.Builder(authConfig)
                                    .setPostLogoutRedirectUri(
                                        activity.coreConfigurations.oAuthConfigurations.clientPostLogoutRedirectUri.toUri()
                                    ).setIdTokenHint(
                                        authState.idToken!!
                                    )
                                    .build()

                                var intent: Intent? =
                                    stateManager.authorizationService?.getEndSessionRequestIntent(
                                        request
                                    )
                                // The end-session result arrives in handleEndSessionResult, which
                                // reports the outcome and finishes.
                                intent?.let {
                                    activity.endSessionResultLauncher.launch(it)
                                } ?: run {
                                    ErrorObj(
                                        String.format(
                                            "Is necessary define %s to use oauth",
                                            "intent null"
                                        ),
                                        "NecessaryConfigsMissing", null
                                    ).let { errorObj ->
                                        stateManager.requestResultListener?.onError(errorObj, errorObj.message)
                                    }
                                }
                            }
                        } ?: run {
                            ErrorObj(
                                String.format(
                                    "Is necessary define %s to use oauth",
                                    "authstate or authorizationServiceConfiguration"
                                ), "NecessaryConfigsMissing", null
                            ).let { errorObj ->
                                stateManager.requestResultListener?.onError(errorObj, errorObj.message)
                            }
                        }
                    }
                }
                Web -> {
                    // Picks any installed browser. If it supports custom tabs, the page opens in a
                    // custom tab; otherwise a plain ACTION_VIEW intent is used.
                    val customTabsIntent = CustomTabManager(activity).createTabBuilder().build()
                    val packageName = BrowserSelector.select(
                        activity,
                        AnyBrowserMatcher.INSTANCE
                    )

                    val intent =
                        if (packageName?.useCustomTab == true) customTabsIntent.intent else Intent(
                            Intent.ACTION_VIEW
                        )

                    // A null package name leaves the intent unrestricted, so the system resolves
                    // which app opens it.
                    intent.setPackage(packageName?.packageName)

                    // The configured identity base URL and the data's path are joined with one
                    // slash by dropping the first "/" of the path; base B and path "/login" give
                    // "B/login".
                    var uriBuilder = "${activity.coreConfigurations.oAuthConfigurations.identityBaseUrl}/${
                        activity.oAuthData.path?.replaceFirst(
                            "/",
                            ""
                        )
                    }".toUri().buildUpon()

                    // Candidate query values go through addValidValues into a map, and each
                    // resulting entry is appended to the URI. Parameter order therefore follows
                    // HashMap iteration, not insertion.
                    AuthenticationUrlParams(activity.coreConfigurations).let{params->
                        HashMap<String, String>().apply {
                            params.addValidValues(
                                validParams = this,
                                key = "returnUrl",
                                value = activity.coreConfigurations.oAuthConfigurations.clientRedirectUri
                            )

                            params.addValidValues(
                                validParams = this,
                                key = "clientID",
                                value = activity.coreConfigurations.oAuthConfigurations.clientId
                            )

                        }.forEach{(key, value)->
                            uriBuilder.appendQueryParameter(key, value)
                        }
                    }
                    intent.data = uriBuilder.build()
                    // FLAG_ACTIVITY_NEW_TASK opens the browser in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Whatever the browser returns, handleBrowserResult only finishes the
                    // activity.
                    activity.browserLauncher.launch(intent)
                }
                Unknown -> {
                    // Do nothing
                }
            }
        }

        /**
         * AppAuth parses both a response and an exception from the returned intent, and the
         * manager is updated with both. A response triggers the token request. An error whose code
         * is user-canceled or access-denied is reported as "OAuthCanceled"; any other error is
         * reported with its numeric code as a string, so code 1008 becomes "1008".
         */
        fun handleAuthorizationResult(activity: OAuthCallbackActivity, it: ActivityResult) {
            val resp = AuthorizationResponse.fromIntent(it.data!!)
            val ex = AuthorizationException.fromIntent(it.data)

            activity.authStateManager?.updateAfterAuthorization(resp, ex)
            if (resp != null) {
                activity.authStateManager?.requestPrivateAuthToken(resp) {
                    finishActivity(activity)
                }
            } else {
                ex?.let { error ->
                    val errorObj = if (AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code == error.code || AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED.code == error.code) {
                        ErrorObj(error.errorDescription, "OAuthCanceled", error.error)
                    } else {
                        ErrorObj(
                            error.errorDescription,
                            error.code.toString(),
                            error.error
                        )
                    }
                    activity.authStateManager?.requestResultListener?.onError(
                        errorObj,
                        error.error
                    )
                }
            }

            // Runs in every case, so on success the activity finishes right away and
            // finishActivity calls finish again once the token callback fires.
            activity.finish()
        }

        fun finishActivity(activity: OAuthCallbackActivity) {
            activity.finish()
        }

        /**
         * Only RESULT_OK counts as a successful logout, reported as onSuccess(null, null). Every
         * other result code, including a plain back press, is reported as a user cancellation with
         * code "OAuthCanceled".
         */
        fun handleEndSessionResult(activity: OAuthCallbackActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                activity.authStateManager?.requestResultListener?.onSuccess(null, null)
            } else {
                activity.authStateManager?.requestResultListener?.onError(
                    ErrorObj(
                        AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.errorDescription,
                        "OAuthCanceled"
                    ),
                    AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.errorDescription
                )
            }

            activity.finish()
        }

        fun handleBrowserResult(activity: OAuthCallbackActivity, result: ActivityResult) {
            activity.finish()
        }
    }
}
