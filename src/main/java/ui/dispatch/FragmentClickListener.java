/*
 * Routes a View click to one of two fragments' static handlers, chosen by the index given at
 * construction.
 */
package ui.dispatch;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.products.psd2.tour.PSD2TourFragment;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class FragmentClickListener implements View.OnClickListener {

    public final BaseFragment fragment;

    public final int index;

    public FragmentClickListener(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The index decides the cast: 0 treats fragment as the tour fragment and calls its
        // next-button handler, any other value treats it as the accessibility demo fragment, so a
        // mismatched pair throws ClassCastException.
        switch (index) {
            case 0:
                PSD2TourFragment.onNextButtonClick((PSD2TourFragment) fragment, v);
                break;
            default:
                AccessibilityDemoFragment.onButtonViewLoadingClicked((AccessibilityDemoFragment) fragment, v);
                break;
        }
    }
}
