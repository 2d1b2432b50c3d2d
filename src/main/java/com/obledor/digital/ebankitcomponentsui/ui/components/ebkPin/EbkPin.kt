package com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkPinViewBinding

/**
 * A PIN input of pinLength one-digit boxes. Typing a digit moves to the next box and a backspace on
 * an empty box goes back to the previous one. The completed listener runs when the last box is
 * filled, the cleared listener when a completed PIN loses a digit. Below the boxes an error message
 * can be shown until the PIN is cleaned.
 */
open class EbkPin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val pinLength: Int = DEFAULT_PIN_LENGTH
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_PIN_LENGTH = 4
    }

    private val binding: EbkPinViewBinding = EbkPinViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val digits: List<EbkPinEditText>
    private var onPinCompleted: (() -> Unit)? = null
    private var onPinCleared: (() -> Unit)? = null
    private var wasCompleted = false

    init {
        orientation = VERTICAL
        digits = (0 until pinLength).map { index -> createDigit(index) }
        digits.forEach { binding.pinNumbers.addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        binding.bottomMessage.visibility = View.GONE
    }

    fun getPin(): String = digits.joinToString("") { it.text?.toString().orEmpty() }

    fun isPinCompleted(): Boolean = digits.all { it.text?.length == 1 }

    fun pinMatch(regex: Regex): Boolean = regex.containsMatchIn(getPin())

    fun setOnPinCompleted(listener: () -> Unit) {
        onPinCompleted = listener
    }

    fun setOnPinCleared(listener: () -> Unit) {
        onPinCleared = listener
    }

    fun selectFirstEditText() {
        digits.firstOrNull()?.requestFocus()
    }

    /**
     * Shows [message] under the boxes; [accessibilityMessage] is what screen readers announce.
     */
    fun showError(@StringRes message: Int, @StringRes accessibilityMessage: Int = message) {
        binding.messageText.setText(message)
        binding.messageText.contentDescription = context.getString(accessibilityMessage)
        binding.messageIcon.setImageResource(R.drawable.ic_textfield_error)
        binding.bottomMessage.visibility = View.VISIBLE
        binding.messageText.announceForAccessibility(context.getString(accessibilityMessage))
    }

    /**
     * Shows an already resolved [message] under the boxes, as error texts from the server come;
     * a null message shows the error icon alone.
     */
    fun showError(message: String?, accessibilityMessage: String? = message) {
        binding.messageText.text = message.orEmpty()
        binding.messageText.contentDescription = accessibilityMessage ?: message
        binding.messageIcon.setImageResource(R.drawable.ic_textfield_error)
        binding.bottomMessage.visibility = View.VISIBLE
        (accessibilityMessage ?: message)?.let { binding.messageText.announceForAccessibility(it) }
    }

    /**
     * Puts [number] in the first empty box, for keypads drawn by the screen instead of the system
     * keyboard. A full PIN takes no more digits.
     */
    fun addNumber(number: String) {
        digits.firstOrNull { it.text.isNullOrEmpty() }?.setText(number.take(1))
    }

    /**
     * Moves the focus to the first empty box (the last box once the PIN is full).
     */
    fun selectNextEditText() {
        (digits.firstOrNull { it.text.isNullOrEmpty() } ?: digits.lastOrNull())?.requestFocus()
    }

    /**
     * Empties the last filled box and puts the focus on it, as a keypad's backspace does.
     */
    fun dropLastInput() {
        digits.lastOrNull { !it.text.isNullOrEmpty() }?.apply {
            text?.clear()
            requestFocus()
        }
    }

    /**
     * Clears the error state: hides the message. The digits stay (the PIN checks call it on a valid PIN, which is then sent).
     */
    fun cleanState() {
        binding.bottomMessage.visibility = View.GONE
    }

    private fun createDigit(index: Int): EbkPinEditText {
        lateinit var digit: EbkPinEditText
        digit = EbkPinEditText(context, object : EbkPinEditText.DeleteCallBack {
            override fun onDeleteCall() {
                if (digit.text.isNullOrEmpty() && index > 0) {
                    digits[index - 1].apply {
                        text?.clear()
                        requestFocus()
                    }
                }
            }
        })
        digit.apply {
            gravity = Gravity.CENTER
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            filters = arrayOf(InputFilter.LengthFilter(1))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 1 && index < pinLength - 1) digits[index + 1].requestFocus()
                    onDigitsChanged()
                }
            })
        }
        return digit
    }

    private fun onDigitsChanged() {
        val completed = isPinCompleted()
        if (completed && !wasCompleted) onPinCompleted?.invoke()
        if (!completed && wasCompleted) onPinCleared?.invoke()
        wasCompleted = completed
    }
}
