/*
 * Hosts the favourites widget on the dashboard. onCreateView inflates the layout and finds the
 * favouriteAreaFl container. onViewCreated then fills that container through
 * FavouritesWidgetFragment.inflate, using the count from numberOfFavouritesToShow. The class is
 * open, so subclasses can change that count, which defaults to 5. The binding is held from
 * onCreateView until onDestroyView.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentDashboardFavouritesBinding
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import java.io.Serializable

private typealias BindingType = FragmentDashboardFavouritesBinding

open class DashboardFavouritesFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {
    private var binding: BindingType? = null
    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_dashboard_favourites, container, false)
        // contentBinding reads binding through contentBinding, so the assignment above must
        // come first. onViewCreated relies on this lateinit being set here.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the container is missing or is not a FrameLayout, favouriteArea is null and no
        // favourites widget is inflated. The container's own id is passed, so it matches
        // R.id.favouriteAreaFl.
        bindingManager.favouriteArea?.let {
            FavouritesWidgetFragment.inflate(
                this,
                favouritesAreaId = it.id,
                favouritesToShow = numberOfFavouritesToShow()
            )
        }
    }

    override fun updateBaseUI() {}

    override fun updateApplicationPage() {}

    override fun resetCustomActionBarIcon() {}

    override fun onDestroyView() {
        // After this, contentBinding returns null. bindingManager keeps the old FrameLayout until
        // the next onCreateView replaces it.
        binding = null
        super.onDestroyView()
    }

    /**
     * Subclasses override this to change the value passed as favouritesToShow; for example,
     * returning 3 passes 3 instead of 5.
     */
    protected open fun numberOfFavouritesToShow() = 5

    class BindingManager(
        val favouriteArea: FrameLayout? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?) =
                BindingManager(viewDataBinding?.root?.findViewById<View>(R.id.favouriteAreaFl) as? FrameLayout)
        }
    }
}
