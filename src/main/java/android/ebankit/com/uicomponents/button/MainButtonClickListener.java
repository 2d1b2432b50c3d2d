package android.ebankit.com.uicomponents.button;

import android.ebankit.com.uicomponents.R;
import android.view.View;

/**
 * Accessibility click on the main button: runs the button's own click handler (the menu toggle
 * that setMenuItems installs), then announces whether the menu is now open or closed.
 */
public final class MainButtonClickListener implements View.OnClickListener {

    public final EbkMenuFloatingActionButton menuButton;

    public MainButtonClickListener(EbkMenuFloatingActionButton menuButton) {
        this.menuButton = menuButton;
    }

    @Override
    public void onClick(View view) {
        menuButton.mainButton.callOnClick();
        if (menuButton.menuItems != null) {
            view.announceForAccessibility(menuButton.getResources().getString(
                    menuButton.menuOpen ? R.string.accessibility_menu_opened : R.string.accessibility_menu_closed));
        }
    }
}
