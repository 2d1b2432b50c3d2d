/*
 * Shows a security-assessment message and icon taken from the fragment arguments, falling back to
 * a default alert string and an empty-lock drawable. newInstance packs the optional values into
 * the argument bundle. onCreateView inflates the binding and builds a BindingManager from views
 * looked up by id. onViewCreated reads the arguments and writes them into those views, so the
 * manager has to exist before that step. onDestroyView drops the binding.
 */
package com.obledor.digital.ebankitbaseui.features.securityAssessment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentSecurityAssessmentBinding

import java.io.Serializable

/**
 * A simple [Fragment] subclass.
 * Use the [SecurityAssessmentFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SecurityAssessmentFragment : Fragment() {

    private var _binding: FragmentSecurityAssessmentBinding? = null
    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * and it keeps pointing at the old views after onDestroyView.
     */
    private lateinit var bindingManager: BindingManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSecurityAssessmentBinding.inflate(inflater, container, false)
        // Views are resolved once from the inflated root, and each reference may be null if its id
        // is absent or has another type.
        bindingManager = BindingManager.bind(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance always stores this key, even with a null message, and getString then returns
        // null, so the elvis falls back to the default text both for a null message and for
        // missing arguments.
        val securityAssessmentMessage =
            arguments?.getString(SECURITY_ASSESSMENT_MESSAGE_ARGS) ?: getString(R.string.securityVulnerability_compromisedDeviceAlertMessage)
        // The getInt default covers a missing key and the elvis covers null arguments, so both
        // cases give the empty-lock drawable.
        val securityAssessmentIcon = arguments?.getInt(SECURITY_ASSESSMENT_ICON_ARGS, R.drawable.ic_empty_lock) ?: R.drawable.ic_empty_lock
        binding.apply {
            // Lets binding expressions in the layout observe LiveData while this fragment's
            // lifecycle is active.
            lifecycleOwner = this@SecurityAssessmentFragment
        }
        // Safe calls skip the update without error when the view was not found in the layout.
        bindingManager.securityAssessmentMessageTv?.text = securityAssessmentMessage
        bindingManager.securityAssessmentIcon?.setImageResource(securityAssessmentIcon)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once they are destroyed; reading binding after this throws a
        // NullPointerException.
        _binding = null
    }

    companion object {
        const val TAG = "securityAssessmentIconTag"
        const val SECURITY_ASSESSMENT_ICON_ARGS = "securityAssessmentIconArgs"
        const val SECURITY_ASSESSMENT_MESSAGE_ARGS = "securityAssessmentMessageArgs"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment SecurityAssessmentFragment.
         */
        fun newInstance(
            securityAssessmentMessage : String? = null,
            securityAssessmentIcon : Int? = null
        ) =
            SecurityAssessmentFragment().apply {
                arguments = Bundle().apply {
                    putString(SECURITY_ASSESSMENT_MESSAGE_ARGS, securityAssessmentMessage)
                    // The key is written only when an icon is given, because putting a default
                    // here would hide the fallback in onViewCreated.
                    securityAssessmentIcon?.let { putInt(SECURITY_ASSESSMENT_ICON_ARGS, it) }
                }
            }
    }

    /**
     * A constant reference to all the views used in this fragment.
     */
    class BindingManager(val securityAssessmentRootLl : LinearLayout? = null,
                         val securityAssessmentNsv : NestedScrollView? = null,
                         val securityAssessmentIcon : AppCompatImageView? = null,
                         val securityAssessmentTitleTv : TextView? = null,
                         val securityAssessmentMessageTv : TextView? = null) : Serializable {

        companion object {
            /**
             * Uses findViewById on the root instead of the generated fields; as? yields null
             * rather than throwing ClassCastException for a mismatched view type.
             */
            fun bind(viewDataBinding: ViewDataBinding): BindingManager {
                return with(viewDataBinding.root) {
                    BindingManager(
                        findViewById<View>(R.id.securityAssessmentRootLl) as? LinearLayout,
                        findViewById<View>(R.id.securityAssessmentNsv) as? NestedScrollView,
                        findViewById<View>(R.id.securityAssessmentIcon) as? AppCompatImageView,
                        findViewById<View>(R.id.securityAssessmentTitleTv) as? TextView,
                        findViewById<View>(R.id.securityAssessmentMessageTv) as? TextView
                    )
                }
            }
        }
    }
}
