/*
 * Turns a list of PreLoginWidget objects into swipeable pages, inflating one card view per
 * position and removing it when the pager discards that page. Each page key is the inflated View
 * itself, which is why isViewFromObject compares by identity. instantiateItem picks one of three
 * renderings by checking the removed flag first, then the percentage flag, and otherwise falls
 * back to a formatted currency amount.
 */
package com.obledor.android.ebankitdemo.Public.preLogin.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obledor.android.core.utils.GlobalizationAmountUtils;
import com.obledor.android.core.utils.GlobalizationNumberUtils;
import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class PreLoginWidgetsViewPagerAdapter extends PagerAdapter {

    /**
     * Kept as the same list the caller passed in, so later edits to that list change getCount and
     * the pages built from it.
     */
    private List<PreLoginWidget> mData;
    private LayoutInflater mInflater;

    public PreLoginWidgetsViewPagerAdapter(Context context, List<PreLoginWidget> mData) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = mData;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PreLoginWidget preLoginWidget = mData.get(position);

        // Inflated with no parent, so the view is not attached here; it is attached to the
        // container by addView below.
        View view = mInflater.inflate(R.layout.pre_login_widget_item, null, false);

        ImageView widgetIconImageView = view.findViewById(R.id.go_to_btn);

        // TextUtils.isEmpty is true for both null and "", so either case leaves the layout's
        // default title text in place.
        if (!TextUtils.isEmpty(preLoginWidget.getName())) {
            TextView widgetNameTextView = view.findViewById(R.id.action_title);
            widgetNameTextView.setText(preLoginWidget.getName());
        }

        TextView widgetValueTextView = view.findViewById(R.id.secondary_text);

        // The removed check comes first, so a widget that is both removed and percentage-based
        // still shows the warning icon and removal text.
        if (preLoginWidget.isRemoved()) {
            widgetIconImageView.setImageResource(R.drawable.ic_icons_service_warning);
            widgetValueTextView.setText(container.getContext().getString(getRemoveTextResourceByWidgetType(preLoginWidget.getType())));
        } else if (preLoginWidget.isPercentage()) {
            formatPercentageWidget(widgetValueTextView, preLoginWidget.getBalance(), preLoginWidget.getValueForPercentage());
            setWidgetIcon(widgetIconImageView, preLoginWidget.getType());
        } else {
            widgetValueTextView.setText(GlobalizationAmountUtils.format(preLoginWidget.getBalance(), preLoginWidget.getCurrency(), Boolean.FALSE));
            setWidgetIcon(widgetIconImageView, preLoginWidget.getType());
        }

        // The pager expects the view to be in the container before the key is returned;
        // destroyItem removes this same view by casting the key back.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private void formatPercentageWidget(TextView percentageTextField, double leftHandValue, double rightHandValue) {
        // For example, 250 over 1000 gives 25.0, and 1500 over 1000 gives 150, which is clamped to
        // 100. A zero denominator with a positive numerator yields Infinity, which also clamps to
        // 100.
        double wPercentage = leftHandValue / rightHandValue * 100;
        String formattedDouble;
        if (wPercentage > 100) {
            formattedDouble = GlobalizationNumberUtils.formatNumberToDisplay("100");
        } else {
            formattedDouble = GlobalizationNumberUtils.formatNumberToDisplay(Double.toString(wPercentage));
        }
        percentageTextField.setText(formattedDouble + " %");
    }

    private void setWidgetIcon(ImageView widgetIcon, int widgetType) {
        widgetIcon.setImageResource(getIconResourceByWidgetType(widgetType));
    }

    /**
     * Types other than 0 and 2 fall back to the FAQ drawable.
     */
    private int getIconResourceByWidgetType(int type) {
        switch (type) {
            case 0:
                return -1;
            case 2:
                return R.drawable.ic_forex_icon;
        }
        return R.drawable.ic_faq;
    }

    /**
     * Type 2 selects app_name2; every other type selects app_name.
     */
    private int getRemoveTextResourceByWidgetType(Integer type) {
        if (type == 2) {
            return R.string.app_name2;
        }
        return R.string.app_name;
    }
}
