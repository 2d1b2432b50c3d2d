/*
 * Gives the alert's root view one spoken text built from the dialog's title and message objects.
 * The text is read live from the dialog fragment on every call, so later changes to its fields are
 * heard. Both accessibility hooks follow the same rule: when both texts exist they are joined by
 * the platform line separator, and otherwise whichever one exists is used.
 */
package app.alert;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AlertAccessibilityDelegate extends View.AccessibilityDelegate {
    public final AlertDialogFragment alertDialog;

    public AlertAccessibilityDelegate(AlertDialogFragment alertDialogFragment) {
        this.alertDialog = alertDialogFragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        AlertTextObject alertTextObject = this.alertDialog.primaryText;
        String str = "";
        // With title "Error" and message "Try again", the node text is "Error", the line
        // separator, then "Try again"; with neither text it stays the empty string.
        if (alertTextObject == null || this.alertDialog.secondaryText == null) {
            AlertTextObject alertTextObject2 = this.alertDialog.secondaryText;
            if (alertTextObject2 != null) {
                str = alertTextObject2.textContent;
            } else if (alertTextObject != null) {
                str = alertTextObject.textContent;
            }
        } else {
            str = this.alertDialog.primaryText.textContent + System.lineSeparator() + this.alertDialog.secondaryText.textContent;
        }
        accessibilityNodeInfo.setText(str);
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // Unlike the node-info hook, super is not called here, and when neither text exists
        // nothing is added to the event.
        AlertTextObject alertTextObject = this.alertDialog.primaryText;
        if (alertTextObject == null || this.alertDialog.secondaryText == null) {
            if (this.alertDialog.secondaryText != null) {
                accessibilityEvent.getText().add(this.alertDialog.secondaryText.textContent);
                return;
            } else {
                if (alertTextObject != null) {
                    accessibilityEvent.getText().add(this.alertDialog.primaryText.textContent);
                    return;
                }
                return;
            }
        }
        accessibilityEvent.getText().add(this.alertDialog.primaryText.textContent + System.lineSeparator() + this.alertDialog.secondaryText.textContent);
    }
}
