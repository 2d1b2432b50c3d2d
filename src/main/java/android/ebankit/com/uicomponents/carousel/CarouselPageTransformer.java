package android.ebankit.com.uicomponents.carousel;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks and fades the cards beside the centred one, so the centred card stands out.
 */
public final class CarouselPageTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.7f;
    public static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
