/*
 * Provides a tab screen with one text field for entering a document number, and leaves the labels,
 * error text, starting text and result type to subclasses. onCreateView inflates the layout and
 * finds the field through BindingManager. onViewCreated then sets the label and any starting text.
 * validateField and getText read the field through that same manager. onDestroyView swaps in an
 * empty manager, so after the view is gone these calls find no field.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.databinding.FragmentPersonalInformationDocumentsTabFragmentBinding
import java.io.Serializable
import kotlin.Pair

abstract class BasePersonalInformationDocumentsTabAdapterFragment :
    BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    private var binding: FragmentPersonalInformationDocumentsTabFragmentBinding? = null
    /**
     * Replaced rather than cleared in onDestroyView, so it stays initialized and later calls see a
     * null field instead of a stale view.
     */
    private lateinit var bindingManager: BindingManager

    abstract fun getInputTextErrorText(): String
    abstract fun getInputTextLabelText(): String
    /**
     * Null leaves the field's text untouched; subclasses fill this from their fragment arguments
     * before the base onViewCreated reads it.
     */
    abstract fun getInputFieldInitialText(): String?
    abstract fun getInputTextResult(): Pair<Int, String?>

    override fun updateBaseUI() {}

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before BindingManager.bind because contentBinding returns this field, and
        // binding a null value would produce a manager with no text field.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_personal_information_documents_tab_fragment,
            container,
            false
        )
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentBinding?.lifecycleOwner = viewLifecycleOwner
        bindingManager.let { bm ->
            bm.documentsTabEtf?.apply {
                setTextFieldLabelText(getInputTextLabelText(), true)
                getInputFieldInitialText()?.let {
                    setTextFieldInputText(it)
                }
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    /**
     * Holds the looked-up text field; the no-argument form has a null field, which every caller
     * here reaches only through safe calls.
     */
    class BindingManager(
        val documentsTabEtf: EbkTextField? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let {
                    // A view that is not a text field leaves the manager without a field
                    val documentsTabEtf: EbkTextField? =
                        it.findViewById<View>(R.id.documentsTabEtf) as? EbkTextField
                    return BindingManager(
                        documentsTabEtf = documentsTabEtf
                    )
                }
                return BindingManager()
            }
        }
    }

    /**
     * Clears any earlier error, then passes when the text has at least one non-blank character.
     * For example, " 12 " passes, while "   " fails and shows the subclass's error text as both
     * arguments to showError. With no field, getText is null, so the check returns false and shows
     * nothing.
     */
    open fun validateField(): Boolean {
        bindingManager.apply {
            documentsTabEtf?.clearError()
            if (!getText().isNullOrBlank() == true) return true
            documentsTabEtf?.showError(getInputTextErrorText(), getInputTextErrorText())
        }
        return false
    }

    protected open fun getText(): String? {
        return bindingManager.documentsTabEtf?.getTextFieldInputText()
    }
}
