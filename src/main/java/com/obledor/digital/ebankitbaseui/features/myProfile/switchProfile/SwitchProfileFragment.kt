/*
 * Shows the user's profiles in a dialog and returns the chosen one to the caller. onCreateView
 * inflates the data binding and caches its RecyclerView in a BindingManager. onViewCreated sets up
 * the list, observes two view-model outputs, then asks for the profiles. When the profiles arrive,
 * the adapter is built and contract images are requested, and those images are later pushed into
 * the same adapter. Picking a tagged item or the close action ends the dialog with a result, and a
 * profile load error ends it with an error pair.
 */
package com.obledor.digital.ebankitbaseui.features.myProfile.switchProfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentMyProfileSwitchProfileBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkVerticalSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.utils.isToApplyM3Design
import com.obledor.digital.ebankitcoreui.components.base.BaseDialogFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import java.io.Serializable

internal class SwitchProfileFragment :
    BaseDialogFragment<SwitchProfileViewModel>(
        R.layout.fragment_my_profile_switch_profile,
        SwitchProfileViewModel::class
    ) {


    private lateinit var bindingManager: BindingManager

    override var applicationPageId: String? = "503"
    /**
     * The getter ignores the stored value. It returns null only when the context applies M3
     * design, so with no context attached it still returns the close menu.
     */
    override var optionsMenuId: Int? = null
        get() = if (context?.isToApplyM3Design() == true) null else R.menu.switch_profile_menu


    /**
     * Built only in showItems, so it stays null until the first profile content arrives.
     */
    private var mAdapter: SwitchProfileListItemAdapter? = null

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private var binding: FragmentMyProfileSwitchProfileBinding? = null

    override fun getContentBinding(): ViewDataBinding? {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, layoutResourceId, container, false)
        // getContentBinding() returns binding, so this must run after the inflate above. Otherwise
        // recyclerView stays null and the list is never set up.
        bindingManager = BindingManager.bind(getContentBinding())
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        // Both observers are registered before listProfiles runs at the end of this method, so the
        // first emissions reach them.
        viewModel.listProfileOutput.observe(viewLifecycleOwner) { state ->
            when (state) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Content -> {
                    // Content here is cast to SwitchProfileListData, the shape this output is
                    // expected to carry.
                    showItems(state.contentData as SwitchProfileViewModel.SwitchProfileListData)
                    // Images are requested only after the adapter exists, so the image update
                    // further down has something to fill. Each content emission requests them
                    // again.
                    viewModel.loadContractImages()
                }

                is ViewModelOutputUIModel.Error -> {
                    // With no error data the error value is an empty string, so the pair is never
                    // null.
                    closeDialogWithError(Pair(PROFILE_ERROR_KEY, state.errorData?.toString().orEmpty()))
                }

                is ViewModelOutputUIModel.Empty -> Unit
            }
        }

        viewModel.listProfileImagesOutput.observe(viewLifecycleOwner) { state ->
            when (state) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Content -> {
                    // If no adapter exists yet, the safe call drops these images.
                    mAdapter?.updateProfileImages((state.contentData as SwitchProfileViewModel.SwitchProfileImagesListData).images)
                }

                is ViewModelOutputUIModel.Error -> Unit

                is ViewModelOutputUIModel.Empty -> Unit
            }
        }
        viewModel.listProfiles()

    }


    /**
     * The binding and adapter are released so the fragment holds neither after its view is gone.
     */
    override fun onDestroyView() {
        binding = null
        mAdapter = null
        super.onDestroyView()
    }

    override fun onMenuClickListener(menu: MenuItem) {

        when (menu.itemId) {
            R.id.action_close -> {
                closeDialogWithResult(null)
            }
        }
    }

    /**
     * Only the layout is configured here. The spacing decoration and adapter are attached in
     * showItems once data exists.
     */
    override fun setupUI() {
        super.setupUI()
        bindingManager.recyclerView?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)


        }

    }


    protected fun showItems(profiles: SwitchProfileViewModel.SwitchProfileListData) {
        // Each call replaces the adapter with one built from the new menus.
        mAdapter = SwitchProfileListItemAdapter(profiles.menus, clickListener = { item ->
            profileSelected(item)
        })

        // Spacing comes from the listItemsDividerSpace dimension.
        bindingManager.recyclerView?.let {
            it.addItemDecoration(
                EbkVerticalSpaceItemDecoration(
                    it.resources.getDimensionPixelOffset(
                        R.dimen.listItemsDividerSpace
                    ), true
                )
            )
            it.adapter = mAdapter
        }


    }

    /**
     * Items without an mTag are ignored and the dialog stays open.
     */
    private fun profileSelected(item: SwitchProfileListItemAdapter.SwitchProfileListDataItem) {
        item.mTag?.let {
            closeDialogWithResult(listOf(Pair(PROFILE_SELECTED_KEY, it)))
        }

    }

    /**
     * Holds the views found in the inflated layout, and each view may be null.
     */
    class BindingManager(
        val recyclerView: RecyclerView? = null,
    ) : Serializable {

        companion object {
            fun bind(
                viewDataBinding:
                ViewDataBinding?
            ): BindingManager {
                return BindingManager(
                    recyclerView = viewDataBinding?.root?.let {
                        // The safe cast gives null when the id is missing or is not a
                        // RecyclerView, and setupUI and showItems then skip their list work.
                        it.findViewById<View>(R.id.recyclerView) as? RecyclerView
                    },
                )
            }
        }

    }


    companion object {
        private const val TAG = "SwitchProfileFragment"
        /**
         * Result keys that callers read from the pairs passed to closeDialogWithError and
         * closeDialogWithResult.
         */
        const val PROFILE_ERROR_KEY = "profileError"
        const val PROFILE_SELECTED_KEY = "profileSelected"
    }

}
