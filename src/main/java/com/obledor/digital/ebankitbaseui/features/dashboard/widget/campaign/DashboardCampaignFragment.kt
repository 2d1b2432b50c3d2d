/*
 * Puts a campaign widget on the dashboard. newInstance packs the positions, a string map and an
 * optional listener into the arguments bundle. onCreateView inflates the layout and keeps its
 * binding. onViewCreated then reads the arguments back and passes them, with the campaignArea
 * container id, to CampaignWidgetFragment.inflate. The binding lives from onCreateView until
 * onDestroyView, and contentBinding exposes it to the base class.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.campaign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentDashboardCampaignBinding
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.campaign.CampaignWidgetFragment
import com.obledor.digital.ebankitcoreui.components.campaign.objects.OnCampaignLoadListener
import java.io.Serializable

private typealias BindingType = FragmentDashboardCampaignBinding

class DashboardCampaignFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {
    private var binding: BindingType? = null
    private var bindingManager: BindingManager? = null

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned before the next line, because contentBinding reads it
        // through contentBinding.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_dashboard_campaign, container, false)
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to an empty position list and an empty map. A listener that
        // is absent or not an OnCampaignLoadListener becomes null. The cast to HashMap<String,
        // String> can only check the HashMap type at runtime, because generic types are erased.
        CampaignWidgetFragment.inflate(
            this,
            campaignAreaId = R.id.campaignArea,
            positions = arguments?.getIntegerArrayList(POSITIONS) ?: listOf(),
            filteredMap = arguments?.getSerializable(FILTERED_MAP) as? HashMap<String, String> ?: hashMapOf(),
            onCampaignLoadListener = arguments?.getSerializable(DASHBOARD_CAMPAIGN_LISTENER) as? OnCampaignLoadListener
        )
    }

    /**
     * These three overrides are empty, so these base-class hooks do nothing in this fragment.
     */
    override fun updateBaseUI() {}

    override fun updateApplicationPage() {}

    override fun resetCustomActionBarIcon() {}

    override fun onDestroyView() {
        // Drops the binding along with the view. contentBinding returns null after this.
        binding = null
        super.onDestroyView()
    }

    /**
     * Holds the campaignArea container. bind yields an instance with a null area when the binding
     * is null, or when the view is missing or is not a FrameLayout.
     */
    class BindingManager(
        val campaignArea: FrameLayout? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?) =
                BindingManager(viewDataBinding?.root?.findViewById<View>(R.id.campaignArea) as? FrameLayout)
        }
    }

    companion object {
        /**
         * newInstance writes these keys and onViewCreated reads them, so any change must be made
         * in both places.
         */
        const val POSITIONS = "DashboardPositionsKey"
        const val FILTERED_MAP = "DashboardFilteredMapKey"
        const val DASHBOARD_CAMPAIGN_LISTENER = "DashboardCampaignListenerKey"

        fun newInstance(
            positions: List<Int>,
            filteredMap: HashMap<String, String>,
            onCampaignLoadListener: OnCampaignLoadListener?
        ) = DashboardCampaignFragment().apply {
            arguments = Bundle().apply {
                // Bundle only stores integer lists as ArrayList, so the list is copied; for
                // example, listOf(1, 3) becomes an ArrayList of [1, 3]. A null listener is stored
                // as null and comes back as null in onViewCreated.
                putIntegerArrayList(POSITIONS, positions.toCollection(ArrayList<Int>()))
                putSerializable(FILTERED_MAP, filteredMap)
                putSerializable(DASHBOARD_CAMPAIGN_LISTENER, onCampaignLoadListener)
            }
        }
    }
}
