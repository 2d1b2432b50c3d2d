/*
 * Shows the first onboarding step: a swipeable carousel of three intro messages with a page
 * indicator. onCreateView inflates the layout, makes the pager taller for large system font
 * scales, and then fills it through setIntroLayoutData. When accessibility is enabled, the
 * carousel announces the current slide plus a swipe hint on each page change and on accessibility
 * focus. The step reports position 0 with a localized next-step label and offers CONTINUE and
 * BACK. CONTINUE asks the manager fragment to create the product and any other option cancels
 * onboarding.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.ui.helpers.DisplayUtils;

import com.booking.rtlviewpager.RtlViewPager;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.onBoarding.OnBoardingSlideshowIntroViewPagerAdapter;
import com.obledor.android.ebankitdemo.components.GenericPagerIndicatorView;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewClickInterface;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingStepIntroFragment extends OnBoardingStepBaseFragment implements ButtonsViewClickInterface {

    /**
     * RTL-aware pager that holds the intro slides; the indicator view and both accessibility
     * callbacks read it.
     */
    private RtlViewPager widgetsRtlViewPager;
    private GenericPagerIndicatorView widgetsViewPagerIndicatorView;
    private RelativeLayout rootView;

    public OnBoardingStepIntroFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_onboarding_step_intro_layout, container, false);
        rootView.setEnabled(false);
        widgetsRtlViewPager = (RtlViewPager) rootView.findViewById(R.id.widgetsContainerRounded);
        widgetsViewPagerIndicatorView = (GenericPagerIndicatorView) rootView.findViewById(R.id.widgetsPager);
        Float fontScale = DisplayUtils.getFontScale(getContext());
        // Only enlarges the pager. For example, a 200 px height with fontScale 1.5 becomes 300 px,
        // and the int *= float compound assignment truncates the product back to an int. The
        // params object is changed before the view is returned, so the first layout pass uses the
        // new height.
        if (fontScale > 1) {
            ViewGroup.LayoutParams layoutParams = widgetsRtlViewPager.getLayoutParams();
            layoutParams.height *= fontScale;
        }
        managerFragment.hideLoading();
        setIntroLayoutData();
        return rootView;
    }

    @Override
    public OnBoardingStepLayoutData getLayoutDataFromStep() {
        // Position 0 with no icon and a continue label from resources; the cancel and save labels
        // stay null.
        return new OnBoardingStepLayoutData(0, null, getResources().getString(R.string.onboarding_next_step_button), null, null);
    }

    @Override
    public List<Integer> getButtons() {
        // Offers the CONTINUE and BACK action ids, in that order.
        ArrayList<Integer> listIds = new ArrayList<>();
        listIds.add(ProductSubscriptionActionId.CONTINUE.getValue());
        listIds.add(ProductSubscriptionActionId.BACK.getValue());
        return listIds;
    }

    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption button) {
        // Anything other than CONTINUE cancels onboarding.
        switch (button) {
            case CONTINUE:
                confirmChanges();
                break;
            default:
                managerFragment.cancelOnBoarding();
                break;
        }
    }

    private void confirmChanges() {
        // Unlike the name and OTP steps, no JSON parameters are sent; the manager creates the
        // product directly.
        managerFragment.createProduct();
    }

    private void setIntroLayoutData() {
        // Declared final so the anonymous accessibility listeners below can read the slide texts.
        // The order of the add calls is the page order.
        final List<String> slides = new ArrayList<>();
        slides.add(getResources().getString(R.string.onboarding_intro_message_1));
        slides.add(getResources().getString(R.string.onboarding_intro_message_2));
        slides.add(getResources().getString(R.string.onboarding_intro_message_3));
        OnBoardingSlideshowIntroViewPagerAdapter adapter = new OnBoardingSlideshowIntroViewPagerAdapter(getContext(), slides);
        widgetsRtlViewPager.setAdapter(adapter);
        widgetsViewPagerIndicatorView.setShouldShowFirst(true);
        widgetsViewPagerIndicatorView.setViewPager(widgetsRtlViewPager);
        // The page listener and accessibility delegate are installed only when DisplayUtils
        // reports accessibility as enabled; otherwise the pager has neither.
        if (DisplayUtils.isAccessibilityEnabled(getContext())) {
            widgetsRtlViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Reads the text through getCurrentItem() instead of the position argument.
                    // The announcement is the slide text, a line separator, then the swipe
                    // instruction.
                    String announce = new StringBuilder().append(slides.get(widgetsRtlViewPager.getCurrentItem()) + System.lineSeparator())
                            .append(getString(R.string.generic_carrousel_swipe_instruction_for_accessibility))
                            .toString();
                    widgetsRtlViewPager.announceForAccessibility(announce);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            widgetsRtlViewPager.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void sendAccessibilityEvent(View host, int eventType) {
                    // The default event is sent first, and the extra announcement follows it.
                    super.sendAccessibilityEvent(host, eventType);

                    if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        // The current slide text is prefixed only when Build.MANUFACTURER equals
                        // that exact lowercase string; on other devices only the swipe instruction
                        // is announced. For example, focusing slide 2 on a matching device
                        // announces message 2, a line break, then the instruction.
                        String currentText = Build.MANUFACTURER.equals("samsung")
                                ? slides.get(widgetsRtlViewPager.getCurrentItem()) + System.lineSeparator() : "";
                        String announce = new StringBuilder().append(currentText)
                                .append(getString(R.string.generic_carrousel_swipe_instruction_for_accessibility))
                                .toString();
                        widgetsRtlViewPager.announceForAccessibility(announce);
                    }
                }
            });
        }
        managerFragment.hideLoading();
    }

}
