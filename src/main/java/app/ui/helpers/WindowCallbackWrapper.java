/*
 * Wraps a window callback so that touch down, move and up events notify the host activity of user
 * interaction before they are dispatched. Every other callback goes straight to the wrapped
 * delegate, and its result is returned unchanged. The wrapper takes effect only once it is set as
 * a window's callback, and the delegate keeps handling every event as before.
 */
package app.ui.helpers;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.FragmentActivity;

public final class WindowCallbackWrapper implements Window.Callback {

    /**
     * Receives every callback and is never null-checked, so it must be non-null or each callback
     * throws.
     */
    public final Window.Callback delegate;
    /**
     * May be null, in which case touches are still dispatched but no interaction notice is sent.
     */
    public final FragmentActivity host;

    public WindowCallbackWrapper(Window.Callback delegate, FragmentActivity host) {
        this.delegate = delegate;
        this.host = host;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        return delegate.dispatchGenericMotionEvent(motionEvent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Key events reach the delegate without the interaction notice; only touches trigger it
        // here.
        return delegate.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return delegate.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return delegate.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only DOWN, MOVE and UP match, so ACTION_CANCEL and pointer down or up actions reach the
        // delegate without a notice. A tap gives two notices, one for down and one for up, and a
        // drag adds one for each move event.
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            if(host != null){
                // Called before the delegate dispatch, so the activity learns of the interaction
                // even when the delegate consumes the event.
                host.onUserInteraction();
            }
        }

        // The delegate's result is returned as is, so whether the touch was consumed is reported
        // unchanged.
        return delegate.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        // Trackball and generic motion events are forwarded without an interaction notice.
        return delegate.dispatchTrackballEvent(motionEvent);
    }

    @Override
    public void onActionModeFinished(ActionMode actionMode) {
        delegate.onActionModeFinished(actionMode);
    }

    @Override
    public void onActionModeStarted(ActionMode actionMode) {
        delegate.onActionModeStarted(actionMode);
    }

    @Override
    public void onAttachedToWindow() {
        delegate.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        delegate.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return delegate.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        delegate.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem menuItem) {
        return delegate.onMenuItemSelected(featureId, menuItem);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        delegate.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        // Forwarded with the same arguments, so the delegate decides whether the panel is shown.
        return delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return delegate.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return delegate.onSearchRequested(searchEvent);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        delegate.onWindowAttributesChanged(layoutParams);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public ActionMode onWindowStartingActionMode(
            ActionMode.Callback callback
    ) {
        // Each overload is forwarded separately; the one that takes a mode passes that action mode
        // type through to the delegate.
        return delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(
            ActionMode.Callback callback, int mode
    ) {
        return delegate.onWindowStartingActionMode(callback, mode);
    }
}
