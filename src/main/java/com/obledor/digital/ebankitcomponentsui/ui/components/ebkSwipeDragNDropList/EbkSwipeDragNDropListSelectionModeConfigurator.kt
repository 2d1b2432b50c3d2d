/*
 * Ties an adapter's selection changes to an AppCompat support action mode. In init it installs the
 * adapter's selectionModeImplementation hook, which starts the mode once one or more items are
 * selected, sets the mode's title to the selected count and finishes the mode when selection is no
 * longer active. The action mode callback inflates the given menu resource, styles the select-all
 * submenu entry and passes item clicks on together with the current selection. The nested
 * singleton stores a selection saved by saveCurrentSelectionState, and the next instance's init
 * restores it and then clears it.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.view.iterator
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.adapter.EbkSwipeDragNDropListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.model.EbkSwipeDragNDropListItem
import com.google.android.material.color.MaterialColors

@Deprecated("Created new component logic that helps customizations")
class EbkSwipeDragNDropListSelectionModeConfigurator(
    private val adapter: EbkSwipeDragNDropListAdapter,
    private val activity: Activity,
    private val menu: Int
) {

    /**
     * Called with the mode's menu after its select-all entry is colored colorOnSurface, each time
     * onPrepareActionMode receives a non-null menu.
     */
    var onPrepareActionModeCallback: ((Menu) -> Unit)? = null
    /**
     * Receives the tapped item and the adapter's selected items; the mode is not finished here, so
     * the caller decides what happens next.
     */
    var onActionItemClickedCallback: ((MenuItem, ArrayList<EbkSwipeDragNDropListItem>) -> Unit)? =
        null
    /**
     * Receives the adapter's all-selected flag on every selection change, after the menu styling
     * is updated.
     */
    var areAllItemsSelectedCallback: ((Boolean) -> Unit)? = null
    /**
     * Assigned in onCreateActionMode, so the title and subtitle setters do nothing until a mode
     * has been created.
     */
    private var actionMode: ActionMode? = null

    fun setActionModeTitle(title: String): ActionMode? {
        actionMode?.title = title
        return actionMode
    }

    fun setActionModeSubtitle(subtitle: String): ActionMode? {
        actionMode?.subtitle = subtitle
        return actionMode
    }

    /**
     * The flag is cleared before finishing, so the next selection of one or more items starts a
     * new action mode.
     */
    fun exitActionMode() {
        selectionModeShowing = false
        actionMode?.finish()
    }

    /**
     * The flag makes onDestroyActionMode keep the selection. Ids are appended rather than
     * replacing the list, which is cleared only when a later instance restores them.
     */
    fun saveCurrentSelectionState() {
        EbkSwipeDragNDropListSelectionModeObject.isCurrentSelectionCached =
            true
        EbkSwipeDragNDropListSelectionModeObject.cachedSelectedItemIdList.addAll(adapter.getSelectedItems()
            .map { it.itemId })
    }

    /**
     * Holds the menu last passed to onPrepareActionMode; while it is null, the select-all styling
     * in the selection hook is skipped.
     */
    private var currentMenu: Menu? = null
    /**
     * Stops a second action mode from being started while one is showing.
     */
    private var selectionModeShowing = false

    init {

        val selectionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, modeMenu: Menu?): Boolean {
                if (mode != null) {
                    actionMode = mode
                }
                // The mode is stored first because its menuInflater is used to fill the menu.
                actionMode?.menuInflater?.inflate(menu, modeMenu)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, modeMenu: Menu?): Boolean {
                currentMenu = modeMenu

                if (modeMenu != null) {
                    onPrepareActionModeCallback?.invoke(
                        subMenuTextColor(
                            modeMenu,
                            colorValue = MaterialColors.getColor(activity, R.attr.colorOnSurface, Color.YELLOW),
                            activity.getString(R.string.general_selectAllLink),
                        )
                    )
                }
                // False reports that neither the menu nor the mode was changed by this call.
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                if (item != null) {
                    onActionItemClickedCallback?.invoke(item, adapter.getSelectedItems())
                }
                return true
            }


            override fun onDestroyActionMode(mode: ActionMode?) {
                // A cached selection is kept so it can be restored later
                if (adapter.getSelectedItems().isNotEmpty() && !EbkSwipeDragNDropListSelectionModeObject.isCurrentSelectionCached
                ) {
                    // A selection that was not saved is dropped when the mode closes, so the list
                    // leaves its selected state.
                    adapter.deselectAllItems()
                }
            }
        }

        // Example: selecting the first item gives size 1, which is at least
        // IS_SINGLE_ITEM_SELECTED, so the mode starts and its title becomes "1".
        adapter.selectionModeImplementation = { isActive, selectedItems, isAllItemsSelected ->
            if (selectedItems.size >= EbkSwipeDragNDropListSelectionModeObject.IS_SINGLE_ITEM_SELECTED) {
                if (!selectionModeShowing) {
                    enterActionMode(activity, selectionModeCallback)
                }
            }
            if (isActive == true) {
                setActionModeTitle(selectedItems.size.toString())
            } else {
                exitActionMode()
            }

            currentMenu?.let {
                // When every item is selected, select-all is dimmed with colorOutline and
                // disabled; otherwise it gets colorOnSurface and is enabled. Yellow is used only
                // if the theme attribute can't be resolved.
                if (isAllItemsSelected) {
                    subMenuTextColor(
                        it,
                        colorValue = MaterialColors.getColor(activity, R.attr.colorOutline, Color.YELLOW),
                        activity.getString(R.string.general_selectAllLink),
                    )
                    subMenuTextEnable(
                        it,
                        false,
                        activity.getString(R.string.general_selectAllLink),
                    )
                } else {
                    subMenuTextColor(
                        it,
                        colorValue = MaterialColors.getColor(activity, R.attr.colorOnSurface, Color.YELLOW),
                        activity.getString(R.string.general_selectAllLink),
                    )
                    subMenuTextEnable(
                        it,
                        true,
                        activity.getString(R.string.general_selectAllLink),
                    )
                }
            }

            areAllItemsSelectedCallback?.invoke(isAllItemsSelected)

        }

        // Runs after the hook is assigned, so any selection change raised while restoring reaches
        // the hook.
        handleCachedSelectionState(adapter)

    }

    // Restores a selection previously stored by saveCurrentSelectionState
    private fun handleCachedSelectionState(adapter: EbkSwipeDragNDropListAdapter) {
        if (EbkSwipeDragNDropListSelectionModeObject.isCurrentSelectionCached) {
            adapter.selectCachedItems(EbkSwipeDragNDropListSelectionModeObject.cachedSelectedItemIdList)
            // Clearing both the flag and the list keeps a later instance from applying the same
            // ids again.
            EbkSwipeDragNDropListSelectionModeObject.isCurrentSelectionCached = false
            EbkSwipeDragNDropListSelectionModeObject.cachedSelectedItemIdList.clear()
        }
    }

    private fun enterActionMode(activity: Activity, callback: ActionMode.Callback) {
        selectionModeShowing = true
        // Throws ClassCastException if the activity isn't an AppCompatActivity, and
        // selectionModeShowing is already true by then.
        val appCompatActivity = activity as AppCompatActivity

        appCompatActivity.startSupportActionMode(callback)
    }

    /**
     * Checks only submenus one level below the top-level items. Titles are compared as plain
     * strings, so a title that already has a span still matches on later calls, and the new span
     * covers the full title.
     */
    private fun subMenuTextColor(
        menu: Menu,
        colorValue: Int,
        submenuTitle: String,
    ): Menu {
        for (itemMain in menu) {
            if (itemMain.hasSubMenu()) {
                val subMenuX: Menu? = itemMain.subMenu
                if (subMenuX != null)
                    for (i in 0 until subMenuX.size()) {
                        val item: MenuItem = subMenuX.getItem(i)
                        if (item.title.toString() == submenuTitle) {
                            val rBroadcast = SpannableString(item.title)
                            rBroadcast.setSpan(ForegroundColorSpan(colorValue), 0, rBroadcast.length, 0)
                            item.title = rBroadcast
                        }
                    }
            }
        }
        return menu
    }

    /**
     * Uses the same title match as subMenuTextColor and sets the matching items' enabled state.
     */
    private fun subMenuTextEnable(
        menu: Menu,
        textEnable: Boolean,
        submenuTitle: String,
    ): Menu {
        for (itemMain in menu) {
            if (itemMain.hasSubMenu()) {
                val subMenuX: Menu? = itemMain.subMenu
                if (subMenuX != null)
                    for (i in 0 until subMenuX.size()) {
                        val item: MenuItem = subMenuX.getItem(i)
                        if (item.title.toString() == submenuTitle) {
                            item.isEnabled = textEnable
                        }
                    }
            }
        }
        return menu
    }



    /**
     * A single object shared by all instances, so a saved selection outlives the configurator that
     * saved it.
     */
    object EbkSwipeDragNDropListSelectionModeObject {
        var isCurrentSelectionCached = false
        val cachedSelectedItemIdList = ArrayList<String>()
        /**
         * The smallest selected count that opens the action mode.
         */
        const val IS_SINGLE_ITEM_SELECTED = 1
    }
}
