/*
 * Builds the tooltip view in code on each show call: a padded white-on-dark TextView inside a
 * wrap-content PopupWindow, placed just below the anchor.
 */
package com.obledor.android.ebankitdemo.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tooltip: the message in a small pop-up under the view that was tapped. A tap outside closes
 * it.
 */
public class HelpPopup {

    private final Context context;
    private final String message;

    public HelpPopup(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void show(View anchor) {
        TextView textView = new TextView(context);
        // 12 dp converted to pixels, so on a density-2 screen the padding is 24 px. The int cast
        // drops any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setBackground(new ColorDrawable(0xE6333333));

        PopupWindow popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }
}
