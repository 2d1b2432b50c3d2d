package com.obledor.digital.app

import com.obledor.digital.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feature tour before registering, opened from the pre-login page's card on a first start. */
@RunWith(RobolectricTestRunner::class)
class FeatureTourJobTest {

    private lateinit var program: StartedProgram

    @After
    fun tearDown() = program.close()

    /** The card opens the tour (512); its start button leads on to the registration (page onboarding). */
    @Test
    fun preLoginCardOpensTheTourThatLeadsToRegistration() {
        program = StartedProgram.launch()
        program.runUntil { it.currentDestinationName() == "PreLoginApiAuthenticationFragment" }
        program.tap(program.current.getString(R.string.preLogin_emptyWidgetSubtitle))
        val welcome = program.current.getString(R.string.onboarding_startWelcomeTitle)
        program.runUntil { it.currentDestinationName() == "OnBoardingFeatureTourFragment" && welcome in it.screenTexts() }
        program.tap(program.current.getString(R.string.onboarding_featureTourStartButton))
        program.runUntil { it.currentDestinationName() == "OrchestratorOnBoardingFragment" }
    }
}
