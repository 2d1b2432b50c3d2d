/*
 * Builds ViewPager pages, one per ProductInfo, each showing a default star, name, masked or
 * formatted number, customer name and balance. instantiateItem fills a page, adds it to the
 * container, and stores a touch-exploration listener for it in explorationListeners, keyed by the
 * page view. destroyItem removes the page and unregisters that listener, so the two calls must
 * stay paired. Tapping a page reports its product to AccountSelectedListener, but the click
 * handler is attached only while touch exploration is off, either at creation or when the listener
 * later sees it switch off.
 */
package com.obledor.android.ebankitdemo.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.ui.helpers.DisplayUtils;

import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HorizontalProductSliderAdapter extends PagerAdapter {

    private ArrayList<ProductInfo> productInfoList;
    private AccountSelectedListener accountSelectedListener;
    /**
     * Holds each page's accessibility listener so destroyItem can unregister it. Each listener
     * captures its page view and product, so they stay referenced until it is unregistered.
     */
    private final Map<View, AccessibilityManager.TouchExplorationStateChangeListener> explorationListeners = new HashMap<>();

    public HorizontalProductSliderAdapter(ArrayList<ProductInfo> productInfoList, AccountSelectedListener accountSelectedListener) {
        this.productInfoList = productInfoList;
        this.accountSelectedListener = accountSelectedListener;
    }

    /**
     * Limits a text view to one line, cut off with an ellipsis at the end.
     */
    private void setupTextView(TextView textView) {
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // The key is the page view returned from instantiateItem, which the pager hands back here
        // as object.
        AccessibilityManager.TouchExplorationStateChangeListener explorationListener = explorationListeners.remove(object);
        if (explorationListener != null) {
            AccessibilityManager am = (AccessibilityManager) container.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            am.removeTouchExplorationStateChangeListener(explorationListener);
        }
    }

    @Override
    public int getCount() {
        return productInfoList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(MobileApplicationClass.getInstance().getTopActivity()).inflate(R.layout.slider_with_partition_member_item, container, false);
        ((SuperRelativeLayout) view.findViewById(R.id.accountLayout)).hideLoadingView();
        ProductInfo productInfo = productInfoList.get(position);
        TextView typeTv = view.findViewById(R.id.account_type_tv);
        LinearLayout titleContainerLl = view.findViewById(R.id.account_title_container_ll);
        TextView titleTv = view.findViewById(R.id.account_title_tv);
        ImageView starIv = view.findViewById(R.id.star_iv);

        // The star is visible only for the default product.
        if (productInfo.isDefault())
            starIv.setVisibility(View.VISIBLE);
        else
            starIv.setVisibility(View.GONE);

        // With no name, a default product hides only the title and drops the star's end margin so
        // the star sits alone. A non-default product hides the whole title row. An empty but
        // non-null name is still set as text.
        if (productInfo.getName() != null) {
            titleTv.setText(productInfo.getName());
        } else if (productInfo.isDefault()) {
            titleTv.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) starIv.getLayoutParams();
            layoutParams.setMarginEnd(0);
        } else {
            titleContainerLl.setVisibility(View.GONE);
        }
        TextView subTitleTv = view.findViewById(R.id.account_subtitle_tv);

        // Card products show a masked card number, others a formatted account number
        if (productInfo.getProductType() == 3 || productInfo.getProductType() == 2 || productInfo.getProductType() == 19) {
            subTitleTv.setText(FormatterClass.formatStringToMaskedCardNumber(productInfo.getNumber()));
        } else {
            subTitleTv.setText(FormatterClass.formatStringToBankAccount(productInfo.getNumber()));
        }

        TextView accountValueTv = view.findViewById(R.id.account_value_tv);

        TextView productSubtitleTv = view.findViewById(R.id.account_type_subtext_tv);

        String customerName = productInfo.getCustomerName();
        if(!TextUtils.isEmpty(customerName)) {
            productSubtitleTv.setText(customerName);
            productSubtitleTv.setVisibility(View.VISIBLE);
        } else {
            productSubtitleTv.setVisibility(View.GONE);
        }

        // The available balance is preferred, with the plain balance as fallback. For example, a
        // null available balance and a balance of "150.5" parse to 150.5, which is then formatted
        // with the product currency and split into two text sizes from the reference and amount
        // dimensions.
        String accountNumber = productInfo.getAvailableBalance();
        if (accountNumber == null) {
            accountNumber = productInfo.getBalance();
        }
        try {
            accountNumber = CurrencyUtils.formatCurrencyWithPattern(productInfo.getCurrency(), Double.parseDouble(accountNumber));
            accountValueTv.setText(com.obledor.android.ebankitdemo.utils.TextUtils.convertAmountInTwoSizesString(accountNumber,
                    productInfo.getCurrency(), MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.reference
                    ), MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.amount)));
        } catch (NullPointerException | NumberFormatException e) {
            accountValueTv.setText(accountNumber);
        }

        container.addView(view);
        // The click handler is set only when touch exploration is off and the product allows
        // access to details.
        if (!DisplayUtils.isTouchExplorationEnabled2(container.getContext())) {
            if (productInfo.hasAccessToDetails()) {
                view.setOnClickListener(v -> accountSelectedListener.onAccountSelected(productInfo));
            }
        }
        setupTextView(typeTv);
        setupTextView(accountValueTv);
        setupTextView(titleTv);
        setupTextView(subTitleTv);

        AccessibilityManager am = (AccessibilityManager) container.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // When touch exploration turns off, this attaches the click handler. Turning exploration
        // back on leaves any attached handler in place.
        AccessibilityManager.TouchExplorationStateChangeListener explorationListener = new AccessibilityManager.TouchExplorationStateChangeListener() {
            @Override
            public void onTouchExplorationStateChanged(boolean b) {
                if (!b) {
                    if (productInfo.hasAccessToDetails()) {
                        view.setOnClickListener(v -> accountSelectedListener.onAccountSelected(productInfo));
                    }
                }
            }
        };
        am.addTouchExplorationStateChangeListener(explorationListener);
        // The listener is stored under the same view that destroyItem receives, so it can be found
        // and unregistered later.
        explorationListeners.put(view, explorationListener);

        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is the page view itself.
        return view == object;
    }

    /**
     * Receives the product of a tapped page.
     */
    public interface AccountSelectedListener {
        void onAccountSelected(ProductInfo productInfo);
    }
}
