package com.obledor.digital.app

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.obledor.digital.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The optional update the bank published, offered on the profile of a customer whose app is older. */
@RunWith(RobolectricTestRunner::class)
class ReleaseNotesJobTest : SignedInAsDemo() {

    /** The profile says a new version is available; its "Update" link opens the store page the bank published. */
    @Test
    fun profileOffersTheOptionalUpdate() {
        program.runUntil { it.toolbarButton() != null }
        program.toolbarButton()!!.performClick()
        val label = program.current.getString(R.string.myProfile_releaseUpdateLabel)
        program.runUntil { it.currentDestinationName() == "MyProfileFragment" && it.screenTexts().any { t -> t.startsWith(label) } }
        val link = program.current.findViewById<TextView>(R.id.updateAvailableTv)
        val text = link.text as Spanned
        // A tap on the link's word, as the link's movement method hands it to the span there.
        text.getSpans(text.indexOf(program.current.getString(R.string.myProfile_releaseUpdateButton)), text.length, ClickableSpan::class.java)
            .single().onClick(link)
        val store = shadowOf(program.current).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.obledor.digital", store.dataString)
    }

    /** The dashboard's toolbar button with the customer's picture. */
    private fun StartedProgram.toolbarButton(): ImageButton? {
        return views(current.window.decorView).filter { it.id == R.id.toolbar && it.isShown }.flatMap { views(it) }
            .filterIsInstance<ImageButton>().firstOrNull { it.isShown }
    }
}
