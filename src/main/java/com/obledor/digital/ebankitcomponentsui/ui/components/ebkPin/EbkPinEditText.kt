/*
 * Wraps the keyboard's input connection for a PIN field so that each backspace calls
 * DeleteCallBack before normal handling runs. deleteSurroundingText turns a one-character delete
 * into DEL key down and up events, which go through sendKeyEvent, where the down event fires the
 * callback; every other delete or key goes straight to the wrapped connection.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

open class EbkPinEditText(context: Context, private val deleteCallBack: DeleteCallBack):
    AppCompatEditText(context) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        return EbkInputConnectionWrapper(super.onCreateInputConnection(outAttrs), true, deleteCallBack)
    }

    private class EbkInputConnectionWrapper(target: InputConnection?, mutable: Boolean, private val deleteCallBack: DeleteCallBack):
        InputConnectionWrapper(target, mutable) {

         override fun sendKeyEvent(event: KeyEvent?): Boolean {
            if (event != null) {
                // Only key-down fires the callback, so one down/up pair counts as one delete,
                // whether or not the field holds text.
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                    deleteCallBack.onDeleteCall()
                }
            }
            return super.sendKeyEvent(event)
        }

        /**
         * The && skips the up event when the down event returns false.
         */
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // A single-character backspace is turned into DEL key down/up events
            return if (beforeLength == 1 && afterLength == 0) {
                (sendKeyEvent(
                    KeyEvent(
                        KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL
                    )
                ) &&
                        sendKeyEvent(
                            KeyEvent(
                                KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_DEL
                            )
                        ))
            } else super.deleteSurroundingText(
                beforeLength,
                afterLength
            )
        }
    }

    interface DeleteCallBack {
        fun onDeleteCall()
    }

}
