/*
 * Runs the onboarding step flow on top of the orchestrator base fragment. Outputs from the view
 * model's stepOutput are routed to loading, error or content display, and a content output whose
 * action id is the cancel client id first sends the user to the pre-login page. Server button
 * lists are rebuilt through getFixedActionVariationList before the base inflates them, and the
 * consents step hides the app bar for its first button. The credentials page registers a
 * validation callback with initializeCredentialsPageListener and reports success through
 * credentialsPageValidated. The leave button is built in onViewCreated and shared by the cancel
 * dialog and its confirmation, so both must be read after the view exists.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseError
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorButtonActionData
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.features.OnBoardingApplicationPageId
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingConsentsFragment
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.loginDetails.credentials.OnBoardingLoginDetailsCredentialsFragment

/**
 * Hosts the onboarding steps. Step actions are normalized to variations "1" continue, "2" back and
 * "3" cancel. Continue on the credentials step runs the page's validation, which then continues.
 */
open class OrchestratorOnBoardingFragment :
    OrchestratorBaseFragment<OrchestratorOnBoardingViewModel>(OrchestratorOnBoardingViewModel::class) {

    companion object{
        /**
         * Returned by functionalityId.
         */
        private const val FUNCTIONALITY_ID = "onboarding"
        /**
         * Action id of a step output that makes the fragment leave onboarding.
         */
        private const val ONBOARDING_CANCEL_CLIENT_ID = "EndPS_Page"
    }

    /**
     * A continue tap on the credentials step executes only while this is true. A tap does not set
     * it, so each tap waits for the page's validation; any other button resets it.
     */
    private var credentialsPageIsValidated: Boolean = false
    /**
     * Reading this before initializeCredentialsPageListener has run throws
     * UninitializedPropertyAccessException, so a continue tap on the credentials step needs the
     * page to register first.
     */
    private lateinit var validateCredentialsPageListener: () -> Unit
    /**
     * Set in onViewCreated; cancelDialogData and cancelDialogButtonConfirmation read it, so
     * calling them earlier throws.
     */
    private lateinit var leaveButton: EbkAlertButtonObj

    override val functionalityId: String get() {
        return FUNCTIONALITY_ID
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same instance serves as the dialog's secondary button and as
        // cancelDialogButtonConfirmation.
        leaveButton = EbkAlertButtonObj(
            text = getString(R.string.onboarding_cancelLeaveButton),
            accessibilityText = getString(R.string.onboarding_cancelLeaveButton),
            alertResultKey = "leaveCancel",
            buttonClickKey = "leaveCancel",
            buttonType = EbkButton.ButtonType.Secondary
        )
    }

    /**
     * Completion needs no extra handling here.
     */
    override fun onOrchestratorComplete() {
    }

    /**
     * The incoming variation is ignored; cancel always goes out as action 1 with variation "3".
     */
    override fun cancelOrchestrator(actionVariation: ActionVariation?) {
        super.cancelOrchestrator(ActionVariation(1, "3"))
    }

    override fun registerStepOrchestratorObserver() {
        // Bound to viewLifecycleOwner, so outputs stop arriving once the view is destroyed.
        viewModel.stepOutput.observe(viewLifecycleOwner) { viewModelOutputUiModel ->
            when (viewModelOutputUiModel) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Error<*> -> {
                    // The error payload must be an OrchestratorBaseError, or the cast throws
                    // ClassCastException.
                    showStepOrchestratorOutputError(viewModelOutputUiModel.errorData as OrchestratorBaseError)
                }

                is ViewModelOutputUIModel.Content<*> -> {
                    // A matching action id navigates to pre-login, yet the same output is still
                    // passed to showStepOrchestratorOutputContent below; a null action gives a
                    // null id and never matches.
                    when {
                        (viewModelOutputUiModel.contentData as OrchestratorStepOutput).action?.actionId == ONBOARDING_CANCEL_CLIENT_ID -> {
                            onOrchestratorCanceled()
                        }
                    }
                    showStepOrchestratorOutputContent(
                        viewModelOutputUiModel.contentData as OrchestratorStepOutput
                    )
                }

                is ViewModelOutputUIModel.Empty<*> -> {
                }

            }
        }
    }

    override fun onOrchestratorCanceled() {
        // Both cancel paths and the error-state leave link end on this page.
        goToPage(OnBoardingApplicationPageId.PRE_LOGIN)
    }

    override val cancelDialogData: EbkPopupAlertData get() {
        // Built anew on each read; only leaveButton is shared across reads.
        val stayButton = EbkAlertButtonObj(
            text = context?.getString(R.string.onboarding_cancelStayButton).toString(),
            accessibilityText = context?.getString(R.string.onboarding_cancelStayButton).toString(),
            alertResultKey = "stayCancel",
            buttonClickKey = "stayCancel"
        )
        return EbkPopupAlertData(
            alertType = EbkPopupAlertType.Informational,
            iconVisibility = false,
            titleAccessibilityText = context?.getString(R.string.onboarding_cancelTitle),
            titleText = context?.getString(R.string.onboarding_cancelTitle),
            messageAccessibilityText = context?.getString(R.string.onboarding_cancelMessage),
            messageText = context?.getString(R.string.onboarding_cancelMessage),
            buttonObj = stayButton,
            secondaryButtonObj = leaveButton
        )
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj get() {
        // Returns the same instance used as the dialog's secondary button.
        return leaveButton
    }

    override val authenticationType: AuthenticationType get() {
        // Onboarding runs before login, so steps use public authentication.
        return AuthenticationType.Public
    }

    override val onErrorButtonActionData: ErrorButtonActionData
        get() {
            // Each read of this property reconfigures the step layout (multi-step, no bottom
            // navigation, toolbar shown) before returning the error button data.
            setupOrchestratorStepBaseUI(
                isMultiStepScreen = true,
                showBottomNavigation = false,
                showToolbar = true
            )
            return ErrorButtonActionData(
                buttonResource = R.string.onboarding_errorStateLeaveLink,
                clickListener = OnClickListener {
                    goToPage(OnBoardingApplicationPageId.PRE_LOGIN)
                }
            )
        }

    override fun executeOrchestrator(actionVariation: ActionVariation) {
        // Whatever variation the caller passes, continue is sent as action 1 with variation "1".
        super.executeOrchestrator(ActionVariation(1, "1"))
    }

    override fun backOrchestrator(actionVariation: ActionVariation) {
        // Back is likewise forced to action 1 with variation "2".
        super.backOrchestrator(ActionVariation(1, "2"))
    }

    /**
     * Both branches inflate from the fixed list; they differ only in app bar visibility. On the
     * consents step the first button hides the app bar, and a later call with isFirstButton false
     * sets it visible again.
     */
    override fun checkAndInflateActionButton(
        listActions: List<ActionVariation>,
        actionVariation: ActionVariation,
        clientId: String?,
        isFirstButton: Boolean
    ): Boolean {
        // With no current step screen the app bar is made visible.
        currentStepScreen?.let { currentStepScreen ->
            if (currentStepScreen::class.java == OnBoardingConsentsFragment::class.java && isFirstButton) {
                binding?.stepLayoutAppBarLayout?.visibility = View.GONE
                return super.checkAndInflateActionButton(
                    getFixedActionVariationList(listActions),
                    actionVariation,
                    clientId,
                    isFirstButton
                )
            }
        }
        binding?.stepLayoutAppBarLayout?.visibility = View.VISIBLE
        return super.checkAndInflateActionButton(
            getFixedActionVariationList(listActions),
            actionVariation,
            clientId,
            isFirstButton
        )
    }

    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: OnClickListener
    ): EbkButton {
        return when {
            // The !! throws NullPointerException if no step screen is current when buttons are
            // built.
            currentStepScreen!!::class.java == OnBoardingLoginDetailsCredentialsFragment::class.java ->
                when {
                    // Continue on the credentials step runs validation; the page then calls
                    // credentialsPageValidated. A tap while its check runs starts another check
                    // rather than executing unchecked.
                    actionVariation.actionId == 1 -> {
                        super.getButtonInstance(actionVariation, clientId) {
                            if (credentialsPageIsValidated) {
                                credentialsPageIsValidated = false
                                executeOrchestrator(actionVariation)
                            } else {
                                // Hands control to the credentials page, which calls
                                // credentialsPageValidated when its check passes.
                                validateCredentialsPageListener.invoke()
                            }
                        }
                    }
                    else -> {
                        // Non-continue buttons on the credentials step keep the base click
                        // listener and clear the flag.
                        credentialsPageIsValidated = false
                        super.getButtonInstance(actionVariation, clientId, clickListener)
                    }
                }
            else -> {
                // Any other step clears the flag so a stale value cannot carry into the
                // credentials step.
                credentialsPageIsValidated = false
                super.getButtonInstance(actionVariation, clientId, clickListener)
            }
        }
    }

    /**
     * The credentials page must call this before its continue button can be tapped.
     */
    fun initializeCredentialsPageListener(listener: () -> Unit) {
        validateCredentialsPageListener = listener
    }

    fun credentialsPageValidated() {
        // Executes continue directly, bypassing the button listener; executeOrchestrator forces
        // variation "1" anyway.
        credentialsPageIsValidated = false
        executeOrchestrator(ActionVariation(1, "1"))
    }

    /**
     * Maps each server variation to the base's fixed action, keeping order and duplicates and
     * dropping unknown values. For example, variations "2", "1", "x" become BACK then CONTINUE; an
     * empty list yields an empty list.
     */
    private fun getFixedActionVariationList(actionVariationList: List<ActionVariation>): List<ActionVariation> {
        val newActionVariationList = mutableListOf<ActionVariation>()
        actionVariationList.forEach { actionVariation ->
            when (actionVariation.variation) {
                "1" -> newActionVariationList.add(OrchestratorBaseViewModel.CONTINUE_ACTION_VARIATION)
                "2" -> newActionVariationList.add(OrchestratorBaseViewModel.BACK_ACTION_VARIATION)
                "3" -> newActionVariationList.add(OrchestratorBaseViewModel.CANCEL_ACTION_VARIATION)
            }
        }
        return newActionVariationList
    }
}
