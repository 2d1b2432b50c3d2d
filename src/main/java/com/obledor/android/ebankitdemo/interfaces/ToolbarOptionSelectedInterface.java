/*
 * One-method callback passing a menu item id and an untyped arguments object.
 */
package com.obledor.android.ebankitdemo.interfaces;

public interface ToolbarOptionSelectedInterface {
    void onOptionSelected(int itemId, Object arguments);
}
