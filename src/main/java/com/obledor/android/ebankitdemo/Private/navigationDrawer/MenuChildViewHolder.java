/*
 * Holds the label view of one submenu row and fills it from a MenuChild; the adapter creates it
 * from the child layout and calls bind each time the row is reused.
 */
package com.obledor.android.ebankitdemo.Private.navigationDrawer;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;

import android.view.View;
import android.widget.TextView;

import com.obledor.android.ebankitdemo.R;

public class MenuChildViewHolder extends ChildViewHolder {

    private TextView navigationDrawerChildLabelTv;

    public MenuChildViewHolder(View itemView) {
        super(itemView);

        // Looked up once here so bind does not search the view tree again.
        navigationDrawerChildLabelTv = itemView.findViewById(R.id.navigation_drawer_child_label_tv);
    }

    public void bind(MenuChild childItem) {
        navigationDrawerChildLabelTv.setText(childItem.getLabel());
    }

}
