/*
 * Builds the text that accessibility services read for the wrapped EbkEditText. It adds the label
 * (skipped for password input types), then the current value unless it equals the label, then the
 * bottom message when the state is Error or Success. The message is reached through
 * customEditTextInterface, which must be an EditTextInterfaceImpl holding the EbkEditTextView.
 */
package android.ebankit.com.uicomponents.editTextView;

import app.ui.helpers.ValidationState;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class EbkEditTextAccessibilityDelegate extends View.AccessibilityDelegate {
    public final EbkEditText editText;

    public EbkEditTextAccessibilityDelegate(EbkEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);

        String infoString = "";

        // Label, skipped for password fields
        if (!editText.editTextInputType.equals(EbkEditText.InputType.passwordString) && !editText.editTextInputType.equals(EbkEditText.InputType.passwordNumber)
                && editText.labelText != null)
        {
            // The line separator keeps the label apart from the value that follows it.
            infoString += editText.labelText + System.lineSeparator();
        }

        // EditText's value
        if (info.getText() != null) {
            // A value equal to the label is left out, so a node whose text is only the label is
            // not read twice.
            if (editText.labelText == null || !editText.labelText.toString().equals(info.getText().toString())) {
                infoString = new StringBuilder(infoString)
                        .append(info.getText().toString())
                        .toString();
            }
        }

        // Bottom message
        if (editText.actualState == ValidationState.Error || editText.actualState == ValidationState.Success) {
            // The message is appended right after the value, with no separator between them.
            infoString = new StringBuilder(infoString)
                    .append(((EditTextInterfaceImpl) editText.customEditTextInterface).editTextView.bottomMessageText)
                    .toString();
        }

        // Replaces the text that super put on the node. With no label, no value and a neutral
        // state, this is the empty string.
        info.setText(infoString);
    }
}
