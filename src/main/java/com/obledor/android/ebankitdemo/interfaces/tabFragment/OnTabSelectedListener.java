/*
 * One-method callback passing the selected tab as an int position.
 */
package com.obledor.android.ebankitdemo.interfaces.tabFragment;

public interface OnTabSelectedListener {
    void onTabSelected(int position);
}
