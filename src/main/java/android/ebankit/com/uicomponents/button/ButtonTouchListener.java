package android.ebankit.com.uicomponents.button;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps EbkButton's pressed flag in step with touches on its inner button, so that
 * onCreateDrawableState adds the pressed state. The event is not consumed, so clicks still fire.
 */
public final class ButtonTouchListener implements View.OnTouchListener {

    public final EbkButton ebkButton;

    public ButtonTouchListener(EbkButton ebkButton) {
        this.ebkButton = ebkButton;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ebkButton.pressed = true;
                ebkButton.refreshDrawableState();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ebkButton.pressed = false;
                ebkButton.refreshDrawableState();
                break;
            default:
                break;
        }
        return false;
    }
}
