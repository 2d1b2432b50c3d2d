/*
 * Checks the API login flow of the authentication UI against the session's local bank server. It
 * covers the pre-login view model handing over to the API login, the expired-password path through
 * ResetPasswordViewModel, and a Bundle round trip of the authorize answer. View models come from
 * Koin and are read through Recorder, which idles the main looper and skips Loading values, so
 * each next() gives the next Content or Error payload in order. Every test gets its own
 * StandInSession and server.
 */
package com.obledor.digital.ebankitapiauthenticationui

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.domain.input.AuthorizeInput
import com.obledor.digital.ebankitapiauthentication.domain.output.AuthenticationStep
import com.obledor.digital.ebankitapiauthentication.domain.output.AuthorizeOutput
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitapiauthentication.useCases.api.AuthorizeUseCase
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.LoginApiAuthenticationOrchestratorFragment
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.LoginApiAuthenticationOrchestratorViewModel
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.steps.resetPassword.ResetPasswordViewModel
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.objects.output.ApiAuthenticationDataOutput
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.preLogin.PreLoginApiAuthenticationViewModel
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginInput
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginType
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiLoginStepsTest {

    /**
     * No sign-in is done here: the tests start from the public side, and the UI module is added
     * for its view models and navigation resource.
     */
    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, obledorApiAuthenticationModuleUI)

    @After
    fun tearDown() = session.close()

    /**
     * The pre-login page of the API variant hands the customer's login on to page 532 instead
     * of signing in itself, and the login page goes straight to the password step of that user.
     */
    @Test
    fun preLoginHandsTheUserToTheApiLogin() {
        val preLogin = session.koin.get<PreLoginApiAuthenticationViewModel>()
        // login only publishes a LoginData. Its isToCallApiLogin flag hands the login over to the
        // API flow, and its loginInput is what the login view model is given later.
        preLogin.login(LoginInput(LoginType.Password, "demo"))
        val handed = Recorder(preLogin.loginOutput).next() as BaseLoginViewModel.LoginData
        assertTrue(handed.isToCallApiLogin)

        // goToPage("532"): the page's deep link leads, in the API public graph, to the login page.
        val pages = session.call { session.koin.get<ReadJsonService>().readApplicationPagesJson(ReadJsonInput("apiAuthenticationApplicationPages.json")) }
        // single fails if page 532 is missing from the pages file or listed more than once.
        val deepLink = (pages as DataResponse.Success).data.pages.single { it.id == "532" }.deepLink
        val context = RuntimeEnvironment.getApplication()
        // The activity is needed only for its fragment manager, which FragmentNavigator takes.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // NavInflater needs a navigator for each destination type in the graph. Container id 1 is
        // never used, because the test only matches a deep link and never navigates.
        val navigators = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(context, activity.supportFragmentManager, 1))
        }
        val graph = NavInflater(context, navigators).inflate(R.navigation.api_splash_nav)
        // matchDeepLink returns null when no destination accepts the URI, and the !! turns that
        // into a failure.
        val page = graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse(deepLink)).build())!!.destination
        assertEquals(LoginApiAuthenticationOrchestratorFragment::class.java.name, (page as FragmentNavigator.Destination).className)

        val login = session.koin.get<LoginApiAuthenticationOrchestratorViewModel>()
        val steps = Recorder(login.apiLoginOutput)
        login.setLoginInput(handed.loginInput)
        // setLoginInput comes first, then authorize is called with the user the view model reports
        // as last logged.
        login.authorize(login.getLastUserLogged()!!)
        // The first value after any Loading is the step the bank asks for next.
        assertEquals(AuthenticationStep.UsernameAndPassword.value, (steps.next() as ApiAuthenticationDataOutput).showStep?.value)
    }

    /**
     * After the bank expired the password, the login asks for a new one, checks it against the
     * bank's password rules, and the customer then signs in with it.
     */
    @Test
    fun redefinesAnExpiredPassword() {
        val server = "http://127.0.0.1:${session.server.port()}"
        (URL("$server/stub/customers/demo/expire-password").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            assertEquals(200, responseCode)
        }
        val context = RuntimeEnvironment.getApplication()
        val login = session.koin.get<LoginApiAuthenticationOrchestratorViewModel>().apply { viewContext = context }
        val steps = Recorder(login.apiLoginOutput)
        // Here the login input carries no username; authorize receives it directly.
        login.setLoginInput(LoginInput(LoginType.Password))
        login.authorize("demo")
        // The username-and-password step answer is consumed so that the next read is the answer to
        // validate.
        steps.next()
        login.validate(AuthenticationStep.UsernameAndPassword, "Demo1234")
        assertEquals(AuthenticationStep.RedefinePassword.value, (steps.next() as ApiAuthenticationDataOutput).showStep?.value)

        val reset = session.koin.get<ResetPasswordViewModel>()
        // The password rules are loaded first, and validatePasswordValue is checked only after the
        // ResetPasswordOutput has arrived.
        reset.getPasswordRegex()
        assertTrue(Recorder(reset.dataOutput).next() is ResetPasswordViewModel.ResetPasswordOutput)
        assertFalse(reset.validatePasswordValue("short"))
        assertTrue(reset.validatePasswordValue("NewSecret42"))

        // The recorder is attached before validate, so the wizard output published in response is
        // captured.
        val wizard = Recorder(login.loginStartWizardOutput)
        login.validate(AuthenticationStep.RedefinePassword, "NewSecret42")
        assertNotNull(wizard.next())
        // session.login checks the new password through the authorize and validate use cases
        // directly, outside the view model.
        assertTrue(session.login("demo", "NewSecret42") is UseCaseResult.Success)
    }

    /** The bank's answer to the sign-in's first call, with the step it asks for next, goes into a Bundle (written out and read back) as it came. */
    @Test
    fun authorizeAnswerGoesIntoABundle() {
        val answer = (session.call { session.koin.get<AuthorizeUseCase>()(AuthorizeInput("demo")) } as UseCaseResult.Success).data
        // setDataPosition(0) rewinds the parcel so readBundle reads from its start. The bundle is
        // marshalled, so the value read back is rebuilt from bytes, and the equality check passes
        // only if AuthorizeOutput's equals compares contents.
        val parcel = Parcel.obtain().apply { writeBundle(Bundle().apply { putSerializable("answer", answer) }); setDataPosition(0) }
        // The test's class loader is passed so the bundle can resolve the answer's class when it
        // is read.
        val read = parcel.readBundle(javaClass.classLoader)!!.getSerializable("answer")
        assertEquals(answer, read)
        assertEquals(AuthenticationStep.UsernameAndPassword, (read as AuthorizeOutput).nextStep)
    }

    /** The values a live data takes, read one after another as the main looper delivers them. */
    private class Recorder(data: LiveData<*>) {
        /**
         * values holds every emission in order, and read is the index of the first one not yet
         * returned, so no value is returned twice.
         */
        private val values = mutableListOf<Any?>()
        private var read = 0

        /**
         * observeForever keeps the observer active without a lifecycle owner. It is never removed,
         * so it lives as long as the live data.
         */
        init { data.observeForever { values += it } }

        fun next(): Any? {
            val deadline = System.currentTimeMillis() + 30_000
            // Each round idles the main looper to deliver pending posts, then returns the first
            // new value that is not Loading. With nothing new it sleeps 10 ms, and after 30 s it
            // fails.
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                while (read < values.size) {
                    val value = values[read++]
                    // A Loading followed by Content yields that Content's data. Error is unwrapped
                    // to its error data, and any other value is returned as it is.
                    if (value is ViewModelOutputUIModel.Loading) continue
                    return when (value) {
                        is ViewModelOutputUIModel.Content<*> -> value.contentData
                        is ViewModelOutputUIModel.Error<*> -> value.errorData
                        else -> value
                    }
                }
                Thread.sleep(10)
            }
            throw AssertionError("no value came")
        }
    }
}
