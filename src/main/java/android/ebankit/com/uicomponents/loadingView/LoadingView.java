/*
 * A loading indicator view. The constructor inflates its layout into itself and, when XML
 * attributes are supplied, reads a background color and applies it. show() and hide() switch
 * visibility; when accessibility is on, each also sets a wait or success description and sends a
 * selected event.
 */
package android.ebankit.com.uicomponents.loadingView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.ebankit.com.uicomponents.R;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RelativeLayout;

import app.ui.helpers.DisplayUtils;

import java.io.Serializable;

public class LoadingView extends RelativeLayout implements Serializable {

    public final AttributeSet attrs;
    public final Context context;
    /**
     * Stays null when the view is built with null attrs, so the constructor then skips
     * setBackgroundColor and the layout's own background is kept.
     */
    public Integer backgroundColor;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        // Passing this as root attaches the inflated children directly to this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.ebk_loading_view, this);

        if (attrs != null) {
            getAttributesFromXmlAndStoreLocally();
        }

        if (backgroundColor != null) {
            setBackgroundColor(backgroundColor);
        }

    }
    private void getAttributesFromXmlAndStoreLocally() {

        // Obtain a typed array of attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        Resources resources = getResources();
        // Reads ebkLoadingBackgroundColor and falls back to grey_2 when the attribute is
        // absent.
        backgroundColor = typedArray.getColor(R.styleable.LoadingView_ebkLoadingBackgroundColor, resources.getColor(R.color.grey_2, null));
        // The TypedArray cannot be read after recycle(), so the color must be read first.
        typedArray.recycle();
    }

    public final void show() {
        setVisibility(VISIBLE);
        // Visibility is set before the announcement, so the event comes from a view that is
        // already shown.
        if (DisplayUtils.isAccessibilityEnabled(context)) {
            setContentDescription(context.getString(R.string.res_wait_loading_accessibility));
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

    public final void hide() {
        // The success description and event are sent while the view is still visible; it is set to
        // GONE only afterwards.
        if (DisplayUtils.isAccessibilityEnabled(context)) {
            setContentDescription(context.getString(R.string.accessibility_loading_success));
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
        setVisibility(GONE);
    }
}
