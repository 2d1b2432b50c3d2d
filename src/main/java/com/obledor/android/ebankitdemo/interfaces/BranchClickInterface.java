/*
 * One-method callback reporting a list item's position as an int.
 */
package com.obledor.android.ebankitdemo.interfaces;

public interface BranchClickInterface {
    void onBranchListItemClick(int position);
}
