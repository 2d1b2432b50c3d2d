/*
 * Shows one onboarding step: a page title and a vertical list of items, each with an icon, a title
 * and a message. onCreateView inflates the layout through data binding and uses BindingManager to
 * look up the list view before it hands off to the base step fragment. setupUI then takes the UI
 * data from OpenAccountBeforeStartViewModel and gives its items to an
 * OpenAccountBeforeStartItemAdapter. onDestroyView drops every view reference, so the binding and
 * the looked-up views exist only while the view does.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.beforeStart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountBeforeStartBinding
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkVerticalSpaceItemDecoration
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment

import java.io.Serializable

open class OpenAccountBeforeStartFragment : OrchestratorStepBaseFragment<BaseBody, OpenAccountBeforeStartAdditionalInfo, OpenAccountBeforeStartViewModel.OpenAccountBeforeStartUiData, OpenAccountBeforeStartViewModel>(OpenAccountBeforeStartViewModel::class) {
    override val bodyClass: Class<BaseBody> = BaseBody::class.java
    override val additionalInfoClass: Class<OpenAccountBeforeStartAdditionalInfo> = OpenAccountBeforeStartAdditionalInfo::class.java

    /**
     * Nullable so onDestroyView can release the inflated views; contentBinding exposes it to the
     * base class.
     */
    private var binding: FragmentOpenAccountBeforeStartBinding? = null
    /**
     * Set in onCreateView and reset in onDestroyView; reading it before the first onCreateView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Holds direct references to the layout's views, so they are found once per inflation rather
     * than on every use.
     */
    class BindingManager(val beforeStartLayout: LinearLayout? = null,
                         val beforeStartHeaderMessage: TextView? = null,
                         val beforeStartInfoMessage: TextView? = null,
                         val beforeStartRv: RecyclerView? = null) : Serializable {
        companion object {
            /**
             * Finds the four views by id under the binding's root. The `as?` casts turn a missing
             * view, or one of another type, into null. A null binding yields a manager whose
             * fields are all null.
             */
            fun bind(viewDataBinding: ViewDataBinding?) : BindingManager {
                val layoutView = viewDataBinding?.root
                return if (layoutView != null) {
                    BindingManager(
                        beforeStartLayout = layoutView.findViewById<View>(R.id.beforeStartLayout) as? LinearLayout,
                        beforeStartHeaderMessage = layoutView.findViewById<View>(R.id.beforeStartHeaderMessage) as? TextView,
                        beforeStartInfoMessage = layoutView.findViewById<View>(R.id.beforeStartInfoMessage) as? TextView,
                        beforeStartRv = layoutView.findViewById<View>(R.id.beforeStartRv) as? RecyclerView
                    )
                } else {
                    BindingManager()
                }
            }
        }
    }

    override val contentBinding: ViewDataBinding?
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentOpenAccountBeforeStartBinding>(
            inflater, R.layout.fragment_open_account_before_start, container, false
        )
        // Must run after binding is assigned, because contentBinding reads binding.
        bindingManager = BindingManager.bind(contentBinding)

        // binding is assigned before the base onCreateView runs, so contentBinding is already
        // non-null inside it.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        // A lateinit property cannot be set back to null, so an empty manager replaces the old one
        // and the destroyed views are no longer referenced.
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    override fun setupUI(body: OpenAccountBeforeStartViewModel.OpenAccountBeforeStartUiData) {
        val pageTitle = getString(R.string.openAccount_beforeStartTitle)
        setPageTitle(pageTitle)
        removeTopPagePadding()
        // Ties the binding's LiveData observation to the view's lifecycle, not the fragment's, so
        // updates stop when the view is destroyed.
        contentBinding?.lifecycleOwner = this.viewLifecycleOwner

        // The safe call skips all list setup when the layout has no RecyclerView with this id or
        // type.
        bindingManager.beforeStartRv?.apply {
            setHasFixedSize(true)
            adapter = OpenAccountBeforeStartItemAdapter(body.items)
            addItemDecoration(
                EbkVerticalSpaceItemDecoration(
                    resources.getDimensionPixelOffset(R.dimen.openAccountBeforeStartItemVerticalSpace),
                    includeTop = false
                )
            )
        }
    }

    /**
     * This step has no input to check, so it always reports the data as valid.
     */
    override fun validateData(): Boolean {
        return true
    }
}
