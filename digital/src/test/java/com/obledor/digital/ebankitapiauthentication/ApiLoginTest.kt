package com.obledor.digital.ebankitapiauthentication

import android.app.Application
import com.obledor.digital.ebankitapiauthentication.datastore.AuthorizationDataStore
import com.obledor.digital.ebankitapiauthentication.domain.input.RequestOtpInput
import com.obledor.digital.ebankitapiauthentication.domain.input.ValidateInput
import com.obledor.digital.ebankitapiauthentication.domain.output.AuthenticationStep
import com.obledor.digital.ebankitapiauthentication.useCases.api.RequestOtpUseCase
import com.obledor.digital.ebankitapiauthentication.useCases.api.ValidateUseCase
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiLoginTest {

    private val session = StandInSession(obledorApiAuthenticationModule)

    @After
    fun tearDown() = session.close()

    /**
     * B2, B3: a wrong password is refused with the bank's error; the right one signs the customer in,
     * or asks for the code sent by SMS, which can be sent again and then completes the login.
     */
    @Test
    fun logsInWithUserNameAndPassword() {
        val refused = session.login("demo", "wrong-password")
        val error = ((refused as UseCaseResult.Error).error as UseCaseError.RemoteServiceError).serviceError
        assertEquals("InvalidCredentials", (error as ServiceError.ApiError).errorObj.errorCode)

        val signedIn = session.login("demo", "Demo1234")
        assertTrue(signedIn.toString(), signedIn is UseCaseResult.Success)
        val tokens = (signedIn as UseCaseResult.Success).data.loginTokens.orEmpty()
        assertTrue(tokens.keys.toString(), tokens["accessToken"].isNullOrEmpty().not())

        val secondStep = session.login("jsmith", "Secret#2026")
        assertEquals("SecondFactor", (secondStep as UseCaseResult.Success).data.nextStep)
        assertTrue(session.call { session.koin.get<RequestOtpUseCase>()(RequestOtpInput()) } is UseCaseResult.Success)
        val interaction = session.koin.get<AuthorizationDataStore>().interaction
        val sms = URL("http://127.0.0.1:${session.server.port()}/stub/login/$interaction/otp").readText()
        val code = Regex("\\d{6}").find(sms)!!.value
        val withCode = session.call { session.koin.get<ValidateUseCase>()(ValidateInput(AuthenticationStep.SecondFactor, code)) }
        assertTrue(withCode.toString(), (withCode as UseCaseResult.Success).data.loginTokens?.get("accessToken") != null)
    }
}
