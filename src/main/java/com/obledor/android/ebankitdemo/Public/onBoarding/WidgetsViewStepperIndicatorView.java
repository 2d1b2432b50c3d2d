/*
 * Draws a horizontal row of numbered step circles joined by lines. Steps before the current one
 * are marked done, the current one active and later ones to do. The host first calls setTotalWidth
 * to fix the step count and element sizes, then setSelectedPosition, which stores the step and
 * rebuilds the row through updateLayout; setShouldShowFirst only changes a flag that the next
 * rebuild reads. Each rebuild discards all children and inflates one element per step.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.UnitConverterClass;

public class WidgetsViewStepperIndicatorView extends LinearLayout {

    /**
     * inflate with attachToRoot true returns the parent it attaches to, so this holds the widget
     * itself rather than the inflated layout.
     */
    private LinearLayout mRootView;
    private int mCount = 0;
    private int mSelectedPosition = 0;
    /**
     * Name of an Icon constant shown in place of the number on the current step; an empty name
     * means the number is shown.
     */
    private String mGroupIdIcon = "";
    private Context context;
    private int elementWidth = 0;
    private int elementHeight = 0;
    private boolean shouldShowFirst = true;

    public WidgetsViewStepperIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public WidgetsViewStepperIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WidgetsViewStepperIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mRootView = (LinearLayout) li.inflate(R.layout.view_widgets_stepper_indicator, this, true);
    }

    public void setSelectedPosition(int position, String groupId) {
        // Callers pass a 1-based step, stored 0-based. Position 1 marks index 0 as current, so
        // every later element is to do, while position 0 gives -1 and leaves no element current.
        this.mSelectedPosition = position - 1;
        this.mGroupIdIcon = groupId;
        updateLayout();
    }

    /**
     * Takes effect on the next updateLayout, since it does not rebuild the row itself.
     */
    public void setShouldShowFirst(boolean shouldShowFirst) {
        this.shouldShowFirst = shouldShowFirst;
    }

    /**
     * Each non-first element gets the width left after subtracting one circle (elementHeight) and
     * 48dp from maxWidth, split over count - 1 connecting lines, so count must be at least 2 to
     * avoid dividing by zero. Example: if 26dp is 52px and 48dp is 96px, then maxWidth 1000 and
     * count 4 give (1000 - 52 - 96) / 3 = 284px.
     */
    public void setTotalWidth(int maxWidth, int count) {
        this.mCount = count;
        elementHeight = UnitConverterClass.convertDpToPx(26, context);
        int lineWidth = UnitConverterClass.convertDpToPx(48, context);
        int totalLineWidth = maxWidth - elementHeight - lineWidth;
        int lineSeparators = mCount - 1;
        elementWidth = totalLineWidth / lineSeparators;

    }

    public void updateLayout() {
        Resources res = context.getResources();

        // Clears the previous rebuild so that repeated calls do not pile up elements.
        mRootView.removeAllViews();

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < mCount; i++) {
            View left_line;
            View item = li.inflate(R.layout.view_widgets_stepper_indicator_element, mRootView, false);
            left_line = item.findViewById(R.id.left_line);
            RelativeLayout stepper_indicator_element = item.findViewById(R.id.stepper_indicator_element);
            TextView stepper_indicator_element_number = item.findViewById(R.id.stepper_indicator_element_number);
            ImageView stepper_indicator_element_icon = item.findViewById(R.id.stepper_indicator_element_icon);

            // Size is in raw pixels, so the number does not scale with screen density or font
            // settings.
            stepper_indicator_element_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, 39);
            stepper_indicator_element_number.setText(String.valueOf(i + 1));

            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(elementWidth, elementHeight);
            RelativeLayout.LayoutParams relativeLayoutParamsSquare = new RelativeLayout.LayoutParams(elementHeight, elementHeight);

            // The first step has no line to its left and gets a square elementHeight by
            // elementHeight box. Later steps are elementWidth wide so that their line fills the
            // gap.
            left_line.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            stepper_indicator_element.setLayoutParams(i == 0 ? relativeLayoutParamsSquare : relativeLayoutParams);

            // Only the index equal to mSelectedPosition takes this branch.
            if (i == mSelectedPosition) {
                //CURRENT
                if (!TextUtils.isEmpty(mGroupIdIcon)) {
                    stepper_indicator_element_number.setVisibility(View.GONE);
                    stepper_indicator_element_icon.setVisibility(View.VISIBLE);
                    try {
                        // An unknown name makes valueOf throw IllegalArgumentException, which is
                        // caught below so the step falls back to showing its number.
                        switch (Icon.valueOf(Icon.class, mGroupIdIcon)) {
                            case LoginDetailsIcon:
                                stepper_indicator_element_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_login_details));
                                break;
                            case PersonalInformationIcon:
                                stepper_indicator_element_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile));
                                break;
                            case ContractingIcon:
                                stepper_indicator_element_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_consents));
                                break;

                        }
                    } catch (Exception e) {
                        stepper_indicator_element_number.setVisibility(View.VISIBLE);
                        stepper_indicator_element_icon.setVisibility(View.GONE);
                    }
                } else {
                    stepper_indicator_element_number.setVisibility(View.VISIBLE);
                    stepper_indicator_element_icon.setVisibility(View.GONE);
                }
                stepper_indicator_element_number.setBackground(res.getDrawable(R.drawable.circle_shapedrawable_empty_tertiary_main_color));
                stepper_indicator_element_icon.setBackground(res.getDrawable(R.drawable.circle_shapedrawable_empty_tertiary_main_color));
                left_line.setBackground(res.getDrawable(R.color.light_main_color));
                stepper_indicator_element_number.setTextColor(res.getColor(R.color.white));
            } else if (i < mSelectedPosition) {
                //ALREADY DONE
                stepper_indicator_element_number.setVisibility(View.VISIBLE);
                stepper_indicator_element_icon.setVisibility(View.GONE);
                stepper_indicator_element_number.setBackground(res.getDrawable(R.drawable.circle_shapedrawable_empty_dark_main_color));
                left_line.setBackgroundColor(getResources().getColor(R.color.light_main_color));
                stepper_indicator_element_number.setTextColor(res.getColor(R.color.light_main_color));
            } else {
                //TO DO
                stepper_indicator_element_number.setVisibility(View.VISIBLE);
                stepper_indicator_element_icon.setVisibility(View.GONE);
                stepper_indicator_element_number.setBackground(res.getDrawable(R.drawable.circle_shapedrawable_empty_secondary_dark_text_color));
                left_line.setBackgroundColor(getResources().getColor(R.color.secondary_dark_soft_text_color));
                stepper_indicator_element_number.setTextColor(res.getColor(R.color.secondary_dark_soft_text_color));
            }
            mRootView.addView(item, i);
        }
        // Hides the whole row while the first step is current if the host turned that off; any
        // other step shows it again.
        if (!shouldShowFirst && mSelectedPosition == 0) {
            mRootView.setVisibility(GONE);
        } else {
            mRootView.setVisibility(VISIBLE);
        }
    }

    public enum Icon {
        LoginDetailsIcon, PersonalInformationIcon, ContractingIcon
    }
}
