/*
 * Shows a details page for an orchestrator step, with an optional header, a vertical list of label
 * groups and an optional floating action button. onCreateView inflates the data-binding layout,
 * attaches the button if enabled, then defers to the base fragment. setupUI builds the list from
 * screenInitialData rather than the step body. The header and title helpers are for subclasses to
 * call once binding exists.
 */
package com.obledor.digital.marketplacebaseui.genericTransactionDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction.EbkFloatingMenuActionView
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplacebaseui.R
import com.obledor.digital.marketplacebaseui.databinding.GenericDetailsPageFragmentBinding
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils

import kotlin.reflect.KClass

/**
 * The body type is fixed to LabelGroupList, while the output O and the view model class V are
 * chosen by the subclass.
 */
open class GenericDetailsFragment<O : BaseOrchestratorStepOutput, V : GenericDetailsViewModel>(viewModelClass: KClass<V>) :
    OrchestratorStepBaseFragment<LabelGroupList, BaseAdditionalInfo, O, V>(viewModelClass) {

    protected lateinit var binding: GenericDetailsPageFragmentBinding
    protected var floatingMenuActionView: EbkFloatingMenuActionView? = null
    private var listItemAdapter: DetailsItemAdapter? = null
    /**
     * This is null here, so a subclass must supply it before setupUI runs or the list stays empty.
     */
    protected open var screenInitialData: GenericDetailsViewModel.GenericDetailScreenData? = null

    override val bodyClass: Class<LabelGroupList>
        get() = LabelGroupList::class.java
    override val additionalInfoClass: Class<BaseAdditionalInfo>
        get() = BaseAdditionalInfo::class.java

    /**
     * Subclasses override this together with floatingActionButtonId, and both must be set for the
     * button to appear.
     */
    protected open val showFloatingActionButton: Boolean
        get() = false

    protected open val floatingActionButtonId: Int?
        get() = null


    override val contentBinding: ViewDataBinding
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated first because addFloatingMenuActionView writes into this binding.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.generic_details_page_fragment, container, false
        )
        if (showFloatingActionButton) {
            addFloatingMenuActionView(inflater, floatingActionButtonId)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupUI(body: O) {

        // Nothing is configured when screenInitialData is null, and the body parameter is not
        // read.
        screenInitialData?.let { _screenInitialData ->
            val context = requireContext()
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.detailsRv.setHasFixedSize(true)
            binding.detailsRv.layoutManager = layoutManager


            _screenInitialData.details?.let { _details ->
                _details.labelGroup?.let {
                    // An empty label group leaves the list without an adapter.
                    if (it.isNotEmpty()) {
                        // The adapter can still be null when the utility returns no list model,
                        // and then the list shows no rows.
                        listItemAdapter = _screenInitialData.details?.let { _details1 ->
                            MarketplaceUIComponentsUtils().getListObjectDetailValue(
                                _details1,
                                requireContext()
                            )?.let { listItemModel ->
                                DetailsItemAdapter(listItemModel, requireContext())
                            }
                        }
                        binding.detailsRv.adapter = listItemAdapter

                    }
                }
            }
        }

    }

    protected fun updateTitleDetailsScreen(contactName: String?) {
        // A null name becomes an empty title.
        coreUiInformation.actionBarTitle.postValue(Pair(contactName.orEmpty(), false))
    }

    override var optionsMenuId : Int? = null

    /**
     * This step returns no data, and validateData accepts unconditionally.
     */
    override fun getData(): String? = null


    override fun validateData(): Boolean  = true

    /**
     * Makes the shared header container visible along with the title, and a null title shows as
     * empty text.
     */
    protected fun updateHeaderTitle(title: String?) {
        binding.genericDetailsTitleLl.visibility = View.VISIBLE
        binding.genericDetailsTitle.text = title
        binding.genericDetailsTitle.visibility = View.VISIBLE
    }

    /**
     * Either header helper can be called alone, since each one makes the container visible.
     */
    protected fun updateHeaderSubtitle(subtitle: String?) {
        binding.genericDetailsTitleLl.visibility = View.VISIBLE
        binding.genericDetailsSubtitle.text = subtitle
        binding.genericDetailsSubtitle.visibility = View.VISIBLE
    }

    /**
     * It rechecks showFloatingActionButton, so calling it directly while the flag is false only
     * hides the container.
     */
    protected open fun addFloatingMenuActionView(inflater: LayoutInflater, layoutId: Int?){
        if(showFloatingActionButton && layoutId!=null){
            // Inflated without a parent, then added to the button container below.
            floatingMenuActionView = inflater.inflate(layoutId, null) as? EbkFloatingMenuActionView
            binding.genericDetailsFloatingButtonLl.visibility = View.VISIBLE
            binding.genericDetailsFloatingButtonLl.addView(floatingMenuActionView)

            // Extend the button at the top of the content, shrink it once scrolled down
            binding.nestedScrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, _scrollY: Int, _: Int, _: Int ->
                if (_scrollY <= 0) {
                    // For example, scrollY 0 extends the button, while scrollY 1 or more shrinks
                    // it.
                    floatingMenuActionView?.extend()
                } else {
                    floatingMenuActionView?.shrink()
                }
            }

        }
        else{
            // From onCreateView this is reached only when floatingActionButtonId is null.
            binding.genericDetailsFloatingButtonLl.visibility = View.GONE
        }

    }
}
