/*
 * Shows the server's consents one at a time in list order, records accept or decline on each, and
 * continues the onboarding after the last answer. setupUI copies the consents from the view
 * model's data and starts at index 0. showConsent binds the current consent and its web content
 * and wires both buttons to answer. answer stores the choice and then moves on or executes the
 * orchestrator. getData passes the shared list to the view model to build the result.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcoreui.components.webview.EbkWebViewFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitonboardingui.BR
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingConsentsBinding

/**
 * Onboarding step that shows the consents one at a time, in the order the server lists them. Each
 * answer is kept; answering the last one continues the onboarding with all the answers.
 */
open class OnBoardingConsentsFragment :
    OrchestratorStepBaseFragment<OnBoardingConsentsBody, OnBoardingAdditionalInfo, OnBoardingConsentsViewModel.ConsentsListData, OnBoardingConsentsViewModel>(
        OnBoardingConsentsViewModel::class,
    ) {

    override val bodyClass: Class<OnBoardingConsentsBody> = OnBoardingConsentsBody::class.java

    override val additionalInfoClass: Class<OnBoardingAdditionalInfo> = OnBoardingAdditionalInfo::class.java

    /**
     * Non-null only between onCreateView and onDestroyView. The calls that go through binding?. do
     * nothing outside that window.
     */
    private var binding: FragmentOnboardingConsentsBinding? = null

    override val contentBinding: ViewDataBinding?
        get() = binding

    /**
     * The same objects are shown, answered and sent, so each answer is recorded on the list entry
     * itself.
     */
    private val allConsents: MutableList<OnBoardingConsentsViewModel.ConsentFullBodyContent> = mutableListOf()
    /**
     * Index of the consent on screen, always counted from the start of allConsents.
     */
    private var currentConsentIndex: Int = 0

    /**
     * Lazy, so resources are read at the first showConsent rather than at construction, and the
     * value is kept afterwards.
     */
    private val isDarkMode by lazy { resources.getBoolean(R.bool.is_night_mode) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated before the base onCreateView runs, so contentBinding is already non-null by
        // then.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_consents, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Drops the view references so the fragment holds no views after they are destroyed.
        binding = null
        super.onDestroyView()
    }

    /**
     * Sends every consent with the answer it has now; consents not reached yet keep the server's.
     */
    override fun getData(): String? = viewModel.getFinalResult(allConsents)

    override fun setupUI(body: OnBoardingConsentsViewModel.ConsentsListData) {
        // Clearing before adding and resetting the index means a second call restarts at the first
        // consent instead of appending to the old list.
        allConsents.clear()
        allConsents.addAll(body.consents)
        currentConsentIndex = 0
        showConsent()
    }

    private fun showConsent() {
        // getOrNull returns null on an empty list, so nothing is bound and no button gets a
        // listener.
        val consent = allConsents.getOrNull(currentConsentIndex) ?: return
        // Passes the current consent to the layout through setVariable.
        contentBinding?.setVariable(BR.consent, consent)
        EbkWebViewFragment.inflate(this, R.id.consentsArea, consent.content, isDarkMode)
        // Listeners are set again for each consent, but they read currentConsentIndex at click
        // time, so they always answer the consent on screen.
        binding?.consentsButtonAccept?.setOnClickListener { answer(true) }
        binding?.consentsButtonReject?.setOnClickListener { answer(false) }
    }

    private fun answer(accepted: Boolean) {
        allConsents[currentConsentIndex].accepted = accepted
        // Example with three consents: answering index 1 moves to 2, and answering index 2 fails 3
        // < 3, so the orchestrator runs.
        if (currentConsentIndex + 1 < allConsents.size) {
            currentConsentIndex++
            showConsent()
        } else {
            parentBaseFragment.executeOrchestrator(ActionVariation(1))
        }
    }

    /**
     * No check is made here; every answer, accept or decline, passes validation.
     */
    override fun validateData(): Boolean = true
}
