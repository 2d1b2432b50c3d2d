/*
 * Shows the closing page of an orchestrated transaction: a conclusion alert, an optional
 * add-to-favourites shortcut list or a campaign widget, plus Done and View details buttons.
 * setupUI drives the work after the layout has been inflated in onCreateView and its views
 * collected into a BindingManager, which the setup helpers then read. When campaigns are allowed,
 * the campaign widget's listener decides the content: an empty campaign falls back to the same
 * alert and menu used when campaigns are off. Navigation hands values to other pages through
 * back-stack saved state, and disclaimer areas come from an activity-wide DisclaimerViewModel.
 */
package com.obledor.digital.marketplacebaseui.transaction.steps.conclusion

import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.TransactionUIConstants
import com.obledor.digital.ebankitbaseui.databinding.FragmentTransactionGenericEndPageBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.adapter.EbkGenericListItemAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeadersLinearLayoutManager
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPulseView.EbkPulseView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.CoreUIConstants
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.components.campaign.CampaignWidgetFragment
import com.obledor.digital.ebankitcoreui.components.campaign.objects.OnCampaignLoadListener
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplacebaseui.R
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import org.koin.ext.getFullName
import java.io.Serializable

/**
 * Step fragment whose screen data is TransactionUnfoldableGenericEndData; it is open so subclasses
 * can change the shortcuts, alert content and button behaviour through the protected open methods.
 */
open class UnfoldableGenericEndFragment: OrchestratorStepBaseFragment<BaseBody, UnfoldableEndAdditionalInfo, UnfoldableGenericEndViewModel.TransactionUnfoldableGenericEndData, UnfoldableGenericEndViewModel>(UnfoldableGenericEndViewModel::class) {

    override val bodyClass = BaseBody::class.java
    override val additionalInfoClass = UnfoldableEndAdditionalInfo::class.java

    /**
     * Non-null only between onCreateView and onDestroyView; contentBinding exposes it, so it reads
     * null after the view is destroyed.
     */
    private var binding: FragmentTransactionGenericEndPageBinding? = null
    /**
     * Assigned in setupUI; any button or menu helper that runs before setupUI throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager
    private val marketplaceUtils = MarketplaceUIComponentsUtils()

    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before the call to super, so contentBinding already returns this binding during
        // the base class's onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transaction_generic_end_page, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Dropping the binding before super lets the destroyed view hierarchy be collected while
        // the fragment instance lives on.
        binding = null
        super.onDestroyView()
    }

    override fun setupUI(body: UnfoldableGenericEndViewModel.TransactionUnfoldableGenericEndData) {
        updateButtonsVisibility(false)
        // Must run before the campaign, menu and button helpers below, since they all read views
        // through bindingManager.
        bindingManager = BindingManager.bind(contentBinding)
        contentBinding?.lifecycleOwner = viewLifecycleOwner
        val transactionIconName = viewModel.getTransactionIcon(getTransactionId())
        val transactionIcon = transactionIconName.resourceFromKey(requireContext(), ResourceType.DRAWABLE)
        val transactionName = viewModel.getTransactionName(getTransactionId(), "")

        // With campaigns, the conclusion alert and menu are built only if the campaign turns out
        // empty; otherwise they are built now and the content is shown at once.
        if(body.allowCampaigns) {
            loadCampaign(transactionIcon, body.allowFavourite, body.operationIdAdditionalInfo?:"")
        } else {
            setupConclusionSection()
            setTransactionEndMenu(body.operationIdAdditionalInfo?:"", body.allowFavourite)
            showContent()
        }
        setupDoneButton()
        setupViewDetailsButton(body, transactionIcon, transactionName)
    }

    /**
     * Returns one favourites item with the label used as both its texts, or an empty list when
     * allowFavourite is false, which leaves the menu with no rows.
     */
    protected open fun getTransactionShortcuts(label: String, added: Boolean = false, allowFavourite: Boolean = true): List<EbkGenericListItem> {
        return if (allowFavourite) {
            listOf(
                EbkGenericListItem(
                    R.drawable.ic_menu_transaction_generic_end_favorite,
                    label,
                    label,
                    mTag = "511"
                )
            )
        } else emptyList()
    }

    protected open fun setupDoneButton() {
        bindingManager.doneButton?.setOnClickListener{
            onDoneButtonClicked()
        }
    }

    /**
     * Clears the selected-favourite entry from the previous screen's saved state so that screen no
     * longer finds it, then pops this page; with no previous entry, only the pop happens.
     */
    protected open fun onDoneButtonClicked() {
        findNavController().previousBackStackEntry?.savedStateHandle?.run {
            if (contains("SELECTED_FAVOURITE_ID_KEY")) {
                findNavController().previousBackStackEntry?.savedStateHandle?.remove<Any>("SELECTED_FAVOURITE_ID_KEY")
            }
        }
        findNavController().popBackStack()
    }

    /**
     * The button is hidden when showDetailsData is false, but its click listener is still
     * attached.
     */
    protected open fun setupViewDetailsButton(
        body: UnfoldableGenericEndViewModel.TransactionUnfoldableGenericEndData,
        transactionIcon: Int,
        transactionName: String
    ) {
        bindingManager.viewDetailsButton?.apply {
            visibility = if(body.showDetailsData) View.VISIBLE else View.GONE
            setOnClickListener {
                // Details, icon resource id and name are put on the current entry's saved state
                // before navigating, so the page opened next can read them from its previous back
                // stack entry.
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    TRANSACTION_DETAILS_KEY, body.detailsData
                )
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    TRANSACTION_ICON_KEY, transactionIcon
                )
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "TRANSACTION_NAME_KEY", transactionName
                )
                goToPage("1005")
            }
        }
    }

    /**
     * Places the alert in R.id.conclusionAlertData using the parent's fragment manager; replace
     * swaps out any alert already there instead of stacking a second one.
     */
    protected open fun setupConclusionSection() {
        val fragment = EbkSectionPageAlertFragment.newInstance(getSectionAlertData())
        val transaction = parentFragmentManager.beginTransaction()
        try {
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
            // state is saved; any other failure is only logged and the section stays empty.
            transaction.replace(R.id.conclusionAlertData, fragment).commitAllowingStateLoss()
        } catch (e: Exception) {
            Logger.error(this::class.getFullName(), "Error instantiating Alert fragment")
        }
    }

    /**
     * Icon, title and message are looked up by functionality id, and the title and message double
     * as their accessibility texts.
     */
    protected open fun getSectionAlertData(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Other, iconVisibility = true,
            iconIdRes = TransactionUIConstants.getConclusionIconId(requireContext(), getFunctionalityId()),
            titleText = TransactionUIConstants.getConclusionSectionTitle(requireContext(), getFunctionalityId()),
            titleAccessibilityText = TransactionUIConstants.getConclusionSectionTitle(requireContext(), getFunctionalityId()),
            messageText = TransactionUIConstants.getConclusionSectionMessage(requireContext(), getFunctionalityId()),
            messageAccessibilityText =
            TransactionUIConstants.getConclusionSectionMessage(requireContext(), getFunctionalityId())
        )
    }

    /**
     * Builds the shortcut menu and registers a callback on the parent fragment, which must be an
     * OrchestratorBaseFragment or the cast throws ClassCastException. When the parent reports a
     * favourite change, the list is rebuilt with the added-to-favourites label.
     */
    private fun setTransactionEndMenu(operationId: String, allowFavourite: Boolean) {
        val addToFavouritesLabel = getString(R.string.actions_addToFavourites)
        val adapter = EbkGenericListItemAdapter(
            getTransactionShortcuts(addToFavouritesLabel, allowFavourite = allowFavourite)
        ) { item ->
            when (item.mTag) {
                // "511" tags the add-to-favourites shortcut and is also the page it opens
                "511" -> {
                    item.toggleSelected()
                    // The operation and functionality ids are stored on the current entry so the
                    // favourites page can read them from its previous entry.
                    findNavController().currentBackStackEntry?.savedStateHandle?.apply {
                        set("ADD_FAVOURITE_OPERATION_ID_KEY", operationId)
                        set("ADD_FAVOURITE_FUNCTIONALITY_ID_KEY", getFunctionalityId())
                    }
                    goToPage("511")
                }
            }
        }
        bindingManager.transactionEndMenuRv?.apply {
            this.adapter = adapter
            layoutManager = StickyHeadersLinearLayoutManager<androidx.recyclerview.widget.RecyclerView.Adapter<*>>(requireContext())
            setHasFixedSize(true)
        }

        (parentFragment as OrchestratorBaseFragment<*>).favoriteAddedCallback = { added ->
            adapter.updateItems(
                getTransactionShortcuts(
                    getString(R.string.actions_addedToFavourites),
                    added
                )
            )
        }
    }

    /**
     * Callers pass allowFavourite here; it only matters in onEmpty, where it decides whether the
     * favourites shortcut appears.
     */
    private fun loadCampaign(transactionIcon: Int, allowFavorite: Boolean = false, operationId: String) {
        val onCampaignLoadListener: OnCampaignLoadListener =
            object : OnCampaignLoadListener {
                // Empty campaign: falls back to the same alert, menu and showContent sequence
                // setupUI uses when campaigns are off.
                override fun onEmpty() {
                    setupConclusionSection()
                    setTransactionEndMenu(operationId, allowFavorite)
                    showContent()
                }

                // A loaded campaign takes the page instead of the alert and menu, which are never
                // built on this path.
                override fun onLoadCampaign() {
                    bindingManager.genericEndCampaignArea?.visibility = View.VISIBLE
                    showContent()
                }

                // The listener is Parcelable, and with no fields it reports no special contents.
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // The listener holds no state to write
                }
            }
        CampaignWidgetFragment.inflate(
            this,
            R.id.genericEndCampaignArea,
            onCampaignLoadListener = onCampaignLoadListener)
    }

    /**
     * This step sends no data.
     */
    override fun getData(): String? {
        return null
    }

    /**
     * There is nothing to check, so validation always passes.
     */
    override fun validateData(): Boolean {
        return true
    }

    /**
     * Rebuilt on every read, creating new DisclaimerComponent instances each time. For each
     * disclaimer, a conclusion-specific text wins over the global one in each slot. Example:
     * conclusionTop and globalBottom set, with globalTop and conclusionBottom null, gives two
     * areas, conclusionTop in the feedback container and globalBottom above the buttons.
     */
    override val areasToShow: MutableList<FragmentArea> get() {
        // Obtained from the activity scope through Koin, so the disclaimer data is the same
        // instance other fragments of this activity see.
        val sharedVM = requireActivity().viewModelForClass(DisclaimerViewModel::class).value as DisclaimerViewModel
        val disclaimerData = sharedVM.disclaimerData.value
        val areasToShow: MutableList<FragmentArea> =
            mutableListOf<FragmentArea>()
        // A null disclaimer list yields an empty area list.
        disclaimerData?.forEach { disclaimerObject ->
            if (disclaimerObject.conclusionTop != null) {
                areasToShow.add(
                    FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(disclaimerObject.conclusionTop!!),
                        viewToAddArea = parentBaseFragment.binding?.feedbackContainerLayout
                    )
                )
            } else if (disclaimerObject.globalTop != null) {
                areasToShow.add(
                    FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(disclaimerObject.globalTop!!),
                        viewToAddArea = parentBaseFragment.binding?.feedbackContainerLayout
                    )
                )
            }

            if (disclaimerObject.conclusionBottom != null) {
                areasToShow.add(
                    FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(disclaimerObject.conclusionBottom!!),
                        groupParams = ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Layout params margins are in pixels; bottomToTop anchors the
                            // disclaimer just above the buttons layout.
                            topMargin = 100
                            bottomToTop = R.id.buttonsLayout
                        })
                )
            } else if (disclaimerObject.globalBottom != null) {
                areasToShow.add(
                    FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(disclaimerObject.globalBottom!!),
                        groupParams = ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = 100
                            bottomToTop = R.id.buttonsLayout
                        })
                )
            }
        }

        return areasToShow
    }

    /**
     * Holds the page's views found by id; every field is nullable because a view may be missing
     * from the layout.
     */
    class BindingManager(
        val transactionEndLayoutScrollView: NestedScrollView? = null,
        val transactionEndLayout: ConstraintLayout? = null,
        val transactionEndMenuCampaignLayout: LinearLayout? = null,
        val iconLayout: EbkPulseView? = null,
        val transactionEndMenuRv: RecyclerView? = null,
        val genericEndCampaignArea: FrameLayout? = null,
        val buttonsLayout: LinearLayout? = null,
        val doneButton: EbkButton? = null,
        val viewDetailsButton: EbkButton? = null
    ) : Serializable {
        companion object {
            /**
             * Each as? cast yields null when the id is absent or the view has another type, and a
             * null binding gives a manager with every field null, so callers use safe calls.
             */
            fun bind(dataBinding: ViewDataBinding?): BindingManager {
                return BindingManager(
                    transactionEndLayoutScrollView = dataBinding?.root?.findViewById<View>(R.id.transactionEndLayoutScrollView) as? NestedScrollView,
                    transactionEndLayout = dataBinding?.root?.findViewById<View>(R.id.transactionEndLayout) as? ConstraintLayout,
                    transactionEndMenuCampaignLayout = dataBinding?.root?.findViewById<View>(R.id.transactionEndMenuCampaignLayout) as? LinearLayout,
                    iconLayout = dataBinding?.root?.findViewById<View>(R.id.iconLayout) as? EbkPulseView,
                    transactionEndMenuRv = dataBinding?.root?.findViewById<View>(R.id.transactionEndMenuRv) as? RecyclerView,
                    genericEndCampaignArea = dataBinding?.root?.findViewById<View>(R.id.genericEndCampaignArea) as? FrameLayout,
                    buttonsLayout = dataBinding?.root?.findViewById<View>(R.id.buttonsLayout) as? LinearLayout,
                    doneButton = dataBinding?.root?.findViewById<View>(R.id.doneButton) as? EbkButton,
                    viewDetailsButton = dataBinding?.root?.findViewById<View>(R.id.viewDetailsButton) as? EbkButton
                )
            }
        }
    }

    /**
     * Saved-state keys shared with the page opened by View details; the name key is written as an
     * inline literal instead.
     */
    companion object {
        const val TRANSACTION_DETAILS_KEY = "TRANSACTION_DETAILS_KEY"
        const val TRANSACTION_ICON_KEY = "TRANSACTION_ICON_KEY"
    }
}
