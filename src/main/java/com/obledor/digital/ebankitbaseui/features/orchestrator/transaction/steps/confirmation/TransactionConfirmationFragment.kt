/*
 * Shows the confirmation step of a transaction flow as groups of labelled details. onCreateView
 * inflates the layout, looks up its containers through BindingManager, and then hands the rest of
 * view creation to the base fragment. Later, setupUI receives the view model's
 * TransactionConfirmationData and inflates one details group per entry into the labels container.
 * The step always passes validation.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentTransactionConfirmationPageBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.util.TransactionDetailsViewUtils
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment

import java.io.Serializable

open class TransactionConfirmationFragment :
    OrchestratorStepBaseFragment<
            BaseBody,
            ITransactionConfirmationPageAdditionalInfo,
            TransactionConfirmationViewModel.TransactionConfirmationData,
            TransactionConfirmationViewModel
            >(
        viewModelClass = TransactionConfirmationViewModel::class
    ) {

    override val bodyClass: Class<BaseBody> = BaseBody::class.java
    override val additionalInfoClass: Class<ITransactionConfirmationPageAdditionalInfo> =
        ITransactionConfirmationPageAdditionalInfo::class.java

    // Set only between onCreateView and onDestroyView. At other times it is null, and so is
    // contentBinding.
    private var binding: FragmentTransactionConfirmationPageBinding? = null
    // Late-initialised in onCreateView. Calling setupUI before that throws
    // UninitializedPropertyAccessException.
    private lateinit var bindingManager: BindingManager

    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before BindingManager.bind, which reads the new binding through contentBinding.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_transaction_confirmation_page,
            container,
            false
        )
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    // If the layout has no labelsContainer, nothing is drawn. Each entry is added to the container
    // in list order, so the view order follows detailsData.
    override fun setupUI(body: TransactionConfirmationViewModel.TransactionConfirmationData) {
        bindingManager.apply {
            labelsContainer?.let {
                body.detailsData.forEach { group ->
                    TransactionDetailsViewUtils.instance
                        .setupTransactionDetailsGroup(group, layoutInflater, it)
                }
            }
        }
    }

    override fun validateData(): Boolean = true

    // Holds the step's containers found by id. Each field is null if the view is missing or is not
    // a LinearLayout, because the lookup uses as?.
    class BindingManager(
        val fragmentTransactionConfirmationLl: LinearLayout? = null,
        val labelsContainer: LinearLayout? = null
    ) : Serializable {
        companion object {
            fun bind(viewBender: ViewDataBinding?): BindingManager =

                with(viewBender) {
                    // When there is no binding or no root view, bind returns a manager with both
                    // fields null, and setupUI then does nothing.
                    return if (this?.root != null) {
                        BindingManager(
                            root.findViewById(R.id.fragmentTransactionConfirmationLl) as? LinearLayout,
                            root.findViewById(R.id.labelsContainer) as? LinearLayout
                        )
                    } else {
                        BindingManager(null, null)
                    }
                }
        }
    }

}
