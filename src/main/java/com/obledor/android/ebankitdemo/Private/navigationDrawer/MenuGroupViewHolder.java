/*
 * Shows one top-level drawer entry with its icon and label, and turns the icon when the row's
 * expansion state changes. The adapter calls bind with a NavigationDrawerObject. The expandable
 * list library calls setExpanded, which sets the rotation directly, and onExpansionToggled, which
 * plays the animation.
 */
package com.obledor.android.ebankitdemo.Private.navigationDrawer;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obledor.android.ebankitdemo.R;

public class MenuGroupViewHolder extends ParentViewHolder {

    private final ImageView navigationDrawerGroupIconIv;
    private TextView navigationDrawerGroupLabelTv;


    /**
     * Rotation angles in degrees; 360 is one full turn, so it shows the same orientation as 0.
     */
    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 360f;


    public MenuGroupViewHolder(View itemView) {
        super(itemView);

        navigationDrawerGroupIconIv = itemView.findViewById(R.id.navigation_drawer_group_icon_iv);
        navigationDrawerGroupLabelTv = itemView.findViewById(R.id.navigation_drawer_group_label_tv);
    }

    public void bind(NavigationDrawerObject groupItem) {
        navigationDrawerGroupIconIv.setImageResource(groupItem.getIcon());
        navigationDrawerGroupLabelTv.setText(groupItem.getLabel());
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

        // Only the false case animates: the icon spins from -360 to 0 degrees about its own center
        // over 200 ms, and fill-after keeps the end frame once the animation stops.
        if(!expanded){
            Animation rotAnim = new RotateAnimation(-360f, INITIAL_POSITION,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotAnim.setDuration(200);
            rotAnim.setFillAfter(true);
            navigationDrawerGroupIconIv.startAnimation(rotAnim);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);

        // Sets the icon rotation directly to match the expansion state
        if(expanded){
            navigationDrawerGroupIconIv.setRotation(ROTATED_POSITION);
        } else {
            navigationDrawerGroupIconIv.setRotation(INITIAL_POSITION);
        }
    }

}
