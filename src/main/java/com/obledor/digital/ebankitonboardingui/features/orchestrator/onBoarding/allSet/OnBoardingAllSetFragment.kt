/*
 * Shows the final onboarding step: it inflates its layout through data binding, keeps the views in
 * a BindingManager, and in setupUI sets the page title, loads a campaign widget, wires the
 * conclusion button to navigate and hides the step buttons. The campaign listener then shows the
 * content and either plays the Lottie icon (no campaign) or removes it (campaign shown).
 * bindingManager is lateinit and set in onCreateView, so setupUI and the listener depend on
 * onCreateView having run first. onDestroyView makes the buttons visible again and releases the
 * binding.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.allSet

import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.CoreUIConstants
import com.obledor.digital.ebankitcoreui.components.campaign.CampaignWidgetFragment
import com.obledor.digital.ebankitcoreui.components.campaign.objects.OnCampaignLoadListener
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingAllSetBinding
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingAdditionalInfo
import java.io.Serializable

open class OnBoardingAllSetFragment(
) : OrchestratorStepBaseFragment<BaseBody, OnBoardingAdditionalInfo, BaseOrchestratorStepOutput, OnBoardingAllSetViewModel>(
    OnBoardingAllSetViewModel::class,
) {

    override val bodyClass: Class<BaseBody> =
        BaseBody::class.java
    override val additionalInfoClass: Class<OnBoardingAdditionalInfo> =
        OnBoardingAdditionalInfo::class.java

    private var binding: FragmentOnboardingAllSetBinding? = null
    /**
     * Gives the base class the inflated binding; it is null before onCreateView and after
     * onDestroyView.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Each view reference is null when its id is missing from the layout or the view has another
     * type, because the lookups use safe casts, so callers go through ?. calls.
     */
    class BindingManager(
        val onboardingAllSetLl: LinearLayout? = null,
        val conclusionIcon: LottieAnimationView? = null,
        val onboardingAllSetTitleMessage: TextView? = null,
        val onboardingAllSetSubtitleMessage: TextView? = null,
        val campaignArea: FrameLayout? = null,
        val conclusionButton: EbkButton? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // With no binding this returns a manager whose views are all null, so later ?.
                // calls on them do nothing.
                return if (viewDataBinding != null && viewDataBinding.root != null) {
                    val view = viewDataBinding.root
                    BindingManager(
                        onboardingAllSetLl = view.findViewById<View>(R.id.onboardingAllSetLl) as? LinearLayout,
                        onboardingAllSetTitleMessage = view.findViewById<View>(R.id.onboardingAllSetTitleMessage) as? TextView,
                        onboardingAllSetSubtitleMessage = view.findViewById<View>(R.id.onboardingAllSetSubtitleMessage) as? TextView,
                        conclusionIcon = view.findViewById<View>(R.id.conclusionIcon) as? LottieAnimationView,
                        campaignArea = view.findViewById<View>(R.id.campaignArea) as? FrameLayout,
                        conclusionButton = view.findViewById<View>(R.id.conclusionButton) as? EbkButton
                    )
                } else {
                    BindingManager()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is not attached to container here; the view returned is whatever the base
        // onCreateView returns.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_onboarding_all_set,
            container,
            false
        )
        // Must come after the inflate, otherwise contentBinding is still null and every view
        // reference ends up null.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Undoes the hiding done in setupUI, so the buttons are visible again once this step's
        // view is destroyed.
        updateButtonsVisibility(isVisible = true)
        binding = null
        super.onDestroyView()
    }

    override fun setupUI(body: BaseOrchestratorStepOutput) {

        setPageTitle(getString(R.string.onboarding_conclusionHeader))

        bindingManager.apply {
            // Lets binding expressions observe LiveData for as long as the view lifecycle is
            // active.
            contentBinding?.lifecycleOwner = viewLifecycleOwner

            loadCampaign()

            conclusionButton?.setOnClickListener {
                // Tapping the button hands control to goToPage with this fixed page id.
                goToPage("508")
            }

            removeTopPagePadding()

            // Paired with onDestroyView, which turns the buttons back on.
            updateButtonsVisibility(isVisible = false)
        }
    }

    /**
     * Open so subclasses can replace it; fills campaignArea with campaigns for the onboarding
     * position, outside the private area, and reacts to the result.
     */
    protected open fun loadCampaign() {
        CampaignWidgetFragment.inflate(
            fragment = this,
            campaignAreaId = R.id.campaignArea,
            isFromPrivateArea = false,
            positions = listOf(
                CoreUIConstants.EbkCampaignPosition.Onboarding.positionValue
            ),
            onCampaignLoadListener = object : OnCampaignLoadListener {
                // With no campaign, the content is shown and the icon is made visible and plays
                // the all_set animation.
                override fun onEmpty() {
                    showContent()
                    bindingManager.apply {
                        conclusionIcon?.apply {
                            visibility = View.VISIBLE
                            setAnimation(R.raw.all_set_animation)
                            playAnimation()
                        }
                    }
                }

                // When a campaign loads, the icon is set to GONE, so it takes no layout space next
                // to the campaign.
                override fun onLoadCampaign() {
                    showContent()
                    bindingManager.apply {
                        conclusionIcon?.apply {
                            visibility = View.GONE
                        }
                    }
                }

                // The listener has no fields, so there is nothing to describe or write to the
                // Parcel.
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                }
            })
    }

    /**
     * The step has no input to check, so it always passes validation.
     */
    override fun validateData(): Boolean {
        return true
    }
}
