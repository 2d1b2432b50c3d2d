/*
 * Shows the user's autodeposit entries as a swipeable list inside an orchestrator step, with a
 * floating add button, an empty state, and disclaimer areas at the top and bottom. setupUI builds
 * the adapter from the view model's form data and wires a right swipe to a delete confirmation
 * popup and a left swipe to an edit page; both pass an id to the next page through the navigation
 * back stack's saved state. The add button hides while scrolling down and is disabled once the
 * number of active entries reaches the allowed maximum. On each resume, feedback left on the
 * previous back-stack entry is shown once as a top alert and then removed.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.autodepositsList.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.databinding.ManageAutodepositsListFragmentBinding
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFragmentDataEnum
import com.google.android.material.color.MaterialColors
import okhttp3.internal.toImmutableList

class AutodepositsListFragment : OrchestratorStepBaseFragment<AutodepositsList, BaseAdditionalInfo, AutodepositsListViewModel.AutodepositsDetailsInputFormData, AutodepositsListViewModel>(
    AutodepositsListViewModel::class) {

    /**
     * Set in onCreateView and read only through safe calls or ?.let, so code that runs while it is
     * null does nothing.
     */
    private var binding: ManageAutodepositsListFragmentBinding? = null
    /**
     * Stays null until setupUI builds it from the form data.
     */
    private var swipeDragNDropAdapter: AutodepositsListAdapter? = null
    /**
     * The same page id is passed to the disclaimer utilities in onViewCreated.
     */
    override var applicationPageId: String? = "5009"
    override val additionalInfoClass: Class<BaseAdditionalInfo>
        get() = BaseAdditionalInfo::class.java
    override val bodyClass: Class<AutodepositsList>
        get() = AutodepositsList::class.java

    /**
     * One instance serves both the disclaimer call in onViewCreated and the area building in
     * getAreasToShow.
     */
    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()

    /**
     * Returns null until onCreateView has inflated the layout.
     */
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it to the container, and it is assigned before
        // the base call so that contentBinding already returns it while super.onCreateView runs;
        // the View that is returned comes from the base class.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.manage_autodeposits_list_fragment,
                container,
                false
            )

        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun getData(): String {
        return ""
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()

        marketplaceDiscUtils.disclaimersEtransfers(requireActivity(), "5009")

    }

    private fun updateTitle() {
        // postValue hands the title over asynchronously to the main thread; the false in the pair
        // is passed through to observers unchanged.
        coreUiInformation.actionBarTitle.postValue(
            Pair((getString(R.string.interacAutodeposit_pageTitle)), false)
        )
    }

    override fun setupUI(body: AutodepositsListViewModel.AutodepositsDetailsInputFormData) {

        // If the binding is null, no adapter is built and no listeners are set.
        binding?.let { safeBinding ->

            // Initialize the adapter
            this.swipeDragNDropAdapter =
                AutodepositsListAdapter(
                    items = body.autodepositsList.toImmutableList().toMutableList(),
                    availableActions = getAvailableActions(body),
                    context = requireContext()
                )
            // Set up the RecyclerView with the adapter and scroll listener
            safeBinding.recyclerView.apply {
                // The adapter receives its own mutable copy of autodepositsList, so list changes
                // inside the adapter do not write back into the form data.
                adapter = swipeDragNDropAdapter
                visibility = View.VISIBLE
                // A dy of 0, as can come from layout passes, leaves the button's visibility as it
                // is; only real vertical movement toggles it.
                val scrollListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Hide the add button while scrolling down and show it again when scrolling up
                        if (dy > 0) {
                            safeBinding.addAutodepositFloating.visibility = View.GONE
                        } else if (dy < 0) {
                            safeBinding.addAutodepositFloating.visibility = View.VISIBLE
                        }
                    }
                }
                addOnScrollListener(scrollListener)
            }

            // Goes to the same destination as the empty-state button.
            safeBinding.addAutodepositFloating.setOnClickListener{
                goToPage(destination = "5010")
            }

            // Disable the add button once the maximum number of active autodeposits is reached
            if (swipeDragNDropAdapter!!.countActiveAutodeposits() >= body.maxAutodeposits?.toInt()!!) {
                // For example, if maxAutodeposits gives 5 after toInt and the adapter counts 5
                // active entries, 5 >= 5 disables the button and dims it to half opacity; nothing
                // in this class enables it again.
                safeBinding.addAutodepositFloating.isEnabled = false
                safeBinding.addAutodepositFloating.alpha = 0.5f
            }

            //empty state
            if ((swipeDragNDropAdapter?.itemCount ?: 0) == 0) {
                // A missing adapter counts as zero items, so the empty state is shown.
                showEmptyState()
            }
        }
    }

    /**
     * Returns exactly two swipe actions, one for each direction. Each carries a label, an icon and
     * a background colour taken from a theme attribute, with yellow as the fallback when the
     * attribute cannot be resolved.
     */
    protected fun getAvailableActions(body: AutodepositsListViewModel.AutodepositsDetailsInputFormData): List<AvailableActions<AutodepositItemContentData>> {
        val availableActions = mutableListOf<AvailableActions<AutodepositItemContentData>>()

        // The callback ignores the item and looks up the entry by its position in
        // autodepositsListInitial, not in the adapter's copied list, to get the id, handle and
        // account shown in the popup.
        availableActions.add(
            AvailableActions.Swipe(
                SwipeDirection.Right,
                { _, position ->
                    showDeleteConfirmationPopUp(
                        body.autodepositsListInitial[position].id,
                        body.autodepositsListInitial[position].notificationMethodHandle,
                        body.autodepositsListInitial[position].accountId
                    )
                },
                getString(R.string.manage_autodeposits_list_swipe_right_delete),
                R.drawable.ic_delete_white,
                MaterialColors.getColor(requireContext(), com.obledor.digital.ebankitbaseui.R.attr.colorError, Color.YELLOW)
            )
        )

        // The tag of the swiped item is cast to Autodeposit, and the cast throws if the tag holds
        // anything else. Only the id is wrapped in DetailAutodeposit.
        availableActions.add(
            AvailableActions.Swipe(
                SwipeDirection.Left,
                { item, _ ->
                    val autodeposit = DetailAutodeposit((item.tag as Autodeposit).id)
                    // The id is written to the current entry's saved state before navigating, so
                    // it is already in place when the edit destination opens.
                    findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        MarketplaceEtransfersFieldsEnumeration.AUTODEPOSIT_ID_KEY.field,
                        autodeposit
                    )
                    goToPage("5011")
                },
                getString(R.string.manage_autodeposits_list_swipe_left_edit),
                R.drawable.ic_edit,
                MaterialColors.getColor(
                    requireContext(),
                    com.obledor.digital.ebankitbaseui.R.attr.colorOnSurfaceVariant,
                    Color.YELLOW
                )
            )
        )

        return availableActions
    }


    override fun validateData(): Boolean {
        return false
    }

    /**
     * Builds a full-page empty-state alert whose only action leads to the add page. The button's
     * result and click keys are both "AddAutodeposits".
     */
    private fun showEmptyState() {
        val buttonData = EbkAlertButtonObj(
            text = getString(com.obledor.digital.marketplaceetransfersui.R.string.interacAutodeposit_emptyStateButton),
            accessibilityText = getString(com.obledor.digital.marketplaceetransfersui.R.string.interacAutodeposit_emptyStateButton),
            alertResultKey = "AddAutodeposits",
            buttonClickKey = "AddAutodeposits",
            buttonType = EbkButton.ButtonType.Primary,
            isEnabled = true
        )

        val emptyStateData = EbkPageAlertData(
            alertType = EbkPageAlertType.EmptyState,
            iconVisibility = true,
            iconIdRes = com.obledor.digital.ebankitbaseui.R.drawable.ic_warning_empty_large,
            titleText = getString(R.string.interacAutodeposit_emptyStateTitle),
            titleAccessibilityText = getString(R.string.interacAutodeposit_emptyStateTitle),
            messageText = getString(R.string.interacAutodeposit_emptyStateMessage),
            messageAccessibilityText = getString(R.string.interacAutodeposit_emptyStateMessage),
            buttonObj = buttonData
        )

        showFullPageAlert(emptyStateData)

        // Set click listener for the button
        setPopupAlertEbkButtonClickListener(buttonData) {
            // The listener is registered after the alert is shown, and it is tied to the same
            // button object that was passed in the alert data.
            goToPage(destination = "5010")
        }
    }

    /**
     * The message string is formatted with transferMethod first and accountNumber second, filling
     * the placeholders in that order; a null argument is formatted as the text "null".
     */
    private fun showDeleteConfirmationPopUp(autodepositId: String?,transferMethod:String?,accountNumber:String?) {
        val yesButton = EbkAlertButtonObj(
            text = getString(R.string.interacAutodeposit_deleteDialogBtnConfirm),
            accessibilityText = getString(R.string.interacAutodeposit_deleteDialogBtnConfirm),
            alertResultKey = "buttonYesDelete",
            buttonClickKey = "buttonYesDelete"
        )

        val noButton = EbkAlertButtonObj(
            text = getString(R.string.interacAutodeposit_deleteDialogBtnCancel),
            accessibilityText = getString(R.string.interacAutodeposit_deleteDialogBtnCancel),
            alertResultKey = "buttonCancelDelete",
            buttonClickKey = "buttonCancelDelete",
            buttonType = EbkButton.ButtonType.Secondary,
            isEnabled = true
        )


        val deleteConfirmationData = EbkPopupAlertData(
            alertType = EbkPopupAlertType.Informational,
            iconVisibility = false,
            titleText = getString(R.string.interacAutodeposit_deleteDialogTitle),
            titleAccessibilityText = getString(R.string.interacAutodeposit_deleteDialogTitle),
            messageText = String.format(getString(R.string.interacAutodeposit_deleteDialogMessage),transferMethod,accountNumber),
            messageAccessibilityText = String.format(getString(R.string.interacAutodeposit_deleteDialogMessage),transferMethod,accountNumber),
            buttonObj = yesButton,
            secondaryButtonObj = noButton
        )

        showPopupAlertDialog(deleteConfirmationData)

        // Only the confirm button gets a listener here; the cancel button has only its keys and no
        // handler set in this method.
        setPopupAlertEbkButtonClickListener(yesButton) {
            // After the pop, currentBackStackEntry is the entry below this fragment, so the id is
            // stored there rather than on this screen's own entry. If there is nothing to pop, the
            // id stays on this screen's entry.
            findNavController().popBackStack()
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                MarketplaceEtransfersFieldsEnumeration.AUTODEPOSIT_ID_KEY.field,
                autodepositId
            )
            goToPage(
                destination = "5028",
            )
        }
    }

    /**
     * Reads a Feedback object left on the previous back-stack entry, shows it as a top alert and
     * then clears it.
     */
    private fun getDataFromArguments() {
        val previousBackStackEntry = findNavController().previousBackStackEntry
        previousBackStackEntry?.savedStateHandle?.get<Feedback?>(
            MarketplaceFragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.field
        )
            ?.let { feedback ->
                val type = when (feedback.type.name) {
                    // The match is on the enum constant's name compared with the field strings.
                    // Any name that matches none of the three, for example an unrecognised type,
                    // falls back to Error.
                    MarketplaceEtransfersFieldsEnumeration.SUCCESS.field -> EbkTopAlertType.Success
                    MarketplaceEtransfersFieldsEnumeration.WARNING.field -> EbkTopAlertType.Warning
                    MarketplaceEtransfersFieldsEnumeration.INFO.field -> EbkTopAlertType.Info
                    else -> EbkTopAlertType.Error
                }

                var title = feedback.title
                // For example, a null title with messages ["Saved"] shows "Saved". If both are
                // empty, the empty or null title is passed on as it is.
                if (title.isNullOrEmpty() && !feedback.messages.isNullOrEmpty()) {
                    title = feedback.messages?.firstOrNull()
                }

                val data = EbkTopAlertData(
                    topAlertType = type,
                    iconVisibility = true,
                    messageText = title,
                    messageAccessibilityText = title
                )

                showTopAlertDialog(data)
            }

        // Removal runs whether or not a feedback was found, so a feedback is shown on at most one
        // resume.
        previousBackStackEntry?.savedStateHandle?.remove<Feedback>(
            MarketplaceFragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.field
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so feedback set by a page that was just popped
        // appears when this list comes back into view.
        getDataFromArguments()
    }

    override fun getAreasToShow(
        body: AutodepositsList?,
        additionalInfo: BaseAdditionalInfo?
    ): List<FragmentArea>? {
        // The !! throws a NullPointerException if returnDisclaimer gives null. The same list is
        // handed to the DisclaimerViewModel obtained with the activity before the areas are built.
        val disclaimerList = marketplaceDiscUtils.returnDisclaimer(viewLifecycleOwner, requireActivity(), MarketplaceContentDisclaimers.ETRANSFERS.content)
        marketplaceDiscUtils.instantiateViewModel<DisclaimerViewModel>(
            requireActivity()
        ).setDisclaimerData(disclaimerList!!)

        val list = mutableListOf<FragmentArea>()
        // Each disclaimer adds at most one top area and one bottom area, and the input variant
        // wins over the global one. For example, an entry with inputTop, globalTop and
        // globalBottom set yields a top area from inputTop and a bottom area from globalBottom.
        disclaimerList.forEach {
            if(it.inputTop != null) {
                FragmentArea(
                    position = AreaPosition.TOP,
                    fragment = DisclaimerComponent.newInstance(it.inputTop),
                    viewToAddArea = parentBaseFragment.binding?.baseLayoutCl,
                ).also { fragmentArea ->
                    list.add(fragmentArea)
                }
            } else if(it.globalTop != null) {
                FragmentArea(
                    position = AreaPosition.TOP,
                    fragment = DisclaimerComponent.newInstance(it.globalTop),
                    viewToAddArea = parentBaseFragment.binding?.baseLayoutCl,
                ).also { fragmentArea ->
                    list.add(fragmentArea)
                }
            }

            if(it.inputBottom != null) {
                FragmentArea(
                    position = AreaPosition.BOTTOM,
                    fragment = DisclaimerComponent.newInstance(it.inputBottom),
                    viewToAddArea = parentBaseFragment.binding?.baseLayoutCl,
                ).also { fragmentArea ->
                    list.add(fragmentArea)
                }
            } else if(it.globalBottom != null) {
                FragmentArea(
                    position = AreaPosition.BOTTOM,
                    fragment = DisclaimerComponent.newInstance(it.globalBottom),
                    viewToAddArea = parentBaseFragment.binding?.baseLayoutCl,
                ).also { fragmentArea ->
                    list.add(fragmentArea)
                }
            }
        }

        // The list is empty when no disclaimer has any of the four fields set.
        return list
    }
}
