/*
 * Switches an EbkEditTextView between masked and visible input when its toggle button is clicked.
 * Every index takes the same path. It reads the view's passwordVisible flag, sets the edit text's
 * input type, and swaps the toggle icon and its accessibility description. Then it flips the flag
 * and the clicked view's selected state, and refreshes the edit text. The flag is read before it
 * is flipped, so each click reverses whatever state the previous click left behind.
 */
package app.ui.click;

import android.content.Context;
import android.ebankit.com.uicomponents.editTextView.EbkEditText;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;


import android.ebankit.com.uicomponents.editTextView.EditTextViewUpdateRunnable;
import com.obledor.android.ebankitdemo.R;

/**
 * Payload is untyped: EbkEditTextView builds it for its password toggle (index 5), and every
 * index treats the payload as that EbkEditTextView. Another payload throws ClassCastException on
 * click.
 */
public final class PasswordToggleClickListener implements View.OnClickListener {
    public final int index;
    public final Object payload;

    public PasswordToggleClickListener(int index, Object payload) {
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            default:
                {
                    EbkEditTextView editTextView = (EbkEditTextView) payload;
                    boolean passwordVisible = editTextView.passwordVisible;
                    Context context = editTextView.context;
                    if (passwordVisible) {
                        // Restore the original input type
                        editTextView.editText.setEditTextInputType(editTextView.editTextInputType);
                        editTextView.passwordToggleButton.setImageDrawable(context.getDrawable(R.drawable.uic_password_toggle));
                        editTextView.passwordToggleButton.setContentDescription(editTextView.editText.getmContentDescription() + System.lineSeparator()
                                + editTextView.getResources().getString(R.string.showPassword) + System.lineSeparator());
                        // The update runnable goes to the edit text's message queue, so it runs
                        // after this click handler returns and after the refresh calls below.
                        editTextView.editText.post(new EditTextViewUpdateRunnable(editTextView));
                    } else {
                        // Show the content as plain text or plain digits
                        if (editTextView.editTextInputType.equals(EbkEditText.InputType.passwordString)) {
                            // Only passwordString maps back to anyString; every other masked type
                            // is shown as wholeNumber.
                            editTextView.editText.setEditTextInputType(EbkEditText.InputType.anyString);
                        } else {
                            editTextView.editText.setEditTextInputType(EbkEditText.InputType.wholeNumber);
                        }
                        editTextView.passwordToggleButton.setImageDrawable(context.getDrawable(R.drawable.uic_password_toggle_hidden));
                        editTextView.passwordToggleButton.setContentDescription(editTextView.editText.getmContentDescription() + System.lineSeparator()
                                + editTextView.getResources().getString(R.string.accessibility_hide_password) + System.lineSeparator());
                        editTextView.editText.post(new EditTextViewUpdateRunnable(editTextView));
                    }
                    view.setSelected(!view.isSelected());
                    // XOR with true inverts the flag. It has to come after the branch above,
                    // because that branch chose the new input type from the old value.
                    editTextView.passwordVisible ^= true;
                    EbkEditText editText = editTextView.editText;
                    // These calls run right away, after the input type has changed, while the
                    // posted runnable waits until this handler returns.
                    editText.refreshEditText();
                    editText.applyAttributes();
                    editText.refreshDrawableState();
                    break;
                }
        }
    }
}
