/*
 * Runs the list's multi-selection action mode on top of an adapter and an optional selection
 * config. startActionMode restores any cached selected ids into selectedItems and starts a support
 * action mode with actionModeCallback. That callback inflates the menu, animates the status bar
 * color and publishes a select-all fragment through LiveData. Each selection change goes through
 * selectionModeListener, which refreshes the title, the select-all entry and menu visibility. The
 * cached ids, actionMode and actionModeActive live in the companion object, so every instance
 * shares them; onDestroyActionMode resets the list and clears the cache unless isToClearCache is
 * false.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.view.iterator
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.selectAll.EbkBaseSwipeDragNDropSelectAllFragment
import com.google.android.material.color.MaterialColors

open class EbkListSelectionModeConfigs<CD>(
    protected val context: Context,
    protected val adapter: EbkBaseSwipeDragNDropListAdapter<CD, *>,
    protected val selectionInfo: AvailableActions.Selection<CD>?,
) {

    /**
     * Companion state belongs to the class, not to one list, so a second instance sees the action
     * mode and cached ids that the first one set.
     */
    companion object {
        /**
         * To cache specific items ids during multiselection mode
         */
        val cachedSelectedItemsId = mutableListOf<String>()
        private const val ANIMATION_DURATION = 200L
        var actionMode: ActionMode? = null
        var actionModeActive = false
    }


    /**
     * Captured in onCreateActionMode before the color animation so onDestroyActionMode can animate
     * back to it; it stays null when context is not an Activity, and then no restore runs.
     */
    protected var initialStatusBarColor: Int? = null

    protected var fragment: EbkBaseSwipeDragNDropSelectAllFragment? = null

    var currentMenu: Menu? = null

    /**
     * To inhibit clearing cached selected items on [actionModeCallback] [onDestroyActionMode] call back
     */
    var isToClearCache = true

    /**
     * Does nothing while fragment is null, which is the case before inflateSelectAllButton runs
     * and after onDestroyActionMode.
     */
    fun setSelectionAllChecked(isAllSelected: Boolean, isToCallListener: Boolean = true) {
        fragment?.setSelectAllChecked(isAllSelected, isToCallListener)

    }

    /**
     * To save the ids of the current selected items so they can be restored on [startActionMode]
     */
    fun saveCurrentSelectionState() {
        // Appends without clearing first, so calling this twice adds each id twice; the contains
        // filter in startActionMode is not affected by that.
        selectedItems.forEach {
            cachedSelectedItemsId.add(it.itemId)
        }
    }

    /**
     * Starts the [actionMode]
     */
    fun startActionMode() {
        /* Restoring old selected items if cached*/
        if (cachedSelectedItemsId.isNotEmpty()) {
            // Cached ids are matched against the adapter's current items, so ids that are gone are
            // dropped. For example, a cache of [a, b] with adapter items b and c gives
            // selectedItems = [b] and clears the cache. If nothing matches, both the cache and
            // selectedItems stay as they were.
            val cachedSelectedItems = adapter.getAllItems()
                .filter { cachedSelectedItemsId.contains(it.itemId) }

            if (cachedSelectedItems.isNotEmpty()) {
                /* Restoring selected items model :) */
                selectedItems.clear()
                cachedSelectedItems.forEach { it.isSelected = true }
                selectedItems.addAll(cachedSelectedItems.toMutableList())
                cachedSelectedItemsId.clear()
            }
        }

        // This is a no-op when actionModeActive is already true.
        activateActionMode()

    }

    fun finishActionMode() {
        // Selection is saved before finish() so the ids are recorded before onDestroyActionMode
        // resets the list. Because onDestroyActionMode then clears the cache unless isToClearCache
        // is false, the saved ids only last if that flag was set beforehand.
        actionModeActive = false
        saveCurrentSelectionState()
        actionMode?.finish()
    }

    open fun inflateSelectAllButton() {
        // Only counts are compared: with 5 items, 3 of them with hasActions, and 3 selected, this
        // is true.
        val isAllItemsSelected = selectedItems.size ==
                adapter.getAllItems().filter { it.hasActions }.size

        fragment = EbkBaseSwipeDragNDropSelectAllFragment.newInstance(
            isAllItemsSelected
        ) { selectAll ->
            if (selectAll) {
                adapter.selectAllItems()
            } else {
                adapter.deselectAllItems()
            }
        }


        // onDestroyActionMode sets this back to null, which removes the button from whoever
        // observes it.
        selectionInfo?.collapseToolbarLiveData?.value = fragment

    }

    var actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Stored in the shared companion field so setActionModeTitle and selectionModeListener
            // can reach the mode later.
            mode?.let { actionMode = it }
            selectionInfo?.let { selectionInfo ->
                val menuResId = selectionInfo.menuResId
                actionMode?.menuInflater?.inflate(menuResId, menu)
            }

            /* Change status bar color */
            (context as? Activity)?.let { activity ->
                initialStatusBarColor = activity.window.statusBarColor

                // Color.YELLOW is used only when colorPrimaryContainer cannot be resolved from the
                // theme.
                switchStatusColor(
                    activity, activity.window.statusBarColor,
                    MaterialColors.getColor(activity, R.attr.colorPrimaryContainer, Color.YELLOW)
                )
            }
            inflateSelectAllButton()

            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Kept so selectionModeListener can enable or disable the select-all submenu entry;
            // returning false reports that the menu was not changed here.
            currentMenu = menu
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            item?.let {
                // The live selectedItems list is passed on, not a copy made here.
                selectionInfo?.onActionItemClickedCallback?.invoke(it, selectedItems)
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            selectionInfo?.onActionModeDestroyed?.invoke()

            fragment = null
            // The list goes back to list mode and loses its selection before the items are
            // re-enabled and the status bar color is restored.
            adapter.changeState(ListState.ListMode, true)
            adapter.clearSelectedItems()
            selectionInfo?.collapseToolbarLiveData?.value = null

            /* Enable All items */
            adapter.getAllItems().forEach {
                it.isEnabled = true
            }
            /* Restore status bar color */
            (context as? Activity)?.let { activity ->
                initialStatusBarColor?.let { color ->
                    switchStatusColor(
                        activity, activity.window.statusBarColor,
                        color
                    )
                }
            }

            if (isToClearCache) cachedSelectedItemsId.clear()

            actionModeActive = false
            actionMode = null

        }
    }

    val selectedItems = mutableListOf<EbkBaseSwipeDragNDropListItem<CD>>()

    /**
     * Receives whether every item with hasActions is selected; the title becomes the selected
     * count, for example "3".
     */
    var selectionModeListener: ((isAllItemsSelected: Boolean) -> Unit)? =
        { isAllItemsSelected ->
            /* Change actionMode title to number of selected items */
            setActionModeTitle(selectedItems.size.toString())
            /*Enable/Disable select all button */
            currentMenu?.let {
                subMenuTextEnable(
                    it, !isAllItemsSelected,
                    context.getString(R.string.general_selectAllLink)
                )
            }
            selectionInfo?.areAllItemsSelectedCallback?.invoke(isAllItemsSelected)

            actionMode?.menu?.let { menu ->
                /* Toggle menu items visibility */
                for (i in 0 until menu.size()) {
                    val menuItem = menu.getItem(i)
                    // When the selection is empty, every menu item is hidden.
                    menuItem.isVisible = selectedItems.isNotEmpty()
                }

                selectionInfo?.onPrepareActionModeCallback?.invoke(menu, selectedItems.size)
            }
        }

    /**
     * To set the title of [actionMode]
     */
    protected fun setActionModeTitle(title: String): ActionMode? {
        // Returns null when no action mode is active; the inner return exits the function with the
        // mode.
        return actionMode?.let { actionMode ->
            actionMode.title = title
            return actionMode
        }
    }


    protected fun activateActionMode() {
        if (!actionModeActive) {
            actionModeActive = true

            (context as AppCompatActivity).startSupportActionMode(actionModeCallback)
            selectionModeListener?.invoke(
                selectedItems.size == adapter.getAllItems().filter { it.hasActions }.size
            )

        }
    }

    /**
     * To enable/disable specific sub menu [submenuTitle] and return updated [Menu]
     */
    protected fun subMenuTextEnable(
        menu: Menu,
        enable: Boolean,
        submenuTitle: String,
    ): Menu {

        // Only one level of submenus is searched, and entries are matched by exact title text, so
        // a top-level item with that title is never changed.
        for (item in menu) {

            if (item.hasSubMenu()) {
                item.subMenu?.let { subMenu ->
                    for (i in 0 until subMenu.size()) {
                        val menuItem = subMenu.getItem(i)
                        if (menuItem.title.toString() == submenuTitle) {
                            menuItem.isEnabled = enable
                        }
                    }
                }
            }
        }

        return menu
    }

    /**
     * To create color transition for a specific period
     * @param colorFrom starting transition color
     * @param colorTo ending transition color
     * @param duration transition animation duration in milliseconds
     */
    protected fun switchStatusColor(
        activity: Activity,
        colorFrom: Int,
        colorTo: Int,
        duration: Long = ANIMATION_DURATION,
    ) {
        // ArgbEvaluator blends each color channel separately over the duration, which defaults to
        // 200 ms.
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        colorAnimation.duration = duration
        colorAnimation.addUpdateListener { animator ->
            activity.window.statusBarColor = animator.animatedValue as Int
        }
        colorAnimation.start()
    }

}
