/*
 * Shows an HTML snippet in a WebView by wrapping it in a page whose inline stylesheet sets the
 * font, the text direction and, in dark mode, the text color. Callers use the companion inflate,
 * which puts the text, the dark-mode flag and a page id into the arguments Bundle and swaps a new
 * instance into a container in the parent's view. On creation the layout is inflated and the
 * WebView is found through BindingManager. Once the view exists, setupWebViewData reads the
 * arguments back and loads the page.
 */
package com.obledor.digital.ebankitcoreui.components.webview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.util.isRTL
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.R
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.databinding.FragmentEbkWebViewBinding
import com.google.android.material.color.MaterialColors
import java.io.Serializable

open class EbkWebViewFragment: BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {
    private var binding: FragmentEbkWebViewBinding? = null

    private lateinit var bindingManager: BindingManager

    override val contentBinding: FragmentEbkWebViewBinding? get() = binding

    /**
     * Inflation must come first, because contentBinding reads binding and BindingManager.bind
     * looks for the WebView inside it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ebk_web_view, container, false)
        bindingManager = BindingManager.bind(contentBinding)

        applicationPageId = (arguments?.getString(APPLICATION_PAGE_ID))

        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments give no data and a light theme, and with null data setupWebViewData
        // does nothing.
        setupWebViewData(arguments?.getString(DATA_KEY), arguments?.getBoolean(IS_DARK_MODE_KEY) ?: false)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Clearing the binding lets the view tree be released, and from here on contentBinding
        // returns null.
        binding = null

        super.onDestroyView()
    }

    /**
     * Builds the body rule, which subclasses may override: right-to-left locales align text to the
     * end and all others to the start.
     */
    protected open fun getCSS(isDarkMode: Boolean): String {
        val alignment = getWebViewAlignment(context?.isRTL() ?: false)
        return "body{" +
                "font-family: 'Roboto'; " +
                (if(isDarkMode) "color: ${context?.getString(android.R.color.white)};" else "") +
                " text-align: $alignment; " +
                "word-wrap: break-word; " +
                "white-space: pre-wrap; " +
                "margin: 0; " +
                "padding: 0;" +
                "}"
    }

    protected fun setupWebViewData(data: String?, isDarkMode: Boolean) {
        data?.let {
            bindingManager.webView?.apply {
                setBackgroundColor(MaterialColors.getColor(this@apply.context, R.attr.backgroundColor, Color.YELLOW))
                // Percent signs are doubled because the whole page then goes through String.format
                // with no arguments. There a lone % would be read as a format specifier, while %%
                // comes back as one literal %, so "50% off" ends up unchanged.
                val bodyContent = data.replace("%","%%")
                val style = getCSS(isDarkMode)

                val stylizedContent = String.format("<html>" +
                        "<head>" +
                        "<style type=\"text/css\">$style</style>" +
                        "</head>" +
                        "<body>$bodyContent</body>" +
                        "</html>")
                setBackgroundColor(Color.TRANSPARENT)
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING)
                loadDataWithBaseURL("", stylizedContent, "text/html; charset=utf-8", "UTF-8", null)
                getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
            }
        }
    }

    private fun getWebViewAlignment(isRTL: Boolean): String {
        return if(isRTL) "end" else "start"
    }

    override fun updateBaseUI() {}
    /**
     * Holds the WebView found under R.id.webview in a binding's root. The safe cast leaves webView
     * null if that view is missing or is not a WebView, and in that case setupWebViewData loads
     * nothing.
     */
    class BindingManager(val webView: WebView? = null) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager = BindingManager(
                viewDataBinding?.root?.findViewById<View>(R.id.webview) as? WebView
            )
        }
    }

    companion object {
        private const val DATA_KEY = "WebviewDataKey"
        private const val IS_DARK_MODE_KEY = "WebviewIsDarkModeKey"
        private const val APPLICATION_PAGE_ID = "ApplicationPageId"

        fun inflate(fragment: Fragment, inflateAreaId: Int, data: String, isDarkMode: Boolean, applicationPageId: String? = null) {
            fragment.childFragmentManager.beginTransaction().apply {
                // The fragment is swapped in only when the parent's view contains the target
                // container; otherwise the transaction is never committed and nothing is shown.
                if(fragment.view?.findViewById<View>(inflateAreaId) != null) {
                    try {
                        // commitAllowingStateLoss lets this run even after the parent has saved
                        // its state, and any exception is logged but not rethrown.
                        replace(inflateAreaId, createFragment(data, isDarkMode, applicationPageId)).commitAllowingStateLoss()
                    } catch (e: Exception) {
                        Logger.error(EbkWebViewFragment::class.simpleName.toDisplay(), "Error instantiating web view fragment")
                    }
                }
            }
        }

        private fun createFragment(data: String, isDarkMode: Boolean, applicationPageId: String?) = EbkWebViewFragment().apply {
            arguments = Bundle().apply {
                putString(DATA_KEY, data)
                putBoolean(IS_DARK_MODE_KEY, isDarkMode)
                // A null page id is stored as an empty string.
                putString(APPLICATION_PAGE_ID, applicationPageId.orEmpty())
            }
        }
    }
}
