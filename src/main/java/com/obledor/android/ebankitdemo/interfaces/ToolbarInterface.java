/*
 * Two callbacks: a boolean for the back navigation, and a ToolbarPageConfigs for resources.
 */
package com.obledor.android.ebankitdemo.interfaces;

import com.obledor.android.ebankitdemo.objects.ToolbarPageConfigs;

public interface ToolbarInterface {
    void onToolbarNavigationUpdate(boolean showBack);

    void onToolbarResourcesUpdate(ToolbarPageConfigs toolbarPageConfigs);
}
