/*
 * Reacts to focus changes on the EbkEditText. Each change refreshes the field first. Gaining focus
 * hides the bottom message view, and losing it runs the error check. Then the event is forwarded
 * to any listener stored on the edit text.
 */
package android.ebankit.com.uicomponents.editTextView;

import android.view.View;

public final class EbkEditTextFocusListener implements View.OnFocusChangeListener {
    public final EbkEditText editText;

    public EbkEditTextFocusListener(EbkEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        editText.refreshEditText();

        if (hasFocus) {
            // customEditTextInterface must be an EditTextInterfaceImpl, which EbkEditTextView sets.
            EditTextInterfaceImpl editTextContainer = (EditTextInterfaceImpl) editText.customEditTextInterface;
            editTextContainer.editTextView.errorView.setVisibility(View.GONE);
            editText.focused = true;
        } else {
            editText.focused = false;
            // Focus is cleared before the error check runs, so setErrorState sees the field as
            // unfocused.
            editText.setErrorState();
        }

        if (editText.onFocusChangeListener != null) {
            // editText.focused was just set to match hasFocus, so the forwarded value equals the
            // event's own.
            editText.onFocusChangeListener.onFocusChange(v, editText.focused);
        }
    }
}
