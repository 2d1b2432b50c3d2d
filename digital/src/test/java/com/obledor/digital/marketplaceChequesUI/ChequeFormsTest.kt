package com.obledor.digital.marketplaceChequesUI

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.ProductsListOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.products.ProductsListServiceInput
import com.obledor.digital.ebankitbase.features.useCases.accounting.products.ProductsListUseCase
import com.obledor.digital.ebankitbaseui.PrivatePages
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.marketplaceChequesUI.features.components.depositChequeImageView.DepositChequeImageView
import com.obledor.digital.marketplaceChequesUI.features.depositCheque.orchestrator.fragment.DepositChequeFragment
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment.CreateStopChequesFragment
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.fragment.StopChequesListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The cheque forms filled on their pages and continued to the confirmation and the result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChequeFormsTest {

    private val screens = PrivatePages()

    @After
    fun tearDown() = screens.close()

    /** M5 + M4: a stop placed on one cheque on its page (5042), confirmed and done, is listed on the stop-cheques page (5041). */
    @Test
    fun stopPlacedOnThePageIsListed() {
        screens.open(R.navigation.marketplace_cheques_nav, R.id.createStopChequeFragment)
        screens.runUntil { screens.step<CreateStopChequesFragment>()?.view?.findViewById<View>(R.id.reasonPicker)?.isEnabled == true && "Continue" in screens.texts() }
        field(R.id.chequeNumber).setText("4321")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screens.activity.findViewById<View>(R.id.reasonPicker).findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkPickerEditText).performClick()
        tapInDialog("Stolen")
        // The date on the cheque, as the date selector's calendar hands it back: yesterday.
        screens.activity.findViewById<EbkDateSelectorView>(R.id.chequeDate).setSelectedDateTimestamp(System.currentTimeMillis() - 86_400_000)
        screens.click("Continue")
        screens.runUntil { screens.step<CreateStopChequesFragment>() == null && "Stolen" in screens.texts() }
        screens.click("Continue")
        screens.runUntil { "A stop was placed on cheque 4321." in screens.texts() }

        screens.open(R.navigation.marketplace_cheques_nav, R.id.stopChequesFragment)
        screens.runUntil { screens.step<StopChequesListFragment>() != null && screens.texts().any { "4321" in it } }
    }

    /** M1: a cheque deposited on its page (5046), both photos chosen and uploaded and the amount typed, is confirmed and credited to the account. */
    @Test
    fun chequeDepositedOnThePageIsCredited() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        val before = balance("ACC-1001-01")
        screens.open(R.navigation.marketplace_cheques_nav, R.id.depositChequeFragment)
        screens.runUntil { screens.step<DepositChequeFragment>() != null && "Everyday Account - ***8901" in screens.texts() }
        for (side in listOf(R.id.rdcFrontCheque, R.id.rdcBackCheque)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            screens.activity.findViewById<View>(side).performClick()
            tapInDialog("Choose a photo")
            // The photo the gallery hands back.
            val picked = shadowOf(screens.activity).nextStartedActivityForResult
            shadowOf(screens.activity).receiveResult(picked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo())))
            screens.runUntil { screens.activity.findViewById<DepositChequeImageView>(side).hasImageAttached }
        }
        field(R.id.amountEbkTxtField).setText("123.45")
        screens.click("Continue")
        screens.runUntil { screens.step<DepositChequeFragment>() == null && "Deposit to" in screens.texts() }
        screens.click("Continue")
        screens.runUntil { screens.texts().any { it.startsWith("123.45 EUR was deposited to") } }
        assertEquals(before + 123.45, balance("ACC-1001-01"), 0.001)
    }

    private fun field(id: Int): EditText = views(screens.activity.findViewById(id)).filterIsInstance<EditText>().first()

    private fun photo(): File = File.createTempFile("cheque", ".png").apply {
        outputStream().use { Bitmap.createBitmap(320, 140, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun balance(id: String): Double = screens.session.call {
        ((screens.session.koin.get<ProductsListUseCase>()(ProductsListServiceInput()) as UseCaseResult.Success).data as ProductsListOutput)
            .contents.orEmpty().single { it.internalId == id }.balances!!.single { it.type == 1 }.amount
    }

    /** Taps [text] in the popup or picker list the page shows: the text, or the nearest view around it that takes the tap. */
    private fun tapInDialog(text: String) {
        screens.runUntil { dialogLabel(text) != null }
        var target: View = dialogLabel(text)!!
        while (!target.isClickable && target.parent is ViewGroup) {
            val row = target.parent as ViewGroup
            target = (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { it.isClickable && it.isShown } ?: row
        }
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialogLabel(text: String): TextView? =
        screens.allFragments(screens.activity.supportFragmentManager.fragments).filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog?.window?.decorView }.flatMap { views(it) }.filterIsInstance<TextView>()
            .firstOrNull { it.isShown && it.text.toString() == text }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
