/*
 * Builds EbkExpandableView directly from Robolectric attribute sets under EbkM3Theme. It checks
 * that isOpened="true" opens the view, that a missing isOpened leaves it closed, and that leaving
 * out the handle and content view ids makes the constructor throw IllegalArgumentException.
 */
package com.obledor.digital.ebankitcomponentsui

import android.view.ContextThemeWrapper
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * EbkExpandableView takes its open state and its handle and content children from its XML
 * attributes (R.styleable.EbkExpandableView).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EbkExpandableViewAttributesTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.EbkM3Theme)

    /**
     * isOpened is added only when it is not null; withChildren = false leaves out both
     * handleViewId and contentViewId.
     */
    private fun attributes(isOpened: String?, withChildren: Boolean = true) = Robolectric.buildAttributeSet().apply {
        isOpened?.let { addAttribute(R.attr.isOpened, it) }
        if (withChildren) {
            addAttribute(R.attr.handleViewId, "@id/ebkGroupListSectionItemPanel")
            addAttribute(R.attr.contentViewId, "@id/ebkGroupListSectionItemDummyPanel")
        }
    }.build()

    @Test
    fun theOpenStateAndTheRequiredChildrenComeFromTheAttributes() {
        assertTrue(EbkExpandableView(context, attributes(isOpened = "true")).isOpen())
        assertFalse(EbkExpandableView(context, attributes(isOpened = null)).isOpen())
        // With both view ids missing, the constructor itself must throw.
        assertThrows(IllegalArgumentException::class.java) {
            EbkExpandableView(context, attributes(isOpened = "true", withChildren = false))
        }
    }
}
