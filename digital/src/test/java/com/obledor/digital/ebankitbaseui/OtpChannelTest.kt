package com.obledor.digital.ebankitbaseui

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.otp.step.OneTimePasswordDTO
import com.obledor.digital.ebankitbaseui.features.orchestrator.otp.step.OneTimePasswordViewModel
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** C49: the customer picks another channel for one-time passwords (flow 3072) and the bank keeps it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpChannelTest {

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorPublishingModule, obledorCoreModuleUI, obledorBaseModuleUI
    )

    @After
    fun tearDown() = session.close()

    /** The channel page of flow 3072 in the step's view model, as the orchestrator hands it to the page. */
    private fun openChannels(): OneTimePasswordViewModel {
        val page = session.call {
            (session.koin.get<StartUseCase>()(StartServiceInput("3072")) as UseCaseResult.Success).data as OrchestratorOutput
        }
        val info = Gson().fromJson(page.additionalInformation.toString(), OneTimePasswordDTO::class.java)
        return session.koin.get<OneTimePasswordViewModel>().apply {
            orchestratorStepOutput.observeForever { }
            getInitialData(object : BaseBody {}, info)
            idle()
        }
    }

    @Test
    fun chosenChannelBecomesTheDefault() {
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
        val channels = openChannels()
        assertTrue(channels.isShowButtonSave())
        assertEquals("SMS", channels.getDeliveryTypeNameIsSelected())

        channels.changeSelected("2")
        channels.feedbackOtpOutput.observeForever { }
        channels.saveOTP()
        val deadline = System.currentTimeMillis() + 30_000
        while (channels.feedbackOtpOutput.value !is ViewModelOutputUIModel.Content<*> && System.currentTimeMillis() < deadline) idle()
        assertTrue(channels.feedbackOtpOutput.value.toString(), channels.feedbackOtpOutput.value is ViewModelOutputUIModel.Content<*>)

        assertEquals("Email", openChannels().getDeliveryTypeNameIsSelected())
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
