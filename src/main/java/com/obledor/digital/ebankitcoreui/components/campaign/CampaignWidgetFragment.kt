/*
 * Shows a campaign banner inside a host fragment. The companion's inflate builds the fragment
 * through newInstance, packs its options into arguments and commits it into a container of the
 * host, removing it again when the host is destroyed. Once the view exists, initCampaignData
 * either binds campaign data passed in directly or asks the view model to load it by positions,
 * filters and area flag. registerObservers then binds loaded content, or hides the campaign view
 * and reports empty. BindingManager holds the campaign view found in the layout, and it is reset
 * when the view is destroyed.
 */
package com.obledor.digital.ebankitcoreui.components.campaign

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkCampaignView.EbkCampaignView
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.BR
import com.obledor.digital.ebankitcoreui.R
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.campaign.objects.CampaignData
import com.obledor.digital.ebankitcoreui.components.campaign.objects.OnCampaignLoadListener
import com.obledor.digital.ebankitcoreui.databinding.FragmentCampaignWidgetBinding
import java.io.Serializable

open class CampaignWidgetFragment : BaseFragment<CampaignWidgetViewModel>(CampaignWidgetViewModel::class) {

    companion object{

        private const val CAMPAIGN_IS_FROM_PUBLIC_AREA = "CampaignIsFromPublicAreKey"
        private const val CAMPAIGN_DATA = "CampaignDataKey"
        private const val CAMPAIGN_POSITIONS = "CampaignPositionsKey"
        private const val CAMPAIGN_FILTERED_MAP = "CampaignFilteredMapKey"
        private const val CAMPAIGN_LOAD_LISTENER = "CampaignLoadListenerKey"

        fun newInstance(
            isFromPrivateArea: Boolean = true,
            campaignData: CampaignData? = null,
            positions: List<Int> = emptyList(),
            filteredMap: HashMap<String, String> = hashMapOf(),
            onCampaignLoadListener: OnCampaignLoadListener?=null
        ): CampaignWidgetFragment {
            val fragment = CampaignWidgetFragment()
            val args = Bundle()
            // The caller's private-area flag is stored under this key, and initCampaignData reads
            // it back from the same key.
            args.putBoolean(CAMPAIGN_IS_FROM_PUBLIC_AREA, isFromPrivateArea)
            args.putSerializable(CAMPAIGN_DATA, campaignData)
            args.putIntegerArrayList(CAMPAIGN_POSITIONS, ArrayList(positions))
            args.putSerializable(CAMPAIGN_FILTERED_MAP, filteredMap)
            args.putSerializable(CAMPAIGN_LOAD_LISTENER, onCampaignLoadListener)
            fragment.arguments = args
            return fragment
        }

        @SuppressLint("CommitTransaction")
        fun inflate(
            fragment: Fragment,
            campaignAreaId: Int,
            isFromPrivateArea: Boolean = true,
            campaignData: CampaignData? = null,
            positions: List<Int> = emptyList(),
            filteredMap: HashMap<String, String> = hashMapOf(),
            onCampaignLoadListener: OnCampaignLoadListener?=null
        ){
            // Checks the host's last child fragment, falling back to the last fragment in the
            // host's parent manager.
            val fragmentToCheck: Fragment? = fragment.childFragmentManager.fragments.lastOrNull() ?:
            fragment.parentFragmentManager.fragments.lastOrNull()

            var transaction: FragmentTransaction

            // The campaign is added only when that fragment exists, is visible and has not saved
            // its state; otherwise inflate does nothing.
            if(fragmentToCheck !=null && !fragmentToCheck.isStateSaved && fragmentToCheck.isVisible){
                transaction = fragment.parentFragmentManager.beginTransaction()
                try {
                    val campaign = newInstance(isFromPrivateArea, campaignData, positions, filteredMap, onCampaignLoadListener)
                    transaction.replace(campaignAreaId, campaign).commitAllowingStateLoss()
                    // Removes the campaign from the same parent manager when the host's lifecycle
                    // reaches onDestroy.
                    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver{
                        override fun onDestroy(owner: LifecycleOwner) {
                            super.onDestroy(owner)
                            fragment.parentFragmentManager.beginTransaction().remove(campaign).commitAllowingStateLoss()
                        }
                    })
                }
                catch (e: Exception){
                    Logger.error(CampaignWidgetFragment::class.simpleName.toDisplay(), "Error instantiating campaign fragment")
                }
            }


        }
    }


    /**
     * Binding
     */

    class BindingManager(val campaign: EbkCampaignView? = null): Serializable{
        companion object{
            /**
             * If R.id.campaign is missing or is not an EbkCampaignView, campaign stays null, so
             * the later visibility changes do nothing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                var campaign: EbkCampaignView? = null

                viewDataBinding?.root?.let { container ->
                    container.findViewById<View>(R.id.campaign).apply {
                        if(this is EbkCampaignView){
                            campaign = this
                        }
                    }

                }

                return BindingManager(
                    campaign = campaign
                )
            }
        }
    }

    private lateinit var bindingManager: BindingManager
    protected var binding: FragmentCampaignWidgetBinding? = null
        get() = field
    /**
     * Gives the base class the current binding, which is null before onCreateView and after
     * onDestroyView.
     */
    override val contentBinding: ViewDataBinding? get() = binding
    
    /**
     * Variables
     */

    private var onCampaignLoadListener: OnCampaignLoadListener? = null



    /**
     * Override Functions
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_campaign_widget, container, false)
        // Must follow the binding assignment, since bind reads contentBinding.
        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Loading starts before the observers are registered in the next step.
        initCampaignData()

        registerObservers()

        super.onViewCreated(view, savedInstanceState)
    }


    override fun onDestroyView() {
        // Swapping in an empty BindingManager keeps later callbacks from touching views of the
        // destroyed layout.
        binding = null
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    override fun updateBaseUI() {
    }



    protected open fun registerObservers() {
        viewModel.campaignOutput.observe(viewLifecycleOwner){
            // Any output that is not Content counts as empty: the campaign view is hidden and
            // onEmpty is called.
            if(it is ViewModelOutputUIModel.Content) setupCampaignBindingData(it.contentData as CampaignData?)
            else{
                bindingManager.campaign?.apply {
                    visibility = View.GONE
                }
                onCampaignLoadListener?.onEmpty()
            }
        }
    }

    protected fun initCampaignData(){
        // The listener is null when the argument is absent or of another type.
        onCampaignLoadListener = arguments?.get(CAMPAIGN_LOAD_LISTENER) as? OnCampaignLoadListener

        // A non-null data argument skips the view model fetch entirely. newInstance stores null
        // when no data is given, so that case falls through to the fetch. A value of another type
        // is bound as null.
        arguments?.get(CAMPAIGN_DATA)?.apply {
            val campaignData: CampaignData? = if(this is CampaignData) this else null
            setupCampaignBindingData(campaignData)
            return
        }

        val campaignPositions: List<Int> = arguments?.getIntegerArrayList(CAMPAIGN_POSITIONS) ?: emptyList()
        // Any map that is missing or not a HashMap becomes an empty map.
        val campaignFilteredMap: HashMap<String, String> = (arguments?.getSerializable(CAMPAIGN_FILTERED_MAP) as? HashMap<*,*>)
            .let { @Suppress("UNCHECKED_CAST") (it as? HashMap<String,String>) } ?: hashMapOf()
        // True is used only when arguments is null; a missing key gives false from getBoolean.
        val isCampaignFromPrivateArea: Boolean = arguments?.getBoolean(CAMPAIGN_IS_FROM_PUBLIC_AREA) ?: true

        viewModel.getCampaignData(campaignPositions, campaignFilteredMap, isCampaignFromPrivateArea)
    }

    /**
     * Used both for directly passed data and for loaded content. It binds the data, even if null,
     * shows the campaign view and then notifies onLoadCampaign.
     */
    protected fun setupCampaignBindingData(campaignData: CampaignData?){
        contentBinding?.apply {
            setVariable(BR.campaignData, campaignData)
        }
        bindingManager.campaign?.apply {
            visibility = View.VISIBLE
        }

        onCampaignLoadListener?.onLoadCampaign()

    }

    override fun resetCustomActionBarIcon() {

    }

    override fun updateApplicationPage() {

    }

}
