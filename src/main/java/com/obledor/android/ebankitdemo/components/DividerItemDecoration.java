/*
 * Draws a divider drawable under each attached RecyclerView row, on top of the rows and inset from
 * both sides.
 */
package com.obledor.android.ebankitdemo.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.obledor.android.ebankitdemo.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private Context context;

    public DividerItemDecoration(Context context) {
        mDivider = context.getResources().getDrawable(R.drawable.divider);
        this.context = context;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Insets come from divider_inset in pixels, truncated to int; with a 1080 px wide list and
        // a 16 px inset, the divider spans 16 to 1064.
        int left = (int) context.getResources().getDimension(R.dimen.divider_inset);
        int right = parent.getWidth() - (int) context.getResources().getDimension(R.dimen.divider_inset);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each divider starts at the row's bottom plus its bottom margin and is as tall as the
            // drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
