/*
 * Shows the step's consents one at a time, records each accept or reject answer, and hands the
 * answers back to the orchestrator. setupUI copies the view model's consents into allConsents and
 * shows the first one. Each button press writes the answer into the current entry, then either
 * advances currentConsentIndex or runs the orchestrator. getData passes allConsents to
 * WizardConsentsViewModel.getFinalResult for serialization. BindingManager caches the layout's
 * views after inflation and is swapped for an all-null instance when the view is destroyed.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.consents

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentWizardConsentsBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcoreui.components.webview.EbkWebViewFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import java.io.Serializable

open class WizardConsentsFragment :
    OrchestratorStepBaseFragment<ConsentsBody, ConsentsAdditionalInfo, WizardConsentsViewModel.ConsentsListData, WizardConsentsViewModel>(
        WizardConsentsViewModel::class,
    ) {
    /**
     * Rebuilt in onCreateView and replaced by an empty instance in onDestroyView, so every view it
     * holds may be null and each use goes through safe calls.
     */
    private lateinit var bindingManager: BindingManager
    override val bodyClass: Class<ConsentsBody> = ConsentsBody::class.java

    override val additionalInfoClass: Class<ConsentsAdditionalInfo> = ConsentsAdditionalInfo::class.java

    private var binding: FragmentWizardConsentsBinding? = null

    override val contentBinding: ViewDataBinding?
        get() = binding

    private var requestBody: WizardConsentsViewModel.ConsentsListData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Must be assigned before BindingManager.bind and super.onCreateView, since both reach the
        // layout through contentBinding.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_consents, container, false)
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        // An empty manager turns later safe calls into no-ops instead of leaving references to the
        // destroyed layout's views.
        bindingManager = BindingManager()
        // Reverses the updateButtonsVisibility(false) call that setupUI makes when consents exist.
        updateButtonsVisibility(true)
        super.onDestroyView()
    }

    override fun getData(): String? {
        // Sends every entry, including the starting accepted value of any consent not yet
        // answered.
        return (viewModel as WizardConsentsViewModel).getFinalResult(allConsents)
    }

    override fun setupUI(body: WizardConsentsViewModel.ConsentsListData) {
        requestBody = body

        setupScreenVisibility()
        // A null or empty list skips the consent flow and keeps the buttons visible; otherwise the
        // buttons are hidden while the consent's own accept and reject buttons drive progress.
        body.consents?.takeIf { it.isNotEmpty() }?.let {
            updateButtonsVisibility(false)
            allConsents.apply {
                addAll(it)
            }
            // processConsentResponse writes to allConsents[currentConsentIndex], so the index and
            // currentConsent must start on the same entry.
            currentConsentIndex = 0
            currentConsent = it[currentConsentIndex]
            showConsent()
        } ?: updateButtonsVisibility(true)

        // Animates bounds changes of the consents layout's children as one consent replaces
        // another.
        bindingManager.consentsLayout?.layoutTransition?.enableTransitionType(
            LayoutTransition.CHANGING
        )

        // numberOfGroups and currentGroupId are inherited from the base step fragment.
        bindingManager.progressTracker?.reset(
            EbkProgressTrackerContent(
                numberOfGroups,
                3,
            )
        )
        bindingManager.progressTracker?.setProgress(currentGroupId)
    }

    protected open fun setupScreenVisibility() {
        // A missing request body counts as not first login. Exactly one of the two consent layouts
        // is visible, and a null or empty list selects the no-consents one.
        val isFirstLogin = requestBody?.flagIsFirstLogin ?: false
        bindingManager.welcomeLayout?.visibility =
            if (isFirstLogin) View.VISIBLE else View.GONE

        bindingManager.consentsLayout?.visibility =
            if (!requestBody?.consents.isNullOrEmpty()) View.VISIBLE else View.GONE

        bindingManager.noConsentsLayout?.visibility =
            if (requestBody?.consents.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private val allConsents: MutableList<WizardConsentsViewModel.ConsentFullBodyContent> =
        mutableListOf()
    private var currentConsentIndex: Int = 0
    private var currentConsent: WizardConsentsViewModel.ConsentFullBodyContent? = null
    /**
     * Read once on first use, which needs the fragment attached to a context when showConsent
     * first runs.
     */
    private val isDarkMode by lazy {
        resources.getBoolean(R.bool.is_night_mode)
    }

    private fun showConsent() {
        currentConsent?.let {
            // Exposes the current consent to the layout's data-binding variable, then loads its
            // content into the consentEbkWebView container.
            contentBinding?.setVariable(BR.consent, it)
            EbkWebViewFragment.inflate(
                this,
                R.id.consentEbkWebView,
                it.content,
                isDarkMode,
            )
            // Listeners are reset for each consent, replacing the previous ones, so a press always
            // acts on the current index.
            bindingManager.consentsButtonAccept?.setOnClickListener {
                processConsentResponse(true)
            }
            bindingManager.consentsButtonReject?.setOnClickListener {
                processConsentResponse(false)
            }
        }
    }

    /**
     * Handles the response to a consent prompt.
     *
     * This method updates the acceptance status of the current consent in [allConsents],
     * then either displays the next consent or executes the orchestrator's next action
     * if no more consents remain.
     *
     * @param response - Whether the user accepted (`true`) or rejected (`false`) the consent.
     */
    private fun processConsentResponse(response: Boolean) {
        allConsents[currentConsentIndex].accepted = response
        if (hasMoreConsents()) {
            showNextConsent()
        } else {
            // After the last answer, control passes to the orchestrator through the parent
            // fragment.
            parentBaseFragment.executeOrchestrator(ActionVariation(1))
        }
    }

    /**
     * With three consents, index 1 gives 3 > 2 and shows the next one. Index 2 gives 3 > 3, which
     * is false, and ends the flow.
     */
    private fun hasMoreConsents() = allConsents.size > currentConsentIndex + 1

    private fun showNextConsent() {
        currentConsentIndex++
        currentConsent = allConsents[currentConsentIndex]
        showConsent()
    }

    override fun validateData(): Boolean {
        // Always passes; answers are gathered only through the accept and reject buttons.
        return true
    }

    /**
     * Every field defaults to null, so an empty instance can stand in when no layout is bound.
     */
    class BindingManager(
        val welcomeLayout: ConstraintLayout? = null,
        val welcomeTitle: TextView? = null,
        val welcomeMessage: TextView? = null,
        val progressTracker: EbkProgressTrackerView? = null,

        val noConsentsLayout: ConstraintLayout? = null,
        val noConsentsIcon: LottieAnimationView? = null,
        val noConsentsText: TextView? = null,

        val consentsLayout: LinearLayout? = null,
        val consentsTitle: TextView? = null,
        val consentEbkWebView: FrameLayout? = null,
        val consentButtonsLayout: LinearLayout? = null,
        val consentsButtonAcceptAdditionalText: TextView? = null,
        val consentsButtonAccept: EbkButton? = null,
        val consentsButtonRejectAdditionalText: TextView? = null,
        val consentsButtonReject: EbkButton? = null,
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Each view is looked up by id and cast with as?, so a missing id or a view of
                // another type gives null for that field instead of throwing. A null binding gives
                // an all-null manager.
                return viewDataBinding?.root?.let { rootView ->
                    BindingManager(
                        rootView.findViewById<View>(R.id.welcomeLayout) as? ConstraintLayout,
                        rootView.findViewById<View>(R.id.welcomeTitle) as? TextView,
                        rootView.findViewById<View>(R.id.welcomeMessage) as? TextView,
                        rootView.findViewById<View>(R.id.progressTracker) as? EbkProgressTrackerView,
                        rootView.findViewById<View>(R.id.noConsentsLayout) as? ConstraintLayout,
                        rootView.findViewById<View>(R.id.noConsentsIcon) as? LottieAnimationView,
                        rootView.findViewById<View>(R.id.noConsentsText) as? TextView,
                        rootView.findViewById<View>(R.id.consentsLayout) as? LinearLayout,
                        rootView.findViewById<View>(R.id.consentsTitle) as? TextView,
                        rootView.findViewById<View>(R.id.consentEbkWebView) as? FrameLayout,
                        rootView.findViewById<View>(R.id.consentButtonsLayout) as? LinearLayout,
                        rootView.findViewById<View>(R.id.consentsButtonAcceptAdditionalText) as? TextView,
                        rootView.findViewById<View>(R.id.consentsButtonAccept) as? EbkButton,
                        rootView.findViewById<View>(R.id.consentsButtonRejectAdditionalText) as? TextView,
                        rootView.findViewById<View>(R.id.consentsButtonReject) as? EbkButton,
                    )
                } ?: BindingManager()
            }
        }
    }
}
