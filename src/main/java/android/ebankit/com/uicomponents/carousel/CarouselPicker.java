/*
 * Provides a ViewPager that shows several cards at once around the selected one. The constructor
 * reads the visible count from XML and picks a scale factor. onMeasure uses that factor to set a
 * negative page margin so neighbouring pages overlap into view, and the nested adapter uses it to
 * size each card. setAdapter keeps every page alive offscreen unless accessibility is on; in that
 * case it keeps one page on each side and adds an AccessibilityPageListener. CarouselAdapter
 * inflates one card per CarouselItem, records its clickable layout in views by position and sends
 * taps to CarouselFragment.
 */
package android.ebankit.com.uicomponents.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.FragmentActivity;

import app.ui.helpers.DisplayUtils;

import android.ebankit.com.uicomponents.R;


import java.util.List;

public class CarouselPicker
    extends androidx.viewpager.widget.ViewPager {

    /**
     * Read from the ebkCarouselVisibleCount attribute; only 3, 5 and 7 have a scale resource.
     */
    public int visibleCount = 3;

    /**
     * Divisor for the page margin and multiplier for card size; it stays 0 when the view is built
     * without attributes.
     */
    public float itemScale;

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CarouselPicker);
            visibleCount = a.getInteger(R.styleable.CarouselPicker_ebkCarouselVisibleCount, visibleCount);
            switch (visibleCount) {
                case 3:
                    TypedValue value = new TypedValue();
                    getResources().getValue(R.dimen.carousel_item_scale_three,value,true);
                    itemScale = value.getFloat();
                    break;
                case 5:
                    TypedValue value5 = new TypedValue();
                    getResources().getValue(R.dimen.carousel_item_scale_five,value5,true);
                    itemScale = value5.getFloat();
                    break;
                case 7:
                    TypedValue value7 = new TypedValue();
                    getResources().getValue(R.dimen.carousel_item_scale_seven,value7,true);
                    itemScale = value7.getFloat();
                    break;
                default:
                    // Any other count falls back to a fixed scale of 3.
                    itemScale = 3;
                    break;
            }
            a.recycle();
        }

        setPageTransformer(false, new CarouselPageTransformer());

        // Turning off child clipping lets overlapping neighbour pages draw outside their own
        // bounds.
        setClipChildren(false);
        setFadingEdgeLength(0);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int newHeight = 0;
        // Each child is measured with unlimited height, and the tallest result becomes the pager's
        // exact height, so the pager wraps its tallest page.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > newHeight) newHeight = h;
        }

        // setting max height
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight,
            MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //setting page margin
        if (!DisplayUtils.isAccessibilityEnabled(getContext()))
            setPageMargin((int) (-getMeasuredWidth() / itemScale));
    }

    @Override
    public void setAdapter(androidx.viewpager.widget.PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Without accessibility every page stays instantiated; adapter.getCount() needs a non-null
        // adapter and, for CarouselAdapter, a non-null items list.
        setOffscreenPageLimit(DisplayUtils.isAccessibilityEnabled(getContext()) ? 1 : adapter.getCount());
        if (DisplayUtils.isAccessibilityEnabled(getContext())) {
            // A new listener is added on every call, so setting an adapter twice with
            // accessibility on registers two.
            addOnPageChangeListener(new AccessibilityPageListener(adapter));
        }
    }


    public static final class CarouselAdapter
        extends androidx.viewpager.widget.PagerAdapter {

        /**
         * Every field must be set before the adapter is given to the pager, because getCount and
         * instantiateItem read them directly.
         */
        public List<CarouselItem> items;

        public FragmentActivity activity;

        public int itemLayoutRes;

        public CarouselFragment listener;

        /**
         * Card layouts keyed by position; instantiateItem writes entries and destroyItem does not
         * remove them, so a position keeps its last card.
         */
        public SparseArray<View> views;

        // instances are created through the int constructor
        public CarouselAdapter() {
            throw null;
        }

        public CarouselAdapter(int ignored) {
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // object is the root layout that instantiateItem returned and added.
            container.removeView((View) object);
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container,
                                            final int position) {
            Context context = activity;
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with a null parent drops the root's layout params; the pager supplies
            // default ones when the view is added to it.
            View layout = inflater.inflate(itemLayoutRes, null);

            // get the elements in the layout
            ImageView imageView = layout.findViewById(R.id.carouselCardImage);
            TextView textView = layout.findViewById(R.id.carouselCardText);
            LinearLayout cardLayout = layout.findViewById(R.id.carouselCardLayout);

            //setting item card size
            float sizeScale = ((CarouselPicker) container).itemScale;
            int size = (int) (context.getResources().getDimension(R.dimen.ebk_edit_text_min_height) * sizeScale);
            cardLayout.setMinimumHeight(size);
            cardLayout.setMinimumWidth(size);

            final CarouselItem item = items.get(position);
            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // position is captured for each card, so a tap reports the index the card was
                    // built for.
                    listener.onItemClicked(position);
                }
            });

            // The click listener is already attached when this check runs; returning null means no
            // view is added for this position.
            if (imageView == null || textView == null) {
                Log.e("error", "invalid layout");
                return null;
            }

            //get the type of card to display (image/text/image+text)
            int type = item.type;
            // 0 shows only the image, 1 only the text and 2 both; any other type leaves both views
            // as inflated and fills neither.
            switch (type) {
                case 0: {

                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);

                    Bitmap bitmap = item.image;
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        // A missing bitmap falls back to the placeholder drawable.
                        imageView.setImageResource(R.drawable.placeholder_picture);
                    }
                    break;
                }
                case 1: {
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);

                    String text = item.text;
                    if (text != null) {
                        textView.setText(text);
                    }
                    textView.setTextSize(16f);

                    int color = item.color;
                    // A color of 0 keeps the layout's text color, so fully transparent black
                    // cannot be set this way.
                    if (color != 0) {
                        textView.setTextColor(color);
                    }

                    break;
                }
                case 2: {
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);

                    Bitmap bitmap = item.image;

                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageResource(R.drawable.placeholder_picture);
                    }

                    String text = item.text;
                    if (text != null) {
                        textView.setText(text);
                    }
                    textView.setTextSize(16f);

                    int color = item.color;
                    if (color != 0) {
                        textView.setTextColor(color);
                    }

                    break;
                }
            }

            //if main talk back enabled
            cardLayout.setContentDescription(item.text);
            if (DisplayUtils.isAccessibilityEnabled(context)) {
                ViewCompat.setAccessibilityDelegate(cardLayout, new AccessibilityDelegateCompat() {
                    @Override
                    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);

                        // Gives the click action a two-line label built from string resources,
                        // which screen readers announce in place of the default.
                        String clickAction = activity.getString(R.string.accessibility_select_card) + System.lineSeparator() + activity.getString(R.string.accessibility_double_tap_to_select);
                        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
                        AccessibilityNodeInfoCompat.wrap(node).recycle();
                        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, clickAction));
                    }
                });
            }

            // Stored so AccessibilityPageListener can send focus from this card when its page is
            // selected.
            views.put(position, cardLayout);
            layout.setTag(position);
            container.addView(layout);
            return layout;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // This works because instantiateItem returns the root view itself as the page key.
            return view == object;
        }
    }


}
