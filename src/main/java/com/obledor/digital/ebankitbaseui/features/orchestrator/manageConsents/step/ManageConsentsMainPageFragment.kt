/*
 * Shows a customer's consents as two expandable sections, optional and mandatory, inside an
 * orchestrator step. Each consent becomes one picker row showing whether it was accepted or
 * rejected, and tapping a row opens page "537" with that consent attached. onCreateView inflates
 * the layout and resolves its views into a BindingManager. setupUI later stores the step data and
 * builds the sections and rows from those views. Because both bindingManager and bodyContent are
 * lateinit, onCreateView must run before setupUI, and setupUI must run before any of the setup
 * methods.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageConsents.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentManageConsentsMainPageBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.utils.setupExpandedDefault
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import java.io.Serializable

/**
 * Open so that subclasses can override the setup methods and createPicker. The generic arguments
 * fix the consult body, additional info, step data and view model types that the base class works
 * with.
 */
open class ManageConsentsMainPageFragment() :
    OrchestratorStepBaseFragment<TRX00040ConsultBody, BaseAdditionalInfo, ManageConsentsMainPageViewModel.ManageConsentsData, ManageConsentsMainPageViewModel>(ManageConsentsMainPageViewModel::class) {

    /**
     * Class tokens for the body and additional-info types, handed to the base class because
     * generic type arguments are erased at runtime.
     */
    override val bodyClass: Class<TRX00040ConsultBody> = TRX00040ConsultBody::class.java
    override val additionalInfoClass: Class<BaseAdditionalInfo> = BaseAdditionalInfo::class.java

    /**
     * Nullable so that onDestroyView can drop the view hierarchy while the fragment instance
     * itself stays alive.
     */
    protected var binding: FragmentManageConsentsMainPageBinding? = null
    /**
     * Gives the base class the inflated binding, and gives BindingManager.bind the root to search.
     */
    override val contentBinding: ViewDataBinding?
        get() = binding
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Assigned only in setupUI. setupExpandable and both picker setups read it, so they are valid
     * only after setupUI has stored the body.
     */
    private lateinit var bodyContent: ManageConsentsMainPageViewModel.ManageConsentsData


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the layout is not added to container here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_manage_consents_main_page, container, false)
        // Must come after the inflate, because contentBinding returns binding and a null binding
        // would give an all-null BindingManager.
        bindingManager = BindingManager.bind(contentBinding)
        // binding is already assigned before the base implementation runs, so contentBinding is
        // non-null if the base reads it.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Cleared before the base teardown. bindingManager still holds its own view references.
        binding = null
        super.onDestroyView()
    }

    /**
     * Runs the steps in a fixed order: make the content visible, register the expandable sections,
     * then fill the optional and mandatory rows. Rows are only appended with addView, so every
     * call adds one picker per consent.
     */
    override fun setupUI(body: ManageConsentsMainPageViewModel.ManageConsentsData) {
        bodyContent = body

        // Safe call, so a layout without manageConsentsLayout is simply left alone.
        bindingManager.manageConsentsLayout?.visibility = View.VISIBLE

        setupExpandable()
        setupOptionalPickers()
        setupMandatoryPickers()
    }

    protected open fun setupMandatoryPickers() {
        // A null list leaves the section's visibility unchanged. An empty list hides it. For
        // example, three mandatory consents make the section visible and append three pickers in
        // list order.
        bodyContent.mandatoryConsents?.let { mandatoryConsents ->
            bindingManager.manageConsentsExpandableMandatoryLayout?.visibility =
                if (mandatoryConsents.isEmpty()) View.GONE else View.VISIBLE
            for (consent in mandatoryConsents) {
                bindingManager.manageConsentsExpandableMandatoryLayoutContent?.addView(createPicker(consent))
            }
        }
    }

    protected open fun setupOptionalPickers() {
        // Same rule as the mandatory section: null changes nothing, empty hides the section, and
        // otherwise one picker is appended per consent.
        bodyContent.optionalConsents?.let { optionalConsents ->
            bindingManager.manageConsentsExpandableOptionalLayout?.visibility =
                if (optionalConsents.isEmpty()) View.GONE else View.VISIBLE
            for (consent in optionalConsents) {
                bindingManager.manageConsentsExpandableOptionalLayoutContent?.addView(createPicker(consent))
            }
        }
    }

    /**
     * Collects one EbkExpandableItem for each non-empty consent list whose section view and expand
     * icon were both found. Optional is added before mandatory. If neither qualifies,
     * setupExpandedDefault receives an empty list.
     */
    protected open fun setupExpandable() {
        val body = bodyContent
        val bindingManager = this.bindingManager

        val expandableItems = mutableListOf<EbkExpandableItem>()

        body.optionalConsents?.let {
            // The null checks on the section view and the icon are what make the !! reads below
            // succeed.
            if (it.isNotEmpty() && bindingManager.manageConsentsExpandableOptionalLayout != null && bindingManager.manageConsentsOptionalItemHeaderExpandIcon != null) {
                expandableItems.add(
                    EbkExpandableItem(
                        bindingManager.manageConsentsExpandableOptionalLayout!!,
                        bindingManager.manageConsentsOptionalItemHeaderExpandIcon!!,
                        isOpened = true,
                        contentDescription = getString(
                            R.string.accessibility_expandLabel,
                            getString(R.string.personalData_manageConsentsOptionalLabel)
                        ),
                        ebkGroupListItemHeaderExpandIcon = bindingManager.manageConsentsOptionalItemHeaderExpandIcon!!,
                        ebkExpandableViewLabel = getString(R.string.personalData_manageConsentsOptionalLabel),
                        ebkGroupListItemHeaderDescription = null,
                    )
                )
            }
        }

        body.mandatoryConsents?.let {
            // Same gating as the optional section, but using the mandatory views and label.
            if (it.isNotEmpty() && bindingManager.manageConsentsExpandableMandatoryLayout != null && bindingManager.manageConsentsMandatoryItemHeaderExpandIcon != null) {
                expandableItems.add(
                    EbkExpandableItem(
                        bindingManager.manageConsentsExpandableMandatoryLayout!!,
                        bindingManager.manageConsentsMandatoryItemHeaderExpandIcon!!,
                        isOpened = true,
                        contentDescription = getString(
                            R.string.accessibility_expandLabel,
                            getString(R.string.personalData_manageConsentsMandatoryLabel)
                        ),
                        ebkGroupListItemHeaderExpandIcon = bindingManager.manageConsentsMandatoryItemHeaderExpandIcon!!,
                        ebkExpandableViewLabel = getString(R.string.personalData_manageConsentsMandatoryLabel),
                        ebkGroupListItemHeaderDescription = null,
                    )
                )
            }
        }

        // Applied once to the whole list, so both sections, each created with isOpened = true, are
        // configured together.
        expandableItems.setupExpandedDefault()
    }

    /**
     * Builds one full-width row with a top margin taken from manageConsentsListItemMarginTop. The
     * label comes from the consent title, and the text and style depend on whether the consent is
     * accepted.
     */
    protected open fun createPicker(consent: Consent): EbkPickerView {
        val marginParam = resources.getDimensionPixelSize(R.dimen.manageConsentsListItemMarginTop)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, marginParam, 0, 0)
        }
        val pickerView = EbkPickerView(requireContext()).apply {
            setLabelAppearance(R.style.EbkPickerViewLabelAppearance)
            // With a null title, setLabel is skipped and the picker keeps its default label.
            consent.consentTitle?.let {
                setLabel(it)
            }
            // An accepted consent gets the accepted feedback string and style. Any other value
            // gets the rejected ones.
            if (consent.accepted) {
                setTextAppearance(R.style.EbkPickerViewConsentAcceptedTextAppearance)
                setText(getString(R.string.personalData_manageConsentsAcceptedFeedback))
            } else {
                setTextAppearance(R.style.EbkPickerViewConsentRejectedTextAppearance)
                setText(getString(R.string.personalData_manageConsentsRejectedFeedback))
            }
            // Marks the row as required but passes an empty required text.
            setIsRequired(true)
            setRequiredText("")
            // Each click writes this row's consent under the key "consent_data" in the current
            // back stack entry's SavedStateHandle. That write happens before goToPage, so the
            // value is already set when the next page opens.
            setOnSingleClickListenerWithBlock {
                // Hand the selected consent over to the next page through the saved state
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "consent_data",
                    consent
                )
                goToPage("537")
            }
        }

        // Set after construction so that the LinearLayout parent applies the margin when the row
        // is added.
        pickerView.layoutParams = layoutParams

        return pickerView
    }

    /**
     * Always reports valid because this page has no user input of its own to check.
     */
    override fun validateData(): Boolean {
        return true
    }

    /**
     * Holds the layout's views looked up by id. A field is null when the view is absent or has a
     * different type, which is why every caller uses safe calls or checks for null.
     */
    class BindingManager(
        val manageConsentsLayout: LinearLayout? = null,
        val manageConsentsMessage: TextView? = null,
        val manageConsentsExpandableOptionalLayout: EbkExpandableView? = null,
        val manageConsentsExpandableOptionalLayoutHeader: ConstraintLayout? = null,
        val manageConsentsOptionalItemHeaderPanel: LinearLayout? = null,
        val manageConsentsOptionalItemHeaderTitle: TextView? = null,
        val manageConsentsOptionalItemHeaderExpandIcon: ImageView? = null,
        val manageConsentsExpandableOptionalLayoutContent: LinearLayout? = null,
        val manageConsentsExpandableMandatoryLayout: EbkExpandableView? = null,
        val manageConsentsExpandableMandatoryLayoutHeader: ConstraintLayout? = null,
        val manageConsentsMandatoryItemHeaderPanel: LinearLayout? = null,
        val manageConsentsMandatoryItemHeaderTitle: TextView? = null,
        val manageConsentsMandatoryItemHeaderExpandIcon: ImageView? = null,
        val manageConsentsExpandableMandatoryLayoutContent: LinearLayout? = null,
    ) : Serializable {

        companion object {
            /**
             * Returns an all-null BindingManager when either the binding or its root is null.
             * Otherwise each field comes from findViewById followed by a safe cast, so a type
             * mismatch gives null rather than an exception.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.run {
                    root?.let {
                        BindingManager(
                            manageConsentsLayout = it.findViewById<View>(R.id.manageConsentsLayout) as? LinearLayout,
                            manageConsentsMessage = it.findViewById<View>(R.id.manageConsentsMessage) as? TextView,
                            manageConsentsExpandableOptionalLayout = it.findViewById<View>(R.id.manageConsentsExpandableOptionalLayout) as? EbkExpandableView,
                            manageConsentsExpandableOptionalLayoutHeader = it.findViewById<View>(R.id.manageConsentsExpandableOptionalLayoutHeader) as? ConstraintLayout,
                            manageConsentsOptionalItemHeaderPanel = it.findViewById<View>(R.id.manageConsentsOptionalItemHeaderPanel) as? LinearLayout,
                            manageConsentsOptionalItemHeaderTitle = it.findViewById<View>(R.id.manageConsentsOptionalItemHeaderTitle) as? TextView,
                            manageConsentsOptionalItemHeaderExpandIcon = it.findViewById<View>(R.id.manageConsentsOptionalItemHeaderExpandIcon) as? ImageView,
                            manageConsentsExpandableOptionalLayoutContent = it.findViewById<View>(R.id.manageConsentsExpandableOptionalLayoutContent) as? LinearLayout,
                            manageConsentsExpandableMandatoryLayout = it.findViewById<View>(R.id.manageConsentsExpandableMandatoryLayout) as? EbkExpandableView,
                            manageConsentsExpandableMandatoryLayoutHeader = it.findViewById<View>(R.id.manageConsentsExpandableMandatoryLayoutHeader) as? ConstraintLayout,
                            manageConsentsMandatoryItemHeaderPanel = it.findViewById<View>(R.id.manageConsentsMandatoryItemHeaderPanel) as? LinearLayout,
                            manageConsentsMandatoryItemHeaderTitle = it.findViewById<View>(R.id.manageConsentsMandatoryItemHeaderTitle) as? TextView,
                            manageConsentsMandatoryItemHeaderExpandIcon = it.findViewById<View>(R.id.manageConsentsMandatoryItemHeaderExpandIcon) as? ImageView,
                            manageConsentsExpandableMandatoryLayoutContent = it.findViewById<View>(R.id.manageConsentsExpandableMandatoryLayoutContent) as? LinearLayout,
                        )
                    }
                } ?: kotlin.run {
                    // Fallback for a null binding or root. All views are null, so every setup step
                    // using them does nothing.
                    BindingManager()
                }
            }
        }
    }
}
