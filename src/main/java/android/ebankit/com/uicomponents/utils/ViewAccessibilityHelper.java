package android.ebankit.com.uicomponents.utils;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Sends the click that an accessibility service performs on a view to a listener of its own,
 * instead of the view's click handler.
 */
public final class ViewAccessibilityHelper {

    private ViewAccessibilityHelper() {
    }

    public static void setAccessibilityClickListener(View view, final View.OnClickListener listener) {
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClickable(true);
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    listener.onClick(host);
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
    }
}
