/*
 * Wraps a click callback so that a click is forwarded only when more than 500 ms of elapsed
 * realtime have passed since the last forwarded click.
 */
package app.ui.helpers;

import android.os.SystemClock;
import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
    public final OnDebouncedClickListener listener;

    /**
     * Static, so every instance shares one window: a click on one view blocks clicks on any other
     * view for 500 ms.
     */
    public static long lastClickTime = 0L;

    public DebouncedClickListener(OnDebouncedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
            lastClickTime = SystemClock.elapsedRealtime();
            listener.onDebouncedClick(view);
        }
    }

    public interface OnDebouncedClickListener {
        void onDebouncedClick(View view);
    }
}
