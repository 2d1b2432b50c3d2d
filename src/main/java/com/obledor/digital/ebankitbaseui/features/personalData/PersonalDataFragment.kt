/*
 * Shows a vertical list of menu entries and opens the page linked to a tapped entry. onCreateView
 * inflates the layout and builds a BindingManager that holds the RecyclerView; onViewCreated sets
 * up that list, hides the keyboard, subscribes to the view model's personalData stream and then
 * asks it to load the menu for menuItemInfo. Each Content value replaces the list's adapter, and
 * onDestroyView drops both the binding and the adapter.
 */
package com.obledor.digital.ebankitbaseui.features.personalData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentPersonalDataBinding
import com.obledor.digital.ebankitbaseui.features.util.extensions.navigate
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.adapter.EbkGenericListItemAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.ComponentsUtils
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import java.io.Serializable

open class PersonalDataFragment : BaseFragment<PersonalDataViewModel>(PersonalDataViewModel::class) {

    private var binding: FragmentPersonalDataBinding? = null
    private lateinit var bindingManager: BindingManager

    // adapter
    private var mAdapter: EbkGenericListItemAdapter? = null

    override var applicationPageId: String? = "PersonalDataPage"

    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be inflated before BindingManager.bind below, which reads it through
        // contentBinding; a null binding there would give a manager with no RecyclerView.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_personal_data, container,
            false
        )
        // bindingManager is lateinit and is read by setupUI and onViewCreated, so it has to be
        // assigned here, before those run.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager is set before the observer can attach an adapter, so the list has one
        // when items first arrive.
        setupUI()

        bindingManager.apply {
            contentBinding?.lifecycleOwner = viewLifecycleOwner

            personalDataRv?.let{
                // windowToken is null while the list is not attached to a window; in that case no
                // keyboard hiding is attempted.
                it.windowToken?.let { token ->
                    ComponentsUtils.forceHideKeyboard(
                        requireContext(),
                        token
                    )
                }
            }
        }

        // The observer is registered before loadMenu below, so the value that call posts reaches
        // this screen.
        viewModel.personalData.observe(viewLifecycleOwner) { viewModelOutputUIModel ->
            when(viewModelOutputUIModel){
                is ViewModelOutputUIModel.Content -> {
                    // contentData is cast without a check, so a Content carrying anything other
                    // than PersonalData throws ClassCastException.
                    showItems((viewModelOutputUIModel.contentData as PersonalDataViewModel.PersonalData).menuList)
                }
                is ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
                else -> {}
            }
        }

        viewModel.loadMenu(menuItemInfo)

    }

    override fun onDestroyView() {
        // The binding is cleared so the destroyed view hierarchy is not kept; contentBinding then
        // returns null.
        binding = null
        super.onDestroyView()
        mAdapter = null
    }

    protected open fun setupUI(){
        // Create an instance of the Layout Manager
        val cardGroupLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        bindingManager.apply {

            personalDataRv?.let{
                it.setHasFixedSize(true)
                it.layoutManager = cardGroupLayoutManager
            }
        }
    }

    protected open fun showItems(menus: List<EbkGenericListItem>){

        // A new adapter is built on every Content value. A tap navigates only when the item's mTag
        // is an ApplicationPageInfo; items with a null tag or another tag type are ignored.
        mAdapter = EbkGenericListItemAdapter(menus){
            it.mTag?.let { tag ->
                when(tag){
                    is ApplicationPageInfo -> {

                        tag.navigate { destination ->

                            this.goToPage(destination)
                        }
                    }
                    else -> {}
                }
            }
        }

        bindingManager.apply {

            personalDataRv?.let{
                it.adapter = mAdapter
            }
        }

    }

    /**
     * Holds the looked-up RecyclerView as nullable, so every use goes through a null check.
     */
    class BindingManager(
        val personalDataRv: RecyclerView? = null
    ) : Serializable {

        companion object {

            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding gives an empty manager, and every personalDataRv?.let block in
                // the fragment then does nothing.
                val root = viewDataBinding?.root ?: return BindingManager()
                // The safe cast gives null when the id is missing or the view is not a
                // RecyclerView, rather than throwing.
                val personalDataRv = root.findViewById<View>(R.id.personalDataRv) as? RecyclerView

                return BindingManager(
                    personalDataRv = personalDataRv
                )
            }
        }
    }

}
