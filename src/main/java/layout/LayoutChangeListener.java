/*
 * Waits for a container view to gain a parent, then detaches itself and hands the stored callback
 * to the host.
 */
package layout;

import android.view.View;
import android.widget.FrameLayout;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final LayoutHost host;
    public final FrameLayout container;
    public final LayoutCallback callback;

    public LayoutChangeListener(LayoutHost host, FrameLayout container, LayoutCallback callback) {
        this.host = host;
        this.container = container;
        this.callback = callback;
    }

    public final void onLayoutChange(View v, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Layout passes before the container is attached are ignored, and removing the listener
        // before notifying the host means onContainerAttached is called only once.
        if (container.getParent() != null) {
            container.removeOnLayoutChangeListener(this);
            host.onContainerAttached(callback);
        }
    }
}
