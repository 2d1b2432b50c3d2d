/*
 * Stand-in for the bignerdranch Expandable RecyclerView library (com.bignerdranch.android:expandablerecyclerview;
 * the served 2.1.1 is pre-AndroidX and extends android.support RecyclerView classes): a parent row and its child rows.
 */
package com.bignerdranch.expandablerecyclerview.Model;

import java.util.List;

public interface ParentListItem {
    List<?> getChildItemList();

    boolean isInitiallyExpanded();
}
