/*
 * A barcode view that replaces the library's framing-rectangle calculation with two layouts: a
 * full-width band trimmed by dimension resources, or a square-limited area inset by the margin
 * fraction.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.obledor.android.ebankitdemo.R;
import com.journeyapps.barcodescanner.BarcodeView;

public class CustomBarcodeView extends BarcodeView {


    public CustomBarcodeView(Context context) {
        super(context);
    }

    public CustomBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBarcodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Rect calculateFramingRect(Rect container, Rect surface) {
        Rect framingRect = new Rect(container);
        // Only whether a framing size is set matters here, not its dimensions; the rect keeps the
        // full container width, loses small_margin at the top and bottom, and loses an extra
        // offset at the bottom.
        if (getFramingRectSize() != null) {
            int sideMargins = getResources().getDimensionPixelSize(R.dimen.small_margin);
            framingRect.inset(0, sideMargins);
            int extraMarginAtBottom = getResources().getDimensionPixelSize(R.dimen.card_bar_code_surface_aspect_ratio_margin_offset);
            framingRect.bottom = framingRect.bottom - extraMarginAtBottom;
            return framingRect;
        } else {
            // inset by the margin fraction, then keep the rect no taller than it is wide
            int margin = (int) Math.min(framingRect.width() * getMarginFraction(), framingRect.height() * getMarginFraction());
            framingRect.inset(margin, margin);
            if (framingRect.height() > framingRect.width()) {
                framingRect.inset(0, (framingRect.height() - framingRect.width()) / 2);
            }
            return framingRect;
        }
    }

}
