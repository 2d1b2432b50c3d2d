/*
 * Provides a base for full-screen dialog fragments that place a subclass-supplied content binding
 * inside a shared layout with an app bar and toolbar. onCreateView inflates the base layout and
 * adds the content root to its container; onViewCreated then resolves the app bar and toolbar into
 * a BindingManager and configures the title, close action, menus and optional search view. A
 * companion flag shared by every instance records whether one of these dialogs is showing, so show
 * first dismisses an existing DialogFragment. Subclasses adjust behavior through open properties
 * and hook methods, which setupToolbar reads once, so they must be set before the view is created.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkBaseComponents

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkFragmentBaseDialogBinding
import com.obledor.digital.ebankitcomponentsui.ui.utils.ComponentsUtils
import com.obledor.digital.ebankitcomponentsui.ui.utils.isToApplyM3Design
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.color.MaterialColors
import java.io.Serializable

abstract class EbkBaseDialogFragment : DialogFragment() {

    companion object {
        /**
         * Shared by all instances in the process: set in show and cleared in both dismiss and
         * onDismiss.
         */
        private var isDialogOpen: Boolean = false
    }

    /**
     * Called from onDismiss, so it runs on every dismissal path, including closeDialog and
     * system-driven dismissals.
     */
    open var onDismissListener: (() -> Unit)? = null

    private var defaultOptionsMenuId: Int? = null

    open fun setDefaultOptionsMenuId(defaultOptionsMenuId: Int?) {
        this.defaultOptionsMenuId = defaultOptionsMenuId
    }

    /**
     * An explicitly set id always wins. For example, on M3 with showSearchIcon false this returns
     * null and no default menu is inflated.
     */
    open fun getDefaultOptionsMenuId(): Int? {
        defaultOptionsMenuId?.let { return it }
        val context = context
        // On M3 the close action is the navigation icon, so a menu is inflated only when search is
        // shown. Otherwise base_dialog_menu is used when no custom id has been set.
        return if (context != null && context.isToApplyM3Design()) {
            if (showSearchIcon) R.menu.m3_base_dialog_menu else null
        } else R.menu.base_dialog_menu
    }

    /**
     * Read by getDefaultOptionsMenuId and setupToolbar, so changing it after the view is created
     * has no effect on the toolbar.
     */
    open var showSearchIcon: Boolean = false
    open var specificOptionsMenuId: Int? = null

    /**
     * Only action_close is handled here, so an override that handles other items should call super
     * to keep the close behavior.
     */
    open fun onMenuClickListener(menu: MenuItem) {
        when (menu.itemId) {
            R.id.action_close -> {
                closeDialog()
            }
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    open lateinit var bindingRoot: ViewDataBinding

    open var accessibilityTitle: String? = null

    open var title: String? = null

    /**
     * Initialized in onViewCreated, so hideToolbar and closeDialog must not run before the view
     * exists.
     */
    protected lateinit var dialogBindingManager: BindingManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindingRoot = EbkFragmentBaseDialogBinding.inflate(inflater, container, false)
        (bindingRoot as? EbkFragmentBaseDialogBinding)?.let {
            // The subclass content root becomes a child of dialogContainer. If the base binding
            // lacks that container, the safe call skips adding the content.
            it.dialogContainer?.addView(getContentBinding()?.root)
        }
        return bindingRoot.root
    }

    override fun getTheme(): Int {
        return R.style.EbkM3Theme_NoActionBar_FullScreenDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogBindingManager = BindingManager.bind(bindingRoot)
        setupUI()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog is created, so the full-screen size is applied
        // here rather than in onCreateView.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (isDialogOpen) {
            // Takes the first DialogFragment in the manager, which need not be an
            // EbkBaseDialogFragment. If dialog A is showing and B.show is called, A is dismissed
            // and B becomes the open one.
            val openDialog = manager.fragments.firstOrNull { it is DialogFragment } as? DialogFragment
            openDialog?.dismiss()
        }
        isDialogOpen = true
        super.show(manager, tag)
    }

    override fun dismiss() {
        isDialogOpen = false
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.invoke()
        isDialogOpen = false
        super.onDismiss(dialog)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change this fragment receives closes the dialog instead of re-laying
        // out its content.
        dismiss()
    }

    /**
     *
     * Hides the dialog's toolbar.
     *
     */
    protected open fun hideToolbar() {
        dialogBindingManager.appBarLayout?.visibility = View.GONE
    }

    protected fun closeDialog() {
        // The keyboard is hidden with the app bar's window token before dismissing. When the
        // context or the app bar is missing, only the dismiss happens.
        context?.let { context ->
            dialogBindingManager.appBarLayout?.let { appBarLayout ->
                ComponentsUtils.forceHideKeyboard(context, appBarLayout.windowToken)
            }
        }
        dismiss()
    }

    protected open fun setupUI() {
        setupToolbar()
    }

    protected open fun applyToolbarTitle(title: String?, accessibility: String?) {
        // A non-null blank title clears the text and skips the content description; for example "
        // " gives "" and the accessibility text is ignored. A null title takes the else branch.
        if (title != null && title.isBlank()) dialogBindingManager.toolbar?.title = ""
        else {
            dialogBindingManager.toolbar?.title = title
            if (accessibility?.isNotBlank() == true)
                dialogBindingManager.toolbar?.contentDescription = accessibility
        }
    }

    protected fun setupToolbar() {
        applyToolbarTitle(title, accessibilityTitle)
        dialogBindingManager.toolbar?.let { toolbar ->
            // Use the close icon as navigation on the M3 design
            toolbar.context?.let {
                if (it.isToApplyM3Design()) {
                    // On M3 the navigation icon closes the dialog, which is why the default menu
                    // there only holds search.
                    toolbar.setNavigationIcon(R.drawable.ic_navbar_close)
                    toolbar.navigationContentDescription = getString(R.string.general_close)
                    toolbar.setNavigationOnClickListener { closeDialog() }
                }
            }
            // The specific menu is inflated first, so its items come before the default ones in
            // the toolbar menu.
            specificOptionsMenuId?.let { toolbar.inflateMenu(it) }
            // getDefaultOptionsMenuId is called again below, so an override must return the same
            // value both times.
            getDefaultOptionsMenuId()?.let { toolbar.inflateMenu(it) }

            // The click listener is only installed when at least one menu id was available to
            // inflate.
            if (getDefaultOptionsMenuId() != null || specificOptionsMenuId != null) {
                toolbar.setOnMenuItemClickListener {
                    onMenuClickListener(it)
                    return@setOnMenuItemClickListener true
                }
            }

            // action_search may come from either inflated menu; it stays hidden unless
            // showSearchIcon is true.
            val searchItem = toolbar.menu.findItem(R.id.action_search)
            searchItem?.isVisible = showSearchIcon
            searchItem?.contentDescription = getSearchAccessibilityText()
            if (showSearchIcon) handleToolbarAction(toolbar.menu!!)
        }
    }

    open fun getSearchAccessibilityText(): String? = null

    private fun handleToolbarAction(menu: Menu) {
        val searchItem = menu.findItem(R.id.action_search)
        val closeItem = menu.findItem(R.id.action_close)
        searchItem?.let { item ->
            val searchView = item.actionView as SearchView
            searchView.maxWidth =
                Int.MAX_VALUE // fill horizontally the toolbar even though there are 2 icons in the end
            setupSearchView(searchView)

            // The default listener is null, so queries are ignored unless a subclass overrides
            // getSearchQueryTextListener.
            searchView.setOnQueryTextListener(getSearchQueryTextListener(item, searchView))

            // Hide and disable the close item while the search is expanded
            item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    closeItem?.isVisible = false
                    closeItem?.isEnabled = false
                    onSearchItemStateChanged(true)
                    // Returning true from both callbacks lets the expand or collapse proceed.
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    closeItem?.isVisible = true
                    closeItem?.isEnabled = true
                    onSearchItemStateChanged(false)
                    return true
                }
            })
        }
    }

    open fun getSearchQueryTextListener(item: MenuItem, searchView: SearchView): SearchView.OnQueryTextListener? = null

    /**
     * Gets called when the search menu item's state changes.
     *
     * @param isOpen true if the search menu item is opened, false if it's closed.
     */
    open fun onSearchItemStateChanged(isOpen: Boolean) { }

    private fun setupSearchView(searchView: SearchView) {
        // These are AppCompat's internal SearchView child ids; the !! assertions throw if a view
        // is not found.
        val searchAutoComplete = searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)!!
        val searchPlate = searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)!!
        val closeButton = searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)!!
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)
        // Falls back to Color.YELLOW when the theme does not define colorSearchHint.
        val color = MaterialColors.getColor(requireContext(), R.attr.colorSearchHint, Color.YELLOW)

        // Apply IME Options for keyboard submission
        searchView.imeOptions = EditorInfo.IME_ACTION_DONE

        // Set custom query hint
        searchView.queryHint = getSearchHint()

        // Apply search background from shape drawable
        searchPlate.setBackgroundResource(R.drawable.shape_ebk_list_search_background)

        // Set close button icon and content description
        closeButton.setImageResourceAndTag(R.drawable.ic_navbar_close)
        closeButton.contentDescription = requireContext().getString(R.string.accessibilityGeneral_clearText)

        searchAutoComplete.typeface = typeface
        searchAutoComplete.setTextAppearance(R.style.EbkSearchText)
        searchAutoComplete.setHintTextColor(color)

        // Handle focus changes for showing different background drawable
        searchAutoComplete.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                searchPlate.setBackgroundResource(R.drawable.shape_ebk_search_background_focused)
            } else {
                searchPlate.setBackgroundResource(R.drawable.shape_ebk_list_search_background)
            }
        }
    }

    open fun getSearchHint(): String? = null

    abstract fun getContentBinding(): ViewDataBinding?

    class BindingManager(
        val appBarLayout: AppBarLayout? = null,
        val toolbar: Toolbar? = null
    ) : Serializable {

        companion object {
            /**
             * The as? casts turn missing or mismatched views into null fields, so later toolbar
             * and app bar calls through the safe calls do nothing.
             */
            fun bind(viewDataBinding: ViewDataBinding): BindingManager {
                return viewDataBinding.root.let { root ->
                    BindingManager(
                        root.findViewById<View>(R.id.appBarLayout) as? AppBarLayout,
                        root.findViewById<View>(R.id.toolbar) as? Toolbar
                    )
                }
            }
        }
    }
}
