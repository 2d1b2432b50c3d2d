/*
 * Builds the text an accessibility service reads for the check box: the content description,
 * followed on a new line by the error text while the box is in the error state.
 */
package android.ebankit.com.uicomponents.checkBox;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import app.ui.helpers.ValidationState;

/**
 * Reads the check box's content description, and its error text while it shows the error state.
 */
public final class CheckBoxAccessibilityDelegate extends View.AccessibilityDelegate {

    public final EbkCheckBox ebkCheckBox;

    public CheckBoxAccessibilityDelegate(EbkCheckBox ebkCheckBox) {
        this.ebkCheckBox = ebkCheckBox;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // A missing description becomes an empty string, so an error alone is read as a line
        // separator followed by the message.
        String text = ebkCheckBox.contentDescription != null ? ebkCheckBox.contentDescription : "";
        if (ebkCheckBox.state == ValidationState.Error && ebkCheckBox.errorText != null) {
            text = text + System.lineSeparator() + ebkCheckBox.errorText;
        }
        info.setText(text);
    }
}
