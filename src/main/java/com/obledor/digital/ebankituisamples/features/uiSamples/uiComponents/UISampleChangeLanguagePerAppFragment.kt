/*
 * Shows a sample page with three buttons that switch the whole app's language to English,
 * Portuguese or French through AppCompat's per-app locale API. The fragment inflates its
 * data-binding layout in onCreateView before handing off to BaseFragment, which reads it through
 * contentBinding. It then wires the button clicks in onViewCreated.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleChangeLanguagePerAppBinding
import com.obledor.digital.ebankituisamples.features.UISamplesApplicationPageId

class UISampleChangeLanguagePerAppFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    private var _binding: FragmentUiSampleChangeLanguagePerAppBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    override var applicationPageId: String? = UISamplesApplicationPageId.CHANGE_LANGUAGE_PER_APP

    /**
     * Hands the inflated layout to BaseFragment as the page's content binding.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // contentBinding reads binding, which throws until this assignment has run, so keep
        // it ahead of the super call.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_change_language_per_app,
            container,
            false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Lets data-binding expressions in the layout follow the view's lifecycle rather than
            // the fragment's.
            lifecycleOwner = viewLifecycleOwner

            btnSelectEnglish.setOnClickListener {
                // forLanguageTags builds a one-entry list from the bare tag with no region, so
                // resources are chosen by language alone; the other two buttons differ only in the
                // tag.
                val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags("en")
                // Sets the locale for the whole application, not just this screen, and AppCompat
                // then recreates the running activities so their text reloads in the new language.
                AppCompatDelegate.setApplicationLocales(appLocale)
            }

            btnSelectPortuguese.setOnClickListener {
                val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags("pt")
                AppCompatDelegate.setApplicationLocales(appLocale)
            }

            btnSelectFrench.setOnClickListener {
                val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags("fr")
                AppCompatDelegate.setApplicationLocales(appLocale)
            }
        }
    }
}
