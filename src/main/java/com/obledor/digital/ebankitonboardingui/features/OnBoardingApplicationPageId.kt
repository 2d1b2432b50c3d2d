/*
 * Groups string page identifiers; the onboarding fragment navigates to PRE_LOGIN through goToPage.
 */
package com.obledor.digital.ebankitonboardingui.features

object OnBoardingApplicationPageId {
    const val ONBOARDING_ORCHESTRATOR_PAGE = "onboarding"
    const val ONBOARDING_FEATURE_TOUR_PAGE = "512"
    const val PRE_LOGIN = "508"
}
