package android.ebankit.com.uicomponents.toggle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the component library, with its description text; disable() leaves it
 * shown but not operable.
 */
public class EbkToggle extends SwitchCompat {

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
        setEnabled(false);
        refreshDrawableState();
    }

    public void setRightDescription(String description) {
        setText(description);
    }
}
