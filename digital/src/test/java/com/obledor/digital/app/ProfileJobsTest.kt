package com.obledor.digital.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.obledor.digital.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import de.hdodenhof.circleimageview.CircleImageView
import java.io.ByteArrayOutputStream
import java.time.Duration

/**
 * The demo customer's profile (two contracts), opened from the dashboard's toolbar: its photo, switch contract, log out,
 * and through its security menu the password and PIN changes, each followed by the next sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    private lateinit var program: StartedProgram

    @Before
    fun openProfile() {
        program = logInAsDemo()
        // The dashboard's toolbar button with the customer's picture opens the profile.
        program.runUntil { it.shown<ImageButton>(R.id.toolbar) != null }
        program.shown<ImageButton>(R.id.toolbar)!!.performClick()
        program.runUntil { it.currentDestinationName() == "MyProfileFragment" && it.shown<EbkButton>(R.id.logoutButton) != null }
    }

    @After
    fun tearDown() = program.close()

    /** A photo picked from the gallery for the profile is kept by the bank: the profile opened again shows it. */
    @Test
    fun pickedPhotoIsKeptByTheBank() {
        // The phone's part: the customer lets the program read their pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val profile = program.current
        program.shown<CircleImageView>(R.id.userProfilePictureIv)!!.performClick()
        program.tapInPopup(program.current.getString(R.string.myProfile_changeProfilePhotoDialogSecondButtonText))
        // The image picker opens the phone's gallery; the customer picks a red picture, which it receives as a content URI.
        program.runUntil { it.current is ImagePickerActivity && shadowOf(it.current).peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_GET_CONTENT }
        val picker = program.current
        val picture = Uri.parse("content://media/external/images/media/42")
        val red = ByteArrayOutputStream().also { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(picker.contentResolver).registerInputStream(picture, red.toByteArray().inputStream())
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture))
        // The picker hands its cropped picture back to the profile, which sends it to the bank.
        program.current = profile
        shadowOf(profile).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        program.runUntil { it.pictureIsRed() }

        // The profile opened again shows the bank's picture.
        (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        program.runUntil { it.currentDestinationName() == "DashboardFragment" }
        program.shown<ImageButton>(R.id.toolbar)!!.performClick()
        program.runUntil { it.currentDestinationName() == "MyProfileFragment" && it.pictureIsRed() }
    }

    private fun StartedProgram.pictureIsRed(): Boolean {
        val bitmap = (shown<CircleImageView>(R.id.userProfilePictureIv)?.drawable as? BitmapDrawable)?.bitmap ?: return false
        val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60
    }

    /** The other contract chosen in the switch list restarts the private area on that contract's own products. */
    @Test
    fun switchedContractShowsItsOwnProducts() {
        program.shown<ImageView>(R.id.switchProfileButton)!!.performClick()
        program.tapInPopup("Morgan Design Ltd")
        program.runUntil { it.current is PrivateActivity && it.currentDestinationName() == "DashboardFragment" && "Business Account" in it.screenTexts() }
        assertFalse(program.screenTexts().toString(), "Everyday Account" in program.screenTexts())
    }

    /** The profile's log-out button, confirmed in its popup, ends the session and returns to the pre-login page. */
    @Test
    fun logoutReturnsToPreLogin() {
        program.shown<EbkButton>(R.id.logoutButton)!!.findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkButton).performClick()
        program.tapInPopup(program.current.getString(R.string.myProfile_logoutPopupPositiveButton))
        program.runUntil { it.current is PublicActivity && it.currentDestinationName() == "PreLoginApiAuthenticationFragment" }
    }

    /** A log-out the bank cannot be reached for leaves the profile usable: its header's log-out button takes taps again and back leaves the page. */
    @Test
    fun failedLogoutLeavesTheProfileUsable() {
        program.server.stop()
        program.shown<EbkButton>(R.id.logoutButton)!!.findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkButton).performClick()
        program.tapInPopup(program.current.getString(R.string.myProfile_logoutPopupPositiveButton))
        program.runUntil { it.current.getString(R.string.myProfile_logoutErrorMessage) in it.dialogTexts() + it.screenTexts() }
        assertTrue(program.shown<EbkButton>(R.id.logoutButton)!!.isEnabled)
        (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        program.runUntil { it.currentDestinationName() == "DashboardFragment" }
    }

    /** The password changed on the security menu's form ends the session; the old one is then refused, the new one signs in. */
    @Test
    fun changedPasswordSignsInAndTheOldOneIsRefused() {
        program.tap(program.current.getString(R.string.menu_security))
        program.tap(program.current.getString(R.string.menu_changePassword))
        program.runUntil { it.field(R.id.changePasswordInputFormConfirmPasswordEtf) != null }
        program.field(R.id.changePasswordInputFormOldPasswordEtf)!!.setText("Demo1234")
        program.field(R.id.changePasswordInputFormNewPasswordEtf)!!.setText("Garden2027")
        program.field(R.id.changePasswordInputFormConfirmPasswordEtf)!!.setText("Garden2027")
        program.tap(program.current.getString(R.string.trx_default_action_1))
        program.tap(program.current.getString(R.string.transactionEnd_doneButton))
        program.tapInPopup(program.current.getString(R.string.general_ok))
        program.runUntil { it.current is PublicActivity && it.currentDestinationName() == "PreLoginApiAuthenticationFragment" }

        // The PIN page's password login: the old password is refused, the new one signs in.
        program.tap(R.id.buttonLogin)
        program.runUntil { it.currentDestinationName()?.startsWith("PinAndBiometrics") == true }
        program.tap(R.id.loginWithPassword)
        program.runUntil { it.field(R.id.passwordEt) != null }
        program.field(R.id.passwordEt)!!.setText("Demo1234")
        program.tap(R.id.continueButton)
        program.runUntil { it.current.getString(R.string.preLogin_error) in it.dialogTexts() }
        // The customer types the new one: the Continue button takes no second tap within a second of the last (EbkButton's guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        program.field(R.id.passwordEt)!!.setText("Garden2027")
        program.tap(R.id.continueButton)
        program.runUntil { it.current is PrivateActivity && it.currentDestinationName() == "DashboardFragment" }
    }

    /** The PIN changed on the security menu's PIN page is the one the keypad takes once the session has ended. */
    @Test
    fun changedPinSignsIn() {
        program.tap(program.current.getString(R.string.menu_security))
        program.tap(program.current.getString(R.string.menu_pinSettings))
        program.runUntil { it.shown<EbkPin>(R.id.confirmPinComponent) != null }
        mapOf(R.id.currentPinComponent to "1357", R.id.newPinComponent to "2580", R.id.confirmPinComponent to "2580").forEach { (id, pin) ->
            pin.forEach { program.shown<EbkPin>(id)!!.addNumber(it.toString()) }
        }
        program.shown<EbkButton>(R.id.changePinSaveButton)!!.findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkButton).performClick()
        program.runUntil { it.shown<EbkPin>(R.id.confirmPinComponent) == null }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        program.runUntil { it.current is PublicActivity && it.currentDestinationName() == "PreLoginApiAuthenticationFragment" }
        program.tap(R.id.buttonLogin)
        program.runUntil { it.pinKey("2") != null }
        "2580".forEach { program.pinKey(it.toString())!!.performClick() }
        program.runUntil { it.current is PrivateActivity && it.currentDestinationName() == "DashboardFragment" }
    }

    /** The shown view of type [T] with [id] (for the toolbar: the shown button inside it). */
    private inline fun <reified T : View> StartedProgram.shown(id: Int): T? {
        val holder = views(current.window.decorView).filter { it.id == id && it.isShown }
        return (holder.filterIsInstance<T>() + holder.flatMap { views(it) }.filterIsInstance<T>().filter { it.isShown }).firstOrNull()
    }
}
