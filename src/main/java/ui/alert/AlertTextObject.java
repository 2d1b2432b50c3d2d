/*
 * Wraps one immutable text string in a Serializable holder. toString reports that text next to
 * colour, size, style, line, font and appearance fields that are always printed as null.
 */
package ui.alert;

import java.io.Serializable;

public final class AlertTextObject implements Serializable {
    public final String text;

    public AlertTextObject(String str) {
        this.text = str;
    }

    @Override
    public final String toString() {
        return "EbkTopAlertTextObject{textContent='" + this.text + "', textColor=" + ((Object) null) + ", textSize=" + ((Object) null) + ", textStyle=" + ((Object) null) + ", textMaxLines=" + ((Object) null) + ", textFont=" + ((Object) null) + ", textAppearanceStyle=" + ((Object) null) + '}';
    }
}
