/*
 * Sets up an AppCompat SearchView held in a menu item's action view: its plate, close button and
 * text styling, plus focus, query and expand listeners. setupSearchView stores the focus and query
 * callbacks in this object's shared fields before handing the view to the private helpers. The
 * listeners read those fields when they fire, so each new setup call also redirects the listeners
 * of any search view set up earlier. Submitting collapses the item and clears the text, and
 * collapsing after an expansion runs the optional close callback.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import com.obledor.digital.ebankitcomponentsui.R
import com.google.android.material.color.MaterialColors

object SearchViewHelper {
    /**
     * Shared by all search views set up through this object; the latest setupSearchView call wins.
     */
    private var mFocusCallback: ((Boolean) -> Unit)? = null
    private var mQueryTextChangeCallback: ((String?) -> Unit)? = null

    fun setupSearchView(
        menu: Menu,
        idMenu: Int,
        context: Context,
        hint: String,
        contentDescription: String,
        mFocusCallback: ((Boolean) -> Unit)?,
        mQueryTextChangeCallback: ((String?) -> Unit)?,
        mQueryCloseSearchCallback: (() -> Unit)? = null
    ) {
        SearchViewHelper.mFocusCallback = mFocusCallback
        SearchViewHelper.mQueryTextChangeCallback = mQueryTextChangeCallback

        // A menu without idMenu is left untouched; if the item's action view is not a SearchView,
        // the cast throws.
        menu.findItem(idMenu)?.apply {
            val searchView = actionView as SearchView
            // Lifts SearchView's width cap so the expanded field can fill the available toolbar
            // width.
            searchView.maxWidth = Integer.MAX_VALUE

            createSearchView(searchView, hint, contentDescription, context)

            searchView.setOnQueryTextListener(getSearchQueryTextListener(this, searchView))

            setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                // Guards the close callback so that a collapse without an earlier expand does not
                // fire it.
                var isExpanded = false

                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    isExpanded = true
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    if (isExpanded) {
                        isExpanded = false
                        mQueryCloseSearchCallback?.invoke()
                    }
                    return true
                }
            })
        }
    }

    private fun createSearchView(
        searchView: SearchView,
        hint: String,
        mContentDescription: String,
        context: Context,
    ) {
        searchView.imeOptions = EditorInfo.IME_ACTION_DONE
        searchView.queryHint = hint
        searchView.contentDescription = mContentDescription

        // The plate starts with the focused background, and the focus listener then swaps it on
        // each focus change. Each !! lookup fails at once if the internal view id is absent.
        val searchPlate = searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)!!
        searchPlate.setBackgroundResource(R.drawable.search_background_focused)

        setupSearchClear(searchView, context)

        setupSearchText(searchView, searchPlate, context)
    }

    private fun setupSearchClear(searchView: SearchView, context: Context) {
        searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)!!.apply {
            setImageResourceAndTag(R.drawable.ic_navbar_close)
            contentDescription = context.getString(R.string.accessibilityGeneral_clearText)
        }
    }

    private fun setupSearchText(searchView: SearchView, searchPlate: View, context: Context) {
        searchView.apply {
            findViewById<EditText>(androidx.appcompat.R.id.search_src_text)!!.apply {
                // Each theme color falls back to yellow when the attribute cannot be resolved from
                // the context's theme.
                typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)

                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.searchEditTextSize)
                )
                setTextColor(
                    MaterialColors.getColor(
                        context,
                        R.attr.colorOnSurface,
                        Color.YELLOW
                    )
                )
                setHintTextColor(
                    MaterialColors.getColor(
                        context,
                        R.attr.colorSearchHint,
                        Color.YELLOW
                    )
                )

                // The focus callback is read from the shared field at each focus change, not
                // captured here.
                setOnFocusChangeListener { _, focused ->
                    mFocusCallback?.invoke(focused)

                    if (focused) searchPlate.setBackgroundResource(R.drawable.search_background_focused)
                    else searchPlate.setBackgroundResource(R.drawable.search_background)
                }
            }
        }
    }

    private fun getSearchQueryTextListener(
        item: MenuItem,
        searchView: SearchView,
    ): SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
        // Collapses the item, then empties the query with submit set to false so clearing does not
        // submit again, then drops focus; returning true marks the submit as handled.
        override fun onQueryTextSubmit(query: String?) = true.also {
            item.collapseActionView()
            searchView.setQuery("", false)
            searchView.clearFocus()
        }

        // Every text change, empty or null, is forwarded to the stored callback and reported as
        // handled.
        override fun onQueryTextChange(newText: String?) = true.also {
            mQueryTextChangeCallback?.invoke(newText)
        }
    }
}
