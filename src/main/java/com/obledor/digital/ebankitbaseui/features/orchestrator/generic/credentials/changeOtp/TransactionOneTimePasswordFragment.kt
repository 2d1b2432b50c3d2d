/*
 * Shows a dialog in which the user picks the channel for one-time password delivery and closes
 * with that choice as its result. When the view is created, it takes a
 * TransactionOneTimePasswordDTO that the previous back-stack entry left under OTP_CHANNELS_DATA
 * and passes it to the view model. The view model's channel output fills a radio group, and each
 * selection goes back to the view model. The send button triggers the change, and the feedback
 * output either closes the dialog with the result under TRANSACTION_OTP_CHANNEL_SELECTED or shows
 * a top alert. Views are looked up once into a BindingManager after inflation and released with
 * the view.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.credentials.changeOtp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentTransactionOneTimePasswordBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioOption
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.BaseDialogFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import java.io.Serializable

/**
 * The class and setupUI are open, so a subclass can replace how the channel data is shown.
 */
open class TransactionOneTimePasswordFragment :
    BaseDialogFragment<TransactionOneTimePasswordViewModel>(
        R.layout.fragment_transaction_one_time_password,
        TransactionOneTimePasswordViewModel::class
    ) {

    companion object {
        /**
         * Key of the single result pair handed to closeDialogWithResult when the feedback output
         * has content.
         */
        const val TRANSACTION_OTP_CHANNEL_SELECTED = "transaction_otp_channel_selected"
        /**
         * Saved-state key under which the previous back-stack entry must place the channel data.
         */
        const val OTP_CHANNELS_DATA = "otp_channels_data"
    }

    /**
     * Nullable so onDestroyView can release the views while the fragment instance lives on.
     */
    private var binding: FragmentTransactionOneTimePasswordBinding? = null
    private lateinit var bindingManager: BindingManager

    override var applicationPageId: String? = "528"
    override var optionsMenuId: Int? = null

    override fun getContentBinding(): ViewDataBinding? = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutResourceId, container, false)
        // binding must be set first, because getContentBinding() comes from it; otherwise every
        // BindingManager view is null.
        bindingManager = BindingManager.bind(getContentBinding())
        // The base class builds the returned view; the !! makes a null from it throw here instead
        // of returning null.
        return super.onCreateView(inflater, container, savedInstanceState)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls need viewLifecycleOwner, which exists only once the view has been created.
        registerSwitchOTPCallback()
        observer()
    }

    override fun onDestroyView() {
        binding = null
        // An empty BindingManager keeps the lateinit property initialised but holds no views, so
        // later ?. calls on its fields do nothing.
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    override fun onMenuClickListener(menu: MenuItem) {
        // Any menu item closes the dialog with a null result, that is, without a selection.
        closeDialogWithResult(null)
    }

    /**
     * Runs on every Content emission of the channel output, setting the options and both listeners
     * again each time.
     */
    open fun setupUI(body: TransactionOneTimePasswordViewModel.OneTimePasswordData) {
        bindingManager.otpSelector?.let {
            it.setOptions(body.otpDataList)
            it.setOnCheckedChangeListener(object :
                EbkRadioButtonGroup.OnCheckedChangeListener {
                override fun onCheckedChangeListener(selectedOption: EbkRadioOption) {
                    // changeOTP takes no arguments, so the chosen channel reaches it only through
                    // this call.
                    viewModel.changeSelected(selectedOption.optionId)
                }
            })
        }

        bindingManager.sendButton?.setOnClickListener {
            viewModel.changeOTP()
        }
    }

    private fun observer() {
        viewModel.channelsOtpOutput.observe(viewLifecycleOwner, {
            when (it) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
                is ViewModelOutputUIModel.Content -> {
                    // The cast throws ClassCastException if contentData holds any other type.
                    setupUI(it.contentData as TransactionOneTimePasswordViewModel.OneTimePasswordData)
                }
                is ViewModelOutputUIModel.Error -> {
                }
                is ViewModelOutputUIModel.Empty -> {
                }
            }
        })

        viewModel.feedbackOtpOutput.observe(viewLifecycleOwner, {
            when (it) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
                is ViewModelOutputUIModel.Content -> {
                    showContent()

                    // The result is a one-entry list, for example
                    // [(TRANSACTION_OTP_CHANNEL_SELECTED, contentData)].
                    closeDialogWithResult(
                        listOf(
                            Pair(
                                TRANSACTION_OTP_CHANNEL_SELECTED,
                                it.contentData
                            )
                        )
                    )
                }
                is ViewModelOutputUIModel.Error -> {
                    showContent()
                    showTopAlertDialog(it.errorData as EbkTopAlertData)
                }
                is ViewModelOutputUIModel.Empty -> {
                }
            }
        })
    }

    // Takes the channel data left by the previous entry in its saved state once, then stops listening with the view
    private fun registerSwitchOTPCallback() {
        // Without a previous entry, nothing is registered and the view model receives no channels
        // from here.
        findNavController().previousBackStackEntry?.let { previousBackStackEntry ->
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_CREATE) {
                    // Adding an observer to a lifecycle that is already created replays ON_CREATE
                    // to it, so this block runs right after registration.
                    previousBackStackEntry.savedStateHandle?.get<TransactionOneTimePasswordDTO?>(OTP_CHANNELS_DATA)
                        ?.let { transactionOneTimePasswordDTO ->
                            previousBackStackEntry.savedStateHandle.remove<TransactionOneTimePasswordDTO?>(
                                OTP_CHANNELS_DATA
                            )
                            viewModel.setChannels(transactionOneTimePasswordDTO)
                        }

                }
            }

            previousBackStackEntry.lifecycle?.addObserver(observer)

            // Tying removal to the view's ON_DESTROY means the observer does not outlive the view
            // that registered it.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    previousBackStackEntry.lifecycle?.removeObserver(observer)
                }
            })
        }
    }

    /**
     * Every view is nullable, so code using this class must go through ?. and may find a view
     * missing.
     */
    class BindingManager(
        val otpCl: ConstraintLayout? = null,
        val otpSubTitle: TextView? = null,
        val otpSelector: EbkRadioButtonGroup? = null,
        val sendButton: EbkButton? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding gives a null root, so every field becomes null; an id that is not
                // found or a view of another type also gives null, because of as?.
                return with(viewDataBinding?.root) {
                    BindingManager(
                        otpCl = this?.findViewById<View>(R.id.otpCl) as? ConstraintLayout,
                        otpSubTitle = this?.findViewById<View>(R.id.otpSubTitle) as? TextView,
                        otpSelector = this?.findViewById<View>(R.id.otpSelector) as? EbkRadioButtonGroup,
                        sendButton = this?.findViewById<View>(R.id.sendButton) as? EbkButton
                    )
                }
            }
        }
    }
}
