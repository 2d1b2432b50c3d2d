package android.ebankit.com.uicomponents.toggle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.helpers.ValidationState;

/**
 * The on/off switch of the component library, with its description text; disable() leaves it
 * shown but not operable.
 */
public class EbkToggle extends SwitchCompat {

    /** The state the toggle is drawn in: disable() sets Disabled, callers set Default again. */
    public ValidationState validationState = ValidationState.Default;

    public EbkToggle(Context context) {
        super(context);
    }

    public EbkToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EbkToggle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void disable() {
        validationState = ValidationState.Disabled;
        setEnabled(false);
        refreshDrawableState();
    }

    public void setRightDescription(String description) {
        setText(description);
    }
}
