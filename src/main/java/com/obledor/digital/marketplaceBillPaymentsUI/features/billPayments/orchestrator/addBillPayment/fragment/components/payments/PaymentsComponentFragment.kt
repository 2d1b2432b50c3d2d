/*
 * Shows one selector that sums up the bill payments held by the shared BillPaymentViewModel, and
 * opens the payments page when it is tapped. onCreateView inflates the layout and finds the
 * selector through BindingManager. onViewCreated then fills the selector's title and subtitle from
 * the view model and wires its click. Any listener set through setPaymentsInterface is told of the
 * click before navigation.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.components.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.PaymentsComponentFragmentBinding
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.BillPaymentViewModel

import java.io.Serializable

class PaymentsComponentFragment : BaseFragment<BillPaymentViewModel>(BillPaymentViewModel::class) {

    companion object {
        fun newInstance() = PaymentsComponentFragment()
    }

    class BindingManager(
        var paymentsPicker: EbkSelectorView? = null
    ) : Serializable {
        companion object {
            /**
             * Returns a manager with a null picker when the binding is null, or when the view is
             * missing or is not an EbkSelectorView, so callers must null-check paymentsPicker.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {

                viewDataBinding?.root?.let {
                    return BindingManager(
                        it.findViewById<View>(R.id.paymentsPicker) as? EbkSelectorView
                    )
                }
                return BindingManager()
            }
        }
    }

    override fun updateBaseUI() {}

    private lateinit var binding: PaymentsComponentFragmentBinding
    private lateinit var bindingManager: BindingManager
    /**
     * Set from outside through setPaymentsInterface and null until then.
     */
    protected var paymentsComponentInterface: PaymentsComponentInterface? = null

    override val contentBinding: ViewDataBinding get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.payments_component_fragment,
            container,
            false
        )
        // binding must be assigned first, because contentBinding reads that lateinit field and
        // would throw if it were still unset.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a list of exactly one payment gets the singular title; an empty or longer list
        // takes the plural text, so three payments fill it with "3".
        bindingManager.paymentsPicker?.let {picker ->
            val paymentsTitle = if (viewModel.paymentsList?.size == 1) {
                getString(R.string.payBills_paymentsSelectorSingular)
            } else {
                getString(R.string.payBills_paymentsSelectorPlural, viewModel.paymentsList?.size.toString())
            }
            picker.setSelectorData(
                EbkSelectorData(
                    paymentsTitle,
                    getString(R.string.payBills_paymentsSelectorSubtitle, viewModel.getAddBillPaymentScreenData().value?.maxPaymentNumber.toString())
                )
            )
        }
        // The listener is optional: if setPaymentsInterface was never called, the tap still
        // navigates to the payments page.
        bindingManager.paymentsPicker?.setOnClickListener {
            paymentsComponentInterface?.onPaymentsClick()
            // Stage id of the payments page
            goToPage("1031")
        }
    }

    fun setPaymentsInterface(paymentsInterface: PaymentsComponentInterface)
    {
        this.paymentsComponentInterface = paymentsInterface
    }
}
