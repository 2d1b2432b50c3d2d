/*
 * Two callbacks: one reports an int position, the other a String value.
 */
package com.obledor.android.ebankitdemo.interfaces.genericChooser;

public interface ListItemPositionInterface {
    void onItemClicked(int position);

    void onItemClickedValue(String value);
}
