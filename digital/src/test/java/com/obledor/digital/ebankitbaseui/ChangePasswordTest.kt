/*
 * Changes the signed-in customer's password through flow 2064 and checks the result by signing in
 * again. submit starts a fresh flow instance each time. It lets ChangePasswordInputFormViewModel
 * turn the two passwords into the step's input data, so the request carries what the form itself
 * would send. The test first sends a wrong current password and expects to stay on the input page.
 * It then sends the right one and expects the end page, then confirms the new password logs in and
 * the old one does not.
 */
package com.obledor.digital.ebankitbaseui

import android.app.Application
import com.google.gson.Gson
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.changePassword.step.inputForm.ChangePasswordInputFormAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.changePassword.step.inputForm.ChangePasswordInputFormBody
import com.obledor.digital.ebankitbaseui.features.orchestrator.changePassword.step.inputForm.ChangePasswordInputFormViewModel
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The password form of flow 2064 changes the customer's password: the new one signs in, the old one no longer does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangePasswordTest {

    /**
     * Includes the UI modules so that Koin can supply ChangePasswordInputFormViewModel.
     */
    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorPublishingModule, obledorCoreModuleUI, obledorBaseModuleUI
    )

    @After
    fun tearDown() = session.close()

    /** Sends the form with [old] and [new] as the form's view model prepares it; the page that follows. */
    private fun submit(old: String, new: String): OrchestratorOutput {
        // Each call starts a new instance of the flow, so the second submit does not continue the
        // page of the first.
        val page = session.call { (session.koin.get<StartUseCase>()(StartServiceInput("2064")) as UseCaseResult.Success).data as OrchestratorOutput }
        val form = session.koin.get<ChangePasswordInputFormViewModel>()
        // The view model is given the page's body and additional information before getFinalResult
        // runs, parsed from JSON with Gson into the form's own types.
        form.getInitialData(Gson().fromJson(page.body, ChangePasswordInputFormBody::class.java),
            Gson().fromJson(page.additionalInformation, ChangePasswordInputFormAdditionalInfo::class.java))
        val inputData = form.getFinalResult(ChangePasswordInputFormViewModel.ChangePasswordInputFormData(old, new, null))
        return session.call {
            // Uses the instance and sync token of the page just started.
            val input = ExecuteServiceInput(page.instanceId!!, ActionVariation(1), inputData, page.syncToken!!)
            (session.koin.get<ExecuteUseCase>()(input) as UseCaseResult.Success).data as OrchestratorOutput
        }
    }

    @Test
    fun newPasswordSignsInAndTheOldOneNoLonger() {
        // Signs in with the PIN before either submit, since the flow runs for the signed-in
        // customer.
        session.signInWithPin("demo", "Demo1234", "2580")
        // The wrong current password is sent first, while "Demo1234" is still the password, and
        // keeps the flow on its input page.
        assertEquals("TRX02064InputFormPage", submit("Wrong1234", "Garden2027").clientId)
        assertEquals("TRX02064EndPage", submit("Demo1234", "Garden2027").clientId)

        // A fresh login with the new password must succeed.
        assertTrue(session.login("demo", "Garden2027") is UseCaseResult.Success)
        // Any result other than Success passes, so this confirms only that the old password no
        // longer logs in.
        assertFalse(session.login("demo", "Demo1234") is UseCaseResult.Success)
    }
}
