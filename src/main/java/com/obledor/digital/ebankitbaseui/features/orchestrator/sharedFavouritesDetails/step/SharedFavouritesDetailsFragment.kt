/*
 * Shows the details of a shared favourite as one step of an orchestrated flow, and lets the user
 * copy it. The layout is inflated through data binding, and its views are gathered into a
 * BindingManager. When the base step calls setupUI with the view-model data, the fragment
 * registers the copy observer and the scroll animation, wires the copy button, and fills the
 * disclaimer, icon and label rows. Tapping copy calls viewModel.copyFavourite, whose output moves
 * the screen through loading, then an alert, and on success a pop of the back stack. The setup
 * methods are protected open so subclasses can replace single sections.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.sharedFavouritesDetails.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentSharedFavouritesDetailsBinding
import com.obledor.digital.ebankitbaseui.databinding.SharedFavouritesDetailsLabelsItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadBase64RoundedImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.startScrollAnimation
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.io.Serializable

open class SharedFavouritesDetailsFragment :
    OrchestratorStepBaseFragment<
            TRX03094ConsultBody,
            ISharedFavouritesDetailAdditionalInfo,
            SharedFavouritesDetailsViewModel.SharedFavouritesDetailsData,
            SharedFavouritesDetailsViewModel
            >(SharedFavouritesDetailsViewModel::class) {

    override val bodyClass: Class<TRX03094ConsultBody> = TRX03094ConsultBody::class.java

    override val additionalInfoClass: Class<ISharedFavouritesDetailAdditionalInfo> =
        ISharedFavouritesDetailAdditionalInfo::class.java

    // Holds the inflated layout binding, and contentBinding exposes it to the base step.
    private var binding: FragmentSharedFavouritesDetailsBinding? = null
    // Only assigned in onCreateView, so reading it any earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var bindingManager: BindingManager
    override val contentBinding: ViewDataBinding?
        get() = binding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be set before BindingManager.bind, because bind reads contentBinding,
        // which returns this field; if bind ran first it would get null and every view reference
        // would be null.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shared_favourites_details, container, false)
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ties layout data-binding updates to the view lifecycle rather than the fragment, so they
        // stop when the view is destroyed.
        contentBinding?.lifecycleOwner = viewLifecycleOwner
    }

    // The observer is registered before any click can trigger a copy. If sharedFavoriteDetails is
    // null, the button gets a null id, the disclaimer is still shown and the icon is left unset.
    override fun setupUI(body: SharedFavouritesDetailsViewModel.SharedFavouritesDetailsData) {
        setupObservers()
        setupBehaviorList()
        body.sharedFavoriteDetails.let {
            setupFabClickListener(it?.id)
            setupFeedbackArea()
            if (it != null) {
                setupImageView(it.functionalityId, it.image)
            }
        }
        setupLabelsSection(body.labels)
    }

    protected open fun setupFabClickListener(favId: Int?) {
        bindingManager.sharedFavouritesDetailsCopyFab?.setOnSingleClickListenerWithBlock {
            // A missing favourite id is sent as 0.
            viewModel.copyFavourite(favId ?: 0)
        }
    }

    protected open fun setupFeedbackArea() {
        bindingManager.sharedFavouritesDetailsFeedbackArea?.let {
            inflateFeedbackWidget(
                it,
                EbkFeedbackFragment.newInstance(
                    EbkFeedbackData(
                        EbkFeedbackType.Info,
                        null,
                        getString(R.string.myProfile_preferencesCustomiseSharedFavouritesDisclaimer)
                    )
                )
            )
        }
    }

    // Each label inflates its own row directly into the labels container, in list order. Nothing
    // is cleared first, so a second call appends duplicate rows. An empty list adds nothing.
    protected open fun setupLabelsSection(labels: List<SharedFavouritesDetailsViewModel.SharedFavouritesDetailsLabel>) {
        labels.forEach {
            with(
                SharedFavouritesDetailsLabelsItemBinding.inflate(
                    layoutInflater,
                    bindingManager.sharedFavouritesDetailsLabelsSectionLl,
                    true
                )
            ) {
                with(it) {
                    sharedFavouritesDetailsLabelTv.text = this.name
                    // A value that is empty or only whitespace, such as "  ", is shown as "-".
                    sharedFavouritesDetailsMessageTv.text = this.value.ifBlank { "-" }
                }
            }

        }
    }


    // A non-null image string is decoded as Base64 and drawn circle-cropped. Without one, the view
    // model maps functionalityId to a drawable key that is resolved through the context. When the
    // context is null or the icon view is absent, the view is left unchanged.
    protected open fun setupImageView(functionalityId: Int, image: String?) {
        bindingManager.sharedFavouritesDetailsIconIv?.let {
            if (image != null) {
                image.loadBase64RoundedImage(it, ImageCropType.CircleCrop)
            } else {
                context?.let { ctx ->
                    it.setImageResource(
                        viewModel.getTransactionIcon(functionalityId).resourceFromKey(ctx, ResourceType.DRAWABLE)
                    )
                }
            }
        }
    }

    protected open fun setupBehaviorList() {
        // Each scroll change passes the current vertical offset to the copy button's scroll
        // animation.
        bindingManager.sharedFavouritesDetailsNsv?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            bindingManager.sharedFavouritesDetailsCopyFab?.startScrollAnimation(scrollY)
        }
    }

    protected open fun setupObservers() {
        // This is observed with the view lifecycle, so updates stop when the view is destroyed and
        // a new view registers afresh.
        viewModel.copyFavouriteOutput.observe(viewLifecycleOwner) { outputUI ->
            when (outputUI) {
                is ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Content -> {
                    showContent()
                    // The content payload is cast to EbkTopAlertData, which throws
                    // ClassCastException if the view model emits another type.
                    showTopAlertDialog(outputUI.contentData as EbkTopAlertData)
                    // After a successful copy the step leaves itself by popping the back stack; on
                    // error the user stays on the screen.
                    findNavController().popBackStack()
                }

                is ViewModelOutputUIModel.Error -> {
                    showContent()
                    showTopAlertDialog(outputUI.errorData as EbkTopAlertData)
                }
                is ViewModelOutputUIModel.Empty -> Unit
            }
        }
    }

    // The screen has no user input, so the step always reports its data as valid.
    override fun validateData(): Boolean = true

    // Every view reference defaults to null, so callers reach views only through safe calls. A
    // view that is missing from the layout, or is of a different type, simply turns off the
    // section that uses it.
    class BindingManager(
        val sharedFavouritesDetailsCl: ConstraintLayout? = null,
        val sharedFavouritesDetailsNsv: NestedScrollView? = null,
        val sharedFavouritesDetailsMainPanelRl: RelativeLayout? = null,
        val sharedFavouritesDetailsFeedbackArea: LinearLayout? = null,
        val sharedFavouritesDetailsIconIv: ImageView? = null,
        val sharedFavouritesDetailsLabelsSectionLl: LinearLayout? = null,
        val sharedFavouritesDetailsCopyFab: ExtendedFloatingActionButton? = null,
        ) :
        Serializable {

        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding or root yields a BindingManager with all references null. The as?
                // casts turn a view of the wrong class into null rather than throwing.
                return viewDataBinding?.root?.let {
                    BindingManager(
                        sharedFavouritesDetailsCl = it.findViewById<View>(R.id.sharedFavouritesDetailsCl) as? ConstraintLayout,
                        sharedFavouritesDetailsNsv = it.findViewById<View>(R.id.sharedFavouritesDetailsNsv) as? NestedScrollView,
                        sharedFavouritesDetailsMainPanelRl = it.findViewById<View>(R.id.sharedFavouritesDetailsMainPanelRl) as? RelativeLayout,
                        sharedFavouritesDetailsFeedbackArea = it.findViewById<View>(R.id.sharedFavouritesDetailsFeedbackArea) as? LinearLayout,
                        sharedFavouritesDetailsIconIv = it.findViewById<View>(R.id.sharedFavouritesDetailsIconIv) as? ImageView,
                        sharedFavouritesDetailsLabelsSectionLl = it.findViewById<View>(R.id.sharedFavouritesDetailsLabelsSectionLl) as? LinearLayout,
                        sharedFavouritesDetailsCopyFab = it.findViewById<View>(R.id.sharedFavouritesDetailsCopyFab) as? ExtendedFloatingActionButton,
                    )
                } ?: BindingManager()

            }
        }
    }
}
