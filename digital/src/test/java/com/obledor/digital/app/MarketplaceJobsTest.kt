package com.obledor.digital.app

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obledor.digital.R
import com.obledor.digital.marketplaceChequesUI.features.components.previewComponent.PreviewComponentFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The marketplace pages the program reaches from its own links. */
@RunWith(RobolectricTestRunner::class)
class MarketplaceJobsTest : SignedInAsDemo() {

    /** M2: a deposited cheque's movement (the account's movements, then its cheque images page 5048) opens the front photo, from the bank, full screen (1040). */
    @Test
    fun depositedChequeMovementShowsThePhotoOfItsFront() {
        program.openProductList("Everyday Account")
        program.tap("Everyday Account")
        program.runUntil { it.currentDestinationName() == "OrchestratorProductDetailsFragment" && "250.00 EUR" in it.screenTexts() }
        val start = System.currentTimeMillis()
        program.runUntil { System.currentTimeMillis() - start > 1_500 }
        program.tap("250.00 EUR")
        program.runUntil { it.screenTexts().containsAll(listOf("Deposit a cheque", "front", "back")) }
        program.tap("front")
        program.runUntil { preview()?.view?.findViewById<ImageView>(R.id.previewCheckIv)?.drawable != null }
        assertEquals("Front of the cheque", preview()!!.view!!.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        // The stand-in's picture of the cheque's front.
        assertEquals(320, (preview()!!.view!!.findViewById<ImageView>(R.id.previewCheckIv).drawable as BitmapDrawable).bitmap.width)
    }

    private fun preview(): PreviewComponentFragment? {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all((program.current as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<PreviewComponentFragment>().firstOrNull()
    }
}
