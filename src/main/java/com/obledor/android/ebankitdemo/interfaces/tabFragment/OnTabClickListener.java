/*
 * One-method callback passing the clicked tab's View rather than its index.
 */
package com.obledor.android.ebankitdemo.interfaces.tabFragment;

import android.view.View;

public interface OnTabClickListener {
    void onTabClick(View tabView);
}
