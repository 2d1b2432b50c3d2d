package com.obledor.digital.app

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** C3: the PIN chosen in the start wizard of the first login (C5) signs the customer in again on the PIN page's keypad. */
@RunWith(RobolectricTestRunner::class)
class PinLoginJobTest {

    private lateinit var program: StartedProgram

    @After
    fun tearDown() = program.close()

    @Test
    fun pinKeypadSignsInAfterTheSessionEnded() {
        program = logInAsDemo()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        program.runUntil { it.current is PublicActivity && it.currentDestinationName() == "PreLoginApiAuthenticationFragment" }
        program.tap(R.id.buttonLogin)
        program.runUntil { it.currentDestinationName()?.startsWith("PinAndBiometrics") == true && it.pinKey("1") != null }

        // A wrong PIN is refused under the keypad; the customer rubs it out and types the right one.
        "2468".forEach { program.pinKey(it.toString())!!.performClick() }
        val refused = program.current.getString(R.string.pinLogin_invalidCodeMessage, "2")
        program.runUntil { refused in it.screenTexts() }
        repeat(4) { program.pinKey(null)!!.performClick() }
        "1357".forEach { program.pinKey(it.toString())!!.performClick() }
        program.runUntil { it.current is PrivateActivity && it.currentDestinationName() == "DashboardFragment" }
    }
}

/** The PIN page keypad's key that shows [digit]; for null, its backspace key. */
internal fun StartedProgram.pinKey(digit: String?): View? {
    val keypad = current.findViewById<RecyclerView>(R.id.pinKeyboard) ?: return null
    return (0 until keypad.childCount).map { keypad.getChildAt(it) }.firstOrNull { key ->
        if (digit == null) key.findViewById<View>(R.id.imageValue).tag == R.drawable.ic_backspace
        else key.findViewById<TextView>(R.id.textValue).let { it.isShown && it.text.toString() == digit }
    }
}
