/*
 * Shows the closing onboarding screen as an orchestrator step. It inflates its layout and gathers
 * its views into a BindingManager. In setupUI it titles the page, loads an onboarding campaign and
 * wires the button to page "508". While the campaign loads the step shows loading, and the
 * listener then shows content and sets the icon, which is visible only when no campaign came back.
 * The base step buttons are hidden in setupUI and shown again in onDestroyView.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.almostThere

import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.CoreUIConstants
import com.obledor.digital.ebankitcoreui.components.campaign.CampaignWidgetFragment
import com.obledor.digital.ebankitcoreui.components.campaign.objects.OnCampaignLoadListener
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingAlmostThereBinding
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingAdditionalInfo

import java.io.Serializable

internal open class OnBoardingAlmostThereFragment :
    OrchestratorStepBaseFragment<BaseBody, OnBoardingAdditionalInfo, BaseOrchestratorStepOutput, OnBoardingAlmostThereViewModel>(
        OnBoardingAlmostThereViewModel::class
    ) {

    /**
     * Nullable so onDestroyView can drop it; the contentBinding override exposes it to the base
     * class.
     */
    private var binding: FragmentOnboardingAlmostThereBinding? = null
    /**
     * Assigned in onCreateView and read in setupUI and the campaign callbacks, so all of those
     * must run after onCreateView.
     */
    private lateinit var bindingManager: BindingManager

    override val bodyClass: Class<BaseBody>
        get() = BaseBody::class.java
    override val additionalInfoClass: Class<OnBoardingAdditionalInfo>
        get() = OnBoardingAdditionalInfo::class.java
    override val contentBinding: ViewDataBinding?
        get() = binding

    /**
     * Holds the layout's views looked up by id; each field is null when its id is missing or the
     * view has another type, which is why callers use ?. on every one.
     */
    class BindingManager(
        val onboardingAlmostThereLl: LinearLayout? = null,
        val almostThereIcon: AppCompatImageView? = null,
        val almostThereTitle: TextView? = null,
        val almostThereMessage: TextView? = null,
        val campaignArea: FrameLayout? = null,
        val almostThereButton: EbkButton? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding leaves viewCard null, so every field comes out null instead of
                // the lookup throwing.
                val viewCard = viewDataBinding?.root
                return BindingManager(
                    onboardingAlmostThereLl = viewCard?.findViewById<View>(R.id.onboardingAlmostThereLl) as? LinearLayout,
                    almostThereIcon = viewCard?.findViewById<View>(R.id.almostThereIcon) as? AppCompatImageView,
                    almostThereTitle = viewCard?.findViewById<View>(R.id.almostThereTitle) as? TextView,
                    almostThereMessage = viewCard?.findViewById<View>(R.id.almostThereMessage) as? TextView,
                    campaignArea = viewCard?.findViewById<View>(R.id.campaignArea) as? FrameLayout,
                    almostThereButton = viewCard?.findViewById<View>(R.id.almostThereButton) as? EbkButton
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_onboarding_almost_there, container, false
        )
        // Must follow the inflate call, since contentBinding returns the binding assigned just
        // above.
        bindingManager = BindingManager.bind(contentBinding)

        // binding is already set here, so contentBinding is non-null when the base class builds
        // the returned view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Reverses the updateButtonsVisibility(false) made in setupUI before the view goes away.
        updateButtonsVisibility(true)
        binding = null

        super.onDestroyView()
    }

    override fun setupUI(body: BaseOrchestratorStepOutput) {
        val header = getString(R.string.onboarding_conclusionHeader)
        setPageTitle(header)

        bindingManager.apply {
            // Lets data-binding expressions in the layout follow the view's lifecycle rather than
            // the fragment's.
            contentBinding?.lifecycleOwner = viewLifecycleOwner

            // Starts loading; the screen stays in its loading state until a campaign callback
            // calls showContent.
            loadCampaign()
            almostThereButton?.setOnClickListener {
                goToPage("508")
            }

            removeTopPagePadding()
            updateButtonsVisibility(false)
        }
    }

    /**
     * The step collects no input, so there is nothing to reject.
     */
    override fun validateData(): Boolean {
        return true
    }

    /**
     * Open so a subclass can replace how the campaign area is filled.
     */
    protected open fun loadCampaign() {
        showLoading()
        CampaignWidgetFragment.inflate(
            fragment = this@OnBoardingAlmostThereFragment,
            campaignAreaId = R.id.campaignArea,
            isFromPrivateArea = false,
            positions = listOf(CoreUIConstants.EbkCampaignPosition.Onboarding.positionValue),
            onCampaignLoadListener = object : OnCampaignLoadListener {
                // No campaign exists for the onboarding position, so the icon is shown in its
                // place.
                override fun onEmpty() {
                    showContent()

                    bindingManager.apply {
                        almostThereIcon?.isVisible = true
                    }
                }

                // A campaign was placed in campaignArea, so the icon is hidden and only the
                // campaign shows.
                override fun onLoadCampaign() {
                    showContent()

                    bindingManager.apply {
                        almostThereIcon?.isGone = true
                    }
                }

                // Required because the listener is Parcelable; 0 means the parcel holds no special
                // objects such as file descriptors.
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                }
            },
        )
    }
}
