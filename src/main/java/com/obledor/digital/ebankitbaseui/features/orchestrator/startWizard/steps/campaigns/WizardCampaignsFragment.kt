/*
 * Shows the start wizard's campaigns step. onCreateView inflates the layout and caches its views
 * in a BindingManager before the base fragment takes over, and onDestroyView drops both. setupUI
 * receives the step data and posts the view work until after layout. It binds the data, then waits
 * 100 ms to size the content against the page height, wires the finish button and sets the
 * progress tracker. It also inflates a campaign widget into campaignArea right away, which reveals
 * the all-done layout when the widget reports no campaigns. getData returns the ViewModel's JSON
 * of the parsed body, and validateData always accepts.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.campaigns

import android.os.Bundle
import android.os.Parcel
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.airbnb.lottie.LottieAnimationView
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentWizardCampaignBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcoreui.CoreUIConstants
import com.obledor.digital.ebankitcoreui.components.campaign.CampaignWidgetFragment
import com.obledor.digital.ebankitcoreui.components.campaign.objects.OnCampaignLoadListener
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment

import java.io.Serializable

open class WizardCampaignsFragment :
    OrchestratorStepBaseFragment<CampaignBody, CampaignAdditionalInfo, WizardCampaignsViewModel.WizardCampaignData,
            WizardCampaignsViewModel>(WizardCampaignsViewModel::class) {

    /**
     * Holds a value only between onCreateView and onDestroyView; contentBinding exposes this
     * field, so it reads null outside that span.
     */
    private var binding: FragmentWizardCampaignBinding? = null
    private val bodyClassValue = CampaignBody::class.java
    private val additionalInfoClassValue = CampaignAdditionalInfo::class.java
    /**
     * These give the base fragment the classes for this step's body and additional info, and they
     * return the same cached Class objects on each call.
     */
    override val bodyClass get() = bodyClassValue
    override val additionalInfoClass get() = additionalInfoClassValue
    override val contentBinding: ViewDataBinding? get() = binding

    //Content
    private lateinit var bindingManager: BindingManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before BindingManager.bind runs, because bind reads it through
        // contentBinding, and before super.onCreateView runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_campaign, container, false)
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        // A lateinit field cannot be set back to null, so an all-null manager replaces it. This
        // keeps the field initialized while the ?.-guarded calls on it do nothing.
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    override fun getData(): String {
        return viewModel.getFinalResult()
    }

    override fun setupUI(body: WizardCampaignsViewModel.WizardCampaignData) {
        // post defers this block until the view's message queue runs it, which is after layout. If
        // fragmentWizardCampaign was not found, none of this block runs.
        bindingManager.fragmentWizardCampaign?.post {
            removeTopPagePadding()
            updateButtonsVisibility(false)

            contentBinding?.apply {
                setVariable(BR.wizardCampaignData, body)
            }

            //Height
            bindingManager.fragmentWizardCampaign?.postDelayed({
                // This is measured 100 ms after the binding update, so the content height includes
                // the bound data.
                val pageHeight = getPageHeight()

                // The casts assume fragmentWizardCampaign sits in a FrameLayout and buttonsLayout
                // in a LinearLayout; any other parent type makes the cast throw.
                val params = bindingManager.fragmentWizardCampaign?.layoutParams as FrameLayout.LayoutParams
                val paramsButton = bindingManager.buttonsLayout?.layoutParams as LinearLayout.LayoutParams

                //Height
                if (bindingManager.fragmentWizardCampaign!!.height < pageHeight) {
                    // When the content is short, it is stretched to the page height and centered.
                    // For example, content 900 px tall on a 1600 px page gets height 1600, and the
                    // buttons lose their bottom margin.
                    params.gravity = Gravity.CENTER
                    params.height = pageHeight
                    paramsButton.bottomMargin = 0
                } else {
                    // When the content already fills the page, it keeps its natural height and the
                    // buttons get the screenMarginVertical bottom margin.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    paramsButton.bottomMargin = resources.getDimensionPixelSize(R.dimen.screenMarginVertical)
                }

                // Assigning layoutParams back is what applies the new height and gravity to the
                // view.
                bindingManager.fragmentWizardCampaign?.layoutParams = params
            }, 100)

            bindingManager.finishAndGo?.apply {
                setOnClickListener {
                    // The theme-update flag is stored before the orchestrator moves on, so it is
                    // already set when the next step runs.
                    viewModel.setFlagToUpdateThemeFromStartWizardChanges()
                    parentBaseFragment.executeOrchestrator(ActionVariation(1))
                }
            }

            // The tracker is rebuilt from the base fragment's numberOfGroups and then advanced to
            // currentGroupId.
            bindingManager.progressTracker?.reset(EbkProgressTrackerContent(numberOfGroups, 3))
            bindingManager.progressTracker?.setProgress(currentGroupId)
        }

        // Only onEmpty does anything. The Parcelable methods write nothing, and onLoadCampaign is
        // empty.
        val onCampLoadListener = object : OnCampaignLoadListener {
            override fun onLoadCampaign() {}

            override fun onEmpty() {
                bindingManager.allDoneLayout?.visibility = View.VISIBLE
            }

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {}
        }

        // This call sits outside the posted block, so campaign loading starts at once and asks
        // only for the StartWizard position.
        CampaignWidgetFragment.inflate(
            this,
            R.id.campaignArea,
            positions = listOf(CoreUIConstants.EbkCampaignPosition.StartWizard.positionValue),
            onCampaignLoadListener = onCampLoadListener
        )
    }

    /**
     * This step always reports valid data, so it never holds back the orchestrator.
     */
    override fun validateData(): Boolean {
        return true
    }

    //region Manager
    class BindingManager(
        val fragmentWizardCampaign: LinearLayout? = null,
        val welcomeLayout: LinearLayout? = null,
        val welcomeTitle: TextView? = null,
        val welcomeMessage: TextView? = null,
        val progressTracker: EbkProgressTrackerView? = null,
        val contentLayout: LinearLayout? = null,
        val allDoneLayout: LinearLayout? = null,
        val iconLayout: LottieAnimationView? = null,
        val allDoneText: TextView? = null,
        val campaignArea: FrameLayout? = null,
        val buttonsLayout: LinearLayout? = null,
        val finishAndGo: EbkButton? = null
    ) : Serializable {
        companion object {
            /**
             * Looks up each view by id in the binding root. With as?, a view that is missing or of
             * another type becomes null instead of throwing. A null binding or root falls through
             * to the empty manager.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.apply {
                    return BindingManager(
                        findViewById<View>(R.id.fragmentWizardCampaign) as? LinearLayout,
                        findViewById<View>(R.id.welcomeLayout) as? LinearLayout,
                        findViewById<View>(R.id.welcomeTitle) as? TextView,
                        findViewById<View>(R.id.welcomeMessage) as? TextView,
                        findViewById<View>(R.id.progressTracker) as? EbkProgressTrackerView,
                        findViewById<View>(R.id.contentLayout) as? LinearLayout,
                        findViewById<View>(R.id.allDoneLayout) as? LinearLayout,
                        findViewById<View>(R.id.iconLayout) as? LottieAnimationView,
                        findViewById<View>(R.id.allDoneText) as? TextView,
                        findViewById<View>(R.id.campaignArea) as? FrameLayout,
                        findViewById<View>(R.id.buttonsLayout) as? LinearLayout,
                        findViewById<View>(R.id.finishAndGo) as? EbkButton
                    )
                }
                return BindingManager()
            }
        }
    }
    //endregion
}
