package android.ebankit.com.uicomponents.button;

import android.view.View;

/**
 * Runs a menu item's action when its button is tapped; an item without an action does nothing.
 */
public final class MenuItemClickListener implements View.OnClickListener {

    public final FloatingMenuItem item;

    public MenuItemClickListener(FloatingMenuItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (item.listener != null) {
            item.listener.onMenuItemClicked();
        }
    }
}
