/*
 * Shows the dashboard's favourites widget: a fragment that inflates a data-bound layout, finds its
 * horizontal list through BindingManager, and renders each emission of the view model's favourites
 * output as a loading, content, empty or error state. The companion's inflate adds one instance to
 * a host fragment's child fragment manager under TAG, passes an optional item limit in its
 * arguments, and removes it when the host is destroyed. Tapping an item saves its id in the
 * current back stack entry and navigates to the page resolved for it, while the view-all link goes
 * to a fixed page id.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentFavouritesBinding
import com.obledor.digital.ebankitbaseui.features.util.extensions.getApplicationPage
import com.obledor.digital.ebankitbaseui.features.util.extensions.navigate
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkHorizontalList.EbkHorizontalList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkHorizontalList.EbkHorizontalListItemAdapter
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import java.io.Serializable

internal open class FavouritesWidgetFragment :
    BaseFragment<FavouritesWidgetViewModel>(FavouritesWidgetViewModel::class) {

    /**
     * Nullable and cleared in onDestroyView so no view references outlive the view lifecycle;
     * contentBinding hands it to BaseFragment.
     */
    private var binding: FragmentFavouritesBinding? = null
    override val contentBinding: ViewDataBinding?
        get() = binding

    /**
     * Assigned in onCreateView, so every method that reads it must run after that point.
     */
    private lateinit var bindingManager: BindingManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_favourites, container, false
        )
        // Runs before super.onCreateView so the views come from this binding's root; with a null
        // binding both views are null and every later widget call is skipped by the safe calls.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt yields 0 when the key is absent, so a missing limit and an explicit 0 arrive here
        // the same way; the result is null only when there are no arguments.
        val numberOfFavouritesToShow =
            arguments?.getInt(NUMBER_OF_FAVOURITES_TO_SHOW)
        with(bindingManager) {
            contentBinding?.lifecycleOwner = viewLifecycleOwner
            viewModel.listFavouritesOutput.observe(viewLifecycleOwner) {
                validateFavouritesResponse(it!!)
            }
            // Fetches only on first creation; after recreation from saved state no new request is
            // made and the observer gets whatever output the view model already holds.
            if (savedInstanceState == null) {
                // Zero becomes "no limit": with no limit passed, getInt gives 0 and
                // getFavourites(null) is called, while a limit of 4 calls getFavourites(4).
                viewModel.getFavourites(if (numberOfFavouritesToShow == 0) null else numberOfFavouritesToShow)
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * These BaseFragment hooks are left empty, so this embedded widget makes none of those page,
     * UI or action bar updates.
     */
    override fun updateApplicationPage() {}
    override fun updateBaseUI() {}
    override fun resetCustomActionBarIcon() {}

    /**
     * The count is both the plural selector and the format argument, so a count of 3 picks the
     * plural form for 3 and also prints 3.
     */
    protected fun setFavouriteSubtitle(count: Int) {
        bindingManager.favouritesEbkHorizontalList?.let { widget ->
            widget.setSubTitle(
                widget.resources.getQuantityString(
                    R.plurals.dashboardWidget_favouritesSublabel,
                    count, count
                ))

            widget.setSubTitleVisibility(true)
        }
    }

    private fun validateFavouritesResponse(result: ViewModelOutputUIModel<FavouritesWidgetViewModel.FavouritesWidgetListData, EbkPageAlertData, EbkPageAlertData>) {
        bindingManager.favouritesEbkHorizontalList?.apply {
            // The title is set on every emission, before the state is handled.
            setTitle(getString(R.string.dashboardWidget_favouritesLabel))
            when (result) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                    setSubTitleVisibility(false)
                }

                is ViewModelOutputUIModel.Content -> {
                    setEnableViewAllButton()
                    // Each click passes the clicked view's tag on as a FavouriteItem; a null tag
                    // makes goToFavourite do nothing.
                    setAdapter(EbkHorizontalListItemAdapter(result.contentData.favourites) {
                        goToFavourite(it.tag as FavouriteItem?)
                    })
                    // The subtitle takes contentData.count rather than the size of the favourites
                    // list given to the adapter.
                    setFavouriteSubtitle(result.contentData.count)
                    showContent()
                }

                is ViewModelOutputUIModel.Empty -> {
                    // The empty and error branches behave alike: keep the view-all link, show the
                    // page alert and hide the subtitle.
                    setEnableViewAllButton()
                    showState((result.emptyData as EbkPageAlertData))
                    setSubTitleVisibility(false)
                }

                is ViewModelOutputUIModel.Error -> {
                    setEnableViewAllButton()
                    showState((result.errorData as EbkPageAlertData))
                    setSubTitleVisibility(false)
                }
            }
        }
    }

    private fun goToFavourite(favouriteItem: FavouriteItem?) {
        favouriteItem?.let {
            // Stores the id as a string on the current back stack entry before navigating; without
            // a current entry the write is skipped but navigation still goes ahead.
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                "SELECTED_FAVOURITE_ID_KEY", favouriteItem.id.toString()
            )

            // The page is resolved from the view model's menu items and pages; if none matches,
            // the tap has no effect.
            favouriteItem.getApplicationPage(
                viewModel.getApplicationMenuItems(),
                viewModel.getAllApplicationPages()
            )?.let { page ->
                page.navigate { destination ->
                    goToPage(destination)
                }
            }
        }
    }

    private fun setEnableViewAllButton() {
        // The enabled state is read again on each call, so it follows the view model after every
        // emission that isn't loading.
        bindingManager.favouritesEbkHorizontalList?.setLink(
            getString(R.string.general_viewAllMale), isEnabled = viewModel.shouldEnableViewAllButton()
        ) {
            goToPage("530")
        }
    }

    /**
     * Holds view references looked up once; the safe casts leave a field null when its id is
     * missing or the view has another type.
     */
    class BindingManager(
        val fragmentFavouritesCl: ConstraintLayout? = null,
        val favouritesEbkHorizontalList: EbkHorizontalList? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Falls back to a manager with both views null when the binding or its root is
                // null.
                return viewDataBinding?.root?.let { view ->
                    BindingManager(
                        fragmentFavouritesCl = view.findViewById<View>(R.id.fragmentFavouritesCl) as? ConstraintLayout,
                        favouritesEbkHorizontalList = view.findViewById<View>(R.id.favouritesEbkHorizontalList) as? EbkHorizontalList
                    )
                } ?: BindingManager()
            }
        }
    }


    companion object {
        const val TAG = "FavouritesWidgetFragment"

        private const val NUMBER_OF_FAVOURITES_TO_SHOW = "WidgetLimitOfFavourites"

        fun inflate(fragment: Fragment, favouritesAreaId: Int, favouritesToShow: Int? = null) {
            // Guarded by tag: while an instance already exists nothing is added and a new
            // favouritesToShow is ignored.
            if (fragment.childFragmentManager.findFragmentByTag(TAG) == null) {
                fragment.childFragmentManager.beginTransaction().let { trans ->
                    try {
                        FavouritesWidgetFragment().also { frag ->
                            frag.arguments = Bundle().apply {
                                favouritesToShow?.run {
                                    putInt(NUMBER_OF_FAVOURITES_TO_SHOW, this)
                                }
                            }
                            trans.replace(favouritesAreaId, frag, TAG).commit()
                            // Removes the child when the host is destroyed;
                            // commitAllowingStateLoss lets this commit go through even after the
                            // host's state has been saved.
                            fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                                override fun onDestroy(owner: LifecycleOwner) {
                                    super.onDestroy(owner)
                                    fragment.childFragmentManager.beginTransaction()
                                        .remove(frag).commitAllowingStateLoss()
                                }
                            })
                        }
                    } catch (e: Exception) {
                        Logger.error(
                            FavouritesWidgetFragment::class.simpleName.toDisplay(),
                            "Error instantiating favourites fragment"
                        )
                    }
                }
            }
        }

    }
}
