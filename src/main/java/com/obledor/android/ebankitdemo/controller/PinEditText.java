/*
 * Edit text that lets a listener intercept backspace from a soft keyboard, whether it comes as a
 * DEL key event or as a one-character delete. onCreateInputConnection wraps the platform
 * connection in PinInputConnection, which turns such a delete into DEL down and up events and
 * offers each DEL down to onBackspaceClickListener first.
 */
package com.obledor.android.ebankitdemo.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import java.io.Serializable;

import androidx.appcompat.widget.AppCompatEditText;

public class PinEditText extends AppCompatEditText implements Serializable {

    private OnBackspaceClickListener onBackspaceClickListener;

    public PinEditText(Context context) {
        super(context);
    }

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Passing true for mutable allows the wrapped target to be swapped later with setTarget.
        return new PinInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setOnBackspaceClickListener(OnBackspaceClickListener onBackspaceClickListener) {
        this.onBackspaceClickListener = onBackspaceClickListener;
    }

    /**
     * Return true to consume the backspace; the connection then reports the key event as not sent.
     */
    public interface OnBackspaceClickListener extends Serializable {

        boolean onBackspaceClick();
    }

    public class PinInputConnection extends InputConnectionWrapper {

        public PinInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // a single-character backward delete is handled as a backspace key press
            if (beforeLength == 1 && afterLength == 0) {
                // If the listener consumes the DOWN event, sendKeyEvent returns false, the UP
                // event is never sent, and the delete reports failure.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

                // Only DEL presses reach the listener; key releases and other keys always go to
                // the wrapped connection.
                if (onBackspaceClickListener != null && onBackspaceClickListener.onBackspaceClick()) {
                    return false;
                }
            }

            return super.sendKeyEvent(event);
        }
    }
}
