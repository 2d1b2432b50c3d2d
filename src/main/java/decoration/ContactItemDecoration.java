/*
 * Reserves and paints a divider below each RecyclerView row except the last adapter item.
 * getItemOffsets leaves room of the divider's intrinsic height, and onDraw paints the theme's
 * listDivider into that gap, between the list's padded edges narrowed by the extra insets. Both
 * passes decide the last row through isLast, so the room and the drawing agree.
 */
package decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider under every row but the last, inset from the left and right by the
 * given paddings (none by default; one value insets both sides).
 */
public class ContactItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int paddingLeft;
    private final int paddingRight;

    public ContactItemDecoration(Context context) {
        this(context, 0, 0);
    }

    public ContactItemDecoration(Context context, int padding) {
        this(context, padding, padding);
    }

    public ContactItemDecoration(Context context, int paddingLeft, int paddingRight) {
        // Reads android:listDivider from the context's theme; when the theme sets none the
        // drawable is null, and then both passes do nothing.
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = attributes.getDrawable(0);
        // The TypedArray must be recycled once read; the drawable has already been taken from it.
        attributes.recycle();
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter every row counts as last, so no row gets room or a divider. With an
        // adapter of 10 items, only the row at position 9 matches.
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider != null && !isLast(view, parent)) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // Adding the translation lets the divider follow a row that an item animation has
            // moved away from its layout position.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
                    + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
