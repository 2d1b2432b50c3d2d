/*
 * Sends a focus accessibility event from the card of each newly selected carousel page, so screen
 * readers move to it; scroll callbacks do nothing.
 */
package android.ebankit.com.uicomponents.carousel;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.viewpager.widget.ViewPager;

public final class AccessibilityPageListener
    implements ViewPager.OnPageChangeListener {

    public final androidx.viewpager.widget.PagerAdapter adapter;

    public AccessibilityPageListener(androidx.viewpager.widget.PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        return;
    }

    @Override
    public final void onPageSelected(int position) {
        // The adapter must be a CarouselPicker.CarouselAdapter or the cast fails; views only holds
        // positions already instantiated, so get can return null.
        View view = ((CarouselPicker.CarouselAdapter) adapter).views.get(position);
        if (view != null) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }
}
