/*
 * Renders one orchestrator step: a read-only list of the visible labels from the first label
 * group, an edit button that moves to another page, and disclaimer areas placed above and below
 * the content. The view binding is inflated in onCreateView before the base class builds its view,
 * exposed to the base through contentBinding, and cleared in onDestroyView. After the view exists,
 * disclaimers are requested and the action bar title is posted. setupUI fills the list from data
 * taken from the parent orchestrator or the step body, and getAreasToShow turns the disclaimer
 * list into top and bottom areas. The parent must be an OrchestratorConsultInteracProfileFragment,
 * or the cast in setupUI throws.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.databinding.InteracProfileConsultLayoutBinding
import com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile.OrchestratorConsultInteracProfileFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils

open class ConsultInteracProfileFragment :
    OrchestratorStepBaseFragment<LabelGroupList, BaseAdditionalInfo, ConsultInteracProfileViewModel.InteracProfileDetailInputFormData, ConsultInteracProfileViewModel>(
        ConsultInteracProfileViewModel::class
    ) {

    private var _binding: InteracProfileConsultLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var listItemAdapter: ConsultInteracProfileListItemAdapter? = null
    private var screenInitialData: ConsultInteracProfileViewModel.InteracProfileDetailScreenData? = null
    override var applicationPageId: String? = "5003"
    override val bodyClass: Class<LabelGroupList> = LabelGroupList::class.java
    override val additionalInfoClass: Class<BaseAdditionalInfo> = BaseAdditionalInfo::class.java
    private val marketplaceUtils = MarketplaceEtransfersUtils()
    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before super.onCreateView, so contentBinding already has a value if it is read
        // during that call.
        _binding = DataBindingUtil.inflate(inflater, R.layout.interac_profile_consult_layout, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val contentBinding: ViewDataBinding get() {
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the same page id as applicationPageId, but as a separate literal, so the two must
        // change together.
        marketplaceDiscUtils.disclaimersEtransfers(requireActivity(), "5003")

        updateConsultTitle()
    }

    private fun updateConsultTitle() {
        // postValue may be called from any thread; observers receive the new pair only later, on
        // the main thread.
        coreUiInformation.actionBarTitle.postValue(
            Pair(
                getString(R.string.interacProfile_pageTitle),
                false
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView, so the binding is still set during that call.
        _binding = null
    }

    override fun validateData(): Boolean {
        return false
    }

    override fun getData(): String? {
        return ""
    }

    override fun setupUI(body: ConsultInteracProfileViewModel.InteracProfileDetailInputFormData) {
        // Data saved by the parent orchestrator takes precedence over the step body
        screenInitialData = ((parentBaseFragment as OrchestratorConsultInteracProfileFragment).inputStepSavedData
            ?: body.dataToFillScreen)
        // If the fragment has no context, the layout manager and the edit listener are skipped,
        // but the adapter below is still assigned.
        context?.let {
            val linearLayoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
            with(binding.detailsRv) {
                this.setHasFixedSize(true)
                this.layoutManager = linearLayoutManager
            }

            binding.editFloating.setOnClickListener { goToPage("5002") }
        }

        screenInitialData?.let {
            // A null screenInitialData or null details leaves the list without an adapter. Only
            // the first label group is shown, and labelGroup must hold at least one group or the
            // indexing throws.
            it.details?.let {tableDetails ->
                binding.profileDetailsLabel.text = tableDetails.labelGroup[0].groupLabel
                // The check isVisible == true keeps only labels explicitly marked visible. Of
                // three labels with true, null and false, only the first survives.
                val list = tableDetails.labelGroup[0].labels.filter { label -> label.isVisible == true }
                listItemAdapter = ConsultInteracProfileListItemAdapter(list)
                binding.detailsRv.adapter = listItemAdapter
            }
        }
    }

    /**
     * Ignores body and additionalInfo; the areas come only from the eTransfers disclaimers.
     * Requires an attached activity and, through viewLifecycleOwner, an existing view.
     */
    override fun getAreasToShow(body: LabelGroupList?, additionalInfo: BaseAdditionalInfo?): List<FragmentArea> {
        val listDisclaimers = marketplaceDiscUtils.returnDisclaimer(
            viewLifecycleOwner,
            requireActivity(),
            MarketplaceContentDisclaimers.ETRANSFERS.content
        )
        val disclaimerViewModel = marketplaceDiscUtils.instantiateViewModel<DisclaimerViewModel>(
            requireActivity()
        )
        // The !! requires returnDisclaimer to return a list; a null result throws here before any
        // area is built. The same list is also handed to the DisclaimerViewModel.
        disclaimerViewModel.setDisclaimerData(listDisclaimers!!)


        val list = ArrayList<FragmentArea>()
        // Each disclaimer yields at most one TOP area and one BOTTOM area, and in each slot the
        // conclusion text wins over the global one. For example, a disclaimer with conclusionTop
        // null, globalTop set and both bottoms set gives a TOP area from globalTop and a BOTTOM
        // area from conclusionBottom. A disclaimer with all four null adds nothing.
        listDisclaimers.forEach {
            when {
                (it.conclusionTop != null) -> {
                    // Every area attaches to the parent's baseLayoutCl, which is null when the
                    // parent's binding is null.
                    list.add(
                        FragmentArea(
                            AreaPosition.TOP,
                            DisclaimerComponent.newInstance(
                                it.conclusionTop
                            ),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }
                (it.globalTop != null) -> {
                    list.add(
                        FragmentArea(
                            AreaPosition.TOP,
                            DisclaimerComponent.newInstance(
                                it.globalTop
                            ),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }
            }
            when {
                (it.conclusionBottom != null) -> {
                    list.add(
                        FragmentArea(
                            AreaPosition.BOTTOM,
                            DisclaimerComponent.newInstance(
                                it.conclusionBottom
                            ),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }
                (it.globalBottom != null) -> {
                    list.add(
                        FragmentArea(
                            AreaPosition.BOTTOM,
                            DisclaimerComponent.newInstance(
                                it.globalBottom
                            ),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }
            }
        }
        // The order follows the disclaimer list, with each disclaimer's TOP area before its BOTTOM
        // area.
        return list
    }
}
