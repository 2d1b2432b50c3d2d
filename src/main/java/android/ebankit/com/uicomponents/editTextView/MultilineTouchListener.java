package android.ebankit.com.uicomponents.editTextView;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a multiline EbkEditText scroll its own text inside a scrolling screen: while a finger is
 * down on the field, its parents may not take the gesture; the event itself is left to the field.
 */
public final class MultilineTouchListener implements View.OnTouchListener {

    public final EbkEditText ebkEditText;

    public MultilineTouchListener(EbkEditText ebkEditText) {
        this.ebkEditText = ebkEditText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getParent() != null) {
            int action = event.getActionMasked();
            boolean released = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
            v.getParent().requestDisallowInterceptTouchEvent(!released);
        }
        return false;
    }
}
