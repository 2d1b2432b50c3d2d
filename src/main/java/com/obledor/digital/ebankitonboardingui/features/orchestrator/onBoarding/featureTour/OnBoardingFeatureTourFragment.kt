/*
 * Shows the onboarding feature tour as a swipeable pager with indicator dots and a start button.
 * onCreateView inflates the layout and captures its views in a BindingManager. onViewCreated
 * observes the view model's featureTourOutput and only then asks it for the screen data. When
 * Content arrives, createUI sizes the dots, installs the adapter and the parallax transformer,
 * keeps the dots in step with the selected page, and wires the start button to the page named
 * "onboarding". onDestroyView drops the binding and replaces the BindingManager with an empty one.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.featureTour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingFeatureTourBinding
import java.io.Serializable

open class OnBoardingFeatureTourFragment : BaseFragment<OnBoardingFeatureTourViewModel>(OnBoardingFeatureTourViewModel::class) {

    override var applicationPageId: String? = "512"
    private var binding: FragmentOnboardingFeatureTourBinding? = null
    private lateinit var bindingManager: BindingManager

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentOnboardingFeatureTourBinding>(
            inflater,
            R.layout.fragment_onboarding_feature_tour, container, false)
        // Built from contentBinding right after inflation, so the view references exist before
        // super.onCreateView and onViewCreated run.
        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coreUiInformation.activityBackgroundImage.postValue(0)

        // Loading shows the loading state, while Empty and Error leave the screen unchanged.
        viewModel.featureTourOutput.observe(
            viewLifecycleOwner
        ) { outputModel ->
            when (outputModel) {
                is ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Content<*> -> createUI(outputModel.contentData as List<FeatureTourItem>)
                is ViewModelOutputUIModel.Empty<*> -> {}
                is ViewModelOutputUIModel.Error<*> -> {}
            }
        }

        // Requested only after the observer is attached, so the posted list has an observer
        // registered to receive it.
        viewModel.getScreenInfo()
    }

    override fun onDestroyView() {
        binding = null
        // An empty BindingManager keeps the lateinit field initialized. Any later createUI call
        // then skips every view through the null-safe calls instead of touching the destroyed
        // layout.
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    protected open fun createUI(items: List<FeatureTourItem>) {
        bindingManager.apply {
            // One dot per item, for example three dots for the three items the view model
            // supplies.
            featureTourIndicatorDots?.numberOfPages = items.size
            featureTourVp?.apply {
                // A limit equal to the item count keeps every page attached while swiping. The
                // list must not be empty, since ViewPager2 rejects a limit below 1 other than its
                // default constant.
                offscreenPageLimit = items.size
                adapter = OnBoardingFeatureTourAdapter(items)
                setPageTransformer(ParallaxPageTransformer())

                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Moves the highlighted dot to the newly selected page index.
                        featureTourIndicatorDots?.onPageChange(position)
                    }
                })
            }

            startButton?.setOnSingleClickListenerWithBlock {
                goToPage("onboarding")
            }
        }
    }

    /**
     * BindingManager holds references to the optional views of the current binding.
     */
    class BindingManager(
        val featureTourMainLayout: LinearLayout? = null,
        val featureTourVp: ViewPager2? = null,
        val featureTourIndicatorDots: EbkDotView? = null,
        val startButton: EbkButton? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Without a binding, every view is null. A missing id, or a view of another type,
                // also becomes null through as?.
                val root = viewDataBinding?.root ?: return BindingManager()

                return BindingManager(
                    featureTourMainLayout = root.findViewById<View>(R.id.featureTourMainLayout) as? LinearLayout,
                    featureTourVp = root.findViewById<View>(R.id.featureTourVp) as? ViewPager2,
                    featureTourIndicatorDots = root.findViewById<View>(R.id.featureTourIndicatorDots) as? EbkDotView,
                    startButton = root.findViewById<View>(R.id.startButton) as? EbkButton
                )
            }
        }
    }

    /**
     * Moves the image, title and description of each page at different speeds while swiping.
     **/
    inner class ParallaxPageTransformer : ViewPager2.PageTransformer {

        /**
         * Reassigned on every transformPage call, so these fields only hold the views of the page
         * currently being transformed.
         */
        private lateinit var image: View
        private lateinit var title: View
        private lateinit var description: View

        override fun transformPage(page: View, position: Float) {
            // Get widgets
            image = page.findViewById(R.id.itemImage)
            title = page.findViewById(R.id.itemTitle)
            description = page.findViewById(R.id.itemDescription)

            // Only pages within one page-width to the left or right are moved. Pages farther off
            // keep whatever translation they last received.
            if (position <= 1 && position >= -1) {
                // The image follows the swipe direction while the title and description move
                // against it. For a 1050 px page at position 0.5, the image shifts by 150 px and
                // the text by -131.25 px. At position 0, all offsets are 0.
                image.translationX = (page.width / 3.5f * position)
                title.translationX = (-position * (page.width / 4.0f))
                description.translationX = (-position * (page.width / 4.0f))
            }

        }
    }
}
