/*
 * Pairs a button label with the callback run when that button is tapped; the alert dialog reads
 * both when it builds its buttons.
 */
package app.alert;

import java.io.Serializable;

public final class AlertButtonObject implements Serializable {
    public final String textContent;
    public final ButtonClickListener ebkAlertButtonClickInterface;

    public AlertButtonObject(String str, ButtonClickListener buttonClickListener) {
        this.textContent = str;
        this.ebkAlertButtonClickInterface = buttonClickListener;
    }

    @Override
    public final String toString() {
        // Styling entries other than the label and callback are printed as fixed literals, because
        // this object holds no such fields.
        return "EbkAlertButtonObject{textContent='" + this.textContent + "', textColor=null, textSize=null, textStyle=null, textMaxLines=null, textFont=null, textAppearanceStyle=null, ebkAlertButtonClickInterface=" + this.ebkAlertButtonClickInterface + ", buttonBackgroundColor=null, buttonLayoutDrawable=null, buttonTextAllCaps=false}";
    }
}
