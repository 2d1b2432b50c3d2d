/*
 * Lets a list report which positions are sticky headers, and set up or tear down a header's view.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders

import android.view.View

interface StickyHeaders {
    interface ViewSetup {
        fun setupStickyHeaderView(stickyHeader: View)
        fun teardownStickyHeaderView(stickyHeader: View)
    }

    fun isStickyHeader(position: Int): Boolean
}
