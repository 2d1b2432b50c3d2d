/*
 * Loads the user's favourites and shows them in a RecyclerView, using a ViewFlipper to switch
 * between the list and an alert panel. The view is inflated in onCreateView and its views are
 * looked up once into a BindingManager, which the other methods use. onViewCreated sets up the UI,
 * asks the view model for favourites and observes its output. Each output state either shows
 * loading, fills the list sorted by order, or puts an alert fragment into the error panel. Tapping
 * an item saves its id on the current back stack entry and then navigates to the page resolved for
 * that item.
 */
package com.obledor.digital.ebankitbaseui.features.favouritesList

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentFavouritesListBinding
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.favourites.FavouritesWidgetViewModel
import com.obledor.digital.ebankitbaseui.features.util.extensions.getApplicationPage
import com.obledor.digital.ebankitbaseui.features.util.extensions.navigate
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.utils.startScrollAnimationWithoutScrollView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.io.Serializable

open class FavouritesListFragment : BaseFragment<FavouritesListViewModel>(FavouritesListViewModel::class) {
    override val contentBinding get() = binding
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentFavouritesListBinding? = null
    /**
     * Assigned in onCreateView before any use, and replaced by an empty instance in onDestroyView
     * so that the null-safe view calls do nothing instead of touching destroyed views.
     */
    private lateinit var bindingManager: BindingManager

    override var applicationPageId: String? = "530"

    // region Fragment Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout must be inflated before bind runs, because bind finds its views under the
        // binding's root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favourites_list, container, false)
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        // The load starts before the observer is added, and the observer is tied to the view
        // lifecycle, so updates stop after onDestroyView.
        viewModel.getFavourites()

        viewModel.listFavouritesOutput.observe(viewLifecycleOwner) { validateFavouritesResponse(it) }
    }

    override fun onDestroyView() {
        binding = null
        // An all-null manager drops the references to the old layout's views while keeping the
        // lateinit field initialised.
        bindingManager = BindingManager()
        super.onDestroyView()
    }
    // endregion

    // region Methods
    private fun setupUI() {
        bindingManager.apply {
            // Starts on the list child (index 0) and not on the alert panel.
            vfFavouritesListPanel?.displayedChild = Constants.FAVOURITES_LIST
            rvFavouritesList?.apply {
                setHasFixedSize(true)
                startScrollAnimationWithoutScrollView(fabFavouritesList)
            }
            fabFavouritesList?.setOnClickListener {
                // Opens a fixed page id through goToPage.
                goToPage("2040")
            }
        }
    }

    private fun validateFavouritesResponse(result: ViewModelOutputUIModel<FavouritesWidgetViewModel.FavouritesWidgetListData, EbkPageAlertData, EbkPageAlertData>) {
        bindingManager.apply {
            // Every state, including Empty and Error, is handled only when the RecyclerView was
            // found; if it is missing, the result is ignored.
            rvFavouritesList?.apply {
                when (result) {
                    ViewModelOutputUIModel.Loading -> {
                        showLoading()
                    }

                    is ViewModelOutputUIModel.Content -> {
                        // Each entry's tag must be a FavouriteItem for both the sort and the click
                        // callback. For example, orders 3, 1, 2 are shown as 1, 2, 3. Each time
                        // Content arrives, a new adapter replaces the old one.
                        adapter = FavouritesListAdapter(result.contentData.favourites.sortedBy { (it.tag as FavouriteItem).order }) { it ->
                            reuseFavourite(it.tag as FavouriteItem?)
                        }
                        showContent()
                    }

                    is ViewModelOutputUIModel.Empty -> {
                        // Empty and Error are handled the same way, by showing their alert data in
                        // the error panel.
                        showState(childFragmentManager, (result.emptyData as EbkPageAlertData))
                    }

                    is ViewModelOutputUIModel.Error -> {
                        showState(childFragmentManager, (result.errorData as EbkPageAlertData))
                    }
                }
            }
        }
    }

    private fun reuseFavourite(favouriteItem: FavouriteItem?) {
        // A null item is ignored, so nothing is saved and no navigation happens.
        favouriteItem?.let { fI ->
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                "SELECTED_FAVOURITE_ID_KEY", fI.id.toString()
            )
            // The target page is resolved from the view model's menu items and application pages.
            // If nothing resolves, there is no navigation.
            fI.getApplicationPage(
                availableMenuItems = viewModel.getApplicationMenuItems(),
                availablePages = viewModel.getAllApplicationPages(),
            )?.navigate { goToPage(it) }
        }
    }

    // region Page states
    private fun showState(fragmentManager: FragmentManager, pageAlertData: EbkPageAlertData) {
        // The alert fragment is placed and the flipper is switched first, and only then is
        // showContent called.
        inflateAlertFragment(fragmentManager, EbkSectionPageAlertFragment.newInstance(pageAlertData))
        showContent()
    }

    private fun inflateAlertFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        // If the error panel is missing, the transaction is never committed. Exceptions from
        // replace or commit are logged, not rethrown.
        try {
            bindingManager.flFavouritesListErrorPanel?.let {
                transaction
                    .replace(it.id, fragment)
                    .commit()
            }
        } catch (e: Exception) {
            Log.e(Constants.TAG, "Error inflating fragment: ${e.message}")
        }
        // The flipper switches to the alert child even when the fragment could not be placed.
        bindingManager.vfFavouritesListPanel?.displayedChild = Constants.ALERT_VIEW
    }
    // endregion
    // endregion

    // region Inner Classes
    class BindingManager(
        val clFavouritesList: ConstraintLayout? = null,
        val vfFavouritesListPanel: ViewFlipper? = null,
        val rvFavouritesList: RecyclerView? = null,
        val flFavouritesListErrorPanel: FrameLayout? = null,
        val fabFavouritesList: ExtendedFloatingActionButton? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or root gives an all-null manager. Each view is safe-cast, so a
             * missing view or one of another type becomes null instead of throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.run {
                    BindingManager(
                        clFavouritesList = findViewById<View>(R.id.clFavouritesList) as? ConstraintLayout,
                        vfFavouritesListPanel = findViewById<View>(R.id.vfFavouritesListPanel) as? ViewFlipper,
                        rvFavouritesList = findViewById<View>(R.id.rvFavouritesList) as? RecyclerView,
                        flFavouritesListErrorPanel = findViewById<View>(R.id.flFavouritesListErrorPanel) as? FrameLayout,
                        fabFavouritesList = findViewById<View>(R.id.fabFavouritesList) as? ExtendedFloatingActionButton,
                    )
                } ?: BindingManager()
            }
        }
    }

    /**
     * FAVOURITES_LIST and ALERT_VIEW are ViewFlipper child indices, so they must match the order
     * of the children in the layout.
     */
    object Constants {
        const val TAG = "FavouritesListFragment"
        const val FAVOURITES_LIST = 0
        const val ALERT_VIEW = 1
    }
    // endregion
}
