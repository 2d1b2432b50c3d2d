/*
 * Serializable text spec for the alert's title or message: fixed content plus optional style
 * overrides, each left null to keep the TextView's own setting when bound.
 */
package app.alert;

import java.io.Serializable;

public final class AlertTextObject implements Serializable {
    public final String textContent;
    public Integer textColor = null;
    public Integer textStyle = null;
    public Integer textAppearanceStyle = null;
    public Integer gravity = null;

    public AlertTextObject(String str) {
        this.textContent = str;
    }

    @Override
    public final String toString() {
        // Unset overrides print as "null", and size, max lines and font are always printed as
        // null.
        StringBuilder builder = new StringBuilder("EbkTopAlertTextObject{textContent='");
        builder.append(this.textContent);
        builder.append("', textColor=");
        builder.append(this.textColor);
        builder.append(", textSize=null, textStyle=");
        builder.append(this.textStyle);
        builder.append(", textMaxLines=null, textFont=null, textAppearanceStyle=");
        return ResultMapper.append(builder, this.textAppearanceStyle, '}');
    }
}
