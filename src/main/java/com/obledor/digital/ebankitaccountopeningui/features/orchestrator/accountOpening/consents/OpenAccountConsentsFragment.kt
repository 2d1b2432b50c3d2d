/*
 * setupUI copies the consent list and resets the index to the first entry. showConsent binds the
 * entry at that index, passes its content to EbkWebViewFragment.inflate and wires the two buttons.
 * Each press goes through answer, which writes the choice onto the shared list entry. answer then
 * either moves to the next entry or, after the last one, calls executeOrchestrator with
 * ActionVariation(1). getData serializes the same list, so it sends whatever answers the entries
 * hold at that moment.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.consents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcoreui.components.webview.EbkWebViewFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitaccountopeningui.BR
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountConsentsBinding

/**
 * Account opening step that shows the consents one at a time, in the order the server lists them. Each
 * answer is kept; answering the last one continues the account opening with all the answers.
 */
open class OpenAccountConsentsFragment :
    OrchestratorStepBaseFragment<OpenAccountConsentsBody, OpenAccountConsentsAdditionalInfo, OpenAccountConsentsViewModel.ConsentsListData, OpenAccountConsentsViewModel>(
        OpenAccountConsentsViewModel::class,
    ) {

    override val bodyClass: Class<OpenAccountConsentsBody> = OpenAccountConsentsBody::class.java

    override val additionalInfoClass: Class<OpenAccountConsentsAdditionalInfo> = OpenAccountConsentsAdditionalInfo::class.java

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside that span and the
     * binding?. calls do nothing then.
     */
    private var binding: FragmentOpenAccountConsentsBinding? = null

    override val contentBinding: ViewDataBinding?
        get() = binding

    /**
     * Holds the same entry objects that setupUI received, so the accepted values written by answer
     * also show on the body's list.
     */
    private val allConsents: MutableList<OpenAccountConsentsViewModel.ConsentFullBodyContent> = mutableListOf()
    /**
     * Index of the consent on screen: 0 after setupUI, and at most size - 1.
     */
    private var currentConsentIndex: Int = 0

    /**
     * Lazy because resources can only be read once the fragment is attached; it is first read by
     * the first showConsent.
     */
    private val isDarkMode by lazy { resources.getBoolean(R.bool.is_night_mode) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned before super.onCreateView runs, so contentBinding is already non-null during
        // that call.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_open_account_consents, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Sends every consent with the answer it has now; consents not reached yet keep the server's.
     */
    override fun getData(): String? = viewModel.getFinalResult(allConsents)

    /**
     * Clearing first makes a second setupUI replace the list instead of appending to it, and the
     * index restart shows the first consent again.
     */
    override fun setupUI(body: OpenAccountConsentsViewModel.ConsentsListData) {
        allConsents.clear()
        allConsents.addAll(body.consents)
        currentConsentIndex = 0
        showConsent()
    }

    private fun showConsent() {
        // An empty list or an index out of range shows nothing and leaves the buttons as they
        // were.
        val consent = allConsents.getOrNull(currentConsentIndex) ?: return
        contentBinding?.setVariable(BR.consent, consent)
        EbkWebViewFragment.inflate(this, R.id.consentEbkWebView, consent.content, isDarkMode)
        // The listeners are set again for each consent, and each new listener replaces the
        // previous one.
        binding?.consentsButtonAccept?.setOnClickListener { answer(true) }
        binding?.consentsButtonReject?.setOnClickListener { answer(false) }
    }

    private fun answer(accepted: Boolean) {
        // Example with three consents: presses at index 0 and 1 advance to 1 and 2, and the press
        // at index 2 fails 2 + 1 < 3, so the orchestrator runs.
        allConsents[currentConsentIndex].accepted = accepted
        if (currentConsentIndex + 1 < allConsents.size) {
            currentConsentIndex++
            showConsent()
        } else {
            // The index stays on the last consent.
            parentBaseFragment.executeOrchestrator(ActionVariation(1))
        }
    }

    override fun validateData(): Boolean = true
}
